/*
 * Lists delivery orders from the seller's side and lets the seller confirm that goods came back
 * from the delivery company. Each bind fills the row from camelCase JSON keys and shows a confirm
 * button only for eight withdrawal and return statuses. It also attaches a click handler that
 * opens a WarnTipDialog, whose wording depends on which of those statuses the row has. Accepting
 * the dialog passes the delivery number to OrderDeliveryActivity.confirm.
 */
package com.quateto.seller.adapter.order;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.order.OrderDeliveryActivity;
import com.quateto.seller.model.constants.DeliveryStatus;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderDeliveryAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	public OrderDeliveryAdapter(Context context, List<JSONObject> dataList) {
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
		// Row ids come from the numeric id field; fastjson's getLongValue gives 0 when it is
		// missing.
		return dataList.get(position).getLongValue("id");
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ListItemView listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(
					R.layout.layout_order_delivery_item, null);
			listItemView.tv_company_name = (TextView) convertView
					.findViewById(R.id.tv_company_name);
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
			listItemView.tv_delivery_status = (TextView) convertView
					.findViewById(R.id.tv_delivery_status);
			listItemView.tv_confirm = (TextView) convertView
					.findViewById(R.id.tv_confirm);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// Visibility and the click listener are reset on every bind, not only on inflation,
		// because a recycled row still carries the button state and listener of the order it
		// showed before.
		if (dataList != null && dataList.size() > 0) {
			final JSONObject order = dataList.get(position);
			listItemView.tv_company_name.setText(StringUtils.trimString(order
					.getString("companyName")));
			listItemView.tv_create_time.setText("下单时间："
					+ StringUtils.trimString(order.getString("createTime")));
			listItemView.tv_order_no.setText("订单编号："
					+ StringUtils.trimString(order.getString("orderNo")));
			listItemView.tv_delivery_no.setText("配送单号："
					+ StringUtils.trimString(order.getString("deliveryNo")));
			listItemView.tv_delivery_fee.setText(Html
					.fromHtml("配送费：<font color=\"#ff0000\">￥"
							+ order.getString("deliveryFee") + "</font>"));
			listItemView.tv_discount_amount.setText(Html
					.fromHtml("优惠金额：<font color=\"#ff0000\">￥"
							+ order.getString("discountAmount") + "</font>"));
			listItemView.tv_delivery_status.setText(DeliveryStatus
					.getNameByCode(order.getInteger("deliveryStatus")));

			// Each constant sits on the left of equals, so a null status fails every test below
			// and the button is hidden.
			final DeliveryStatus deliveryStatus = DeliveryStatus.get(order
					.getInteger("deliveryStatus"));
			if (DeliveryStatus.申请撤回_提货.equals(deliveryStatus)
					|| DeliveryStatus.货物已退回_提货.equals(deliveryStatus)
					|| DeliveryStatus.申请撤回_配送.equals(deliveryStatus)
					|| DeliveryStatus.货物已退回_配送.equals(deliveryStatus)
					|| DeliveryStatus.申请退回_客户拒收.equals(deliveryStatus)
					|| DeliveryStatus.货物已退回_客户拒收.equals(deliveryStatus)
					|| DeliveryStatus.申请退回_配送故障.equals(deliveryStatus)
					|| DeliveryStatus.货物已退回_配送故障.equals(deliveryStatus)) {
				listItemView.tv_confirm.setVisibility(View.VISIBLE);
			} else {
				listItemView.tv_confirm.setVisibility(View.GONE);
			}

			// The listener captures this bind's order and status as finals, so a click acts on the
			// item currently shown.
			listItemView.tv_confirm.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String tip = "确认已收到配送公司退回的货物，配送单将更新为";
					// The first two statuses of the visibility test make the tip say the delivery
					// becomes cancelled; the other six make it say delivery failed.
					if (DeliveryStatus.申请撤回_提货.equals(deliveryStatus)
							|| DeliveryStatus.货物已退回_提货
									.equals(deliveryStatus)) {
						tip += "已取消。";
					} else {
						tip += "配送失败。";
					}
					final WarnTipDialog warnTipDialog = new WarnTipDialog(
							context, tip);
					warnTipDialog
							.setBtnOkLinstener(new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									// The dialog is closed before confirm runs; the context must
									// be an OrderDeliveryActivity, or the cast throws
									// ClassCastException.
									warnTipDialog.dismiss();
									((OrderDeliveryActivity) context)
											.confirm(order.getString("deliveryNo"));
								}
							});
					warnTipDialog.show();
				}
			});
		}
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_company_name;
		public TextView tv_create_time;
		public TextView tv_delivery_no;
		public TextView tv_order_no;
		public TextView tv_delivery_fee;
		public TextView tv_discount_amount;
		public TextView tv_delivery_status;
		public TextView tv_confirm;
	}
}
