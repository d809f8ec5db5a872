/*
 * Wraps the app's HTTP calls so each one reports back to the caller's Handler as a single Message.
 * The GET and POST methods add the stored token and source=2 to the URL and send a Volley request
 * through one queue that all instances share. A success sets what to the caller's SUCC_STATE,
 * server code 900 sets 900, and other server errors set 10 with text in obj. Transport errors go
 * to VolleyErrorListener. An instance must be built before any request because the constructor
 * creates the queue; PDF downloads use FinalHttp instead of Volley.
 */
package com.quateto.seller.api;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request.Method;
import com.android.volley.RequestQueue;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quateto.seller.activity.index.LoginActivity;
import com.quateto.seller.exception.VolleyErrorListener;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.CommonParam;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.util.SPUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseAPI {
	protected static final String http_url = CommonParam.http_url;
	protected static final String http_url_mall = CommonParam.http_url_mall;
	/**
	 * OSS上传-获取凭证的路径
	 */
	public static final String stsServer = http_url + "dfs/uploadtoken/oss/app";
	/**
	 * Static queue shared by every instance; it stays null until the first constructor runs.
	 */
	private static RequestQueue queue;
	private static RetryPolicy retryPolicy;
	static{
		// Volley's DefaultRetryPolicy allows one retry, and a multiplier of 1.0 doubles the
		// timeout for that retry: 30000 + 30000 × 1.0 = 60000 ms.
		retryPolicy = new DefaultRetryPolicy(30000, 1, 1.0F);
	}
	protected Context context;
	/**
	 * Only the first instance's context builds the queue; later contexts are used just for the
	 * token, toasts and starting activities.
	 */
	public BaseAPI(Context context) {
		this.context = context;
		// Double-checked lock, so that instances built at the same time create only one queue.
		if (queue == null) {
			synchronized (BaseAPI.class) {
				if (queue == null) {
					queue = Volley.newRequestQueue(context);
				}
			}
		}
	}
	/**
	 * 分页查询:result中含list列表及total、pages分页字段
	 * @param url
	 * @param cls
	 * @param handler
	 * @param SUCC_STATE
	 */
	protected void pageList(String url,
			final Class cls, final Handler handler, final int SUCC_STATE) {
		String token = SPUtil.getToken(context);
		// For "order/list" this gives "order/list?token=T&source=2"; for "order/list?page=1" it
		// gives "order/list?page=1&token=T&source=2". After this step a "?" is always present, so
		// source can always be added with "&".
		if(url.contains("?")){
			url = url+"&token="+token;
		}else{
			url = url+"?token="+token;
		}
		url= url+"&source=2";
		// One Message per request, captured by the listener; the success path sends it exactly
		// once from the finally block.
		final Message message = Message.obtain();
		// String.replace changes every occurrence, so the token never reaches the log in plain
		// form.
		Log.i("api",url.replace("token="+token, "token=***"));
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,url, null, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				try {
					String stat = json.getString("code");
					// getString turns a numeric code 0 into "0", so codes sent as numbers or as
					// strings both match.
					if(stat.equals("0")){
						message.what = SUCC_STATE;
						JSONObject jsonObject = json.getJSONObject("result");
						// Total goes in arg1 and pages in arg2; if either is missing,
						// JSONException makes the message a what=10 error instead.
						message.arg1 = jsonObject.getInt("total");
						message.arg2 = jsonObject.getInt("pages");
						// With no class, obj holds the raw org.json list object rather than a
						// typed List.
						if(cls != null){
							message.obj = JSON.parseArray(jsonObject.getString("list"), cls);
						}else{
							message.obj = jsonObject.get("list");
						}
					}else if(stat.equals(String.valueOf(900))){
						message.what = 900;
						ActivityUtil.showShortToast(context, json.getString("message"));
						Intent intent = new Intent(context,LoginActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("token_invalid", true);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}else{
						message.what = 10;
						message.obj = json.getString("message");
					}
				} catch (JSONException e) {
					message.what = 10;
					message.obj = "查询数据异常!";
					e.printStackTrace();
				}finally{
					// Runs after every outcome, so the caller gets one message even when parsing
					// fails.
					handler.sendMessage(message);
				}
			}
		},new VolleyErrorListener(handler));
		jsonObjectRequest.setRetryPolicy(retryPolicy);
		queue.add(jsonObjectRequest);
	}

	/**
	 * 列表查询:result为列表数据
	 * @param url
	 * @param cls
	 * @param handler
	 * @param SUCC_STATE
	 */
	protected void list(String url,
						   final Class cls, final Handler handler, final int SUCC_STATE) {
		String token = SPUtil.getToken(context);
		if(url.contains("?")){
			url = url+"&token="+token;
		}else{
			url = url+"?token="+token;
		}
		url= url+"&source=2";
		final Message message = Message.obtain();
		Log.i("api",url.replace("token="+token, "token=***"));
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,url, null, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				try {
					String stat = json.getString("code");
					if(stat.equals("0")){
						message.what = SUCC_STATE;
						if(cls != null){
							// Here "result" itself must be the array, unlike pageList, where the
							// array sits under result.list.
							message.obj = JSON.parseArray(json.getString("result"), cls);
						}else{
							// With no class, obj is the text of result, not a parsed JSON value.
							message.obj = json.getString("result");
						}
					}else if(stat.equals(String.valueOf(900))){
						message.what = 900;
						ActivityUtil.showShortToast(context, json.getString("message"));
						Intent intent = new Intent(context,LoginActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("token_invalid", true);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}else{
						message.what = 10;
						message.obj = json.getString("message");
					}
				} catch (JSONException e) {
					message.what = 10;
					message.obj = "查询数据异常!";
					e.printStackTrace();
				}finally{
					handler.sendMessage(message);
				}
			}
		},new VolleyErrorListener(handler));
		jsonObjectRequest.setRetryPolicy(retryPolicy);
		queue.add(jsonObjectRequest);
	}

	/**
	 * 单个对象的GET请求
	 * @param url
	 * @param cls
	 * @param handler
	 * @param SUCC_STATE
	 */
	protected void get(String url,
			final Class cls, final Handler handler, final int SUCC_STATE) {
		String token = SPUtil.getToken(context);
		if(url.contains("?")){
			url = url+"&token="+token;
		}else{
			url = url+"?token="+token;
		}
		url= url+"&source=2";
		final Message message = Message.obtain();
		Log.i("api",url.replace("token="+token, "token=***"));
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.GET,url, null, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				try {
					String stat = json.getString("code");
					if(stat.equals("0")){
						message.what = SUCC_STATE;
						Object obj = null;
						// "result" is optional; if it is absent, the handler gets SUCC_STATE with
						// obj null.
						if(json.has("result")){
							obj = json.get("result");
						}
						if(cls != null&&obj!=null){
							// The shape of the result picks the parse: [{...}] gives a List of
							// cls, and {...} gives one cls instance.
							if(obj instanceof JSONArray){
								message.obj = JSON.parseArray(json.getString("result"), cls);
							}else{
								message.obj = JSON.parseObject(json.getString("result"), cls);
							}
						}else{
							message.obj = obj;
						}
					}else if(stat.equals(String.valueOf(900))){
						message.what = 900;
						ActivityUtil.showShortToast(context, json.getString("message"));
						Intent intent = new Intent(context,LoginActivity.class);
						Bundle bundle = new Bundle();
						bundle.putBoolean("token_invalid", true);
						intent.putExtras(bundle);
						context.startActivity(intent);
					}else{
						message.what = 10;
						message.obj = json.getString("message");
					}
				} catch (JSONException e) {
					message.what = 10;
					message.obj = "查询数据异常!";
					e.printStackTrace();
				}finally{
					handler.sendMessage(message);
				}
			}
		},new VolleyErrorListener(handler));
		jsonObjectRequest.setRetryPolicy(retryPolicy);
		queue.add(jsonObjectRequest);
	}
	/**
	 * 单个对象的POST请求
	 * @param url
	 * @param params
	 * @param handler
	 * @param SUCC_STATE
	 */
	protected void post(String url,final Map<String, Object> params,
			final Handler handler, final int SUCC_STATE) {
		String token = SPUtil.getToken(context);
		if(url.contains("?")){
			url = url+"&token="+token;
		}else{
			url = url+"?token="+token;
		}
		url= url+"&source=2";
		// The token is written into the caller's own map, so it goes in both the URL and the JSON
		// body.
		params.put("token", token);
		JSONObject jsonObject = new JSONObject(params);
		final Message message = Message.obtain();
		// HashMap.toString prints "token=T" as well, so the same replace masks the token in both
		// the URL and the params.
		Log.i("api",(url+"\n"+params.toString()).replace("token="+token, "token=***"));
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST,url, jsonObject, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				try {
					String stat = json.getString("code");
					Object obj = null;
					if(json.has("result")){
						obj = json.get("result");
					}
					// POST replies are never converted to a class; obj is the raw org.json result,
					// or null if there is none.
					if(stat.equals("0")){
						message.what = SUCC_STATE;
						message.obj = obj;
					}else if(stat.equals(String.valueOf(900))){
						message.what = 900;
					}else{
						message.what = 10;
						message.obj = json.getString("message");
					}
				} catch (JSONException e) {
					message.what = 10;
					message.obj = "接口请求异常!";
					e.printStackTrace();
				}finally{
					handler.sendMessage(message);
				}
			}
		},new VolleyErrorListener(handler));
		jsonObjectRequest.setRetryPolicy(retryPolicy);
		queue.add(jsonObjectRequest);
	}

	protected void post(String url,String jsonParams,
					   final Handler handler, final int SUCC_STATE) {
		String token = SPUtil.getToken(context);
		if(url.contains("?")){
			url = url+"&token="+token;
		}else{
			url = url+"?token="+token;
		}
		url= url+"&source=2";
		JSONObject jsonObject;
		try{
			// The caller's text must be a JSON object; an array or invalid text goes to the catch
			// block.
			jsonObject = new JSONObject(jsonParams);
			jsonObject.put("token", token);
		}catch (JSONException e){
			e.printStackTrace();
			// On a parse failure the body falls back to the token alone, so the caller's fields
			// are dropped.
			Map<String,Object> params = new HashMap<String,Object>();
			params.put("token", token);
			jsonObject = new JSONObject(params);
		}
		final Message message = Message.obtain();
		// The logged body is the caller's original text, without the added token.
		Log.i("api",url.replace("token="+token, "token=***")+"\n"+jsonParams);
		JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Method.POST,url, jsonObject, new Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject json) {
				try {
					String stat = json.getString("code");
					Object obj = null;
					if(json.has("result")){
						obj = json.get("result");
					}
					if(stat.equals("0")){
						message.what = SUCC_STATE;
						message.obj = obj;
					}else if(stat.equals(String.valueOf(900))){
						message.what = 900;
					}else{
						message.what = 10;
						message.obj = json.getString("message");
					}
				} catch (JSONException e) {
					message.what = 10;
					message.obj = "接口请求异常!";
					e.printStackTrace();
				}finally{
					handler.sendMessage(message);
				}
			}
		},new VolleyErrorListener(handler));
		jsonObjectRequest.setRetryPolicy(retryPolicy);
		queue.add(jsonObjectRequest);
	}
	/**
	 * Sends no token and sets no retry policy, so the image request uses Volley's default retry.
	 */
	public void loadImg(String url,final Handler handler, final int SUCC_STATE){
		final Message message = Message.obtain();
		ImageRequest imageRequest = new ImageRequest(url, new Listener<Bitmap>() {
							@Override
							public void onResponse(Bitmap response) {
								message.what = SUCC_STATE;
								message.obj = response;
								handler.sendMessage(message);
							}
				}, 0, 0, Config.ARGB_8888, new ErrorListener() {
							@Override
							public void onErrorResponse(VolleyError error) {
								// Only one of the two listeners runs, so the shared Message is
								// sent once.
								message.what = 10;
								message.obj = "下载失败";
								handler.sendMessage(message);
								
							}
				});
		queue.add(imageRequest);
	}
	/**
	 * 下载PDF文件
	 * @param url
	 * @param path
	 * @param fileName PDF文件名全称
	 * @param handler
	 * @param SUCC_STATE
	 */
	public void loadPdf(String url,final String path,final String fileName,final Handler handler, final int SUCC_STATE){
		FileUtil.createFile(path);
		final Message message = Message.obtain();
		FinalHttp fh = new FinalHttp();
		// Path and file name are joined as they are, so path must end with a separator:
		// "/data/pdf/" + "a.pdf" gives "/data/pdf/a.pdf".
		fh.download(url, path+fileName, new AjaxCallBack<File>() {
			@Override
			public void onStart() {
				super.onStart();
			}
			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}
			@Override
			public void onSuccess(File t) {
				super.onSuccess(t);
				// On success obj holds the full local path as a String, not the File.
				message.obj = path+fileName;
				message.what = SUCC_STATE;
				handler.sendMessage(message);
			}
			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				super.onFailure(t, errorNo, strMsg);
				// Failures report what=10 to the handler, and the library's error text goes only
				// to the log.
				message.obj = "下载失败";
				message.what = 10;
				handler.sendMessage(message);
				Log.e("error", strMsg);
			}
			
		});
	}
	/**
	 * Turns a bean into a plain map of its top-level properties by serializing it with fastjson
	 * and copying the entries; null gives an empty map.
	 */
	public Map<String,Object> obj2Map(Object object){
		Map<String,Object> map = new HashMap<String, Object>();
		if(object != null){
			// The cast needs the object to serialize as a JSON object, such as a bean or a map;
			// nested values stay fastjson types.
			com.alibaba.fastjson.JSONObject obj = (com.alibaba.fastjson.JSONObject) JSON.toJSON(object);
			Set<Entry<String, Object>> entrySet = obj.entrySet();
			Iterator<Entry<String, Object>> it = entrySet.iterator();
			while (it.hasNext()) {
				Entry<String, Object> entry = it.next();
				map.put(entry.getKey(), entry.getValue());
			}
			return map;
		}else{
			return map;
		}
	}
}
