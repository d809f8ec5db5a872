/*
 * Shows a paged list of goods violations fetched through ShopViolationApi. onCreate binds the
 * views, builds the Handler and requests page 1. The API reports back to that Handler with what 1
 * for a page of rows or what 10 for an error text. Rows are appended to dataList, which the
 * adapter shares, and pageindex is recomputed from the row count so AutoListView's onLoad fetches
 * the next page. Tapping a row shows a toast or opens GoodsEditActivity for a result; a successful
 * return, or the search button, resets the list with flush and reloads page 1.
 */
package com.quateto.seller.activity.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.quateto.seller.activity.goods.GoodsEditActivity;
import com.quateto.seller.adapter.shop.ViolationAdapter;
import com.quateto.seller.api.shop.ShopViolationApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品违规处理
 */
public class ViolationActivity extends BaseActivity implements
		AutoListView.OnLoadListener {
	
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.img_back)
	ImageView img_back;

	@Bind(R.id.lv_data)
	AutoListView autoListView;
	@Bind(R.id.txt_search)
	EditText txt_search;
	@Bind(R.id.btn_search)
	Button btn_search;

	/**
	 * One-based page requested by loadData; reset by flush and recomputed after each loaded page.
	 */
	private int pageindex = 1;
	private Handler handler;

	private ViolationAdapter violationAdapter;
	/**
	 * This same instance is handed to the adapter, so it must be changed in place, never
	 * reassigned.
	 */
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private ShopViolationApi shopViolationApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_autolist);
		// Must follow setContentView so the bound views exist for initData.
		ButterKnife.bind(this);
		initData();
		// The Handler has to exist before loadData passes it to the API.
		initHandle();
		loadData();
	}

	private void initData() {
		shopViolationApi=new ShopViolationApi(this);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		findViewById(R.id.layout_search).setVisibility(View.GONE);
		violationAdapter = new ViolationAdapter(this, dataList);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(violationAdapter);
	}

	@OnClick({ R.id.img_back, R.id.btn_search })
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.btn_search:
			// Clearing first makes the reload replace the list instead of appending to it.
			flush();
			loadData();
			break;
		default:
			break;
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				String desc = null;
				switch (msg.what) {
				case 1: // 列表数据加载完成
					if (msg.obj != null) {
						@SuppressWarnings("unchecked")
						List<JSONObject> list = (List<JSONObject>) msg.obj;
						autoListView.onLoadComplete();
						autoListView.onRefreshComplete();
						dataList.addAll(list);
						if (dataList.size() > 0) {
							autoListView.setResultSize(list.size(),dataList.size());
							// Page size is 10, so with 23 rows loaded the next page is 23/10+1 =
							// 3.
							pageindex = dataList.size() / 10 + 1;
							violationAdapter.notifyDataSetChanged();
						} else {
							autoListView.setResultSize(list.size(),dataList.size());
						}
					} else {
						// With no payload the list and page index are left unchanged.
						return;
					}
					break;
					
				case 10:// 表示异常
					desc = null;
					if (msg.obj != null) {
						desc = msg.obj.toString();
					}
					ActivityUtil.showShortToast(ViolationActivity.this, desc);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private void loadData() {
		// Requests 10 rows of the current page; the last argument is the what value the Handler
		// checks for.
		shopViolationApi.list("0,1", 10, pageindex, handler, 1);
	}

	@Override
	public void onLoad() {
		loadData();
	}

	@OnItemClick(R.id.lv_data)
	void onItemClick(int position) {
		// 加载更多
		if (position == this.autoListView.getCount() - 1) {
			return;
		}
		JSONObject json = dataList.get(position);
		// Type 1 rows cannot be edited here and only show a toast; any other type opens the
		// editor.
		if (json.getIntValue("type") == 1) {
			ActivityUtil
					.showShortToast(ViolationActivity.this, "请联系运营平台工作人员，为您处理！");
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("title", "修改商品资料");
			bundle.putInt("goodsNo", json.getInteger("goods_shop_no"));
			bundle.putString("type", "edit");
			// Request code 35 is matched in onActivityResult to trigger a reload.
			ActivityUtil.start_ActivityForResult(ViolationActivity.this,
					GoodsEditActivity.class, 35, bundle);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// Cancelled or failed results leave the list as it is.
			if (requestCode == 34 || requestCode == 35) {
				flush();
				loadData();
			}
		}
	}

	/**
	 * 刷新
	 */
	private void flush() {
		// Once dataList is cleared the index goes back to page 1, matching the empty list.
		pageindex = 1;
		this.dataList.clear();
		violationAdapter.notifyDataSetChanged();
	}

}
