// Stand-in for the Aliyun mobile push SDK (not on Maven Central): the push service the app registers with.
package com.alibaba.sdk.android.push;

import android.content.Context;

public interface CloudPushService {
	void register(Context context, CommonCallback callback);

	void bindAccount(String account, CommonCallback callback);
}
