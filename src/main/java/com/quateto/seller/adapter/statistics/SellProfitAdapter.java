/*
 * Binds a list of JSON rows, one per time period, to profit-report rows, reusing inflated row
 * views through a ListItemView holder stored as each view's tag. For each row, getView labels the
 * period, formats the sale and purchase sums with StringUtils.doubleRtTwo, derives profit as their
 * difference and shows the profit rate as received. The adapter keeps the list reference the
 * constructor gets, so row count and content follow that list.
 */
package com.quateto.seller.adapter.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SellProfitAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private Context context;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private String type;

	/**
	 * @param type
	 *            "month" shows the period as given, otherwise "月份" is appended
	 */
	public SellProfitAdapter(Context context, List<JSONObject> dataList,
			String type) {
		this.context = context;
		this.dataList = dataList;
		this.type = type;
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
		// The id is only the position, so ids do not follow a row if the list is reordered or
		// items are removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// A null convertView means there is no recycled row, so one is inflated and its children
		// are looked up once and cached in the holder. Recycled rows reuse the cached holder.
		if (convertView == null) {
			listItemView = new ListItemView();
			// Inflated without a parent, so layout parameters declared on the item's root are not
			// applied.
			convertView = listContainer.inflate(
					R.layout.layout_report_goods_profit_item, null);

			listItemView.tv_goods_name = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			listItemView.tv_sale_amount = (TextView) convertView
					.findViewById(R.id.tv_sale_amount);
			listItemView.tv_purchase_amount = (TextView) convertView
					.findViewById(R.id.tv_purchase_amount);
			listItemView.tv_profit = (TextView) convertView
					.findViewById(R.id.tv_profit);
			listItemView.tv_profit_rate = (TextView) convertView
					.findViewById(R.id.tv_profit_rate);

			listItemView.img_photo = (ImageView) convertView
					.findViewById(R.id.img_photo);

			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		if (null != dataList && dataList.size() > 0) {
			JSONObject orderGoods = dataList.get(position);

			// For any type other than "month", the suffix is appended, so a period value of "3"
			// shows as "3月份".
			if ("month".equals(type)) {
				listItemView.tv_goods_name.setText(orderGoods
						.getString("month"));
			} else {
				listItemView.tv_goods_name.setText(orderGoods
						.getString("month") + "月份");
			}

			// getDouble returns null for a missing key, so calling doubleValue on it throws. Each
			// row must therefore carry both amount keys.
			listItemView.tv_sale_amount.setText(StringUtils.doubleRtTwo(orderGoods
					.getDouble("saleAmountSum").doubleValue()));

			listItemView.tv_purchase_amount.setText(StringUtils.doubleRtTwo(orderGoods
					.getDouble("purchaseAmountSum").doubleValue()));

			// Profit is computed here rather than read from the row, e.g. sale 120.5 minus
			// purchase 80.25 gives 40.25 before formatting.
			listItemView.tv_profit.setText(StringUtils.doubleRtTwo(orderGoods.getDouble(
					"saleAmountSum").doubleValue()
					- orderGoods.getDouble("purchaseAmountSum").doubleValue()));

			// The rate is shown as the raw string from the row, with no rounding applied.
			listItemView.tv_profit_rate.setText(orderGoods
					.getString("sellProfit"));

			// The layout is shared with a goods item, and period rows have no picture, so the
			// image is always hidden.
			listItemView.img_photo.setVisibility(View.GONE);
		}
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_goods_name; // 时间段
		public TextView tv_sale_amount; // 总销售额
		public TextView tv_purchase_amount; // 总采购额
		public TextView tv_profit; // 盈利
		public TextView tv_profit_rate; // 盈利率
		public ImageView img_photo; // 商品图片
	}
}
