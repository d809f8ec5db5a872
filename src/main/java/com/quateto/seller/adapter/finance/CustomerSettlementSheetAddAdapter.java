/*
 * Backs the selectable document list on the screen that builds a settlement sheet: each row is an
 * order or return document with its amount due, discount and paid amount, plus a checkbox.
 * Selection lives in the record itself under "checked", together with "payDiscountAmount" and
 * "payAmount", so it survives view recycling and can be summed by the host. Tapping the row
 * toggles selection, and pressing the checkbox sets it. Either way the discount is reset to 0 and
 * payAmount becomes the full amount when selected or 0 when cleared. Then, if the host is
 * CustomerSettlementSheetAddActivity, calcTotalSettleAmount is called, followed by
 * notifyDataSetChanged so that every row is redrawn from the records.
 */
package com.quateto.seller.adapter.finance;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.finance.CustomerSettlementSheetAddActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户结算单
 */
@SuppressLint("ResourceAsColor")
public class CustomerSettlementSheetAddAdapter extends BaseAdapter {
	
	private LayoutInflater listContainer;
	private Context context;
	/**
	 * This is the caller's list; the click handlers change its records in place, which is how the
	 * host sees selections.
	 */
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	public CustomerSettlementSheetAddAdapter(Context context, List<JSONObject> dataList){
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
		// The row position serves as the id, because records here carry no id key that is read.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if(convertView == null){
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_customer_settlement_sheet_add_item, null);
			listItemView.tv_biz_no = (TextView)convertView.findViewById(R.id.tv_biz_no);
			listItemView.tv_biz_type = (TextView)convertView.findViewById(R.id.tv_biz_type);
			// Saves the freshly inflated text colours before any red is applied, so that recycled
			// rows can be restored to the default.
			listItemView.tv_biz_type_colors = listItemView.tv_biz_type.getTextColors();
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
			final JSONObject model = dataList.get(position);
			
			listItemView.tv_biz_no.setText("单据编号："+model.get("orderNo"));
			// A status of "1" means an order, and any other value a return document; toString lets
			// a numeric or a string 1 both match.
			listItemView.tv_biz_type.setText("单据类型："+(model.get("status").toString().equals("1")?"订单":"退货单"));
			listItemView.tv_biz_time.setText(model.getString("create_time"));
			listItemView.tv_amount.setText("应结："+model.getString("amount"));
			// These show payDiscountAmount and payAmount as last stored; in this adapter, only the
			// click handlers below write those keys.
			listItemView.et_pay_discount_amount.setText(model.getString("payDiscountAmount"));
			listItemView.et_pay_amount.setText(model.getString("payAmount"));
			
			// The colour is set in both branches because a recycled row may still be red from an
			// earlier return document.
			if(model.getString("status").equals("2")){//退货单，变红色
				listItemView.tv_biz_type.setTextColor(context.getResources().getColor(R.color.red));
			}else{
				listItemView.tv_biz_type.setTextColor(listItemView.tv_biz_type_colors);
			}
			
			// A record without "checked" counts as unselected; the box is set explicitly each time
			// because a recycled checkbox keeps its old state.
			if(model.containsKey("checked")){
				if(model.getBooleanValue("checked")){
					listItemView.cb_selected.setChecked(true);
				}else{
					listItemView.cb_selected.setChecked(false);
				}
			}else{
				listItemView.cb_selected.setChecked(false);
			}
			
			// A row tap cycles the state: absent or false becomes selected with discount 0 and
			// payAmount equal to amount, and true becomes cleared with both at 0. E.g. with amount
			// 300, the first tap stores payAmount 300 and the second stores 0.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(!model.containsKey("checked")){
						model.put("checked", true);
						model.put("payDiscountAmount", 0);
						model.put("payAmount", model.get("amount"));
					}else{
						if(model.getBooleanValue("checked")){
							model.put("checked", false);
							model.put("payDiscountAmount", 0);
							model.put("payAmount", 0);
						}else{
							model.put("checked", true);
							model.put("payDiscountAmount", 0);
							model.put("payAmount", model.get("amount"));
						}
					}
					
					//重新计算合计
					if(context instanceof CustomerSettlementSheetAddActivity){
						((CustomerSettlementSheetAddActivity)context).calcTotalSettleAmount();
					}
					// Redraws all rows so that the checkbox and amount fields reflect the updated
					// record.
					CustomerSettlementSheetAddAdapter.this.notifyDataSetChanged();
				}
			});
			
			// Replaced on every bind and tied to this row's model.
			listItemView.cb_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					// setChecked above runs while the previous bind's listener, tied to another
					// record, is still attached; isPressed is true only for a user touch, so
					// binding never rewrites either record's amounts.
					if(buttonView.isPressed()){//手动选择改变才生效
						if(isChecked){
							model.put("checked", true);
							model.put("payDiscountAmount", 0);
							model.put("payAmount", model.get("amount"));
						}else{
							model.put("checked", false);
							model.put("payDiscountAmount", 0);
							model.put("payAmount", 0);
						}
						
						//重新计算合计
						if(context instanceof CustomerSettlementSheetAddActivity){
							((CustomerSettlementSheetAddActivity)context).calcTotalSettleAmount();
						}
						CustomerSettlementSheetAddAdapter.this.notifyDataSetChanged();
					}
				}
			});
		}
		
		return convertView;
	}
	
	/**
	 * Holder for one document row; tv_biz_type_colors keeps the default colour state for
	 * resetting.
	 */
	public final class ListItemView{
        public TextView tv_biz_no;
        public TextView tv_biz_type;
        public ColorStateList tv_biz_type_colors;// 单据类型默认颜色
        public TextView tv_biz_time;// 单据日期
        public TextView tv_amount;// 应结
        public EditText et_pay_discount_amount;// 优惠金额
        public EditText et_pay_amount;//实结
        public CheckBox cb_selected;//是否选择
    }
}
