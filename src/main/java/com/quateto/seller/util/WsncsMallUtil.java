/*
 * Opens the separate mall app when it is installed, and otherwise offers to download and install
 * it. openMall stores the token and checks for the package with checkApkExist. If it is found,
 * openMall starts the mall's GuideActivity directly. If not, it asks AppApi.checkWsncsMall for a
 * download URL, stores it in download_url and shows a prompt whose OK button creates progressBar
 * and calls downApk. On success, installApk hands the saved APK to the system installer with the
 * token attached.
 */
package com.quateto.seller.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.base.AppApi;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.util.StringUtils;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 打开网上商城APP，未安装时下载安装
 */
public class WsncsMallUtil {
	private Context context;
	/**
	 * Saved by openMall so that installApk can put it on the installer intent.
	 */
	private String token;
	private ProgressDialog progress;
	private String softDownPath = Environment.getExternalStorageDirectory()
			.toString() + "/cxs_seller/";
	private String softName = "cxs-mall-app.apk";
	private ProgressDialog progressBar = null;
	private AppApi appApi;
	/**
	 * Filled from the server reply in openMall before downApk, which downloads from it.
	 */
	private String download_url = null;

	public WsncsMallUtil(Context _context) {
		this.context = _context;
		this.progress = new ProgressDialog(context);
		this.appApi = new AppApi(context);
	}

	/**
	 * 判断apk是否存在或已安装在系统
	 */
	public static boolean checkApkExist(Context context, String packageName) {
		if (!TextUtils.isEmpty(packageName)) {
			try {
				context.getPackageManager()
						.getApplicationInfo(packageName,
								PackageManager.GET_UNINSTALLED_PACKAGES);
				return true;
			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}
		} else {
			return false;
		}
	}

	public void openMall(String token) {
		this.token = token;
		if (checkApkExist(context, CommonParam.wsncs_mall_package_name)) {
			Log.i("info", "mallToken:" + token);
			// Starts the mall by explicit component, passing the token as the "token" extra.
			Intent intent = new Intent("android.intent.action.MAIN");
			intent.putExtra("token", token);
			intent.addCategory("android.intent.category.HOME");
			ComponentName componetName = new ComponentName(
					CommonParam.wsncs_mall_package_name,
					"com.quateto.mall.GuideActivity");
			intent.setComponent(componetName);
			context.startActivity(intent);
		} else {
			appApi.checkWsncsMall(new Handler() {
				@Override
				public void handleMessage(Message msg) {
					super.handleMessage(msg);
					switch (msg.what) {
					case 0:
						final JSONObject map = (JSONObject) msg.obj;
						// If the reply has no download_url, nothing is shown and the user gets no
						// prompt.
						if (StringUtils
								.isNotEmpty(map.getString("download_url"))) {
							download_url = map.getString("download_url");
							// 弹出对话框
							final WarnTipDialog warnTipDialog = new WarnTipDialog(
									context, "未安装网上商城APP，是否立即下载安装?");
							warnTipDialog
									.setBtnOkLinstener(new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog,
												int which) {
											// 下载
											warnTipDialog.dismiss();
											progressBar = new ProgressDialog(
													context);
											progressBar.setTitle("正在下载");
											progressBar.setTipText("0%");
											progressBar.setCancelable(false);
											progressBar.show();

											downApk();
										}
									});
							warnTipDialog.show();
						}
						break;
					// Any non-zero what shows a toast asking the user to install the app
					// themselves.
					default:
						ActivityUtil.showShortToast(context, "未安装网上商城APP，请下载安装");
					}
				}
			}, 0);
		}
	}

	/**
	 * Reads download_url and progressBar, so it must run only after openMall's prompt has set
	 * both.
	 */
	void downApk() {
		// 下载文件
		FinalHttp fh = new FinalHttp();
		File filedir = new File(softDownPath);
		// 判断文件夹是否存在
		if (!filedir.exists()) {
			filedir.mkdir();
		}
		fh.download(download_url, softDownPath + "/" + softName,
				new AjaxCallBack<File>() {

					@Override
					public void onStart() {
						super.onStart();
						progressBar.show();
					}

					@Override
					public void onLoading(long count, long current) {
						super.onLoading(count, current);

						int percent = 0;
						// Shows 100 when the download is complete; otherwise it is the byte ratio,
						// for example 600 of 2400 gives 25.
						if (current == count) {
							percent = 100;
						} else {
							percent = (int) (((float) current / (float) count) * 100);
						}

						progressBar.setTipText(percent + "%");

					}

					@Override
					public void onSuccess(File t) {
						super.onSuccess(t);
						progressBar.dismiss();
						installApk();
					}

					@Override
					public void onFailure(Throwable t, int errorNo,
							String strMsg) {
						super.onFailure(t, errorNo, strMsg);
						progressBar.dismiss();
						ActivityUtil.showShortToast(context, "apk下载失败");
					}

				});
	}

	/**
	 * 调用系统安装程序
	 */
	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// The token travels on the installer intent; the newly installed app is not launched from
		// here.
		intent.putExtra("token", this.token);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(softDownPath, softName)),
				"application/vnd.android.package-archive");
		// Unlike the two update managers, this leaves the current process running after the
		// installer starts.
		context.startActivity(intent);

	}

}
