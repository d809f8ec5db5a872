/*
 * Fetches the buyer risk grade list as an array through BaseAPI's list. The request carries no
 * query parameters and no filter.
 */
package com.quateto.seller.api.buyer;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

public class BuyerRiskGradeApi extends BaseAPI {

	public BuyerRiskGradeApi(Context context) {
		super(context);
	}
	
	/**
	 * 查询买家风险等级列表
	 */
	public void list(Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("buyer_risk_grade/list?");
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
