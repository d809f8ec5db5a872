package com.quateto.seller.api.shop;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.util.Map;

/**
 * Client for the shop promotion endpoints. Goods changes go by POST, while delete, stop and start
 * go by GET.
 */
public class ShopPromotionApi extends BaseAPI {
	public ShopPromotionApi(Context context) {
		super(context);
	}

	/**
	 * 获取促销活动列表
	 * 
	 * @param keyword
	 * @param rows
	 * @param page
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void list(String keyword, int rows, int page, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("shop/promotion/list?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		// keyword is always sent after URL encoding, even when empty.
		url.append("&keyword=").append(StringUtils.encodeURL(keyword));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 获取促销商品列表
	 * 
	 * @param keyword
	 * @param rows
	 * @param page
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void goods(String keyword, int rows, int page, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("shop/promotion/goods?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		// Same query shape as list: page, rows and an encoded keyword that is always present.
		url.append("&keyword=").append(StringUtils.encodeURL(keyword));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}

	/**
	 * 修改促销商品
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void goods_update(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// Promotion goods are changed by POST with the map as the body.
		url.append(http_url).append("shop/promotion/goods/update");
		post(url.toString(), map, handler, SUCC_STATE);
	}

	/**
	 * 移除促销商品
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void goods_delete(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// Removal is also a POST. Which goods to remove is carried in the map.
		url.append(http_url).append("shop/promotion/goods/delete");
		post(url.toString(), map, handler, SUCC_STATE);
	}

	/**
	 * 获取参加促销商品列表
	 * 
	 * @param promotionNo
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void addGoodsList(String promotionNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("shop/promotion/goods_list_add?");
		// promotionNo is URL-encoded here.
		url.append("&promotionNo=").append(StringUtils.encodeURL(promotionNo));
		// Page size is fixed at 20 and no page number is sent.
		url.append("&pageSize=").append(20);
		// Goes through list with no result class, not pageList.
		list(url.toString(), null, handler, SUCC_STATE);
	}

	/**
	 * 删除活动
	 * 
	 * @param promotionNo
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void del(String promotionNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("shop/promotion/delete?");
		// del is the only call in this class that asks for a Boolean result.
		url.append("&promotionNo=").append(StringUtils.encodeURL(promotionNo));
		get(url.toString(), Boolean.class, handler, SUCC_STATE);
	}

	/**
	 * 保存活动
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void save(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		post(http_url + "shop/promotion/save", map, handler, SUCC_STATE);
	}

	/**
	 * 更新活动
	 * 
	 * @param map
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void update(Map<String, Object> map, Handler handler, int SUCC_STATE) {
		post(http_url + "shop/promotion/update", map, handler, SUCC_STATE);
	}

	/**
	 * 终止活动
	 * 
	 * @param promotionNo
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void stop(String promotionNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("shop/promotion/stop?");
		// In stop and start, promotionNo is appended unencoded, so it must be URL-safe.
		url.append("&promotionNo=").append(promotionNo);
		// promotionStatus is fixed at 4 for stop. start sends no status.
		url.append("&promotionStatus=4");
		get(url.toString(), null, handler, SUCC_STATE);
	}

	/**
	 * 启动活动
	 * 
	 * @param promotionNo
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void start(String promotionNo, Handler handler, int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("shop/promotion/start?");
		url.append("&promotionNo=").append(promotionNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}
}
