/*
 * Lists deliverymen in a popup. Each row shows an icon-font glyph chosen by the item's
 * deliveryman_type, the name with the phone in brackets, and the company name for seller users.
 * Every field is read from a fastjson object by key and trimmed before it is shown.
 */
package com.quateto.seller.adapter.dialog;

import android.content.Context;
import android.graphics.Typeface;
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

/**
 * 送货员选择列表适配器
 */
public class DeliverymanItemAdapter extends BaseAdapter {

	/**
	 * This empty list is replaced by the constructor argument.
	 */
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private LayoutInflater listContainer;
	private Context context;
	/**
	 * The icon font is loaded once per adapter and applied to each row's icon view.
	 */
	private Typeface iconfont;

	public DeliverymanItemAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.dataList = dataList;
		iconfont = CommonParam.getIconFont(context);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public JSONObject getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.popup_deliveryman_item, null);
			listItemView.tv_icon = (TextView) convertView.findViewById(R.id.tv_icon);
			listItemView.tv_deliveryman = (TextView) convertView.findViewById(R.id.tv_deliveryman);
			listItemView.tv_company_name = (TextView) convertView.findViewById(R.id.tv_company_name);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// Binding is skipped for a null or empty list.
		if (dataList != null && dataList.size() > 0) {
			JSONObject data = dataList.get(position);
			listItemView.tv_icon.setTypeface(iconfont);
			String deliverymanType = StringUtils.trimString(data.getString("deliveryman_type"));
			// Hidden first so a recycled row never keeps a company name; only "selleruser" shows
			// it again.
			listItemView.tv_company_name.setVisibility(View.GONE);
			// "deliverycompany" and "selleruser" get their own glyphs, and any other type value
			// gets the generic deliveryman glyph.
			if ("deliverycompany".equals(deliverymanType)) {
				listItemView.tv_icon.setText(R.string.icon_font_deliverycompany);
			} else if ("selleruser".equals(deliverymanType)) {
				listItemView.tv_icon.setText(R.string.icon_font_deliveryman_user);
				listItemView.tv_company_name.setVisibility(View.VISIBLE);
				listItemView.tv_company_name.setText(StringUtils.trimString(data.getString("company_name")));
			} else {
				listItemView.tv_icon.setText(R.string.icon_font_deliveryman);
			}
			// For example, deliveryman "A" with phone "123" is shown as "A(123)".
			listItemView.tv_deliveryman.setText(StringUtils.trimString(data.getString("deliveryman")) + "("
					+ StringUtils.trimString(data.getString("phone")) + ")");
		}
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_icon;
		public TextView tv_deliveryman;
		public TextView tv_company_name;
	}
}
