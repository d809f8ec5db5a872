/*
 * Reads company data from seller/company/menu. menu_type fetches counts grouped by type as a
 * single object through get. company_list fetches the company list as an array through list.
 */
package com.quateto.seller.api.company;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

public class CompanyApi extends BaseAPI {

	public CompanyApi(Context context) {
		super(context);
	}
	
	/**
	 * 根据类型统计公司数量
	 */
	public void menu_type(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// Only the path varies here; no filter or paging values are sent.
		url.append(http_url).append("seller/company/menu/type");
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 查询公司信息列表
	 */
	public void company_list(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("seller/company/menu/company_list");
		//这里获取到一个数组，所以用list方法
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

}
