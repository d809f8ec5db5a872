/*
 * Lists order returns under an "all" tab plus one tab per return status, further narrowed by the
 * text in the search box. Each request sends the selected tab's value, the trimmed search text and
 * pageindex, and replies on message 1 append to dataList and move pageindex on. Changing tab,
 * searching, a RESULT_OK return from the detail page with code 35, or a LoginEvent each clear the
 * list and reload from page 1. The activity is registered on the default EventBus from onCreate
 * until onDestroy, and after a processed return it posts a RefreshHomeDataEvent.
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

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.common.TabAdapter;
import com.quateto.seller.adapter.order.OrderReturnAdapter;
import com.quateto.seller.api.order.OrderApi;
import com.quateto.seller.event.LoginEvent;
import com.quateto.seller.event.RefreshHomeDataEvent;
import com.quateto.seller.model.common.Tab;
import com.quateto.seller.model.constants.OrderReturnStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DensityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 退单列表：按退单状态页签、退单编号搜索
 */
public class OrderReturnActivity extends BaseActivity implements AutoListView.OnLoadListener, View.OnClickListener {

	private GridView gv_return_status;
	private AutoListView autoListView;
	private TextView txt_title;
	private ImageView img_back;
	private EditText txt_search;

	private Handler handler;
	private int pageindex = 1;

	private TabAdapter tabAdapter;
	private OrderReturnAdapter orderReturnAdapter;

	private List<Tab> tabs = new ArrayList<Tab>();
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	private OrderApi orderApi;
	/**
	 * Index into tabs, not a status code; 0 is the "all" tab.
	 */
	private int selectedIndex = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_order_return);
		initView();
		// Registered here and unregistered in onDestroy, so onLoginEvent reaches this instance
		// only while it exists.
		EventBus.getDefault().register(this);
		initData();
		initHandle();
		loadData();
	}

	private void initView() {
		gv_return_status = (GridView) findViewById(R.id.gv_return_status);
		autoListView = (AutoListView) findViewById(R.id.lv_data);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_back = (ImageView) findViewById(R.id.img_back);
		txt_search = (EditText) findViewById(R.id.txt_search);
		img_back.setOnClickListener(this);
		findViewById(R.id.btn_search).setOnClickListener(this);
	}

	private void initData() {
		orderApi = new OrderApi(this);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);

		// 页签：全部 + 每个退单状态；启动时带了 returnStatus 则选中对应页签
		int returnStatus = getIntent().getIntExtra("returnStatus", -1);
		// The "all" tab sends value 0; each status tab sends its code as text.
		tabs.add(new Tab("全部", "0"));
		for (OrderReturnStatus status : OrderReturnStatus.values()) {
			tabs.add(new Tab(status.name(), status.getCode() + ""));
			if (status.getCode() == returnStatus) {
				// The index is read after adding, so it is offset by one for the "all" tab: a
				// match on the first status selects tab 1. With no match, including the default
				// -1, tab 0 stays selected; if two statuses shared a code, the later one would
				// win.
				selectedIndex = tabs.size() - 1;
			}
		}
		// Must follow the tab loop because the grid width depends on the tab count.
		setGridView();
		tabAdapter = new TabAdapter(this, tabs);
		tabAdapter.setSelectedIndex(selectedIndex);
		gv_return_status.setAdapter(tabAdapter);
		gv_return_status.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				tabAdapter.setSelectedIndex(position);
				tabAdapter.notifyDataSetChanged();
				// Set before flush and loadData so that the request uses the new tab.
				selectedIndex = position;
				flush();
				loadData();
			}
		});

		orderReturnAdapter = new OrderReturnAdapter(this, dataList);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(orderReturnAdapter);
		autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 最后一行是列表底部
				if (position == autoListView.getCount() - 1) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("title", "退单详情");
				// Only the return number goes to the detail page; request code 35 triggers the
				// reload in onActivityResult.
				bundle.putString("returnNo", dataList.get(position).getString("return_no"));
				ActivityUtil.start_ActivityForResult(OrderReturnActivity.this, OrderReturnDetailActivity.class, 35, bundle);
			}
		});
	}

	/** 页签一行排开，每项 70dp */
	private void setGridView() {
		int size = tabs.size();
		int length = 70;
		// Each tab takes 70dp plus 4dp for the gap, so 5 tabs make the grid five times the pixel
		// width of 74dp; a fixed width with NO_STRETCH and one column per tab keeps all tabs on a
		// single row.
		int gridviewWidth = size * DensityUtil.dip2px(this, length + 4);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
		gv_return_status.setLayoutParams(params);
		gv_return_status.setColumnWidth(DensityUtil.dip2px(this, length));
		// This spacing is in raw pixels, not dp.
		gv_return_status.setHorizontalSpacing(5);
		gv_return_status.setStretchMode(GridView.NO_STRETCH);
		gv_return_status.setNumColumns(size);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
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
				// Message 1 is a page of rows; message 10 is an error text shown as a toast.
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
						// At 10 rows per page, 30 rows held makes the next request ask for page 4.
						pageindex = dataList.size() / 10 + 1;
						orderReturnAdapter.notifyDataSetChanged();
					}
					break;
				case 10:
					String message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(OrderReturnActivity.this, message);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private void loadData() {
		// The tab value and search text are read at call time, so paging through onLoad uses
		// whatever tab and text are current. The 10 must match the divisor in the handler.
		orderApi.return_list(tabs.get(selectedIndex).getTabValue(), txt_search.getText().toString().trim(), 10, pageindex, handler, 1);
	}

	@Override
	public void onLoad() {
		loadData();
	}

	/** 重置刷新 */
	private void flush() {
		pageindex = 1;
		dataList.clear();
		orderReturnAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 详情页审核、收货、结算等之后刷新，首页的统计也要刷新
		if (resultCode == RESULT_OK && requestCode == 35) {
			flush();
			loadData();
			EventBus.getDefault().post(new RefreshHomeDataEvent());
		}
	}

	@Override
	protected void onDestroy() {
		// Paired with the register call in onCreate; without it, the bus would keep this activity
		// reachable after it finishes.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(LoginEvent event) {
		flush();
		loadData();
	}
}
