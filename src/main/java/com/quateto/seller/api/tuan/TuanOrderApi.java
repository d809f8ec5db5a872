package com.quateto.seller.api.tuan;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;

/**
 * 拼团商品订单信息获取接口
 *
 */
public class TuanOrderApi extends BaseAPI {

    public TuanOrderApi(Context context) {
        super(context);
    }

    /**
     * 获取拼团订单分页
     */
    public void list(int rows, int page , JSONObject searchObj, Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("tuan/order/list?");
        sb.append("page="+page);
        sb.append("&rows="+rows);
        if(searchObj.containsKey("orderStatus") && StringUtils.isNotEmpty(searchObj.get("orderStatus"))){
            sb.append("&order_status=").append(searchObj.get("orderStatus"));
        }
        if(searchObj.containsKey("tuanNo") && StringUtils.isNotEmpty(searchObj.get("tuanNo"))){
            sb.append("&tuan_no=").append(searchObj.get("tuanNo"));
        }
        pageList(sb.toString(),JSONObject.class, handler, SUCC_STATE);
    }

    /**
     * 拼团订单详情
     * @param orderNo 拼团订单号
     */
    public void detail(String orderNo, Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("tuan/order/detail/").append(orderNo);
        get(sb.toString(),JSONObject.class, handler, SUCC_STATE);
    }

    /**
     * 拼团订单发货
     * @param orderNo 订单号
     */
    public void deliver(String orderNo, Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("tuan/order/deliver/").append(orderNo);
        get(sb.toString(),JSONObject.class, handler, SUCC_STATE);
    }

    /**
     * 拼团订单取消
     * @param orderNo 订单号
     */
    public void cancel(String orderNo, Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("tuan/order/cancel/").append(orderNo);
        get(sb.toString(),JSONObject.class, handler, SUCC_STATE);
    }

    /**
     * 拼团订单结算
     * @param orderNo 订单号
     */
    public void settle(String orderNo, BigDecimal settlementAmount, Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("tuan/order/settle/"+orderNo);
        sb.append("?amount=").append(settlementAmount);
        get(sb.toString(),null, handler, SUCC_STATE);
    }

}
