/*
 * onNotification builds a MessageVO from the title, summary and extras and saves it as unread with
 * the current time. It then may play the order sound and forwards everything as one JSONObject to
 * the display listener held by UserApplication. onNotificationOpened only hands the link to
 * LinkUtil.
 */
package com.quateto.seller.message;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.push.MessageReceiver;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.util.LinkUtil;
import com.quateto.seller.util.db.MessageDB;
import com.quateto.util.DateUtils;

import java.util.Map;

/**
 * 推送消息接收：保存到本地消息表（MessageDB），新订单播放提示音，点击通知打开消息的链接。
 * 推送的 extraMap 字段：msgId 消息编号，type 消息类型（1 交易通知，2 服务通知，3 一般通知），
 * coverImage 封面图，link 链接（见 LinkUtil），newOrder 为 1 时是新订单。
 */
public class PushMessageReceiver extends MessageReceiver {
	public static final int TYPE_JIAOYI = 1;
	public static final int TYPE_FUWU = 2;
	public static final int TYPE_YIBAN = 3;

	@Override
	protected void onNotification(Context context, String title, String summary, Map<String, String> extraMap) {
		MessageVO messageVO = new MessageVO();
		// msgId and type must be numeric strings: Long.valueOf and Integer.parseInt throw
		// NumberFormatException on null or other text, and then nothing is saved or forwarded.
		messageVO.setId(Long.valueOf(extraMap.get("msgId")));
		messageVO.setType(Integer.parseInt(extraMap.get("type")));
		messageVO.setTitle(title);
		messageVO.setContent(summary);
		messageVO.setCoverImage(extraMap.get("coverImage"));
		messageVO.setLink(extraMap.get("link"));
		messageVO.setIsRead(0);
		messageVO.setCreateTime(DateUtils.getCurrDateTimeStr());
		MessageDB messageDB = new MessageDB();
		messageDB.save(messageVO);
		messageDB.destroy();

		// Constant-first equals makes a missing newOrder count as not new.
		if ("1".equals(extraMap.get("newOrder"))) {
			UserApplication.context().playQueue();
		}
		if (UserApplication.msgDisplayListener != null) {
			JSONObject data = new JSONObject();
			// title and summary are put after the extras, so they replace any extras with the same
			// keys.
			data.putAll(extraMap);
			data.put("title", title);
			data.put("summary", summary);
			UserApplication.msgDisplayListener.handle(data);
		}
	}

	/**
	 * Unlike onNotification, the extras arrive here as one JSON string, so the link is read after
	 * parsing it.
	 */
	@Override
	protected void onNotificationOpened(Context context, String title, String summary, String extraMap) {
		// 从通知打开页面，不在任何页面之内，需要新任务
		LinkUtil.opLink(new ContextWrapper(context) {
			@Override
			public void startActivity(Intent intent) {
				super.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}, JSON.parseObject(extraMap).getString("link"));
	}
}
