/*
 * Builds delivery-order calls and sends them through the inherited get, pageList and post methods.
 * The two paged lists read the same input keys, deliveryStatus, begindate and enddate, but send
 * them under different query names for each path. The single-delivery actions (take, delivery,
 * returnDelivery and deliverySuccess) put the delivery number in the path and post an empty map.
 * The dispatch and deliveryFail methods post the caller's map. The confirm method uses a GET with
 * the number in the query.
 */
package com.quateto.seller.api.order;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderDeliveryApi extends BaseAPI {
	public OrderDeliveryApi(Context context) {
		super(context);
	}

	/**
	 * The params object must not be null, because containsKey is called on it.
	 */
	public void listByCompany(int rows, int page, JSONObject params,
			Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("orderDelivery/listByCompany?");
		url.append("page=" + page);
		url.append("&rows=" + rows);
		// In this path the status goes out as delivery_status, and the dates keep the names
		// begindate and enddate.
		if (params.containsKey("deliveryStatus")
				&& StringUtils.isNotEmpty(params.get("deliveryStatus")))
			url.append("&delivery_status=" + params.get("deliveryStatus"));
		if (params.containsKey("begindate")
				&& StringUtils.isNotEmpty(params.get("begindate")))
			url.append("&begindate=" + params.get("begindate"));
		if (params.containsKey("enddate")
				&& StringUtils.isNotEmpty(params.get("enddate")))
			url.append("&enddate=" + params.get("enddate"));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void list(int rows, int page, JSONObject params, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("orderDelivery/list?");
		url.append("page=" + page);
		url.append("&rows=" + rows);
		// Here the same inputs map to deliveryStatus, createTimeBegin and createTimeEnd. For
		// example, begindate 2 gives &createTimeBegin=2.
		if (params.containsKey("deliveryStatus")
				&& StringUtils.isNotEmpty(params.get("deliveryStatus")))
			url.append("&deliveryStatus=" + params.get("deliveryStatus"));
		if (params.containsKey("begindate")
				&& StringUtils.isNotEmpty(params.get("begindate")))
			url.append("&createTimeBegin=" + params.get("begindate"));
		if (params.containsKey("enddate")
				&& StringUtils.isNotEmpty(params.get("enddate")))
			url.append("&createTimeEnd=" + params.get("enddate"));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void detail(String deliveryNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("orderDelivery/detail/").append(deliveryNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void dispatch(Map<String, Object> params, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("orderDelivery/dispatch");
		post(url.toString(), params, handler, SUCC_STATE);
	}
	
	public void take(String deliveryNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("orderDelivery/take/").append(deliveryNo);
		// An empty HashMap is posted because the delivery number in the path is the only input.
		// Using the map keeps the call on the same post method as the calls that do have bodies.
		post(url.toString(), new HashMap<String,Object>(), handler, SUCC_STATE);
	}
	public void delivery(String deliveryNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("orderDelivery/delivery/").append(deliveryNo);
		post(url.toString(), new HashMap<String,Object>(), handler, SUCC_STATE);
	}
	public void returnDelivery(String deliveryNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("orderDelivery/returnDelivery/").append(deliveryNo);
		post(url.toString(), new HashMap<String,Object>(), handler, SUCC_STATE);
	}
	public void deliverySuccess(String deliveryNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("orderDelivery/deliverySuccess/").append(deliveryNo);
		// As with take, the body is an empty map and the delivery number in the path identifies
		// the delivery.
		post(url.toString(), new HashMap<String,Object>(), handler, SUCC_STATE);
	}
	
	public void deliveryFail(Map<String, Object> params, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("orderDelivery/deliveryFail");
		// Unlike the other status calls, the failure call posts the caller's map and puts no
		// number in the path.
		post(url.toString(), params, handler, SUCC_STATE);
	}

	public void confirm(String deliveryNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// The GET targets takeDelivery and passes the number as a deliveryNo query parameter
		// instead of a path segment.
		url.append(http_url).append("orderDelivery/takeDelivery?deliveryNo=").append(deliveryNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
