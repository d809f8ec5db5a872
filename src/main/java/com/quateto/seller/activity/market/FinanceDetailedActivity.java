/*
 * Shows a paged list of finance records. onCreate binds the views, creates the api and an adapter
 * over the shared dataList, builds a Handler on the main thread and then requests the first page
 * of 10 rows with what code 1. The Handler appends each returned page to dataList, recomputes
 * pageindex from the total and refreshes the adapter, while what code 10 shows its text as a
 * toast. The back button finishes the activity.
 */
package com.quateto.seller.activity.market;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.market.FinanceDetailedAdapter;
import com.quateto.seller.api.market.FinanceDetailedApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 财务明细
 */
public class FinanceDetailedActivity extends BaseActivity implements AutoListView.OnLoadListener {

    /**
     * Page number sent with the next request; starts at 1 and is recalculated from dataList's size
     * after each successful load.
     */
    private int pageindex = 1;

    /**
     * Shared list: the adapter reads it and the Handler appends to it.
     */
    private List<JSONObject> dataList = new ArrayList<>();


    @Bind(R.id.lv_data)
    AutoListView autoListView;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back)
    ImageView img_back;


    private Handler handler;

    private Map<String, String> keyMap;

    private FinanceDetailedApi financeDetailedApi;

    private FinanceDetailedAdapter financeDetailedAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, since Android rejects window feature requests once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_goods_sales_detail);
        ButterKnife.bind(this);
        // The order matters: loadData needs both the api from initData and the handler from
        // initHandle.
        initData();
        initHandle();
        loadData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        financeDetailedApi = new FinanceDetailedApi(this);

        financeDetailedAdapter = new FinanceDetailedAdapter(this, dataList);

        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(financeDetailedAdapter);

        txt_title.setText(getIntent().getStringExtra("title"));

        img_back.setVisibility(View.VISIBLE);

        keyMap = new HashMap<>(4);
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1://加载数据成功
                        if (null != msg.obj) {
                            List<JSONObject> result = (List<JSONObject>) msg.obj;
                            // Both the load-more and refresh states of the list are ended before
                            // the rows are added.
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();
                            dataList.addAll(result);

                            if (dataList.size() > 0) {
                                autoListView.setResultSize(result.size(), dataList.size());

                                // Derives the next page from the rows held at 10 per page: 23 rows
                                // gives 23/10 + 1 = 3.
                                pageindex = (dataList.size() / 10) + 1;

                                financeDetailedAdapter.notifyDataSetChanged();
                            } else {
                                autoListView.setResultSize(result.size(), dataList.size());
                            }

                        }
                        break;
                    case 10:
                        String msgString = null;
                        if (null != msg.obj) {
                            msgString = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(FinanceDetailedActivity.this, msgString);
                        break;

                }

                super.handleMessage(msg);
            }
        };

    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Asks for 10 rows of page pageindex; the result comes back to handler as what 1.
        financeDetailedApi.list(10, pageindex,  handler, 1);
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoad() {

    }

    @OnClick(value = {R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                ActivityUtil.finish(this);
                break;
        }
    }
}
