/*
 * Requests an SMS verification code for a mobile number, identifying the device in the query.
 */
package com.quateto.seller.api.base;

import android.content.Context;
import android.os.Handler;

import com.quateto.seller.api.BaseAPI;
import com.quateto.seller.util.DeviceUtil;

public class SmsApi extends BaseAPI {

	public SmsApi(Context context) {
		super(context);
	}
	
	/**
	 * 发送短信验证码
	 * @param mobile 手机号
	 */
	public void sendVerifyCode(String mobile,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("register/sms?");
		url.append("mobile=").append(mobile);
		// sms_code is always sent as the fixed value defaults. The mobile number is appended as
		// given.
		url.append("&sms_code=").append("defaults");
		// The device id comes from DeviceUtil.getDeviceUUID() on every call; nothing is passed in
		// for it.
		url.append("&deviceUUID=").append(DeviceUtil.getDeviceUUID());
		get(url.toString(), null, handler, SUCC_STATE);
	}
	
}
