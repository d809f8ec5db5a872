package com.quateto.seller.api.shop;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

import java.util.Map;

/**
 * Client for the shop (offline store) endpoints. Handler and SUCC_STATE go to BaseAPI unchanged.
 */
public class ShopApi extends BaseAPI {

	public ShopApi(Context context) {
		super(context);
	}

	/**
	 * 获取商圈地理位置
	 * 
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void listArea(Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// parentId is fixed at 1. listArea takes no argument to change it.
		url.append(http_url).append("shop/area/list?parentId=1");
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 获取线下门店信息
	 * 
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void loadInfo(Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// No parameters are sent.
		url.append(http_url).append("shop/loadInfo");
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 保存线下门店的信息
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void save2(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		// Store info is saved through save2, and shop info through update2.
		post(http_url + "shop/save2", map, handler, SUCC_STATE);
	}

	/**
	 * 更新店铺信息
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void update2(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		post(http_url + "shop/update2", map, handler, SUCC_STATE);
	}

	/**
	 * 
	 * 更新门店基本信息
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void update_base(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		// Each update_ method posts to its own path. The map must hold the fields for that one
		// section only, not a full shop record.
		post(http_url + "shop/update_base", map, handler, SUCC_STATE);
	}

	/**
	 * 更新门店营业状态
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void update_operating_status(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		// The new operating status travels in the map body, not in the URL.
		post(http_url + "shop/update_operating_status", map, handler, SUCC_STATE);
	}

	/**
	 * 更新门店（店铺头像）图片
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void update_img(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		post(http_url + "shop/update_img", map, handler, SUCC_STATE);
	}

	/**
	 * 更新门店（店铺）设置
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void update_set(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		post(http_url + "shop/update_set", map, handler, SUCC_STATE);
	}

	/**
	 * 更新线下店认证信息
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void update_credentials(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		post(http_url + "shop/update_credentials", map, handler, SUCC_STATE);
	}

	/**
	 * 更新保险信息
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */

	public void update_insure(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		// Insurance info has its own endpoint, separate from update_credentials.
		post(http_url + "shop/update_insure", map, handler, SUCC_STATE);
	}

	/**
	 * 获取配送时间
	 * 
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void listDeliveryTime(Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("shop/listDeliveryTime");
		// Delivery times are read with list and no arguments. They are written back through
		// saveDeliveryTime.
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 保存配送时间
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void saveDeliveryTime(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		post(http_url + "shop/saveDeliveryTime", map, handler, SUCC_STATE);
	}

}
