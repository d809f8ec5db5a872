/*
 * Lists goods flagged for violations in pages of ten, loads more as the user scrolls, and opens
 * the edit screen for a tapped item. pageindex holds the next page to request; the Handler appends
 * each returned page to dataList and works out pageindex from the row count. Coming back from the
 * edit screen with RESULT_OK resets to page 1 and reloads. The search row is hidden, and loadData
 * sends no keyword.
 */
package com.quateto.seller.activity.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.quateto.seller.adapter.goods.GoodsViolationAdapter;
import com.quateto.seller.api.shop.ShopViolationApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品违规列表
 *
 */
public class GoodsViolationActivity extends BaseActivity implements AutoListView.OnLoadListener {
    @Bind(R.id.lv_data)
    AutoListView autoListView;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_search)
    EditText txt_search;
    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.txt_title)
    TextView txt_title;

    private GoodsViolationAdapter goodsViolationAdapter;

    /**
     * The page numbers start at 1, and flush resets this value to 1.
     */
    private int pageindex = 1;
    /**
     * The adapter holds this same list, so it is only changed in place and then followed by
     * notifyDataSetChanged.
     */
    private List<JSONObject> dataList = new ArrayList<>();

    private ShopViolationApi shopViolationApi;

    private Handler handler;

    /**************************** 初始化 *************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_autolist);

        ButterKnife.bind(this);

        initData();
        // The Handler must exist before loadData passes it to the request.
        initHandle();
        loadData();
    }

    private void initData() {
        shopViolationApi = new ShopViolationApi(this);

        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        // The whole search row is hidden, so its field and button stay out of view.
        findViewById(R.id.layout_search).setVisibility(View.GONE);

        goodsViolationAdapter = new GoodsViolationAdapter(this, dataList);

        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(goodsViolationAdapter);
    }

    /******************************* UI事件 ********************************/
    @OnClick({R.id.img_back,R.id.btn_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_search:
                flush();
                loadData();
                break;
        }
    }

    @OnItemClick(R.id.lv_data)
    void onItemClick(int position) {
        // A tap on the list's last position is ignored and opens nothing.
        if(position==autoListView.getCount()-1) return;

        JSONObject shopGoods = dataList.get(position);

        Bundle bundle = new Bundle();
        bundle.putString("title", "修改商品资料");
        // The edit screen gets the row's goods_shop_no as goodsNo and "edit" as its mode; request
        // code 35 is the one onActivityResult checks before reloading.
        bundle.putInt("goodsNo", shopGoods.getInteger("goods_shop_no"));
        bundle.putString("type", "edit");
        ActivityUtil.start_ActivityForResult(this, GoodsEditActivity.class, 35, bundle);
    }

    /******************************** 回调处理 ******************************/
    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        if(msg.obj==null) {
                            return;
                        }

                        List<JSONObject> result = (List<JSONObject>) msg.obj;

                        autoListView.onLoadComplete();
                        autoListView.onRefreshComplete();

                        // New rows are added after the existing ones, so the next page extends the
                        // list rather than replacing it.
                        dataList.addAll(result);
                        if (dataList.size() > 0) {
                            autoListView.setResultSize(result.size(), dataList.size());
                            // Derives the next page from the row count with a page size of ten: 10
                            // rows give 10/10+1 = 2, and 25 rows give 2+1 = 3.
                            pageindex = dataList.size() / 10 +1;

                            goodsViolationAdapter.notifyDataSetChanged();
                        } else {
                            autoListView.setResultSize(result.size(), dataList.size());
                        }

                        break;
                    case 10:
                        String message = null;
                        if(msg.obj!=null) {
                            message = msg.obj.toString();
                        }

                        ActivityUtil.showShortToast(GoodsViolationActivity.this, message);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /********************************** 获取数据 *******************************/
    private void loadData() {
        // The page size of 10 here must match the divisor used when pageindex is worked out from
        // the row count.
        shopViolationApi.list_goods(10, pageindex, handler, 1);
    }

    /********************************** 滚动监听 ********************************/
    @Override
    public void onLoad() {
        loadData();
    }

    /********************************** 回调处理 *********************************/
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            // Either request code, 34 or 35, starts over from page 1 after a successful return.
            if(requestCode==34) {
                flush();
                loadData();
            }

            if(requestCode==35) {
                flush();
                loadData();
            }
        }
    }

    /********************************* 刷新数据 *******************************/
    private void flush() {
        // Resetting the page together with clearing the list makes the next loadData fetch the
        // first page again.
        pageindex = 1;
        dataList.clear();

        goodsViolationAdapter.notifyDataSetChanged();
    }
}
