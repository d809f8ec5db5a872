/*
 * Builds URLs for voucher queries and passes them to inherited request methods. The record and
 * delivery lists are paged through pageList and share the page, rows and status query shape. The
 * list of available deliveries goes through list with no query string. The delivery count goes
 * through get with a null class. Every method forwards the caller's handler and SUCC_STATE.
 */
package com.quateto.seller.api.market;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

public class VoucherRecordApi extends BaseAPI {
	public VoucherRecordApi(Context context) {
        super(context);
    }
	
	/**
	 * The status is written as a number, so rows 10, page 1 and status 2 give
	 * promotion/voucher/record/list?page=1&rows=10&status=2.
	 */
	public void list(int rows,int page,int status,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("promotion/voucher/record/list?"); 
		url.append("page="+page);
		url.append("&rows="+rows);
		url.append("&status="+status);
		pageList(url.toString(),JSONObject.class, handler,SUCC_STATE);
	}
	
	/**
	 * Same query shape as list, but it targets the delivery path instead of the record path.
	 */
	public void delivery_list(int rows,int page,int status,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("promotion/voucher/delivery/list?");
		url.append("page="+page);
		url.append("&rows="+rows);
		url.append("&status="+status);
		pageList(url.toString(),JSONObject.class, handler,SUCC_STATE);
	}
	
	public void listAvailable(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// No parameters are added, so the URL has no trailing question mark.
		url.append(http_url).append("promotion/voucher/delivery/listAvailable");
		list(url.toString(),JSONObject.class, handler,SUCC_STATE);
	}
	
	//count
	public void delivery_count(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// The URL ends in a question mark with nothing after it, because no query parameters
		// follow.
		url.append(http_url).append("promotion/voucher/delivery/count?");
		get(url.toString(),null,handler,SUCC_STATE);
	}
}
