package com.quateto.seller.api.warn;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;

/**
 * 商家系统通知、账单、商品预警
 */
public class CompanyWarnApi extends BaseAPI {

    public CompanyWarnApi(Context context) {
        super(context);
    }

    /**
     * 商家系统通知、账单、商品预警
     */
    public void home_remind(Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("home/remind");
        get(sb.toString(),JSONObject.class, handler, SUCC_STATE);
    }
}
