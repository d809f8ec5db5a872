/*
 * Lists buyers from fastjson objects in the same row layout as BuyerFilesAdapter, showing name,
 * contact and phone with the call icon hidden. Rows are inflated only when no recycled view is
 * given, and their views are cached in a ListItemView tag. This adapter reads snake_case keys
 * (buyer_name, contacts, contacts_phone) and sets no click handlers.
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
import com.quateto.seller.util.CommonParam;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyerAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private Context context;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	public BuyerAdapter(Context context, List<JSONObject> dataList) {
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
		// Ids are list positions, not record ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_buyerfiles_item, null);

			listItemView.tv_buyer_name = (TextView) convertView.findViewById(R.id.tv_buyer_name);
			listItemView.tv_contacts = (TextView) convertView.findViewById(R.id.tv_contacts);
			listItemView.tv_call_icon = (TextView) convertView.findViewById(R.id.tv_call_icon);
			listItemView.tv_phone = (TextView) convertView.findViewById(R.id.tv_phone);

			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// Binding runs only when the list is non-empty; otherwise the view is returned unchanged.
		if (dataList != null && dataList.size() > 0) {
			JSONObject buyerInfo = dataList.get(position);
			// The call icon is hidden on every bind, so reused rows never show it; the icon font
			// is still applied.
			listItemView.tv_call_icon.setVisibility(View.GONE);
			listItemView.tv_call_icon.setTypeface(CommonParam.getIconFont(context));
			listItemView.tv_buyer_name.setText(buyerInfo.getString("buyer_name"));
			listItemView.tv_contacts.setText("联系人："+ StringUtils.trimString(buyerInfo.getString("contacts")));
			listItemView.tv_phone.setText(StringUtils.trimString(buyerInfo.getString("contacts_phone")));
		}

		return convertView;
	}

	/**
	 * Holder for one row's four views, reused when the row is recycled.
	 */
	public final class ListItemView { // 自定义控件集合
		public TextView tv_buyer_name;
		public TextView tv_contacts;
		public TextView tv_phone;
		public TextView tv_call_icon;
	}
}
