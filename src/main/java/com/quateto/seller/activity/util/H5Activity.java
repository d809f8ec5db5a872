/*
 * Shows a web page from the "url" extra in a JavaScript-enabled WebView. The header shows the
 * "title" extra or, when that extra is absent, the title the page reports. The back arrow and the
 * back key both go through onBackPressed, which steps back through the page history before closing
 * the screen through ActivityUtil.
 */
package com.quateto.seller.activity.util;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.util.ActivityUtil;

/**
 * 网页：打开 url，标题取 title，没有时取网页标题
 */
public class H5Activity extends BaseActivity {

	private WebView webview;
	private TextView txt_title;

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature must be requested before setContentView adds content, or the
		// framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_h5);
		webview = (WebView) findViewById(R.id.webview);
		txt_title = (TextView) findViewById(R.id.txt_title);
		ImageView img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});

		final String title = getIntent().getStringExtra("title");
		txt_title.setText(title);
		webview.getSettings().setJavaScriptEnabled(true);
		// A plain WebViewClient keeps clicked links loading in this WebView instead of handing
		// them to another app.
		webview.setWebViewClient(new WebViewClient());
		webview.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String pageTitle) {
				super.onReceivedTitle(view, pageTitle);
				// An empty "title" extra is not null, so it still keeps the page title out of the
				// header.
				if (title == null) {
					txt_title.setText(pageTitle);
				}
			}
		});
		webview.loadUrl(getIntent().getStringExtra("url"));
	}

	/** 网页内能后退时先后退 */
	@Override
	public void onBackPressed() {
		if (webview.canGoBack()) {
			webview.goBack();
		} else {
			ActivityUtil.finish(this);
		}
	}
}
