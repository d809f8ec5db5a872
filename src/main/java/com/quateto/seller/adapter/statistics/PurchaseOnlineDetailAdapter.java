/*
 * Binds per-order goods detail rows for online purchases, showing a buyer label built from contact
 * and phone, seller, time, sale quantity, price and amount, and an order status name. Each adapter
 * method reads the caller's list by position. Rows are recycled through a ListItemView holder in
 * each row's tag. The numbers are formatted with StringUtils.doubleRtTwo, and the status code goes
 * through OrderStatus.getNameByCode.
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
import com.quateto.seller.model.constants.OrderStatus;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络购进，订单商品详细表
 */
public class PurchaseOnlineDetailAdapter extends BaseAdapter {
	/**
	 * The constructor stores the caller's list here without copying it.
	 */
	private List<JSONObject> dataList = new ArrayList<>();
	private Context context;
	private LayoutInflater listContainer;

	public PurchaseOnlineDetailAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		this.listContainer = LayoutInflater.from(context);
	}

	public int getCount() {
		return dataList.size();
	}

	/**
	 * 这里的getItem、getItemId 和 getView 三个函数是ListView 
	 * 适配器的框架，getView 设置各个组件的显示内容
	 */
	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		// IDs are positions, so they identify a slot in the list rather than an order.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// With no recycled row offered, a new row is inflated and all seven views are looked up
		// once.
		if (convertView == null) {
			listItemView = new ListItemView();

			// 获取布局文件的视图
			convertView = listContainer.inflate(R.layout.layout_report_purchaseonline_detail_item, null);

			// 分别获取视图组件 ,这步则获取了layout里的子组件
			listItemView.tv_buyer_name = (TextView) convertView.findViewById(R.id.tv_buyer_name);
			listItemView.tv_seller_name = (TextView) convertView.findViewById(R.id.tv_seller_name);
			listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			listItemView.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
			listItemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			listItemView.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
			listItemView.tv_order_status = (TextView) convertView.findViewById(R.id.tv_order_status);

			// 设置控件集到 convertView
			convertView.setTag(listItemView);
		} else {
			// A recycled row's tag already holds the holder built in the branch above.
			listItemView = (ListItemView) convertView.getTag();
		}

		// 设置布局下的内容，组装到界面
		if (dataList != null && dataList.size() > 0) {
			// All seven views are written on every bind, so nothing from a recycled row's earlier
			// position remains.
			JSONObject orderGoods = dataList.get(position);
			// Contact "A" with phone "123" gives "采购员:A(123)"; an empty or missing phone gives
			// just "采购员:A".
			String buyerName = orderGoods.getString("buyerContacts");
			if (StringUtils.isNotEmpty(orderGoods.getString("buyerContactsPhone"))){
				buyerName += "("+orderGoods.getString("buyerContactsPhone")+")";
			}
			listItemView.tv_buyer_name.setText("采购员:"+buyerName);
			// Seller name and time are shown exactly as stored.
			listItemView.tv_seller_name.setText(orderGoods.getString("sellerName"));
			listItemView.tv_create_time.setText(orderGoods.getString("createTime"));
			listItemView.tv_quantity.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("saleQuantity")));
			listItemView.tv_price.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("salePrice")));
			listItemView.tv_amount.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("saleAmount")));
			// getInteger returns a boxed Integer from fastjson, which is passed as-is to
			// OrderStatus.getNameByCode to obtain the displayed status text.
			listItemView.tv_order_status.setText(OrderStatus.getNameByCode(orderGoods.getInteger("orderStatus")));
		}
		return convertView;
	}

	/**
	 * ListItemView类  
	 */
	public final class ListItemView {
		/**
		 * One field per text view in the detail row layout, filled once at inflation.
		 */
		public TextView tv_buyer_name;
		public TextView tv_seller_name;
		public TextView tv_create_time;
		public TextView tv_quantity;
		public TextView tv_price;
		public TextView tv_amount;
		public TextView tv_order_status;		
	}

}
