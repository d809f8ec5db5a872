/*
 * Paged order list filtered by status tab, order-number search and extra filters. The tab row is
 * an "all" entry plus one tab per OrderStatus, each carrying its status code as a string. loadData
 * always sends the current tab value, page size 10, the current page, and params with order_no
 * taken from the search box. A tab change, a search, a filter result, a new order, a detail
 * result, a successful delete or a login event each call flush and then loadData, which restarts
 * at page 1 with an empty list. One Handler receives the replies: 1 appends a page, 2 reports a
 * delete, 10 shows an error; any reply closes the progress dialog.
 */
package com.quateto.seller.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.adapter.common.TabAdapter;
import com.quateto.seller.adapter.order.OrderAdapter;
import com.quateto.seller.api.order.OrderApi;
import com.quateto.seller.event.LoginEvent;
import com.quateto.seller.event.RefreshHomeDataEvent;
import com.quateto.seller.model.common.Tab;
import com.quateto.seller.model.constants.OrderStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DensityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.TitleMenu.ActionItem;
import com.quateto.seller.view.dialog.TitleMenu.TitlePopup;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 订单列表：按状态页签、订单号搜索、筛选条件查询，可代客下单
 */
public class OrderActivity extends BaseActivity implements AutoListView.OnLoadListener, View.OnClickListener {

	private GridView gv_order_status;
	private AutoListView autoListView;
	private TextView txt_title;
	private ImageView img_back;
	private ImageView img_right;
	private EditText txt_search;

	private Handler handler;
	private int pageindex = 1;

	private TabAdapter tabAdapter;
	private OrderAdapter orderAdapter;

	private List<Tab> tabs = new ArrayList<Tab>();
	private List<JSONObject> orders = new ArrayList<JSONObject>();

	private OrderApi orderApi;
	/**
	 * Index into tabs; 0 is the "all" tab.
	 */
	private int selectedIndex = 0;
	/** 筛选条件：begindate、enddate、order_no、buyer_no */
	private JSONObject params = new JSONObject();

