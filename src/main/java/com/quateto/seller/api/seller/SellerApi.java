package com.quateto.seller.api.seller;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

import java.util.Map;

/**
 * Client for the seller account endpoints. Handler and SUCC_STATE go to BaseAPI unchanged.
 */
public class SellerApi extends BaseAPI {

	public SellerApi(Context context) {
		super(context);
	}

	/**
	 * 获取商家的个人信息
	 * 
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void load(Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// The URL ends in a bare "?" and carries no parameters. No seller number is sent.
		url.append(http_url).append("seller/load?");
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 更新商家的相关信息
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void update(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		post(http_url + "seller/update", map, handler, SUCC_STATE);
	}

	/**
	 * 检验手机号码是否可以注册
	 * 
	 * @param phone
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void checkAccount(String phone, Handler handler, int SUCC_STATE) {
		// No result class is passed here, unlike load and statRecommend.
		StringBuffer url = new StringBuffer();
		// phone is appended unencoded as a path segment, so it must hold only URL-safe characters.
		url.append(http_url).append("seller/checkAccount/").append(phone);
		get(url.toString(), null, handler, SUCC_STATE);
	}

	/**
	 * 注册用户
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void register(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		post(http_url + "seller/register", map, handler, SUCC_STATE);
	}

	/**
	 * 获取推荐汇总信息
	 * 
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void statRecommend(Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// As with load, no parameters follow the "?".
		url.append(http_url).append("seller/statRecommend?");
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
