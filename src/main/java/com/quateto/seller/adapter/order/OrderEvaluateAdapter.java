/*
 * Read-only list adapter for order evaluations. Each row shows the buyer's name, the evaluation
 * time, the order number, a reply-status text formatted by Constants, and two star ratings, for
 * the seller and for delivery. Rows use a view holder stored on the view's tag and are rebound in
 * full on every call.
 */
package com.quateto.seller.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.util.Constants;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluateAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	public OrderEvaluateAdapter(Context context, List<JSONObject> dataList) {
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
		// The evaluation's numeric id serves as row id; a missing id gives 0 through getLongValue.
		return dataList.get(position).getLongValue("id");
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ListItemView listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(
					R.layout.layout_order_evaluate_item, null);
			listItemView.tv_buyer_name = (TextView) convertView
					.findViewById(R.id.tv_buyer_name);
			listItemView.tv_create_time = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			listItemView.tv_order_no = (TextView) convertView
					.findViewById(R.id.tv_order_no);
			listItemView.tv_reply_status = (TextView) convertView
					.findViewById(R.id.tv_reply_status);
			listItemView.rb_seller_score = (RatingBar) convertView
					.findViewById(R.id.rb_seller_score);
			listItemView.rb_delivery_score = (RatingBar) convertView
					.findViewById(R.id.rb_delivery_score);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		// All text and both ratings are rewritten together here, so a recycled row keeps nothing
		// of its previous item.
		if (dataList != null && dataList.size() > 0) {
			final JSONObject model = dataList.get(position);
			listItemView.tv_buyer_name.setText(StringUtils.trimString(model
					.getString("buyer_name")));
			// The view named for a creation time is filled with evaluate_time.
			listItemView.tv_create_time.setText("评价时间："
					+ StringUtils.trimString(model.getString("evaluate_time")));
			listItemView.tv_order_no.setText("订单编号："
					+ StringUtils.trimString(model.getString("order_no")));
			// fastjson's getInteger yields null when reply_status is absent, and that value goes
			// as is to Constants.formatEvaluateReplyStatus for display text.
			listItemView.tv_reply_status.setText(Constants
					.formatEvaluateReplyStatus(model
							.getInteger("reply_status")));
			// getFloatValue gives 0 for a missing score, which shows as no stars.
			listItemView.rb_seller_score.setRating(model
					.getFloatValue("seller_score"));
			listItemView.rb_delivery_score.setRating(model
					.getFloatValue("delivery_score"));
		}
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_buyer_name;
		public TextView tv_create_time;
		public TextView tv_order_no;
		public TextView tv_reply_status;
		public RatingBar rb_seller_score;
		public RatingBar rb_delivery_score;
	}
}
