/*
 * Runs a two-step password reset for a seller account, with every server reply arriving at one
 * shared Handler that first dismisses the progress dialog. Validate sends the trimmed account to
 * validAccount; a STATE_CHECK reply that carries a phone switches the screen to the
 * code-and-password step and shows the number masked. Send requests an SMS code for that phone,
 * and its reply stores captchaToken. Save then posts user number, new password, code and token to
 * updatePassword, and a success reply (what 3) finishes with the account as result.
 */
package com.quateto.seller.activity.index;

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

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.api.base.SmsApi;
import com.quateto.seller.api.user.SellerUserApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.widght.CountingButton;
import com.quateto.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {
	public static final int STATE_CHECK = 11;

	/**
	 * 验证码输入框
	 */
	@Bind(R.id.et_verify_code)
	EditText et_verify_code;

	/**
	 * 提示用户验证码发送到的手机位置
	 */
	@Bind(R.id.tv_phone)
	TextView tv_phone;

	/**
	 * 新密码输入框
	 */
	@Bind(R.id.et_pwd)
	EditText et_pwd;

	/**
	 * 退出按钮
	 */
	@Bind(R.id.img_back)
	ImageView img_back;

	/**
	 * 发送验证码按钮
	 */
	@Bind(R.id.btn_send_sms_code)
	CountingButton btn_send_sms_code;

	/**
	 * 验证帐号按钮
	 */
	@Bind(R.id.btn_valid)
	Button btn_valid;

	/**
	 * 帐号输入框
	 */
	@Bind(R.id.et_account)
	EditText et_account;

	/**
	 * 标题
	 */
	@Bind(R.id.txt_title)
	TextView txt_title;

	/**
	 * 保存按钮
	 */
	@Bind(R.id.btn_save)
	Button btn_save;

	/**
	 * Account data from the STATE_CHECK reply; sending a code requires its phone, and doSave reads
	 * its user_no.
	 */
	JSONObject accountInfo;

	private Handler handler;

	/**
	 * Token from the SMS-send reply, passed back as sms_token on save; it stays null until such a
	 * reply arrives.
	 */
	private String captchaToken;

	private SmsApi smsApi;
	private SellerUserApi sellerUserApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView adds content, and bind needs the
		// inflated layout, so these three calls keep this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.layout_forget_password);
		// 指定需要注入绑定的目标类
		ButterKnife.bind(this);
		initData();

		initHandle();
	}

	private void initData() {
		progress = new ProgressDialog(this);
		smsApi = new SmsApi(this);
		sellerUserApi = new SellerUserApi(this);

		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		et_account.setText(StringUtils.trimString(getIntent().getStringExtra("account")));
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// 如果显示进度条,则隐藏
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}

				// The progress dialog is dismissed above for every reply, success or not, before
				// the what code picks the action.
				switch (msg.what) {
				case R.id.btn_send_sms_code:
					captchaToken = StringUtils.trimString(msg.obj);
					break;

				case 3:
					ActivityUtil.showShortToast(ForgetPasswordActivity.this, "设置密码成功，请重新登录");
					Intent data = new Intent();
					data.putExtra("account", et_account.getText().toString());
					setResult(RESULT_OK, data);
					ActivityUtil.finish(ForgetPasswordActivity.this);
					break;

				case STATE_CHECK:
					accountInfo = (JSONObject) msg.obj;
					// A missing or empty phone returns before super.handleMessage and leaves the
					// first step on screen.
					if (StringUtils.isEmpty(accountInfo.getString("phone"))) {
						ActivityUtil.showLongToast(ForgetPasswordActivity.this,
								"该账号未绑定手机号码，请联系运营公司人员初始化密码！\n联系电话：0000-00000000");
						return;
					} else {
						findViewById(R.id.ll_account).setVisibility(View.GONE);
						findViewById(R.id.ll_next).setVisibility(View.VISIBLE);
						btn_valid.setVisibility(View.GONE);
						btn_save.setVisibility(View.VISIBLE);
						btn_send_sms_code.setEnabled(true);
						// The pattern masks the middle four of eleven consecutive digits, e.g.
						// 13812345678 shows as 138****5678; a number without eleven consecutive
						// digits is shown unchanged.
						tv_phone.setText(accountInfo.getString("phone").replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
					}
					break;

				case 10:
					// Shows the reply object's text; a null obj leaves message null.
					String message = null;
					if (msg.obj != null)
						message = msg.obj.toString();
					ActivityUtil.showShortToast(ForgetPasswordActivity.this, message);
					break;

				default:
					break;
				}

				super.handleMessage(msg);
			}
		};
	}

	@OnClick({ R.id.img_back, R.id.btn_save, R.id.btn_send_sms_code, R.id.btn_valid })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;

		case R.id.btn_valid:
			String account = et_account.getText().toString().trim();
			if (StringUtils.isEmpty(account)) {
				ActivityUtil.showShortToast(this, "请输入账号");
				break;
			}
			// The dialog shown here is dismissed by whichever reply the handler receives next.
			progress.show();
			sellerUserApi.validAccount(account, handler, STATE_CHECK);
			break;
		case R.id.btn_send_sms_code:
			if (accountInfo == null || StringUtils.isEmpty(accountInfo.getString("phone"))) {
				ActivityUtil.showLongToast(ForgetPasswordActivity.this, "未发现账号或手机号码不存在");
				break;
			}

			// The reply comes back with the button's own id as its what code, which the handler
			// uses to store captchaToken; countingDown is called right away without waiting for
			// that reply.
			smsApi.sendVerifyCode(accountInfo.getString("phone"), handler, R.id.btn_send_sms_code);

			btn_send_sms_code.countingDown();

			break;

		case R.id.btn_save:
			doSave();
			break;

		default:
			break;
		}
	}

	private void doSave() {
		String smsCode = et_verify_code.getText().toString();
		String password = et_pwd.getText().toString();
		if (StringUtils.isEmpty(smsCode)) {
			ActivityUtil.showShortToast(this, "请输入验证码");
			return;
		}
		if (StringUtils.isEmpty(password)) {
			ActivityUtil.showShortToast(this, "请设置新密码");
			return;
		}
		progress.show();
		Map<String, Object> params = new HashMap<>();
		// accountInfo is expected to be set here: doSave is called only from the btn_save tap, and
		// that button is shown by the STATE_CHECK branch once an account with a phone is loaded.
		params.put("user_no", accountInfo.getString("user_no"));
		params.put("new_passwrod", password);
		params.put("sms_code", smsCode);
		params.put("sms_token", captchaToken);
		sellerUserApi.updatePassword(params, handler, 3);
	}

}
