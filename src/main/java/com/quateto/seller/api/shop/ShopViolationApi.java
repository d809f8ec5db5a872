/*
 * Fetches violation records for single goods, for the shop, and as paged lists of goods or shop
 * violations. Each method builds a URL from the inherited http_url and passes it, with the
 * caller's Handler and SUCC_STATE, to BaseAPI's list or pageList helper. Paged requests send page
 * first, then rows.
 */
package com.quateto.seller.api.shop;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

public class ShopViolationApi extends BaseAPI {

	public ShopViolationApi(Context context) {
		super(context);
	}

	/**
	 * 获取商品违规信息
	 * 
	 * @param goodsNo
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void goodsViolation(String goodsNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("shop/violation/goods/").append(goodsNo);
		// The goods number is added as a path segment without URL encoding.
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 获取线下店违规
	 * 
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void shopViolation(Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("shop/violation/shop");
		// This takes no parameters, so every call requests the same shop violation path.
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 获取商品违规信息列表
	 * 
	 * @param rows
	 * @param page
	 * @param handler
	 * @param SUCC_STATE
	 */

	public void list_goods(int rows, int page, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("shop/violation/list/goods?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 获取门店违规信息汇总列表
	 * 
	 * @param status
	 * @param rows
	 * @param page
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void list(String status, int rows, int page, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("shop/violation/list?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		// StringBuffer.append turns a null status into the literal text "null", so a null status
		// is still sent as that text.
		url.append("&status=").append(status);
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

}
