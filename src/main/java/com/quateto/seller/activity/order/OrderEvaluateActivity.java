/*
 * Shows a paged list of customer evaluations and rebuilds it whenever the filter or a detail page
 * changes something. onCreate wires the views and builds the adapter over dataList, then creates
 * the handler, and only after that requests page 1, since the request is handed that handler. Each
 * reply on message 1 is appended to dataList and moves pageindex on, and scrolling to the end
 * calls onLoad for the next page. flush followed by loadData restarts from page 1; params holds
 * the current filter, is sent with every request and is passed to the filter screen so it can show
 * it.
 */
package com.quateto.seller.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.common.ScreenActivity;
import com.quateto.seller.adapter.order.OrderEvaluateAdapter;
import com.quateto.seller.api.order.OrderEvaluateApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 评价管理：客户评价列表，可按客户、日期、回复状态筛选
 */
public class OrderEvaluateActivity extends BaseActivity implements AutoListView.OnLoadListener, View.OnClickListener {

	private AutoListView autoListView;
	private TextView txt_title;
	private ImageView img_back;
	private ImageView img_right;

	private Handler handler;
	/**
	 * Page to request next: recomputed from the number of rows held after each reply, and reset to
	 * 1 by flush.
	 */
	private int pageindex = 1;

	private OrderEvaluateAdapter orderEvaluateAdapter;
	/**
	 * Shared with the adapter, so rows are changed here and then announced with
	 * notifyDataSetChanged.
	 */
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	private OrderEvaluateApi orderEvaluateApi;
	/** 筛选条件：begindate、enddate、reply_status、buyer_no（及 buyerName，供筛选页回显） */
	private JSONObject params = new JSONObject();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_autolist);
		initView();
		initData();
		initHandle();
		loadData();
	}

	private void initView() {
		autoListView = (AutoListView) findViewById(R.id.lv_data);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_back = (ImageView) findViewById(R.id.img_back);
		img_right = (ImageView) findViewById(R.id.img_right);
		img_back.setOnClickListener(this);
		img_right.setOnClickListener(this);
	}

	private void initData() {
		orderEvaluateApi = new OrderEvaluateApi(this);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		img_right.setVisibility(View.VISIBLE);
		img_right.setImageResource(R.drawable.icon_screen);
		findViewById(R.id.layout_search).setVisibility(View.GONE);

		orderEvaluateAdapter = new OrderEvaluateAdapter(this, dataList);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(orderEvaluateAdapter);
		autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 最后一行是列表底部
				if (position == autoListView.getCount() - 1) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("title", "评价详情");
				// The detail page gets the whole row as JSON, and request code 35 lets
				// onActivityResult reload the list when it returns RESULT_OK.
				bundle.putString("orderEvaluate", dataList.get(position).toJSONString());
				ActivityUtil.start_ActivityForResult(OrderEvaluateActivity.this, OrderEvaluateDetailActivity.class, 35, bundle);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.img_right:
			// 筛选页回显当前条件
			Bundle bundle = new Bundle();
			bundle.putString("title", getString(R.string.screen));
			bundle.putString("params", params.toJSONString());
			// Request code 36 brings the chosen filter back to onActivityResult.
			ActivityUtil.start_ActivityForResult(this, ScreenActivity.class, 36, bundle);
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				// Message 1 carries a page of rows; message 10 carries an error text shown as a
				// toast.
				switch (msg.what) {
				case 1:
					// A null page returns here, before the list's loading state is cleared and
					// before super.handleMessage runs.
					if (msg.obj == null) {
						return;
					}
					List<JSONObject> result = (List<JSONObject>) msg.obj;
					autoListView.onLoadComplete();
					autoListView.onRefreshComplete();
					dataList.addAll(result);
					autoListView.setResultSize(result.size(), dataList.size());
					if (dataList.size() > 0) {
						// The next page follows from the row count at 10 rows a page: 20 rows give
						// page 3, and 25 rows also give 3.
						pageindex = dataList.size() / 10 + 1;
						orderEvaluateAdapter.notifyDataSetChanged();
					}
					break;
				case 10:
					String message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(OrderEvaluateActivity.this, message);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private void loadData() {
		// The 10 here matches the divisor used for pageindex in the handler, and replies arrive on
		// handler as message 1.
		orderEvaluateApi.list(10, pageindex, params, handler, 1);
	}

	@Override
	public void onLoad() {
		// Called by the list when it needs more rows; it loads whatever page pageindex holds.
		loadData();
	}

	/** 重置刷新 */
	private void flush() {
		pageindex = 1;
		dataList.clear();
		// Clearing first means the following loadData appends page 1 to an empty list rather than
		// to old rows.
		orderEvaluateAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 35) { // 已回复
				flush();
				loadData();
			}
			if (requestCode == 36) { // 筛选条件
				// The filter screen returns the whole condition set, which replaces params before
				// the list is rebuilt under it.
				params = JSON.parseObject(data.getStringExtra("params"));
				flush();
				loadData();
			}
		}
	}
}
