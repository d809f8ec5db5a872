/*
 * Checks for a newer build of this app through the Pgyer update SDK and, if the user agrees,
 * downloads the APK with FinalHttp and hands it to the system installer. checkUpdate wraps
 * pgyUpdate, which registers a listener. The listener's callbacks close the checking dialog and
 * then either report the result or show a prompt. The prompt's OK button creates progressBar and
 * calls downApk, whose callbacks update progressBar and call installApk on success.
 */
package com.quateto.seller.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.util.StringUtils;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

import java.io.File;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

/**
 * 应用升级
 */
public class UpdateManagerPgy2 {
	private Context context;
	/**
	 * When true the check runs silently: there is no checking dialog and no toast for an
	 * up-to-date or failed check. The update prompt and download errors still appear.
	 */
	private boolean autoUpdate;
	private ProgressDialog progress;
	/**
	 * Created only when the user accepts an update, just before downApk runs, because every
	 * download callback writes to it.
	 */
	private ProgressDialog progressBar = null;
	/**
	 * Download folder at the external storage root; installApk rebuilds the same file path from
	 * this folder and softName.
	 */
	private String softDownPath = Environment.getExternalStorageDirectory() + "/cxs_seller/";
	private String softName = "cxs-seller-app.apk";

	public UpdateManagerPgy2(Context _context, boolean autoUpdate) {
		this.context = _context;
		this.autoUpdate = autoUpdate;
		this.progress = new ProgressDialog(context);
	}

	private void showMessage(String msg) {
		if (this.autoUpdate == false) {
			ActivityUtil.showShortToast(context, msg);
		}
	}
	
	public void checkUpdate() {
		try {
			pgyUpdate();
		} catch(Exception e) {
			ActivityUtil.showShortToast(context, "异常了\n" + e.toString());
		}
	}

	private void pgyUpdate() {
		if (this.autoUpdate == false) {
			this.progress.setTipText("正在检查...");
			this.progress.show();
		}

		// Forced update, no retry prompt and old APKs kept; exactly one of the three listener
		// callbacks below reports the outcome.
		new PgyUpdateManager.Builder()
			.setForced(true)                //设置是否强制更新
			.setUserCanRetry(false)         //失败后是否提示重新下载
			.setDeleteHistroyApk(false)     // 检查更新前是否删除本地历史 Apk
			.setUpdateManagerListener(new UpdateManagerListener() {

				@Override
				public void onNoUpdateAvailable() {
					//没有更新时回调此方法
					progress.dismiss();
					showMessage("当前已是最新版本");
				}

				@Override
				public void onUpdateAvailable(final AppBean appBean) {
					//有更新时回调此方法
					progress.dismiss();
					
					//appBean : 更新的实体对象
					String newVer = "发现新版本,是否立即更新?";
					// Release notes are appended on a new line only when they are non-empty.
					if (StringUtils.isNotEmpty(appBean.getReleaseNote())) {
						newVer += "\n" + appBean.getReleaseNote();
					}
					
					final WarnTipDialog warnTipDialog = new WarnTipDialog(context, newVer);
					warnTipDialog.setTitle("升级提醒");
					warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							warnTipDialog.dismiss();
							// A new dialog is built for each accepted update and is not
							// cancelable, so it stays up until the download succeeds or fails.
							progressBar = new ProgressDialog(context);
							progressBar.setTitle("正在下载");
							progressBar.setTipText("0%");
							progressBar.setCancelable(false);
							progressBar.show();
							
							downApk(appBean.getDownloadURL());
						}
					});
					warnTipDialog.show();
					
				}

				@Override
				public void checkUpdateFailed(Exception e) {
					//更新检测失败回调
					progress.dismiss();
					showMessage("检测更新失败...");
				}
			}).register();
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
				// Reports 100 once every byte has arrived. The current != 0 guard keeps a 0-of-0
				// report out of this branch; there, 0f/0f gives NaN, which casts to 0. Example:
				// 512 of 2048 gives 25.
				if (current == count && current != 0) {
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

		// Ends this app's own process right after launching the installer, so control never
		// returns to the caller.
		android.os.Process.killProcess(android.os.Process.myPid()); // 杀掉进程

	}

	
}
