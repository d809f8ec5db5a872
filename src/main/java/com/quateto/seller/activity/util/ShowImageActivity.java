/*
 * Full-screen viewer built without a layout: one ImageView fills the window, shows the bitmap held
 * by UserApplication scaled to fit without cropping, and closes the screen on any tap.
 */
package com.quateto.seller.activity.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.quateto.seller.activity.UserApplication;

/**
 * 全屏看图：显示调用方放在 UserApplication 里的图片，点击关闭
 */
public class ShowImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The bitmap is read once, at creation, so it has to be stored in UserApplication before
		// this screen starts.
		imageView.setImageBitmap(UserApplication.context().getImage());
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		setContentView(imageView);
	}
}
