/*
 * Lists pricing sheets page by page, ten per request, filtered by the search box keyword, and
 * opens a detail screen per row or an add screen from the title menu. Paging state is pageindex
 * plus dataList, which is shared with the adapter; the Handler appends each page and derives the
 * next page number from the list size. flush resets both before each fresh load, triggered by
 * search, by the add screen returning OK (request 34) or by the detail screen returning OK
 * (request 35). AutoListView calls onLoad to fetch the next page.
 */
package com.quateto.seller.activity.order;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
import com.quateto.seller.adapter.order.OrderPricingAdapter;
import com.quateto.seller.api.order.OrderPricingApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.TitleMenu.ActionItem;
import com.quateto.seller.view.dialog.TitleMenu.TitlePopup;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 核价单
 */
public class OrderPricingActivity extends BaseActivity implements AutoListView.OnLoadListener {
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.img_right)
	ImageView img_right;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.txt_search)
	EditText txt_search;
	@Bind(R.id.btn_search)
	Button btn_search;
	@Bind(R.id.lv_data)
	AutoListView autoListView;

	private Handler handler;

	private OrderPricingApi orderPricingApi;
	private OrderPricingAdapter orderPricingAdapter;

	private TitlePopup titlePopup;
	/**
	 * Next page to request, starting at 1; reset by flush and recomputed after each loaded page.
	 */
	private int pageindex = 1;

	private List<JSONObject> dataList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);// 去掉标题栏
		setContentView(R.layout.layout_autolist);
		ButterKnife.bind(this);
		initData();
		// The Handler must exist before loadData passes it to the API.
		initHandle();
		loadData();

		initPopWindow();
	}

	private void initData() {
		orderPricingApi = new OrderPricingApi(this);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		img_right.setVisibility(View.VISIBLE);
		img_right.setImageResource(R.drawable.icon_add);

		orderPricingAdapter = new OrderPricingAdapter(this, this.dataList);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(orderPricingAdapter);
	}

	@OnClick({R.id.img_back, R.id.btn_search, R.id.img_right})
	void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				ActivityUtil.finish(this);
				break;
			case R.id.btn_search:
				// flush first so search results replace the list instead of being appended to it.
				flush();
				loadData();
				break;
			case R.id.img_right:
				titlePopup.show(findViewById(R.id.layout_bar));
				break;

		}
	}

	@OnItemClick(R.id.lv_data)
	void onItemClick(int position) {
		// The last position of the list opens nothing; every other position indexes dataList
		// directly.
		if (position != autoListView.getCount() - 1) {
			JSONObject model = this.dataList.get(position);
			Bundle bundle = new Bundle();
			bundle.putString("title", "核价单详情");
			bundle.putString("orderPricing", model.toJSONString());
			// Request code 35 makes onActivityResult reload from page 1 when the detail screen
			// returns OK.
			ActivityUtil.start_ActivityForResult(this, OrderPricingDetailActivity.class, 35, bundle);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 1:
						// A null obj leaves the list and the load indicators untouched.
						if (msg.obj != null) {
							List<JSONObject> result = (List<JSONObject>) msg.obj;
							// Both indicators are cleared, since the same response ends either a
							// first load or a later page load.
							autoListView.onLoadComplete();
							autoListView.onRefreshComplete();
							dataList.addAll(result);
							if (dataList.size() > 0) {
								autoListView.setResultSize(result.size(), dataList.size());
								// Ten items per page: with 20 rows loaded, 20 / 10 + 1 gives page
								// 3 as the next request.
								pageindex = dataList.size() / 10 + 1;
								orderPricingAdapter.notifyDataSetChanged();
							} else {
								autoListView.setResultSize(result.size(), dataList.size());
							}
						}
						break;
					case 10:
						String message = null;
						if (msg.obj != null) {
							message = msg.obj.toString();
						}
						ActivityUtil.showShortToast(OrderPricingActivity.this, message);
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private void loadData() {
		// The keyword goes out untrimmed; 10 is the page size that the pageindex formula relies
		// on.
		String keyword = txt_search.getText().toString();
		orderPricingApi.list(keyword, 10, pageindex, handler, 1);
	}

	@Override
	public void onLoad() {
		loadData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// Codes 34 (add) and 35 (detail) trigger the same reload, but only when the result is
			// RESULT_OK.
			if (requestCode == 34) {
				flush();
				loadData();
			}

			if (requestCode == 35) {
				flush();
				loadData();
			}
		}
	}

	/**
	 * Resets paging to page 1 and empties the shared list, notifying the adapter so the old rows
	 * disappear before the new page arrives.
	 */
	private void flush() {
		pageindex = 1;
		dataList.clear();
		orderPricingAdapter.notifyDataSetChanged();
	}

	/**
	 * The popup is built after loadData but before any click, since img_right is its only opener.
	 */
	private void initPopWindow() {
		titlePopup = new TitlePopup(this, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		titlePopup.addAction(new ActionItem(this, R.string.menu_add,
				R.drawable.icon_menu_add));

		titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
			@Override
			public void onItemClick(ActionItem item, int position) {
				switch (position) {
					// Position 0 is the single add action; request code 34 makes a successful add
					// reload the list.
					case 0:
						Bundle bundle = new Bundle();
						bundle.putString("title", "新增核价单");
						ActivityUtil.start_ActivityForResult(OrderPricingActivity.this, OrderPricingAddActivity.class, 34, bundle);
						break;
				}
			}
		});
	}
}
