/*
 * Shared base screen. On create it loads the icon font and places the camera and crop temp files
 * in a folder under external storage. On destroy it unregisters from EventBus, but only if the
 * screen registered. Photo helpers start outside apps for a result: openCamera writes into
 * tempCameraFile, openGallery returns a content uri, and crop writes into a new tempCropFile whose
 * name is also the upload name. Subclasses handle these results in onActivityResult by the
 * CommonParam request codes. It also offers a one-button tip dialog, token lookup and an EditText
 * clear button.
 */
package com.quateto.seller.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.CommonParam;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.util.SPUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * Base of the app's screens. onCreate must not touch the window decor: every subclass calls
 * requestWindowFeature after super.onCreate.
 */
public class BaseActivity extends Activity {
	/** 拍照、裁剪的临时目录 */
	private static final String PATH_TEMP_IMG = "/cxs_seller/temp/";

	/** Each subclass creates it itself before use. */
	public ProgressDialog progress;
	/** 图标字体 */
	public Typeface iconfont;
	/** 拍照输出文件 (81) */
	protected File tempCameraFile;
	/** 裁剪输出文件 (84)，名字即上传用的文件名 */
	protected File tempCropFile;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		iconfont = CommonParam.getIconFont(this);
		// Set here so that a result arriving before any pick can still test exists().
		tempCameraFile = new File(getTempPath(), "camera_temp");
		tempCropFile = new File(getTempPath(), "crop_temp");
	}

	@Override
	protected void onDestroy() {
		// A subclass that already unregistered before calling super.onDestroy, as OrderActivity
		// does, fails this check, so the call is skipped.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroy();
	}

	private String getTempPath() {
		// Joins the external storage root and the relative folder. The result ends in a slash, so
		// a root of /storage/emulated/0 gives /storage/emulated/0/cxs_seller/temp/.
		return Environment.getExternalStorageDirectory() + PATH_TEMP_IMG;
	}

	/**
	 * 登录令牌，未登录时为 ""
	 */
	public String getToken() {
		return SPUtil.getToken(this);
	}

	/**
	 * 提示框，只有一个确定按钮
	 */
	public void showTipDialog(String content) {
		final WarnTipDialog warnTipDialog = new WarnTipDialog(this, content);
		warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				warnTipDialog.dismiss();
			}
		});
		warnTipDialog.hideCancelBtn();
		warnTipDialog.show();
	}

	/**
	 * 拍照，结果在 onActivityResult 的 81 中，照片为 tempCameraFile
	 */
	public void openCamera() {
		// Both the temp folder and the camera output live on external storage, so without it
		// mounted only a toast is shown.
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			FileUtil.createFile(getTempPath());
			// A photo left from an earlier shot must not pass the exists() test.
			tempCameraFile.delete();
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT the camera app writes the full photo into this file rather than
			// returning it in the result intent, so the result handler reads the file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempCameraFile));
			startActivityForResult(intent, CommonParam.REQUEST_CODE_PHOTO_CAMERA);
		} else {
			ActivityUtil.showShortToast(this, "请检查SD卡!");
		}
	}

	/**
	 * 从相册选择，结果在 onActivityResult 的 82 中，图片为 data.getData()
	 */
	public void openGallery() {
		Intent intent = new Intent();
		intent.setType("image/*");
		intent.setAction(Intent.ACTION_GET_CONTENT);
		startActivityForResult(intent, CommonParam.REQUEST_CODE_PHOTO_PICK);
	}

	/**
	 * 裁剪图片，结果在 onActivityResult 的 84 中。每次裁剪生成新的 tempCropFile，
	 * 文件名为 prefix + 15 位随机字符（无扩展名），用作上传的文件名。
	 */
	public void crop(Uri uri, String prefix) {
		FileUtil.createFile(getTempPath());
		// Each crop gets a fresh name. A null prefix counts as empty, so prefix "shop" gives
		// "shop" followed by 15 random characters, with no extension.
		tempCropFile = new File(getTempPath(), (prefix == null ? "" : prefix) + StringUtils.genRandomStr(15));
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// A 1:1 aspect asks for a square crop. return-data false together with EXTRA_OUTPUT asks
		// the cropper to write to tempCropFile instead of putting a bitmap in the intent.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("return-data", false);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempCropFile));
		startActivityForResult(intent, CommonParam.REQUEST_CODE_PHOTO_CUT);
	}

	/**
	 * 输入框有内容时显示清除按钮，点击清空
	 */
	public void bindEditTextClearHandler(final EditText editText, final ImageView clearView) {
		// The watcher fires only on later edits, so the starting visibility is set here. Prefilled
		// text therefore shows the button at once.
		clearView.setVisibility(editText.getText().length() > 0 ? View.VISIBLE : View.GONE);
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				clearView.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
			}

			@Override
			public void afterTextChanged(Editable s) {}
		});
		clearView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Setting empty text triggers onTextChanged with length 0, which hides the clear
				// button.
				editText.setText("");
			}
		});
	}
}
