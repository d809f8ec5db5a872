/*
 * Backs an editable list of promotion goods held as fastjson JSONObjects. Each row shows the goods
 * name, unit, market price and discount price, and when editing is on it offers a delete icon and
 * an edit icon. The adapter works on the caller's list itself: a delete removes the entry from
 * that list, and an accepted edit writes the new "bargainPrice" into the row's JSONObject, so the
 * caller sees both changes. Row views are recycled through a ListItemView holder kept as the view
 * tag, and the context must be a BaseActivity because its iconfont is read for the icons.
 */
package com.quateto.seller.adapter.shop;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.PromotionGoodsEditDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;

import java.util.ArrayList;
import java.util.List;

public class ShopPromotionAddAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer;
	/**
	 * The constructor replaces this empty list with the caller's list, so both refer to the same
	 * list object.
	 */
	private List<JSONObject> promotionList = new ArrayList<JSONObject>();
	/**
	 * getView reads this each time it binds a row, so a change shows only on rows bound after it,
	 * for example after notifyDataSetChanged.
	 */
	private boolean  canEdit;
	
	public ShopPromotionAddAdapter(Context context, List<JSONObject> promotionList) {
		this.context = context;
		this.promotionList = promotionList;
		listContainer = LayoutInflater.from(context);
	}
	
	public boolean isCanEdit() {
		return canEdit;
	}

	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
	}

	@Override
	public int getCount() {
		return promotionList.size();
	}

	@Override
	public Object getItem(int position) {
		return promotionList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// fastjson's getLongValue returns 0 when "id" is missing, so rows without an id all report
		// 0.
		return promotionList.get(position).getLongValue("id");
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_shop_promotion_add_item, null);
			listItemView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			listItemView.tv_goods_unit = (TextView) convertView.findViewById(R.id.tv_goods_unit);
			listItemView.tv_sell_price = (TextView) convertView.findViewById(R.id.tv_sell_price);
			listItemView.tv_bargain_price = (TextView) convertView.findViewById(R.id.tv_bargain_price);
			listItemView.icon_delete = (TextView) convertView.findViewById(R.id.icon_delete);
			listItemView.icon_edit = (TextView) convertView.findViewById(R.id.icon_edit);
			// Storing the holder as the tag lets the else branch reuse the looked-up TextViews
			// instead of calling findViewById again.
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		if(promotionList != null && promotionList.size() > 0) {
			final JSONObject promotion = promotionList.get(position);
			// The cast throws ClassCastException unless the adapter was built with a BaseActivity
			// context.
			listItemView.icon_delete.setTypeface(((BaseActivity)context).iconfont);
			listItemView.tv_goods_name.setText(promotion.getString("goodsName"));
			listItemView.tv_goods_unit.setText("商品单位：" + promotion.getString("goodsUnit"));
			listItemView.tv_sell_price.setText("市场价：" + promotion.getString("sellPrice"));
			listItemView.tv_bargain_price.setText("折扣价：" + promotion.getString("bargainPrice"));
			listItemView.icon_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final WarnTipDialog warnTipDialog = new WarnTipDialog(context, "确定删除该商品规格吗？");
					warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							warnTipDialog.dismiss();
							// position is the index captured when this row was bound. After the
							// removal, notifyDataSetChanged makes the list rebind its rows, so
							// each listener gets its row's new index.
							promotionList.remove(position);
							notifyDataSetChanged();
						}
					});
					warnTipDialog.show();
				}
			});
			listItemView.icon_edit.setTypeface(((BaseActivity)context).iconfont);
			// The two icons are shown or hidden together, so a read-only list offers neither
			// delete nor edit.
			if(canEdit) {
				listItemView.icon_edit.setVisibility(View.VISIBLE);
				listItemView.icon_delete.setVisibility(View.VISIBLE);
			} else {
				listItemView.icon_edit.setVisibility(View.GONE);
				listItemView.icon_delete.setVisibility(View.GONE);
			}
			final ListItemView view = listItemView;
			listItemView.icon_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					final PromotionGoodsEditDialog dialog = new PromotionGoodsEditDialog(context, promotion);
					dialog.setOnOkListener(new PromotionGoodsEditDialog.OnOkListener() {
						@Override
						public void onOk() {
							// Checks run in order: an empty result, then a price of zero or less,
							// then a price at or above "sellPrice". With sellPrice 10, an input of
							// 8.5 is accepted, while 10 and 0 are rejected. After a rejection the
							// dialog stays open, because dismiss is called only in the last
							// branch.
							JSONObject pricingResult = dialog.getResult();
							if(pricingResult.size() == 0) {
								ActivityUtil.showShortToast(context, "请输入正确的折扣价！");
							} else if(pricingResult.getDouble("bargain_price_new") <= 0) {
								ActivityUtil.showShortToast(context, "折扣价不能小于0！");
							} else if(pricingResult.getDouble("bargain_price_new") >= promotion.getDoubleValue("sellPrice")) {
								ActivityUtil.showShortToast(context, "折扣价不能大于等于市场价！");
							} else {
								String bargain_price = pricingResult.getString("bargain_price_new");
								// The string form goes back into the shared JSONObject, so the
								// caller's list now holds the new price and a later rebind shows
								// it.
								promotion.put("bargainPrice", bargain_price);
								view.tv_bargain_price.setText("折扣价：" + bargain_price);
								dialog.dismiss();
							}
						}
					});
					dialog.show();
				}
			});
		}
		return convertView;
	}

	/**
	 * Holds one row's TextViews so getView does not have to look them up again.
	 */
	public final class ListItemView {
		public TextView tv_goods_name;
		public TextView tv_goods_unit;
		public TextView tv_sell_price;
		public TextView tv_bargain_price;
		public TextView icon_delete;
		public TextView icon_edit;
	}
}
