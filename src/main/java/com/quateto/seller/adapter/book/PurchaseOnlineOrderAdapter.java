/*
 * Shows one row per online purchase order from a list of fastjson objects, filling in seller,
 * creation time, order number, amount, status and buyer contact. The list is kept by reference, so
 * changes the caller makes to it are what the next getCount or getView call reads. getView
 * inflates a row only when no recycled view is offered and caches its text views in a ListItemView
 * stored as the row's tag. It then rebinds every field from the order at that position.
 */
package com.quateto.seller.adapter.book;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.model.constants.OrderStatus;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PurchaseOnlineOrderAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private List<JSONObject> orders = new ArrayList<JSONObject>();
	private Context context;

	public PurchaseOnlineOrderAdapter(Context context, List<JSONObject> orders) {
		this.context = context;
		this.orders = orders;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return orders.size();
	}

	@Override
	public Object getItem(int position) {
		return orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		// fastjson getLongValue yields 0 when "id" is absent, so every order without an id reports
		// id 0.
		return orders.get(position).getLongValue("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// A recycled row already carries its holder in its tag, so findViewById runs only once per
		// inflated row.
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_book_purchaseonline_order_item, null);

			listItemView.tv_seller_name = (TextView) convertView
					.findViewById(R.id.tv_seller_name);
			listItemView.tv_buyer_info = (TextView) convertView
					.findViewById(R.id.tv_buyer_info);
			listItemView.tv_create_time = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			listItemView.tv_order_no = (TextView) convertView
					.findViewById(R.id.tv_order_no);
			listItemView.tv_order_amount = (TextView) convertView
					.findViewById(R.id.tv_order_amount);
			listItemView.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);

			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		String buyerInfo = "";
		// Rows are bound only while the list has entries; otherwise the view is returned as it
		// last was.
		if (orders != null && orders.size() > 0) {
			JSONObject order = orders.get(position);

			listItemView.tv_seller_name.setText(StringUtils.trimString(order
					.getString("sellerName")));
			listItemView.tv_create_time.setText(StringUtils.trimString(order
					.getString("createTime")));
			listItemView.tv_order_no.setText("订单编号："
					+ StringUtils.trimString(order.getString("orderNo")));
			// Html.fromHtml parses the font tag, so only the currency sign and the amount are
			// drawn in red after the label.
			listItemView.tv_order_amount.setText(Html.fromHtml("订单金额："
					+ "<font color=\"#ff0000\">￥" + order.getString("orderAmount") + "</font>"));
			listItemView.tv_order_status.setText(OrderStatus.getNameByCode(order.getInteger("orderStatus")));
			buyerInfo = order.getString("buyerContacts");
			// The phone is appended in parentheses only when non-empty; for contact "A" and phone
			// "123" the text after the label is "A(123)".
			if (StringUtils.isNotEmpty(order.getString("buyerContactsPhone"))) {
				buyerInfo += "(" + order.getString("buyerContactsPhone") + ")";
			}
			listItemView.tv_buyer_info.setText("采购员:"+buyerInfo);
		}

		return convertView;
	}

	/**
	 * Holder for one row's views, created once per inflated view and reused when the row is
	 * recycled.
	 */
	public final class ListItemView { // 自定义控件集合
		public TextView tv_seller_name;
		public TextView tv_create_time;
		public TextView tv_order_no;
		public TextView tv_order_amount;
		public TextView tv_buyer_info;
		public TextView tv_order_status;
	}

}
