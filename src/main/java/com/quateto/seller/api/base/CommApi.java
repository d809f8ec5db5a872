/*
 * Fetches dictionary lists from comm/dict/list/{type}. The four methods differ only in the type
 * number at the end of the path, and each one passes the built URL to BaseAPI's list with
 * JSONObject.class, the Handler and SUCC_STATE.
 */
package com.quateto.seller.api.base;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

public class CommApi extends BaseAPI {

	public CommApi(Context context) {
		super(context);
	}
	
	/**
	 * 获取公司类型(字典类型 100)
	 */
	public void list_company_type(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// The dictionary type is appended as a path segment, so this call requests http_url
		// followed by comm/dict/list/100; list_seller_type builds comm/dict/list/3 the same way.
		url.append(http_url).append("comm/dict/list/").append(100);
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	
	public void list_seller_type(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("comm/dict/list/").append(3);
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	public void list_credentials_type(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("comm/dict/list/").append(4);
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	public void list_shop_type(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("comm/dict/list/").append(6);
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
