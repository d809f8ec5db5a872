/*
 * Lists buyer records from fastjson objects, showing name with type, contact and phone, and lets
 * the user tap the phone or the call icon to call. Each bind rebuilds both click listeners around
 * the current row's JSONObject, so a recycled row dials the number of the position it now shows.
 * Keys are camelCase (buyerName, buyerType, contacts, contactsPhone), and item ids come from the
 * record's "id".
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
import com.quateto.seller.util.LinkUtil;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BuyerFilesAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private Context context;
	private List<JSONObject> buyerFiles = new ArrayList<JSONObject>();

	public BuyerFilesAdapter(Context context, List<JSONObject> buyerFiles) {
		this.context = context;
		this.buyerFiles = buyerFiles;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return buyerFiles.size();
	}

	@Override
	public Object getItem(int position) {
		return buyerFiles.get(position);
	}

	@Override
	public long getItemId(int position) {
		// fastjson getLongValue gives 0 when "id" is missing.
		return buyerFiles.get(position).getLongValue("id");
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
		if (buyerFiles != null && buyerFiles.size() > 0) {
			// Final so the click listeners below can capture this row's record.
			final JSONObject buyerInfo = buyerFiles.get(position);
			listItemView.tv_call_icon.setTypeface(CommonParam.getIconFont(context));
			String buyerName = buyerInfo.getString("buyerName");
			// The type is appended in parentheses only when non-empty, so name "N" and type "T"
			// show as "N(T)".
			if (StringUtils.isNotEmpty(buyerInfo.getString("buyerType"))) {
				buyerName += "(" + buyerInfo.getString("buyerType") + ")";
			}
			listItemView.tv_buyer_name.setText(buyerName);

			listItemView.tv_contacts.setText("联系人：" + StringUtils.trimString(buyerInfo.getString("contacts")));
			listItemView.tv_phone.setText(StringUtils.trimString(buyerInfo.getString("contactsPhone")));
			
			// 拨打电话
			listItemView.tv_phone.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// An empty or missing phone makes the tap do nothing; otherwise a tel: link is
					// passed to LinkUtil.opLink.
					if (!StringUtils.isEmpty(buyerInfo.getString("contactsPhone"))){
						LinkUtil.opLink(context, "tel:" + buyerInfo.getString("contactsPhone"));
					}
				}
			});
			// Same check and link as the phone text, so tapping the icon and tapping the number
			// behave alike.
			listItemView.tv_call_icon.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					if (!StringUtils.isEmpty(buyerInfo.getString("contactsPhone"))){
						LinkUtil.opLink(context, "tel:" + buyerInfo.getString("contactsPhone"));
					}
				}
			});
		}

		return convertView;
	}

	public final class ListItemView { // 自定义控件集合
		public TextView tv_buyer_name;
		public TextView tv_contacts;
		public TextView tv_phone;
		public TextView tv_call_icon;
	}
}
