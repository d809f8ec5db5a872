/*
 * Wraps the seller's goods-unit dictionary endpoints under seller/dict/, covering listing, adding
 * one or several units, renaming and deleting custom units, and listing system units under
 * goods_unit_sys. Reads go through the inherited list helper with JSONObject as the result type.
 * Each change is sent through get with a null result class, and its parameters travel in the query
 * string.
 */
package com.quateto.seller.api.goods;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

public class GoodsUnitApi extends BaseAPI {

	public GoodsUnitApi(Context context) {
		super(context);
	}

	/**
	 * 商品单位查询
	 *    
	 * @param keyword         单位名称关键字
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void list(String keyword, Handler handler,final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		   .append("seller/dict/goods_unit/list?");
		// As in list_sys, the '?' is always present, so an empty keyword yields a URL ending in
		// '?'.
		if(StringUtils.isNotEmpty(keyword)){
			  url.append("keyword=").append(StringUtils.encodeURL(keyword));
		}
		list(url.toString(),JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 添加商品单位
	 * @param dict_name 单位名称
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void save(String dict_name, Handler handler,final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("seller/dict/goods_unit/save?");
		url.append("dictName=").append(StringUtils.encodeURL(dict_name));
		get(url.toString(), null, handler, SUCC_STATE);
	}
	
	/**
	 * 批量新增商品单位
	 * @param dictNames 单位名称
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void save_batch(String dictNames, Handler handler,final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("seller/dict/goods_unit/save_batch?");
		// dictNames is encoded and sent as one query value, so any separation between several
		// names must already be inside the string the caller passes.
		url.append("dictNames=").append(StringUtils.encodeURL(dictNames));
		get(url.toString(), null, handler, SUCC_STATE);
	}

	/**
	 * 修改商品单位
	 * @param dictNo 字典编码
	 * @param dict_name 单位名称
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void update(Integer dictNo, String dict_name, Handler handler,final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("seller/dict/goods_unit/update?");
		// dictName is URL-encoded, while dictNo is appended through StringBuffer.append(Object),
		// so a null Integer becomes the text null in the query.
		url.append("dictName=").append(StringUtils.encodeURL(dict_name));
		url.append("&dictNo=").append(dictNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}

	/**
	 * 删除商品单位
	 * @param dictNo 字典编码
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void delete(Integer dictNo, Handler handler,final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		.append("seller/dict/goods_unit/delete?");
		url.append("dictNo=").append(dictNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}

	/**
	 * 系统商品单位列表
	 *    
	 * @param keyword         单位名称关键字
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void list_sys(String keyword, Handler handler,final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url)
		   .append("seller/dict/goods_unit_sys/list?");
		if(StringUtils.isNotEmpty(keyword)){
			  url.append("keyword=").append(StringUtils.encodeURL(keyword));
		}
		list(url.toString(),JSONObject.class, handler, SUCC_STATE);
	}
}
