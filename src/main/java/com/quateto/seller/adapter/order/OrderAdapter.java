/*
 * Shows each order as a row of layout_order_item with buyer, create time, order number, amount and
 * arrearage in red, status name, and return, copy, modify and delete buttons. UserApplication's
 * isCanOrder and the order status decide which buttons appear. Return opens
 * OrderReturnAddActivity. Copy and modify open OrderAddActivity for a result, and delete asks for
 * confirmation and then calls OrderActivity.delete, so the context must be an OrderActivity for
 * delete and a BaseActivity for the rest. A 待接单 order with a numeric remainTime gets a live
 * countdown whose deadline is stored in the order's own JSON under cancelAt.
 */
package com.quateto.seller.adapter.order;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.order.OrderActivity;
import com.quateto.seller.activity.order.OrderAddActivity;
import com.quateto.seller.activity.order.OrderReturnAddActivity;
import com.quateto.seller.model.constants.OrderStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.seller.view.widght.CountingTextView;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
	private List<JSONObject> orders = new ArrayList<JSONObject>();
	private LayoutInflater listContainer; // 视图容器
	private Context context; // 上下文

	public OrderAdapter(Context context, List<JSONObject> orders) {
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
		// fastjson's getLongValue returns 0 when "id" is absent, so orders without an id all
		// report id 0.
		return orders.get(position).getLongValue("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(R.layout.layout_order_item,
					null);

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

			listItemView.tv_return = (TextView) convertView
					.findViewById(R.id.tv_return);
			listItemView.tv_copy = (TextView) convertView
					.findViewById(R.id.tv_copy);
			listItemView.tv_modify = (TextView) convertView
					.findViewById(R.id.tv_modify);
			listItemView.tv_delete = (TextView) convertView
					.findViewById(R.id.tv_delete);
			listItemView.tv_countdown = (CountingTextView) convertView
					.findViewById(R.id.tv_countdown);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// With an empty list getCount is 0 and no row is bound, so this guard only matters if the
		// list shrinks while rows are being drawn.
		if (orders != null && orders.size() > 0) {
			final JSONObject order = orders.get(position);
			listItemView.tv_buyer_name.setText(StringUtils.trimString(order
					.getString("buyer_name")));
			listItemView.tv_create_time.setText("下单时间："
					+ StringUtils.trimString(order.getString("create_time")));
			listItemView.tv_order_no.setText("订单编号："
					+ StringUtils.trimString(order.getString("order_no")));
			listItemView.tv_order_amount.setText(Html
					.fromHtml("订单金额：<font color=\"#ff0000\">￥"
							+ order.getString("order_amount") + "</font>"));
			listItemView.tv_arrearage.setText(Html
					.fromHtml("实际欠款：<font color=\"#ff0000\">￥"
							+ order.getString("arrearage") + "</font>"));
			listItemView.tv_order_status.setText(OrderStatus
					.getNameByCode(order.getInteger("order_status")));
			// 判断退货权限
			if (!UserApplication.context().isCanOrder()) {
				// Without order permission the return button stays hidden whatever the order's
				// state.
				listItemView.tv_return.setVisibility(android.view.View.GONE);
			} else {
				// Return needs returnable equal to 1 and a status of 待结算, 已加账单 or 交易完成. For
				// example, a returnable order in 草稿 still gets GONE.
				if (order.getInteger("returnable").intValue() == 1
						&& (order.getInteger("order_status").equals(
								OrderStatus.待结算.getCode())
								|| order.getInteger("order_status").equals(
										OrderStatus.已加账单.getCode()) || order
								.getInteger("order_status").equals(
										OrderStatus.交易完成.getCode()))) {
					listItemView.tv_return
							.setVisibility(android.view.View.VISIBLE);
					// The listener is set again on every bind, so a recycled row always acts on
					// the order now bound to it.
					listItemView.tv_return
							.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									Bundle b = new Bundle();
									b.putString("orderNo",
											order.getString("order_no"));
									b.putString("title", "订单退换货申请");
									ActivityUtil.start_Activity(
											(BaseActivity) context,
											OrderReturnAddActivity.class, b);
								}
							});
				} else {
					listItemView.tv_return
							.setVisibility(android.view.View.GONE);
				}
			}
			// 判断复制、修改、删除权限
			listItemView.tv_copy.setVisibility(android.view.View.GONE);
			// Copy, modify and delete all start hidden on every bind, because a recycled row may
			// still show buttons from its previous order.
			listItemView.tv_modify.setVisibility(android.view.View.GONE);
			listItemView.tv_delete.setVisibility(android.view.View.GONE);
			if (UserApplication.context().isCanOrder()) {
				// Copy is shown for any order once permission is granted. Modify needs 草稿, 待接单 or
				// 已接单, and delete needs 交易取消 together with place_order_person_type "2".
				listItemView.tv_copy.setVisibility(android.view.View.VISIBLE);
				if (order.getInteger("order_status").equals(
						OrderStatus.草稿.getCode())
						|| order.getInteger("order_status").equals(
								OrderStatus.待接单.getCode())
						|| order.getInteger("order_status").equals(
								OrderStatus.已接单.getCode())) {
					listItemView.tv_modify
							.setVisibility(android.view.View.VISIBLE);
				}
				if (order.getInteger("order_status").equals(
						OrderStatus.交易取消.getCode())
						&& "2".equals(order.getString("place_order_person_type"))) {
					listItemView.tv_delete
							.setVisibility(android.view.View.VISIBLE);
				}
			}

			// Listeners are attached even to hidden buttons, so each click handler always refers
			// to the current row's order.
			listItemView.tv_copy.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle b = new Bundle();
					b.putString("orderNo", order.getString("order_no"));
					b.putString("title", "复制单据");
					b.putString("type", "copy");
					// Copy and edit share request code 35 and differ only in the "type" extra,
					// copy versus edit.
					ActivityUtil.start_ActivityForResult((BaseActivity) context, OrderAddActivity.class, 35, b);
				}
			});

			listItemView.tv_modify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle b = new Bundle();
					b.putString("orderNo", order.getString("order_no"));
					b.putString("title", "修改订单");
					b.putString("type", "edit");
					ActivityUtil.start_ActivityForResult((BaseActivity) context, OrderAddActivity.class, 35, b);
				}
			});
			
			listItemView.tv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Nothing is deleted until OK is pressed; the dialog is dismissed before
					// OrderActivity.delete runs.
					final WarnTipDialog warnTipDialog = new WarnTipDialog(
							context, "删除订单后数据将无法恢复，确定要删除订单吗？");
					warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							warnTipDialog.dismiss();
							((OrderActivity)context).delete(order.getString("order_no"));
						}
					});
					warnTipDialog.show();
				}
			});
			
			// A final copy of the holder so the anonymous timeout callback can reach the row's
			// views.
			final ListItemView itemView = listItemView;
			// Stops any countdown left running from the order this row showed before; otherwise
			// that timer would keep ticking and its timeout would overwrite this order's status.
			listItemView.tv_countdown.stop();
			if (order.getInteger("order_status").equals(
					OrderStatus.待接单.getCode())) {
				String remainTime = order.getString("remainTime");
				// remainTime is a count of seconds and must be a non-empty integer string. The
				// multiplication by 1000L turns it into milliseconds on the elapsedRealtime clock,
				// which wall-clock changes do not affect.
				if(StringUtils.isNotEmpty(remainTime)&&StringUtils.isInteger(remainTime)){
					// The end is fixed at the first binding, so a row bound again counts on from the time left.
					if(!order.containsKey("cancelAt")) order.put("cancelAt", SystemClock.elapsedRealtime() + StringUtils.intValue(remainTime) * 1000L);
					// Seconds left are (cancelAt − now) / 1000. For example, remainTime "600"
					// first bound at elapsed 100000 ms gives cancelAt 700000; if the row is bound
					// again at 400000 it shows (700000 − 400000) / 1000 = 300 seconds.
					listItemView.tv_countdown.countingDown("距自动取消订单:", (int) ((order.getLongValue("cancelAt") - SystemClock.elapsedRealtime()) / 1000));
					listItemView.tv_countdown.setCallback(new CountingTextView.TimeOutCallback(){
						@Override
						public void callback() {
							// On timeout only the row's text changes, to the enum name 交易取消 and an
							// arrearage of ￥0. The order's JSON fields keep their old values, so
							// the next bind shows the stored data again.
							itemView.tv_order_status.setText(OrderStatus.交易取消.name());
							itemView.tv_arrearage.setText(Html.fromHtml("实际欠款：<font color=\"#ff0000\">￥0</font>"));
						}
					});
				}
			}
		}

		return convertView;
	}

	/**
	 * Holds the child views of one order row; the holder is stored in the row's tag so reuse skips
	 * the lookups.
	 */
	public final class ListItemView { // 自定义控件集合
		public TextView tv_buyer_name;
		public TextView tv_create_time;
		public TextView tv_order_no;
		public TextView tv_order_amount;
		public TextView tv_arrearage;
		public TextView tv_order_status;
		public TextView tv_return;
		public TextView tv_copy;
		public TextView tv_modify;
		public TextView tv_delete;
		public CountingTextView tv_countdown;
	}
}
