/*
 * Shows the seller's freight template list for one template type and opens the add/edit screen for
 * new or existing entries. onCreate binds views, initData builds the adapter over
 * deliveryFeeTemplateList and picks the starting type and tab colours, and loadData clears the
 * list and asks DeliveryFeeTemplateApi.list for that type. Replies arrive on the handler as what 1
 * (a list to append) or what 10 (an error text). The add/edit screen is started with request code
 * 34, and an OK result for that code reloads the list.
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
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.adapter.shop.DeliveryFeeTemplateAdapter;
import com.quateto.seller.api.shop.DeliveryFeeTemplateApi;
import com.quateto.seller.model.constants.SellerFunctionType;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送费设置界面
 */
public class DeliveryFeeTemplateActivity extends BaseActivity {

	// 头部变量
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.tv_tab_delivery_fee)
	TextView tv_tab_delivery_fee;
	@Bind(R.id.tv_tab_order_fee)
	TextView tv_tab_order_fee;

	// 运费模板列表
	@Bind(R.id.lv_deliveryfeetemplate)
	ListView lv_deliveryfeetemplate;
	private DeliveryFeeTemplateAdapter templateAdapter;
	private List<JSONObject> deliveryFeeTemplateList = new ArrayList<JSONObject>();
	/**
	 * Replaced with a new Bundle before each launch, so an extra such as type from an add launch
	 * never carries into an edit launch.
	 */
	Bundle bundle = new Bundle();
	// 网络接口变量
	private Handler handler;
	private DeliveryFeeTemplateApi deliveryFeeTemplateApi;
	/**
	 * Sent to the API and to the add screen; initData sets it to 2 for 配送功能 sellers, and
	 * onTabClick switches it between 1 and 2.
	 */
	private int type = 1; // 1: 订单运费模板列表 2: 配送费模板列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_delivery_fee_template);
		ButterKnife.bind(this);
		initData();
		initHandle();
		loadData();
	}

	private void initData() {
		deliveryFeeTemplateApi = new DeliveryFeeTemplateApi(this);
		progress = new ProgressDialog(this);
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(getIntent().getStringExtra("title"));
		templateAdapter = new DeliveryFeeTemplateAdapter(this, deliveryFeeTemplateList);
		lv_deliveryfeetemplate.setAdapter(templateAdapter);
		// Only 店铺与配送职能 sellers get the tab row made visible; 配送功能 sellers start on type 2 with
		// that tab highlighted, and any other function type stays on type 1.
		SellerFunctionType functionType = SellerFunctionType.get(UserApplication.context().getFunctionType());
		if (SellerFunctionType.店铺与配送职能.equals(functionType)) {
			findViewById(R.id.ll_tab).setVisibility(View.VISIBLE);
		} else if (SellerFunctionType.配送功能.equals(functionType)) {
			type = 2;
			tv_tab_order_fee.setTextColor(getResources().getColor(R.color.font_value));
			tv_tab_delivery_fee.setTextColor(getResources().getColor(R.color.blue6));
		}
	}

	private void loadData() {
		// Clearing first keeps a reload or tab switch from appending onto the previous type's
		// rows.
		deliveryFeeTemplateList.clear();
		templateAdapter.notifyDataSetChanged();
		// A new handler for each request lets the identity check in handleMessage drop replies
		// meant for an older request, e.g. a type 1 list that arrives after a switch to type 2.
		initHandle();
		deliveryFeeTemplateApi.list(type, handler, 1);
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				if (this != handler) {
					return;
				}
				// The dialog is dismissed on every current reply, whether it succeeded or failed.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				switch (msg.what) {
				case 1:
					// A success reply with no list returns early and skips super.handleMessage;
					// other what values reach it.
					if (msg.obj != null) {
						List<JSONObject> templates = (List<JSONObject>) msg.obj;
						deliveryFeeTemplateList.addAll(templates);
						templateAdapter.notifyDataSetChanged();
						ActivityUtil.setListViewHeightBasedOnChildren2(DeliveryFeeTemplateActivity.this,
								lv_deliveryfeetemplate);
						break;
					}
					return;
				case 10: // 错误的情况
					String errorMessage = null;
					if (null != msg.obj) {
						errorMessage = msg.obj.toString();
					}
					ActivityUtil.showShortToast(DeliveryFeeTemplateActivity.this, errorMessage);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@OnClick({ R.id.img_back, R.id.btn_add_template })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.btn_add_template://新增运费模板
			// Add mode passes no template_no, and type tells the new template which list it
			// belongs to.
			bundle = new Bundle();
			bundle.putString("title", "新增运费模板");
			bundle.putInt("type", type);
			ActivityUtil.start_ActivityForResult(DeliveryFeeTemplateActivity.this,
					DeliveryFeeTemplateAddActivity.class, 34,bundle);
			break;
		}
	}

	/**
	 * Resets both tabs to the plain colour, then highlights the tapped one and reloads its type;
	 * an id matching neither tab leaves both plain and keeps the current list.
	 */
	public void onTabClick(View v) {
		tv_tab_order_fee.setTextColor(getResources().getColor(R.color.font_value));
		tv_tab_delivery_fee.setTextColor(getResources().getColor(R.color.font_value));
		switch (v.getId()) {
		case R.id.tv_tab_order_fee:
			tv_tab_order_fee.setTextColor(getResources().getColor(R.color.blue6));
			type = 1;
			loadData();
			break;
		case R.id.tv_tab_delivery_fee:
			tv_tab_delivery_fee.setTextColor(getResources().getColor(R.color.blue6));
			type = 2;
			loadData();
			break;
		}
	}

	@OnItemClick(R.id.lv_deliveryfeetemplate)
	void onItemClick(int position){
		// The position indexes deliveryFeeTemplateList directly, which holds because the adapter
		// is built over this same list.
		JSONObject template = deliveryFeeTemplateList.get(position);
		bundle = new Bundle();
		bundle.putString("title", "修改运费模板");
		// Edit mode passes only template_no; the add screen then takes type from the fetched
		// template.
		bundle.putString("template_no", template.getString("template_no"));
		ActivityUtil.start_ActivityForResult(DeliveryFeeTemplateActivity.this,
				DeliveryFeeTemplateAddActivity.class, 34,bundle);
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The add screen sets RESULT_OK only after a successful save, so backing out leaves the
		// list as it is.
		if(resultCode == RESULT_OK && requestCode == 34) {
			loadData();
		}
	}
}
