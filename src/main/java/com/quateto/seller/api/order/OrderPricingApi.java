package com.quateto.seller.api.order;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.util.Map;

/**
 * Client for the order pricing endpoints. Each method passes handler and SUCC_STATE on to BaseAPI
 * unchanged.
 */
public class OrderPricingApi extends BaseAPI {

	public OrderPricingApi(Context context) {
		super(context);
	}

	/**
	 * 获取订单定价列表
	 * 
	 * @param keyword
	 * @param rows
	 * @param page
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void list(String keyword, int rows, int page, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/pricing/list?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		// keyword is always sent, even when empty. It is URL-encoded first.
		url.append("&keyword=").append(StringUtils.encodeURL(keyword));
		// Uses pageList because page and rows are part of the query.
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 获取可定价商品信息列表
	 * 
	 * @param date
	 * 		截止日期
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void priceable_goods(String date, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// date goes into the path as given, so it must already be URL-safe.
		url.append(http_url).append("order/pricing/priceable_goods/").append(date);
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 获取定价信息详情
	 * 
	 * @param pricing_no
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void detail(String pricing_no, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// pricing_no is appended unencoded as the last path segment.
		url.append(http_url).append("order/pricing/detail/").append(pricing_no);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 创建订单定价记录信息
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void save(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		post(http_url + "order/pricing/save", map, handler, SUCC_STATE);
	}

}
