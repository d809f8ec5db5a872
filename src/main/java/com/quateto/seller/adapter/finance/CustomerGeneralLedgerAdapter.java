/*
 * Shows one row per buyer ledger record, each a fastjson JSONObject, with the buyer's name and
 * number, contact, phone, receivable, received and arrears amounts, and a lock status. The
 * constructor keeps the caller's list itself, so edits the caller makes to that list appear once
 * the list view redraws. getView inflates a row only when no recycled view is offered, caches its
 * TextViews in a ListItemView stored as the view's tag, and rewrites every field on each call.
 * Tapping the phone text opens a tel: link through LinkUtil, but only when the record has a phone
 * number.
 */
package com.quateto.seller.adapter.finance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.util.CommonParam;
import com.quateto.seller.util.LinkUtil;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户总分类账
 */
public class CustomerGeneralLedgerAdapter extends BaseAdapter {
	
	private LayoutInflater listContainer;
	private Context context;
	/**
	 * The empty list is replaced in the constructor by the caller's list, and every method reads
	 * that shared reference.
	 */
	private List<JSONObject> buyerInfoList = new ArrayList<JSONObject>();

	public CustomerGeneralLedgerAdapter(Context context, List<JSONObject> buyerFiles){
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
		// The row id is the record's "id" field; fastjson's getLongValue gives 0 when the key is
		// absent.
		return buyerInfoList.get(position).getLongValue("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// View-holder pattern: only a new row pays for inflate and findViewById, and a recycled
		// row gets its holder back from the tag.
		if(convertView == null){
			listItemView = new ListItemView();
			// With a null parent, the item root's layout params are not resolved against the list.
			convertView = listContainer.inflate(R.layout.layout_customer_general_ledger_item, null);
			listItemView.tv_fact_money = (TextView)convertView.findViewById(R.id.tv_fact_money);
			listItemView.tv_buyer_name = (TextView)convertView.findViewById(R.id.tv_buyer_name);
			listItemView.tv_contacts = (TextView)convertView.findViewById(R.id.tv_contacts);
			listItemView.tv_phone = (TextView)convertView.findViewById(R.id.tv_phone);
			listItemView.tv_status = (TextView)convertView.findViewById(R.id.tv_status);
			listItemView.tv_received = (TextView)convertView.findViewById(R.id.tv_received);
			listItemView.tv_receivable = (TextView)convertView.findViewById(R.id.tv_receivable);
			listItemView.tv_call_icon = (TextView)convertView.findViewById(R.id.tv_call_icon);
			
			convertView.setTag(listItemView);
		}else{
			listItemView = (ListItemView)convertView.getTag();
		}
		
		if (buyerInfoList != null && buyerInfoList.size() > 0) {
			final JSONObject buyerInfo = buyerInfoList.get(position);
			
			// The icon font is set on every bind so tv_call_icon draws its glyph from that
			// typeface.
			listItemView.tv_call_icon.setTypeface(CommonParam.getIconFont(context));
			// Name and number are joined directly, e.g. buyerName "Shop A" and buyerNo "1001" give
			// "Shop A(1001)"; a missing key prints as "null" through string concatenation.
			listItemView.tv_buyer_name.setText(buyerInfo.getString("buyerName") + "(" + buyerInfo.getString("buyerNo") + ")");
			// Contact, phone and the three money fields go through StringUtils.trimString, unlike
			// the name line above.
			listItemView.tv_contacts.setText("联系人：" + StringUtils.trimString(buyerInfo.getString("contacts")));
			listItemView.tv_phone.setText(StringUtils.trimString(buyerInfo.getString("contactsPhone")));
			listItemView.tv_receivable.setText("应收：" + StringUtils.trimString(buyerInfo.getString("receivableMoney")));
			listItemView.tv_received.setText("已收：" + StringUtils.trimString(buyerInfo.getString("receivedMoney")));
			listItemView.tv_fact_money.setText("欠款：" + StringUtils.trimString(buyerInfo.getString("realityArrears")));
			// Only a value equal to Integer 0 shows 未锁定; any other value, including the string
			// "0", shows 锁定.
			listItemView.tv_status.setText(buyerInfo.get("isLock").equals(0) ? "未锁定" : "锁定");
			
			// A new listener is attached on every bind and captures this row's record, so a
			// recycled view dials the number of the record it now shows.
			listItemView.tv_phone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With an empty or missing contactsPhone, a tap does nothing.
					if(!StringUtils.isEmpty(buyerInfo.getString("contactsPhone"))){
						LinkUtil.opLink(context, "tel:" + buyerInfo.getString("contactsPhone"));
					}
				}
			});
		}
		
		return convertView;
	}
	
	/**
	 * Holder cached in each row's tag so that rebinding skips the findViewById lookups.
	 */
	public final class ListItemView{
        public TextView tv_fact_money;
        public TextView tv_buyer_name;
        public TextView tv_contacts;
        public TextView tv_phone;
        public TextView tv_status;
        public TextView tv_received;// 已收
        public TextView tv_receivable;// 应收
        public TextView tv_call_icon;// 拨打电话Icon
    }
}
