package com.quateto.seller.util;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

/**
 * 网络相关
 */
public class NetUtil {

	/**
	 * 打开系统的网络设置
	 */
	public static void openSetNetWork(Activity activity) {
		activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
	}
}
