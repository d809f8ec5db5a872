/*
 * Shows the shop's delivery time slots in a list and lets the seller open the editor for them.
 * onCreate binds the views, builds the API client and an adapter over a shared list, and creates
 * the handler. It then requests the slots with message code 1, and the handler copies the reply
 * into the list. The edit button starts the editor with request code 34, and a RESULT_OK return
 * triggers the same request again so the list reflects the saved slots.
 */
package com.quateto.seller.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.shop.ShopDeliveryTimeAdapter;
import com.quateto.seller.api.shop.ShopApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺配送时间
 */
public class ShopDeliveryTimeActivity extends BaseActivity {

	@Bind(R.id.lv_deliverytime)
	ListView lv_deliverytime;
	@Bind(R.id.img_back)
	ImageView img_back;// 头部返回按钮
	@Bind(R.id.txt_title)
	TextView txt_title;// 头部标题
	private Handler handler;
	/**
	 * The adapter holds this same list object, so it is changed in place with clear and addAll
	 * rather than reassigned; a new list would leave the adapter showing stale rows.
	 */
	private List<JSONObject> deliveryTimeList = new ArrayList<JSONObject>();
	private ShopDeliveryTimeAdapter deliveryTimeAdapter;
	private ShopApi shopApi;
	Bundle bundle = new Bundle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_shop_delivery_time);
		ButterKnife.bind(this);

		// initHandle must run before loadData, because loadData passes the handler field to the
		// API and would pass null if the order were swapped.
		initData();
		initHandle();
		loadData();
	}

	private void initData() {
		shopApi = new ShopApi(this);
		this.progress = new ProgressDialog(this);
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(getIntent().getStringExtra("title"));
		deliveryTimeAdapter = new ShopDeliveryTimeAdapter(this, deliveryTimeList);
		lv_deliverytime.setAdapter(deliveryTimeAdapter);
	}

	/**
	 * 请求数据
	 */
	private void loadData() {
		shopApi.listDeliveryTime(handler, 1);
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {

		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				// Any reply, data or error, closes the progress dialog if one is showing.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}

				switch (msg.what) {
				case 1:
					// A null or empty reply returns early, keeping the rows already shown and
					// skipping super.handleMessage.
					if (null == msg.obj)
						return;
					List<JSONObject> deliveryTimes = (List<JSONObject>) msg.obj;
					if (deliveryTimes.size() == 0)
						return;
					deliveryTimeList.clear();
					deliveryTimeList.addAll(deliveryTimes);
					deliveryTimeAdapter.notifyDataSetChanged();
					// The list's height is recomputed from its children after the data change, so
					// the new row count is reflected in the layout.
					ActivityUtil.setListViewHeightBasedOnChildren2(ShopDeliveryTimeActivity.this, lv_deliverytime);
					break;
				// Code 10 carries an error text; a null payload passes a null message to the
				// toast.
				case 10:
					String message = null;
					if (null != msg.obj) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(ShopDeliveryTimeActivity.this, message);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@OnClick({ R.id.img_back, R.id.btn_edit_deliverytime })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:// 返回
			ActivityUtil.finish(this);
			break;
		case R.id.btn_edit_deliverytime:// 修改配送时间
			// A fresh bundle on each click means no extras from an earlier launch carry over.
			bundle = new Bundle();
			bundle.putString("title", "修改配送时间");
			// Request code 34 must match the case in onActivityResult, or the list will not reload
			// after editing.
			ActivityUtil.start_ActivityForResult(ShopDeliveryTimeActivity.this, ShopDeliveryTimeAddActivity.class, 34, bundle);

			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Leaving the editor without a RESULT_OK, for example by pressing back, keeps the current
		// list without a new request.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 34:// 编辑完成，更新数据
				shopApi.listDeliveryTime(handler, 1);
				break;
			}
		}
	}
}
