package com.quateto.seller.event;

import com.alibaba.fastjson.JSONObject;

/**
 * 用户登录后的事件
 */
public class LoginEvent {

    boolean autoLoginAfterRegister;

    /**
     * TOKEN无效
     */
    boolean tokenInValid;

    String token;
    JSONObject accountInfo;

    public LoginEvent(){
        super();
    }

    public LoginEvent(String token, JSONObject accountInfo){
        super();
        this.token = token;
        this.accountInfo = accountInfo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public JSONObject getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(JSONObject accountInfo) {
        this.accountInfo = accountInfo;
    }

    public boolean isAutoLoginAfterRegister() {
        return autoLoginAfterRegister;
    }

    public void setAutoLoginAfterRegister(boolean autoLoginAfterRegister) {
        this.autoLoginAfterRegister = autoLoginAfterRegister;
    }

    public boolean isTokenInValid() {
        return tokenInValid;
    }

    public void setTokenInValid(boolean tokenInValid) {
        this.tokenInValid = tokenInValid;
    }
}
