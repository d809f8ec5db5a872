/*
 * Each row inflates layout_goodsunit_item once and keeps its TextView in a holder stored as the
 * view tag. On every bind, the text is set from the item at that position after trimming.
 */
package com.quateto.seller.adapter.goods;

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

/**
 * Lists the seller's goods units, one text row each, labelled by "dict_name".
 */
public class GoodsUnitAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private Context context;
	private List<JSONObject> goodsUnits = new ArrayList<JSONObject>();

	public GoodsUnitAdapter(Context context, List<JSONObject> goodsUnits) {
		this.context = context;
		// The list is kept by reference and must not be null, since getCount calls size() on it.
		this.goodsUnits = goodsUnits;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return goodsUnits.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsUnits.get(position);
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
			convertView = listContainer.inflate(R.layout.layout_goodsunit_item, null);
			listItemView.tv_goods_unit_name = (TextView) convertView.findViewById(R.id.tv_goods_unit_name);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// The size check only skips binding when the list was emptied after getCount ran; the
		// recycled row then keeps its old text.
		if (goodsUnits != null && goodsUnits.size() > 0) {
			JSONObject goodsUnit = goodsUnits.get(position);
			// fastjson's getString returns null for a missing "dict_name", so trimString receives
			// null in that case.
			listItemView.tv_goods_unit_name.setText(StringUtils.trimString(goodsUnit.getString("dict_name")));
		}
		return convertView;
	}

	public final class ListItemView { // 自定义控件集合
		public TextView tv_goods_unit_name;
	}
}
