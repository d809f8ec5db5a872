/*
 * Lists the sale details behind one row of the order-count screen, ten at a time. The "order"
 * extra holds that row's JSON. loadData sends its createTime, page size 10 and the current
 * pageindex to OrderCountApi.detailList, and the Handler appends each reply, updates the list
 * footer and works out the next page. The AutoListView load callback calls loadData again to get
 * the following page.
 */
package com.quateto.seller.activity.statistics;

import android.annotation.SuppressLint;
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
import com.quateto.seller.adapter.statistics.OrderCountDetailAdapter;
import com.quateto.seller.api.statistics.OrderCountApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class OrderCountDetailActivity extends BaseActivity implements
		 View.OnClickListener,AutoListView.OnLoadListener {

	// 控件
	private ImageView img_back;
	private AutoListView lv_data;
	private TextView txt_title;

	private Handler handler;
	private OrderCountDetailAdapter orderCountDetailAdapter;
	private OrderCountApi orderCountApi;
	
	// 数据
	private List<JSONObject> orderCountList =new ArrayList<JSONObject>();
	/**
	 * Parsed once in initView from the "order" extra; only its createTime is read.
	 */
	private JSONObject order;
	/**
	 * The 1-based page to request next, recomputed from the row count after each non-empty reply.
	 */
	private int pageindex = 1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_goods_sales_detail);
		// initView must run before initListener, which uses lv_data and img_back; initHandle must
		// run before loadData, which passes handler.
		initView();
		initListener();
		initHandle();
		loadData();
	}


	/**
	 * 注册控件
	 */
	private void initView() {
		orderCountApi = new OrderCountApi(this);
		lv_data=(AutoListView) findViewById(R.id.lv_data);
		
		txt_title=(TextView) findViewById(R.id.txt_title);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);


		order =JSON.parseObject(getIntent().getStringExtra("order"));
	}

	private void initListener() {
		orderCountDetailAdapter = new OrderCountDetailAdapter(this, orderCountList);
		lv_data.setAdapter(orderCountDetailAdapter);
		lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (position == (lv_data.getCount() - 1)) {
					
				}	
			}
		});


		img_back.setOnClickListener(this);
		lv_data.setOnLoadListener(this);
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				String error;
				List<JSONObject> result;
				switch (msg.what) {
				case 1:
					if (msg.obj != null) {
						// Replies are appended, so the list holds every page loaded so far.
						result = (List<JSONObject>) msg.obj;
						lv_data.onLoadComplete();
						lv_data.onRefreshComplete();
						orderCountList.addAll(result);

						if (orderCountList.size() > 0) {
							lv_data.setResultSize(result.size(),orderCountList.size());
							// The next page follows from the rows held: 10 rows gives page 2, and
							// 25 rows gives 25 / 10 + 1 = 3, which matches page size 10 when
							// earlier pages came back full.
							pageindex = orderCountList.size() / 10 + 1;
							orderCountDetailAdapter.notifyDataSetChanged();
						} else {
							lv_data.setResultSize(result.size(),orderCountList.size());
						}
						break;
					}
					// A code-1 message with no payload returns before super.handleMessage.
					return;
				case 10:
					error = null;
					if (msg.obj != null) {
						error = msg.obj.toString();
					}
					ActivityUtil.showShortToast(OrderCountDetailActivity.this, error);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	// 加载数据
	private void loadData() {
		// createTime selects the day whose details are listed, and 10 is the page size that the
		// pageindex formula assumes.
		orderCountApi.detailList(order.getString("createTime"), 10, pageindex, handler, 1);
	}


	@Override
	public void onLoad() {
		loadData();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		}
	}
}
