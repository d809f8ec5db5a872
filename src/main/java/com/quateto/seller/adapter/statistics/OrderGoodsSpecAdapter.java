/*
 * Binds per-buyer rows for one goods specification, showing buyer name, time, and sale quantity,
 * price and amount, with the numbers formatted through StringUtils.doubleRtTwo. Rows are recycled
 * through a ListItemView holder stored in each row's tag. Item IDs are plain list positions.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 订货分析，货品规格明细表
 */
public class OrderGoodsSpecAdapter extends BaseAdapter {
	/**
	 * Set to the caller's list without copying, so every method reads whatever that list holds at
	 * call time.
	 */
	private List<JSONObject> dataList = new ArrayList<>();
	private Context context;
	private LayoutInflater listContainer;

	public OrderGoodsSpecAdapter(Context context, List<JSONObject> dataList) {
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
		// The ID is the position itself, so it names a slot in the list, not a record.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// Inflation and view lookup run only when no recycled row is offered; the holder is then
		// kept in the row's tag.
		if (convertView == null) {
			listItemView = new ListItemView();
			// 获取布局文件的视图
			convertView = listContainer.inflate(R.layout.layout_report_ordergoods_spec_item, null);
			// 分别获取视图组件 ,这步则获取了layout里的子组件
			listItemView.tv_buyer_name = (TextView) convertView.findViewById(R.id.tv_buyer_name);
			listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			listItemView.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
			listItemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			listItemView.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);

			// 设置控件集到 convertView
			convertView.setTag(listItemView);
		} else {
			// A reused row brings its holder, so findViewById is not repeated.
			listItemView = (ListItemView) convertView.getTag();
		}

		// 设置布局下的内容，组装到界面
		if (dataList != null && dataList.size() > 0) {
			JSONObject orderGoods = dataList.get(position);
			// Buyer name and time are shown exactly as stored, and a missing field leaves the view
			// empty because TextView treats null text as empty.
			listItemView.tv_buyer_name.setText(orderGoods.getString("buyerName"));
			listItemView.tv_create_time.setText(orderGoods.getString("createTime"));
			listItemView.tv_quantity.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("saleQuantity")));
			listItemView.tv_price.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("salePrice")));
			listItemView.tv_amount.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("saleAmount")));
		}
		return convertView;
	}

	/**
	 * ListItemView类  
	 */
	public final class ListItemView {
		/**
		 * One field per text view in the row layout, filled once at inflation.
		 */
		public TextView tv_buyer_name;
		public TextView tv_create_time;
		public TextView tv_quantity;
		public TextView tv_price;
		public TextView tv_amount;
	}
}
