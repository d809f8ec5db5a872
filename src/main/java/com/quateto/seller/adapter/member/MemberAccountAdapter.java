/*
 * Binds a list of member account records, each a fastjson JSONObject, to rows of an Android list.
 * For each row, getView reuses or inflates a row view and fills it with the business type, time,
 * signed amount and balance of the record at that position. The constructor stores the caller's
 * list by reference, so later getView calls read whatever the caller has put into that same list.
 */
package com.quateto.seller.adapter.member;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.model.constants.AccountTradeType;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberAccountAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private Context context;

	public MemberAccountAdapter(Context context, List<JSONObject> dataList) {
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

	/**
	 * The row id is just the position, so an id names a slot in the list, not a particular record.
	 */
	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// A row is inflated only when the list offers no recycled view. Its four TextViews are
		// looked up once and kept in a ListItemView on the view's tag, so reuse skips
		// findViewById.
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_member_account_item, null);
			listItemView.tv_biz_type = (TextView) convertView.findViewById(R.id.tv_biz_type);
			listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			listItemView.tv_balance = (TextView) convertView.findViewById(R.id.tv_balance);
			listItemView.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		if (dataList != null && dataList.size() > 0) {
			JSONObject model = dataList.get(position);
			listItemView.tv_biz_type.setText(StringUtils.trimString(model.getString("biz_type")));
			listItemView.tv_create_time.setText(StringUtils.trimString(model.getString("create_time")));

			// The sign comes from the trade type. Only a code that maps to 收入 gets a plus and the
			// amount as stored. Any other lookup result gets a minus and the absolute value, so a
			// non-income record with 12.5 or -12.5 shows as minus followed by 12.5 formatted by
			// doubleRtTwo.
			if (AccountTradeType.收入.equals(AccountTradeType.getByCode(model.getString("trade_type")))) {
				listItemView.tv_amount.setText("+" + StringUtils.doubleRtTwo(model.getDouble("amount")));
			} else {
				listItemView.tv_amount.setText("-" + StringUtils.doubleRtTwo(Math.abs(model.getDouble("amount"))));
			}

			listItemView.tv_balance.setText("余额：" + StringUtils.doubleRtTwo(model.getDouble("balance")));
		}

		return convertView;
	}

	/**
	 * Caches a row's TextViews on its tag so that recycled rows can be refilled directly.
	 */
	public final class ListItemView {
		/** 交易类型 */
		public TextView tv_biz_type;
		/** 交易时间 */
		public TextView tv_create_time;
		/** 余额 */
		public TextView tv_balance;
		/** 金额 */
		public TextView tv_amount;
	}
}
