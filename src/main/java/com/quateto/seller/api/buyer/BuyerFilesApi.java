/*
 * Queries buyer records and seller–buyer relations. listAll and list both page their results
 * through pageList, using page, rows and a URL-encoded keyword. The address, buyer-type and risk
 * lookups put the buyer number or a fixed path in the URL and use get or list. update is the only
 * call that changes data, and it posts the caller's map as the request body.
 */
package com.quateto.seller.api.buyer;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.util.Map;

public class BuyerFilesApi extends BaseAPI {

	public BuyerFilesApi(Context context) {
		super(context);
	}
	
	/**
	 * 查询买家 信息列表(分页)
	 */
	public void listAll(String keyword, int rows, int page,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("buyer/list?");
		// For example, listAll(kw, 10, 2, ...) builds buyer/list?page=2&rows=10&keyword= followed
		// by StringUtils.encodeURL(kw).
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		url.append("&keyword=").append(StringUtils.encodeURL(keyword));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	
	/**
	 * 查询买家默认收货地址
	 * buyerNo
	 */
	public void loadDefaultAddress(Integer buyerNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// buyerNo is a path segment, so a null buyerNo is written as the text null in the path.
		url.append(http_url).append("buyer/loadDefaultAddress/").append(buyerNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 查询买家所有收货地址
	 * buyerNo
	 */
	public void listBuyerAddress(Integer buyerNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("buyer/address/list/").append(buyerNo);
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 列出所有的买家类型
	 */
	public void buyerTypeList(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// This is the same path BuyerTypeApi.list requests, here with no keyword filter.
		url.append(http_url).append("seller/dict/buyer_type/list");
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 供应商端 列出 买家已合作 的信息
	 */
	public void list(String keyword,int rows ,int page, Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("seller_buyer/list?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		// This endpoint receives the search term under the name keyWord, with a capital W, whereas
		// listAll sends it as keyword.
		url.append("&keyWord=").append(StringUtils.encodeURL(keyword));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 供应商信息处与买家的对应关系修改
	 */
	public void update(Map<String, Object> map,Handler handler,int SUCC_STATE){
		// The map is passed unchanged to post as the body; the URL carries no query parameters.
		post(http_url+"seller_buyer/update_seller_buyer", map, handler, SUCC_STATE);
	}
	
	/**
	 * 统计买家的欠款风险
	 * buyerNo
	 */
	public void statDebtRisk(Integer buyerNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// Like loadDefaultAddress, the buyer number goes into the path, not the query string.
		url.append(http_url).append("seller_buyer/stat_debt_risk/").append(buyerNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
}
