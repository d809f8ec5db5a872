/*
 * Returns a device id read from the "device_id" field of the JSON that UMengDeviceInfoUtil
 * produces, caching it in a static field after the first success.
 */
package com.quateto.seller.util;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.activity.UserApplication;
import com.quateto.util.StringUtils;

public class DeviceUtil {
    private static String deviceId = null;
    /**
     * 获取设备唯一id
     */
    public static String getDeviceUUID() {
        // The cache stays null when the info is empty or lacks device_id, so the lookup repeats on
        // the next call. The caller gets "" meanwhile.
        if (deviceId == null) {
            String deviceInfo = UMengDeviceInfoUtil.getDeviceInfo(UserApplication.context());
            if (StringUtils.isNotEmpty(deviceInfo)) {
                deviceId = JSONObject.parseObject(deviceInfo).getString("device_id");
            }
        }

        return deviceId != null ? deviceId : "";
    }
}
