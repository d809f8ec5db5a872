/*
 * Serves messages from two sources. The list and load methods build server URLs and pass them to
 * the inherited pageList and get. The list_local method instead reads a page from the local
 * MessageDB and sends it straight to the caller's Handler. Both paths report to the same handler
 * with SUCC_STATE as the message code, so a screen can use either source.
 */
package com.quateto.seller.api.message;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.api.BaseAPI;
import com.quateto.seller.message.MessageVO;
import com.quateto.seller.util.db.MessageDB;

import java.util.List;

public class MessageApi extends BaseAPI {
	
	public MessageApi(Context context) {
        super(context);
    }
	
	public void list(int rows,int page,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("message/list?");
		url.append("page="+page);
		url.append("&rows="+rows);
		pageList(url.toString(),JSONObject.class, handler,SUCC_STATE);
	}
	
	public void load(String id,Handler handler,int SUCC_STATE){
		StringBuffer url = new StringBuffer();
		url.append(http_url).append("message/load/").append(id);
		get(url.toString(), JSONObject.class, handler, SUCC_STATE);
	}
	
	/**
	 * Runs synchronously on the calling thread, and the database work happens before the handler
	 * gets anything.
	 */
	public void list_local(int type,int rows,int page,Handler handler,int SUCC_STATE){
		MessageDB messageDB = new MessageDB();
		// MessageDB takes page before rows, which is the reverse of this method's parameter order.
		List<MessageVO> lst = messageDB.listMessage(type,page,rows);
		// The database is released before the message is sent, so it never stays open after the
		// list has been read.
		messageDB.destroy();
		// Message.obtain reuses a pooled Message, and the handler gets the List of MessageVO in
		// obj.
		Message msg = Message.obtain();
		msg.what = SUCC_STATE;
		msg.obj = lst;
		handler.sendMessage(msg);
	}

	
}
