/*
 * Shows a paged list of delivery settlement bills and lets the user search, open a bill or create
 * one. onCreate binds the views, registers for EventBus, sets up the adapter and handler, then
 * requests the first page. The API call is given the handler and code 1, and the handler's case 1
 * appends each page to dataList, which the adapter reads. Every reload path (search, a RESULT_OK
 * return from add or detail, a login event) calls flush and then loadData, so paging restarts at
 * page 1 with an empty list.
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
import com.quateto.seller.adapter.finance.DeliverySettleAdapter;
import com.quateto.seller.api.finance.DeliverySettleApi;
import com.quateto.seller.event.LoginEvent;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
 * 配送结算单列表
 */
public class DeliverySettleActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.lv_data)
    AutoListView autoListView;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_search)
    EditText txt_search;
    @Bind(R.id.btn_search)
    Button btn_search;
    private DeliverySettleAdapter deliverySettleAdapter;
    /**
     * Shared with the adapter by reference, so rows added or cleared here show after
     * notifyDataSetChanged.
     */
    private List<JSONObject> dataList = new ArrayList<>();
    private Handler handler;
    /**
     * Next page to request; it starts at 1 and is recomputed from the row count after each page
     * arrives.
     */
    private int pageindex = 1;
    private DeliverySettleApi deliverySettleApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_autolist);
        // Views must be bound before initData, which reads and configures them.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initData();
        // initHandle runs before loadData so the handler passed to the API already exists rather
        // than being null.
        initHandle();
        loadData();
    }

    private void initData() {
        deliverySettleApi = new DeliverySettleApi(this);
        deliverySettleAdapter = new DeliverySettleAdapter(this, dataList);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(deliverySettleAdapter);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_add);
        img_right.setVisibility(View.VISIBLE);
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // A null payload returns at once, skipping the list update and
                        // super.handleMessage.
                        if (msg.obj != null) {
                            List<JSONObject> listdata = (List) msg.obj;
                            // Both the load-more and refresh states are ended whatever the page
                            // size, so the list does not stay in a loading state after a reply.
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();
                            dataList.addAll(listdata);
                            if (dataList.size() > 0) {
                                autoListView.setResultSize(listdata.size(), dataList.size());
                                // With 10 rows per request, 20 loaded rows give 20/10+1 = 3, and
                                // 15 rows give 15/10+1 = 2 because integer division rounds down.
                                pageindex = dataList.size() / 10 + 1;
                                deliverySettleAdapter.notifyDataSetChanged();
                            } else
                                autoListView.setResultSize(listdata.size(), dataList.size());
                        } else return;
                        break;
                    // 公用错误提示
                    case 10:
                        // Code 10 carries an error text; with no payload the toast gets null.
                        String msgText = null;
                        if (msg.obj != null)
                            msgText = msg.obj.toString();
                        ActivityUtil.showShortToast(DeliverySettleActivity.this, msgText);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void loadData() {
        // The search text is read afresh on each request, including load-more pages from onLoad.
        String search = txt_search.getText().toString().trim();
        // 配送结算单列表查询接口
        deliverySettleApi.list(search, 10, pageindex, handler, 1);
    }

    @Override
    public void onLoad() {
        loadData();
    }

    //列表项单击事件
    @OnItemClick(R.id.lv_data)
    void onItemClick(int position) {
        // A click on the last list position is ignored and opens nothing.
        if (position != autoListView.getCount() - 1) {
            JSONObject param = dataList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("title", "配送结算详情");
            // Only bill_no is passed to the detail screen, which is started with request code 35.
            bundle.putString("billNo", param.getString("bill_no"));
            // 配送结算详情页面跳转
            ActivityUtil.start_ActivityForResult(DeliverySettleActivity.this, DeliverySettleDetailActivity.class, 35, bundle);
        }
    }
    /**
     * 刷新
     */
    private void flush() {
        // Resetting the page and clearing the shared list before loadData makes the next reply
        // fill from page 1 instead of appending to the old rows.
        pageindex = 1;
        dataList.clear();
        deliverySettleAdapter.notifyDataSetChanged();
    }
    @OnClick({R.id.img_back, R.id.img_right, R.id.btn_search})
    void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            // 搜索
            case R.id.btn_search:
                flush();
                loadData();
                break;
            // 右上角新建
            case R.id.img_right:
                Bundle bundle = new Bundle();
                bundle.putString("title", "新增配送结算单");
                // 配送结算单新增页面跳转
                ActivityUtil.start_ActivityForResult(this, DeliverySettleAddActivity.class, 34, bundle);
                break;
        }
    }
    /**
     * 页面跳转返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK reloads. Codes 34 and 35 match the add and detail starts above, and a
        // cancelled return keeps the current list.
        if (resultCode == RESULT_OK) {
            if (requestCode == 34) {
                flush();
                loadData();
            }
            if (requestCode == 35) {
                flush();
                loadData();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // Delivered on the main thread, so flush can touch the adapter directly.
        flush();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register in onCreate, so login events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
