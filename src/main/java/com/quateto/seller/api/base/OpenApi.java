/*
 * Builds the mall login request on http_url_mall rather than http_url, sending an encrypted seller
 * number.
 */
package com.quateto.seller.api.base;

import android.content.Context;
import android.os.Handler;

import com.quateto.encrypt.Des;
import com.quateto.seller.api.BaseAPI;

public class OpenApi extends BaseAPI {

	public OpenApi(Context context) {
		super(context);
	}
	
	/**
	 * 跳转登录网上超市
	 * @param seller_no 供应商编号
	 */
	public void loginMall(String seller_no,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url_mall).append("login/seller?");
		// The seller number goes through Des.encrypt first, and the encrypted text is appended to
		// the query without URL encoding.
		url.append("seller_no=").append(Des.encrypt(seller_no));
		get(url.toString(),null, handler, SUCC_STATE);
	}
}
