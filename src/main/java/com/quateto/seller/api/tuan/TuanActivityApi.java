package com.quateto.seller.api.tuan;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

/**
 *
 *  拼团活动接口
 *
 */
public class TuanActivityApi extends BaseAPI {

    public TuanActivityApi(Context context) {
        super(context);
    }

    /**
     * 获取拼团活动分页
     */
    public void list(int rows, int page , JSONObject searchObj, Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("tuan/activity/list?");
        sb.append("page="+page);
        sb.append("&rows="+rows);
        if(searchObj.containsKey("status") && StringUtils.isNotEmpty(searchObj.get("status"))){
            sb.append("&status=").append(searchObj.get("status"));
        }
        if(searchObj.containsKey("keyword") && StringUtils.isNotEmpty(searchObj.get("keyword"))){
            sb.append("&keyword=").append(StringUtils.encodeURL(searchObj.get("keyword").toString()));
        }
        pageList(sb.toString(),JSONObject.class, handler, SUCC_STATE);
    }

    /**
     * 拼团活动详情
     * @param tuanNo 拼团活动编号
     */
    public void detail(Integer tuanNo,Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("tuan/activity/detail/").append(tuanNo);
        get(sb.toString(),JSONObject.class, handler, SUCC_STATE);
    }

}
