/*
 * Error listener for Volley requests: it maps the error's type to a short Chinese message and
 * passes it to the caller's Handler, so the text reaches the handler's thread.
 */
package com.quateto.seller.exception;

import android.os.Handler;
import android.os.Message;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

/**
 * 请求失败时向 handler 发送 what=10 的消息，obj 为提示文字
 */
public class VolleyErrorListener implements Response.ErrorListener {

	private Handler handler;

	public VolleyErrorListener(Handler handler) {
		this.handler = handler;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		// Message.obtain takes a message from the shared pool instead of allocating a new one.
		Message message = Message.obtain();
		message.what = 10;
		message.obj = getMessage(error);
		handler.sendMessage(message);
	}

	/**
	 * Checks run in order and the first match wins. In Volley, NoConnectionError is a subclass of
	 * NetworkError, so it must be tested first or it would get the generic network text.
	 */
	private String getMessage(VolleyError error) {
		if (error instanceof TimeoutError) {
			return "网络请求超时，请稍后重试";
		} else if (error instanceof NoConnectionError) {
			return "网络连接失败，请检查网络";
		} else if (error instanceof AuthFailureError) {
			return "身份验证失败";
		} else if (error instanceof ServerError) {
			return "服务器异常，请稍后重试";
		} else if (error instanceof NetworkError) {
			return "网络异常，请稍后重试";
		} else if (error instanceof ParseError) {
			return "数据解析异常";
		}
		return "请求失败，请重新请求";
	}
}
