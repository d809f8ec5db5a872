/*
 * Collects list filters (a buyer, a reply status and a date range) and returns them to the caller
 * as the JSON string extra "params". It is opened with a "params" JSON whose keys prefill the
 * fields. The buyer comes from BuyerFilesActivity with request code 36, the reply status from a
 * bottom popup whose positions 0..2 map to -1..1, and the dates from DateSectionDialog after an
 * order check. OK returns RESULT_OK only if at least one value passes StringUtils.isNotEmpty;
 * reset clears the fields without leaving the screen.
 */
package com.quateto.seller.activity.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.buyer.BuyerFilesActivity;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.DateSectionDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.util.Iterator;

public class ScreenActivity extends BaseActivity {

	@Bind(R.id.tv_reply_status) TextView tv_reply_status;
	@Bind(R.id.tv_buyer_name) TextView tv_buyer_name;
	@Bind(R.id.btn_reset) Button btn_reset;
	@Bind(R.id.tv_begin_end_date) TextView tv_begin_end_date;
	@Bind(R.id.btn_ok) Button btn_ok;
	@Bind(R.id.img_back) ImageView img_back;
	@Bind(R.id.txt_title) TextView txt_title;

	/**
	 * 0 stands for no buyer chosen; reset sets it back to 0.
	 */
	private int buyer_no;
	/**
	 * -1 means all statuses; 0 and 1 follow the popup order of not replied and replied.
	 */
	private int reply_status = -1;
	/**
	 * Null when no range is set, otherwise {begin, end} as strings.
	 */
	private String[] beginEndDate;
	private DateSectionDialog dateSectionDialog;

	private BottomPopup replyStatusPopup;

	private Handler handler;
	private JSONObject initParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_screen);
		ButterKnife.bind(this);
		initData();
		// initPopupWindow reads initParams, so initData must parse it first.
		initPopupWindow();
	}

	private void initData(){
		txt_title.setText(this.getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		// Each key found in the incoming params prefills its field; an absent key leaves the
		// default.
		initParams = JSON.parseObject(getIntent().getStringExtra("params"));
		if(initParams.containsKey("buyer_no")){
			buyer_no = initParams.getIntValue("buyer_no");
			tv_buyer_name.setText(initParams.getString("buyerName"));
		}
		// A date range is shown only when both ends are present.
		if(initParams.containsKey("begindate") && initParams.containsKey("enddate")){
			beginEndDate = new String[]{initParams.getString("begindate"),initParams.getString("enddate")};
			tv_begin_end_date.setText(beginEndDate[0] + "~" + beginEndDate[1]);
		}

	}

	private void initPopupWindow() {
		final String[] options = {"全部", "未回复", "已回复"};
		replyStatusPopup = new BottomPopup(ScreenActivity.this, null, options);
		replyStatusPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				// Shifts the popup position by one: 0 ("全部") gives -1, 1 gives 0 and 2 gives 1.
				reply_status = position - 1;
				tv_reply_status.setText(options[position]);
			}
		});

		if(initParams.containsKey("reply_status")){
			reply_status = initParams.getInteger("reply_status");
			// Reverse of the popup mapping: a stored 0 shows options[1].
			tv_reply_status.setText(options[reply_status + 1]);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		this.handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 10: // 请求发生错误
						String text = null;
						if (msg.obj != null) {
							text = msg.obj.toString();
						}
						ActivityUtil.showShortToast(ScreenActivity.this, text);
						break;
				}

				super.handleMessage(msg);
			}
		};
	}

	/**
	 * Clears state and labels only; the caller sees nothing until OK is pressed.
	 */
	private void reset(){
		buyer_no = 0;
		reply_status = -1;
		beginEndDate = null;
		tv_buyer_name.setText("");
		tv_begin_end_date.setText("");
		tv_reply_status.setText("");
	}

	@OnClick({R.id.img_back,R.id.tv_buyer_name,R.id.btn_ok,R.id.btn_reset,R.id.tv_reply_status,R.id.tv_begin_end_date})
	void onClick(View v){
		switch (v.getId()){
			case R.id.img_back:
				ActivityUtil.finish(this);
				break;
			case R.id.tv_buyer_name:
				Bundle bundle = new Bundle();
				bundle.putString("title", "选择客户");
				bundle.putString("type","choose");
				ActivityUtil.start_ActivityForResult(this, BuyerFilesActivity.class, 36, bundle);
				break;
			case R.id.btn_ok:
				JSONObject params = new JSONObject();
				// buyer_no and buyerName are always put, even as 0 and "", so the key set is never
				// empty and the check below has to look at the values.
				params.put("buyer_no",buyer_no);
				params.put("buyerName",tv_buyer_name.getText().toString());
				if(beginEndDate != null && beginEndDate.length == 2){
					params.put("begindate",beginEndDate[0]);
					params.put("enddate",beginEndDate[1]);
				}
				if(reply_status != -1){
					params.put("reply_status",reply_status);
				}

				// isEmpty stays true only if no value in params passes StringUtils.isNotEmpty.
				boolean isEmpty = true;
				Iterator<String> it = params.keySet().iterator();
				while(it.hasNext()){
					if(StringUtils.isNotEmpty(params.get(it.next()))){
						isEmpty = false;
					}
				}

				if(isEmpty){
					ActivityUtil.showShortToast(ScreenActivity.this,"请选择筛选条件");
					// break leaves the switch with the screen still open.
					break;
				}else{
					Intent intent = new Intent();
					intent.putExtra("params", params.toString());
					setResult(RESULT_OK, intent);
					ActivityUtil.finish(this);
					break;
				}
			case R.id.btn_reset:
				reset();
				break;
			case R.id.tv_reply_status:
				replyStatusPopup.showView();
				break;
			case R.id.tv_begin_end_date:
				// The dialog and its OK listener are built on the first tap and reused afterward.
				if(dateSectionDialog == null){
					dateSectionDialog = new DateSectionDialog(this);
					dateSectionDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							String[] dates = dateSectionDialog.getDate();
							if(!StringUtils.isEmpty(dates[0]) && !StringUtils.isEmpty(dates[1])){
								// A negative interval is rejected as a start after the end; equal
								// dates give 0 and are accepted.
								long intevalDays = DateUtils.getIntevalDays(dates[0],dates[1]);
								if(intevalDays < 0){
									ActivityUtil.showShortToast(ScreenActivity.this,"开始日期不能大于结束日期");
								}else{
									// beginEndDate keeps the array returned by getDate, and OK
									// later reads its two entries.
									beginEndDate = dates;
									tv_begin_end_date.setText(dates[0] + "~" + dates[1]);
									dateSectionDialog.dismiss();
								}
							}else{
								ActivityUtil.showShortToast(ScreenActivity.this,"请选择开始日期或结束日期");
							}
						}
					});
				}
				dateSectionDialog.show();
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 36 matches the request code used when tv_buyer_name starts the buyer picker.
			if (requestCode == 36) {
				JSONObject buyer = JSON.parseObject(data.getStringExtra("buyer"));
				// The picker returns "buyerNo" and "buyerName"; the number is stored in buyer_no,
				// which OK sends under the key "buyer_no".
				buyer_no = buyer.getIntValue("buyerNo");
				tv_buyer_name.setText(buyer.getString("buyerName"));
			}
		}
	}
}
