/*
 * Shows a paged summary of online purchases, filtered by a keyword and a date range, 10 rows per
 * request. The range starts as today, and a bottom popup offers preset ranges or a custom range
 * dialog. Picking a range or tapping search calls flush and then loadData, so results start again
 * from page 1. The handler appends each page to dataList, which the adapter shares, and advances
 * pageindex; AutoListView's onLoad then fetches the next page. Tapping a row opens
 * PurchaseOnlineDetailActivity with that row's goods fields and the current range.
 */
package com.quateto.seller.activity.statistics;

import android.annotation.SuppressLint;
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
import com.quateto.seller.adapter.statistics.PurchaseOnlineSummaryAdapter;
import com.quateto.seller.api.statistics.PurchaseOnlineApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.DateSectionDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线采购汇总列表
 */
public class PurchaseOnlineSummaryActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_beginend_date)
    TextView tv_beginend_date;
    @Bind(R.id.txt_search)
    EditText txt_search;
    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.btn_operate)
    Button btn_operate;
    @Bind(R.id.lv_data)
    AutoListView autoListView;
    @Bind(R.id.txt_title)
    TextView txt_title; // 顶部标题


    /**
     * Built in initPopupWindow and shown when the date text is tapped.
     */
    private BottomPopup datePopup;

    private Handler handler;
    private PurchaseOnlineSummaryAdapter purchaseOnlineSummaryAdapter;
    private PurchaseOnlineApi purchaseOnlineApi;

    /**
     * The same list instance is given to the adapter; flush and the handler change it in place.
     */
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private JSONObject params = new JSONObject();
    private int pageindex = 1;
    /**
     * Always replaced as a whole two-element array of begin and end date; loadData and onItemClick
     * read indexes 0 and 1.
     */
    private String[] beginEndDate; // 开始结束日期

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
        setContentView(R.layout.layout_report_ordergoods_summary);

        ButterKnife.bind(this);
        // initData must run first because it sets beginEndDate, the API and the adapter, all of
        // which loadData and the handler read.
        initData();
        initPopupWindow();
        initHandle();

        loadData();
    }

    @OnClick({R.id.img_back, R.id.tv_beginend_date, R.id.btn_search})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_search:
                // flush resets paging and clears the rows, so a new search does not append to the
                // old results.
                flush();
                loadData();
                break;
            case R.id.tv_beginend_date:
                datePopup.showView();
                break;
        }
    }

    @OnItemClick(R.id.lv_data)
    void onItemClick(int position) {

        // Taps on the list view's last position are ignored.
        if (position == autoListView.getCount() - 1) {
            return;
        }
        // The row's position is used directly as an index into dataList.
        JSONObject goods = dataList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("goodsName", goods.getString("goodsName"));
        bundle.putString("goodsUnit", goods.getString("goodsUnit"));
        bundle.putString("specNo", goods.getString("specNo"));
        // The current range is passed on so the detail screen queries and shows the same dates.
        bundle.putString("begindate", beginEndDate[0]);
        bundle.putString("enddate", beginEndDate[1]);
        bundle.putString("title", "采购明细");
        ActivityUtil.start_Activity(this, PurchaseOnlineDetailActivity.class, bundle);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        purchaseOnlineApi = new PurchaseOnlineApi(this);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);

        String today = DateUtils.getCurrDateStr();
        beginEndDate = new String[]{today, today};
        tv_beginend_date.setText(today);

        purchaseOnlineSummaryAdapter = new PurchaseOnlineSummaryAdapter(this, dataList);

        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(purchaseOnlineSummaryAdapter);
    }

    /**
     * 初始化弹窗
     */
    private void initPopupWindow() {
        // The popup reports an index into this array; the last entry opens the custom range
        // dialog, and every other entry is resolved by getDateByType.
        final String[] options = new String[]{"昨天", "今天", "近7天", "近30天", "近60天", "按时间段选择"};
        datePopup = new BottomPopup(this, "预期送达时间", options);
        datePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int index) {
                if ("按时间段选择".equals(options[index])) {
                    final DateSectionDialog dateSectionDialog = new DateSectionDialog(PurchaseOnlineSummaryActivity.this);

                    dateSectionDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] dateSections = dateSectionDialog.getDate();
                            // If either date is empty, a toast is shown and the dialog stays open.
                            if (StringUtils.isEmpty(dateSections[0]) || StringUtils.isEmpty(dateSections[1])) {
                                ActivityUtil.showShortToast(PurchaseOnlineSummaryActivity.this, "请选择开始日期或结束日期");
                                return;
                            }
                            // A negative interval is rejected as a start date after the end date;
                            // equal dates give 0 and are accepted.
                            if (DateUtils.getIntevalDays(dateSections[0], dateSections[1]) < 0
                                    ) {
                                ActivityUtil.showShortToast(PurchaseOnlineSummaryActivity.this, "开始日期不能大于结束日期");
                                return;
                            }
                            // The range only changes after both checks pass; the dialog is then
                            // closed and the list reloaded from page 1.
                            beginEndDate = dateSections;
                            tv_beginend_date.setText(dateSections[0] + "~" + dateSections[1]);
                            dateSectionDialog.dismiss();

                            flush();
                            loadData();
                        }
                    });

                    dateSectionDialog.show();
                } else {
                    // Presets show their label instead of the dates.
                    beginEndDate = getDateByType(options[index]);
                    tv_beginend_date.setText(options[index]);

                    flush();
                    loadData();
                }
            }
        });
    }

    /**
     * 根据类型获取开始结束日期
     */
    private String[] getDateByType(String type) {
        // A label that matches none of the five presets yields an array of two nulls.
        String begindate = null;
        String enddate = null;
        if ("昨天".equals(type)) {
            begindate = DateUtils.getDateAddDays(-1);
            enddate = begindate;
        } else if ("今天".equals(type)) {
            begindate = DateUtils.getCurrDateStr();
            enddate = begindate;
        } else if ("近7天".equals(type)) {
            // For example, near 7 days runs from 7 days before today through today.
            begindate = DateUtils.getDateAddDays(-7);
            enddate = DateUtils.getCurrDateStr();
        } else if ("近30天".equals(type)) {
            begindate = DateUtils.getDateAddDays(-30);
            enddate = DateUtils.getCurrDateStr();
        } else if ("近60天".equals(type)) {
            begindate = DateUtils.getDateAddDays(-60);
            enddate = DateUtils.getCurrDateStr();
        }
        return new String[]{begindate, enddate};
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
                        if (msg.obj != null) {
                            // The cast assumes the API delivers a List of JSONObject rows.
                            List<JSONObject> result = (List<JSONObject>) msg.obj;
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();
                            dataList.addAll(result);
                            if (dataList.size() > 0) {
                                autoListView.setResultSize(result.size(), dataList.size());
                                // With 10 rows per page, 30 rows gives 30 / 10 + 1 = 4 as the next
                                // page.
                                pageindex = dataList.size() / 10 + 1;
                                purchaseOnlineSummaryAdapter.notifyDataSetChanged();
                            } else
                                autoListView.setResultSize(result.size(), dataList.size());
                        } else
                            return;
                        break;
                    case 10:
                        // Shows the error text from msg.obj, or null when there is none.
                        ActivityUtil.showShortToast(PurchaseOnlineSummaryActivity.this, msg.obj != null ? msg.obj.toString() : null);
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
        // The keyword is read on every load, so load-more pages use whatever the search box holds
        // at that moment, even if search was not tapped.
        params.put("keyword", txt_search.getText().toString());
        params.put("begindate", beginEndDate[0]);
        params.put("enddate", beginEndDate[1]);
        // The page size 10 matches the division in the handler, and the 1 matches the handler's
        // case 1.
        purchaseOnlineApi.summary_list(params, 10, pageindex, handler, 1);
    }

    @Override
    public void onLoad() {
        // Called by AutoListView for more rows; it keeps the current range and pageindex.
        loadData();
    }

    private void flush() {
        // The page and the list are reset together, and notifyDataSetChanged clears the old rows
        // from the screen before new results arrive.
        pageindex = 1;
        dataList.clear();
        purchaseOnlineSummaryAdapter.notifyDataSetChanged();
    }
}
