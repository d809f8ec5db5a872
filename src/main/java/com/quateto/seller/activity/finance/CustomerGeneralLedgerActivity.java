/*
 * Shows a paged, searchable list of customer ledger summaries and opens a lock/unlock screen for a
 * chosen customer. onCreate binds the views, builds the API and the adapter, creates the handler
 * and requests the first page. Each request asks for 10 rows at pageindex using the trimmed search
 * text. Results return through the handler: what 1 carries a list of rows, and what 10 carries a
 * message to toast. Rows are appended to buyerList, which the adapter also reads. The page index
 * is derived from the list size, so scrolling fetches the next page. A search, or a RESULT_OK
 * return from request 35, clears the list and reloads from page 1.
 */
package com.quateto.seller.activity.finance;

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
import com.quateto.seller.adapter.finance.CustomerGeneralLedgerAdapter;
import com.quateto.seller.api.finance.CustomerGeneralLedgerApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class CustomerGeneralLedgerActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.txt_search)
    EditText txt_search;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.lv_data)
    AutoListView autoListView;

    private CustomerGeneralLedgerAdapter customerGeneralLedgerAdapter;
    private CustomerGeneralLedgerApi customerGeneralLedgerApi;
    /**
     * The adapter is given this same list, so it must be changed in place: flush clears it and the
     * handler appends to it.
     */
    private List<JSONObject> buyerList = new ArrayList<>();
    /**
     * A 1-based page number sent with each request and recomputed after every loaded page.
     */
    private int pageindex = 1;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_autolist);
        ButterKnife.bind(this);

        // The handler must exist before loadData runs, because loadData passes it to the API call.
        initData();
        initHandle();
        loadData();
    }


    private void initData() {
        customerGeneralLedgerApi = new CustomerGeneralLedgerApi(this);
        customerGeneralLedgerAdapter = new CustomerGeneralLedgerAdapter(this,buyerList);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(customerGeneralLedgerAdapter);
        // The screen title comes from the "title" intent extra.
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
    }



    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // A list message with no payload returns early, without ending the list's
                        // load or refresh state and without changing the rows.
                        if (msg.obj == null) {
                            return;
                        }
                        List<JSONObject> result = (List<JSONObject>) msg.obj;
                        autoListView.onLoadComplete();
                        autoListView.onRefreshComplete();
                        // Appends rather than replaces, so earlier pages stay visible; only flush
                        // empties the list.
                        buyerList.addAll(result);
                        if (buyerList.size() > 0) {
                            // Reports the size of this page and the running total to the list
                            // view.
                            autoListView.setResultSize(result.size(), buyerList.size());
                            // Integer division gives the next page number. For example, 20 rows
                            // give 20/10+1 = 3, and 25 rows also give 3.
                            pageindex = buyerList.size() / 10 + 1;
                            customerGeneralLedgerAdapter.notifyDataSetChanged();
                        } else {
                            autoListView.setResultSize(result.size(), buyerList.size());
                        }
                        break;
                    case 10:
                        // If the payload is null, the toast is given a null message.
                        String message = null;
                        if (msg.obj != null) {
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(CustomerGeneralLedgerActivity.this, message);
                        break;

                }
                super.handleMessage(msg);
            }
        };
    }



    /**
     * 获取客户流水汇总列表
     */
    private void loadData() {
        // The final argument 1 is the message code that the handler's list case matches, and 10 is
        // the page size.
        customerGeneralLedgerApi.list(txt_search.getText().toString().trim(),10,pageindex,handler,1);
    }

    /**
     * 功能介绍：listView点击
     *
     * @param position_p
     *            位置
     */
    @OnItemClick(R.id.lv_data)
    void onItemClick(int position_p) {
        // The last row counted by the list view is not opened. Every other position indexes
        // buyerList directly.
        if (position_p != autoListView.getCount() - 1) {
            JSONObject buyer = buyerList.get(position_p);
            Bundle bundle = new Bundle();
            bundle.putString("title", "客户汇总详情");
            // The row is sent as a JSON string, and the lock screen parses it back.
            bundle.putString("buyer",buyer.toJSONString());
            // Request code 35 is the one onActivityResult checks before reloading.
            ActivityUtil.start_ActivityForResult(CustomerGeneralLedgerActivity.this, CustomerGeneralLedgerLockActivity.class, 35, bundle);
        }
    }

    @OnClick({R.id.img_back, R.id.btn_search,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(CustomerGeneralLedgerActivity.this);
                break;
            case R.id.btn_search:
                // flush runs first so the new results replace the old rows instead of being
                // appended after them.
                flush();
                loadData();
        }

    }
    private void flush() {
        pageindex = 1;
        buyerList.clear();
        // Tells the adapter that the shared list is now empty.
        customerGeneralLedgerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoad() {
        // Called by the list view when it wants more rows. It fetches the page stored in
        // pageindex.
        loadData();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The lock screen returns RESULT_OK after a successful update, so both conditions must
        // hold before the list reloads with the changed lock state.
        if (resultCode == RESULT_OK) {//刷新数据
            if (requestCode == 35) {
                flush();
                loadData();
            }
        }
    }


}
