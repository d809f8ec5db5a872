/*
 * Binds a list of goods JSON objects to rows where the seller edits a sell price and, if enabled,
 * a buyer price. Each edit is written straight back into the caller's item maps, so the caller
 * reads results from the list it passed in. getView fills a row and formats the stored prices.
 * ListItemView attaches the filters and text watchers once, when the row is inflated. Recycled
 * rows keep their watchers, so the holder's position field routes each later edit to the right
 * item.
 */
package com.quateto.seller.adapter.goods;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.util.inputfilter.MoneyValueFilter;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GoodsBatchPricingAdapter extends BaseAdapter {
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private Context context;
	private LayoutInflater listContainer;
	/**
	 * Read in getView, so a change only reaches rows bound afterwards; the caller must refresh the
	 * list for visible rows to follow.
	 */
	private boolean hasBuyerPrice;

	public GoodsBatchPricingAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		listContainer = LayoutInflater.from(context);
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

	public boolean isHasBuyerPrice() {
		return hasBuyerPrice;
	}

	public void setHasBuyerPrice(boolean hasBuyerPrice) {
		this.hasBuyerPrice = hasBuyerPrice;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.layout_goods_batchpricing_item, null);
			listItemView = new ListItemView(convertView);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		if (dataList != null && dataList.size() > 0) {
			// Must be set before the setText calls below, because setText fires the watchers,
			// which write into dataList at this position; set later, a recycled view would write
			// its fresh values into the item it showed before.
			listItemView.position = position;
			JSONObject orderGoods = dataList.get(position);
			listItemView.tv_goods_name.setText(orderGoods.getString("goodsName"));
			listItemView.tv_goods_unit.setText("(规格:"+orderGoods.getString("goodsUnit")+")");
			// Only a non-empty value that isDecimal accepts is shown, rounded half up to two
			// places: 12.345 becomes 12.35 and 5 becomes 5.00; anything else clears the field.
			if(StringUtils.isNotEmpty(orderGoods.get("sellPrice")) && StringUtils.isDecimal(orderGoods.getString("sellPrice"))){
				listItemView.et_sell_price.setText(orderGoods.getBigDecimal("sellPrice").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			}else{
				listItemView.et_sell_price.setText("");
			}
			if(StringUtils.isNotEmpty(orderGoods.get("buyerPrice")) && StringUtils.isDecimal(orderGoods.getString("buyerPrice"))){
				listItemView.et_buyer_price.setText(orderGoods.getBigDecimal("buyerPrice").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
			}else{
				listItemView.et_buyer_price.setText("");
			}
			if(hasBuyerPrice){
				listItemView.ll_buyer_price.setVisibility(View.VISIBLE);
			}else{
				// INVISIBLE rather than GONE keeps the block's space, so rows keep the same layout
				// in both modes.
				listItemView.ll_buyer_price.setVisibility(View.INVISIBLE);
			}
		}
		return convertView;
	}

	/**
	 * Built once per inflated view and reused through the view tag; being an inner class lets its
	 * watchers reach the adapter's dataList.
	 */
	public final class ListItemView {
		public int position;
		public TextView tv_goods_name;
		public TextView tv_goods_unit;
		public EditText et_sell_price, et_buyer_price;
		public LinearLayout ll_buyer_price;

		public ListItemView(View itemView) {
			ll_buyer_price = (LinearLayout) itemView.findViewById(R.id.ll_buyer_price);
			tv_goods_name = (TextView) itemView.findViewById(R.id.tv_goods_name);
			tv_goods_unit = (TextView) itemView.findViewById(R.id.tv_goods_unit);
			et_sell_price = (EditText) itemView.findViewById(R.id.et_sell_price);
			et_buyer_price = (EditText) itemView.findViewById(R.id.et_buyer_price);
			
			// Attached here, once per view, so rebinding in getView never stacks extra filters or
			// watchers on a recycled row.
			et_sell_price.setFilters(new InputFilter[]{new MoneyValueFilter()});
			et_buyer_price.setFilters(new InputFilter[]{new MoneyValueFilter()});
			
			et_sell_price.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				// Runs after every change, including the setText calls in getView, and stores into
				// the item at the holder's current position: text that isDecimal rejects is saved
				// as the string 0, otherwise the decimalValue result.
				public void afterTextChanged(Editable s) {
					String et = s.toString().trim();
					if (!StringUtils.isDecimal(et)) {
						dataList.get(position).put("sellPrice", "0");
					} else {
						dataList.get(position).put("sellPrice", StringUtils.decimalValue(et));
					}
				}
			});
			et_buyer_price.addTextChangedListener(new TextWatcher() {
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}
	
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}
	
				// Same rule as the sell price watcher, applied to the buyerPrice key.
				public void afterTextChanged(Editable s) {
					String et = s.toString().trim();
					if (!StringUtils.isDecimal(et)) {
						dataList.get(position).put("buyerPrice", "0");
					} else {
						dataList.get(position).put("buyerPrice", StringUtils.decimalValue(et));
					}
				}
			});
		}
	}
}
