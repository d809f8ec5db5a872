/*
 * Checks for a newer build of this app through AppApi.upgradecheck, compares the reply with the
 * installed version and, if the user agrees, downloads and installs the APK. checkUpdate posts a
 * Handler, and on what 0 the Handler passes the JSON reply to compareVersion. compareVersion
 * either reports that the app is current or shows a prompt whose OK button creates progressBar and
 * calls downApk. downApk's callbacks update progressBar and call installApk once the file is
 * saved. When autoUpdate is true, the checking dialog and the up-to-date toast are hidden.
 */
package com.quateto.seller.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.api.base.AppApi;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.util.StringUtils;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 应用升级
 */
public class UpdateManagerSelf {
	private Context context;
	private boolean autoUpdate;
	private ProgressDialog progress;
	private ProgressDialog progressBar = null;
	private String softDownPath = Environment.getExternalStorageDirectory() + "/cxs_seller/";
	private String softName = "cxs-seller-app.apk";
	private AppApi appApi;

	public UpdateManagerSelf(Context _context, boolean autoUpdate) {
		this.context = _context;
		this.autoUpdate = autoUpdate;
		this.progress = new ProgressDialog(context);
		this.appApi = new AppApi(context);
	}

	private void showMessage(String msg) {
		if (this.autoUpdate == false) {
			ActivityUtil.showShortToast(context, msg);
		}
	}
	
	public void checkUpdate() {
		if (this.autoUpdate == false) {
			this.progress.setTipText("正在检查...");
			this.progress.show();
		}
		
		appApi.upgradecheck(new Handler() {
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Guarded because the checking dialog is shown only when autoUpdate is false.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}

				// Only what 0 is acted on, with msg.obj holding the version JSON; any other value
				// ends the check with nothing shown.
				switch (msg.what) {
				case 0:
					final JSONObject version = (JSONObject)msg.obj;
					compareVersion(version);
					break;
				default:
					break;
				}
			}
		}, 0);
	}
	
	private void compareVersion(final JSONObject version) {
		int local_info = UserApplication.context().getVersionCode();
		String local_name_info = UserApplication.context().getVersionName();
		// The app counts as current only when the server's version_code is not above the local one
		// and its version_name is not newer. If either is higher, the user is prompted. Example:
		// codes 12 and 12 but names "1.3" and "1.2" gives a prompt.
		if (version.getIntValue("version_code") <= local_info && compareVersionName(version.getString("version_name"), local_name_info) <= 0) {
			showMessage("当前已是最新版本！");
		} else {
			String newVer = "发现新版本,是否立即更新?";
			if (StringUtils.isNotEmpty(version.getString("log"))) {
				newVer += "\n" + version.getString("log");
			}
			
			final WarnTipDialog warnTipDialog = new WarnTipDialog(context, newVer);
			warnTipDialog.setTitle("升级提醒");
			warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface dialog, int which) {
					warnTipDialog.dismiss();
					progressBar = new ProgressDialog(context);
					progressBar.setTitle("正在下载");
					progressBar.setTipText("0%");
					progressBar.setCancelable(false);
					progressBar.show();
					
					// downApk needs progressBar, which is created just above it.
					downApk(version.getString("download_url"));
				}
			});
			warnTipDialog.show();
		}
	}
	
	/**
	 * Compares dot-separated names part by part as integers, treating missing parts as 0, and
	 * returns -1, 0 or 1. Example: "1.10" vs "1.9" gives 1 at the second part, and "1.2" vs
	 * "1.2.0" gives 0.
	 */
	private static int compareVersionName(String a, String b) {
		String[] pa = a.split("\\.");
		String[] pb = b.split("\\.");
		try {
			for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
				int va = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
				int vb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
				if (va != vb) {
					return va < vb ? -1 : 1;
				}
			}
			return 0;
		} catch (NumberFormatException e) {
			// If any part is not a number, falls back to plain string ordering of the whole names.
			// That order can differ from the numeric one: "1.10a" sorts before "1.9" because '1' <
			// '9'.
			return a.compareTo(b);
		}
	}

	private void downApk(String url) {
		// 下载文件
		FinalHttp fh = new FinalHttp();
		File filedir = new File(softDownPath);
		//判断文件夹是否存在
		if (!filedir.exists()) {
			filedir.mkdir();
		}

		fh.download(url, softDownPath + "/" + softName, new AjaxCallBack<File>() {

			@Override
			public void onStart() {
				super.onStart();
				progressBar.show();
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
				
				int percent = 0;
				// Shows 100 when every byte has arrived and also when count is 0, so the division
				// below never uses a zero total. Example: 300 of 1200 gives 25.
				if (current == count || count == 0) {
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
			public void onFailure(Throwable t, int errorNo, String strMsg) {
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
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(softDownPath, softName)),
				"application/vnd.android.package-archive");
		context.startActivity(intent);

		// Ends this app's own process right after starting the installer.
		android.os.Process.killProcess(android.os.Process.myPid()); // 杀掉进程

	}

	
}