	private TitlePopup titlePopup;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_order);
		initView();
		// Registered before the first load so a LoginEvent can trigger a reload.
		EventBus.getDefault().register(this);
		initData();
		initHandle();
		loadData();
		// canOrder is read once when the menu is built, so a later change does not alter this
		// screen's menu.
		initPopWindow();
	}

	private void initView() {
		gv_order_status = (GridView) findViewById(R.id.gv_order_status);
		autoListView = (AutoListView) findViewById(R.id.lv_data);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_back = (ImageView) findViewById(R.id.img_back);
		img_right = (ImageView) findViewById(R.id.img_right);
		txt_search = (EditText) findViewById(R.id.txt_search);
		img_back.setOnClickListener(this);
		img_right.setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
	}

	private void initData() {
		// Created here because delete shows it and the handler dismisses it.
		progress = new ProgressDialog(this);
		orderApi = new OrderApi(this);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		img_right.setVisibility(View.VISIBLE);
		img_right.setImageResource(R.drawable.icon_screen);
		findViewById(R.id.layout_search).setVisibility(View.VISIBLE);
		findViewById(R.id.ll_order_status).setVisibility(View.VISIBLE);

		// 页签：全部 + 每个订单状态；启动时带了 orderStatus 则选中对应页签
		int orderStatus = getIntent().getIntExtra("orderStatus", -1);
		// The "all" tab sends "0" as its status value.
		tabs.add(new Tab("全部", "0"));
		for (OrderStatus status : OrderStatus.values()) {
			// The label is the enum constant name and the value is its code. The status at ordinal
			// 2 becomes tab index 3, because "all" comes first.
			tabs.add(new Tab(status.name(), status.getCode() + ""));
			if (status.getCode() == orderStatus) {
				// tabs.size()-1 is the index of the tab just added.
				selectedIndex = tabs.size() - 1;
			}
		}
		// Runs after the tabs are filled because the grid width depends on their count.
		setGridView();
		tabAdapter = new TabAdapter(this, tabs);
		tabAdapter.setSelectedIndex(selectedIndex);
		gv_order_status.setAdapter(tabAdapter);
		gv_order_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tabAdapter.setSelectedIndex(position);
				tabAdapter.notifyDataSetChanged();
				selectedIndex = position;
				// Clears the list and resets the page first, so the new status starts at page 1.
				flush();
				loadData();
			}
		});

		orderAdapter = new OrderAdapter(this, orders);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(orderAdapter);
		autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 最后一行是列表底部
				if (position == autoListView.getCount() - 1) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("title", "订单详情");
				bundle.putString("orderNo", orders.get(position).getString("order_no"));
				// Request code 35; its result reloads the list and notifies the home screen.
				ActivityUtil.start_ActivityForResult(OrderActivity.this, OrderDetailActivity.class, 35, bundle);
			}
		});
	}

	/** 页签一行排开，每项 70dp */
	private void setGridView() {
		int size = tabs.size();
		int length = 70;
		// Each column is 70dp plus 4dp of room, so 6 tabs make the grid 6 × dip2px(74) pixels
		// wide.
		int gridviewWidth = size * DensityUtil.dip2px(this, length + 4);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		gv_order_status.setLayoutParams(params);
		gv_order_status.setColumnWidth(DensityUtil.dip2px(this, length));
		gv_order_status.setHorizontalSpacing(5);
		gv_order_status.setStretchMode(GridView.NO_STRETCH);
		// One column per tab keeps every tab on a single row.
		gv_order_status.setNumColumns(size);
	}

	/** 右上角菜单：代客下单（有下单权限时）、筛选 */
	private void initPopWindow() {
		titlePopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		if (UserApplication.context().isCanOrder()) {
			titlePopup.addAction(new ActionItem(this, R.string.replace_order, R.drawable.icon_menu_add));
		}
		titlePopup.addAction(new ActionItem(this, R.string.screen, R.drawable.icon_screen));
		titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
			@Override
			public void onItemClick(ActionItem item, int position) {
				Bundle bundle = new Bundle();
				// The choice is made by title, not position, because the order item is missing
				// when canOrder is false. Any title other than the filter one means placing an
				// order.
				if (getString(R.string.screen).equals(item.mTitle.toString())) {
					bundle.putString("title", getString(R.string.screen));
					ActivityUtil.start_ActivityForResult(OrderActivity.this, OrderScreenActivity.class, 36, bundle);
				} else {
					bundle.putString("title", getString(R.string.replace_order));
					ActivityUtil.start_ActivityForResult(OrderActivity.this, OrderAddActivity.class, 34, bundle);
				}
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
			titlePopup.show(img_right);
			break;
		case R.id.btn_search:
			flush();
			loadData();
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				// Dismissed on every reply because delete shows the dialog. A list reply without
				// the dialog showing skips this.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				switch (msg.what) {
				case 1:
					if (msg.obj == null) {
						return;
					}
					List<JSONObject> result = (List<JSONObject>) msg.obj;
					autoListView.onLoadComplete();
					autoListView.onRefreshComplete();
					orders.addAll(result);
					autoListView.setResultSize(result.size(), orders.size());
					if (orders.size() > 0) {
						// 20 orders give 20/10+1 = 3 as the next page.
						pageindex = orders.size() / 10 + 1;
						orderAdapter.notifyDataSetChanged();
					}
					break;
				case 2: // 删除成功
					ActivityUtil.showShortToast(OrderActivity.this, "删除成功");
					flush();
					loadData();
					break;
				case 10:
					String message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(OrderActivity.this, message);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private void loadData() {
		// The search box overwrites order_no on every load, which is why a filter result copies
		// its order_no into the box.
		params.put("order_no", txt_search.getText().toString().trim());
		// getTabValue is the status code string, "0" for the "all" tab.
		orderApi.list(tabs.get(selectedIndex).getTabValue(), 10, pageindex, params, handler, 1);
	}

	/**
	 * 删除订单，OrderAdapter 确认后调用
	 * @param orderNo 订单号
	 */
	public void delete(String orderNo) {
		progress.show();
		// Reply 2 shows a toast and reloads from page 1.
		orderApi.delete(orderNo, handler, 2);
	}

	@Override
	public void onLoad() {
		loadData();
	}

	/** 重置刷新 */
	private void flush() {
		// The page must be reset before the next loadData, or the list would continue from the old
		// page with an empty list.
		pageindex = 1;
		orders.clear();
		orderAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 34: // 代客下单
				flush();
				loadData();
				break;
			case 35: // 详情页处理了订单，首页的统计也要刷新
				flush();
				loadData();
				// Order changes affect the home statistics, so a RefreshHomeDataEvent is posted as
				// well.
				EventBus.getDefault().post(new RefreshHomeDataEvent());
				break;
			case 36: // 筛选条件
				// Replaces the whole params object with the filter screen's JSON.
				params = JSON.parseObject(data.getStringExtra("params"));
				txt_search.setText(params.getString("order_no"));
				flush();
				loadData();
				break;
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(LoginEvent event) {
		flush();
		// After a new login the list reloads from page 1.
		loadData();
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy, so BaseActivity's isRegistered check then skips its
		// own unregister.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
