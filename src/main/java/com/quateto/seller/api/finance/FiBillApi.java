/*
 * Manages buyer settlement bills under money/buyer/settle. The calls list bills by page and
 * optional status and load a single bill. Others find orders that can be settled and buyers who
 * owe money, and check a buyer. The rest save, update, delete, approve and settle a bill. save
 * posts a map and update posts a prepared JSON string. Every other call sends its values in the
 * URL through get, list or pageList, along with the caller's Handler and SUCC_STATE.
 */
package com.quateto.seller.api.finance;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.util.Map;

public class FiBillApi extends BaseAPI {

	public FiBillApi(Context context) {
		super(context);
	}
	
	/**
	 * 结算单分页列表查询
	 */
	public void list(String keyword,String billStatus, int rows, int page,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("money/buyer/settle/list?");
		url.append("page=").append(page);
		url.append("&rows=").append(rows);
		// The billStatus parameter is added only when StringUtils.isNotEmpty accepts it; otherwise
		// bills of every status are requested.
		if (StringUtils.isNotEmpty(billStatus)) {
			url.append("&billStatus=").append(billStatus);
		}
		// The search term is sent under the name buyerName.
		url.append("&buyerName=").append(StringUtils.encodeURL(keyword));
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 结算单详情
	 */
	public void load(String orderNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// The orderNo argument is sent under the name billNo, unencoded.
		url.append(http_url).append("money/buyer/settle/load?billNo=").append(orderNo);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 查询可结算的订单列表
	 * buyerNo
	 * orderStatus
	 */
	public void order_list(String buyerNo,Boolean orderStatus, Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("money/buyer/settle/order_list?");
		url.append("&buyerNo=").append(StringUtils.encodeURL(buyerNo));
		// A null orderStatus appends an empty value. Otherwise StringBuffer writes the Boolean as
		// text, so TRUE sends orderStatus=true.
		url.append("&orderStatus=").append(orderStatus==null?"":orderStatus);
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 查询已欠款的买家信息， 包括欠款信息
	 */
	public void buyerList(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("money/buyer/settle/buyer_list?");
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 当前结算单买家 订单校验
	 * buyerNo
	 */
	public void check(String buyerNo, Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// buyerNo is a path segment, and the result class is null, unlike the other get calls
		// here.
		url.append(http_url).append("money/buyer/settle/check/").append(buyerNo);
		get(url.toString(), null, handler, SUCC_STATE);
	}
	
	/**
	 * 保存结算单
	 */
	public void save(Map<String, Object> map,Handler handler,int SUCC_STATE){
		// The map goes to post as it is; this method adds no fields to it.
		post(http_url+"money/buyer/settle/save?", map, handler, SUCC_STATE);
	}
	
	
	/**
	 * 修改结算单
	 */
	public void update(String jsonParams,Handler handler,int SUCC_STATE){
		// update takes its body as a JSON string, while save takes a map.
		post(http_url+"money/buyer/settle/update?", jsonParams, handler, SUCC_STATE);
	}
	
	/**
	 * 删除结算单
	 */
	public void delete(String billNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("money/buyer/settle/delete?");
		url.append("&billNo=").append(StringUtils.encodeURL(billNo));
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 审批通过
	 */
	public void approve(String billNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		// Approval requests the pass endpoint, identified only by the encoded billNo.
		url.append(http_url).append("money/buyer/settle/pass?");
		url.append("&billNo=").append(StringUtils.encodeURL(billNo));
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * 结算单结算
	 */
	public void settle(String billNo,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("money/buyer/settle/settle?");
		url.append("&billNo=").append(StringUtils.encodeURL(billNo));
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
