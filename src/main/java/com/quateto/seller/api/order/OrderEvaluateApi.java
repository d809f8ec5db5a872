/*
 * Lists, loads and replies to order evaluations through the inherited pageList, get and post
 * methods. The list puts rows and page into the path and adds only the filters that are present.
 * The load uses the order number as a path segment. A reply posts the caller's map.
 */
package com.quateto.seller.api.order;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.util.Map;

public class OrderEvaluateApi extends BaseAPI {
	public OrderEvaluateApi(Context context) {
		super(context);
	}

	/**
	 * The params object must not be null, because containsKey is called on it.
	 */
	public void list(int rows, int page, JSONObject params, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// Rows come before page in the path, so rows 10 and page 2 give order/evaluate/list/10-2?.
		url.append(http_url).append("order/evaluate/list/").append(rows).append("-")
				.append(page).append("?");
		// Each filter starts with an ampersand even when it is first, so a lone begindate of X
		// gives list/10-2?&begin_date=X.
		if (params.containsKey("begindate")
				&& StringUtils.isNotEmpty(params.get("begindate")))
			url.append("&begin_date=" + params.get("begindate"));
		if (params.containsKey("enddate")
				&& StringUtils.isNotEmpty(params.get("enddate")))
			url.append("&end_date=" + params.get("enddate"));
		if (params.containsKey("reply_status")
				&& StringUtils.isNotEmpty(params.get("reply_status")))
			url.append("&reply_status=" + params.get("reply_status"));
		// The fastjson getIntValue yields 0 for a missing or null value, so a buyer number of 0 is
		// never sent.
		if (params.containsKey("buyer_no")
				&& params.getIntValue("buyer_no") != 0)
			url.append("&buyer_no=" + params.getIntValue("buyer_no"));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 查询评价详情
	 * @param orderNo  订单编号
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void load(String orderNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/evaluate/detail/").append(orderNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void reply(Map<String, Object> params, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/evaluate/reply");
		// The map is posted as the reply body, with nothing added to the URL.
		post(url.toString(), params, handler, SUCC_STATE);
	}
}
