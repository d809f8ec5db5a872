/*
 * Shows one row per delivery settlement bill, each a JSONObject with snake_case keys. A row holds
 * the bill number, seller name, settle date, the bill amount in red through Html.fromHtml, and a
 * status name from DeliverySettleBillStatus. Rows are inflated once, cached in a tag holder and
 * fully rebound on each call, and there are no listeners.
 */
package com.quateto.seller.adapter.finance;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.model.constants.DeliverySettleBillStatus;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliverySettleAdapter extends BaseAdapter {
	
	private LayoutInflater listContainer;
	private Context context;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	public DeliverySettleAdapter(Context context, List<JSONObject> dataList){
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
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// Views are inflated and looked up only for a new row; a recycled row takes its holder
		// from the tag.
		if(convertView == null){
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_finance_delivery_settle_item, null);
			listItemView.tv_bill_no = (TextView)convertView.findViewById(R.id.tv_bill_no);
			listItemView.tv_seller_name = (TextView)convertView.findViewById(R.id.tv_seller_name);
			listItemView.tv_create_time = (TextView)convertView.findViewById(R.id.tv_create_time);
			listItemView.tv_bill_amount = (TextView)convertView.findViewById(R.id.tv_bill_amount);
			listItemView.tv_status = (TextView)convertView.findViewById(R.id.tv_status);
			convertView.setTag(listItemView);
		}else{
			listItemView = (ListItemView)convertView.getTag();
		}
		
		if (dataList != null && dataList.size() > 0) {
			
			final JSONObject data = dataList.get(position);
			// bill_no is concatenated raw, so a missing key prints "null".
			listItemView.tv_bill_no.setText("结算单号："+data.get("bill_no"));
			listItemView.tv_seller_name.setText("商户名称："+StringUtils.trimString(data.getString("seller_name")));
			listItemView.tv_create_time.setText("结算日期："+StringUtils.trimString(data.get("create_time")));
			// Only the ￥ figure after the label is red; e.g. a bill_amount of 80 shows 结算金额：
			// followed by ￥ and the trimmed amount text in red.
			listItemView.tv_bill_amount.setText(Html.fromHtml("结算金额：<font color=\"#ff0000\">￥" + StringUtils.trimString(data.getBigDecimal("bill_amount")) + "</font>"));
			// getIntValue gives 0 for a missing bill_status, and that value is boxed to Integer
			// for the name lookup.
			listItemView.tv_status.setText(DeliverySettleBillStatus.getNameByCode(Integer.valueOf(data.getIntValue("bill_status"))));
		}
		
		return convertView;
	}
	
	/**
	 * Holder for one settlement row, stored as the row view's tag.
	 */
	public final class ListItemView{
        public TextView tv_bill_no;
        public TextView tv_seller_name;//商户名称
        public TextView tv_create_time;// 结算日期
        public TextView tv_bill_amount;// 结算金额
        public TextView tv_status;// 状态
    }
}
