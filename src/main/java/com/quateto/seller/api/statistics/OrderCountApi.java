/*
 * Builds two order-count report URLs. The first is an unpaged summary fetched through BaseAPI get,
 * and the second is a paged detail for one createTime fetched through pageList.
 */
package com.quateto.seller.api.statistics;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

public class OrderCountApi extends BaseAPI {
	public OrderCountApi(Context context) {
		super(context);
	}
	/**
	 * 订单统计
	 * @param params 条件参数
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void list(JSONObject params, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("report/order/count/list?");
		// Unlike the other reports, the filters here are named beginTime and endTime, and list
		// sends no page or rows pairs.
		if(params.containsKey("begindate") && StringUtils.isNotEmpty(params.get("begindate"))) {
       		url.append("&beginTime=").append(params.get("begindate"));
       	}
		if(params.containsKey("enddate") && StringUtils.isNotEmpty(params.get("enddate"))) {
       		url.append("&endTime=").append(params.get("enddate"));
       	}
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	/**
	 * 订单量统计
     * @param createTime 统计时间
	 * @param rows 每页条数
     * @param page 页码
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void detailList(String createTime, int rows, int page, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("report/order/count/detailList?");
		url.append("page="+page);
		url.append("&rows="+rows);
		// createTime goes through StringUtils.encodeURL, unlike the date filters in list, and it
		// is appended without a presence check.
		url.append("&createTime="+StringUtils.encodeURL(createTime));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
