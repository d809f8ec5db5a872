/*
 * Shows a paged list of order rows for one goods spec over a date range, taking the spec, names
 * and dates from the intent extras. onCreate binds the views, then initData reads the extras and
 * wires the adapter to dataList, initHandle builds the Handler, and loadData sends the first page
 * request. That order matters because loadData needs both the handler and the dates. Each response
 * arrives on the handler as message 1, is appended to dataList (which the adapter shares) and sets
 * the next page index, while message 10 shows a toast.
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
import com.quateto.seller.adapter.statistics.OrderGoodsSpecAdapter;
import com.quateto.seller.api.statistics.OrderReportApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/** 订货明细
 *
 */
public class OrderGoodsSpecActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.img_back) ImageView img_back;
    @Bind(R.id.txt_title) TextView txt_title;
    @Bind(R.id.tv_goods_name) TextView tv_goods_name;
    @Bind(R.id.tv_goods_unit) TextView tv_goods_unit;
    @Bind(R.id.tv_date) TextView tv_date;
    @Bind(R.id.lv_data) AutoListView autoListView;

    private OrderReportApi orderReportApi;

    /**
     * Next page to request, starting at 1; the handler recomputes it from how many rows have
     * arrived.
     */
    private int pageindex = 1;
    /**
     * The adapter holds this same list, so rows added in the handler appear once
     * notifyDataSetChanged is called.
     */
    private List<JSONObject> dataList = new ArrayList<>();
    private OrderGoodsSpecAdapter orderGoodsSpecAdapter;

    /**
     * Reused for every request; loadData overwrites the same three keys each time.
     */
    private JSONObject params = new JSONObject();
    /**
     * Both come from the extras and must not be null, since initData calls begindate.equals.
     */
    String begindate,enddate;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to come before setContentView, which is when Android fixes the window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_report_ordergoods_spec);
        // Fills the @Bind fields; initData uses them, so this must run first.
        ButterKnife.bind(this);
        initData();
        initHandle();
        loadData();
    }

    private void initData() {
        orderReportApi = new OrderReportApi(this);

        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);

        orderGoodsSpecAdapter = new OrderGoodsSpecAdapter(this,dataList);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(orderGoodsSpecAdapter);

        tv_goods_name.setText(getIntent().getStringExtra("goodsName"));
        tv_goods_unit.setText(getIntent().getStringExtra("goodsUnit"));
        begindate = getIntent().getStringExtra("begindate");
        enddate = getIntent().getStringExtra("enddate");
        // A one-day range shows a single date; otherwise both dates are shown as begin~end.
        if(begindate.equals(enddate))
            tv_date.setText(begindate);
        else
            tv_date.setText(begindate + "~" + enddate);
    }

    @OnClick(R.id.img_back)
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        // Built during onCreate on the main thread, so with no Looper argument it delivers
        // messages there and may touch the views. Message 1 is the code loadData passes to
        // spec_list.
        handler =  new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String errMsg;
                List<JSONObject> goodnews;
                switch (msg.what) {
                    case 1: // 正常返回
                        if (msg.obj != null) {
                            goodnews = (List<JSONObject>) msg.obj;
                            // Ends the list's loading and refreshing states before the new rows
                            // are added.
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();
                            dataList.addAll(goodnews);
                            if (dataList.size() > 0) {
                                autoListView.setResultSize(goodnews.size(),dataList.size());
                                // The next page follows from the row count at 10 rows per page: 20
                                // rows give 20/10+1 = 3.
                                pageindex = dataList.size() / 10 +1;
                                orderGoodsSpecAdapter.notifyDataSetChanged();
                            }else{
                                autoListView.setResultSize(goodnews.size(),dataList.size());
                            }
                        }
                        break;

                    case 10: // 提供提示消息。
                        errMsg = null;
                        if (msg.obj != null) {
                            errMsg = msg.obj.toString();
                        }
                        // errMsg stays null when the message carries no object, and that null is
                        // passed to the toast as it is.
                        ActivityUtil.showShortToast(OrderGoodsSpecActivity.this,errMsg);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }


    private void loadData() {
        params.put("begindate",begindate);
        params.put("enddate",enddate);
        params.put("specNo",getIntent().getStringExtra("specNo"));
        // Asks for 10 rows of page pageindex and has the result posted to handler as message 1.
        orderReportApi.spec_list(params, 10, pageindex, handler, 1);
    }

    @Override
    public void onLoad() {
        loadData();
    }


    private void flush(){
        pageindex = 1;
        dataList.clear();
        orderGoodsSpecAdapter.notifyDataSetChanged();
    }
}
