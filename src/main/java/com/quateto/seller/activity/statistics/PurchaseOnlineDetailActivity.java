/*
 * Shows a paged list of purchase detail rows for one spec over a date range, all taken from the
 * launching intent's extras. onCreate binds the views, reads the extras and wires the adapter,
 * builds the handler and then asks for the first page. The handler's case 1 takes a List of
 * JSONObject rows from msg.obj, appends them to dataList, which the adapter shares, and recomputes
 * pageindex from the row count. When the AutoListView calls onLoad, loadData asks for the page
 * that pageindex then names. Case 10 shows msg.obj as a toast.
 */
package com.quateto.seller.activity.statistics;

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
import com.quateto.seller.adapter.statistics.PurchaseOnlineDetailAdapter;
import com.quateto.seller.api.statistics.PurchaseOnlineApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线采购明细列表
 */
public class PurchaseOnlineDetailActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.tv_date)
    TextView tv_date;
    @Bind(R.id.lv_data)
    AutoListView autoListView;
    @Bind(R.id.txt_title)
    TextView txt_title; // 顶部标题
    @Bind(R.id.tv_goods_unit)
    TextView tv_goods_unit; // 单位
    @Bind(R.id.img_back)
    ImageView img_back; // 返回按钮

    @Bind(R.id.tv_goods_name)
    TextView tv_goods_name; // 规格名称

    /**
     * Created in initHandle, which must run before loadData hands it to the API call.
     */
    private Handler handler;
    /**
     * The page number sent with the next request; it starts at 1 and is recomputed from the row
     * count after each result.
     */
    private int pageindex = 1;
    private PurchaseOnlineDetailAdapter purchaseOnlineDetailAdapter;
    private PurchaseOnlineApi purchaseOnlineApi;

    /**
     * This same list instance is handed to the adapter, so appended rows appear once
     * notifyDataSetChanged is called.
     */
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    /**
     * Reused for every load; each put overwrites the same three keys.
     */
    private JSONObject params = new JSONObject();

    /**
     * Both come from intent extras; begindate must not be null because initData calls equals on
     * it.
     */
    String begindate;
    String enddate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
        setContentView(R.layout.layout_report_ordergoods_spec);

        // Binding must happen before initData, which writes to the bound views.
        ButterKnife.bind(this);

        // initData sets the API, the adapter and the dates, and initHandle creates the handler;
        // loadData needs both, so this order cannot change.
        initData();
        initHandle();
        loadData();
    }

    /**
     * Only the back image is wired here; other ids fall through the switch unhandled.
     */
    @OnClick({R.id.img_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        purchaseOnlineApi = new PurchaseOnlineApi(this);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);

        purchaseOnlineDetailAdapter = new PurchaseOnlineDetailAdapter(this, dataList);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(purchaseOnlineDetailAdapter);

        tv_goods_name.setText(getIntent().getStringExtra("goodsName"));
        tv_goods_unit.setText(getIntent().getStringExtra("goodsUnit"));

        begindate = getIntent().getStringExtra("begindate");
        enddate = getIntent().getStringExtra("enddate");
        // A single-day range shows one date, and any other range shows "begin~end".
        if (begindate.equals(enddate)) {
            tv_date.setText(begindate);
        } else {
            tv_date.setText(begindate + "~" + enddate);
        }

    }


    /**
     * 初始化消息定义
     */
    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // A null result returns without calling super and leaves the list's
                        // loading indicators as they were.
                        if (msg.obj != null) {
                            List<JSONObject> result = (List<JSONObject>) msg.obj;
                            // Both the load-more and the refresh indicators are stopped before the
                            // new rows are merged.
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();
                            dataList.addAll(result);
                            if (dataList.size() > 0) {
                                // AutoListView gets the size of the page just received and the new
                                // total, in both branches.
                                autoListView.setResultSize(result.size(), dataList.size());
                                // Assumes 10 rows per page; for example 20 rows gives 20 / 10 + 1
                                // = 3, so the next request is page 3.
                                pageindex = dataList.size() / 10 + 1;
                                purchaseOnlineDetailAdapter.notifyDataSetChanged();
                            } else
                                autoListView.setResultSize(result.size(), dataList.size());
                        } else
                            return;
                        break;
                    case 10:
                        // Shows msg.obj's text, or passes null when there is none.
                        ActivityUtil.showShortToast(PurchaseOnlineDetailActivity.this, msg.obj != null ? msg.obj.toString() : null);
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
        params.put("begindate", begindate);
        params.put("enddate", enddate);
        // specNo is read from the intent on every load, not stored in a field.
        params.put("specNo", getIntent().getStringExtra("specNo"));
        // The page size 10 matches the division by 10 in the handler, and the last argument 1
        // matches the handler's case 1.
        purchaseOnlineApi.summary_detail(params, 10, pageindex, handler, 1);
    }

    @Override
    public void onLoad() {
        // Called by AutoListView when it wants more rows; it reuses the current pageindex and
        // params.
        loadData();
    }

}
