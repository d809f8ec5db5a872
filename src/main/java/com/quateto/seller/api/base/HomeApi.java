/*
 * Requests home-page data from three fixed paths under home/: count, buyers and statTodo. None of
 * them takes parameters. Each one sends a get request with JSONObject.class, the caller's Handler
 * and SUCC_STATE, and no call depends on another.
 */
package com.quateto.seller.api.base;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

public class HomeApi extends BaseAPI {

	public HomeApi(Context context) {
		super(context);
	}
	
	/**
	 * 首页统计数量
	 */
	public void count(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// The path is appended directly after http_url, so http_url has to end with a separator
		// for the URL to be valid.
		url.append(http_url).append("home/count");
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 查询首页买家信息
	 */
	public void buyers(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("home/buyers");
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 供应商首页-statTodo
	 */
	public void statTodo(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("home/statTodo");
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
