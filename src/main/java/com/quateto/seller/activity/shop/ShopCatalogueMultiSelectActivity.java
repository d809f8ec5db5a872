/*
 * Lets the user pick several shop catalogues from a searchable, paged list and returns them to the
 * caller. onCreate sets up the adapter over dataList, creates the Handler and requests the list
 * filtered by the search box. Each what 1 reply appends its entries to dataList. A search clears
 * the list before reloading, while onLoad requests again and appends. Confirming collects the
 * entries flagged checked and returns them as a JSON array string under selectCatalogues with
 * RESULT_OK.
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.shop.ShopCatalogueAdapter;
import com.quateto.seller.api.shop.CatalogueApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class ShopCatalogueMultiSelectActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.txt_right)
    TextView txt_right;
    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_search)
    EditText txt_search;
    @Bind(R.id.lv_data)
    AutoListView autoListView;
    @Bind(R.id.txt_title)
    TextView txt_title;

    private ShopCatalogueAdapter shopCatalogueAdapter;
    private Handler handler;
    /**
     * Shared with the adapter; doSave reads each entry's checked flag from here.
     */
    private List<JSONObject> dataList = new ArrayList<>();

    private CatalogueApi catalogueApi;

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
        catalogueApi = new CatalogueApi(this);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setText("确定");
        // The multiSelect mode is passed to the adapter, which works on the same dataList.
        shopCatalogueAdapter = new ShopCatalogueAdapter(this, dataList, "multiSelect");
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(shopCatalogueAdapter);
    }

    @OnClick({R.id.img_back, R.id.btn_search, R.id.txt_right})
    void onClick(View rightBtn) {
        switch (rightBtn.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_search:
                // flush runs before loadData so that search results replace the list instead of
                // being appended to it.
                flush();
                loadData();
                break;
            case R.id.txt_right:
                doSave();
                break;
        }
    }

    /**
     * Keeps only entries whose checked key is true; a missing key counts as unselected. With no
     * selection it shows a toast and stays open.
     */
    private void doSave() {
        JSONArray selectCatalogues = new JSONArray();
        for (JSONObject object : dataList) {
            if (object.containsKey("checked") && object.getBooleanValue("checked")) {
                selectCatalogues.add(object);
            }
        }
        if (selectCatalogues.size() == 0) {
            ActivityUtil.showShortToast(ShopCatalogueMultiSelectActivity.this, "请选择商品类目");
        } else {
            Intent intent = new Intent();
            // Sent as a JSON string, which the caller must parse from this extra.
            intent.putExtra("selectCatalogues", selectCatalogues.toJSONString());
            setResult(RESULT_OK, intent);
            ActivityUtil.finish(ShopCatalogueMultiSelectActivity.this);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // A null obj skips everything, including onLoadComplete and
                        // onRefreshComplete.
                        if (msg.obj != null) {
                            List<JSONObject> list = (List<JSONObject>)msg.obj;
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();
                            // Entries are appended, and only flush empties dataList. setResultSize
                            // gets the size of this reply and the running total; for example, 10
                            // new entries after 20 give (10, 30).
                            dataList.addAll(list);
                            // setResultSize is called on both paths, but the adapter is notified
                            // only when the list is non-empty.
                            if (dataList.size() > 0) {
                                autoListView.setResultSize(list.size(), dataList.size());
                                shopCatalogueAdapter.notifyDataSetChanged();
                            } else {
                                autoListView.setResultSize(list.size(), dataList.size());
                            }

                        }
                        break;
                    case 10:
                        String str = null;
                        if (msg.obj != null) {
                            str = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(ShopCatalogueMultiSelectActivity.this, str);
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * The keyword is sent untrimmed, so an empty box sends an empty string.
     */
    private void loadData() {
        String keyword = txt_search.getText().toString();
        catalogueApi.list(keyword, handler, 1);
    }

    @Override
    public void onLoad() {
        loadData();
    }

    /**
     * Empties the shared list and notifies the adapter so the old rows disappear before new
     * results arrive.
     */
    private void flush() {
        dataList.clear();
        shopCatalogueAdapter.notifyDataSetChanged();
    }

}
