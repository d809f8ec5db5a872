/*
 * Binds each Tab in the list to one text row inflated from popup_time_item. The row's TextView is
 * kept in a holder stored as the view tag, so recycled rows skip findViewById.
 */
package com.quateto.seller.adapter.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quateto.seller.R;
import com.quateto.seller.model.common.Tab;

import java.util.List;

/**
 * 弹窗列表适配器：一行一个时间点（TimePopup）或类别（GoodsTypePopup），显示 Tab 的名称。
 * The caller's list is kept by reference; the popup refills it in place and calls
 * notifyDataSetChanged. Clicks are handled by the popup's list.
 */
public class PopupAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	/**
	 * Shared with the caller, so getCount and getView read its current contents; changes have to
	 * be followed by notifyDataSetChanged before the list view relies on them.
	 */
	private List<Tab> dataList;

	public PopupAdapter(Context context, List<Tab> dataList) {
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
		// The position doubles as the id, so ids do not stay stable when the list is refilled.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			// Inflated without a parent, so layout parameters on the item's root element are not
			// applied.
			convertView = listContainer.inflate(R.layout.popup_time_item, null);
			listItemView.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.tv_item.setText(dataList.get(position).getTabName());
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_item;
	}
}
