// Stand-in for the Aliyun mobile push SDK (not on Maven Central): the receiving side. A push reaches the app as a broadcast to the receiver its manifest declares: action RECEIVE for a pushed notification, NOTIFICATION_OPENED for the user's tap on one, with the text extras title, summary and extraMap (a JSON object of text fields); this class hands them to the app's callbacks. No notification is shown.
package com.alibaba.sdk.android.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class MessageReceiver extends BroadcastReceiver {
	public static final String ACTION_RECEIVE = "com.alibaba.sdk.android.push.RECEIVE";
	public static final String ACTION_NOTIFICATION_OPENED = "com.alibaba.push2.action.NOTIFICATION_OPENED";

	@Override
	public void onReceive(Context context, Intent intent) {
		String title = intent.getStringExtra("title"), summary = intent.getStringExtra("summary");
		String extra = intent.getStringExtra("extraMap") == null ? "{}" : intent.getStringExtra("extraMap");
		if (ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
			onNotificationOpened(context, title, summary, extra);
		} else if (ACTION_RECEIVE.equals(intent.getAction())) {
			Map<String, String> extraMap = new HashMap<String, String>();
			try {
				JSONObject json = new JSONObject(extra);
				for (Iterator<String> keys = json.keys(); keys.hasNext();) {
					String key = keys.next();
					extraMap.put(key, json.getString(key));
				}
			} catch (JSONException e) {
				// not a JSON object: the notification comes without its extra fields
			}
			onNotification(context, title, summary, extraMap);
		}
	}

	/** A pushed notification arrived. */
	protected abstract void onNotification(Context context, String title, String summary, Map<String, String> extraMap);

	/** The user tapped a pushed notification; extraMap is the JSON text of its extra fields. */
	protected abstract void onNotificationOpened(Context context, String title, String summary, String extraMap);
}
