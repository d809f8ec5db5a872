// Stand-in for the Aliyun mobile push SDK's Huawei channel (not on Maven Central): registers nothing.
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class HuaWeiRegister {
	public static void register(Context context) {
	}
}
