/*
 * Binds a list of frozen-funds records, each a fastjson JSONObject, to list rows showing freeze
 * time, amount and remark. getView reuses or inflates a row and then copies three fields from the
 * record at the given position.
 */
package com.quateto.seller.adapter.member;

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

public class MemberAccountFreezeAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private Context context;

	public MemberAccountFreezeAdapter(Context context, List<JSONObject> dataList) {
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
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// The row layout is inflated only when no recycled view is supplied. Its three TextViews
		// are then cached in a ListItemView tag for reuse.
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_member_account_freeze_item, null);
			listItemView.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
			listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			listItemView.tv_freeze_remark = (TextView) convertView.findViewById(R.id.tv_freeze_remark);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		if (dataList != null && dataList.size() > 0) {
			JSONObject model = dataList.get(position);
			// The time shown is read from the freeze_time key, not create_time, even though it
			// goes into the view named tv_create_time.
			listItemView.tv_create_time.setText(StringUtils.trimString(model.getString("freeze_time")));
			// The amount gets a ￥ prefix and is formatted by doubleRtTwo. Unlike the account list,
			// no sign is added and no absolute value is taken.
			listItemView.tv_amount.setText("￥" + StringUtils.doubleRtTwo(model.getDouble("amount")));
			// The remark is set as read from freeze_remark, without passing through trimString
			// like the time field does.
			listItemView.tv_freeze_remark.setText(model.getString("freeze_remark"));
		}

		return convertView;
	}

	public final class ListItemView {
		public TextView tv_create_time;
		public TextView tv_amount;
		public TextView tv_freeze_remark;
	}
}
