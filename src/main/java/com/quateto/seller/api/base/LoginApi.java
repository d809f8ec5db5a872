/*
 * Handles session calls against http_url. It checks whether the login is valid, posts the login,
 * fetches the system agreement, and records that the agreement was read. valid and
 * saveAgreementRecord pass null as the result class, while agreement asks for a JSONObject.
 */
package com.quateto.seller.api.base;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

import java.util.Map;

public class LoginApi extends BaseAPI {

	public LoginApi(Context context) {
		super(context);
	}
	
	/**
	 * 检查登录状态
	 */
	public void valid(Handler handler,int SUCC_STATE){
		get(http_url+"valid", null, handler, SUCC_STATE);
	}
	
	/**
	 * 登录，请求参数中补充 system_code 和 source
	 * @param map 登录参数
	 */
	public void login(Map<String, Object> map,Handler handler,int SUCC_STATE){
		// The two puts change the caller's map, overwriting any system_code or source values
		// already in it. A null map throws NullPointerException here, before any request is sent.
		map.put("system_code", "SELLER_SYSTEM");
		map.put("source", 2);
		post(http_url+"login", map, handler, SUCC_STATE);
	}
	
	/**
	 * 获取 系统协议
	 */
	public void agreement(Handler handler,int SUCC_STATE){
		get(http_url+"agreement", JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 保存用户协议阅读记录
	 * @param agreementNo 系统协议号
	 */
	public void saveAgreementRecord(Integer agreementNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("saveAgreementRecord?");
		// StringBuffer.append writes a null Integer as the text null, so saveAgreementRecord(null,
		// ...) requests saveAgreementRecord?agreementNo=null.
		url.append("agreementNo=").append(agreementNo);
		get(url.toString(),null, handler, SUCC_STATE);
	}
}
