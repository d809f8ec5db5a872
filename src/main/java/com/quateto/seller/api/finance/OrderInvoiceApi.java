/*
 * Handles order invoices under money/invoice. list pages through invoices and can filter by
 * status. load fetches one invoice by its invoice number. make sends a new invoice status for one
 * invoice. All three use JSONObject.class with the caller's Handler and SUCC_STATE.
 */
package com.quateto.seller.api.finance;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

public class OrderInvoiceApi extends BaseAPI {

	public OrderInvoiceApi(Context context) {
		super(context);
	}
	
	/**
	 * 查询发票列表(分页)
	 */
	public void list(String keyword,String invoiceStatus, int rows, int page,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("money/invoice/list?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		// invoiceStatus is added only when StringUtils.isNotEmpty accepts it, and it is not
		// URL-encoded, unlike the keyword.
		if (StringUtils.isNotEmpty(invoiceStatus)) {
			url.append("&invoiceStatus=").append(invoiceStatus);
		}
		url.append("&keyword=").append(StringUtils.encodeURL(keyword));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 查询发票详情
	 */
	public void load(String invoiceNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("money/invoice/load?");
		// The invoice number is URL-encoded before it is put in the query.
		url.append("&invoiceNo=").append(StringUtils.encodeURL(invoiceNo));
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 开发票
	 */
	public void make(String invoiceNo,String invoiceStatus,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("money/invoice/make?");
		url.append("&invoiceNo=").append(StringUtils.encodeURL(invoiceNo));
		// In make, both invoiceNo and invoiceStatus are URL-encoded, whereas list sends
		// invoiceStatus unencoded.
		url.append("&invoiceStatus=").append(StringUtils.encodeURL(invoiceStatus));
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
