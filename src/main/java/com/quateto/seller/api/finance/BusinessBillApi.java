/*
 * Covers the seller's advance-payment bills under money/seller/collect. list pages through the
 * bills and count fetches totals. settle changes a bill's status by bill number. Each call passes
 * JSONObject.class, the caller's Handler and SUCC_STATE to BaseAPI.
 */
package com.quateto.seller.api.finance;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

public class BusinessBillApi extends BaseAPI {

	public BusinessBillApi(Context context) {
		super(context);
	}
	
	/**
	 * 查询所有预收款单
	 */
	public void list(String keyword, int rows, int page,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("money/seller/collect/list?");
		url.append("page=").append(page);
		// For example, list(kw, 20, 1, ...) builds collect/list?page=1&rows=20&keyword= followed
		// by the encoded keyword.
		url.append("&rows=").append(rows);
		url.append("&keyword=").append(StringUtils.encodeURL(keyword));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 统计预收款单
	 */
	public void count(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("money/seller/collect/count?");
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 买家预收款单结清
	 * billNo
	 * status
	 */
	public void settle(String billNo,String status, Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("money/seller/collect/settle?");
		// Unlike the keyword in list, billNo and status are appended exactly as given, without
		// encodeURL.
		url.append("&billNo=").append(billNo);
		url.append("&status=").append(status);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
