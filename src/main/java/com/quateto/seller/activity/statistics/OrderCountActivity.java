/*
 * Shows seller order statistics for a chosen date range, either as a list or as a line chart.
 * onCreate binds the views. initData then sets up the range tabs, adapters and listeners,
 * initHandle creates the Handler that receives replies, and loadData asks OrderCountApi for the
 * current range using that Handler and code 1. Each reply is appended to orderCountList for the
 * list and copied into the chart series, and then dataInit rebuilds the chart. Picking a tab
 * resets the dates, empties the rows through flush and requests again; the right-hand icon
 * switches between the list and the chart.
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
import com.quateto.seller.adapter.statistics.OrderCountAdapter;
import com.quateto.seller.api.statistics.OrderCountApi;
import com.quateto.seller.model.common.Tab;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

import lecho.lib.hellocharts.listener.LineChartOnValueSelectListener;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.view.LineChartView;

public class OrderCountActivity extends BaseActivity implements
		AutoListView.OnLoadListener {
	/**
	 * These fields are filled by ButterKnife.bind in onCreate through
	 * OrderCountActivity$$ViewBinder, and they are null before that call.
	 */
	@Bind(R.id.gv_date)
	GridView gv_date;
	@Bind(R.id.chart_bottom)
	LineChartView chart_bottom;
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.lv_data)
	AutoListView lv_data;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.img_right)
	ImageView img_right;

	
	
	private TabAdapter tabAdapter;
	private Handler handler;
	private OrderCountAdapter orderCountAdapter;
	private OrderCountApi orderCountApi;
	// 数据
	private List<Tab> tabs = new ArrayList<Tab>();
	/**
	 * Rows shared by the list adapter and the detail launcher; replies are appended here, and only
	 * flush empties it.
	 */
	private List<JSONObject> orderCountList = new ArrayList<JSONObject>();
	
	/**
	 * 1 while the list is shown and 0 while the chart is shown; initData turns the starting 0 into
	 * 1, so the screen opens on the list.
	 */
	private Integer changeModel=0;
	/**
	 * Date strings sent as begindate and enddate; both start as the current date, the same values
	 * tab 0 sets.
	 */
	private String begindate,enddate;
	//底部统计图数据
	private List<String> X_DATA = new ArrayList<String>();
	/**
	 * Filled from each reply's orderAmount values and drawn as the second chart line.
	 */
	private List<Double> BAR_DATA = new ArrayList<Double>();

	/**
	 * The reply's createTime strings, used as x-axis labels and matched by index with the point
	 * lists.
	 */
	private List<String> X_DATA_BOTTOM = new ArrayList<String>();
	/**
	 * The reply's returnAmount values, drawn as the first chart line.
	 */
	private List<Double> BAR_DATA_BOTTOM = new ArrayList<Double>();
	
	/**
	 * Rebuilt on every dataInit call and handed to chart_bottom.
	 */
	LineChartData lineDataBottom;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The layout must be set before ButterKnife.bind, or the required views cannot be found.
		setContentView(R.layout.layout_order_count);
		ButterKnife.bind(this);
		initData();
		// The Handler must exist before loadData runs, because the request is given the handler
		// field.
		initHandle();
		loadData();
		
		// Builds the chart from the series lists as they stand; the reply handler calls dataInit
		// again once data has been copied in.
		dataInit();
	}

	/**
	 * 图表数据初始化
	 */
	private void dataInit() {
		// Each call makes fresh lists, so points from an earlier reply are not kept.
		mPointValues = new ArrayList<PointValue>();
		mAxisXValues = new ArrayList<AxisValue>();
		mPointValues_ = new ArrayList<PointValue>();

		// Index i becomes the x position; for example, the third reply row sits at x = 2 with the
		// third createTime as its label.
		for (int i = 0; i < X_DATA_BOTTOM.size(); i++) {
			mAxisXValues.add(new AxisValue(i).setLabel(X_DATA_BOTTOM.get(i)));
		}
		
		for (int i = 0; i < BAR_DATA_BOTTOM.size(); i++) {
			mPointValues.add(new PointValue(i, BAR_DATA_BOTTOM.get(i).floatValue()));
		}
		
		for (int i = 0; i < BAR_DATA.size(); i++) {
			mPointValues_.add(new PointValue(i, BAR_DATA.get(i).floatValue()));
		}
		
		List<Line> lines = new ArrayList<Line>();
		// The first line plots returnAmount from BAR_DATA_BOTTOM, one point per reply row.
		Line line = new Line(mPointValues).setColor(Color
				.parseColor("#FFCD41"));
		line.setCubic(true);// 曲线是否平滑
		line.setShape(ValueShape.CIRCLE);// 折线图上每个数据点的形状
		line.setFilled(true);// 是否填充曲线的面积
		line.setHasLabels(true);// 曲线的数据坐标是否加上备注
		line.setHasLabelsOnlyForSelected(false); // 点击的时候显示数值
		line.setHasLines(true);
		lines.add(line);
		
		// The second line, in a separate color, plots orderAmount from BAR_DATA at the same x
		// indices.
		Line line_ = new Line(mPointValues_).setColor(Color
				.parseColor("#CDFF14"));
		line_.setCubic(true);// 曲线是否平滑
		line_.setShape(ValueShape.CIRCLE);// 折线图上每个数据点的形状
		line_.setFilled(true);// 是否填充曲线的面积
		line_.setHasLabels(true);// 曲线的数据坐标是否加上备注
		line_.setHasLabelsOnlyForSelected(false); // 点击的时候显示数值
		line_.setHasLines(true);
		lines.add(line_);
		
		// A new chart data object is made each time; both lines share the bottom axis of
		// createTime labels and the left y axis.
		lineDataBottom = new LineChartData();
		lineDataBottom.setLines(lines);

		// 坐标轴
		Axis axisX = new Axis(); // X轴
		axisX.setValues(mAxisXValues);
		axisX.setTextColor(Color.BLACK);// 字体的颜色
		axisX.setHasTiltedLabels(true);
		axisX.setHasLines(true);
		lineDataBottom.setAxisXBottom(axisX); // 底部的坐标值

		Axis axisY = new Axis(); // Y轴
		axisY.setHasLines(true);
		axisY.setTextColor(Color.BLACK);// 值的颜色
		lineDataBottom.setAxisYLeft(axisY);

		// This takes effect whether or not the chart is visible; the icon toggle only changes
		// visibility.
		chart_bottom.setLineChartData(lineDataBottom);
	}
	

	/**
	 * dataInit reassigns these lists, so the initial lists here are only seen before its first
	 * call.
	 */
	private List<PointValue> mPointValues = new ArrayList<PointValue>();
	private List<AxisValue> mAxisXValues = new ArrayList<AxisValue>();
	private List<PointValue> mPointValues_ = new ArrayList<PointValue>();

	
	/**
	 * 初始化数据
	 */
	private void initData() {
		orderCountApi = new OrderCountApi(this);
		// The title comes from the "title" extra of the starting intent.
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		img_right.setImageResource(R.drawable.icon_chart);
		img_right.setVisibility(View.VISIBLE);
		
		// changeModel is still 0 at this point, so this branch runs and the list is shown first.
		if(changeModel.equals(0)){
			changeModel=1;
			lv_data.setVisibility(View.VISIBLE);
			chart_bottom.setVisibility(View.GONE);
		}else{
			changeModel=0;
			lv_data.setVisibility(View.GONE);
			chart_bottom.setVisibility(View.VISIBLE);
		}
		// Zoom is off, so touch gestures do not rescale the chart.
		chart_bottom.setZoomEnabled(false);

		// Each tab has a label and a string value; the click handler below chooses the range by
		// position, not by that value.
		tabs.add(new Tab("今天", "0"));
		tabs.add(new Tab("近7天", "7"));
		tabs.add(new Tab("近30天", "30"));
		tabs.add(new Tab("近90天", "90"));

		begindate = DateUtils.getCurrDateStr();
		enddate = DateUtils.getCurrDateStr();
		
		tabAdapter = new TabAdapter(this, tabs);
		gv_date.setAdapter(tabAdapter);
		// Position 0 sets both dates to today; positions 1 to 3 pass -7, -30 or -90 to
		// DateUtils.getDateAddDays for begindate, and enddate stays the current date.
		gv_date.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 设置改变数据
				tabAdapter.setSelectedIndex(position);
				tabAdapter.notifyDataSetChanged();
				//刷新数据
				if(position==0){
					begindate = DateUtils.getCurrDateStr();
					enddate = DateUtils.getCurrDateStr();
				}else if(position==1){
					begindate = DateUtils.getDateAddDays(-7);
					enddate = DateUtils.getCurrDateStr();
				}else if(position==2){
					begindate = DateUtils.getDateAddDays(-30);
					enddate = DateUtils.getCurrDateStr();
				}else if(position==3){
					begindate = DateUtils.getDateAddDays(-90);
					enddate = DateUtils.getCurrDateStr();
				}
				// flush must run before loadData, or rows from the old range would stay in
				// orderCountList next to the new reply.
				flush();
				loadData();
			}

		});

		orderCountAdapter = new OrderCountAdapter(this, orderCountList);
		lv_data.setOnLoadListener(this);
		lv_data.setAdapter(orderCountAdapter);
		// Tapping a row opens OrderCountDetailActivity with the row's JSON text as "order"; that
		// screen parses it for createTime.
		lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The last position opens nothing; every other position is used as an index into
				// orderCountList.
				if(position!=lv_data.getCount()-1){
					Bundle bundle = new Bundle();
					bundle.putString("title", "销售明细");
					bundle.putString("order",orderCountList.get(position).toString());
					ActivityUtil.start_Activity(OrderCountActivity.this, OrderCountDetailActivity.class,bundle);
				}
			}
		});
	}


	@SuppressLint("HandlerLeak")
	private void initHandle() {
		// Messages are handled on the thread that runs onCreate. Code 1 carries a List of
		// JSONObject rows, and code 10 carries an error to show.
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// A code-1 message with no payload returns early, skipping the redraw and
					// super.handleMessage.
					if (msg.obj != null) {
						List<JSONObject> result = (List<JSONObject>) msg.obj;
						lv_data.onLoadComplete();
						lv_data.onRefreshComplete();
						// Rows are appended, so the list keeps growing until flush runs on the
						// next tab click.
						orderCountList.addAll(result);

						if (orderCountList.size() > 0) {
							// The whole range comes in one reply, so the footer offers no more rows.
							lv_data.setResultSize(1,orderCountList.size());
							orderCountAdapter.notifyDataSetChanged();
							
							// Unlike the list, the chart series are cleared and refilled from this
							// reply alone; for example, a reply of 5 rows gives 5 labels and 5
							// points per line.
							X_DATA.clear();
							BAR_DATA.clear();
							
							BAR_DATA_BOTTOM.clear();
							X_DATA_BOTTOM.clear();
							for(JSONObject jsonObject:result){
								X_DATA.add(jsonObject.getString("createTime"));
								X_DATA_BOTTOM.add(jsonObject.getString("createTime"));
								BAR_DATA.add(jsonObject.getDouble("orderAmount"));
								BAR_DATA_BOTTOM.add(jsonObject.getDouble("returnAmount"));
							}
						
						} else {
							// orderCountList is empty only when the reply was empty too, so both
							// sizes given to setResultSize are 0.
							X_DATA.clear();
							BAR_DATA.clear();
							BAR_DATA_BOTTOM.clear();
							X_DATA_BOTTOM.clear();
							lv_data.setResultSize(result.size(),orderCountList.size());
						}
						// Runs in both branches, so an empty reply draws a chart with no points.
						dataInit();
						break;
					}
					return;
				case 10:
					// With no payload, error stays null and is passed to the toast helper
					// unchanged.
					String error = null;
					if (msg.obj != null) {
						error = msg.obj.toString();
					}
					ActivityUtil.showShortToast(OrderCountActivity.this, error);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	// 加载数据
	private void loadData() {
		JSONObject params = new JSONObject();
		params.put("begindate", begindate);
		params.put("enddate", enddate);
		// The reply comes back through handler with code 1, which handleMessage treats as a list
		// of rows.
		orderCountApi.list(params, handler, 1);
	}

	@Override
	public void onLoad() {
		// A load from the AutoListView footer repeats the request for the same begindate and
		// enddate.
		loadData();
	}

	@OnClick({ R.id.img_back,R.id.img_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.img_right:
			// Flips changeModel and swaps which of the list and the chart is GONE; the icon
			// changes along with them.
			if(changeModel.equals(0)){
				changeModel=1;
				lv_data.setVisibility(View.VISIBLE);
				chart_bottom.setVisibility(View.GONE);
				img_right.setImageResource(R.drawable.icon_list);
			}else{
				changeModel=0;
				lv_data.setVisibility(View.GONE);
				chart_bottom.setVisibility(View.VISIBLE);
				img_right.setImageResource(R.drawable.icon_chart);
			}
			break;
		}
	}
	
	/**
	 * 图表点击事件
	 */
	@SuppressWarnings("unused")
	private class ValueTouchListener implements
			LineChartOnValueSelectListener {
		@Override
		public void onValueSelected(int lineIndex, int pointIndex, PointValue value) {
		}

		@Override
		public void onValueDeselected() {
		}
	}
	
	//刷新
		private void flush(){
			// Empties the rows and tells the adapter right away, so the list shows nothing while
			// the new range loads.
			orderCountList.clear();
			orderCountAdapter.notifyDataSetChanged();
		}

}
