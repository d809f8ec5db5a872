/*
 * Binds server messages, each a fastjson JSONObject, to rows showing title, receive time and
 * summary, each passed through trimString. Rows are recycled through a ListItemView kept on the
 * view's tag.
 */
package com.quateto.seller.adapter.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private Context context;

	public MessageAdapter(Context context, List<JSONObject> dataList) {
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
		// Unlike the account adapters, the row id is the record's own id field read as a long. Ids
		// therefore follow the messages rather than their positions.
		return dataList.get(position).getLongValue("id");
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// Rows are inflated from layout_message_item only when nothing is recycled. The three
		// TextViews are looked up once and cached in the tag.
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
			JSONObject model = dataList.get(position);
			listItemView.tv_msg_title.setText(StringUtils.trimString(model.getString("msg_title")));
			listItemView.tv_create_time.setText(StringUtils.trimString(model.getString("create_time")));
			listItemView.tv_msg_summary.setText(StringUtils.trimString(model.getString("msg_summary")));
		}

		return convertView;
	}

	/**
	 * Holds the three TextViews of a row so a recycled view can be refilled without looking them
	 * up again.
	 */
	public final class ListItemView {
		/** 标题 */
		public TextView tv_msg_title;
		/** 接收时间 */
		public TextView tv_create_time;
		/** 消息内容 */
		public TextView tv_msg_summary;
	}
}
