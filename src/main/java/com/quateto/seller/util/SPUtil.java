/*
 * Stores a token, account JSON, a Bluetooth address and two QR code URLs as strings in one private
 * SharedPreferences file. Each put writes one key with commit, which writes synchronously. Each
 * get reopens the file and returns an empty string when its string key is absent. remove deletes
 * one key, and clear wipes every key, the token included.
 */
package com.quateto.seller.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class SPUtil {

    /**
     * Every method uses this one file, so all keys share one namespace and clear affects all of
     * them.
     */
    public static final String FILE_NAME = "cxs_seller";

    //****************token******************
    public static String getToken(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        // An absent token reads as "", so callers test for empty rather than null.
        return sp.getString("token","");
    }

    public static void putToken(Context context, String token){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = sp.edit();
        sharedata.putString("token", token);
        sharedata.commit();
    }

    public static void removeToken(Context context){
        remove(context,"token");
    }

    //****************account******************
    public static void putAccount(Context context, String account){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = sp.edit();
        sharedata.putString("account", account);
        sharedata.commit();
    }

    /**
     * An absent or empty value yields a new empty JSONObject instead of null; otherwise the stored
     * text is parsed with fastjson.
     */
    public static JSONObject getAccount(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        String account = sp.getString("account","");
        if (account!= null && !"".equals(account)){
            return JSON.parseObject(account);
        }else{
            return new JSONObject();
        }
    }

    public static void removeAccount(Context context){
        remove(context,"account");
    }

    //****************blueToothAddress******************
    public static void putBlueToothAddress(Context context, String address){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = sp.edit();
        sharedata.putString("blueToothAddress", address);
        sharedata.commit();
    }

    public static String getBlueToothAddress(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString("blueToothAddress","");
    }

    public static void removeBlueToothAddress(Context context){
        remove(context,"blueToothAddress");
    }

    //****************sellerQrcode******************
    public static void putSellerQrcodeUrl(Context context, String qrcodeUrl){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = sp.edit();
        sharedata.putString("sellerQrcode", qrcodeUrl);
        sharedata.commit();
    }

    public static String getSellerQrcodeUrl(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString("sellerQrcode","");
    }

    //****************buyerQrcode******************
    public static void putBuyerQrcodeUrl(Context context, String qrcodeUrl){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = sp.edit();
        sharedata.putString("buyerQrcode", qrcodeUrl);
        sharedata.commit();
    }

    public static String getBuyerQrcodeUrl(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        return sp.getString("buyerQrcode","");
    }

    /**
     * Shared by the removeX helpers; removing a key that does not exist leaves the file unchanged.
     */
    public static void remove(Context context, String key){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = sp.edit();
        sharedata.remove(key);
        sharedata.commit();
    }

    /**
     * Returns the same constant on every call and reads nothing from the file.
     */
    public static String getDeviceUUID() {

        return "test2018";

    }

    /**
     * Removes every key, including token and account, in one commit.
     */
    public static void clear(Context context){
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor sharedata = sp.edit();
        sharedata.clear();
        sharedata.commit();
    }
}
