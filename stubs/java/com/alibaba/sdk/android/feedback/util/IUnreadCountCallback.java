// Stand-in for the Aliyun feedback SDK (not on Maven Central): the answer of the unread-count query.
package com.alibaba.sdk.android.feedback.util;

public interface IUnreadCountCallback {
	void onSuccess(int count);

	void onError(int code, String msg);
}
