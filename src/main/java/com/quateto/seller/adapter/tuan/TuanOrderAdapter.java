/*
 * Shows the orders of a group buy as list rows: buyer, order time, order number, order amount,
 * actual arrears and status name. Row views are reused through a ListItemView holder kept in each
 * view's tag. Text fields pass through StringUtils.trimString. The two money fields are built as
 * HTML so that the amount after the label renders in red.
 */
package com.quateto.seller.adapter.tuan;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.model.constants.TuanOrderStatus;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class TuanOrderAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private Context context;
	private List<JSONObject> orders = new ArrayList<JSONObject>();

	public TuanOrderAdapter(Context context, List<JSONObject> orders) {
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
		// Row ids come from each order's "id" field, which is 0 when the key is absent.
		return orders.get(position).getLongValue("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// Only a fresh row inflates the layout and looks up its views. A recycled row gets the
		// cached holder back from its tag.
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(
					R.layout.layout_tuan_order_item, null);

			listItemView.tv_buyer_name = (TextView) convertView
					.findViewById(R.id.tv_buyer_name);
			listItemView.tv_create_time = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			listItemView.tv_order_no = (TextView) convertView
					.findViewById(R.id.tv_order_no);
			listItemView.tv_order_amount = (TextView) convertView
					.findViewById(R.id.tv_order_amount);
			listItemView.tv_arrearage = (TextView) convertView
					.findViewById(R.id.tv_arrearage);
			listItemView.tv_order_status = (TextView) convertView
					.findViewById(R.id.tv_order_status);

			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		if (null != orders && orders.size() > 0) {
			JSONObject order = orders.get(position);

			listItemView.tv_buyer_name.setText(StringUtils.trimString(order
					.getString("buyer_name")));
			listItemView.tv_create_time.setText("下单时间："
					+ StringUtils.trimString(order.getString("create_time")));
			listItemView.tv_order_no.setText("订单编号："
					+ StringUtils.trimString(order.getString("order_no")));
			// The amount string is inserted into the markup unchanged, e.g. "99.00" renders as the
			// label followed by a red "￥99.00".
			listItemView.tv_order_amount.setText(Html
					.fromHtml("订单金额：<font color=\"#ff0000\">￥"
							+ order.getString("order_amount") + "</font>"));
			// The same red-amount markup is used for arrears, read from the "arrearage" key.
			listItemView.tv_arrearage.setText(Html
					.fromHtml("实际欠款：<font color=\"#ff0000\">￥"
							+ order.getString("arrearage") + "</font>"));
			// The numeric order_status is turned into a display name by TuanOrderStatus.
			// getInteger returns null when the key is missing.
			listItemView.tv_order_status.setText(TuanOrderStatus
					.getNameByCode(order.getInteger("order_status")));
		}
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_buyer_name; // 买家名称
		public TextView tv_create_time; // 订单创建时间
		public TextView tv_order_no; // 订单编号
		public TextView tv_order_amount; // 订单金额
		public TextView tv_arrearage; // 实际欠款
		public TextView tv_order_status; // 订单状态
	}
}
