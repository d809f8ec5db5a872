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

/**
 * Multi-select list of system goods units. Selection state is kept in each item under "checked";
 * a tap on a row toggles it.
 */
public class GoodsUnitSysAdapter extends BaseAdapter {

	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private Context context;
	private LayoutInflater listContainer;

	public GoodsUnitSysAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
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
			convertView = listContainer.inflate(R.layout.layout_goodsunitsys_item, null);
			listItemView.tv_goods_unit_name = (TextView) convertView.findViewById(R.id.tv_goods_unit_name);
			listItemView.cb_selected = (CheckBox) convertView.findViewById(R.id.cb_selected);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		if (dataList != null && dataList.size() > 0) {
			final JSONObject dataItem = dataList.get(position);
			listItemView.tv_goods_unit_name.setText(StringUtils.trimString(dataItem.getString("dict_name")));
			// A missing key counts as unchecked.
			if (dataItem.containsKey("checked") && dataItem.getBooleanValue("checked")) {
				listItemView.cb_selected.setChecked(true);
			} else {
				listItemView.cb_selected.setChecked(false);
			}
			// Set on every bind so the listener toggles the item this recycled row shows now.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!dataItem.containsKey("checked")) {
						dataItem.put("checked", true);
					} else {
						if (dataItem.getBooleanValue("checked")) {
							dataItem.put("checked", false);
						} else {
							dataItem.put("checked", true);
						}
					}
					// Redraws the rows so the checkbox follows the new value.
					notifyDataSetChanged();
				}
			});
		}
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_goods_unit_name;
		public CheckBox cb_selected;
	}
}
