/*
 * Binds per-order detail JSON objects to ListView rows showing order number, time, buyer name,
 * amount, and a label saying whether the entry is an order or a return. Every adapter method reads
 * the caller's list by position. Rows are recycled through a ListItemView holder kept in each
 * row's tag. The label's colour is chosen from its text on every bind.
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
 * 订货统计明细Adapter
 */
public class OrderCountDetailAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor's argument without copying, so the adapter always shows the
	 * caller's current list contents.
	 */
	private List<JSONObject> buyerCount = new ArrayList<>();
	private Context context;
	private LayoutInflater listContainer;

	public OrderCountDetailAdapter(Context context, List<JSONObject> buyerFiles) {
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
	 * Row IDs come from each object's "id" field through fastjson's getLongValue, not from the
	 * position.
	 */
	public long getItemId(int position) {
		return buyerCount.get(position).getLongValue("id");
	}

	/**
	 * ListItemView类  
	 */
	public final class ListItemView {
		/**
		 * Holder for the row's five text views, filled once when the row is inflated and reused
		 * while the row is recycled.
		 */
		public TextView tv_order_no;
		public TextView tv_order_return;
		public TextView tv_create_time;
		public TextView tv_buyer_name;
		public TextView tv_order_amount;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// No recycled row is available, so a new one is inflated and its holder built and stored
		// in the tag.
		if (convertView == null) {
			listItemView = new ListItemView();

			// 获取布局文件的视图
			convertView = listContainer.inflate(R.layout.layout_order_count_detail_item, null);

			// 分别获取视图组件   这步则获取了layout里的子组件
			listItemView.tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
			listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			listItemView.tv_buyer_name = (TextView) convertView.findViewById(R.id.tv_buyer_name);
			listItemView.tv_order_return = (TextView) convertView.findViewById(R.id.tv_order_return);
			listItemView.tv_order_amount = (TextView) convertView.findViewById(R.id.tv_order_amount);

			// 设置控件集到 convertView
			convertView.setTag(listItemView);
		} else {
			// The cast holds because every row this adapter returns has its ListItemView set as
			// the tag above.
			listItemView = (ListItemView) convertView.getTag();
		}

		// 设置布局下的内容，组装到界面
		if (buyerCount != null && buyerCount.size() > 0) {
			JSONObject buyer = buyerCount.get(position);
			listItemView.tv_order_no.setText("订单号：" + StringUtils.trimString(buyer.getString("orderNo")));
			// Time and buyer name are shown without a label prefix, unlike the order number and
			// amount.
			listItemView.tv_create_time.setText(StringUtils.trimString(buyer.getString("createTime")));
			listItemView.tv_buyer_name.setText(StringUtils.trimString(buyer.getString("buyerName")));
			listItemView.tv_order_amount.setText("金额：" + StringUtils.trimString(buyer.getString("orderAmount")));
			// The raw orderReturn text is displayed and also decides the colour below.
			listItemView.tv_order_return.setText(buyer.getString("orderReturn"));
			// 订单与退单用不同颜色区分
			if ("订单".equals(buyer.getString("orderReturn"))){
				// Only an exact "订单" gets font_value; any other value, including a null one, gets
				// red. Both branches set a colour on every bind, so a recycled row never keeps the
				// previous row's colour.
				listItemView.tv_order_return.setTextColor(context.getResources().getColor(R.color.font_value));
			} else {
				listItemView.tv_order_return.setTextColor(context.getResources().getColor(R.color.red));
			}
		}
		return convertView;
	}

}
