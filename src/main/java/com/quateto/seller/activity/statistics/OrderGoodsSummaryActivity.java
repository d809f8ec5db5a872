/*
 * Shows a paged summary of ordered goods for a date range and keyword. A bottom menu changes the
 * range, a button prints the rows loaded so far, and tapping a row opens OrderGoodsSpecActivity
 * for one spec. The range lives in beginEndDate and starts as today; every change of range or
 * search calls flush and then loadData, so the first page replaces the old rows. Responses arrive
 * on the handler as message 1, are appended to dataList (which the adapter shares) and set
 * pageindex, and message 10 shows a toast. onLoad fetches further pages by repeating loadData with
 * the current pageindex.
 */
package com.quateto.seller.activity.statistics;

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
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.adapter.statistics.OrderGoodsSummaryAdapter;
import com.quateto.seller.api.statistics.OrderReportApi;
import com.quateto.seller.printer.PrinterDeviceUtil;
import com.quateto.seller.printer.PrinterUtil;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.DateSectionDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsSummaryActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.img_back) ImageView img_back;
    @Bind(R.id.tv_beginend_date) TextView tv_beginend_date;
    @Bind(R.id.txt_search) EditText txt_search;
    @Bind(R.id.btn_operate) Button btn_operate;
    @Bind(R.id.btn_search) Button btn_search;
    @Bind(R.id.txt_title) TextView txt_title;
    @Bind(R.id.lv_data) AutoListView autoListView;

    private BottomPopup datePopup; // 日期选择菜单
    private List<JSONObject> dataList = new ArrayList<>();
    /**
     * Always two entries, begin then end, as date strings; initData sets both to today before
     * anything reads them.
     */
    private String[] beginEndDate;

    private OrderReportApi orderReportApi;
    private OrderGoodsSummaryAdapter orderGoodsSummaryAdapter;

    /**
     * Reused for every request; loadData overwrites the same three keys each time.
     */
    private JSONObject params = new JSONObject();
    /**
     * Next page to request, starting at 1; flush resets it and the handler recomputes it.
     */
    private int pageindex = 1;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_report_ordergoods_summary);
        ButterKnife.bind(this);
        // initData must run before loadData because it sets beginEndDate, and initHandle must too
        // because loadData passes the handler.
        initData();
        initPopupWindow();
        initHandle();
        loadData();
    }

    private void initData() {
        orderReportApi = new OrderReportApi(this);

        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);

        String today = DateUtils.getCurrDateStr();
        // The default range is today only, so the first load covers a single day.
        beginEndDate = new String[]{today, today};
        tv_beginend_date.setText(today);

        orderGoodsSummaryAdapter = new OrderGoodsSummaryAdapter(this,dataList);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(orderGoodsSummaryAdapter);
    }

    private void initPopupWindow() {
        // The click handler and getDateByType compare option text, so these labels must match
        // theirs exactly.
        final String[] options = new String[]{"昨天", "今天", "近7天", "近30天", "近60天", "按时间段选择"};
        datePopup = new BottomPopup(this, "预期送达时间", options);
        datePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The last option opens a dialog instead of setting the range at once; the other
                // five options go through getDateByType.
                if ("按时间段选择".equals(options[position])) {
                    final DateSectionDialog dateSectionDialog = new DateSectionDialog(OrderGoodsSummaryActivity.this);
                    dateSectionDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] dates = dateSectionDialog.getDate();
                            // A missing date, or a negative interval meaning begin is after end,
                            // shows a toast and keeps the dialog open; the range changes only when
                            // both checks pass.
                            if (StringUtils.isEmpty(dates[0]) || StringUtils.isEmpty(dates[1])) {
                                ActivityUtil.showShortToast(OrderGoodsSummaryActivity.this, "请选择开始日期或结束日期");
                            } else if (DateUtils.getIntevalDays(dates[0], dates[1]) < 0) {
                                ActivityUtil.showShortToast(OrderGoodsSummaryActivity.this, "开始日期不能大于结束日期");
                            } else {
                                // The dialog's array becomes the range directly, and the label
                                // shows it as begin~end.
                                beginEndDate = dates;
                                tv_beginend_date.setText(dates[0] + "~" + dates[1]);
                                dateSectionDialog.dismiss();
                                // flush before loadData clears the old rows and resets to page 1;
                                // without it the new range's rows would be appended to the old
                                // ones.
                                flush();
                                loadData();
                            }
                        }
                    });
                    dateSectionDialog.show();
                } else {
                    beginEndDate = getDateByType(options[position]);
                    // The label shows the option text, such as 近7天, rather than the dates.
                    tv_beginend_date.setText(options[position]);
                    flush();
                    loadData();
                }
            }
        });
    }

    /**
     * Turns a menu label into {begin, end}. The 近 options start that many days back and end today,
     * so 近7天 gives begin = today minus 7 and end = today. A label not listed here, including
     * 按时间段选择, returns two nulls.
     */
    private String[] getDateByType(String type) {
        String begindate = null;
        String enddate = null;
        if ("昨天".equals(type)) {
            begindate = DateUtils.getDateAddDays(-1);
            enddate = begindate;
        } else if ("今天".equals(type)) {
            begindate = DateUtils.getCurrDateStr();
            enddate = begindate;
        } else if ("近7天".equals(type)) {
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

    @OnClick({R.id.img_back, R.id.tv_beginend_date, R.id.btn_search,R.id.btn_operate})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_search:// 搜索
                // Search applies the box's text as a fresh query, so the list restarts from page
                // 1.
                flush();
                loadData();
                break;
            case R.id.btn_operate:
                // Printing needs at least one row; only the rows loaded so far are printed, with
                // the range written as begin~end in the date field.
                if(dataList.size() == 0)
                    UserApplication.showToast("暂无商品汇总数据");
                else {
                    JSONObject info = new JSONObject();
                    info.put("date", beginEndDate[0] + "~" + beginEndDate[1]);
                    PrinterUtil.printOrderGoodsSummary(this, info, dataList);
                }
                break;

            case R.id.tv_beginend_date:// 选择日期
                datePopup.showView();
                break;
        }
    }

    @OnItemClick(R.id.lv_data)
    void onItemClick(int position) {
        // The list's last position is not opened; every other position is used directly as an
        // index into dataList.
        if(position != autoListView.getCount() - 1) {
            JSONObject order = dataList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("goodsName", order.getString("goodsName"));
            bundle.putString("goodsUnit", order.getString("goodsUnit"));
            bundle.putString("specNo", order.getString("specNo"));
            // The detail screen receives the range currently in force and needs both dates, since
            // it compares them without a null check.
            bundle.putString("begindate", beginEndDate[0]);
            bundle.putString("enddate", beginEndDate[1]);
            bundle.putString("title", "订货明细");
            ActivityUtil.start_Activity(this, OrderGoodsSpecActivity.class, bundle);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        // Built during onCreate on the main thread, so messages are handled there; message 1 is
        // the code loadData passes to list.
        handler =  new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String errMsg;
                List<JSONObject> goodnews;
                switch (msg.what) {
                    case 1: // 正常返回
                        if (msg.obj != null) {
                            goodnews = (List<JSONObject>) msg.obj;
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();
                            dataList.addAll(goodnews);
                            if (dataList.size() > 0) {
                                autoListView.setResultSize(goodnews.size(),dataList.size());
                                // At 10 rows per page, 30 rows give 30/10+1 = 4 as the next page.
                                pageindex = dataList.size() / 10 +1;
                                orderGoodsSummaryAdapter.notifyDataSetChanged();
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
                        // errMsg stays null when the message has no object, and that null goes to
                        // the toast as it is.
                        ActivityUtil.showShortToast(OrderGoodsSummaryActivity.this,errMsg);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }


    private void loadData() {
        // The keyword is read from the search box on every request, including later pages from
        // onLoad, so text typed without pressing search also affects those pages.
        params.put("keyword", txt_search.getText().toString());
        params.put("begindate",beginEndDate[0]);
        params.put("enddate",beginEndDate[1]);
        // Asks for 10 rows of page pageindex and has the result posted to handler as message 1.
        orderReportApi.list(params, 10, pageindex, handler, 1);
    }

    @Override
    public void onLoad() {
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //用户选择蓝牙打印机
        if (resultCode == RESULT_OK && PrinterDeviceUtil.device_type == requestCode) {
            // Only a successful result whose request code equals PrinterDeviceUtil.device_type is
            // treated as a printer choice and passed on.
            PrinterDeviceUtil.onActivityResultAfterChooseBlueToothDevice(data);
        }
    }


    private void flush(){
        // Resets paging, empties the shared list and notifies the adapter at once, so stale rows
        // disappear before the new request returns.
        pageindex = 1;
        dataList.clear();
        orderGoodsSummaryAdapter.notifyDataSetChanged();
    }
}
