package com.quateto.seller.api.shop;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

import java.util.Map;

/**
 * Client for the delivery fee template endpoints.
 */
public class DeliveryFeeTemplateApi extends BaseAPI {

	public DeliveryFeeTemplateApi(Context context) {
		super(context);
	}

	/**
	 * 获取配送费模板列表
	 * 
	 * @param type
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void list(int type, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("deliveryfeetemplate/list?");
		// type is a primitive int, so it is always sent. A value of 0 becomes "type=0".
		url.append("type=").append(type);
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 配送费模板停用- 启用
	 * 
	 * @param templateNo
	 * @param status
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void updateStatus(Integer templateNo, Integer status, Handler handler, int SUCC_STATE) {
		// This status change is sent as a GET with no result class.
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("deliveryfeetemplate/updateStatus/").append(templateNo);
		// Both arguments are Integer. A null is printed as the text "null", so callers must pass
		// real values.
		url.append("?status=").append(status);
		get(url.toString(), null, handler, SUCC_STATE);
	}

	/**
	 * 获取配送费模板信息
	 * 
	 * @param templateNo
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void detail(String templateNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// Here templateNo is a String, while updateStatus takes an Integer.
		url.append(http_url).append("deliveryfeetemplate/detail/").append(templateNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 添加配送费模板
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void save(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		post(http_url + "deliveryfeetemplate/save", map, handler, SUCC_STATE);
	}

}
