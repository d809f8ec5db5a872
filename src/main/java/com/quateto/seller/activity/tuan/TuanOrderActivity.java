/*
 * Lists group-buy orders, optionally limited to the group-buy given by the tuanNo extra and
 * filtered by order status chosen from a popup. searchObj carries both conditions and is sent with
 * every page request; picking a popup item edits it, clears the list and reloads from page 1.
 * Replies on message 1 append to dataList and advance pageindex, and a RESULT_OK return from the
 * detail page with request code 35 also reloads from page 1. The popup is built after the first
 * load has started and is only used from the filter button.
 */
package com.quateto.seller.activity.tuan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.tuan.TuanOrderAdapter;
import com.quateto.seller.api.tuan.TuanOrderApi;
import com.quateto.seller.model.constants.TuanOrderStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.TitleMenu.ActionItem;
import com.quateto.seller.view.dialog.popup.TopPopup;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购订单：全部团购订单，或某个团购活动（tuanNo）的订单，可按订单状态筛选
 */
public class TuanOrderActivity extends BaseActivity implements AutoListView.OnLoadListener, View.OnClickListener {

	private AutoListView autoListView;
	private TextView txt_title;
	private ImageView img_back;
	private ImageView img_right;

	private TuanOrderApi tuanOrderApi;
	private TuanOrderAdapter tuanOrderAdapter;
	private TopPopup topPopup;

	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private Handler handler;
	private int pageindex = 1;
	/** 查询参数：orderStatus、tuanNo */
	private JSONObject searchObj = new JSONObject();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_autolist);
		initView();
		initData();
		initHandle();
		loadData();
		initPopWindow();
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
		tuanOrderApi = new TuanOrderApi(this);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		img_right.setVisibility(View.VISIBLE);
		img_right.setImageResource(R.drawable.icon_screen);
		findViewById(R.id.layout_search).setVisibility(View.GONE);
		// 从团购活动进入时只查该活动的订单
		searchObj.put("tuanNo", getIntent().getStringExtra("tuanNo"));

		tuanOrderAdapter = new TuanOrderAdapter(this, dataList);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(tuanOrderAdapter);
		autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 最后一行是列表底部
				if (position == autoListView.getCount() - 1) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("title", "团购订单详情");
				// The detail page receives only the order number; code 35 brings the reload in
				// onActivityResult.
				bundle.putString("orderNo", dataList.get(position).getString("order_no"));
				ActivityUtil.start_ActivityForResult(TuanOrderActivity.this, TuanOrderDetailActivity.class, 35, bundle);
			}
		});
	}

	/**
	 * 初始化 订单状态筛选PopWindow：全部 + 每个团购订单状态
	 */
	private void initPopWindow() {
		topPopup = new TopPopup(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// Popup positions line up with the filter: position 0 is "all", and position n is the nth
		// status constant.
		topPopup.addAction(new ActionItem(this, "全部"));
		for (TuanOrderStatus orderStatus : TuanOrderStatus.values()) {
			topPopup.addAction(new ActionItem(this, orderStatus.name()));
		}
		// Starts on "all", which matches searchObj having no orderStatus yet.
		topPopup.selectByIndex(0);
		topPopup.setItemOnClickListener(new TopPopup.OnItemOnClickListener() {
			@Override
			public void onItemClick(ActionItem item, int position) {
				// “全部”匹配不到状态，去掉状态条件
				TuanOrderStatus orderStatus = TuanOrderStatus.getByName(StringUtils.trimString(item.mTitle));
				if (orderStatus != null) {
					searchObj.put("orderStatus", orderStatus.getCode());
				} else {
					searchObj.remove("orderStatus");
				}
				// The highlight follows the clicked position before the list is rebuilt.
				topPopup.selectByIndex(position);
				flush();
				loadData();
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
			// Anchored to the title bar layout.
			topPopup.show(findViewById(R.id.layout_bar));
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				// Message 1 is a page of rows and message 10 an error text for a toast; a null
				// page on 1 returns before the list's loading state is cleared.
				switch (msg.what) {
				case 1:
					if (msg.obj == null) {
						return;
					}
					List<JSONObject> result = (List<JSONObject>) msg.obj;
					autoListView.onLoadComplete();
					autoListView.onRefreshComplete();
					dataList.addAll(result);
					autoListView.setResultSize(result.size(), dataList.size());
					if (dataList.size() > 0) {
						// At 10 rows per page, holding 10 rows gives page 2 next; an empty result
						// leaves pageindex as it was.
						pageindex = dataList.size() / 10 + 1;
						tuanOrderAdapter.notifyDataSetChanged();
					}
					break;
				case 10:
					String message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(TuanOrderActivity.this, message);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private void loadData() {
		// searchObj is passed by reference each time, so popup changes apply to later page
		// requests too. The 10 matches the divisor in the handler.
		tuanOrderApi.list(10, pageindex, searchObj, handler, 1);
	}

	@Override
	public void onLoad() {
		loadData();
	}

	/** 重置刷新 */
	private void flush() {
		pageindex = 1;
		dataList.clear();
		// Emptying the shared list and notifying keeps the adapter from showing old-filter rows
		// while the new page loads.
		tuanOrderAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 详情页发货、取消、结算之后刷新
		if (resultCode == RESULT_OK && requestCode == 35) {
			flush();
			loadData();
		}
	}
}
