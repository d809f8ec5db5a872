package com.quateto.seller.api.tuan;

import android.content.Context;
import android.os.Handler;

import com.quateto.seller.api.BaseAPI;

/**
 *
 * 商家开通拼团活动接口
 *
 */
public class TuanApplyApi extends BaseAPI {

    public TuanApplyApi(Context context) {
        super(context);
    }

    /**
     * 开通拼团活动
     */
    public void save(Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("tuan/apply/save");
        get(sb.toString(),null, handler, SUCC_STATE);
    }
}
