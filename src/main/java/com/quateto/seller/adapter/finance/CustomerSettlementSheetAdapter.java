/*
 * Shows one row per customer settlement bill, each a JSONObject, with the bill number, buyer name,
 * settle date, bill and discount amounts, and a status name. The two amounts are built as HTML and
 * passed through Html.fromHtml, so only the ￥ figure is shown in red. The status comes from
 * BillStatus.getNameByCode, which is given the record's numeric billStatus. Rows use the same
 * inflate-once, tag-cached holder as the other finance lists, and have no click handling.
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
import com.quateto.seller.model.constants.BillStatus;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户结算单
 */
public class CustomerSettlementSheetAdapter extends BaseAdapter {
	
	private LayoutInflater listContainer;
	private Context context;
	private List<JSONObject> buyerInfoList = new ArrayList<JSONObject>();

	public CustomerSettlementSheetAdapter(Context context, List<JSONObject> buyerFiles){
		this.context = context;
		this.buyerInfoList = buyerFiles;
		listContainer = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return buyerInfoList.size();
	}

	@Override
	public Object getItem(int position) {
		return buyerInfoList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the record's "id" field, or 0 when the key is absent.
		return buyerInfoList.get(position).getLongValue("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// A new row is inflated and its views are looked up once; a recycled row reuses the holder
		// from its tag.
		if(convertView == null){
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_customer_settlement_sheet_item, null);
			listItemView.tv_bill_no = (TextView)convertView.findViewById(R.id.tv_bill_no);
			listItemView.tv_buyer_name = (TextView)convertView.findViewById(R.id.tv_buyer_name);
			listItemView.tv_settle_date = (TextView)convertView.findViewById(R.id.tv_settle_date);
			listItemView.tv_bill_account = (TextView)convertView.findViewById(R.id.tv_bill_account);//账单金额
			listItemView.tv_discount_amount = (TextView)convertView.findViewById(R.id.tv_discount_amount);
			listItemView.tv_status = (TextView)convertView.findViewById(R.id.tv_status);
			convertView.setTag(listItemView);
		}else{
			listItemView = (ListItemView)convertView.getTag();
		}
		
		if (buyerInfoList != null && buyerInfoList.size() > 0) {
			final JSONObject buyerInfo = buyerInfoList.get(position);
			
			// billNo is concatenated raw with get, so a missing key prints "null", unlike the
			// trimmed fields below.
			listItemView.tv_bill_no.setText("结算单号：" + buyerInfo.get("billNo"));
			listItemView.tv_buyer_name.setText("客户名称：" + StringUtils.trimString(buyerInfo.getString("buyerName")));
			// createTime is passed as the raw object, whatever type the JSON held.
			listItemView.tv_settle_date.setText("结算日期：" + StringUtils.trimString(buyerInfo.get("createTime")));
			// The font tag colours only the part after the label; e.g. a billAmount of 120.50
			// shows 账单金额： in the default colour, followed by ￥ and the trimmed amount text in red.
			listItemView.tv_bill_account.setText(Html.fromHtml("账单金额：<font color=\"#ff0000\">￥" + StringUtils.trimString(buyerInfo.getBigDecimal("billAmount")) + "</font>"));
			listItemView.tv_discount_amount.setText(Html.fromHtml("优惠金额：<font color=\"#ff0000\">￥" + StringUtils.trimString(buyerInfo.getBigDecimal("discountAmount")) + "</font>"));
			// getIntValue yields 0 when billStatus is missing, so such a row shows whatever name
			// BillStatus gives code 0.
			listItemView.tv_status.setText(BillStatus.getNameByCode(buyerInfo.getIntValue("billStatus")));
			
		}
		
		return convertView;
	}
	
	/**
	 * Holder for one bill row, stored as the row view's tag.
	 */
	public final class ListItemView{
        public TextView tv_bill_no;
        public TextView tv_buyer_name;
        public TextView tv_settle_date;// 结算日期
        public TextView tv_bill_account;// 账单金额
        public TextView tv_discount_amount;// 优惠金额
        public TextView tv_status;// 状态
    }
}
