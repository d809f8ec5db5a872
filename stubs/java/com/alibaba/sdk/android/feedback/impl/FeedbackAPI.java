// Stand-in for the Aliyun feedback SDK (not on Maven Central): keeps the keys, opens a plain feedback screen of its own (FeedbackActivity) whose sent texts it keeps, and answers 0 unread messages.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;
import android.content.Intent;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

import java.util.ArrayList;
import java.util.List;

public class FeedbackAPI {
	private static String appKey;
	private static String appSecret;
	private static Application app;
	private static final List<String> sent = new ArrayList<String>();

	public static void init(Application application, String key, String secret) {
		app = application;
		appKey = key;
		appSecret = secret;
	}

	public static void setBackIcon(int resId) {
	}

	public static void openFeedbackActivity() {
		app.startActivity(new Intent(app, FeedbackActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** The feedback texts sent from the screen, oldest first (the SDK would send them to Aliyun). */
	public static List<String> sent() {
		return sent;
	}

	/** Answers at once on the calling thread (FeedbackMsgMonitor polls it from its own thread). */
	public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
		callback.onSuccess(0);
	}
}
