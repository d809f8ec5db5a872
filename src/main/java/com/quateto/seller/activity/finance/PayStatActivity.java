/*
 * Shows a paged list of online payment records under a five-cell summary grid, and opens the
 * matching detail screen when a record is tapped. onCreate binds views, builds both adapters over
 * the shared dataList and statVals, and creates the main-thread handler. It then requests the
 * first record page and the summary. The handler treats what 1 as a page of records, 3 as the
 * summary JSON and 10 as an error text, and loadData and loadCountData pass 1 and 3 as their
 * codes. AutoListView asks for further pages through onLoad, and each request uses pageindex,
 * which is derived from how many records have been appended so far.
 */
package com.quateto.seller.activity.finance;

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
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.order.OrderDeliveryDetailActivity;
import com.quateto.seller.activity.order.OrderDetailActivity;
import com.quateto.seller.activity.tuan.TuanOrderDetailActivity;
import com.quateto.seller.adapter.finance.PayStatAdapter;
import com.quateto.seller.adapter.index.HomeGridCountAdapter;
import com.quateto.seller.api.finance.PayStatApi;
import com.quateto.seller.model.constants.OrderType;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.seller.view.view.HomeGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线支付统计
 */
public class PayStatActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.lv_data)
    AutoListView autoListView;

    @Bind(R.id.gridview_count)
    HomeGridView gridview_count;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back)
    ImageView img_back;

    /**
     * Backing list of the record adapter. Pages are appended in arrival order, and a tapped
     * position indexes into it.
     */
    private List<JSONObject> dataList = new ArrayList<>();

    private Handler handler;
    private PayStatAdapter payStatAdapter;
    private HomeGridCountAdapter countAdapter;
    /**
     * 1-based page number sent with the next record request. It is recomputed from dataList's size
     * after each page arrives.
     */
    private int pageindex = 1;
    private PayStatApi payStatApi;
    /**
     * Five summary values for the grid, in the same index order as the labels given to the count
     * adapter.
     */
    private String statVals[];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_order_voucher);
        // Binding must come before initData, which reads the bound views.
        ButterKnife.bind(this);
        initData();
        // The handler is created before either request, so loadData and loadCountData pass a
        // created handler rather than null.
        initHandle();
        loadData();
        loadCountData();
    }

    @OnClick({ R.id.img_back })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.img_back:
            ActivityUtil.finish(this);
            break;
        }
    }

    private void initData() {
        payStatApi = new PayStatApi(this);
        payStatAdapter = new PayStatAdapter(this, dataList);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(payStatAdapter);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        // Zeros are shown until the summary reply (what 3) overwrites these entries.
        statVals = new String[] { "0", "0", "0",
                "0", "0" };
        countAdapter = new HomeGridCountAdapter(this, new String[] { "线上支付",
                "待分账", "已分账", "退款中", "已退款" },
                statVals);
        gridview_count.setAdapter(countAdapter);
        // Five columns, one for each summary label.
        gridview_count.setNumColumns(5);
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            public void handleMessage(final Message msg) {
                switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        List<JSONObject> result = (List<JSONObject>) msg.obj;
                        // The load-more and refresh indicators are both cleared before the new
                        // rows are appended.
                        autoListView.onLoadComplete();
                        autoListView.onRefreshComplete();
                        dataList.addAll(result);
                        if (dataList.size() > 0) {
                            autoListView.setResultSize(result.size(),
                                    dataList.size());
                            // The next page number comes from the rows held, at ten per page: 25
                            // rows give 25 / 10 + 1 = 3, and 20 rows also give 3.
                            pageindex = dataList.size() / 10 + 1;
                            payStatAdapter.notifyDataSetChanged();
                        } else {
                            autoListView.setResultSize(result.size(),
                                    dataList.size());
                        }
                    } else {
                        // A null page returns here, so super.handleMessage is not reached and the
                        // list indicators are left unchanged.
                        return;
                    }
                    break;
                case 3:
                	// The summary keys total, unsettlement, settlement, refunding and refund fill
                	// statVals 0 to 4 in that order. The grid is notified once, after all five are
                	// written.
                	JSONObject statJson = (JSONObject)msg.obj;
                	statVals[0] = statJson.getString("total");
					statVals[1] = statJson.getString("unsettlement");
					statVals[2] = statJson.getString("settlement");
					statVals[3] = statJson.getString("refunding");
					statVals[4] = statJson.getString("refund");
					countAdapter.notifyDataSetChanged();
                	break;
                case 10:
                    String errorMsg = null;
                    if (msg.obj != null) {
                        errorMsg = msg.obj.toString();
                    }
                    ActivityUtil.showShortToast(PayStatActivity.this, errorMsg);
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @OnItemClick(R.id.lv_data)
    void onItemClick(int position) {
        // The last row the list reports is not treated as a record, so taps on it are ignored.
        if (position != autoListView.getCount() - 1) {
            JSONObject data = dataList.get(position);
            Bundle bundle = new Bundle();
            // These are defaults for every branch. The bill and delivery branches overwrite the
            // title and add their own number key. An order_type that matches none of the four
            // types opens nothing.
            bundle.putString("title", "订单详情");
            bundle.putString("orderNo", data.getString("order_no"));
            if (OrderType.order_fresh.equals(OrderType.get(data.getInteger("order_type")))) {
                ActivityUtil.start_Activity(this, OrderDetailActivity.class,
                        bundle);
            } else if (OrderType.tuan_order
                    .equals(OrderType.get(data.getInteger("order_type")))) {
                ActivityUtil.start_Activity(this,
                        TuanOrderDetailActivity.class, bundle);
            } else if (OrderType.buyer_bill.equals(OrderType.get(data.getInteger("order_type")))) {
            	bundle.putString("title", "客户结算单");
            	bundle.putString("billNo", data.getString("order_no"));
				ActivityUtil.start_Activity(this, CustomerSettlementSheetDetailActivity.class, bundle);
			} else if (OrderType.delivery_order.equals(OrderType.get(data.getInteger("order_type")))) {
				bundle.putString("deliveryNo", data.getString("order_no"));
				bundle.putString("title", "配送单详情");
				ActivityUtil.start_Activity(this, OrderDeliveryDetailActivity.class, bundle);
			}

        }
    }

    private void loadData() {
        // Sends an empty first argument, page size 10 and the current pageindex, and the reply
        // returns as what 1. This page size must match the 10 used to compute pageindex in the
        // handler.
        payStatApi.onlinePayRecord("", 10, pageindex,
                handler, 1);
    }

    private void loadCountData() {
    	// The summary reply returns to the handler as what 3.
    	payStatApi.onlinePaySummary(handler, 3);
    }
    
    /**
     * Resets paging to page 1 and empties the list, so a following loadData starts the list over.
     */
    private void flush() {
        pageindex = 1;
        dataList.clear();
        payStatAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoad() {
        loadData();
    }

}
