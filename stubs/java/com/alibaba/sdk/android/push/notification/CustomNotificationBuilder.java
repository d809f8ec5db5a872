// Stand-in for the Aliyun mobile push SDK (not on Maven Central): accepts a custom notification style; no notification is ever pushed here.
package com.alibaba.sdk.android.push.notification;

public class CustomNotificationBuilder {
	private static final CustomNotificationBuilder instance = new CustomNotificationBuilder();

	public static CustomNotificationBuilder getInstance() {
		return instance;
	}

	public boolean setCustomNotification(int id, BasicCustomPushNotification notification) {
		return true;
	}
}
