/*
 * Shows the merchant registration agreement in a WebView and records the user's consent. The
 * agreement object is cached on UserApplication: loadData uses the cache or fetches the object,
 * and the reply on message 1 both fills the cache and shows the page. Pressing agree shows the
 * progress dialog and sends the agreement number, and the reply on message 2 marks the cached
 * object as agreed and closes the screen.
 */
package com.quateto.seller.activity.util;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.api.base.LoginApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;

/**
 * 商户注册协议：阅读并同意后保存阅读记录，之后首页各入口不再拦截
 */
public class AgreementActivity extends BaseActivity implements View.OnClickListener {

	private WebView webview;
	private TextView txt_title;
	private ImageView img_back;

	private Handler handler;
	private LoginApi loginApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_agreement);
		webview = (WebView) findViewById(R.id.webview);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		findViewById(R.id.btn_agree).setOnClickListener(this);
		// initHandle must run before loadData, which may hand the handler to the request.
		initData();
		initHandle();
		loadData();
	}

	private void initData() {
		progress = new ProgressDialog(this);
		loginApi = new LoginApi(this);
		txt_title.setText("商户注册协议");
		img_back.setVisibility(View.VISIBLE);
		// With its own WebViewClient, the WebView opens links itself instead of handing them to
		// another app.
		webview.setWebViewClient(new WebViewClient());
		// 已同意过的只看协议
		if (UserApplication.context().isAgree()) {
			findViewById(R.id.relative_bottom).setVisibility(View.GONE);
		}
	}

	/** 协议在主界面已加载过，没有时再向服务端取 */
	private void loadData() {
		JSONObject agreement = UserApplication.context().getAgreement();
		if (agreement == null) {
			loginApi.agreement(handler, 1);
		} else {
			showAgreement(agreement);
		}
	}

	private void showAgreement(JSONObject agreement) {
		String url = agreement.getString("agreement_url");
		// An agreement without a URL leaves the WebView blank.
		if (url != null) {
			webview.loadUrl(url);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Any reply, success or error, closes the dialog opened by the agree button.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				switch (msg.what) {
				case 1: // 协议
					if (msg.obj != null) {
						UserApplication.context().setAgreement((JSONObject) msg.obj);
						showAgreement((JSONObject) msg.obj);
					}
					break;
				case 2: // 阅读记录已保存
					JSONObject agreement = UserApplication.context().getAgreement();
					if (agreement == null) {
						agreement = new JSONObject();
						UserApplication.context().setAgreement(agreement);
					}
					// Written into the cached object, so the flag holds for the app session
					// without another fetch.
					agreement.put("agree", 1);
					ActivityUtil.showShortToast(AgreementActivity.this, "已同意《商户注册协议》");
					ActivityUtil.finish(AgreementActivity.this);
					break;
				case 10:
					String message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(AgreementActivity.this, message);
					break;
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
		case R.id.btn_agree:
			JSONObject agreement = UserApplication.context().getAgreement();
			progress.show();
			// If the agreement was never cached, the number is sent as null; getInteger also gives
			// null when the field is absent.
			loginApi.saveAgreementRecord(agreement == null ? null : agreement.getInteger("agreement_no"), handler, 2);
			break;
		}
	}
}
