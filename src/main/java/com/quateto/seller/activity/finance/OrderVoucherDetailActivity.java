/*
 * Shows a single bill read from the intent. onCreate binds the views, then initData parses the
 * "voucher" extra, the JSON text that OrderVoucherActivity puts there. Each field is written into
 * its TextView behind a Chinese label. Two codes become text: the settle status 0 or 1 becomes no
 * or yes, and eight order status codes become their names. The back button closes the screen, and
 * onLoad does nothing.
 */
package com.quateto.seller.activity.finance;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

/**
 * 
 * @FileName:
 *            com.quateto.seller.activity.finance.OrderVoucherDetailActivity.java
 *
 * @Title: OrderVoucherDetailActivity
 * @Package com.quateto.seller.activity.finance
 * @Description:账单详情
 */
public class OrderVoucherDetailActivity extends BaseActivity implements AutoListView.OnLoadListener {
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.tv_order_amount)TextView tv_order_amount;
	@Bind(R.id.tv_order_no)TextView tv_order_no;
	@Bind(R.id.tv_refund_amount)TextView tv_refund_amount;
	@Bind(R.id.tv_buyer_contacts)TextView tv_buyer_contacts;
	@Bind(R.id.tv_order_status)TextView tv_order_status;
	@Bind(R.id.tv_buyer_contacts_phone)TextView tv_buyer_contacts_phone;
	@Bind(R.id.tv_voucher_amount)TextView tv_voucher_amount;
	@Bind(R.id.tv_create_time)TextView tv_create_time;
	@Bind(R.id.tv_buyer_name)TextView tv_buyer_name;
	@Bind(R.id.tv_voucher_settle_status)
	TextView tv_voucher_settle_status;
	/**
	 * Parsed once in initData from the "voucher" extra.
	 */
	JSONObject voucher;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_order_voucher_detail);
		ButterKnife.bind(this);
		initData();

	}

	private void initData() {
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		voucher=JSONObject.parseObject(getIntent().getStringExtra("voucher"));
		// getString gives null for a missing key, and the concatenation then shows the text "null"
		// after the label.
		tv_order_no.setText("订单编号："+voucher.getString("orderNo"));
		tv_create_time.setText("下单时间："+voucher.getString("createTime"));
		tv_buyer_name.setText("客户名称："+voucher.getString("buyerName"));
		tv_buyer_contacts.setText("联系人："+voucher.getString("buyerContacts"));
		tv_buyer_contacts_phone.setText("联系方式："+voucher.getString("buyerContactsPhone"));
		tv_order_amount.setText("订单金额："+voucher.getString("orderAmount"));
		tv_refund_amount.setText("退单金额："+voucher.getString("refundAmount"));
		tv_voucher_amount.setText("应结算金额："+voucher.getString("voucherAmount"));
		// The status must be present because equals is called on it; any code other than 0 or 1
		// leaves the view's text unchanged.
		if(voucher.getString("voucherSettleStatus").equals("0")){
			tv_voucher_settle_status.setText("结算状态：否");
		}else if(voucher.getString("voucherSettleStatus").equals("1")){
			tv_voucher_settle_status.setText("结算状态：是");
		}
		// Codes map as 10 awaiting acceptance, 11 awaiting payment, 20 accepted, 30 shipped, 40
		// awaiting settlement, 41 bill generated, 99 completed and 98 cancelled; any other code
		// leaves the text unchanged.
		if(voucher.getString("orderStatus").equals("10")){
			tv_order_status.setText("订单状态：待接单");
		}else if(voucher.getString("orderStatus").equals("11")){
			tv_order_status.setText("订单状态：待付款");
		}else if(voucher.getString("orderStatus").equals("20")){
			tv_order_status.setText("订单状态：已接单");
		}else if(voucher.getString("orderStatus").equals("30")){
			tv_order_status.setText("订单状态：已发货");
		}else if(voucher.getString("orderStatus").equals("40")){
			tv_order_status.setText("订单状态：待结算");
		}else if(voucher.getString("orderStatus").equals("41")){
			tv_order_status.setText("订单状态：已生成账单");
		}else if(voucher.getString("orderStatus").equals("99")){
			tv_order_status.setText("订单状态：已完成");
		}else if(voucher.getString("orderStatus").equals("98")){
			tv_order_status.setText("订单状态：已取消");
		}

	}


	@OnClick(R.id.img_back)
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				ActivityUtil.finish(OrderVoucherDetailActivity.this);
				break;
		}
	}


	/**
	 * Present to satisfy AutoListView.OnLoadListener; this screen binds no AutoListView, so there
	 * is nothing to load.
	 */
	@Override
	public void onLoad() {

	}
}
