/*
 * Packs the device's ANDROID_ID into a one-field JSON object and returns it as text, for callers
 * that want device information as a JSON string.
 */
package com.quateto.seller.util;

import android.content.Context;
import android.provider.Settings;

import com.alibaba.fastjson.JSONObject;

/**
 * 设备信息（JSON 文本，含 device_id）
 */
public class UMengDeviceInfoUtil {

	/**
	 * device_id 取 ANDROID_ID（新系统读不到 IMEI）
	 */
	public static String getDeviceInfo(Context context) {
		JSONObject json = new JSONObject();
		json.put("device_id", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		return json.toJSONString();
	}
}
