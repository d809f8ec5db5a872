// Stand-in for the Aliyun mobile push SDK (not on Maven Central): registration and account binding succeed at once; nothing is sent anywhere.
package com.alibaba.sdk.android.push.noonesdk;

import android.content.Context;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;

public class PushServiceFactory {
	private static final CloudPushService service = new CloudPushService() {
		@Override
		public void register(Context context, CommonCallback callback) {
			callback.onSuccess("registered");
		}

		@Override
		public void bindAccount(String account, CommonCallback callback) {
			callback.onSuccess(account);
		}
	};

	public static void init(Context context) {
	}

	public static CloudPushService getCloudPushService() {
		return service;
	}
}
