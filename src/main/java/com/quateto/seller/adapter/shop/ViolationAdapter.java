/*
 * Shows violation records, one row each with a name line, a reason and a creation time, reusing
 * row views through a tag-held ListItemView holder. The name line is hidden when "name" is empty.
 * Otherwise its label depends on "type": 0 gives a goods-name label and 1 gives a shop-name label.
 */
package com.quateto.seller.adapter.shop;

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

public class ViolationAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	public ViolationAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// getLongValue gives 0 for a missing "id".
		return dataList.get(position).getLongValue("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_violation_item, null);
			listItemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
			listItemView.tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);
			listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		if (dataList != null && dataList.size() > 0) {
			JSONObject dataItem = dataList.get(position);
			if(StringUtils.isEmpty(dataItem.getString("name"))) {
				listItemView.tv_name.setVisibility(View.GONE);
			} else {
				// A recycled row may have hidden the name before
				listItemView.tv_name.setVisibility(View.VISIBLE);
				// If "type" is neither 0 nor 1, name stays "", so the line is visible but blank.
				// getIntValue returns 0 for a missing "type", which picks the goods-name label.
				String name = "";
				if(dataItem.getIntValue("type") == 0) {
					name = "商品名称：" + StringUtils.trimString(dataItem.getString("name"));
				} else if(dataItem.getIntValue("type") == 1) {
					name = "店铺名称：" + StringUtils.trimString(dataItem.getString("name"));
				}
				listItemView.tv_name.setText(name);
			}
			// trimString is applied to the combined text after the label has been prefixed, not to
			// the reason alone.
			listItemView.tv_reason.setText(StringUtils.trimString("违规原因：" + dataItem.getString("reason")));
			listItemView.tv_create_time.setText(StringUtils.trimString(dataItem.getString("create_time")));
		}
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_name;
		public TextView tv_reason;
		public TextView tv_create_time;
	}
}
