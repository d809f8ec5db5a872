/*
 * Lists the sales rows for one buyer over the date range passed in by BuyerCountActivity, ten rows
 * per page. onCreate finds views, wires the list and back button, creates the Handler and requests
 * page one. Each reply under code 1 is appended to list and the next page number is recomputed,
 * while later pages are requested through onLoad. Code 10 shows an error toast and ends the list's
 * loading state.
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

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.statistics.BuyerCountDetailAdapter;
import com.quateto.seller.api.statistics.BuyerCountApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class BuyerCountDetailActivity extends BaseActivity implements AutoListView.OnLoadListener, View.OnClickListener {
	private Handler handler;
	/**
	 * Next page to request; recomputed from the row count after each reply.
	 */
	private int pageindex = 1;
	private List<JSONObject> list = new ArrayList<>();
	private AutoListView lv_data;
	private BuyerCountDetailAdapter buyerCountDetailAdapter;
	private BuyerCountApi buyerCountApi;
	private TextView tv_goods_name;
	private TextView tv_goods_unit;
	private TextView tv_goods_quantity;
	private TextView tv_goods_price;
	private TextView tv_order_time;
	private TextView txt_title;
	private ImageView img_back;
	/**
	 * Parsed from the "buyer" extra; loadData needs its buyerNo.
	 */
	private JSONObject buyer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_goods_sales_detail);
		initView();
		initListener();
		// The Handler must exist before loadData hands it to the API, and initView must already
		// have run, since loadData reads buyer.
		initHandle();
		loadData();
	}

	private void initView() {
		buyerCountApi = new BuyerCountApi(this);
		lv_data = (AutoListView) findViewById(R.id.lv_data);
		tv_goods_name = (TextView) findViewById(R.id.tv_goods_name);
		tv_goods_unit = (TextView) findViewById(R.id.tv_goods_unit);
		tv_goods_quantity = (TextView) findViewById(R.id.tv_goods_quantity);
		tv_goods_price = (TextView) findViewById(R.id.tv_goods_price);
		tv_order_time = (TextView) findViewById(R.id.tv_order_time);
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText(this.getIntent()
				.getStringExtra("title"));
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		// The "buyer" extra holds a JSON object in text form; it is parsed once here and reused by
		// loadData for every page.
		buyer = JSONObject.parseObject(this.getIntent()
				.getStringExtra("buyer"));
	}

	@SuppressWarnings("unchecked")
	private void initListener() {
		buyerCountDetailAdapter = new BuyerCountDetailAdapter(this, list);
		lv_data.setOnLoadListener(this);
		lv_data.setAdapter(buyerCountDetailAdapter);
		lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (position == lv_data.getCount() - 1) {
					return;
				}
			}
		});

		img_back.setOnClickListener(this);
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						if (msg.obj != null) {
							List<JSONObject> result = (List<JSONObject>) msg.obj;
							lv_data.onLoadComplete();
							lv_data.onRefreshComplete();
							list.addAll(result);
							if (list.size() > 0) {
								lv_data.setResultSize(result.size(), list.size());
								// At ten rows per page, 30 rows give 30/10+1 = 4 as the next page.
								pageindex = list.size() / 10 + 1;
								buyerCountDetailAdapter.notifyDataSetChanged();
							} else {
								lv_data.setResultSize(result.size(), list.size());
							}
						}
						break;
					case 10: {
						String errorMsg = null;
						if (msg.obj != null) {
							errorMsg = msg.obj.toString();
						}
						ActivityUtil.showShortToast(BuyerCountDetailActivity.this, errorMsg);
						// Both loading states are cleared on failure too, as in the success
						// branch.
						lv_data.onLoadComplete();
						lv_data.onRefreshComplete();
					}
					break;
					default:
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				ActivityUtil.finish(this);
				break;
			default:
				break;
		}
	}

	private void loadData() {
		JSONObject params = new JSONObject();
		// Filters by the chosen buyer and by the begindate and enddate extras from the list
		// screen, which are read from the Intent on every call.
		params.put("buyerNo", buyer.getString("buyerNo"));
		params.put("begindate", this.getIntent()
				.getStringExtra("begindate"));
		params.put("enddate", this.getIntent()
				.getStringExtra("enddate"));
		buyerCountApi.detailList(params, 10, pageindex, handler, 1);
	}

	@Override
	public void onLoad() {
		loadData();
	}
}
