/*
 * Binds a list of per-day order summary JSON objects to ListView rows, one row per object, showing
 * order and return counts, order and return amounts, and their difference. The caller's list is
 * kept by reference, and getCount, getItem, getItemId and getView all read it by position. getView
 * inflates a row only when the ListView offers no recycled view; otherwise it reuses the
 * ListItemView holder stored in that view's tag. Money values are BigDecimal amounts rounded to
 * two places with HALF_UP.
 */
package com.quateto.seller.adapter.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.util.StringUtils;

import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 订货统计显示汇总Adapter
 */
public class OrderCountAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty list with its argument and does not copy it, so later
	 * changes the caller makes to that list show up once the ListView refreshes.
	 */
	private List<JSONObject> buyerCount = new ArrayList<>();
	private Context context;
	private LayoutInflater listContainer;

	public OrderCountAdapter(Context context, List<JSONObject> buyerFiles) {
		this.context = context;
		this.buyerCount = buyerFiles;
		this.listContainer = LayoutInflater.from(context);
	}

	public int getCount() {
		return buyerCount.size();
	}

	public Object getItem(int position) {
		return buyerCount.get(position);
	}

	/**
	 * fastjson's getLongValue returns a primitive long read from each object's "id" field, so the
	 * row ID comes from the data rather than from the position.
	 */
	public long getItemId(int position) {
		return buyerCount.get(position).getLongValue("id");
	}

	/**
	 * ListItemView类  
	 */
	public final class ListItemView {
		/**
		 * Holds the row's text views. It is built once per inflated row and kept in the row's tag,
		 * so recycled rows skip findViewById.
		 */
		public TextView tv_create_time;
		public TextView tv_subtotal;
		public TextView tv_sales_order_num;
		public TextView tv_sales_buyer_order;
		public TextView tv_sales_order_money;
		public TextView tv_sales_return_num;
		public TextView tv_sales_buyer_return;
		public TextView tv_sales_return_money;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// A null convertView means the ListView has no recycled row to hand over, so a new row is
		// inflated and its views are looked up once.
		if (convertView == null) {
			listItemView = new ListItemView();

			// 获取布局文件的视图
			convertView = listContainer.inflate(R.layout.layout_order_count_item, null);

			// 分别获取视图组件   这步则获取了layout里的子组件
			listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			listItemView.tv_subtotal = (TextView) convertView.findViewById(R.id.tv_subtotal);
			listItemView.tv_sales_order_num = (TextView) convertView.findViewById(R.id.tv_sales_order_num);
			listItemView.tv_sales_buyer_order = (TextView) convertView.findViewById(R.id.tv_sales_buyer_order);
			listItemView.tv_sales_order_money = (TextView) convertView.findViewById(R.id.tv_sales_order_money);
			listItemView.tv_sales_return_num = (TextView) convertView.findViewById(R.id.tv_sales_return_num);
			listItemView.tv_sales_buyer_return = (TextView) convertView.findViewById(R.id.tv_sales_buyer_return);
			listItemView.tv_sales_return_money = (TextView) convertView.findViewById(R.id.tv_sales_return_money);

			// 设置控件集到 convertView
			convertView.setTag(listItemView);
		} else {
			// A recycled row already carries the holder set in the branch above, and the cast
			// relies on every row of this adapter being built there.
			listItemView = (ListItemView) convertView.getTag();
		}

		// 设置布局下的内容，组装到界面
		if (buyerCount != null && buyerCount.size() > 0) {
			// Each field is written again on every bind, so a recycled row keeps nothing from the
			// position it showed before.
			JSONObject buyer = buyerCount.get(position);
			//订货分析，layout_order_count_item.xml
			listItemView.tv_create_time.setText("日期：" + StringUtils.trimString(buyer.getString("createTime")));
			listItemView.tv_sales_order_num.setText("订单数：" + StringUtils.trimString(buyer.getString("orderNum")));
			listItemView.tv_sales_buyer_order.setText("订单客户数："
					+ StringUtils.trimString(buyer.getString("orderBuyer")));
			listItemView.tv_sales_return_num.setText("退单数："
					+ StringUtils.trimString(buyer.getString("returnNum")));
			listItemView.tv_sales_buyer_return.setText("退单客户数："
					+ StringUtils.trimString(buyer.getString("returnBuyer")));
			//数值保留两位小数，四舍五入ROUND_HALF_UP
			listItemView.tv_sales_order_money.setText("订单额："
					+ buyer.getBigDecimal("orderAmount").setScale(2, RoundingMode.HALF_UP).toString());
			// HALF_UP to two places turns 12.345 into 12.35 and 12.344 into 12.34.
			listItemView.tv_sales_return_money.setText("退单额："
					+ buyer.getBigDecimal("returnAmount").setScale(2, RoundingMode.HALF_UP).toString());
			// The subtotal subtracts the unrounded amounts and rounds afterwards, so it can differ
			// from the two rounded figures shown. With orderAmount 10.005 and returnAmount 0.004,
			// the row shows 10.01 and 0.00, but the subtotal is 10.001, shown as 10.00.
			listItemView.tv_subtotal.setText("小计额："
					+ buyer.getBigDecimal("orderAmount").subtract(buyer.getBigDecimal("returnAmount"))
							.setScale(2, RoundingMode.HALF_UP).toString());
		}
		return convertView;
	}

}
