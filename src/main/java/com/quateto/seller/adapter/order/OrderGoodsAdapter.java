/*
 * Shows the goods of one order as list rows with booked and actual price, quantity and amount, and
 * lets the seller edit the actual values when canEdit is set. getView binds each JSONObject into a
 * reused ListItemView, loads its photo through a Volley queue shared by all instances, and wires
 * the edit icon to an OrderGoodsEditDialog. A valid OK writes the dialog's result into the row's
 * text views and back into the same JSONObject in dataList, then asks the hosting
 * OrderDetailActivity to recalculate. The context must be a BaseActivity for the icon font and an
 * OrderDetailActivity for the edit callback, or the casts throw ClassCastException.
 */
package com.quateto.seller.adapter.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.order.OrderDetailActivity;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.BitmapCache;
import com.quateto.seller.util.ImageUtil;
import com.quateto.seller.view.dialog.OrderGoodsEditDialog;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter {

	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private LayoutInflater listContainer;
	private ImageLoader imageLoader;
	private static RequestQueue mQueue;
	
	private Context context;
	
	/**
	 * Read on every getView, so after changing it call notifyDataSetChanged to update rows already
	 * on screen.
	 */
	private boolean canEdit;

	public OrderGoodsAdapter(Context context,List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		listContainer = LayoutInflater.from(context);
		if (mQueue == null) {
			// Uses the application context so the static queue does not hold on to an Activity.
			mQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		imageLoader = new ImageLoader(mQueue,new BitmapCache());
	}
	
	public boolean isCanEdit() {
		return canEdit;
	}

	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
	}

	@Override
	public int getCount() {
		// Needs a non-null dataList, or this throws NullPointerException.
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, not stable across data changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int selectID = position;
		ListItemView listItemView = null;
		// A new row is inflated only when none is recycled; the holder in the tag saves repeated
		// findViewById calls.
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_order_goods_item, null);
			listItemView.icon_edit = (TextView) convertView.findViewById(R.id.icon_edit);
			listItemView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			listItemView.tv_booking_price = (TextView) convertView.findViewById(R.id.tv_booking_price);
			listItemView.tv_booking_quantity = (TextView) convertView.findViewById(R.id.tv_booking_quantity);
			listItemView.tv_booking_amount = (TextView) convertView.findViewById(R.id.tv_booking_amount);
			listItemView.tv_sale_price = (TextView) convertView.findViewById(R.id.tv_sale_price);
			listItemView.tv_sale_quantity = (TextView) convertView.findViewById(R.id.tv_sale_quantity);
			listItemView.tv_sale_amount = (TextView) convertView.findViewById(R.id.tv_sale_amount);
			listItemView.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
			listItemView.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		if (dataList != null && dataList.size() > 0) {
			final JSONObject orderGoods = dataList.get(selectID);
			// The edit icon is a glyph drawn with the activity's iconfont typeface.
			listItemView.icon_edit.setTypeface(((BaseActivity)context ).iconfont);
			
			// Visibility is set on both branches because a recycled row keeps whatever state its
			// last item left.
			if(canEdit){
				listItemView.icon_edit.setVisibility(View.VISIBLE);
			}else{
				listItemView.icon_edit.setVisibility(View.GONE);
			}
			
			String goods_name = orderGoods.getString("goods_name");
			// The code is appended in parentheses only when present, for example name Apple with
			// code A01 gives "Apple(A01)", and with no code just "Apple".
			if(StringUtils.isNotEmpty(orderGoods.getString("goods_code"))){
				goods_name = goods_name + "("+orderGoods.getString("goods_code")+")";
			}
			listItemView.tv_goods_name.setText(goods_name);
			listItemView.tv_booking_price.setText("预订价:￥"+StringUtils.trimString(orderGoods.getString("booking_price")));;
			listItemView.tv_booking_amount.setText("预定金额:￥"+StringUtils.trimString(orderGoods.getString("booking_amount")));
			listItemView.tv_booking_quantity.setText("预定数量:"+StringUtils.trimString(orderGoods.getString("booking_quantity"))+StringUtils.trimString(orderGoods.getString("goods_unit")));
			
			// Html.fromHtml renders the actual values in red; the values are inserted into the
			// markup as they are.
			listItemView.tv_sale_price.setText(Html.fromHtml("实际价:<font color=\"#ff0000\">￥"+StringUtils.trimString(orderGoods.getString("sale_price_new"))+"</font>"));
			listItemView.tv_sale_amount.setText(Html.fromHtml("实际金额:<font color=\"#ff0000\">￥"+StringUtils.trimString(orderGoods.getString("sale_amount_new"))+"</font>"));
			listItemView.tv_sale_quantity.setText(Html.fromHtml("实际数量:<font color=\"#ff0000\">"+StringUtils.trimString(orderGoods.getString("sale_quantity_new"))+StringUtils.trimString(orderGoods.getString("goods_unit"))+"</font>"));
			listItemView.tv_remark.setText("备注:"+ StringUtils.trimString(orderGoods.getString("remark")));
			listItemView.img_photo.setImageResource(R.drawable.no_photo);
			// Clearing the tag makes any pending response for the previous item fail the URL
			// check; loadBitmap sets the new URL again.
			listItemView.img_photo.setTag(null);
			if(StringUtils.isNotEmpty(orderGoods.getString("goods_pic"))){
				loadBitmap(orderGoods.getString("goods_pic"), listItemView.img_photo);
			}
			
			// Captured as final for the listener below. The listener is set again on every bind,
			// so it always refers to this row's current item.
			final ListItemView view = listItemView;
			listItemView.icon_edit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog gets the live orderGoods object, not a copy made here.
					final OrderGoodsEditDialog dialog = new OrderGoodsEditDialog(context, orderGoods);
					dialog.setOnOkListener(new OrderGoodsEditDialog.OnOkListener() {
						@Override
						public void onOk() {
							JSONObject pricingResult = dialog.getResult();
							String sale_price = pricingResult.getString("sale_price_new");
							String sale_quantity = pricingResult.getString("sale_quantity_new");
							String sale_amount = pricingResult.getString("sale_amount_new");
							String batch = pricingResult.getString("batch_new");
							String production_date = pricingResult.getString("production_date_new");
							String expiration_date = pricingResult.getString("expiration_date_new");
							// Price and quantity are both required; amount, batch and the dates
							// may be empty.
							if(StringUtils.isEmpty(sale_price) || StringUtils.isEmpty(sale_quantity)){
								ActivityUtil.showShortToast(context, "请输入正确的单价或数量！");
							}else{
								boolean dateValid = true;
								//判断日期是否有效
								if(StringUtils.isNotEmpty(production_date) && StringUtils.isNotEmpty(expiration_date)){
									if(DateUtils.getIntevalDays(production_date, expiration_date)<0){
										ActivityUtil.showShortToast(context, "生产日期不能大于到期日期");
										dateValid = false;
									}
								}
								if(dateValid){
									view.tv_sale_price.setText(Html.fromHtml("实际价:<font color=\"#ff0000\">￥"+sale_price+"</font>"));
									view.tv_sale_quantity.setText(Html.fromHtml("实际数量:<font color=\"#ff0000\">"+sale_quantity+StringUtils.trimString(orderGoods.getString("goods_unit"))+"</font>"));
									view.tv_sale_amount.setText(Html.fromHtml("实际金额:<font color=\"#ff0000\">￥"+sale_amount+"</font>"));
									// Writing into the shared JSONObject means later getView calls
									// and calcSaleAmount see the edited values.
									orderGoods.put("sale_price_new", sale_price);
									orderGoods.put("sale_quantity_new", sale_quantity);
									orderGoods.put("sale_amount_new", sale_amount);
									orderGoods.put("batch_new", batch);
									orderGoods.put("production_date_new", production_date);
									orderGoods.put("expiration_date_new", expiration_date);
									
									((OrderDetailActivity)context).calcSaleAmount();
									
									// The dialog closes only after a valid save; on either error
									// it stays open so the user can correct the input.
									dialog.dismiss();
								}
							}
						}
					});
					dialog.show();
				}
			});
		}
		
		return convertView;
	}

	public final class ListItemView { // 自定义控件集合
		public TextView icon_edit;
		public TextView tv_goods_name;
		public TextView tv_booking_price;
		public TextView tv_booking_quantity;
		public TextView tv_booking_amount;
		public TextView tv_sale_price;
		public TextView tv_sale_quantity;
		public TextView tv_sale_amount;
		public TextView tv_remark;
		public ImageView img_photo;
	}
	
	private void loadBitmap(final String url,final ImageView imageView){
		// The tag is set before get because a cached image triggers onResponse synchronously
		// inside get, and that call must already pass the URL check.
		imageView.setTag(url);
		imageLoader.get(url, new ImageLoader.ImageListener() {
			
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				Bitmap bitmap = response.getBitmap();
				if (bitmap != null && url.equals(imageView.getTag())) {
					bitmap = ImageUtil.getCircleBitmap(bitmap);
					imageView.setImageBitmap(bitmap);
				}
			}
			
			// Failures are ignored and the no_photo placeholder stays.
			@Override
			public void onErrorResponse(VolleyError error) {
				
			}
		});
	}

}
