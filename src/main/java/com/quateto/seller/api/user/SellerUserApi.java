package com.quateto.seller.api.user;

import android.content.Context;
import android.os.Handler;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.util.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 商家子账号接口
 */
public class SellerUserApi extends BaseAPI {

    public SellerUserApi(Context context) {
        super(context);
    }

    /**
     * 商家子账号分页
     */
    public void list(String keyword,String role, int rows, int page , Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("sys/user/list?");
        sb.append("page="+page);
        sb.append("&rows="+rows);
        if(StringUtils.isNotEmpty(keyword)) {
            sb.append("&keyword=").append(StringUtils.encodeURL(keyword));
        }
        if(StringUtils.isNotEmpty(role)) {
            sb.append("&role=").append(StringUtils.encodeURL(role));
        }
        pageList(sb.toString(),JSONObject.class, handler, SUCC_STATE);
    }

    /**
     * 获取用户信息
     */
    public void loadInfo(Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("sys/user/loadInfo");
        get(sb.toString(),JSONObject.class, handler, SUCC_STATE);
    }

    /**
     * 获取子账号详情
     * @param userNo 用户ID
     */
    public void load(String userNo, Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("sys/user/load?userNo=").append(userNo);
        get(sb.toString(),JSONObject.class, handler, SUCC_STATE);
    }

    /**
     * 新增用户
     * @param userName  用户昵称
     * @param phone 手机号
     * @param address 地址
     * @param role 角色
     * @param avatar 头像
     */
    public void save(String userName,String phone, String address,String role, String avatar, Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("sys/user/save?");
        sb.append("&phone=").append(phone);
        sb.append("&loginUserName=").append(phone);
        sb.append("&role=").append(role);
        sb.append("&avatar=").append(StringUtils.encodeURL(avatar));
        sb.append("&userName=").append(StringUtils.encodeURL(userName));
        sb.append("&address=").append(StringUtils.encodeURL(address));
        get(sb.toString(),null, handler, SUCC_STATE);
    }

    /**
     * 修改用户
     * @param userName  用户昵称
     * @param phone 手机号
     * @param address 地址
     * @param avatar 头像
     */
    public void update(Integer userNo,String userName,String phone, String address,String account, String avatar, Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("sys/user/update?");
        sb.append("userNo=").append(userNo);
        sb.append("&phone=").append(phone);
        sb.append("&loginUserName=").append(phone);
        sb.append("&oldAccount=").append(account);
        sb.append("&avatar=").append(StringUtils.encodeURL(avatar));
        sb.append("&userName=").append(StringUtils.encodeURL(userName));
        sb.append("&address=").append(StringUtils.encodeURL(address));
        get(sb.toString(),null, handler, SUCC_STATE);
    }

    /**
     * 删除用户
     * @param userNo 用户ID
     */
    public void delete(String userNo, Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("sys/user/delete?");
        sb.append("userNo=").append(userNo);
        get(sb.toString(),null, handler, SUCC_STATE);
    }

    /**
     * 修改密码
     * @param oldPwd 旧密码
     * @param newPwd 新密码
     */
    public void updatePwd(String oldPwd,String newPwd, String okPwd, Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("sys/user/updatePwd");
        Map<String,Object> param=new HashMap<String,Object>();
        param.put("oldPwd",oldPwd);
        param.put("newPwd",newPwd);
        param.put("okPwd",okPwd);
        post(sb.toString(),param, handler, SUCC_STATE);
    }

    /**
     * 验证手机号是否已经存在
     * @param account 手机号
     */
    public void validAccount(String account, Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("sys/user/validAccount/").append(account);
        get(sb.toString(),JSONObject.class, handler, SUCC_STATE);
    }

    /**
     * 修改用户密码
     */
    public void updatePassword(Map<String,Object> param,Handler handler, int SUCC_STATE){
        StringBuffer sb=new StringBuffer();
        sb.append(http_url).append("sys/user/updatePassword");
        post(sb.toString(),param,handler, SUCC_STATE);
    }
}
