/*
 * Lets the user rename or delete one buyer type, which arrives as a JSON string in the "buyerType"
 * extra and prefills the name field. Save sends an update and the top-right delete icon sends a
 * delete after a confirmation dialog; both calls give BuyerTypeApi the shared handler and a
 * message code. On each reply the handler closes the progress dialog, shows what 10 as an error
 * toast, and for code 2 (deleted) or 3 (updated) returns RESULT_OK to the caller and finishes.
 * doSave writes the new name into buyerType before the request, so the JSON returned after an
 * update already holds it.
 */
package com.quateto.seller.activity.buyer;

import android.content.DialogInterface;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.api.buyer.BuyerTypeApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;

public class BuyerTypeEditActivity extends BaseActivity implements View.OnClickListener {

	private ImageView img_back, img_right;
	private TextView txt_title;
	private Button btn_save;
	private EditText et_dict_name;

	private BuyerTypeApi buyerTypeApi;
	private Handler handler;
	private WarnTipDialog warnTipDialog;
	/**
	 * Parsed from the "buyerType" extra; its dict_no is the key for both update and delete, and
	 * its dict_name is replaced in doSave before the update request is sent.
	 */
	private JSONObject buyerType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_buyertype_add);
		initView();
		initListener();
		// onClick sends requests with this handler, which is built here during onCreate, before
		// the user can tap anything.
		initHandle();
	}

	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);

		img_right = (ImageView) findViewById(R.id.img_right);
		img_right.setImageResource(R.drawable.icon_del);
		img_right.setVisibility(View.VISIBLE);

		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText(this.getIntent().getStringExtra("title"));

		btn_save = (Button) findViewById(R.id.btn_save);

		et_dict_name = (EditText) findViewById(R.id.et_dict_name);

		progress = new ProgressDialog(this);
		buyerTypeApi = new BuyerTypeApi(this);
		buyerType = JSON.parseObject(getIntent().getStringExtra("buyerType"));
		if(buyerType != null){
			et_dict_name.setText(buyerType.getString("dict_name"));
		}
	}

	private void initListener() {
		img_back.setOnClickListener(this);
		img_right.setOnClickListener(this);
		btn_save.setOnClickListener(this);
	}

	private void initHandle() {
		this.handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Every reply ends the wait, so the progress dialog shown before a request is
				// closed before the message code is looked at.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}

				switch (msg.what) {
					case 10: // 请求发生错误
						String text = null;
						// With no obj the toast is given null text.
						if (msg.obj != null) {
							text = msg.obj.toString();
						}
						ActivityUtil.showShortToast(BuyerTypeEditActivity.this, text);
						break;
					case 2: {
						ActivityUtil.showShortToast(BuyerTypeEditActivity.this, "删除成功");
						Intent intent = new Intent();
						// The "delete" flag tells the caller the record is gone, so it should not
						// expect an updated "buyerType" extra.
						intent.putExtra("delete", true);
						setResult(RESULT_OK, intent);
						ActivityUtil.finish(BuyerTypeEditActivity.this);
						break;
					}
					case 3: {
						ActivityUtil.showShortToast(BuyerTypeEditActivity.this, "修改成功");
						Intent intent = new Intent();
						// buyerType already carries the trimmed name written by doSave, so the
						// caller gets the record as saved.
						intent.putExtra("buyerType", buyerType.toJSONString());
						setResult(RESULT_OK, intent);
						ActivityUtil.finish(BuyerTypeEditActivity.this);
						break;
					}
				}

				super.handleMessage(msg);
			}

		};
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				ActivityUtil.finish(this);
				break;
			case R.id.btn_save:
				doSave();
				break;
			case R.id.img_right:{
				// The dialog and its OK listener are built on the first tap and reused; the
				// listener reads dict_no from buyerType each time it runs.
				if(warnTipDialog == null){
					warnTipDialog = new WarnTipDialog(this,"是否删除该客户类型?");
					warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							warnTipDialog.dismiss();
							progress.show();
							Integer dictNo = buyerType.getInteger("dict_no");
							// Code 2 makes the reply land in the handler's delete branch.
							buyerTypeApi.delete(dictNo,handler,2);
						}
					});
				}
				warnTipDialog.show();
				break;
			}
		}
	}

	private void doSave() {
		String dict_name = et_dict_name.getText().toString().trim();

		// The text is trimmed first, so a name of only spaces, such as "   ", becomes "" and is
		// rejected with a prompt instead of being sent.
		if("".equals(dict_name)){
			et_dict_name.requestFocus();
			ActivityUtil.showShortToast(this, "请输入客户类型名称");
			return;
		}else{
			buyerType.put("dict_name",dict_name);
			progress.show();
			Integer dictNo = buyerType.getInteger("dict_no");
			// Code 3 makes the reply land in the handler's update branch, which returns buyerType
			// to the caller.
			buyerTypeApi.update(dictNo,dict_name,handler,3);
		}
	}
}
