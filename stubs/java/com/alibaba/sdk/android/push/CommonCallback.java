// Stand-in for the Aliyun mobile push SDK (not on Maven Central): the result callback of register/bindAccount.
package com.alibaba.sdk.android.push;

public interface CommonCallback {
	void onSuccess(String response);

	void onFailed(String errorCode, String errorMessage);
}
