/*
 * Builds request URLs for the seller's online-payment statistics under finance/paystat. Each URL
 * goes, with JSONObject as the result type, the caller's Handler and SUCC_STATE, to a helper
 * inherited from BaseAPI: pageList for the paged records and get for the summary.
 */
package com.quateto.seller.api.finance;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

public class PayStatApi extends BaseAPI {

	public PayStatApi(Context context) {
		super(context);
	}
	
	/**
	 * 在线支付明细列表
	 * @param keyword 关键字
	 * @param rows
	 * @param page
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void onlinePayRecord(String keyword,int rows,int page,Handler handler,final int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("finance/paystat/onlinePayRecord?");
		// Example: page 2 and rows 20 give onlinePayRecord?page=2&rows=20&keyword= followed by the
		// encoded keyword. The keyword parameter is appended even when it is empty.
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		url.append("&keyword=").append(StringUtils.encodeURL(keyword));
		pageList(url.toString(),JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 在线支付汇总
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void onlinePaySummary(Handler handler,final int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("finance/paystat/onlinePaySummary");
		get(url.toString(),JSONObject.class, handler, SUCC_STATE);
	}
	
}
