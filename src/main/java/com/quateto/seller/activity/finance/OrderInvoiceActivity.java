/*
 * Shows a paged, searchable list of order invoices, filtered by an invoice status from the intent
 * when one is given. onCreate binds the views and registers with EventBus, then calls initData,
 * initHandle and loadData in that order, because loading needs both the API object and the
 * handler. Each list request reports back to the handler as what 1 with a page of rows or what 10
 * with an error text, and page rows are appended to orderInvoiceList, which the adapter displays.
 * Tapping a row opens OrderInvoiceDetailActivity for a result, and an invoice sent back from it
 * replaces its row in place.
 */
package com.quateto.seller.activity.finance;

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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.finance.OrderInvoiceAdapter;
import com.quateto.seller.api.finance.OrderInvoiceApi;
import com.quateto.seller.event.LoginEvent;
import com.quateto.seller.event.RefreshHomeDataEvent;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderInvoiceActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.lv_data)
    AutoListView autoListView;

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_search)
    EditText txt_search;
    @Bind(R.id.btn_search)
    Button btn_search;

    private OrderInvoiceAdapter orderInvoiceAdapter;

    /**
     * Backing list shared with the adapter; it is changed in place and followed by
     * notifyDataSetChanged, never replaced, so the adapter keeps seeing the same list.
     */
    private List<JSONObject> orderInvoiceList = new ArrayList<>();

    private OrderInvoiceApi orderInvoiceApi;

    private Handler handler;

    /**
     * Next page to request, counted from 1; the handler recomputes it from the list size after
     * each page, and flush resets it to 1.
     */
    private int pageindex = 1;
    /**
     * -1 means no status filter, and loadData then sends null instead of a status string.
     */
    private int invoiceStatus = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.layout_autolist);
        ButterKnife.bind(this);

        // Registered here and unregistered in onDestroy, so onLoginEvent reloads the list from
        // page 1 after a login.
        EventBus.getDefault().register(this);

        initData();
        initHandle();
        loadData();
    }

    private void initData() {
        invoiceStatus = getIntent().getIntExtra("invoiceStatus", -1);

        orderInvoiceApi = new OrderInvoiceApi(this);

        orderInvoiceAdapter = new OrderInvoiceAdapter(this, orderInvoiceList);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(orderInvoiceAdapter);

        txt_title.setText(this.getIntent().getStringExtra("title"));

        img_back.setVisibility(View.VISIBLE);
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: {// 加载发票列表
                        if (msg.obj != null) {
                            List<JSONObject> result = (List<JSONObject>) msg.obj;
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();

                            // Rows are appended, not replaced, so pages add up; a new search or a
                            // reload must call flush first or old rows would remain.
                            orderInvoiceList.addAll(result);
                            if (orderInvoiceList.size() > 0) {
                                autoListView.setResultSize(result.size(), orderInvoiceList.size());
                                // Derives the next page from the rows held, using a page size of
                                // 10 and integer division: 25 rows give 25 / 10 + 1 = 3, and 20
                                // rows also give 3.
                                pageindex = orderInvoiceList.size() / 10 + 1;
                                orderInvoiceAdapter.notifyDataSetChanged();
                            } else {
                                autoListView.setResultSize(result.size(), orderInvoiceList.size());
                            }
                        }
                    }
                    break;
                    case 10: {//Error
                        String des = null;
                        if (msg.obj != null) {
                            des = msg.obj.toString();
                        }
                        // The toast shows whatever text the error message carried; both list
                        // indicators are then ended so the list can ask for rows again.
                        ActivityUtil.showShortToast(OrderInvoiceActivity.this, des);
                        autoListView.onLoadComplete();
                        autoListView.onRefreshComplete();
                    }
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void loadData() {
        String keyword = txt_search.getText().toString().trim();
        if (invoiceStatus == -1) {
            // The page size of 10 passed here must match the divisor that computes pageindex in
            // the handler.
            orderInvoiceApi.list(keyword, null, 10, pageindex, handler, 1);
        } else {
            orderInvoiceApi.list(keyword, String.valueOf(invoiceStatus), 10, pageindex, handler, 1);
        }
    }

    private void flush() {
        // Resets paging and empties the list; callers follow it with loadData so the first page
        // fills an empty list.
        pageindex = 1;
        orderInvoiceList.clear();
        orderInvoiceAdapter.notifyDataSetChanged();
    }

    @OnItemClick(R.id.lv_data)
    void onItemClick(int position) {
        // The last adapter position is not opened; only earlier positions are used to index
        // orderInvoiceList.
        if (position != autoListView.getCount() - 1) {
            JSONObject invoice = orderInvoiceList.get(position);

            Bundle bundle = new Bundle();
            bundle.putString("title", "发票单据");
            bundle.putString("invoice", invoice.toJSONString());

            // Request code 35 is the one onActivityResult checks for before it reads the returned
            // invoice.
            ActivityUtil.start_ActivityForResult(this, OrderInvoiceDetailActivity.class, 35, bundle);
        }

    }

    @OnClick({ R.id.img_back, R.id.btn_search })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
            break;
            case R.id.btn_search:
                flush();
                loadData();
                break;
            default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 35) {
            if (data != null && data.hasExtra("invoice")) {
                refreshData(JSON.parseObject(data.getStringExtra("invoice")));

                // Posted only when an updated invoice came back, so other screens that listen for
                // this event can reload their data.
                EventBus.getDefault().post(new RefreshHomeDataEvent());
            }
        }
    }

    private void refreshData(JSONObject invoice) {
        // Replaces the first row whose integer invoiceNo equals the returned one; when none
        // matches the list is unchanged, though the adapter is still notified.
        for (int i = 0; i < orderInvoiceList.size(); i++) {
            if (invoice.getInteger("invoiceNo").equals(orderInvoiceList.get(i).getInteger("invoiceNo"))) {
                orderInvoiceList.set(i, invoice);
                break;
            }
        }
        orderInvoiceAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoad() {
        loadData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event){
        flush();
        loadData();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
