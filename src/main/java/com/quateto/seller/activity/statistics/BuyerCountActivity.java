/*
 * Shows per-buyer sales statistics for a chosen date range, either as a paged list or as two
 * column charts of order and refund amounts. onCreate binds views, wires widgets and creates the
 * Handler, then sends two BuyerCountApi queries: ten-row pages for the list and one unbounded page
 * for the charts. Replies reach the Handler by message code, which appends list rows or refills
 * the chart series and redraws. Picking a date tab resets paging and reruns both queries, and the
 * right image button toggles the views, tracked in changeModel.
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
import com.quateto.seller.adapter.statistics.BuyerCountAdapter;
import com.quateto.seller.api.statistics.BuyerCountApi;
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

public class BuyerCountActivity extends BaseActivity implements AutoListView.OnLoadListener {
	@Bind(R.id.lv_data)
	AutoListView lv_data;
	@Bind(R.id.img_right)
	ImageView img_right;
	@Bind(R.id.chart_bottom)
	ColumnChartView chart_bottom;
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.gv_date)
	GridView gv_date;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.chart_top)
	ColumnChartView chart_top;
	private TabAdapter tabAdapter;
	ColumnChartData columnData;
	ColumnChartData columnDataBottom;
	private List<Tab> tabs = new ArrayList<Tab>();
	private List<JSONObject> buyerCountList = new ArrayList<>();
	/**
	 * Accumulates chart replies; the handler checks only its size, while the series themselves are
	 * filled from the latest reply alone.
	 */
	private List<JSONObject> buyerCountChartsList = new ArrayList<>();
	private BuyerCountAdapter buyerCountAdapter;

	private Handler handler;
	private BuyerCountApi buyerCountApi;

	private String begindate;
	private String enddate;

	/**
	 * Next list page to request; flush sets it to 1 and each list reply recomputes it from the row
	 * count.
	 */
	private int pageindex = 1;
	/**
	 * 0 shows the list, 1 shows both charts.
	 */
	private Integer changeModel = 0;

	/**
	 * X_DATA holds buyer names and BAR_DATA the matching order amounts at the same index; the
	 * handler refills them together, so dataInit can index both with one counter.
	 */
	private List<String> X_DATA = new ArrayList<>();
	private List<Double> BAR_DATA = new ArrayList<>();

	private List<String> X_DATA_BOTTOM = new ArrayList<>();
	private List<Double> BAR_DATA_BOTTOM = new ArrayList<>();

	/**
	 * Message code for chart replies, distinct from code 1 for list pages, so one Handler can
	 * route both kinds.
	 */
	private final int CHARTS_QUERY_LOAD = 100;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_buyer_count);
		ButterKnife.bind(this);
		initData();
		initHandle();
		// The Handler must exist before these calls pass it to the API as the reply target.
		loadData();
		loadDataCharts();

		// Draws both charts from whatever the series hold right now; the CHARTS_QUERY_LOAD branch
		// calls these again once a reply is handled.
		dataInit();
		dataInitBottom();
	}

	/**
	 * Builds one single-bar column per buyer from X_DATA_BOTTOM and BAR_DATA_BOTTOM, labels the x
	 * axis with buyer names, and sets a fresh ColumnChartData on chart_bottom. With empty series
	 * the chart gets no columns. Example: names [A, B] with refunds [3.0, 0.5] give two columns at
	 * x=0 and x=1, labelled A and B, each showing its value.
	 */
	private void dataInitBottom() {
		int numSubcolumns = 1;
		int numColumns = X_DATA_BOTTOM.size();

		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;
		for (int i = 0; i < numColumns; ++i) {
			values = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < numSubcolumns; ++j) {
				values.add(new SubcolumnValue(BAR_DATA_BOTTOM.get(i).floatValue(), ChartUtils.pickColor()));
			}
			axisValues.add(new AxisValue(i).setLabel(X_DATA_BOTTOM.get(i)));
			columns.add(new Column(values).setHasLabelsOnlyForSelected(false).setHasLabels(true));
		}
		columnDataBottom = new ColumnChartData(columns);

		// X 轴上的标签
		Axis axisX = new Axis();
		axisX.setName("客户");
		axisX.setValues(axisValues);
		axisX.setHasLines(true);
		//设置X Y字体颜色大小
		axisX.setHasSeparationLine(true);
		axisX.setTextColor(Color.BLACK);
		axisX.setTextSize(14);
		axisX.setHasLines(true);
		axisX.setHasSeparationLine(true);
		axisX.setMaxLabelChars(5);

		// Y 轴上的标签
		Axis axisY = new Axis().setHasLines(true);
		axisY.setMaxLabelChars(5);
		axisY.setName("退换单金额");//y轴标注
		axisY.setTextColor(Color.BLACK);
		axisY.setHasLines(true);

		// 设置 x y 轴上的标签
		columnDataBottom.setAxisXBottom(axisX);
		columnDataBottom.setAxisYLeft(axisY);

		chart_bottom.setColumnChartData(columnDataBottom);

		// Both listener methods are empty, so selecting a bar triggers no action in this class.
		chart_bottom.setOnValueTouchListener(new ValueTouchListener());
		chart_bottom.setValueSelectionEnabled(true);
		chart_bottom.setZoomType(ZoomType.HORIZONTAL);
	}

	private void dataInit() {
		int numSubcolumns = 1;
		int numColumns = X_DATA.size();

		List<AxisValue> axisValues = new ArrayList<AxisValue>();
		List<Column> columns = new ArrayList<Column>();
		List<SubcolumnValue> values;
		for (int i = 0; i < numColumns; ++i) {
			values = new ArrayList<SubcolumnValue>();
			for (int j = 0; j < numSubcolumns; ++j) {
				values.add(new SubcolumnValue(BAR_DATA.get(i).floatValue(), ChartUtils.pickColor()));
			}
			axisValues.add(new AxisValue(i).setLabel(X_DATA.get(i)));
			columns.add(new Column(values).setHasLabelsOnlyForSelected(false).setHasLabels(true));
		}
		columnData = new ColumnChartData(columns);

		// X 轴上的标签
		Axis axisX = new Axis();
		axisX.setName("客户");
		axisX.setValues(axisValues);
		axisX.setHasLines(true);
		//设置X Y字体颜色大小
		axisX.setHasSeparationLine(true);
		axisX.setTextColor(Color.BLACK);
		axisX.setTextSize(14);
		axisX.setHasLines(true);
		axisX.setHasSeparationLine(true);
		axisX.setMaxLabelChars(5);

		// Y 轴上的标签
		Axis axisY = new Axis().setHasLines(true);
		axisY.setMaxLabelChars(5);
		axisY.setName("订单金额");//y轴标注
		axisY.setTextColor(Color.BLACK);
		axisY.setHasLines(true);

		// 设置 x y 轴上的标签
		columnData.setAxisXBottom(axisX);
		columnData.setAxisYLeft(axisY);

		chart_top.setColumnChartData(columnData);

		chart_top.setOnValueTouchListener(new ValueTouchListener());
		chart_top.setValueSelectionEnabled(true);

		chart_top.setZoomType(ZoomType.HORIZONTAL);
	}

	private class ValueTouchListener implements ColumnChartOnValueSelectListener {

		@Override
		public void onValueSelected(int columnIndex, int subcolumnIndex, SubcolumnValue value) {
		}

		@Override
		public void onValueDeselected() {
		}
	}

	/**
	 * Creates the API client, fills the header, applies the visibility for the current
	 * changeModel, and wires the date tabs and the list. begindate and enddate both start as
	 * today, matching the first tab.
	 */
	private void initData() {
		buyerCountApi = new BuyerCountApi(this);
		txt_title.setText(this.getIntent()
				.getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		img_right.setImageResource(R.drawable.icon_chart);
		img_right.setVisibility(View.VISIBLE);
		if (changeModel.equals(0)) {
			lv_data.setVisibility(View.VISIBLE);
			chart_top.setVisibility(View.GONE);
			chart_bottom.setVisibility(View.GONE);
		} else {
			lv_data.setVisibility(View.GONE);
			chart_top.setVisibility(View.VISIBLE);
			chart_bottom.setVisibility(View.VISIBLE);
		}
		chart_top.setZoomEnabled(false);
		chart_bottom.setZoomEnabled(false);
		// Tab values 0, 7, 30 and 90 match the day offsets used by the click handler below.
		tabs.add(new Tab("今天", "0"));
		tabs.add(new Tab("本周", "7"));
		tabs.add(new Tab("本月", "30"));
		tabs.add(new Tab("本季", "90"));
		begindate = DateUtils.getCurrDateStr();
		enddate = DateUtils.getCurrDateStr();
		tabAdapter = new TabAdapter(this, tabs);
		gv_date.setAdapter(tabAdapter);

		gv_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tabAdapter.setSelectedIndex(position);
				tabAdapter.notifyDataSetChanged();
				// Position picks the start of the range: 1 uses getDateAddDays(-7), 2 uses -30, 3
				// uses -90, and 0 uses today; the end is today in every case.
				if (position == 0) {
					begindate = DateUtils.getCurrDateStr();
					enddate = DateUtils.getCurrDateStr();
				} else if (position == 1) {
					begindate = DateUtils.getDateAddDays(-7);
					enddate = DateUtils.getCurrDateStr();
				} else if (position == 2) {
					begindate = DateUtils.getDateAddDays(-30);
					enddate = DateUtils.getCurrDateStr();
				} else if (position == 3) {
					begindate = DateUtils.getDateAddDays(-90);
					enddate = DateUtils.getCurrDateStr();
				}
				// flush resets pageindex to 1 before both queries, so the list restarts at page
				// one and the chart query also sends page 1.
				flush();
				loadData();
				loadDataCharts();
			}
		});
		buyerCountAdapter = new BuyerCountAdapter(this, buyerCountList);
		lv_data.setAdapter(buyerCountAdapter);
		lv_data.setOnLoadListener(this);

		lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position != lv_data.getCount() - 1) {
					Bundle bundle = new Bundle();
					bundle.putString("title", "销售明细");
					// The buyer row is passed as JSON text; the detail screen parses it back and
					// reads buyerNo from it, together with the current date range.
					bundle.putString("buyer", buyerCountList.get(position)
							.toString());
					bundle.putString("begindate", begindate);
					bundle.putString("enddate", enddate);
					ActivityUtil.start_Activity(BuyerCountActivity.this, BuyerCountDetailActivity.class, bundle);
				}
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		// Created on the UI thread in onCreate, so replies run there and can touch views directly.
		// Code 1 is a list page, CHARTS_QUERY_LOAD a chart reply, and 10 carries text shown as a
		// toast.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						if (msg.obj != null) {
							List<JSONObject> result = (List<JSONObject>) msg.obj;
							lv_data.onLoadComplete();
							lv_data.onRefreshComplete();
							buyerCountList.addAll(result);
							// The next page is derived from the total row count at ten rows per
							// page: 20 rows give 20/10+1 = 3, so the next onLoad asks for page 3.
							if (buyerCountList.size() > 0) {
								lv_data.setResultSize(result.size(), buyerCountList.size());
								pageindex = buyerCountList.size() / 10 + 1;
								buyerCountAdapter.notifyDataSetChanged();
							} else {
								lv_data.setResultSize(result.size(), buyerCountList.size());
							}
						}
						break;
					case CHARTS_QUERY_LOAD:
						if (msg.obj != null) {
							List<JSONObject> result = (List<JSONObject>) msg.obj;
							buyerCountChartsList.addAll(result);
							// All four series are cleared and refilled from this reply only, one
							// entry per row in each, which keeps indices aligned for dataInit.
							if (buyerCountChartsList.size() > 0) {
								X_DATA.clear();
								BAR_DATA.clear();
								BAR_DATA_BOTTOM.clear();
								X_DATA_BOTTOM.clear();
								for (JSONObject jsonObject : result) {
									X_DATA.add(jsonObject.getString("buyerName"));
									X_DATA_BOTTOM.add(jsonObject.getString("buyerName"));
									BAR_DATA.add(jsonObject.getDouble("orderAmount"));
									BAR_DATA_BOTTOM.add(jsonObject.getDouble("refundAmount"));
								}
							} else {
								X_DATA.clear();
								BAR_DATA.clear();
								BAR_DATA_BOTTOM.clear();
								X_DATA_BOTTOM.clear();
							}
							// The redraw runs whether or not rows came back, so an empty reply
							// leaves both charts without columns.
							dataInit();
							dataInitBottom();
						}
						break;
					case 10: {
						String errorMsg = null;
						if (msg.obj != null) {
							errorMsg = msg.obj.toString();
						}
						ActivityUtil.showShortToast(BuyerCountActivity.this, errorMsg);
					}
					break;
					default:
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * Requests page pageindex of ten rows for the current range; the reply arrives under message
	 * code 1 and is appended.
	 */
	private void loadData() {
		JSONObject params = new JSONObject();
		params.put("begindate", begindate);
		params.put("enddate", enddate);
		buyerCountApi.list(params, 10, pageindex, handler, 1);
	}

	private void loadDataCharts() {
		JSONObject params = new JSONObject();
		params.put("begindate", begindate);
		params.put("enddate", enddate);
		// Integer.MAX_VALUE as the page size asks for every row of the range in one reply,
		// answered under CHARTS_QUERY_LOAD.
		buyerCountApi.list(params, Integer.MAX_VALUE, pageindex, handler, CHARTS_QUERY_LOAD);
	}

	@OnClick({ R.id.img_back, R.id.img_right })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_right:
				if (changeModel.equals(0)) {
					changeModel = 1;
					lv_data.setVisibility(View.GONE);
					chart_top.setVisibility(View.VISIBLE);
					chart_bottom.setVisibility(View.VISIBLE);
					img_right.setImageResource(R.drawable.icon_list);
				} else {
					changeModel = 0;
					lv_data.setVisibility(View.VISIBLE);
					chart_top.setVisibility(View.GONE);
					chart_bottom.setVisibility(View.GONE);
					img_right.setImageResource(R.drawable.icon_chart);
				}
				break;
			case R.id.img_back:
				ActivityUtil.finish(this);
				break;
			default:
				break;
		}
	}

	@Override
	public void onLoad() {
		loadData();
	}

	/**
	 * Must run before loadData on a range change; otherwise rows of the new range would be
	 * appended after the old ones and paging would continue from the old count.
	 */
	private void flush() {
		pageindex = 1;
		buyerCountList.clear();
		buyerCountAdapter.notifyDataSetChanged();
	}
}
