/*
 * Shows a paged, searchable list of shop promotions. loadData requests 10 items for pageindex,
 * filtered by the search text. The Handler appends each reply to promotionList, which the adapter
 * displays, and works out the next page. A search, or a RESULT_OK return from the add screen (34)
 * or edit screen (35), clears the list through flush and reloads from page 1. The list's load-more
 * callback, onLoad, requests the next page.
 */
package com.quateto.seller.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.shop.ShopPromotionAdapter;
import com.quateto.seller.api.shop.ShopPromotionApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class ShopPromotionActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.txt_search)
    EditText txt_search;
    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.lv_data)
    AutoListView autoListView;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back)
    ImageView img_back;

    private ShopPromotionApi shopPromotionApi;
    private Handler handler;
    /**
     * The adapter receives this same list, so addAll and clear followed by notifyDataSetChanged
     * update the rows.
     */
    private List<JSONObject> promotionList = new ArrayList<JSONObject>();
    private ShopPromotionAdapter shopPromotionAdapter;
    /**
     * The 1-based page requested by the next loadData; flush resets it to 1.
     */
    private int pageindex = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_autolist);
        ButterKnife.bind(this);
        initData();
        initHandle();
        loadData();
    }


    private void initData() {
        shopPromotionApi = new ShopPromotionApi(this);
        shopPromotionAdapter = new ShopPromotionAdapter(this, promotionList);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(shopPromotionAdapter);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_add);
    }


    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 1:
                        // A reply with a null obj returns early, skipping the load-complete calls
                        // and super.handleMessage.
                        if (msg.obj != null) {
                            List<JSONObject> result = (List<JSONObject>) msg.obj;
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();
                            promotionList.addAll(result);
                            if (promotionList.size() > 0) {
                                autoListView.setResultSize(result.size(), promotionList.size());
                                // The next page is derived from the row count with the page size
                                // of 10. For example, 20 rows give 20/10 + 1 = 3.
                                pageindex = promotionList.size() / 10 + 1;
                                shopPromotionAdapter.notifyDataSetChanged();
                            } else {
                                autoListView.setResultSize(result.size(), promotionList.size());
                            }
                        } else {
                            return;
                        }
                        break;
                    case 10:
                        String errorMsg = null;
                        if (msg.obj != null) {
                            errorMsg = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(ShopPromotionActivity.this, errorMsg);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }


    @OnClick({R.id.img_back/*返回*/, R.id.btn_search/*搜索*/, R.id.img_right/*添加*/})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_search:
                flush();
                loadData();
                break;
            case R.id.img_right:
                Bundle bundle = new Bundle();
                bundle.putString("title", "添加促销活动");
                // Request code 34 is matched in onActivityResult to reload after an add.
                ActivityUtil.start_ActivityForResult(this, ShopPromotionAddActivity.class, 34, bundle);
                break;
            default:
                break;

        }
    }

    @OnItemClick(R.id.lv_data)
    void onItemClick(int postion)
    {
        // A click on the list's final position is ignored; any other position indexes
        // promotionList directly.
        if(postion != autoListView.getCount()-1)
        {
            JSONObject promotion = promotionList.get(postion);
            Bundle bundle = new Bundle();
            bundle.putString("title", "促销活动详情");
            // The whole promotion is passed to the edit screen as a JSON string; 35 is the request
            // code for the reload on return.
            bundle.putString("promotion", promotion.toJSONString());
            ActivityUtil.start_ActivityForResult(this, ShopPromotionEditActivity.class, 35, bundle);
        }
    }

    @Override
    public void onLoad() {
        loadData();
    }

    private void loadData() {
        // The page size 10 here must match the divisor used to compute pageindex in the handler.
        shopPromotionApi.list(txt_search.getText().toString().trim(), 10, pageindex, handler, 1);
    }

    /*重新加载数据*/
    private void flush(){
        // Resets to page 1 and empties the list, then notifies the adapter so the old rows
        // disappear before the reload's reply arrives.
        pageindex = 1;
        promotionList.clear();
        shopPromotionAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Both add (34) and edit (35) results reload from page 1, so new or changed promotions
            // appear in server order.
            if(requestCode == 34)
            {
                flush();
                loadData();
            }
            if(requestCode == 35)
            {
                flush();
                loadData();
            }
        }
    }
}
