/*
 * Checks for a newer build through PgyUpdateManager and walks the user through download and
 * install. When an update exists, a confirm dialog appears. Accepting it creates the progress
 * dialog and calls downLoadApk, and the download listener shows the percent and finally calls
 * installApk. With autoUpdate true, the checking dialog and the no-update and failure toasts are
 * suppressed, so a background check stays silent unless an update exists.
 */
package com.quateto.seller.util;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.WindowManager;

import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.util.StringUtils;
import com.pgyersdk.update.DownloadFileListener;
import com.pgyersdk.update.PgyUpdateManager;
import com.pgyersdk.update.UpdateManagerListener;
import com.pgyersdk.update.javabean.AppBean;

public class UpdateManagerPgy {
    private ProgressDialog progressBar = null;
    /**
     * All dialogs use the application context rather than an activity, so each window gets
     * TYPE_SYSTEM_ALERT before it is shown.
     */
    private Context context = UserApplication.context();
    private boolean autoUpdate = false;

    /**
     * The checking dialog is built even when autoUpdate is true, so the listener's dismiss calls
     * always find it non-null.
     */
    public UpdateManagerPgy(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
        progress = new ProgressDialog(context);
        progress.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
    }

    private void showMessage(String message){
        if (!autoUpdate)
            ActivityUtil.showShortToast(context, message);
    }

    private ProgressDialog progress;

    /**
     * Any exception thrown while building or registering the check is shown as a toast, even in
     * autoUpdate mode.
     */
    public void checkUpdate(){
        try {
            pgyUpdate();
        }catch (Exception e){
            ActivityUtil.showShortToast(context, "异常了\n"+e.toString());
        }
    }


    private void pgyUpdate() {

        if (!autoUpdate) {
            progress.setTipText("正在检查...");
            progress.show();
        }

        // Results arrive only through the two listeners, and register starts the check.
        new PgyUpdateManager.Builder()
                .setForced(true)                //是否强制提示更新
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
                        //有更新回调此方法
                        progress.dismiss();
                        // A non-empty release note is appended on a new line under the fixed
                        // question.
                        String tip="发现新版本,是否立即更新?";
                        if (StringUtils.isNotEmpty(appBean.getReleaseNote())){
                            tip = tip + "\n" + appBean.getReleaseNote();
                        }
                        final WarnTipDialog warnTipDialog = new WarnTipDialog(context, tip);
                        warnTipDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                        warnTipDialog.setTitle("升级提醒");
                        warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                warnTipDialog.dismiss();
                                // 启动下载任务
                                progressBar = new ProgressDialog(context);
                                // progressBar is created here, before downLoadApk, because every
                                // download callback uses it.
                                progressBar.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                                progressBar.setTitle("正在下载");
                                progressBar.setTipText("0%");
                                progressBar.setCancelable(false);
                                progressBar.show();
                                try {
                                    PgyUpdateManager.downLoadApk(appBean.getDownloadURL());
                                } catch (Exception e) {
                                    ActivityUtil.showShortToast(context, "下载出现异常\n" + e.toString());
                                }
                            }
                        });
                        warnTipDialog.show();
                    }

                    @Override
                    public void checkUpdateFailed(Exception e) {
                        progress.dismiss();
                        //检查更新失败
                        showMessage("检测更新失败...");

                    }
                })
                .setDownloadFileListener(new DownloadFileListener() {
                    @Override
                    public void downloadFailed() {
                        //下载失败
                        progressBar.cancel();
                        ActivityUtil.showShortToast(context, "下载失败");
                    }

                    @Override
                    public void downloadSuccessful(Uri uri) {
                        // The progress dialog closes before the SDK installer opens the downloaded
                        // file's Uri.
                        progressBar.dismiss();
                        PgyUpdateManager.installApk(uri);
                    }

                    @Override
                    public void onProgressUpdate(Integer... integers) {
                        // Only the first value is read, as a whole percent; for example, 42 shows
                        // "42%".
                        progressBar.setTipText(integers[0]+"%");
                    }
                })
                .register();

    }
}
