/*
 * Reads collection-order vouchers under order/voucher. list pages through them by keyword and
 * count fetches summary totals. Both calls pass JSONObject.class to BaseAPI.
 */
package com.quateto.seller.api.finance;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

public class OrderVoucherApi extends BaseAPI {

	public OrderVoucherApi(Context context) {
		super(context);
	}
	
	/**
	 * 查询代收款单凭证列表
	 */
	public void list(String keyword, int rows, int page,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("order/voucher/list?");
		url.append("page=").append(page);
		// For example, list(kw, 10, 3, ...) builds voucher/list?page=3&rows=10&keyword= followed
		// by the encoded keyword.
		url.append("&rows=").append(rows);
		url.append("&keyword=").append(StringUtils.encodeURL(keyword));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 统计所有代收款单的凭证情况
	 */
	public void count(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// count sends no parameters, so the totals are not filtered by any keyword.
		url.append(http_url).append("order/voucher/count");
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
