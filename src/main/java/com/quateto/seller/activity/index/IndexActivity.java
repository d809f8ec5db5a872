/*
 * Serves as the launch screen that decides where the app starts. On creation it warns when no
 * network is active. It then either asks LoginApi to validate a stored token or, when there is
 * none, schedules indexThread to open LoginActivity after one second. A successful validation
 * reply or a LoginEvent on the EventBus opens MainActivity and closes this screen; the
 * subscription is made in onCreate and removed in onDestroy.
 */
package com.quateto.seller.activity.index;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;

import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.api.base.LoginApi;
import com.quateto.seller.event.LoginEvent;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.util.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 入口类
 */
public class IndexActivity extends BaseActivity {
	/**
	 * This is only ever posted to handler, so run executes on the main thread and no separate
	 * thread is started. Without an active network it does nothing, leaving the choice to the
	 * network dialog.
	 */
	private Thread indexThread = new Thread(new Runnable() {

		public void run() {
			if (isOpenNetwork()) {
				Intent intent = new Intent(IndexActivity.this, LoginActivity.class);
				IndexActivity.this.startActivity(intent);
				IndexActivity.this.finish();
			}
		}
	});
	private LoginApi loginApi;
	private Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_index);
		initData();
		initNet();
		initHandler();

		EventBus.getDefault().register(this);
	}

	private void initData() {
		loginApi = new LoginApi(this);
	}

	private void initNet() {
		// The dialog cannot be dismissed with back or an outside tap, so the user must pick: open
		// settings or close the app.
		if (!this.isOpenNetwork()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("没有可用的网络").setMessage("是否对网络进行设置?");
			builder.setCancelable(false);
			builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					try {
						String sdkVersion = Build.VERSION.SDK;
						Intent intent;
						// Above API level 10 the public wireless-settings action is used; older
						// versions target the settings component directly.
						if (Integer.valueOf(sdkVersion) > 10) {
							intent = new Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS);
						} else {
							intent = new Intent();
							ComponentName comp = new ComponentName("com.android.settings",
									"com.android.settings.WirelessSettings");
							intent.setComponent(comp);
							intent.setAction("android.intent.action.VIEW");
						}
						IndexActivity.this.startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}).setNegativeButton("否", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					dialog.cancel();
					IndexActivity.this.finish();
				}
			}).show();
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch (msg.what) {

				case 1:
					// A what-1 reply with a null obj does nothing; what 10 falls back to the same
					// delayed login path as a missing token.
					if (msg.obj != null) {
						ActivityUtil.start_Activity(IndexActivity.this, MainActivity.class);
						IndexActivity.this.onBackPressed();
					}
					break;

				case 10:
					IndexActivity.this.handler.postDelayed(IndexActivity.this.indexThread, 1000L);
					break;

				default:
					break;
				}
			}
		};
		// initCheck runs only after handler exists, because it passes handler to valid or posts to
		// it.
		initCheck();
	}

	private void initCheck() {
		String token = getToken();
		if (StringUtils.isNotEmpty(token)) {
			loginApi.valid(handler, 1);
		} else {
			IndexActivity.this.handler.postDelayed(IndexActivity.this.indexThread, 1000L);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(LoginEvent event) {
		ActivityUtil.showShortToast(this, "登录成功");
		ActivityUtil.start_Activity(this, MainActivity.class);
		finish();
	}

	/** 网络是否可用 */
	private boolean isOpenNetwork() {
		ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		// A null active network counts as unavailable.
		if (connManager.getActiveNetworkInfo() != null) {
			return connManager.getActiveNetworkInfo().isAvailable();
		}
		return false;
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
