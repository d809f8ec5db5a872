/*
 * Shows per-goods sales for a chosen date range, either as a paged list or as two column charts.
 * onCreate binds the views. initData sets up the tabs, adapters and listeners, and initHandle
 * builds the Handler that receives results. loadData asks for page pageindex, 10 rows, for
 * begindate to enddate. Each successful reply appends rows to dataList, recomputes pageindex and
 * rebuilds both charts from all rows: the top chart from amount, the bottom one from quantity.
 * Picking a date tab resets paging and reloads, the list's load-more callback fetches the next
 * page, and tapping a row opens GoodsSalesDetailActivity with that row and the range.
 */
package com.quateto.seller.activity.statistics;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.common.TabAdapter;
import com.quateto.seller.adapter.statistics.GoodsSalesAdapter;
import com.quateto.seller.api.statistics.GoodsSalesApi;
import com.quateto.seller.model.common.Tab;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.listener.ColumnChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.SubcolumnValue;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.ColumnChartView;

public class GoodsSalesActivity extends BaseActivity implements AutoListView.OnLoadListener {
    private GoodsSalesApi goodsSalesApi;
    private GoodsSalesAdapter goodsSalesAdapter;
    private Handler handler;

    /**
     * Labels and values for the top chart, kept index-aligned: entry i of each describes row i of
     * dataList.
     */
    List<String> X_DATA = new ArrayList<>();
    List<Double> BAR_DATA = new ArrayList<>();

    /**
     * Same for the bottom chart; the labels match X_DATA and the values come from quantity.
     */
    List<String> X_DATA_BOTTOM = new ArrayList<>();
    List<Double> BAR_DATA_BOTTOM = new ArrayList<>();

    ColumnChartData columnData;
    ColumnChartData columnDataBottom;

    private List<Tab> tabs = new ArrayList<Tab>();
    private TabAdapter tabAdapter;

