/*
 * Sends PDF files to one print app, found by package name, and offers to install a plugin APK when
 * that app is missing. printDocs and printDoc ask initPrint to pin their Intent to that app. If it
 * is not found, findPrint shows an install dialog. Accepting the dialog runs downFile, which
 * downloads the APK with a progress bar; down and update then hand the file to the package
 * installer.
 */
package com.quateto.seller.util;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

public class PrintUtil {

	private String softName = null;
	private String softDown= null;
	private String DialogMessage =  "你未安装插件，请立即安装";
	/**
	 * The APK is saved in the external storage root, and update reads it back from the same folder
	 * and name.
	 */
	private String softSetup    = Environment.getExternalStorageDirectory().toString();
	private ProgressDialog pBar = null;
	private Context context;
	/**
	 * Handler() binds to the Looper of the constructing thread, so down runs its UI work there.
	 */
	private Handler handler = new Handler();

	public PrintUtil(Context _context) {
		this.context = _context;
	}

	/**
	 * initPrint compares this with each resolved activity's process name.
	 */
	private String page_name = "com.dynamixsoftware.printershare";

	public void findPrint(){
		this.setDialogMessage("你未安装打印插件，请立即安装");
		this.setSoftName("ANDROIDPRINT.apk");
		downPrint();
	}

	public void downPrint() {
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		// The positive button only dismisses the dialog. The negative button creates pBar first,
		// because downFile and its callbacks use it.
		alert.setTitle("插件安装").setMessage(DialogMessage)
				.setPositiveButton("下次再说",null)
				.setNegativeButton("立即安装", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,int which) {
						pBar = new ProgressDialog(context);
						pBar.setTitle("正在下载");
						pBar.setMessage("请稍候...");
						pBar.setCancelable(false);
						pBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
						downFile();
					}
				});
		alert.create().show();
	}

	void downFile() {
		FinalHttp finalHttp = new FinalHttp();
		File file = new File(softSetup);
		if (!file.exists()) {
			file.mkdir();
		}

		pBar.setMax(100);
		finalHttp.download(softDown,softSetup+"/"+softName, new AjaxCallBack<File>() {

			@Override
			public void onStart() {
				super.onStart();
				pBar.show();
			}

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
				int progress=0;
				// Guards against a zero or unknown total. For example, count 2000 and current 500
				// give 500/2000*100 = 25.
				if(count>0) {
					progress = (int) ((float) current / count * 100);
				}
				pBar.setProgress(progress);
			}

			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				down();
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				pBar.cancel();
				ActivityUtil.showShortToast(context, "插件下载失败");
			}
		});
	}

	void down() {
		// Dismissing the bar and launching the installer run on the handler's thread, not the
		// download callback's thread.
		handler.post(new Runnable() {
			@Override
			public void run() {
				pBar.cancel();
				update();
			}
		});
	}

	void update() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(softSetup,softName)),
				"application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	public void setActivity(Context activity) {
		this.context = activity;
	}

	/**
	 * softDown is built once from the current softName, so a later setSoftName does not change it.
	 */
	public void setSoftDownURL(String softDownURL) {
		StringBuffer buf = new StringBuffer();
		buf.append(softDownURL).append("/").append(softName);
		softDown = buf.toString();
	} 

	public void setSoftName(String softName) {
		this.softName = softName;
	}

	public void setDialogMessage(String DialogMessage) {
		this.DialogMessage = DialogMessage;
	}


	/**
	 * Each path becomes a file Uri in one ACTION_SEND_MULTIPLE PDF intent. The chooser appears
	 * only if the print app is found; otherwise the install prompt appears.
	 */
	public void printDocs(List<String> docPaths) {
		ArrayList<Uri> docUris = new ArrayList<Uri>();
		for (String path : docPaths) {
			docUris.add(Uri.fromFile(new File(path)));
		}
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_SEND_MULTIPLE);
		intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, docUris);
		intent.setType("application/pdf");
		if (initPrint(intent)) {
			context.startActivity(Intent.createChooser(intent, "打印文书"));
		}else{
			findPrint();
		}
	}

	private boolean initPrint(Intent intent) {
		boolean flag = false;
        HashMap<String,ActivityInfo> map = new HashMap<String, ActivityInfo>();
        PackageManager packManger = context.getPackageManager();
        //通过intent中的key来查找可以启动的activity
        List<ResolveInfo> list = packManger.queryIntentActivities(intent, 0);
        // Scans until a process name equals page_name, then makes the intent explicit with that
        // activity's package and class, so only that app receives it.
        Iterator iterator = list.iterator();
        while(iterator.hasNext()){
            ResolveInfo resolveInfo = (ResolveInfo)iterator.next();
            ActivityInfo localInfo = resolveInfo.activityInfo;
            String str = localInfo.applicationInfo.processName;
            map.put(str,localInfo);
            if(page_name.equals(str)){
            	ActivityInfo shareInfo = map.get(page_name);
				intent.setComponent(new ComponentName(shareInfo.packageName,shareInfo.name));
				flag = true;
				break;
            }
        }
        return flag;
	}

	/**
	 * Opens one PDF with ACTION_VIEW in a new task, routed to the print app the same way as
	 * printDocs.
	 */
	public void printDoc(String filepath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri = Uri.fromFile(new File(filepath));
		intent.setDataAndType(uri, "application/pdf");
		if (initPrint(intent)) {
			context.startActivity(intent);
		}else{
			findPrint();
		}
	}

}
