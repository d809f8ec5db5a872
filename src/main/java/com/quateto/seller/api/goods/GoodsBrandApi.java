/*
 * Builds the brand query URL under goods/brand_list and passes it to the inherited list helper,
 * along with JSONObject as the result type, the Handler and SUCC_STATE.
 */
package com.quateto.seller.api.goods;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

public class GoodsBrandApi extends BaseAPI {

	public GoodsBrandApi(Context context) {
		super(context);
	}

	/**
	 * 品牌查询
	 *    
	 * @param keyword
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void list(String keyword, Handler handler,final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		   .append("goods/brand_list?");
		// The '?' is always appended above, so an empty keyword leaves the URL ending in a bare
		// '?'.
		if(StringUtils.isNotEmpty(keyword)){
			  url.append("keyword=").append(StringUtils.encodeURL(keyword));
		}
		list(url.toString(),JSONObject.class, handler, SUCC_STATE);
	}

	   
}
