/*
 * Shows a paged list of delivery orders that can be filtered by status tab and by order date, and
 * uses the "type" extra to pick between the company adapter and API call and the default ones.
 * onCreate binds the views, builds the tabs and adapters, creates the Handler and then sends the
 * first request. Every request passes the shared params object and the handler to
 * OrderDeliveryApi; replies come back as message codes 1 (a page of rows), 3 (confirmation done)
 * or 10 (a toast text). Each filter change calls flush before loadData, so paging restarts at 1 on
 * an emptied list.
 */
package com.quateto.seller.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.adapter.common.TabAdapter;
import com.quateto.seller.adapter.order.OrderDelivery4CompanyAdapter;
import com.quateto.seller.adapter.order.OrderDeliveryAdapter;
import com.quateto.seller.api.order.OrderDeliveryApi;
import com.quateto.seller.model.common.Tab;
import com.quateto.seller.model.constants.DeliveryStatusCon;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DensityUtil;
import com.quateto.seller.view.dialog.DateSectionDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送单列表界面
 */
public class OrderDeliveryActivity extends BaseActivity implements AutoListView.OnLoadListener {

	@Bind(R.id.gv_order_status) GridView gv_order_status;
	@Bind(R.id.lv_data) AutoListView autoListView;// listview布局
	@Bind(R.id.txt_title) TextView txt_title;
	@Bind(R.id.img_back) ImageView img_back;
	@Bind(R.id.img_right) ImageView img_right;
	@Bind(R.id.txt_right) TextView txt_right;

	/**
	 * Created in initHandle and passed to every API call, so it must exist before the first
	 * loadData.
	 */
	private Handler handler;
	/**
	 * One-based page to request next; it is recomputed from the row count after each page arrives.
	 */
	private int pageindex = 1;

	private TabAdapter tabAdapter;
	private BaseAdapter orderDeliveryAdapter;

	private List<Tab> tabs = new ArrayList<Tab>();
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	private OrderDeliveryApi orderDeliveryApi;
	/**
	 * Index into tabs; 0 is the "全部" tab, whose value is "0".
	 */
	private int selectedIndex = 0;
	private String deliveryStatus = "";// 订单状态
	private String[] beginEndDate;// 开始日期and结束日期
	private String type;// 类别
	/**
	 * Reused across requests, so a key stays until it is overwritten or the whole object is
	 * replaced by a result with code 36.
	 */
	private JSONObject params = new JSONObject();

