/*
 * Placeholder screen for a feature not yet available: it shows a fixed layout, puts the "title"
 * extra in the header and adds a back arrow that closes the screen through ActivityUtil.
 */
package com.quateto.seller.activity.util;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.util.ActivityUtil;

/**
 * 功能暂未上线
 */
public class NotOnLineActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested before setContentView, since the framework only accepts window features before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_not_on_line);
		((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
		ImageView img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtil.finish(NotOnLineActivity.this);
			}
		});
	}
}
