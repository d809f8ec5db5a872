/*
 * Shows each goods entry of a delivery order as one row of layout_order_goods_item, with the
 * booked price, quantity and amount, the actual price, quantity and amount in red, and a product
 * photo. getView reuses row views through a ListItemView holder kept in the view tag. On every
 * bind it cancels any image request still tied to the row, shows the no_photo placeholder, and
 * calls loadBitmap when goods_pic is set. loadBitmap stores the new request's container back on
 * the ImageView tag so that the next bind can cancel it.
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
import com.quateto.seller.util.BitmapCache;
import com.quateto.seller.util.ImageUtil;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class DeliveryOrderGoodsAdapter extends BaseAdapter {
	/**
	 * The constructor replaces this empty list with the caller's list without copying it, so later
	 * edits by the caller show up after notifyDataSetChanged.
	 */
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private LayoutInflater listContainer; // 视图容器
	private Context context; // 上下文
	private ImageLoader imageLoader;
	private static RequestQueue requestQueue;

	public DeliveryOrderGoodsAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		listContainer = LayoutInflater.from(context);
		// All adapter instances share one Volley request queue; each has its own BitmapCache.
		synchronized (DeliveryOrderGoodsAdapter.class) {
			if (requestQueue == null) {
				// Built from the application context rather than the Context passed in, because
				// the queue is static and is kept after this adapter is gone.
				requestQueue = Volley.newRequestQueue(context.getApplicationContext());
			}
		}
		imageLoader = new ImageLoader(requestQueue,
				new BitmapCache());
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
		// The id is only the row position, so it changes whenever entries are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		// A null convertView means a fresh row: inflate it, look up every child once, and store
		// the holder in the tag for reuse.
		if (convertView == null) {
			listItemView = new ListItemView();
			// 获取list_item布局文件的视图
			convertView = listContainer.inflate(
					R.layout.layout_order_goods_item, null);

			listItemView.icon_edit = (TextView) convertView.findViewById(R.id.icon_edit);
			listItemView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			listItemView.tv_booking_price = (TextView) convertView.findViewById(R.id.tv_booking_price);
			listItemView.tv_booking_quantity = (TextView) convertView.findViewById(R.id.tv_booking_quantity);
			listItemView.tv_booking_amount = (TextView) convertView.findViewById(R.id.tv_booking_amount);
			listItemView.tv_sale_price = (TextView) convertView.findViewById(R.id.tv_sale_price);
			listItemView.tv_sale_quantity = (TextView) convertView.findViewById(R.id.tv_sale_quantity);
			listItemView.tv_sale_amount = (TextView) convertView.findViewById(R.id.tv_sale_amount);
			listItemView.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
			listItemView.img_photo = (ImageView) convertView
					.findViewById(R.id.img_photo);
			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// getCount already returns 0 for an empty list, so with no entries getView is not reached.
		if (dataList != null && dataList.size() > 0) {
			final JSONObject orderGoods = dataList.get(position);
			// The context must be a BaseActivity, or this cast throws ClassCastException; iconfont
			// is that activity's typeface.
			listItemView.icon_edit.setTypeface(((BaseActivity) context).iconfont);
			listItemView.icon_edit.setVisibility(android.view.View.GONE);
			listItemView.tv_remark.setVisibility(android.view.View.GONE);

			listItemView.tv_goods_name.setText(orderGoods.getString("goods_name"));
			listItemView.tv_booking_price.setText("预订价:￥"+StringUtils.trimString(orderGoods.getString("booking_price")));
			listItemView.tv_booking_amount.setText("预定金额:￥"+StringUtils.trimString(orderGoods.getString("booking_amount")));
			// The unit follows the quantity with no separator.
			listItemView.tv_booking_quantity.setText(StringUtils.trimString("预定数量:"+orderGoods.getString("booking_quantity"))+StringUtils.trimString(orderGoods.getString("goods_unit")));
			
			// Html.fromHtml turns the font tag into red text, so the actual values stand out from
			// the booked ones.
			listItemView.tv_sale_price.setText(Html.fromHtml("实际价:<font color=\"#ff0000\">￥"+StringUtils.trimString(orderGoods.getString("sale_price"))+"</font>"));
			listItemView.tv_sale_amount.setText(Html.fromHtml("实际金额:<font color=\"#ff0000\">￥"+StringUtils.trimString(orderGoods.getString("sale_amount"))+"</font>"));
			listItemView.tv_sale_quantity.setText(Html.fromHtml("实际数量:<font color=\"#ff0000\">"+StringUtils.trimString(orderGoods.getString("sale_quantity"))+ StringUtils.trimString(orderGoods.getString("goods_unit"))+"</font>"));

			// A recycled row may still have a load running for its previous entry, and a late
			// response would paint that photo here. Cancelling it first prevents this.
			Object pending = listItemView.img_photo.getTag();
			if (pending instanceof ImageLoader.ImageContainer) {
				((ImageLoader.ImageContainer) pending).cancelRequest();
			}
			listItemView.img_photo.setTag(null);
			// The placeholder stays in place while the photo loads, when goods_pic is empty, and
			// when the load fails.
			listItemView.img_photo.setImageResource(R.drawable.no_photo);
			if(StringUtils.isNotEmpty(orderGoods.getString("goods_pic"))){
				loadBitmap(orderGoods.getString("goods_pic"),listItemView.img_photo);
			}
		}

		return convertView;
	}

	/**
	 * ImageLoader.get returns its container at once, and the container is kept in the tag for
	 * cancelling. The listener can be called immediately with a null bitmap when the image is not
	 * cached, so the null check leaves the placeholder until the real response arrives.
	 */
	private void loadBitmap(String path,final ImageView imageView) {
		imageView.setTag(imageLoader.get(path, new ImageLoader.ImageListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				Bitmap bitmap = response.getBitmap();
				if(bitmap!=null){
					// The view shows the result of ImageUtil.getCircleBitmap, not the fetched
					// bitmap itself.
					imageView.setImageBitmap(ImageUtil.getCircleBitmap(bitmap));
				}
			}
		}));
	}

	/**
	 * Holds the child views of one row so that a reused row needs no new findViewById calls.
	 */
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
}
