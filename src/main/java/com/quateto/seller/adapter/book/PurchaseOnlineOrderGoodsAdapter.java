/*
 * Shows the goods of an online purchase order, one row per fastjson object, with booked and actual
 * price, quantity and amount plus a photo. Row views are cached in a ListItemView holder on the
 * row's tag, while the photo ImageView's own tag holds the Volley ImageContainer of its current
 * download. getView resets the photo to a placeholder and cancels any earlier download before
 * loadBitmap starts a new one, so a recycled row does not show a photo from a previous position.
 * All instances share one static RequestQueue, and each adapter builds its own ImageLoader with a
 * new BitmapCache.
 */
package com.quateto.seller.adapter.book;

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
import com.quateto.seller.util.BitmapCache;
import com.quateto.seller.util.ImageUtil;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线采购订单商品列表
 * 
 */
public class PurchaseOnlineOrderGoodsAdapter extends BaseAdapter {
	private LayoutInflater listContainer;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();// 商品信息
	private Context context;

	/**
	 * Bound to this adapter's BitmapCache and used only by loadBitmap.
	 */
	private ImageLoader imageLoader;
	/**
	 * Static so it outlives any single adapter; created lazily by the first constructor call.
	 */
	private static RequestQueue requestQueue;
	
	public PurchaseOnlineOrderGoodsAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		listContainer = LayoutInflater.from(context);
		// All adapters share one Volley request queue. Decoded images go through BitmapCache,
		// so repeated URLs can be served without a new request.
		if (requestQueue == null) {
			// The application context keeps the static queue from holding on to the activity that
			// built the first adapter.
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		imageLoader = new ImageLoader(requestQueue, new BitmapCache());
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
		// Ids are positions, so they shift when items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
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
			JSONObject orderGoods = dataList.get(position);

			// The context must be a BaseActivity or this cast throws; the icon font is applied
			// even though the icon is hidden on the next line.
			listItemView.icon_edit.setTypeface(((BaseActivity) context).iconfont);
			listItemView.icon_edit.setVisibility(View.GONE);
			listItemView.tv_remark.setVisibility(View.GONE);

			listItemView.tv_goods_name.setText(orderGoods.getString("goodsName"));
			listItemView.tv_booking_price.setText("预订价:￥"+StringUtils.trimString(orderGoods.getString("bookingPrice")));
			listItemView.tv_booking_amount.setText("预定金额:￥"+StringUtils.trimString(orderGoods.getString("bookingAmount")));
			// Quantity and unit are joined with no space, so "5" and "kg" show as "5kg".
			listItemView.tv_booking_quantity.setText("预定数量:"+StringUtils.trimString(orderGoods.getString("bookingQuantity"))+StringUtils.trimString(orderGoods.getString("goodsUnit")));
			listItemView.tv_sale_price.setText(Html.fromHtml("实际价:" + "<font color=\"#ff0000\">￥"
		                                                  +StringUtils.trimString(orderGoods.getString("salePrice")) + "</font>"));
			
			listItemView.tv_sale_amount.setText(Html.fromHtml("实际金额:" + "<font color=\"#ff0000\">￥"
	                                                  +StringUtils.trimString(orderGoods.getString("saleAmount")) + "</font>"));
			// Unlike price and amount, the actual quantity is red together with its unit.
			listItemView.tv_sale_quantity.setText(Html.fromHtml("实际数量:" 
						+"<font color=\"#ff0000\">"+StringUtils.trimString(orderGoods.getString("saleQuantity"))+StringUtils.trimString(orderGoods.getString("goodsUnit")) + "</font>"));
			
			// A recycled ImageView may still have a download running for the row it showed before;
			// cancelling it stops that late response from replacing this row's photo.
			Object pendingPhoto = listItemView.img_photo.getTag();
			if (pendingPhoto instanceof ImageLoader.ImageContainer) {
				((ImageLoader.ImageContainer) pendingPhoto).cancelRequest();
			}
			// Clearing the tag and showing no_photo first means rows with no goodsPic, or whose
			// download fails, keep the placeholder.
			listItemView.img_photo.setTag(null);
			listItemView.img_photo.setImageResource(R.drawable.no_photo);
			if (StringUtils.isNotEmpty(orderGoods.getString("goodsPic"))) {
				loadBitmap(orderGoods.getString("goodsPic"), listItemView.img_photo);
			}
		}

		return convertView;
	}

	/**
	 * Holder for one row's views; img_photo's own tag is separate and holds the image request.
	 */
	public final class ListItemView { // 自定义控件集合
		public TextView icon_edit;
		public TextView tv_goods_name;
		public TextView tv_booking_price;
		public TextView tv_booking_amount;
		public TextView tv_booking_quantity;
		public TextView tv_sale_price;
		public TextView tv_sale_quantity;
		public TextView tv_sale_amount;
		public TextView tv_remark;
		public ImageView img_photo;

	}
	
	private void loadBitmap(String goodsPic, final ImageView imageView){
		// The returned ImageContainer is stored on the ImageView so the next bind of this view can
		// cancel it.
		imageView.setTag(imageLoader.get(goodsPic, new ImageLoader.ImageListener() {
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				// Volley calls onResponse right away, with a null bitmap when the URL is not
				// cached, and again when the download finishes; the null check skips that empty
				// first call.
				Bitmap bitmap = response.getBitmap();
				if (bitmap != null){
					// The bitmap goes through ImageUtil.getCircleBitmap before it is shown.
					imageView.setImageBitmap(ImageUtil.getCircleBitmap(bitmap));
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError arg0) {
				
			}
		}));
	}
}
