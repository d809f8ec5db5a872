/*
 * Checks for newer app versions by sending a get request to app/upgradecheck with an app query
 * value, passing JSONObject.class, the caller's Handler and SUCC_STATE to BaseAPI. upgradecheck
 * sends the seller app's own package id. checkWsncsMall sends CommonParam.wsncs_mall_package_name,
 * so each check names its own app.
 */
package com.quateto.seller.api.base;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.seller.util.CommonParam;

public class AppApi extends BaseAPI {

	public AppApi(Context context) {
		super(context);
	}
	
	/*
	 * 软件版本更新检测
	 */
	public void upgradecheck(Handler handler,int SUCC_STATE){
		get(http_url+"app/upgradecheck?app=com.quateto.seller", JSONObject.class, handler, SUCC_STATE);
	}
	/*
	 * 网上超市版本更新检测
	 */
	public void checkWsncsMall(Handler handler,int SUCC_STATE){
		get(http_url+"app/upgradecheck?app="+CommonParam.wsncs_mall_package_name, JSONObject.class, handler, SUCC_STATE);
	}
	/*
	 * 空实现，不发送请求
	 */
	public void loginMall(Handler handler,int SUCC_STATE){
	}
	
}
