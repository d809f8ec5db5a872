/*
 * Lists goods brands by brand_name and, in multi-select mode, lets a row tap flip a checked flag
 * stored on the item itself. The caller therefore reads the selection back from the list it passed
 * in. In the other mode the checkbox is hidden and no click handling is attached.
 */
package com.quateto.seller.adapter.goods;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsBrandAdapter extends BaseAdapter {

	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private Context context;
	/**
	 * Fixed at construction; getView uses it to choose between the checkbox mode and the plain
	 * list.
	 */
	private boolean multiSelect;
	private LayoutInflater listContainer;

	public GoodsBrandAdapter(Context context, List<JSONObject> dataList, boolean multiSelect) {
		this.context = context;
		this.dataList = dataList;
		this.multiSelect = multiSelect;
		listContainer = LayoutInflater.from(context);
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_goodsbrand_item, null);
			listItemView.tv_goods_brand_name = (TextView) convertView.findViewById(R.id.tv_goods_brand_name);
			listItemView.cb_selected = (CheckBox) convertView.findViewById(R.id.cb_selected);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		if (dataList != null && dataList.size() > 0) {
			final JSONObject dataItem = dataList.get(position);
			listItemView.tv_goods_brand_name.setText(StringUtils.trimString(dataItem.getString("brand_name")));
			if (multiSelect) {
				// An item without the checked key counts as unchecked.
				if (dataItem.containsKey("checked") && dataItem.getBooleanValue("checked")) {
					listItemView.cb_selected.setChecked(true);
				} else {
					listItemView.cb_selected.setChecked(false);
				}
				// Set again on every bind because recycled views must capture the item they now
				// show.
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Flips the flag: missing becomes true, true becomes false, false becomes
						// true; notifyDataSetChanged then rebinds so the checkbox shows the new
						// state.
						if (!dataItem.containsKey("checked")) {
							dataItem.put("checked", true);
						} else {
							if (dataItem.getBooleanValue("checked")) {
								dataItem.put("checked", false);
							} else {
								dataItem.put("checked", true);
							}
						}
						notifyDataSetChanged();
					}
				});
			} else {
				listItemView.cb_selected.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_goods_brand_name;
		public CheckBox cb_selected;
	}
}
