/*
 * Builds URLs for the purchase order endpoints under book/purchase/order: a paged order list, a
 * single order's detail, and a paged summary with its per-goods detail. The paged methods share
 * page and rows plus optional filters from params, where begindate and enddate become startDate
 * and endDate. order_detail alone uses BaseAPI get, with only orderNo. Every request is handed to
 * BaseAPI with JSONObject.class, the caller's Handler and SUCC_STATE.
 */
package com.quateto.seller.api.statistics;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

public class PurchaseOnlineApi extends BaseAPI {
	public PurchaseOnlineApi(Context context) {
		super(context);
	}
	/**
	 * 订货
	 * @param rows 每页条数
     * @param page 页码
     * @param params 关键字、日期查询条件
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void order_list(int rows,int page, JSONObject params, Handler handler, final int SUCC_STATE) {
		// order_list takes rows and page before params, the reverse of the other paged methods
		// here, so callers must match each signature's argument order.
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("book/purchase/order/order_list?");
		url.append("page="+page);
		url.append("&rows="+rows);
		if(params.containsKey("keyword") && StringUtils.isNotEmpty(params.get("keyword"))) {
       		// keyword is encoded, but the dates are appended unchanged. Example: page 1 and rows
       		// 10 with keyword set gives order_list?page=1&rows=10&keyword= followed by the encoded
       		// keyword.
       		url.append("&keyword=").append(StringUtils.encodeURL(params.get("keyword").toString()));
       	}
		if(params.containsKey("begindate") && StringUtils.isNotEmpty(params.get("begindate"))) {
       		url.append("&startDate=").append(params.get("begindate"));
       	}
		if(params.containsKey("enddate") && StringUtils.isNotEmpty(params.get("enddate"))) {
       		url.append("&endDate=").append(params.get("enddate"));
       	}
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	/**
	 * 订货单详情
     * @param orderNo 订货单号
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void order_detail(String orderNo, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("book/purchase/order/order_detail?");
		// orderNo is appended without encoding or a null check, so a null orderNo becomes
		// orderNo=null.
		url.append("orderNo="+orderNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	/**
	 * 订货统计
     * @param params 关键字、日期查询条件
	 * @param rows 每页条数
     * @param page 页码
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void summary_list(JSONObject params, int rows, int page, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// summary_list queries order/list, a different path from order_list, while applying the
		// same keyword and date filters.
		url.append(http_url).append("book/purchase/order/list?");
		url.append("page="+page);
		url.append("&rows="+rows);
		if(params.containsKey("keyword") && StringUtils.isNotEmpty(params.get("keyword"))) {
       		url.append("&keyword=").append(StringUtils.encodeURL(params.get("keyword").toString()));
       	}
		if(params.containsKey("begindate") && StringUtils.isNotEmpty(params.get("begindate"))) {
       		url.append("&startDate=").append(params.get("begindate"));
       	}
		if(params.containsKey("enddate") && StringUtils.isNotEmpty(params.get("enddate"))) {
       		url.append("&endDate=").append(params.get("enddate"));
       	}
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	/**
	 * 订货统计详情
     * @param params 编码、日期查询条件
	 * @param rows 每页条数
     * @param page 页码
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void summary_detail(JSONObject params, int rows, int page, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("book/purchase/order/detail?");
		url.append("page="+page);
		url.append("&rows="+rows);
		// specNo is optional here and, like the dates, is appended without encodeURL.
		if(params.containsKey("specNo") && StringUtils.isNotEmpty(params.get("specNo"))) {
       		url.append("&specNo=").append(params.get("specNo"));
       	}
		if(params.containsKey("begindate") && StringUtils.isNotEmpty(params.get("begindate"))) {
       		url.append("&startDate=").append(params.get("begindate"));
       	}
		if(params.containsKey("enddate") && StringUtils.isNotEmpty(params.get("enddate"))) {
       		url.append("&endDate=").append(params.get("enddate"));
       	}
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
