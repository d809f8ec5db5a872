/*
 * Builds lookups and saves for deliverymen. The three list methods differ only in path segment:
 * all, self or third party. Each adds an optional URL-encoded keyword and passes the URL to the
 * inherited list. The save method posts the caller's map to the save path. Every call forwards the
 * handler and SUCC_STATE unchanged.
 */
package com.quateto.seller.api.order;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.util.Map;

public class DeliverymanApi extends BaseAPI {
	public DeliverymanApi(Context context) {
		super(context);
	}
	
	public void list(String keyword, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// The trailing question mark is always written, so an empty keyword leaves
		// seller/deliveryman/list? with an empty query.
		url.append(http_url).append("seller/deliveryman/list?");
		// The keyword is only added when it is non-empty, and it is encoded so that spaces or
		// non-ASCII text stay inside the query value.
		if (StringUtils.isNotEmpty(keyword))
			url.append("keyword=" + StringUtils.encodeURL(keyword));
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	public void save(Map<String,Object> params, Handler handler, int SUCC_STATE){
		StringBuffer url=new StringBuffer();
		url.append(http_url).append("seller/deliveryman/save");
		// The params map becomes the request body as given, and no fields are checked here.
		post(url.toString(), params, handler, SUCC_STATE);
	}

	public void selfList(String keyword, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// Same keyword handling as list, but this targets the self path.
		url.append(http_url).append("seller/deliveryman/self/list?");
		if (StringUtils.isNotEmpty(keyword))
			url.append("keyword=" + StringUtils.encodeURL(keyword));
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	public void thirdList(String keyword, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// Same keyword handling as list, but this targets the third-party path.
		url.append(http_url).append("seller/deliveryman/third/list?");
		if (StringUtils.isNotEmpty(keyword))
			url.append("keyword=" + StringUtils.encodeURL(keyword));
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
