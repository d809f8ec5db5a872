/*
 * Builds URLs for a member's account data and sends them through the inherited get, pageList and
 * post methods. The account kind is placed in the URL path, not in the query. The summary and
 * paged lists use it this way, while the withdraw-account lookup and the withdraw application do
 * not use it. Paged methods add page and rows to the query.
 */
package com.quateto.seller.api.member;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

import java.util.Map;

public class MemberAccountApi extends BaseAPI {
	public MemberAccountApi(Context context) {
		super(context);
	}

	public void summary(String accountKind, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// For example, an accountKind of A gives member/account/summary/A, and a null kind becomes
		// the path segment null.
		url.append(http_url).append("member/account/summary/")
				.append(accountKind);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	
	
	public void withdrawaccount( Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// Uses get with a null class, unlike summary, which asks for JSONObject.class.
		url.append(http_url).append("member/account/withdrawaccount");
		get(url.toString(), null, handler, SUCC_STATE);
	}

	public void list(String accountKind, int rows, int page, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// The question mark is added after the kind so that page and rows form the query, for
		// example member/account/list/A?page=1&rows=20.
		url.append(http_url).append("member/account/list/").append(accountKind)
				.append("?");
		url.append("page=" + page);
		url.append("&rows=" + rows);
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void withdrawlist(String accountKind, int rows, int page,
			Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("member/account/withdrawlist/")
				.append(accountKind).append("?");
		url.append("page=" + page);
		url.append("&rows=" + rows);
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void freezelist(String accountKind, int rows, int page,
			Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// Note the extra freeze/list path segment, which differs from the shape withdrawlist uses.
		url.append(http_url).append("member/account/freeze/list/")
				.append(accountKind).append("?");
		url.append("page=" + page);
		url.append("&rows=" + rows);
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void withdrawapply(Map<String, Object> params, Handler handler,
			int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("member/account/withdrawapply");
		// The whole params map is handed to post as the request body, and no URL parameters are
		// added.
		post(url.toString(), params, handler, SUCC_STATE);
	}
}
