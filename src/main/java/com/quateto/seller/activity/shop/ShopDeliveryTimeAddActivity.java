/*
 * Edits the shop's delivery time slots. It loads the current slots with code 1 into a list shared
 * with the adapter. Each slot added through the begin/end dialog is checked to end after it begins
 * and not to overlap any slot already listed. Save sends the whole list with code 3. Success sets
 * RESULT_OK and finishes, which the list screen takes as the signal to reload.
 */
package com.quateto.seller.activity.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.adapter.shop.ShopDeliveryTimeAdapter;
import com.quateto.seller.api.shop.ShopApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.BeginEndTimeDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.util.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺配送时间编辑
 */
public class ShopDeliveryTimeAddActivity extends BaseActivity {

	@Bind(R.id.txt_title)
	TextView txt_title;// 标题
	@Bind(R.id.lv_deliverytime)
	ListView lv_deliverytime;// 列表
	@Bind(R.id.img_back)
	ImageView img_back;// 头部返回按钮
	@Bind(R.id.btn_save)
	Button btn_save;

	/**
	 * The adapter holds this same list, so it is only ever cleared, added to or sorted in place.
	 */
	private List<JSONObject> dataList = new ArrayList<JSONObject>();// 数据集合
	private ShopDeliveryTimeAdapter shopDeliveryTimeAdapter;// 适配器
	private ShopApi shopApi;
	private Handler handler;
	private BeginEndTimeDialog beginEndTimeDialog;// 开始时段和结束时段

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_shop_delivery_time_add);
		ButterKnife.bind(this);

		initData();
		initHandle();
		loadData();
	}

	private void initData() {
		this.progress = new ProgressDialog(this);
		shopApi = new ShopApi(this);
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(getIntent().getStringExtra("title"));
		shopDeliveryTimeAdapter = new ShopDeliveryTimeAdapter(this, dataList, "edit");
		lv_deliverytime.setAdapter(shopDeliveryTimeAdapter);
	}

	/**
	 * 请求数据
	 */
	private void loadData() {
		shopApi.listDeliveryTime(handler, 1);
	}

	/**
	 * Sorts the given list in place by begin_time string, which follows clock order for
	 * zero-padded HH:mm. It then compares each slot's end with the next slot's begin. Example:
	 * 08:00~09:00 and 08:30~10:00 give a gap of -30 minutes, so the method returns true. A slot
	 * ending at 09:00 followed by one starting at 09:00 gives 0 and passes. An empty or one-item
	 * list skips the loop and returns false.
	 */
	private boolean checkRepeat(List<JSONObject> timeList) {
		Collections.sort(timeList, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject o1, JSONObject o2) {
				return o1.getString("begin_time").compareTo(o2.getString("begin_time"));
			}
		});

		for (int i = 0; i < timeList.size() - 1; i++) {
			if (DateUtils.getIntevalMinutes(timeList.get(i).getString("end_time"), timeList.get(i + 1).getString("begin_time"),
					"HH:mm") < 0) {
				return true;
			}
		}

		return false;
	}

	@OnClick({ R.id.img_back, R.id.tv_add_detail, R.id.btn_save })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:// 返回按钮
			ActivityUtil.finish(this);
			break;
		case R.id.btn_save:// 保存
			doSave();
			break;
		case R.id.tv_add_detail:// 添加时间
			// The dialog and its OK listener are created once and reused on later taps, starting
			// from the default range on first use.
			if (beginEndTimeDialog == null) {
				String initTime = "08:00~09:00";
				beginEndTimeDialog = new BeginEndTimeDialog(ShopDeliveryTimeAddActivity.this, initTime);
				beginEndTimeDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String[] beginendtime = beginEndTimeDialog.getBeginEndTime();
						// The end must be strictly later than the start; for example, 09:00~09:00
						// gives 0 minutes and is rejected.
						if (DateUtils.getIntevalMinutes(beginendtime[0], beginendtime[1], "HH:mm") <= 0) {
							UserApplication.showToast("结束时间必须大于开始时间");
						} else {
							JSONObject item = new JSONObject();
							item.put("begin_time", beginendtime[0]);
							item.put("end_time", beginendtime[1]);
							// The overlap check runs on a copy, so a rejected slot neither enters
							// dataList nor reorders it.
							List<JSONObject> tempTimeList = new ArrayList<JSONObject>();
							tempTimeList.addAll(dataList);
							tempTimeList.add(item);
							if (checkRepeat(tempTimeList)) {
								UserApplication.showToast("所选时间区间与已有时间区间列表存在重复，请重新设置");
							} else {
								// The dialog is closed only when a slot is accepted; after either
								// error toast it stays open so the user can change the times.
								dataList.add(item);
								Collections.sort(dataList, new Comparator<JSONObject>() {
									@Override
									public int compare(JSONObject o1, JSONObject o2) {
										return o1.getString("begin_time").compareTo(o2.getString("end_time"));
									}
								});

								shopDeliveryTimeAdapter.notifyDataSetChanged();
								ActivityUtil.setListViewHeightBasedOnChildren(lv_deliverytime);
								beginEndTimeDialog.dismiss();
							}
						}
					}
				});
			}
			beginEndTimeDialog.show();
			break;
		}

	}

	private void initHandle() {

		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}

				switch (msg.what) {
				case 1:
					List<JSONObject> deliveryTimes = (List<JSONObject>) msg.obj;
					// An empty reply returns early and keeps the current rows.
					if (deliveryTimes.size() == 0)
						return;
					dataList.clear();
					dataList.addAll(deliveryTimes);
					shopDeliveryTimeAdapter.notifyDataSetChanged();
					ActivityUtil.setListViewHeightBasedOnChildren(lv_deliverytime);
					break;
				// RESULT_OK tells the caller waiting on request code 34 to fetch the slots again.
				case 3:// 保存成功
					ActivityUtil.showShortToast(ShopDeliveryTimeAddActivity.this, "保存成功");
					setResult(RESULT_OK);
					ActivityUtil.finish(ShopDeliveryTimeAddActivity.this);
					break;
				case 10:
					String message = null;
					if (null != msg.obj) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(ShopDeliveryTimeAddActivity.this, message);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void doSave() {
		// An empty list is refused locally and never reaches the API.
		if (dataList.size() == 0) {
			UserApplication.showToast("请新增配送时间区间");
		} else {
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("shop_no", UserApplication.context().getSellerUser().getString("shopNo"));
			// details holds every slot currently in the list, the loaded ones as well as the newly
			// added ones.
			params.put("details", dataList);
			Log.i("info", params.toString());
			// The progress dialog is shown before the request; the handler closes it on any reply,
			// success or error.
			progress.show();
			shopApi.saveDeliveryTime(params, handler, 3);
		}
	}
}
