/*
 * Shows a paged list of bills with three summary totals above it. onCreate binds the views and
 * builds adapters over orderVoucherList and statVals. It then creates the Handler and requests the
 * first page and the totals, passing that handler and a message code to OrderVoucherApi. Replies
 * with what 1 append a page and recompute pageindex from the list size; what 3 fills the totals;
 * what 10 toasts its text. AutoListView's onLoad callback asks for the next page, and tapping a
 * row opens the detail screen with that bill as JSON text.
 */
package com.quateto.seller.activity.finance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.finance.OrderVoucherAdapter;
import com.quateto.seller.adapter.index.HomeGridCountAdapter;
import com.quateto.seller.api.finance.OrderVoucherApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.seller.view.view.HomeGridView;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @FileName:
 *            com.quateto.seller.activity.finance.OrderVoucherActivity.java
 *
 * @Title: OrderVoucherActivity
 * @Package com.quateto.seller.activity.finance
 * @Description:账单列表
 */
public class OrderVoucherActivity extends BaseActivity implements
		AutoListView.OnLoadListener {

	private OrderVoucherApi orderVoucherApi;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.lv_data)
	AutoListView autoListView;

	private Handler handler;
	/**
	 * Given to orderVoucherAdapter at creation; the handler appends each page here and then
	 * notifies the adapter.
	 */
	private List<JSONObject> orderVoucherList = new ArrayList<>();
	/**
	 * 1-based page number sent with the next list request; recomputed from the list size after
	 * each page arrives.
	 */
	private int pageindex = 1;

	private OrderVoucherAdapter orderVoucherAdapter;

	@Bind(R.id.gridview_count)
	HomeGridView gridview_count;

	private HomeGridCountAdapter countAdapter;

	/**
	 * The three totals shown by countAdapter, in the order total payable, settled and remaining;
	 * the what 3 reply writes into this array in place rather than replacing it.
	 */
	private String[] statVals;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_order_voucher);
		ButterKnife.bind(this);

		// initHandle must run before loadData and loadCountData, since both pass the handler field
		// to the API.
		initData();
		initHandle();
		loadData();
		loadCountData();

	}

	private void initData() {
		orderVoucherApi = new OrderVoucherApi(this);
		orderVoucherAdapter = new OrderVoucherAdapter(this, orderVoucherList);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(orderVoucherAdapter);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);

		// Zeros are shown until the totals reply arrives.
		statVals = new String[] { "0", "0", "0" };
		countAdapter = new HomeGridCountAdapter(this, new String[] { "应结算总金额",
				"已结算金额", "剩余金额" }, statVals);
		gridview_count.setAdapter(countAdapter);

	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						// A null obj takes the return below, which also skips super.handleMessage.
						if (msg.obj != null) {
							@SuppressWarnings("unchecked")
							List<JSONObject> result = (List<JSONObject>) msg.obj;
							autoListView.onLoadComplete();
							autoListView.onRefreshComplete();
							orderVoucherList.addAll(result);
							if(orderVoucherList.size() > 0){
								autoListView.setResultSize(result.size(),orderVoucherList.size());
								// The page size of 10 matches loadData; after 23 rows the next
								// request asks for page 23 / 10 + 1 = 3.
								pageindex = (orderVoucherList.size() / 10) + 1;
								orderVoucherAdapter.notifyDataSetChanged();
							}else{
								autoListView.setResultSize(result.size(),orderVoucherList.size());
							}
							break;
						}
						return;
					case 3:
						JSONObject statJson = (JSONObject) msg.obj;
						statVals[0] = statJson.getString("voucherSumAmount");
						statVals[1] = statJson.getString("settleVoucherAmount");
						statVals[2] = statJson.getString("noSettleVoucherAmount");

						countAdapter.notifyDataSetChanged();
						break;
					case 10:
						String mesg=null;
						if(msg.obj!=null){
							mesg=msg.obj.toString();
						}
						ActivityUtil.showShortToast(OrderVoucherActivity.this,mesg);
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private void loadData() {
		// Requests 10 rows of page pageindex with an empty first argument; the handler receives
		// the result as what 1.
		orderVoucherApi.list("", 10, pageindex, handler, 1);
	}

	/**
	 * 加载统计数据.
	 *
	 */
	private void loadCountData() {
		orderVoucherApi.count(handler, 3);
	}

	/**
	 * 重置列表
	 *
	 */
	private void flush() {
		// Returns paging to the first page and empties the list, so the next loadData starts from
		// the beginning.
		pageindex = 1;
		orderVoucherList.clear();
		orderVoucherAdapter.notifyDataSetChanged();

	}

	@OnItemClick(R.id.lv_data)
	void onItemClick(int posiyion) {
		// A tap on the list view's last position is ignored and never indexes orderVoucherList.
		if(posiyion==autoListView.getCount()-1){
			return;
		}
		Bundle bundle = new Bundle();
		bundle.putString("title", "账单详情");
		// The bill travels as JSON text under "voucher", which OrderVoucherDetailActivity parses
		// back into an object.
		bundle.putString("voucher", orderVoucherList.get(posiyion).toJSONString());
		ActivityUtil.start_Activity(this, OrderVoucherDetailActivity.class, bundle);
	}

	@OnClick(R.id.img_back)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				ActivityUtil.finish(OrderVoucherActivity.this);
				break;
		}
	}


	@Override
	public void onLoad() {
		// Called by AutoListView when it wants more rows; pageindex already points at the next
		// page.
		loadData();
	}
}
