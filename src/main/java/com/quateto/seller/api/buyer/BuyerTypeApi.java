/*
 * Manages seller-defined buyer types at seller/dict/buyer_type. list reads the types with an
 * optional keyword. save, update and delete all send get requests with query parameters and pass
 * null as the result class. The update and delete calls identify the type by dictNo.
 */
package com.quateto.seller.api.buyer;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

public class BuyerTypeApi extends BaseAPI {

	public BuyerTypeApi(Context context) {
		super(context);
	}
	
	/**
	 * 查询全部买家类型
	 * keyword
	 */
	public void list(String keyword,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("seller/dict/buyer_type/list?");
		// The keyword parameter is appended only when StringUtils.isNotEmpty accepts it; otherwise
		// the URL ends at the question mark and the list is unfiltered.
		if (StringUtils.isNotEmpty(keyword)) {
			url.append("keyword=").append(StringUtils.encodeURL(keyword));
		}
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 保存买家类型
	 * dict_name
	 */
	public void save(String dict_name,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("seller/dict/buyer_type/save?");
		// The name is URL-encoded because it is free text sent in the query.
		url.append("dictName=").append(StringUtils.encodeURL(dict_name));
		get(url.toString(), null, handler, SUCC_STATE);
	}
	
	/**
	 * 修改买家类型
	 * dict_name,dict_no
	 */
	public void update(Integer dictNo, String dict_name,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("seller/dict/buyer_type/update?");
		url.append("dictName=").append(StringUtils.encodeURL(dict_name));
		// For example, update(5, name, ...) builds update?dictName= followed by the encoded name
		// and &dictNo=5.
		url.append("&dictNo=").append(dictNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}
	
	/**
	 * 删除买家类型
	 * dict_no
	 */
	public void delete(Integer dictNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("seller/dict/buyer_type/delete?");
		// The dictNo query value identifies which buyer type to delete.
		url.append("dictNo=").append(dictNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}
}
