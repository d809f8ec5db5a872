/*
 * Wraps the seller's goods endpoints by appending a path under goods/ or goods_recycle_bin/ to the
 * inherited http_url, adding query parameters, and passing the URL with the caller's Handler and
 * SUCC_STATE to one BaseAPI helper. Paged queries go through pageList, and unpaged lists such as
 * the type tree go through list. Single reads and the delete and recover actions go through get.
 * Save, update and the batch operations go through post, with a JSON string or a Map as the body.
 * The class keeps no state of its own, so its calls need no particular order.
 */
package com.quateto.seller.api.goods;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.util.Map;

public class GoodsApi extends BaseAPI {

	public GoodsApi(Context context) {
		super(context);
	}

	/**
	 * 查询商品列表(商品管理)
	 * @param params
	 * keyword,关键字搜索
	 * @param rows
	 * @param page
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void list(JSONObject params,int rows, int page,Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("goods/list?");
		// Page and rows are always sent first, so each filter below can start with '&'. For page
		// 1, rows 10 and only keyword set, the URL is goods/list?page=1&rows=10&keyword= followed
		// by the encoded keyword.
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		// params must be non-null, since containsKey is called on it directly. A filter is sent
		// only when its key is present and its value passes StringUtils.isNotEmpty, so absent and
		// empty filters are both left out.
		if(params.containsKey("keyword")&&StringUtils.isNotEmpty(params.get("keyword"))){
			url.append("&keyword=").append(StringUtils.encodeURL(params.get("keyword").toString()));
		}
		if(params.containsKey("goods_type_no")&&StringUtils.isNotEmpty(params.get("goods_type_no"))){
			// Unlike keyword, the goods_type_no, shelf_status and standard_status values are
			// appended through their toString without URL encoding.
			url.append("&goods_type_no=").append(params.get("goods_type_no"));
		}
		if(params.containsKey("shelf_status")&&StringUtils.isNotEmpty(params.get("shelf_status"))){
			url.append("&shelf_status=").append(params.get("shelf_status"));
		}
		if(params.containsKey("standard_status")&&StringUtils.isNotEmpty(params.get("standard_status"))){
			url.append("&standard_status=").append(params.get("standard_status"));
		}
		pageList(url.toString(), JSONObject.class,handler, SUCC_STATE);
	}
	
	/**
	 * 查询商品列表
	 * @param module 列表调用模块
	 * @param params
	 * keyword,关键字搜索
	 * @param rows
	 * @param page
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void list_bymodule(String module,JSONObject params,int rows, int page,Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("goods/list_bymodule/").append(module).append("?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		if(params.containsKey("keyword")&&StringUtils.isNotEmpty(params.get("keyword"))){
			url.append("&keyword=").append(StringUtils.encodeURL(params.get("keyword").toString()));
		}
		pageList(url.toString(), JSONObject.class,handler, SUCC_STATE);
	}
	
	/**
	 * 查询商品属性列表
	 * @param module 列表调用模块
	 * @param params
	 * keyword,关键字搜索
	 * @param rows
	 * @param page
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void list_spec_bymodule(String module,JSONObject params,int rows, int page,Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("goods/list_spec_bymodule/").append(module).append("?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		if(params.containsKey("keyword")&&StringUtils.isNotEmpty(params.get("keyword"))){
			url.append("&keyword=").append(StringUtils.encodeURL(params.get("keyword").toString()));
		}
		if(params.containsKey("buyer_no")&&StringUtils.isNotEmpty(params.get("buyer_no"))){
			// buyer_no is URL-encoded like keyword, while buyer_type_no below is only passed
			// through StringUtils.trimString before it is appended.
			url.append("&buyer_no=").append(StringUtils.encodeURL(params.get("buyer_no").toString()));
		}
		if(params.containsKey("buyer_type_no")&&StringUtils.isNotEmpty(params.get("buyer_type_no"))){
			url.append("&buyer_type_no=").append(StringUtils.trimString(params.get("buyer_type_no").toString()));
		}
		pageList(url.toString(), JSONObject.class,handler, SUCC_STATE);
	}
	
	/**
	 * 商品筛选(统计属性)
	 * @param params
	 * @param rows
	 * @param page
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void list_spec(JSONObject params,int rows, int page,Handler handler, final int SUCC_STATE) {
		// Builds the same page, rows and four optional filters as list, and differs only in the
		// goods/list_spec path. A filter added to one method is not picked up by the other.
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("goods/list_spec?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		if(params.containsKey("keyword")&&StringUtils.isNotEmpty(params.get("keyword"))){
			url.append("&keyword=").append(StringUtils.encodeURL(params.get("keyword").toString()));
		}
		if(params.containsKey("goods_type_no")&&StringUtils.isNotEmpty(params.get("goods_type_no"))){
			url.append("&goods_type_no=").append(params.get("goods_type_no"));
		}
		if(params.containsKey("shelf_status")&&StringUtils.isNotEmpty(params.get("shelf_status"))){
			url.append("&shelf_status=").append(params.get("shelf_status"));
		}
		if(params.containsKey("standard_status")&&StringUtils.isNotEmpty(params.get("standard_status"))){
			url.append("&standard_status=").append(params.get("standard_status"));
		}
		pageList(url.toString(), JSONObject.class,handler, SUCC_STATE);
	}
	
	/**
	 * 加载商品
	 * 
	 * @param goodsNo
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void load(String goodsNo, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("goods/load?");
		// goodsNo is appended as given, without encoding, and JSONObject.class is passed as the
		// result type.
		url.append("goodsNo=").append(goodsNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 添加商品
	 * @param jsonParams
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void save(String jsonParams, Handler handler, final int SUCC_STATE){
		// jsonParams is handed to post unchanged as the body string, and no result class is passed
		// here, unlike the get-based reads.
		post(http_url + "goods/save", jsonParams, handler, SUCC_STATE);
	}
	
	/**
	 * 更新商品
	 * @param jsonParams
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void update(String jsonParams,Handler handler, final int SUCC_STATE){
		post(http_url + "goods/update", jsonParams,handler, SUCC_STATE);
	}
	
	/**
	 * 删除商品
	 * @param goodsNo
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void delete(String goodsNo, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("goods/delete?");
		// Delete, like the two recycle-bin actions, goes through get with null where the reads
		// pass JSONObject.class.
		url.append("goodsNo=").append(goodsNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}
	
	/**
	 * 查询商品分类树
	 * @param keyword 
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void type_tree(String keyword, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("goods/tree");
		// The '?' is added only together with the keyword, so an empty keyword leaves plain
		// goods/tree with no query string. list_type_apply and searchType build their URLs in the
		// same way.
		if(StringUtils.isNotEmpty(keyword)){
			url.append("?keyword=").append(StringUtils.encodeURL(keyword));
		}
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 申请列表
	 * @param keyword 
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void list_type_apply(String keyword, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
			.append("goods/list_type_apply");
		if(StringUtils.isNotEmpty(keyword)){
			url.append("?keyword=").append(StringUtils.encodeURL(keyword));
		}
		// list is used here rather than pageList, so no page or rows parameters are sent.
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 搜索分类
	 * @param keyword 
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void searchType(String keyword, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("goods/searchType");
		if(StringUtils.isNotEmpty(keyword)){
			url.append("?keyword=").append(StringUtils.encodeURL(keyword));
		}
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 商品回收站列表
	 * @param keyword 商品名称
	 * @param rows
	 * @param page
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void recycle_list(String keyword,int rows, int page, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("goods_recycle_bin/list?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		// The keyword is sent under the name goodsName. Unlike the filters in list, it is appended
		// even when it is empty.
		url.append("&goodsName=").append(StringUtils.encodeURL(keyword));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 恢复商品(恢复已删除的商品)
	 * @param goodsNo
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void recycle_recover(String goodsNo, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("goods_recycle_bin/recover?");
		url.append("goodsNo=").append(goodsNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}
	
	/**
	 * 从回收站彻底删除
	 * @param goodsNo
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void recycle_delete(String goodsNo, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("goods_recycle_bin/delete?");
		url.append("goodsNo=").append(goodsNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}
	
	/**
	 * 批量上传图片
	 * @param params
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void batchUploadPicture(Map<String,Object> params,Handler handler, final int SUCC_STATE){
		// params is passed to post as a Map rather than a JSON string, the same overload that
		// batchPricing uses.
		post(http_url + "goods/batchUploadPicture", params, handler, SUCC_STATE);
	}
	
	/**
	 * 批量调价
	 * @param params
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void batchPricing(Map<String,Object> params,Handler handler, final int SUCC_STATE){
		post(http_url + "goods/batchPricing", params, handler, SUCC_STATE);
	}
	
}
