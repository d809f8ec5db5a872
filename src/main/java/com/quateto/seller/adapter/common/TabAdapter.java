/*
 * Binds each Tab to a text cell, colouring the cell at selectedIndex with theme_color and every
 * other cell with font_value.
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
 * 标签栏适配器：一格一个 Tab，选中的一格用主题色显示。
 * The caller's list is kept by reference, so tabs added after setAdapter show on the next
 * notifyDataSetChanged. The caller calls setSelectedIndex on every item click.
 */
public class TabAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer;
	private List<Tab> tabList;
	/**
	 * 默认选中第一项
	 */
	private int selectedIndex = 0;

	public TabAdapter(Context context, List<Tab> tabList) {
		this.context = context;
		this.tabList = tabList;
		listContainer = LayoutInflater.from(context);
	}

	/**
	 * Only stores the index; the colours change once the caller calls notifyDataSetChanged,
	 * because getView reads the index at bind time. Example: after setSelectedIndex(2) and a
	 * refresh, the third cell turns theme_color and the first goes back to font_value. An index
	 * outside 0..count-1 leaves no cell highlighted.
	 */
	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return tabList.size();
	}

	@Override
	public Object getItem(int position) {
		return tabList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			// Inflated without a parent, so the item root's layout parameters are not applied.
			convertView = listContainer.inflate(R.layout.layout_order_tab_item, null);
			listItemView.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.tv_item.setText(tabList.get(position).getTabName());
		// Both branches set a colour because a recycled cell may still carry the highlight of the
		// row it showed before.
		if (position == selectedIndex) {
			listItemView.tv_item.setTextColor(context.getResources().getColor(R.color.theme_color));
		} else {
			listItemView.tv_item.setTextColor(context.getResources().getColor(R.color.font_value));
		}
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_item;
	}
}