    /**
     * Rows from every page loaded since the last flush; the list adapter, both charts and the
     * detail launch all read it by index.
     */
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    /**
     * Next page to request, counted from 1; it is recomputed from dataList's size after each
     * result and reset by flush.
     */
    private int pageindex = 1;
    /**
     * Date range sent with every request and passed on to the detail screen; both ends start from
     * getCurrDateStr.
     */
    private String begindate;
    private String enddate;
    /**
     * 0 shows the list container and 1 the chart container; the right icon toggles it.
     */
    private Integer changeModel = 0;
    @Bind(R.id.lv_data)
    AutoListView lv_data;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.chart_bottom)
    ColumnChartView chart_bottom;
    @Bind(R.id.chart_top)
    ColumnChartView chart_top;

    @Bind(R.id.gv_date)
    GridView gv_date;


    @OnClick({R.id.img_back, R.id.img_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.img_right:
                // The icon shows the mode a tap switches to: the chart icon while the list is
                // visible, the list icon while the charts are visible.
                if (changeModel.equals(0)) {
                    changeModel = 1;
                    findViewById(R.id.ll_data).setVisibility(View.GONE);
                    findViewById(R.id.ll_chart).setVisibility(View.VISIBLE);
                    img_right.setImageResource(R.drawable.icon_list);
                } else {
                    changeModel = 0;
                    findViewById(R.id.ll_data).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_chart).setVisibility(View.GONE);
                    img_right.setImageResource(R.drawable.icon_chart);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires the window feature to be requested before setContentView. Binding must
        // follow setContentView so the ids resolve. initData and initHandle must both run before
        // loadData, which uses the api object and the handler.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_goods_sales);
        ButterKnife.bind(this);
        initData();
        initHandle();
        loadData();

        // Draws both charts from whatever the lists hold now; buildChart redraws them after each
        // result.
        dataInit();
        dataInitBottom();
    }

    /**
     * Builds the bottom chart with one column per entry of X_DATA_BOTTOM. Each column has a single
     * subcolumn holding the quantity and a colour from ChartUtils.pickColor, and an x-axis value
     * at index i labelled with the goods name. For example, three rows give columns at x = 0, 1
     * and 2. BAR_DATA_BOTTOM must be at least as long as X_DATA_BOTTOM.
     */
    private void dataInitBottom() {
        int numSubcolumns = 1;
        int numColumns = X_DATA_BOTTOM.size();
        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < numColumns; ++i) {
            List<SubcolumnValue> values = new ArrayList<>();
            for (int j = 0; j < numSubcolumns; ++j) {
                values.add(new SubcolumnValue(BAR_DATA_BOTTOM.get(i).floatValue(), ChartUtils.pickColor()));
            }

            axisValues.add(new AxisValue(i).setLabel(X_DATA_BOTTOM.get(i)));

            // Value labels are drawn on every column, not only on the selected one.
            columns.add(new Column(values).setHasLabelsOnlyForSelected(false).setHasLabels(true));
        }

        // A new ColumnChartData replaces the previous one on each call, so no columns from an
        // earlier range carry over.
        columnDataBottom = new ColumnChartData(columns);

        Axis axisX = new Axis();

        axisX.setName("商品");

        axisX.setValues(axisValues);
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        axisX.setTextColor(Color.BLACK);
        axisX.setTextSize(14);
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        // Reserves axis label space for five characters.
        axisX.setMaxLabelChars(5);

        Axis axisY = new Axis().setHasLines(true);
        axisY.setMaxLabelChars(5);
        axisY.setName("商品销量");
        axisY.setTextColor(Color.BLACK);
        axisY.setHasLines(true);

        columnDataBottom.setAxisXBottom(axisX);
        columnDataBottom.setAxisYLeft(axisY);

        chart_bottom.setColumnChartData(columnDataBottom);
        chart_bottom.setOnValueTouchListener(new ValueTouchListener());
        // Values can be selected by touch. The horizontal zoom type only matters once zoom is
        // enabled, and initData turns zoom off.
        chart_bottom.setValueSelectionEnabled(true);
        chart_bottom.setZoomType(ZoomType.HORIZONTAL);


    }

    /**
     * Same construction as dataInitBottom, applied to the top chart with the X_DATA labels and the
     * amount values in BAR_DATA.
     */
    private void dataInit() {
        int numSubcolumns = 1;
        int numColumns = X_DATA.size();
        List<AxisValue> axisValues = new ArrayList<>();
        List<Column> columns = new ArrayList<>();
        for (int i = 0; i < numColumns; ++i) {
            List<SubcolumnValue> values = new ArrayList<>();
            for (int j = 0; j < numSubcolumns; ++j) {
                values.add(new SubcolumnValue(BAR_DATA.get(i).floatValue(), ChartUtils.pickColor()));
            }

            axisValues.add(new AxisValue(i).setLabel(X_DATA.get(i)));

            columns.add(new Column(values).setHasLabelsOnlyForSelected(false).setHasLabels(true));
        }

        columnData = new ColumnChartData(columns);

        Axis axisX = new Axis();

        axisX.setName("商品");

        axisX.setValues(axisValues);
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        axisX.setTextColor(Color.BLACK);
        axisX.setTextSize(14);
        axisX.setHasLines(true);
        axisX.setHasSeparationLine(true);
        axisX.setMaxLabelChars(5);

        Axis axisY = new Axis().setHasLines(true);
        axisY.setMaxLabelChars(5);
        axisY.setName("订单金额");
        axisY.setTextColor(Color.BLACK);
        axisY.setHasLines(true);

        columnData.setAxisXBottom(axisX);
        columnData.setAxisYLeft(axisY);

        chart_top.setColumnChartData(columnData);
        chart_top.setOnValueTouchListener(new ValueTouchListener());
        chart_top.setValueSelectionEnabled(true);
        chart_top.setZoomType(ZoomType.HORIZONTAL);

    }

    /**
     * Sets up everything the first request and the taps depend on: the api object, the title from
     * the intent's "title" extra, the container visibility for changeModel, the four date tabs,
     * and the listeners on both the grid and the list.
     */
    private void initData() {
        goodsSalesApi = new GoodsSalesApi(this);

        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_chart);
        img_right.setVisibility(View.VISIBLE);

        if (changeModel.equals(0)) {
            findViewById(R.id.ll_data).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_chart).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ll_data).setVisibility(View.GONE);
            findViewById(R.id.ll_chart).setVisibility(View.VISIBLE);
        }

        // Zoom is switched off on both charts before dataInit and dataInitBottom set a zoom type.
        chart_top.setZoomEnabled(false);
        chart_bottom.setZoomEnabled(false);


        // The click handler below picks dates by position 0 to 3 in this order, so reordering
        // these tabs changes which range each one loads.
        tabs.add(new Tab("今日", "0"));
        tabs.add(new Tab("昨日", "1"));
        tabs.add(new Tab("本周", "7"));
        tabs.add(new Tab("本月", "30"));
        // The starting range uses the same calls as position 0.
        begindate = DateUtils.getCurrDateStr();
        enddate = DateUtils.getCurrDateStr();

        tabAdapter = new TabAdapter(this, tabs);
        gv_date.setAdapter(tabAdapter);
        gv_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                tabAdapter.setSelectedIndex(position);
                tabAdapter.notifyDataSetChanged();

                // Position 0 uses getCurrDateStr for both ends, 1 uses getDateAddDays(-1) for
                // both, 2 the week start and end, and 3 the month start and end. Any other
                // position keeps the previous range.
                if (position == 0) {
                    begindate = DateUtils.getCurrDateStr();
                    enddate = DateUtils.getCurrDateStr();
                } else if (position == 1) {
                    begindate = DateUtils.getDateAddDays(-1);
                    enddate = DateUtils.getDateAddDays(-1);
                } else if (position == 2) {
                    begindate = DateUtils.getWeekStartStr();
                    enddate = DateUtils.getWeekEndStr();
                } else if (position == 3) {
                    begindate = DateUtils.getMonthStartStr();
                    enddate = DateUtils.getMonthEndStr();
                }
                // flush must come before loadData so that the request asks for page 1 and the new
                // range's rows replace the old ones instead of being appended to them.
                flush();
                loadData();
            }
        });

        goodsSalesAdapter = new GoodsSalesAdapter(this, dataList);

        lv_data.setOnLoadListener(this);
        lv_data.setAdapter(goodsSalesAdapter);

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The last list position is skipped; every other position indexes dataList
                // directly.
                if (position != lv_data.getCount() - 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "销售明细");
                    // The row is passed as JSON text; the detail screen parses it back and reads
                    // specNo from it.
                    bundle.putString("spec", dataList.get(position).toString());
                    bundle.putString("begindate", begindate);
                    bundle.putString("enddate", enddate);
                    ActivityUtil.start_Activity(GoodsSalesActivity.this, GoodsSalesDetailActivity.class, bundle);
                }
            }
        });
    }

    /**
     * Handles replies with what = 1, the code loadData passes, by appending rows. Replies with
     * what = 10 show obj's text as a toast.
     */
    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String message = null;
                switch (msg.what) {
                    case 1:
                        // A null result returns at once, so the list's loading state is not
                        // cleared and super.handleMessage is skipped.
                        if (msg.obj != null) {
                            List<JSONObject> result = (List<JSONObject>) msg.obj;
                            lv_data.onLoadComplete();
                            lv_data.onRefreshComplete();
                            dataList.addAll(result);
                            if (dataList.size() > 0) {
                                lv_data.setResultSize(result.size(), dataList.size());
                                // The next page comes from the row count with a page size of 10:
                                // for example, 20 rows give page 20 / 10 + 1 = 3.
                                pageindex = dataList.size() / 10 + 1;
                                goodsSalesAdapter.notifyDataSetChanged();
                            } else {
                                lv_data.setResultSize(result.size(), dataList.size());
                            }

                            // The charts are rebuilt from all accumulated rows, not just from this
                            // page.
                            buildChart();

                        } else
                            return;
                        break;
                    case 10:
                        if (msg.obj != null)
                            message = msg.obj.toString();
                        ActivityUtil.showShortToast(GoodsSalesActivity.this, message);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Clears the four chart lists and refills them from dataList in row order: goodsName as the
     * label for both charts, amount for the top chart and quantity for the bottom. It then redraws
     * both charts.
     */
    private void buildChart() {
        X_DATA.clear();
        BAR_DATA.clear();


        BAR_DATA_BOTTOM.clear();
        X_DATA_BOTTOM.clear();
        for (JSONObject jsonObject : dataList) {
            X_DATA.add(jsonObject.getString("goodsName")); //产品名
            X_DATA_BOTTOM.add(jsonObject.getString("goodsName")); //产品名
            BAR_DATA.add(jsonObject.getDouble("amount")); //订单金额

            BAR_DATA_BOTTOM.add(jsonObject.getDouble("quantity")); //商品销量
        }
        dataInit();
        dataInitBottom();
    }

    /**
     * Requests page pageindex, 10 rows, for the current range; the reply comes back through
     * handler with what = 1.
     */
    private void loadData() {
        JSONObject params = new JSONObject();
        params.put("begindate", begindate);
        params.put("enddate", enddate);
        goodsSalesApi.list(params, 10, pageindex, handler, 1);
    }

    /**
     * Resets paging and empties dataList, notifying the adapter so the list clears at once; the
     * charts keep their old columns until the next result redraws them.
     */
    private void flush() {
        pageindex = 1;
        dataList.clear();
        goodsSalesAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the list when it wants more rows; it loads whichever page pageindex points to.
     */
    @Override
    public void onLoad() {
        loadData();
    }

    private class ValueTouchListener implements ColumnChartOnValueSelectListener {

        @Override
        public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {


        }

        @Override
        public void onValueDeselected() {

        }
    }
}
