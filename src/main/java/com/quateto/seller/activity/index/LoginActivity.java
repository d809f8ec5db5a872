/*
 * Drives a login screen with two modes: SMS code (login_type 1) or account and password
 * (login_type 2). onClick switches mode, toggles password visibility, requests an SMS code or
 * calls doLogin, which checks the inputs for the current mode and sends them through LoginApi.
 * Replies come back as messages to the Handler. It stores the SMS captcha token or, on success,
 * saves the token and account and posts a LoginEvent. The same activity is subscribed to that
 * event between onCreate and onDestroy and opens MainActivity from it.
 */
package com.quateto.seller.activity.index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.api.base.LoginApi;
import com.quateto.seller.api.base.SmsApi;
import com.quateto.seller.event.LoginEvent;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.SPUtil;
import com.quateto.seller.util.UpdateManagerSelf;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.widght.CountingButton;
import com.quateto.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录Activity
 */
public class LoginActivity extends BaseActivity {
	@Bind(R.id.et_mobile)
	EditText et_mobile;
	@Bind(R.id.et_verify_code)
	EditText et_verify_code;
	@Bind(R.id.tv_login_type)
	TextView tv_login_type;
	@Bind(R.id.tv_forget_password)
	TextView tv_forget_password;
	@Bind(R.id.et_userpwd)
	EditText et_userpwd;
	@Bind(R.id.btn_send_sms_code)
	CountingButton btn_send_sms_code;
	@Bind(R.id.show_password)
	ImageView show_password;
	@Bind(R.id.tv_register)
	TextView tv_register;
	@Bind(R.id.et_username)
	EditText et_username;
	@Bind(R.id.btn_login)
	Button btn_login;
	@Bind(R.id.clear_password)
	ImageView clear_password;
	@Bind(R.id.tv_logo)
	TextView tv_logo;
	/**
	 * Only 1 and 2 are used. onClick toggles between them, and doLogin reads the value both to
	 * pick which inputs to check and as the login_type request parameter.
	 */
	private int login_type = 1; // 1:验证码登录 2：密码登录
	private boolean isPasswordShown = false; //密码是否可见
	private SmsApi smsApi; //短信API
	private LoginApi loginApi;
	/**
	 * Filled only by the Handler when the SMS send reply arrives. In mode 1, doLogin refuses to
	 * submit until it is non-empty, and it is sent as captcha_token in either mode.
	 */
	private String captchaToken; //验证码token
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_login);
		ButterKnife.bind(this);
		// 注册EventBus
		EventBus.getDefault().register(this);
		initData();
		initHandler();
	}

	private void initData(){
		loginApi=new LoginApi(this);
		smsApi=new SmsApi(this);
		progress = new ProgressDialog(this);
		tv_logo.setTypeface(iconfont);
		String account=getIntent().getStringExtra("account");
		if (StringUtils.isNotEmpty(account)){
			et_username.setText(account);
		}
		et_mobile.addTextChangedListener(new TextWatcher(){
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The send-code button is enabled only while the typed text passes
				// StringUtils.isMobile, and this is checked again on every edit.
				btn_send_sms_code.setEnabled(StringUtils.isMobile(s.toString()));
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		bindEditTextClearHandler(et_userpwd, clear_password);
		
		new UpdateManagerSelf(this, true).checkUpdate();
	}
	
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(LoginEvent event){
		// An event posted from this screen carries the token_invalid intent extra. When that extra
		// is true, nothing is opened here and the Handler's onBackPressed just returns to the
		// screen below. When it is false, a post-register auto-login also finishes this activity;
		// otherwise a toast is shown first.
		if (!event.isTokenInValid()){
			if (event.isAutoLoginAfterRegister()){
				ActivityUtil.start_Activity(this, MainActivity.class);
				this.finish();
			}else{
				ActivityUtil.showShortToast(this, "登录成功"); 
				ActivityUtil.start_Activity(this, MainActivity.class);
			}
		}
	}
	
	@SuppressLint("HandlerLeak") 
	private void initHandler(){
		// Created on the main thread in onCreate, so replies from the API classes are handled on
		// the UI thread and may touch views directly.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (progress != null && progress.isShowing())
					progress.dismiss();
				switch (msg.what) {
				// The send-code button's view id doubles as the message code for the SMS request,
				// and its obj is stored, trimmed, as the captcha token.
				case R.id.btn_send_sms_code:
					captchaToken = StringUtils.trimString(msg.obj);
					break;
				case 10: // 请求失败
					// Re-enables the button that doLogin disabled; a null obj gives an empty
					// toast.
					btn_login.setClickable(true);
					String error_msg = "";
					if (msg.obj != null)
						error_msg = msg.obj.toString();
					ActivityUtil.showShortToast(LoginActivity.this, error_msg);
					break;
				case 1:
					// 登录成功, 处理逻辑
					JSONObject result = JSON.parseObject(msg.obj.toString());
					if (result != null) {
						String token = result.getString("token");
						JSONObject account = result.getJSONObject("account");
						//保存Token及用户信息
						SPUtil.putToken(LoginActivity.this, token);
						SPUtil.putAccount(LoginActivity.this, account.toJSONString());
						//USER_ID
						String sellerNo = account.getString("seller_no");
						UserApplication.context().bindAccount(sellerNo);
						MobclickAgent.onProfileSignIn(sellerNo); //初始化用户ID
						// 发送EventBus事件
						LoginEvent loginEvent = new LoginEvent(token, account);
						boolean tokenInvalid = getIntent().getBooleanExtra("token_invalid", false);
						loginEvent.setTokenInValid(tokenInvalid);
						// This is posted on the main thread to a MAIN-mode subscriber, so
						// onLoginEvent runs immediately and MainActivity is started before
						// onBackPressed closes this screen.
						EventBus.getDefault().post(loginEvent);
						// 关闭登录页面
						onBackPressed();
					}
					break;
				}
				super.handleMessage(msg);
			}
		};
	}
	
	// 提交登陆
	private void doLogin() {
		// Fields the current mode does not use stay null but are still put into params: in mode 2
		// captcha_code is null, and in mode 1 password is null.
		String username = null, password = null, captcha_code = null;
		if (login_type == 2) {
			username = et_username.getText().toString().trim();
			password = et_userpwd.getText().toString().trim();
			if (StringUtils.isEmpty(username)) {
				et_username.setFocusable(true);
				ActivityUtil.showShortToast(LoginActivity.this, "请输入帐户!");
				return;
			}
			if (StringUtils.isEmpty(password)) {
				et_userpwd.setFocusable(true);
				ActivityUtil.showShortToast(LoginActivity.this, "请输入密码!");
				return;
			}
		} else if (login_type == 1) {
			username = et_mobile.getText().toString().trim();
			captcha_code= et_verify_code.getText().toString().trim();
			if (StringUtils.isEmpty(username)) {
				et_mobile.setFocusable(true);
				ActivityUtil.showShortToast(LoginActivity.this, "请输入手机号码!");
				return;
			}else if (StringUtils.isEmpty(captchaToken)) {
				ActivityUtil.showShortToast(LoginActivity.this, "请获取短信验证码!");
				return;
			}else if (StringUtils.isEmpty(captcha_code)) {
				et_verify_code.setFocusable(true);
				ActivityUtil.showShortToast(LoginActivity.this, "请输入短信验证码!");
				return;
			}
		}
		// Blocks repeat submits until the Handler's what 10 branch re-enables the button; a
		// successful login leaves it disabled as the screen closes.
		btn_login.setClickable(false);
		progress.show();
		Map<String, Object> params=new HashMap<String, Object>();
		params.put("username", username);
		params.put("password", password);
		params.put("captcha_code", captcha_code);
		params.put("captcha_token", captchaToken);
		params.put("login_type", login_type);
		// The 1 passed here is the message code that the Handler treats as a successful login.
		loginApi.login(params, handler, 1);
	}

	@OnClick({R.id.btn_send_sms_code, R.id.show_password, R.id.tv_login_type, R.id.tv_forget_password, 
		R.id.btn_login, R.id.tv_register})
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_send_sms_code: //获取验证码
			// The raw, untrimmed mobile text is sent, and the countdown starts at once without
			// waiting for the reply.
			smsApi.sendVerifyCode(et_mobile.getText().toString(), handler, R.id.btn_send_sms_code);
			btn_send_sms_code.countingDown();
			break;
		case R.id.show_password: //是否显示密码
			if (!isPasswordShown) {
				// 显示密码
				et_userpwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
				// Puts the cursor back at the end of the password after the display change.
				et_userpwd.setSelection(et_userpwd.getText().toString().length());
				show_password.setImageDrawable(getResources().getDrawable(R.drawable.password_show));
				isPasswordShown = true;
			} else {
				// 隐藏密码
				et_userpwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
				et_userpwd.setSelection(et_userpwd.getText().toString().length());
				show_password.setImageDrawable(getResources().getDrawable(R.drawable.password_hide));
				isPasswordShown = false;
			}
			break;
		case R.id.tv_login_type: //登陆类型：验证码/密码
			// 不同的登陆类型，转换的字段
			if (login_type == 1) {
				login_type = 2;
				et_mobile.setVisibility(View.GONE);
				findViewById(R.id.ll_verify_code).setVisibility(View.GONE);
				et_username.setVisibility(View.VISIBLE);
				findViewById(R.id.ll_login_pwd).setVisibility(View.VISIBLE);
				tv_forget_password.setVisibility(View.VISIBLE);
				tv_login_type.setText("短信验证码登录"); 

				if (StringUtils.isEmpty(et_username.getText().toString())){
					et_username.setText(et_mobile.getText().toString());
				}
			} else if (login_type == 2){
				et_mobile.setVisibility(View.VISIBLE);
				findViewById(R.id.ll_verify_code).setVisibility(View.VISIBLE);
				et_username.setVisibility(View.GONE);
				findViewById(R.id.ll_login_pwd).setVisibility(View.GONE);
				tv_forget_password.setVisibility(View.GONE);
				tv_login_type.setText("密码登录"); 

				login_type = 1;
				//验证手机是否正确
				if (StringUtils.isEmpty(et_mobile.getText().toString()) 
						&& StringUtils.isMobile(et_username.getText().toString())){
					et_mobile.setText(et_username.getText().toString());
				}
			}
			break;
		case R.id.tv_forget_password:
			// 忘记密码
			Bundle bundle_forget_password = new Bundle();
			bundle_forget_password.putString("title", "忘记密码");
			bundle_forget_password.putString("account", et_username.getText().toString()); 
			// Request code 35 is matched in onActivityResult, which copies the returned account
			// into the username field when the result is OK and data is present.
			ActivityUtil.start_ActivityForResult(this, ForgetPasswordActivity.class, 35, bundle_forget_password);
			break;
		case R.id.btn_login:
			// 登陆提交
			doLogin();
			break;
		case R.id.tv_register:
			// 注册
			Bundle bundle4 = new Bundle();
			bundle4.putString("title", "注册");
			// Request code 34 has no branch in onActivityResult, so this screen ignores the
			// register screen's result.
			ActivityUtil.start_ActivityForResult(this, Register2Activity.class, 34, bundle4);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK){
			switch(requestCode){
			case 35: //忘记密码
				if (data != null)
					et_username.setText(data.getStringExtra("account"));
				break;
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Unregisters before super.onDestroy, matching the register call in onCreate, so EventBus
		// drops its reference to this activity.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
