/*
 * Drives delivery settlement bills through deliverySettle/. The calls cover paged listing and
 * finding unsettled sellers and their unsettled deliveries. The bill itself can be saved, opened
 * in detail, deleted, approved and settled. save and approve post the caller's map as the body.
 * The other calls build query or path values and use get, list or pageList, and every call passes
 * the caller's Handler and SUCC_STATE.
 */
package com.quateto.seller.api.finance;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.util.Map;

public class DeliverySettleApi extends BaseAPI {

	public DeliverySettleApi(Context context) {
		super(context);
	}
	
	/**
	 * 查询所有结算单列表
	 */
	public void list(String keyword, int rows, int page,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("deliverySettle/list?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		url.append("&keyword=").append(StringUtils.encodeURL(keyword));
		// Because this uses pageList, the page and rows values above take part in the request.
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 列出所有未结算的供应商
	 */
	public void listUnSettleSeller(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// No seller filter is sent, so the whole unsettled-seller list is requested.
		url.append(http_url).append("deliverySettle/seller_list");
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 列出用户 所有未结算的单据
	 */
	public void listUnSettleDelivery(Integer sellerNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// sellerNo is joined by string concatenation, so a null sellerNo produces
		// delivery_list?sellerNo=null.
		url.append(http_url).append("deliverySettle/delivery_list?sellerNo="+sellerNo);
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 保存结算单
	 */
	public void save(Map<String, Object> map,Handler handler,int SUCC_STATE){
		// The map is the whole request body; this method adds no fields to it.
		post(http_url+"deliverySettle/save", map, handler, SUCC_STATE);
	}
	
	/**
	 * 结算单详情
	 */
	public void detail(String billNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// billNo is appended here as given, while delete and settle URL-encode it.
		url.append(http_url).append("deliverySettle/detail?billNo=").append(billNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 删除结算单
	 */
	public void delete(String billNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("deliverySettle/del?");
		url.append("&billNo=").append(StringUtils.encodeURL(billNo));
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 审批结算单
	 */
	public void approve(Map<String, Object> map,Handler handler,int SUCC_STATE){
		// Approval is posted as a map, whereas FiBillApi.approve sends only a billNo in the query.
		post(http_url+"deliverySettle/approve", map, handler, SUCC_STATE);
	}
	
	/**
	 * 结算单结算
	 */
	public void settle(String billNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("deliverySettle/settle?");
		url.append("&billNo=").append(StringUtils.encodeURL(billNo));
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
