/*
 * Binds locally stored MessageVO messages to the same row layout used for server messages, showing
 * title, time and content. Read messages are drawn in the font_value color and all others in
 * black, which sets unread entries apart. Row ids come from each message's getId.
 */
package com.quateto.seller.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quateto.seller.R;
import com.quateto.seller.message.MessageVO;

import java.util.ArrayList;
import java.util.List;

public class MessageLocalAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private List<MessageVO> dataList = new ArrayList<MessageVO>();
	private Context context;

	public MessageLocalAdapter(Context context, List<MessageVO> dataList) {
		this.context = context;
		this.dataList = dataList;
		this.listContainer = LayoutInflater.from(context);
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		// The id comes from the message object, so it stays with the message wherever it sits in
		// the list.
		return dataList.get(position).getId();
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_message_item, null);
			listItemView.tv_msg_title = (TextView) convertView.findViewById(R.id.tv_msg_title);
			listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			listItemView.tv_msg_summary = (TextView) convertView.findViewById(R.id.tv_msg_summary);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		if (dataList != null && dataList.size() > 0) {
			MessageVO model = dataList.get(position);
			// Title, time and content are set as MessageVO returns them, with no trimString call
			// as in MessageAdapter.
			listItemView.tv_msg_title.setText(model.getTitle());
			listItemView.tv_create_time.setText(model.getCreateTime());
			listItemView.tv_msg_summary.setText(model.getContent());
			// Only an isRead value of exactly 1 counts as read. Any other value, such as 0, gets
			// black text. Both branches set all three colors because recycled rows keep the colors
			// of the message they showed before, so leaving out one setTextColor would leave stale
			// read or unread styling.
			if(model.getIsRead()==1){
				listItemView.tv_msg_title.setTextColor(context.getResources().getColor(R.color.font_value));
				listItemView.tv_create_time.setTextColor(context.getResources().getColor(R.color.font_value));
				listItemView.tv_msg_summary.setTextColor(context.getResources().getColor(R.color.font_value));
			}else{
				listItemView.tv_msg_title.setTextColor(context.getResources().getColor(R.color.black));
				listItemView.tv_create_time.setTextColor(context.getResources().getColor(R.color.black));
				listItemView.tv_msg_summary.setTextColor(context.getResources().getColor(R.color.black));
			}
			
		}

		return convertView;
	}

	public final class ListItemView {
		/** 标题 */
		public TextView tv_msg_title;
		/** 接收时间 */
		public TextView tv_create_time;
		/** 消息内容 */
		public TextView tv_msg_summary;
	}
}
