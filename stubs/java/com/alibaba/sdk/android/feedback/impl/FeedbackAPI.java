// Stand-in for the Aliyun feedback SDK (not on Maven Central): keeps the keys, opens no feedback screen, and answers 0 unread messages.
package com.alibaba.sdk.android.feedback.impl;

import android.app.Application;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public class FeedbackAPI {
	private static String appKey;
	private static String appSecret;

	public static void init(Application application, String key, String secret) {
		appKey = key;
		appSecret = secret;
	}

	public static void setBackIcon(int resId) {
	}

	public static void openFeedbackActivity() {
	}

	/** Answers at once on the calling thread (FeedbackMsgMonitor polls it from its own thread). */
	public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
		callback.onSuccess(0);
	}
}
