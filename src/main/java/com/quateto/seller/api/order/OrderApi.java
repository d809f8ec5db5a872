/*
 * Builds every order-related server call for the seller and sends each through one of the
 * inherited get, list, pageList or post methods. The caller's handler and SUCC_STATE are always
 * passed through. Order and return numbers go into the URL path, while amounts and filters go into
 * the query. Writes that carry structured data, such as accept, setPay, deliver, confirm and the
 * proxy placements, post the caller's map. Actions such as cancel, settle, refunds and each return
 * step are plain GETs keyed by number.
 */
package com.quateto.seller.api.order;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.util.Map;

public class OrderApi extends BaseAPI {
	public OrderApi(Context context) {
		super(context);
	}

	public void expectedDeliveryTime(Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/expectedDeliveryTime");
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * The params object must not be null, because containsKey is called on it directly.
	 */
	public void list(String orderStatus, int rows, int page,
			JSONObject params, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/list?");
		url.append("page=" + page);
		url.append("&rows=" + rows);
		// The status is concatenated as given, so a null orderStatus becomes the text null in the
		// query.
		url.append("&order_status=" + orderStatus);
		// The input keys are renamed for the server: begindate becomes begin_date and enddate
		// becomes end_date. Each is only sent when present and non-empty.
		if (params.containsKey("begindate") && StringUtils.isNotEmpty(params.get("begindate")))
			url.append("&begin_date=" + params.get("begindate"));
		if (params.containsKey("enddate") && StringUtils.isNotEmpty(params.get("enddate")))
			url.append("&end_date=" + params.get("enddate"));
		// The order_no value is appended without URL encoding.
		if (params.containsKey("order_no") && StringUtils.isNotEmpty(params.get("order_no")))
			url.append("&order_no=" + params.get("order_no"));
		// The fastjson getIntValue gives 0 for a missing or null value, so 0 means no buyer
		// filter. For example, buyer_no 57 adds &buyer_no=57.
		if (params.containsKey("buyer_no") && params.getIntValue("buyer_no")!=0)
			url.append("&buyer_no=" + params.getIntValue("buyer_no"));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void detail(String orderNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/detail/").append(orderNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * This differs from detail only in the path segment, load instead of detail.
	 */
	public void load(String orderNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/load/").append(orderNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void queryDeliveryFee(String orderNo, Integer companyNo,
			Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/queryDeliveryFee/").append(orderNo);
		// The companyNo is an Integer, so a null value is written as the text null after
		// companyNo=.
		url.append("?companyNo=").append(companyNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void returnableGoods(String orderNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// The order number goes into the query rather than the path, and the URL is sent through
		// list, not get.
		url.append(http_url).append("order/returnable_goods_list?orderNo=")
				.append(orderNo);
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void accept(Map<String, Object> params, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/accept");
		post(url.toString(), params, handler, SUCC_STATE);
	}

	public void setPay(Map<String, Object> params, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/setPay");
		post(url.toString(), params, handler, SUCC_STATE);
	}

	public void deliver(Map<String, Object> params, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/deliver");
		post(url.toString(), params, handler, SUCC_STATE);
	}

	public void confirm(Map<String, Object> params, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/confirm");
		post(url.toString(), params, handler, SUCC_STATE);
	}

	public void cancel(String orderNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// The order is cancelled by a GET keyed on the order number in the path, and nothing is
		// posted.
		url.append(http_url).append("order/cancel/").append(orderNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void settle(String orderNo, double discountAmount, double amount,
			Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// The doubles are written with Double.toString, so settle("A1", 2.0, 98.5) gives
		// order/settle/A1?amount=98.5&discountAmount=2.0. A whole amount such as 10 shows as 10.0.
		url.append(http_url).append("order/settle/" + orderNo);
		url.append("?amount=").append(amount);
		url.append("&discountAmount=").append(discountAmount);
		get(url.toString(), null, handler, SUCC_STATE);
	}

	public void delete(String orderNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/delete/").append(orderNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}
	
	public void offlineRefund(String orderNo, double amount, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/offlineRefund/" + orderNo);
		// For example, an amount of 30 is sent as amount=30.0.
		url.append("?amount=").append(amount);
		get(url.toString(), null, handler, SUCC_STATE);
	}
	
	public void onlineRefund(String orderNo, double amount, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/onlineRefund/" + orderNo);
		url.append("?amount=").append(amount);
		get(url.toString(), null, handler, SUCC_STATE);
	}
	
	/**
	 * Passes a null class to get, like the refund calls.
	 */
	public void isOnlineRefundable(String orderNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/isOnlineRefundable/" + orderNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}
	
	//退单审核相关
	public void return_list(String returnStatus,String returnNo, int rows, int page, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/return/list?");
		url.append("page=" + page);
		url.append("&rows=" + rows);
		// The return status is required in the query, but return_no is only added when it is
		// non-empty.
		url.append("&return_status=" + returnStatus);
		if (StringUtils.isNotEmpty(returnNo))
			url.append("&return_no=" + returnNo);
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void return_load(String returnNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// Note the path uses detail while the method is named return_load.
		url.append(http_url).append("order/return/detail/").append(returnNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void return_reject(String returnNo, String reply, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/return/reject/").append(returnNo);
		// The reply is optional, so with no reply the URL has no query string at all. When
		// present, it is URL-encoded because it is free text.
		if (StringUtils.isNotEmpty(reply))
			url.append("?reply=" + StringUtils.encodeURL(reply));
		get(url.toString(), null, handler, SUCC_STATE);
	}

	public void return_approve(String returnNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/return/approve/").append(returnNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}

	public void return_take(String returnNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/return/take/").append(returnNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}

	public void return_confirm(String returnNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/return/confirm/").append(returnNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}

	public void return_settle(String returnNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// Asks for JSONObject.class, unlike the other return steps, which pass null.
		url.append(http_url).append("order/return/settle/" + returnNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	//代客下单
	public void saveOrder(Map<String, Object> params, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// The proxyPlaceOrder path receives the whole params map as the post body.
		url.append(http_url).append("order/proxyPlaceOrder");
		post(url.toString(), params, handler, SUCC_STATE);
	}
	
	//代客下退单
	public void saveOrderReturn(Map<String, Object> params, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// Posts to proxyReturnable with the caller's map as the body.
		url.append(http_url).append("order/proxyReturnable");
		post(url.toString(), params, handler, SUCC_STATE);
	}

}
