/*
 * Shows a paged list of withdrawal records for one account kind, with the kind and the title taken
 * from the launching intent. onCreate binds the views, attaches the adapter and load listener,
 * builds the handler and requests page 1, and each load-more callback from the list requests the
 * next page. The handler appends code-1 replies, which are lists of JSON rows, to dataList, the
 * list the adapter reads, and shows code-10 messages as toasts. Because the next page number is
 * computed from the row count divided by 10, it stays correct only while loadData keeps asking for
 * 10 rows per page.
 */
package com.quateto.seller.activity.member;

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
import com.quateto.seller.adapter.member.MemberAccountWithdrawAdapter;
import com.quateto.seller.api.member.MemberAccountApi;
import com.quateto.seller.model.constants.AccountKind;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现明细
 */
public class MemberAccountWithdrawActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.lv_data)
    AutoListView autoListView;
    @Bind(R.id.img_back)
    ImageView img_back;


    /**
     * Target for replies to memberAccountApi requests; it is built in initHandle, which must
     * precede loadData.
     */
    private Handler handler;

    private MemberAccountApi memberAccountApi;

    /**
     * The adapter reads this very list, so new rows are added to it and the adapter is notified
     * rather than replaced.
     */
    private List<JSONObject> dataList = new ArrayList<>();

    private MemberAccountWithdrawAdapter memberAccountWithdrawAdapter;

    /**
     * 1-based page number sent with the next request; it starts at 1 and is recomputed after each
     * non-empty reply.
     */
    private int pageindex = 1;

    private AccountKind accountKind;//场景

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_autolist);
        ButterKnife.bind(this);

        // The order matters: initData creates the API object, the adapter and accountKind, and
        // initHandle creates the handler before loadData uses all of them.
        initData();
        initHandle();
        loadData();
    }

    private void initData() {
        // The search bar in the shared list layout is hidden because this screen has no search.
        findViewById(R.id.layout_search).setVisibility(View.GONE);

        accountKind = AccountKind.getByCode(getIntent().getStringExtra("accountKind"));


        memberAccountApi = new MemberAccountApi(this);

        memberAccountWithdrawAdapter = new MemberAccountWithdrawAdapter(this, dataList);

        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(memberAccountWithdrawAdapter);
        txt_title.setText(getIntent().getStringExtra("title"));

        img_back.setVisibility(View.VISIBLE);
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {
                    case 1: {
                        // With a null payload the method returns at once, skipping both completion
                        // calls on the list and super.handleMessage.
                        if (msg.obj != null) {
                            List<JSONObject> result = (List<JSONObject>) msg.obj;
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();

                            dataList.addAll(result);

                            if (dataList.size() > 0) {
                                autoListView.setResultSize(result.size(), dataList.size());
                                // For example, 10 rows in total gives 10/10+1 = 2, and 23 rows
                                // gives 23/10+1 = 3; a short page that leaves the total at 23
                                // would make the next load request page 3 again.
                                pageindex = dataList.size()/10 + 1;
                                memberAccountWithdrawAdapter.notifyDataSetChanged();
                            } else {
                                // An empty first page keeps pageindex at 1 and leaves the adapter
                                // un-notified.
                                autoListView.setResultSize(result.size(), dataList.size());
                            }
                        } else {
                            return;
                        }
                    }
                    break;
                    case 10: {
                        String message = null;
                        if (msg.obj != null) {
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(MemberAccountWithdrawActivity.this, message);
                    }
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void loadData() {
        // Requests 10 withdrawal rows of page pageindex for this account kind; handler and code 1
        // route the reply to the handler's page branch.
        memberAccountApi.withdrawlist(accountKind.getCode(),
                10, pageindex, handler, 1);
    }

    @OnClick({R.id.img_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
        }
    }

    private void flush() {
        // Returns paging to page 1 and clears the shared list, then notifies the adapter so the
        // list shows no rows.
        pageindex = 1;
        dataList.clear();
        memberAccountWithdrawAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoad() {
        // Invoked by AutoListView when more rows are wanted; it loads the page last stored in
        // pageindex.
        loadData();
    }
}
