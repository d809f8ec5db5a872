/*
 * Shows a paged, searchable list of customer settlement bills, and opens either a single bill or
 * the add screen from it. loadData sends the keyword, an optional status, a page size of 10 and
 * the current page to FiBillApi together with the handler. The handler treats what 1 as a page of
 * JSONObject rows and what 10 as a message to toast. Rows are appended to billList, which the
 * adapter shares, and pageindex is derived from its size. Before each fresh query, flush resets
 * the list and the page. A fresh query follows a search, an OK result from the add or detail
 * screen, or a LoginEvent.
 */
package com.quateto.seller.activity.finance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.finance.CustomerSettlementSheetAdapter;
import com.quateto.seller.api.finance.FiBillApi;
import com.quateto.seller.event.LoginEvent;
import com.quateto.seller.event.RefreshHomeDataEvent;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 客户结算单
 * 
 */
public class CustomerSettlementSheetActivity extends BaseActivity implements AutoListView.OnLoadListener {

	@Bind(R.id.lv_data)
	AutoListView autoListView;
	@Bind(R.id.btn_search)
	Button btn_search;
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.img_right)
	ImageView img_right;
	@Bind(R.id.txt_search)
	EditText txt_search;
	@Bind(R.id.txt_title)
	TextView txt_title;

	private CustomerSettlementSheetAdapter customerSettlementSheetAdapter;
	private FiBillApi fiBillApi;
	private Handler handler;
	private List<JSONObject> billList = new ArrayList<>();
	private int pageindex = 1;
	/**
	 * -1 means no status filter, and loadData then passes null. Any other value comes from the
	 * billStatus intent extra and is sent as a string.
	 */
	private int billStatus = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features that are
		// requested after the content is set.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);// 不要标题
		setContentView(R.layout.layout_autolist);
		ButterKnife.bind(this);
		// Paired with unregister in onDestroy; without this registration onLoginEvent is never
		// delivered.
		EventBus.getDefault().register(this);
		initData();
		// The handler must exist before loadData, which hands it to the API for the reply.
		initHandle();
		loadData();
	}

	private void initData() {
		billStatus = getIntent().getIntExtra("billStatus", -1);
		fiBillApi = new FiBillApi(this);
		// The adapter is given billList itself, so every addAll or clear on billList shows up
		// after notifyDataSetChanged.
		customerSettlementSheetAdapter = new CustomerSettlementSheetAdapter(this, billList);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(customerSettlementSheetAdapter);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		img_right.setImageResource(R.drawable.icon_add);
		img_right.setVisibility(View.VISIBLE);
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					if (msg.obj != null) {
						List<JSONObject> result = (List<JSONObject>) msg.obj;
						// Both completion calls run for every non-null reply, whether it answers a
						// load-more or a fresh query.
						autoListView.onLoadComplete();
						autoListView.onRefreshComplete();
						billList.addAll(result);
						if (billList.size() > 0) {
							autoListView.setResultSize(result.size(), billList.size());
							// The next page is the number of rows held divided by 10, plus 1. For
							// example, with 20 rows held, 20 / 10 + 1 = 3.
							pageindex = (billList.size() / 10) + 1;
							customerSettlementSheetAdapter.notifyDataSetChanged();
						} else {
							autoListView.setResultSize(result.size(), billList.size());
						}
					} else {
						// A null result returns before super.handleMessage and leaves pageindex
						// and the list untouched.
						return;
					}
					break;
				case 10:
					String message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					// message stays null when the reply carried no object.
					ActivityUtil.showShortToast(CustomerSettlementSheetActivity.this, message);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private void loadData() {
		String keyword = txt_search.getText().toString().trim();
		if (billStatus == -1) {
			fiBillApi.list(keyword, null, 10, pageindex, handler, 1);
		} else {
			fiBillApi.list(keyword, billStatus + "", 10, pageindex, handler, 1);
		}
	}

	@Override
	public void onLoad() {
		loadData();
	}

	@OnItemClick(R.id.lv_data)
	void onItemClick(int position) {
		// The last position, getCount() - 1, opens nothing. Every other position indexes billList
		// directly.
		if (position != autoListView.getCount() - 1) {
			JSONObject bill = (JSONObject) billList.get(position);
			Bundle bundle = new Bundle();
			bundle.putString("title", "客户结算详情");
			bundle.putString("billNo", bill.getString("billNo"));
			// Request code 35 identifies the detail screen in onActivityResult.
			ActivityUtil.start_ActivityForResult(this, CustomerSettlementSheetDetailActivity.class, 35, bundle);
		}
	}

	/**
	 * Resets paging to page 1 and empties the shared list; every caller follows it with loadData.
	 */
	private void flush() {
		pageindex = 1;
		billList.clear();
		customerSettlementSheetAdapter.notifyDataSetChanged();
	}

	@OnClick({ R.id.img_back, R.id.btn_search, R.id.img_right })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.btn_search:
			flush();
			loadData();
			break;
		case R.id.img_right:
			Bundle bundle = new Bundle();
			bundle.putString("title", "新增客户结算单");
			// Request code 34 identifies the add screen.
			ActivityUtil.start_ActivityForResult(this, CustomerSettlementSheetAddActivity.class, 34, bundle);
			break;
		default:
			break;
		}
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
				// A detail result also posts RefreshHomeDataEvent; the detail screen sets
				// RESULT_OK after approve, settle or delete.
				EventBus.getDefault().post(new RefreshHomeDataEvent());
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(LoginEvent event) {
		flush();
		loadData();
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
