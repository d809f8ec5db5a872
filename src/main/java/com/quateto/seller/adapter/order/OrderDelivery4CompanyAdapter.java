/*
 * Read-only list adapter that shows delivery orders as a delivery company sees them. Each row
 * names shop and buyer and shows the order and delivery numbers, creation time, delivery fee,
 * discount, subtotal and a status name from DeliveryStatus. Rows reuse a view holder kept on the
 * view's tag. The JSON keys read here are snake_case, unlike the camelCase keys read by
 * OrderDeliveryAdapter.
 */
package com.quateto.seller.adapter.order;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.model.constants.DeliveryStatus;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDelivery4CompanyAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	public OrderDelivery4CompanyAdapter(Context context,
			List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		this.listContainer = LayoutInflater.from(context);
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		// The delivery number doubles as row id, read with fastjson's getLongValue, which gives 0
		// when the key is missing.
		return dataList.get(position).getLongValue("delivery_no");
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// Holder pattern: views are looked up once when a row is inflated, then fetched from the
		// tag when the list hands back a recycled view.
		final ListItemView listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(
					R.layout.layout_order_delivery_item_4_company, null);
			listItemView.tv_shop_name = (TextView) convertView
					.findViewById(R.id.tv_shop_name);
			listItemView.tv_create_time = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			listItemView.tv_delivery_no = (TextView) convertView
					.findViewById(R.id.tv_delivery_no);
			listItemView.tv_order_no = (TextView) convertView
					.findViewById(R.id.tv_order_no);
			listItemView.tv_delivery_fee = (TextView) convertView
					.findViewById(R.id.tv_delivery_fee);
			listItemView.tv_discount_amount = (TextView) convertView
					.findViewById(R.id.tv_discount_amount);
			listItemView.tv_delivery_amount = (TextView) convertView
					.findViewById(R.id.tv_delivery_amount);
			listItemView.tv_delivery_status = (TextView) convertView
					.findViewById(R.id.tv_delivery_status);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// Every text field is rewritten on each bind, so nothing from an earlier item survives in
		// a recycled row.
		if (dataList != null && dataList.size() > 0) {
			final JSONObject order = dataList.get(position);
			// Shows the shop and buyer joined by an arrow, each side passed through
			// StringUtils.trimString.
			listItemView.tv_shop_name.setText(StringUtils
					.trimString(order.getString("shop_name"))
					+ "-->"
					+ StringUtils.trimString(order.getString("buyer_name")));
			listItemView.tv_create_time.setText("下单时间："
					+ StringUtils.trimString(order.getString("create_time")));
			listItemView.tv_order_no.setText("订单编号："
					+ StringUtils.trimString(order.getString("order_no")));
			listItemView.tv_delivery_no.setText("配送单号："
					+ StringUtils.trimString(order.getString("delivery_no")));
			// Only the amount sits inside the red font tag parsed by Html.fromHtml, so the label
			// keeps the default colour and the figure with its currency sign shows red.
			listItemView.tv_delivery_fee.setText(Html
					.fromHtml("配送费：<font color=\"#ff0000\">￥"
							+ order.getString("delivery_fee") + "</font>"));
			listItemView.tv_discount_amount.setText(Html
					.fromHtml("优惠金额：<font color=\"#ff0000\">￥"
							+ order.getString("discount_amount") + "</font>"));
			listItemView.tv_delivery_amount
					.setText(Html.fromHtml("小计：<font color=\"#ff0000\">￥"
							+ order.getString("delivery_amount") + "</font>"));
			// The raw integer status code is turned into its display name by
			// DeliveryStatus.getNameByCode.
			listItemView.tv_delivery_status.setText(DeliveryStatus
					.getNameByCode(order.getInteger("delivery_status")));
		}
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_shop_name;
		public TextView tv_create_time;
		public TextView tv_delivery_no;
		public TextView tv_order_no;
		public TextView tv_delivery_fee;
		public TextView tv_discount_amount;
		public TextView tv_delivery_amount;
		public TextView tv_delivery_status;
	}
}
