/*
 * Builds request URLs for the shop's catalogue groups from the inherited http_url and passes them,
 * with the caller's Handler and SUCC_STATE, to BaseAPI's list, get and post helpers. Reads use
 * list or get, while creating and editing post the caller's map unchanged.
 */
package com.quateto.seller.api.shop;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.util.Map;

public class CatalogueApi extends BaseAPI {

	public CatalogueApi(Context context) {
		super(context);
	}

	/**
	 * 获取目录列表
	 * 
	 * @param keyword
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void list(String keyword, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("shop/catalogue/list?");
		// 此处写死获取1级分类
		url.append("depth=1");
		// With an empty keyword the request carries only the depth=1 filter, so no empty keyword
		// parameter is sent.
		if (StringUtils.isNotEmpty(keyword)) {
			url.append("&keyword=").append(StringUtils.encodeURL(keyword));
		}
		// This four-argument list is the inherited BaseAPI overload, not a recursive call to this
		// method.
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 通过分组编号获取分组信息
	 * 
	 * @param catalogueNo
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void load(String catalogueNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// The group number goes into the path without URL encoding.
		url.append(http_url).append("shop/catalogue/detail/").append(catalogueNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 添加分组
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void save(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		post(http_url + "shop/catalogue/save2", map, handler, SUCC_STATE);
	}

	/**
	 * 修改分组
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void update(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		post(http_url + "shop/catalogue/update2", map, handler, SUCC_STATE);
	}

	/**
	 * 通过分组编号删除分组
	 * 
	 * @param catalogueNo
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void delete(String catalogueNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("shop/catalogue/delete?");
		// Deletion is a GET with the number as a query parameter; passing null as the result class
		// leaves the response untyped.
		url.append("catalogueNo=").append(catalogueNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}

}
