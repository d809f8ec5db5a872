/*
 * Shows a paged list of voucher records fetched from VoucherRecordApi and filtered by the status
 * chosen with three tabs. onCreate binds the views, then initData reads the voucher type from the
 * intent, initHandle creates the Handler that receives replies, and loadData sends the first
 * request. That order matters because loadData passes the handler and reads voucherType. Replies
 * append rows to dataList, which the adapter shares, and move pageindex forward. A tab tap resets
 * the list and the page and reloads with the new status, and AutoListView's load callback asks for
 * the next page.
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
import com.quateto.seller.adapter.promotion.VoucherRecordAdapter;
import com.quateto.seller.api.market.VoucherRecordApi;
import com.quateto.seller.model.constants.VoucherType;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class VoucherRecordActivity extends BaseActivity implements AutoListView.OnLoadListener{

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.tv_tab_1)
    TextView tv_tab_1;
    @Bind(R.id.tv_tab_2)
    TextView tv_tab_2;
    @Bind(R.id.tv_tab_3)
    TextView tv_tab_3;
    @Bind(R.id.lv_data)
    AutoListView autoListView;
    /**
     * Next page to request, starting at 1. It is recomputed from the row count after each reply
     * and reset by flush.
     */
    private int pageindex = 1;
    private VoucherRecordAdapter voucherRecordAdapter;
    private Handler handler;
    /**
     * Backing list handed to the adapter in initData. It is changed in place and not replaced, so
     * the adapter keeps showing this same list.
     */
    private List<JSONObject> dataList = new ArrayList<>();

    private VoucherRecordApi voucherRecordApi;
    private VoucherType voucherType;

    /**
     * Record status sent with each request. It starts at 1, the value the first tab selects, and
     * onTabClick sets it to 1, 2 or 3.
     */
    private int status = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_market_voucherrecord);
        ButterKnife.bind(this);
        initData();
        initHandle();
        loadData();
    }

    private void initData(){
        voucherRecordApi = new VoucherRecordApi(this);
        txt_title.setText(this.getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        voucherRecordAdapter = new VoucherRecordAdapter(this,dataList);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(voucherRecordAdapter);
        // Without a "type" extra, -1 goes to VoucherType.get. If the result matches neither branch
        // in loadData, no request is sent.
        voucherType = VoucherType.get(this.getIntent().getIntExtra("type",-1));
    }

    @OnClick({R.id.img_back})
    void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            default:
                break;
        }
    }

    /**
     * All three tabs are first set back to the normal colour, and then only the tapped one is
     * highlighted. The list is emptied before loading so that rows of the old status are not mixed
     * with the new ones.
     */
    public void onTabClick(View view){
        tv_tab_1.setTextColor(getResources().getColor(R.color.font_value));
        tv_tab_2.setTextColor(getResources().getColor(R.color.font_value));
        tv_tab_3.setTextColor(getResources().getColor(R.color.font_value));
        switch (view.getId()){
            case R.id.tv_tab_1:
                status = 1;
                tv_tab_1.setTextColor(getResources().getColor(R.color.blue6));
                break;
            case R.id.tv_tab_2:
                status = 2;
                tv_tab_2.setTextColor(getResources().getColor(R.color.blue6));
                break;
            case R.id.tv_tab_3:
                status = 3;
                tv_tab_3.setTextColor(getResources().getColor(R.color.blue6));
                break;
        }
        flush();
        loadData();
    }

    @SuppressLint("HandlerLeak")
    private void initHandle(){
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Code 1 carries a page of rows from loadData's request. Code 10 carries a text
                // that is shown as a toast.
                switch (msg.what){
                    case 1:
                        if(msg.obj!=null){
                            List<JSONObject> result = (List<JSONObject>) msg.obj;
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();
                            dataList.addAll(result);
                            if(dataList.size() > 0){
                                autoListView.setResultSize(result.size(), dataList.size());
                                // This relies on the 10 rows per page that loadData asks for. With
                                // 20 rows held, 20 / 10 + 1 = 3, so the next load requests page 3.
                                int n = dataList.size() / 10 + 1;
                                pageindex = n;
                                voucherRecordAdapter.notifyDataSetChanged();
                            }
                            else{
                                autoListView.setResultSize(result.size(), dataList.size());
                            }
                        }
                        else{
                            return;
                        }
                        break;
                    case 10:
                        String msgstr = null;
                        if(msg.obj!=null){
                            msgstr = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(VoucherRecordActivity.this, msgstr);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void loadData(){
        // Only these two voucher types send a request, each through its own API method. Both ask
        // for 10 rows of page pageindex with the current status and reply to handler with code 1.
        if(VoucherType.运费券.equals(voucherType)){
            voucherRecordApi.delivery_list(10, pageindex,status,handler, 1);
        }
        else if(VoucherType.物业抵扣券.equals(voucherType)){
            voucherRecordApi.list(10, pageindex,status,handler, 1);
        }

    }

    @Override
    public void onLoad() {
        loadData();
    }

    /**
     * Resets paging and empties the shared list, then notifies the adapter so the old rows
     * disappear before the reload arrives.
     */
    private void flush() {
        pageindex = 1;
        dataList.clear();
        voucherRecordAdapter.notifyDataSetChanged();
    }
}
