/*
 * Builds two URLs for peccancy records and hands each to a different inherited request method: the
 * paged list goes to pageList, and a single record's detail goes to list. Both pass the caller's
 * handler and SUCC_STATE through unchanged.
 */
package com.quateto.seller.api.market;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

public class PeccancyRecordApi extends BaseAPI {
	public PeccancyRecordApi(Context context) {
        super(context);
    }
	
	public void list(int rows,int page,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("company/peccancy/list?"); 
		url.append("page="+page);
		url.append("&rows="+rows);
		pageList(url.toString(),JSONObject.class, handler,SUCC_STATE);
	}
	
	/**
	 * Both keys are concatenated as given, so a null checkNo becomes the text null in the query.
	 */
	public void detail(String checkNo,String companyNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("company/peccancy/detail?");
		url.append("checkNo="+checkNo);
		url.append("&companyNo="+companyNo);
		// Uses list rather than pageList and passes a null class where the other calls pass
		// JSONObject.class.
		list(url.toString(), null, handler, SUCC_STATE);
	}
}
