/*
 * Shows the documents of an existing settlement sheet as read-only rows, reusing the row layout of
 * the sheet-creation list. On each bind the checkbox is hidden and both amount fields are
 * disabled. Records use snake_case keys: biz_no, biz_type, biz_time, amount, pay_discount_amount
 * and pay_amount. Return documents, where biz_type is "2", show their type in red. The row
 * position serves as the item id, and there is no click handling.
 */
package com.quateto.seller.adapter.finance;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户结算单Detail
 */
public class CustomerSettlementSheetDetailAdapter extends BaseAdapter {
	
	private LayoutInflater listContainer;
	private Context context;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	public CustomerSettlementSheetDetailAdapter(Context context, List<JSONObject> dataList){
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if(convertView == null){
			listItemView = new ListItemView();
			// The same item layout as the add screen, so the checkbox and edit fields exist and
			// are suppressed below.
			convertView = listContainer.inflate(R.layout.layout_customer_settlement_sheet_add_item, null);
			listItemView.tv_biz_no = (TextView)convertView.findViewById(R.id.tv_biz_no);
			listItemView.tv_biz_type = (TextView)convertView.findViewById(R.id.tv_biz_type);
			// Default type colours are captured before any red is applied, for restoring on
			// recycled rows.
			listItemView.biz_type_colors = listItemView.tv_biz_type.getTextColors();
			listItemView.tv_biz_time = (TextView)convertView.findViewById(R.id.tv_biz_time);
			listItemView.tv_amount = (TextView)convertView.findViewById(R.id.tv_amount);//应结
			listItemView.et_pay_discount_amount = (EditText)convertView.findViewById(R.id.et_pay_discount_amount);
			listItemView.et_pay_amount = (EditText)convertView.findViewById(R.id.et_pay_amount);
			listItemView.cb_selected = (CheckBox)convertView.findViewById(R.id.cb_selected);
			convertView.setTag(listItemView);
		}else{
			listItemView = (ListItemView)convertView.getTag();
		}
		
		if (dataList != null && dataList.size() > 0) {
			
			// Applied on every bind rather than only at inflate; nothing in this adapter
			// re-enables them.
			listItemView.cb_selected.setVisibility(View.GONE);
			listItemView.et_pay_amount.setEnabled(false);
			listItemView.et_pay_discount_amount.setEnabled(false);
			
			final JSONObject model = dataList.get(position);
			
			listItemView.tv_biz_no.setText("单据编号："+model.get("biz_no"));
			// A biz_type of "1" shows as an order, and any other value as a return document.
			listItemView.tv_biz_type.setText("单据类型："+(model.get("biz_type").toString().equals("1")?"订单":"退货单"));
			listItemView.tv_biz_time.setText(model.getString("biz_time"));
			listItemView.tv_amount.setText("应结："+model.getString("amount"));
			// The settled discount and paid figures fill the disabled fields for display only.
			listItemView.et_pay_discount_amount.setText(model.getString("pay_discount_amount"));
			listItemView.et_pay_amount.setText(model.getString("pay_amount"));
			
			// The colour is set in both branches so that a recycled row does not keep red from an
			// earlier return document.
			if(model.getString("biz_type").equals("2")){//退货单，变红色
				listItemView.tv_biz_type.setTextColor(context.getResources().getColor(R.color.red));
			}else{
				listItemView.tv_biz_type.setTextColor(listItemView.biz_type_colors);
			}
		}
		
		return convertView;
	}
	
	/**
	 * Holder for one row; cb_selected is looked up only so that it can be hidden.
	 */
	public final class ListItemView{
        public TextView tv_biz_no;
        public TextView tv_biz_type;
        public ColorStateList biz_type_colors;// 单据类型默认颜色
        public TextView tv_biz_time;// 单据日期
        public TextView tv_amount;// 应结
        public EditText et_pay_discount_amount;// 优惠金额
        public EditText et_pay_amount;//实结
        public CheckBox cb_selected;//是否选择
    }
}
