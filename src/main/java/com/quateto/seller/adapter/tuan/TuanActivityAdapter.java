/*
 * Shows group-buy activities as list rows with title, validity window, publish time and status
 * name, reusing row views through a ListItemView holder. Each row's status code is mapped through
 * TuanActivityStatus both for its label and to decide whether the "view orders" link is shown.
 * Tapping that link opens TuanOrderActivity with the activity's tuan_no in a Bundle. The Context
 * given to the constructor must be a BaseActivity, because the click handler casts it to one.
 */
package com.quateto.seller.adapter.tuan;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.tuan.TuanOrderActivity;
import com.quateto.seller.model.constants.TuanActivityStatus;
import com.quateto.seller.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class TuanActivityAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private Context context;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	public TuanActivityAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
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
		// Row ids come from each item's "id" field. fastjson's getLongValue yields 0 when the key
		// is absent.
		return dataList.get(position).getLongValue("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(
					R.layout.layout_tuan_activity_item, null);

			listItemView.tv_tuan_title = (TextView) convertView
					.findViewById(R.id.tv_tuan_title);
			listItemView.tv_begin_end_time = (TextView) convertView
					.findViewById(R.id.tv_begin_end_time);
			listItemView.tv_create_time = (TextView) convertView
					.findViewById(R.id.tv_create_time);
			listItemView.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			listItemView.tv_order = (TextView) convertView
					.findViewById(R.id.tv_order);

			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		if (null != dataList && dataList.size() > 0) {
			final JSONObject promotion = dataList.get(position);

			listItemView.tv_tuan_title
					.setText(promotion.getString("tuan_title"));
			// Builds text such as "有效时间：" followed by begin_time, "~" and end_time, using the
			// strings exactly as stored.
			listItemView.tv_begin_end_time.setText("有效时间："
					+ promotion.getString("begin_time") + "~"
					+ promotion.getString("end_time"));
			listItemView.tv_create_time.setText("发布时间："
					+ promotion.getString("create_time"));
			listItemView.tv_status
					.setText(TuanActivityStatus.getNameByCode(promotion
							.getInteger("status")));

			// If the code matches no constant, the comparisons below are all false and the link is
			// hidden.
			TuanActivityStatus tuanActivityStatus = TuanActivityStatus
					.getByCode(promotion.getInteger("status"));
			// Both branches set visibility, because a recycled row keeps whatever visibility its
			// previous item left.
			if (TuanActivityStatus.进行中.equals(tuanActivityStatus)
					|| TuanActivityStatus.清算中.equals(tuanActivityStatus)
					|| TuanActivityStatus.拼团成功.equals(tuanActivityStatus)
					|| TuanActivityStatus.拼团失败.equals(tuanActivityStatus)) {
				listItemView.tv_order.setVisibility(View.VISIBLE);
			} else {
				listItemView.tv_order.setVisibility(View.GONE);
			}

			// A new listener is attached on every bind, so a recycled row opens the orders of its
			// current item. promotion is final so the anonymous class can capture it.
			listItemView.tv_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Bundle bundle = new Bundle();
					// The target screen receives the activity number under "tuanNo" and a fixed
					// page title under "title".
					bundle.putString("tuanNo", promotion.getString("tuan_no"));
					bundle.putString("title", "团购订单");

					// This throws ClassCastException if the adapter was built with a Context that
					// is not a BaseActivity.
					ActivityUtil.start_Activity((BaseActivity) context,
							TuanOrderActivity.class, bundle);
				}
			});
		}
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_tuan_title; // 团购标题
		public TextView tv_begin_end_time; // 活动开始结束时间
		public TextView tv_create_time; // 活动创建时间
		public TextView tv_status; // 活动状态
		public TextView tv_order; // 查看订单
	}
}
