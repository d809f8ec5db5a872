/*
 * Builds query URLs for goods sales, profit and category reports, each made from http_url, a fixed
 * path and query pairs, and passes them to an inherited BaseAPI call with JSONObject.class, the
 * Handler and SUCC_STATE. The four paged methods share page and rows plus the begindate and
 * enddate filters, which are sent as begin_date and end_date. pageProfit and pageGoodsTypeProfit
 * add an encoded keyword, and detailList adds specNo. The yearly and monthly profit methods take
 * plain strings and go through BaseAPI list instead of pageList.
 */
package com.quateto.seller.api.statistics;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

public class GoodsSalesApi extends BaseAPI {
	public GoodsSalesApi(Context context) {
		super(context);
	}
	/**
	 * 商品销量
	 * @param params 条件参数
	 * @param rows 每页条数
     * @param page 页码
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void list(JSONObject params, int rows, int page, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// The path is appended directly after http_url, so that base value must supply any
		// separating slash. page comes first, so every later pair can start with &.
		url.append(http_url).append("report/goods/sales/page?");
		url.append("page="+page);
		url.append("&rows="+rows);
		if(params.containsKey("begindate") && StringUtils.isNotEmpty(params.get("begindate"))) {
       		url.append("&begin_date=").append(params.get("begindate"));
       	}
		if(params.containsKey("enddate") && StringUtils.isNotEmpty(params.get("enddate"))) {
       		url.append("&end_date=").append(params.get("enddate"));
       	}
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	/**
	 * 商品销售明细
     * @param params 商品编码
	 * @param rows 每页条数
     * @param page 页码
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void detailList(JSONObject params, int rows, int page, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("report/goods/sales/page_detail?");
		url.append("page="+page);
		url.append("&rows="+rows);
		// specNo is not checked, so an absent key becomes the text null in the query.
		url.append("&specNo="+params.get("specNo"));
		if(params.containsKey("begindate") && StringUtils.isNotEmpty(params.get("begindate"))) {
       		url.append("&begin_date=").append(params.get("begindate"));
       	}
		if(params.containsKey("enddate") && StringUtils.isNotEmpty(params.get("enddate"))) {
       		url.append("&end_date=").append(params.get("enddate"));
       	}
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	/**
	 * 商品销售统计（利润）
     * @param params 条件参数
	 * @param rows 每页条数
     * @param page 页码
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void pageProfit(JSONObject params, int rows, int page, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("report/goods/sales/pageProfit?");
		url.append("page="+page);
		url.append("&rows="+rows);
		if(params.containsKey("keyword") && StringUtils.isNotEmpty(params.get("keyword"))) {
       		// Only keyword goes through StringUtils.encodeURL here, while begindate and enddate
       		// below are appended unchanged.
       		url.append("&keyword=").append(StringUtils.encodeURL(params.get("keyword").toString()));
       	}
		if(params.containsKey("begindate") && StringUtils.isNotEmpty(params.get("begindate"))) {
       		url.append("&begin_date=").append(params.get("begindate"));
       	}
		if(params.containsKey("enddate") && StringUtils.isNotEmpty(params.get("enddate"))) {
       		url.append("&end_date=").append(params.get("enddate"));
       	}
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	/**
	 * 商品大类目销售统计
     * @param params 条件参数
	 * @param rows 每页条数
     * @param page 页码
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void pageGoodsTypeProfit(JSONObject params, int rows, int page, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		// This builds the same query as pageProfit and differs only in the pageGoodsTypeProfit
		// path.
		url.append(http_url).append("report/goods/sales/pageGoodsTypeProfit?");
		url.append("page="+page);
		url.append("&rows="+rows);
		if(params.containsKey("keyword") && StringUtils.isNotEmpty(params.get("keyword"))) {
       		url.append("&keyword=").append(StringUtils.encodeURL(params.get("keyword").toString()));
       	}
		if(params.containsKey("begindate") && StringUtils.isNotEmpty(params.get("begindate"))) {
       		url.append("&begin_date=").append(params.get("begindate"));
       	}
		if(params.containsKey("enddate") && StringUtils.isNotEmpty(params.get("enddate"))) {
       		url.append("&end_date=").append(params.get("enddate"));
       	}
		pageList(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	/**
	 * 商品利润统计（年）
     * @param year 年份
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void sellProfit(String year, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("report/sell/profit/list?");
		// year is appended raw with no emptiness check, so a null year yields year=null.
		url.append("year="+year);
		// This four-argument call resolves by signature to the inherited BaseAPI list(String,
		// Class, Handler, int). It does not reach the paged list(JSONObject, int, int, Handler,
		// int) declared in this class.
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	/**
	 * 商品利润统计（月）
     * @param year 年份
     * @param month 月份
     * @param handler 显示
     * @param SUCC_STATE 成功标识
	 */
	public void sellProfitMonth(String year,String month, Handler handler, final int SUCC_STATE) {
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("report/sell/profit/detailList?");
		url.append("year="+year);
		// month follows year with &, and neither is encoded, so values such as 5 and 05 are sent
		// exactly as passed.
		url.append("&month="+month);
		list(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
}
