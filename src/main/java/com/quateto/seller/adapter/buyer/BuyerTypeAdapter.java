/*
 * Lists buyer types as single text rows showing each object's trimmed "dict_name", with item ids
 * from its "id" field (0 via fastjson getLongValue when missing). Rows follow the holder pattern:
 * inflate once, cache the TextView in the row's tag, and rebind on every call.
 */
package com.quateto.seller.adapter.buyer;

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

public class BuyerTypeAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private Context context;
	private List<JSONObject> buyerTypes = new ArrayList<JSONObject>();

	public BuyerTypeAdapter(Context context, List<JSONObject> buyerTypes) {
		this.context = context;
		this.buyerTypes = buyerTypes;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return buyerTypes.size();
	}

	@Override
	public Object getItem(int position) {
		return buyerTypes.get(position);
	}

	@Override
	public long getItemId(int position) {
		return buyerTypes.get(position).getLongValue("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_buyertype_item, null);

			listItemView.tv_buyer_type_name = (TextView) convertView.findViewById(R.id.tv_buyer_type_name);
		
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// Binding is skipped when the list is empty, leaving the view as it was.
		if (buyerTypes != null && buyerTypes.size() > 0) {
			JSONObject buyerType = buyerTypes.get(position);
			listItemView.tv_buyer_type_name.setText(StringUtils.trimString(buyerType.getString("dict_name")));
		}

		return convertView;
	}

	/**
	 * Holder caching the single name view so recycled rows skip findViewById.
	 */
	public final class ListItemView { // 自定义控件集合
		public TextView tv_buyer_type_name;
	}
}