	private BottomPopup datePopup;// 日期选择弹出框

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, which fixes the window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_order);
		ButterKnife.bind(this);
		initData();// 初始化数据
		// Must run before loadData, because the request needs the handler to deliver its result.
		initHandle();// 初始化handle
		loadData();// 请求服务器，加载数据
		initPopWindow();// 初始化日期选择弹出框
	}

	private void initData() {
		type = StringUtils.trimString(this.getIntent().getStringExtra("type"));
		// progress is inherited from BaseActivity, and the handler dismisses it on every reply.
		progress = new ProgressDialog(this);
		orderDeliveryApi = new OrderDeliveryApi(this);

		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		img_right.setVisibility(View.VISIBLE);
		img_right.setImageResource(R.drawable.icon_menu_date);

		// The first tab means all statuses; the loop then adds one tab per DeliveryStatusCon
		// constant except 待接单, using the constant's name as the label and its code as the value.
		tabs.add(new Tab("全部", "0"));
		DeliveryStatusCon[] cons = DeliveryStatusCon.values();
		for (DeliveryStatusCon deliveryStatus : cons) {
			if (!DeliveryStatusCon.待接单.equals(deliveryStatus)) {
				tabs.add(new Tab(deliveryStatus.name(), deliveryStatus.getCode()));
			}
		}
		// Runs after the tabs are filled because the grid width and column count depend on how
		// many tabs there are.
		setGridView();

		tabAdapter = new TabAdapter(this, tabs);
		gv_order_status.setAdapter(tabAdapter);

		if ("company".equals(type)) {
			orderDeliveryAdapter = new OrderDelivery4CompanyAdapter(this, dataList);// 企业
		} else {
			orderDeliveryAdapter = new OrderDeliveryAdapter(this, dataList);
		}
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(orderDeliveryAdapter);
	}

	private void setGridView() {
		// 每个item宽度为70dp，整体宽度按每项74dp计算
		int size = tabs.size();
		int length = 70;
		// Each tab takes 74dp, which is a 70dp column plus spacing. For example, 6 tabs give a
		// width of dip2px(444), and with no stretch and one column per tab they all sit in a
		// single row.
		int gridviewWidth = size * DensityUtil.dip2px(this, length + 4);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		gv_order_status.setLayoutParams(params);
		gv_order_status.setColumnWidth(DensityUtil.dip2px(this, length));
		gv_order_status.setHorizontalSpacing(5);
		gv_order_status.setStretchMode(GridView.NO_STRETCH);
		gv_order_status.setNumColumns(size); // 设置列数量
	}

	@OnClick({ R.id.img_back, R.id.img_right, R.id.txt_right })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.img_right:
		case R.id.txt_right:
			datePopup.showView();
			break;
		default:
			break;
		}
	}

	@OnItemClick(R.id.lv_data)
	void onItemClick(int position) {
		// The last row of the list has no matching entry in dataList, so clicks on it are ignored.
		if (position != autoListView.getCount() - 1) {
			JSONObject order = dataList.get(position);

			Bundle bundle = new Bundle();
			// Company rows carry the number under "delivery_no", while the others use
			// "deliveryNo".
			if("company".equals(type)) {
				bundle.putString("deliveryNo", order.getString("delivery_no"));
			}else {
				bundle.putString("deliveryNo", order.getString("deliveryNo"));// 配送单号
			}
			bundle.putString("title", "配送单详情");
			bundle.putString("type", type);
			// Request code 35 makes onActivityResult reload the list when the detail screen
			// returns RESULT_OK.
			ActivityUtil.start_ActivityForResult(this, OrderDeliveryDetailActivity.class, 35, bundle);
		}
	}

	@OnItemClick(R.id.gv_order_status)
	void onItemClick_Grid(int position) {
		// The tab is highlighted first, then the list is cleared and reloaded with that tab's
		// status.
		tabAdapter.setSelectedIndex(position);
		tabAdapter.notifyDataSetChanged();
		selectedIndex = position;
		flush();// 刷新
		loadData();// 从服务端加载数据
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every reply, whether success or error, closes the progress dialog first.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}

				switch (msg.what) {
				case 1:
					if (msg.obj != null) {
						List<JSONObject> result = ( List<JSONObject>) msg.obj;
						// Both the load-more and pull-to-refresh indicators are cleared before the
						// new rows are appended.
						autoListView.onLoadComplete();
						autoListView.onRefreshComplete();
						dataList.addAll(result);
						if (dataList.size() > 0) {
							autoListView.setResultSize(result.size(), dataList.size());
							// This works with page size 10. For example, after 20 rows the next
							// page requested is 20/10+1 = 3.
							pageindex = dataList.size() / 10 + 1;

							orderDeliveryAdapter.notifyDataSetChanged();
						} else {
							autoListView.setResultSize(result.size(), dataList.size());
						}
					} else {
						// A null page returns early, so the list indicators are left as they were.
						return;
					}
					break;
				case 3://确认成功
					UserApplication.showToast("确认成功");
					// After a confirmation, the list is rebuilt from page 1 so statuses shown are
					// current.
					flush();// 刷新重置
					loadData();
					break;
				case 10: {
					String message = null;
					if (msg.obj != null)
						message = msg.obj.toString();
					ActivityUtil.showShortToast(OrderDeliveryActivity.this, message);
				}
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * 建立连接获取数据
	 * @方法名 loadData
	 */
	private void loadData() {
		// The status always comes from the selected tab. Dates are only added when a two-element
		// range has been chosen.
		params.put("deliveryStatus", tabs.get(selectedIndex).getTabValue());//配送单状态
		if (beginEndDate != null && beginEndDate.length == 2) {
			params.put("begindate", beginEndDate[0]);
			params.put("enddate", beginEndDate[1]);
		}

		if ("company".equals(type)) {
			// Both calls ask for 10 rows of page pageindex and reply with code 1.
			orderDeliveryApi.listByCompany(10, pageindex, params, handler, 1);
		} else {
			orderDeliveryApi.list(10, pageindex, params, handler, 1);
		}
	}
	
	/**
	 * 确认配送单
	 * @方法名 confirm
	 * @param deliveryNo 配送单号
	 */
	public void confirm(String deliveryNo) {
		// The reply comes back with code 3, which reloads the list.
		progress.show();
		orderDeliveryApi.confirm(deliveryNo, handler, 3);
	}

	@Override
	public void onLoad() {
		// AutoListView calls this to load more; it fetches the page given by pageindex.
		loadData();
	}

	/** 重置刷新 */
	private void flush() {
		// Emptying the list and notifying the adapter blanks the view, so stale rows are not shown
		// while the reload is pending.
		pageindex = 1;
		dataList.clear();
		orderDeliveryAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 34) {
				flush();
				loadData();
			}
			if (requestCode == 35) {
				flush();
				loadData();
			}
			// 条件查询回调，根据参数重新刷新数据
			if (requestCode == 36) {
				// The returned JSON replaces params entirely. loadData then puts deliveryStatus
				// back, and puts the dates back if a range is set.
				params = JSON.parseObject(data.getStringExtra("params"));
				flush();
				loadData();
			}
		}
	}

	private void initPopWindow() {
		final String[] options = { "昨天", "今天", "近7天", "近30天", "近60天", "按时间段选择" };
		datePopup = new BottomPopup(this, "下单时间", options);
		datePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Only the last option opens the range dialog; every other option maps to a fixed
				// range through getDateByType.
				if ("按时间段选择".equals(options[position])) {
					final DateSectionDialog dateSectionDialog = new DateSectionDialog(OrderDeliveryActivity.this);
					dateSectionDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String[] dates = dateSectionDialog.getDate();
							if (StringUtils.isEmpty(dates[0]) || StringUtils.isEmpty(dates[1])) {
								ActivityUtil.showShortToast(OrderDeliveryActivity.this, "请选择开始日期或结束日期");
							} else if (DateUtils.getIntevalDays(dates[0], dates[1]) < 0) {
								ActivityUtil.showShortToast(OrderDeliveryActivity.this, "开始日期不能大于结束日期");
							} else {
								// An accepted range is stored, shown in place of the date icon,
								// and the list is reloaded.
								beginEndDate = dates;
								txt_right.setText(beginEndDate[0] + "~" + beginEndDate[1]);
								img_right.setVisibility(View.GONE);
								dateSectionDialog.dismiss();
								flush();// 刷新重置
								loadData();
							}
						}
					});
					dateSectionDialog.show();
				} else {
					beginEndDate = getDateByType(options[position]);
					txt_right.setText(options[position]);
					img_right.setVisibility(View.GONE);
					flush();// 刷新重置
					loadData();
				}
			}
		});
	}

	/**
	 * Returns {begin, end}. For example, "近7天" gives the date 7 days before today and today
	 * itself. A label that is not listed yields two nulls.
	 */
	private String[] getDateByType(String type) {
		String begindate = null;
		String enddate = null;
		if ("昨天".equals(type)) {
			begindate = DateUtils.getDateAddDays(-1);
			enddate = begindate;
		} else if ("今天".equals(type)) {
			begindate = DateUtils.getCurrDateStr();
			enddate = begindate;
		} else if ("近7天".equals(type)) {
			begindate = DateUtils.getDateAddDays(-7);
			enddate = DateUtils.getCurrDateStr();
		} else if ("近30天".equals(type)) {
			begindate = DateUtils.getDateAddDays(-30);
			enddate = DateUtils.getCurrDateStr();
		} else if ("近60天".equals(type)) {
			begindate = DateUtils.getDateAddDays(-60);
			enddate = DateUtils.getCurrDateStr();
		}
		return new String[] { begindate, enddate };
	}
}
