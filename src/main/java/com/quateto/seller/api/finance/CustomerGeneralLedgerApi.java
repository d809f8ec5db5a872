/*
 * Covers buyer accounts under money/buyer/collect. list pages through the accounts, filtered by a
 * buyer search term. update locks or unlocks one account by sending the buyer number and a status
 * value.
 */
package com.quateto.seller.api.finance;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

public class CustomerGeneralLedgerApi extends BaseAPI {

	public CustomerGeneralLedgerApi(Context context) {
		super(context);
	}
	
	/**
	 * 查询所有买家账户
	 */
	public void list(String keyword, int rows, int page,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("money/buyer/collect/list?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		// The keyword argument is sent under the name buyer, not keyword.
		url.append("&buyer=").append(StringUtils.encodeURL(keyword));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 买家账户解锁或锁定
	 */
	public void update(String buyerNo,String status, Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("money/buyer/collect/unlockOrlock?");
		// Both buyerNo and status go through StringUtils.encodeURL before they are appended.
		url.append("&buyerNo=").append(StringUtils.encodeURL(buyerNo));
		url.append("&status=").append(StringUtils.encodeURL(status));
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
