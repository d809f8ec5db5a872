/*
 * Binds withdrawal records, each a fastjson JSONObject, to list rows showing amount, time, status
 * name and withdrawal account. Rows whose status is the code of 审核不通过 show a tip icon, and
 * clicking it opens a dialog with the record's refusal reason. The adapter relies on its Context
 * being a BaseActivity, both for the icon font and for showing that dialog, so it must be built
 * with such an activity.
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
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.model.constants.WithdrawStatus;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberAccountWithdrawAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private Context context;

	public MemberAccountWithdrawAdapter(Context context, List<JSONObject> dataList) {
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
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_member_account_withdraw_item, null);
			listItemView.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
			listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			listItemView.tv_status = (TextView) convertView.findViewById(R.id.tv_status);
			listItemView.tv_withdraw_account = (TextView) convertView.findViewById(R.id.tv_withdraw_account);
			listItemView.icon_tip = (TextView) convertView.findViewById(R.id.icon_tip);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		if (dataList != null && dataList.size() > 0) {
			final JSONObject model = dataList.get(position);
			// The typeface comes from the activity's iconfont field and is set on every bind,
			// whether the row is new or recycled. A Context that is not a BaseActivity makes this
			// cast fail.
			listItemView.icon_tip.setTypeface(((BaseActivity) context).iconfont);
			// Only the status code of 审核不通过 shows the icon. Both branches set visibility because a
			// recycled row may still carry the state of the record it showed before.
			if (WithdrawStatus.审核不通过.getCode().equals(model.getString("status"))) {
				listItemView.icon_tip.setVisibility(View.VISIBLE);
			} else {
				listItemView.icon_tip.setVisibility(View.GONE);
			}
			// The status text is the name that WithdrawStatus gives for the raw status code, not
			// the code itself.
			listItemView.tv_status.setText(WithdrawStatus.getNameByCode(model.getString("status")));
			listItemView.tv_create_time.setText(StringUtils.trimString(model.getString("create_time")));
			listItemView.tv_amount.setText("￥" + StringUtils.doubleRtTwo(model.getDouble("amount")));
			listItemView.tv_withdraw_account.setText("提现账户：" + model.getString("withdraw_account"));
			// A new listener is set on each bind so that it captures this row's final model.
			// Keeping an older listener would show the refusal reason of whatever record the
			// recycled view held earlier.
			listItemView.icon_tip.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((BaseActivity) context).showTipDialog(StringUtils.trimString(model.getString("refuse_reason")));
				}
			});
		}

		return convertView;
	}

	public final class ListItemView {
		/** 提现金额 */
		public TextView tv_amount;
		/** 提现时间 */
		public TextView tv_create_time;
		/** 状态 */
		public TextView tv_status;
		/** 提现账户 */
		public TextView tv_withdraw_account;
		/** 图标 */
		public TextView icon_tip;
		
	}
}
