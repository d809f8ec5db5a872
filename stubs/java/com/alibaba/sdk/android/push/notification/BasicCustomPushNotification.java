// Stand-in for the Aliyun mobile push SDK (not on Maven Central): a custom notification style; no notification is ever pushed here, so the settings go nowhere.
package com.alibaba.sdk.android.push.notification;

public class BasicCustomPushNotification {
	public void setBuildWhenAppInForeground(boolean buildWhenAppInForeground) {
	}

	public void setRemindType(int remindType) {
	}

	public void setStatusBarDrawable(int statusBarDrawable) {
	}
}
