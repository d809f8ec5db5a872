/*
 * Shows one customer settlement bill, loaded by the billNo extra, and lets the user approve,
 * settle or delete it after a confirmation dialog. The load reply (what 1) fills the header fields
 * and the line items from the bill's list array. It also uses billStatus to decide which actions
 * are visible. Each action shows the progress dialog and calls FiBillApi with a view id as the
 * reply code. The handler dismisses the progress first. For those action codes it then toasts
 * success, sets RESULT_OK and finishes, and the list screen reloads on that result. The bill field
 * holds the last loaded bill and supplies the billNo for every action.
 */
package com.quateto.seller.activity.finance;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.finance.CustomerSettlementSheetDetailAdapter;
import com.quateto.seller.api.finance.FiBillApi;
import com.quateto.seller.model.constants.BillStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;

import java.util.ArrayList;
import java.util.List;

public class CustomerSettlementSheetDetailActivity extends BaseActivity {

	@Bind(R.id.et_discount_amount)
	EditText et_discount_amount;
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.btn_settle)
	Button btn_settle;
	@Bind(R.id.img_right)
	ImageView img_right;
	@Bind(R.id.btn_approve)
	Button btn_approve;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.et_bill_amount)
	EditText et_bill_amount;
	@Bind(R.id.lv_data)
	ListView lv_data;
	@Bind(R.id.tv_buyer_name)
	TextView tv_buyer_name;
	@Bind(R.id.et_remark)
	EditText et_remark;
	@Bind(R.id.tv_balance_amount)
	TextView tv_balance_amount;
	@Bind(R.id.et_settle_amount)
	EditText et_settle_amount;

	private FiBillApi fiBillApi;
	private Handler handler;
	/**
	 * Null until the first load reply arrives; approve, settle and delete all read its billNo.
	 */
	private JSONObject bill;
	private String billNo;
	private List<JSONObject> billDetails = new ArrayList<>();
	private CustomerSettlementSheetDetailAdapter customerSettlementSheetDetailAdapter;
	private WarnTipDialog warnTipDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, as window features must be.
		super.requestWindowFeature(Window.FEATURE_NO_TITLE);// 不要标题
		setContentView(R.layout.layout_customer_settlement_sheet_detail);
		ButterKnife.bind(this);
		initData();
		// handler is created before loadData passes it to FiBillApi.load.
		initHandle();
		loadData();
	}

	private void initData() {
		// progress is inherited from BaseActivity. It is shown before each action request and
		// dismissed at the start of every handler message.
		progress = new ProgressDialog(this);
		fiBillApi = new FiBillApi(this);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		// The right icon acts as delete. initData does not make it visible; initViewValue does so
		// for the two statuses handled there.
		img_right.setImageResource(R.drawable.icon_del);
		customerSettlementSheetDetailAdapter = new CustomerSettlementSheetDetailAdapter(this, billDetails);
		lv_data.setAdapter(customerSettlementSheetDetailAdapter);
		billNo = getIntent().getStringExtra("billNo");
	}

	private void loadData() {
		fiBillApi.load(billNo, handler, 1);
	}

	private void initViewValue() {
		tv_buyer_name.setText(bill.getString("buyerName"));
		et_bill_amount.setText(bill.getString("billAmount"));
		et_settle_amount.setText(bill.getString("settleAmount"));
		et_discount_amount.setText(bill.getString("discountAmount"));
		// getDoubleValue yields 0 for a missing balanceAmount, so the balance line is hidden then.
		// A value such as 12.5 shows it.
		if (bill.getDoubleValue("balanceAmount") > 0) {
			tv_balance_amount.setVisibility(View.VISIBLE);
			tv_balance_amount.setText("结余金额：" + bill.getString("balanceAmount"));
		} else {
			tv_balance_amount.setVisibility(View.GONE);
		}
		et_remark.setText(bill.getString("remark"));
		// Both handled statuses show the bottom bar and the delete icon. Only 待审核 shows approve,
		// and only 待支付 shows settle. Any other status changes no visibility here.
		int billStatus = bill.getInteger("billStatus");
		if (billStatus == BillStatus.待审核.getCode()) {
			findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
			btn_approve.setVisibility(View.VISIBLE);
			img_right.setVisibility(View.VISIBLE);
		} else if (billStatus == BillStatus.待支付.getCode()) {
			findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
			btn_settle.setVisibility(View.VISIBLE);
			img_right.setVisibility(View.VISIBLE);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Dismissed before the switch, so an error reply (what 10) also closes the
				// progress dialog.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				switch (msg.what) {
				case 1:
					if (msg.obj != null) {
						bill = (JSONObject) msg.obj;
						initViewValue();
						// Cleared before refilling so that a repeated load does not duplicate
						// rows; the adapter shares billDetails.
						billDetails.clear();
						JSONArray detailArr = bill.getJSONArray("list");
						for (int i = 0; i < detailArr.size(); i++) {
							billDetails.add(detailArr.getJSONObject(i));
						}
						customerSettlementSheetDetailAdapter.notifyDataSetChanged();
						ActivityUtil.setListViewHeightBasedOnChildren(lv_data);
					} else {
						// A null bill returns early, skipping super.handleMessage and keeping the
						// previous view values.
						return;
					}
					break;
				case 10:
					String message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(CustomerSettlementSheetDetailActivity.this, message);
					break;
				// 审批
				case R.id.btn_approve:
					ActivityUtil.showShortToast(CustomerSettlementSheetDetailActivity.this, "审核成功");
					setResult(RESULT_OK);
					ActivityUtil.finish(CustomerSettlementSheetDetailActivity.this);
					break;
				// 结算
				case R.id.btn_settle:
					ActivityUtil.showShortToast(CustomerSettlementSheetDetailActivity.this, "结算成功");
					setResult(RESULT_OK);
					ActivityUtil.finish(CustomerSettlementSheetDetailActivity.this);
					break;
				// 删除
				case R.id.img_right:
					ActivityUtil.showShortToast(CustomerSettlementSheetDetailActivity.this, "删除成功");
					setResult(RESULT_OK);
					ActivityUtil.finish(CustomerSettlementSheetDetailActivity.this);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@OnClick({ R.id.img_back, R.id.btn_settle, R.id.btn_approve, R.id.img_right })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.btn_approve:
			// 审核
			warnTipDialog = new WarnTipDialog(this, "确定审核通过该结算单吗?");
			warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					warnTipDialog.dismiss();
					approve();
				}
			});
			warnTipDialog.show();
			break;
		case R.id.btn_settle:
			// 结算
			warnTipDialog = new WarnTipDialog(this, "确定结算该结算单吗?");
			warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					warnTipDialog.dismiss();
					settle();
				}
			});
			warnTipDialog.show();
			break;
		case R.id.img_right:
			// 删除
			warnTipDialog = new WarnTipDialog(this, "确定删除该结算单吗?");
			warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					warnTipDialog.dismiss();
					progress.show();
					// Delete is sent inline here, with R.id.img_right as the reply code.
					fiBillApi.delete(bill.getString("billNo"), handler, R.id.img_right);
				}
			});
			warnTipDialog.show();
			break;
		default:
			break;
		}
	}

	/**
	 * Shows progress, then sends the request for the loaded bill with the button's id as the reply
	 * code.
	 */
	void approve() {
		progress.show();
		fiBillApi.approve(bill.getString("billNo"), handler, R.id.btn_approve);
	}

	/**
	 * Same pattern as approve, with R.id.btn_settle as the reply code that the handler turns into
	 * the success toast and finish.
	 */
	void settle() {
		progress.show();
		fiBillApi.settle(bill.getString("billNo"), handler, R.id.btn_settle);
	}
}
