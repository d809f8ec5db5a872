package com.quateto.seller.api.wxapp;

import android.content.Context;
import android.os.Handler;

import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.text.MessageFormat;

/**
 * 微信小程序接口
 */
public class WxappApi extends BaseAPI {

    public WxappApi(Context context) {
        super(context);
    }

    /**
     * 生成小程序二维码
     */
    public void createQrcode(String page, Integer sellerNo, Handler handler, int SUCC_STATE) {
        StringBuffer sb = new StringBuffer();
        String scene = MessageFormat.format("s={0}&no={1}", "2", String.valueOf(sellerNo));
        sb.append(http_url).append(MessageFormat.format("wxapp/share/qrcode/create?page={0}&scene={1}",
                page, StringUtils.encodeURL(scene)));
        get(sb.toString(),null, handler, SUCC_STATE);
    }
}
