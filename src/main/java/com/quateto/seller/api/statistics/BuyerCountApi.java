/*
 * Builds query URLs for two paged buyer statistics reports. Each URL is passed to the inherited
 * BaseAPI pageList together with JSONObject.class, the caller's Handler and SUCC_STATE. Both
 * methods read optional begindate and enddate keys from params and send them as begin_date and
 * end_date, and detailList also adds buyerNo.
 */
package com.quateto.seller.api.statistics;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

public class BuyerCountApi extends BaseAPI {
	public BuyerCountApi(Context context) {
		super(context);
	}
	/**
	 * 客户统计
	 * @param params 条件参数
	 * @param rows 每页条数
     * @param page 页码
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void list(JSONObject params, int rows, int page, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("report/buyer/count/page?");
		url.append("page="+page);
		url.append("&rows="+rows);
		// A key that is missing, or whose value StringUtils.isNotEmpty rejects, adds nothing; the
		// value itself is appended as given, without encodeURL. Example: page 3, rows 20 and only
		// begindate set gives page?page=3&rows=20&begin_date= followed by that value.
		if(params.containsKey("begindate") && StringUtils.isNotEmpty(params.get("begindate"))) {
       		url.append("&begin_date=").append(params.get("begindate"));
       	}
		if(params.containsKey("enddate") && StringUtils.isNotEmpty(params.get("enddate"))) {
       		url.append("&end_date=").append(params.get("enddate"));
       	}
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	/**
	 * 客户利润
     * @param params 客户编码
	 * @param rows 每页条数
     * @param page 页码
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void detailList(JSONObject params, int rows, int page, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("report/buyer/count/page_detail?");
		url.append("page="+page);
		url.append("&rows="+rows);
		// buyerNo is appended with no presence check, so a missing key is written by string
		// concatenation as the text null.
		url.append("&buyerNo="+params.get("buyerNo"));
		if(params.containsKey("begindate") && StringUtils.isNotEmpty(params.get("begindate"))) {
       		url.append("&begin_date=").append(params.get("begindate"));
       	}
		if(params.containsKey("enddate") && StringUtils.isNotEmpty(params.get("enddate"))) {
       		url.append("&end_date=").append(params.get("enddate"));
       	}
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
