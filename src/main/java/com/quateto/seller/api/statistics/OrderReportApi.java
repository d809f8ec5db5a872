/*
 * Builds paged URLs for buyer ordered-goods reports: one across all goods with an optional encoded
 * keyword, and one for a single specNo. Each URL goes to BaseAPI pageList with JSONObject.class,
 * the Handler and SUCC_STATE. In both methods, begindate and enddate are sent as
 * startExpectedDeliveryTime and endExpectedDeliveryTime.
 */
package com.quateto.seller.api.statistics;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

public class OrderReportApi extends BaseAPI {
	public OrderReportApi(Context context) {
		super(context);
	}
	/**
	 * 订货统计
	 * @param params 条件参数
	 * @param rows 每页条数
     * @param page 页码
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void list(JSONObject params, int rows, int page, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("report/buyer/orderGoods/list?");
		url.append("page="+page);
		url.append("&rows="+rows);
		if(params.containsKey("keyword") && StringUtils.isNotEmpty(params.get("keyword"))) {
       		url.append("&keyword=").append(StringUtils.encodeURL(params.get("keyword").toString()));
       	}
		if(params.containsKey("begindate") && StringUtils.isNotEmpty(params.get("begindate"))) {
       		// The same begindate key that BuyerCountApi and GoodsSalesApi send as begin_date maps
       		// here to startExpectedDeliveryTime. The value is appended unencoded.
       		url.append("&startExpectedDeliveryTime=").append(params.get("begindate"));
       	}
		if(params.containsKey("enddate") && StringUtils.isNotEmpty(params.get("enddate"))) {
       		url.append("&endExpectedDeliveryTime=").append(params.get("enddate"));
       	}
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	/**
	 * 订货统计（商品）
     * @param params 商品编码
	 * @param rows 每页条数
     * @param page 页码
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void spec_list(JSONObject params, int rows, int page, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("report/buyer/orderGoods/spec_list?");
		url.append("page="+page);
		url.append("&rows="+rows);
		// Unlike the required specNo in GoodsSalesApi.detailList, specNo here is optional: a
		// missing or empty value simply omits the pair from the query.
		if(params.containsKey("specNo") && StringUtils.isNotEmpty(params.get("specNo"))) {
       		url.append("&specNo=").append(params.get("specNo"));
       	}
		if(params.containsKey("begindate") && StringUtils.isNotEmpty(params.get("begindate"))) {
       		url.append("&startExpectedDeliveryTime=").append(params.get("begindate"));
       	}
		if(params.containsKey("enddate") && StringUtils.isNotEmpty(params.get("enddate"))) {
       		url.append("&endExpectedDeliveryTime=").append(params.get("enddate"));
       	}
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
