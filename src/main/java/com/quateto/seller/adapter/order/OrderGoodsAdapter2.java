/*
 * RecyclerView form of the order goods list. onCreateViewHolder inflates the row into a
 * MyViewHolder whose fields ButterKnife fills, and onBindViewHolder writes one JSONObject's booked
 * and actual values into it. Photos load through a Volley ImageLoader on a queue shared by all
 * instances. Each request's ImageContainer is kept in the ImageView's tag so that rebinding a
 * recycled holder cancels the old download. The edit icon, shown only when canEdit is set, opens
 * an OrderGoodsEditDialog whose result updates both the holder's text and the item's JSONObject.
 */
package com.quateto.seller.adapter.order;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.BitmapCache;
import com.quateto.seller.util.ImageUtil;
import com.quateto.seller.view.dialog.OrderGoodsEditDialog;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderGoodsAdapter2 extends RecyclerView.Adapter<OrderGoodsAdapter2.MyViewHolder>  {

	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private LayoutInflater listContainer;
	private ImageLoader imageLoader;
	private static RequestQueue mQueue;
	
	private Context context;
	
	private boolean canEdit;

	public OrderGoodsAdapter2(Context context,List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		listContainer = LayoutInflater.from(context);
		if (mQueue == null) {
			mQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		imageLoader = new ImageLoader(mQueue,new BitmapCache());
	}
	
	/**
	 * Takes effect on the next bind; call notifyDataSetChanged to refresh holders already bound.
	 */
	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
	}
	
	@Override
	public int getItemCount() {
		// A null or empty list counts as zero items, so onBindViewHolder is never called for it.
		return (dataList != null && !dataList.isEmpty())?dataList.size():0;
	}
	
	@Override
	public void onBindViewHolder(MyViewHolder holder,  int position) {

		final JSONObject orderGoods = dataList.get(position);

		// The cast requires the context to be a BaseActivity.
		holder.icon_edit.setTypeface(((BaseActivity)context ).iconfont);
		
		if(canEdit){
			holder.icon_edit.setVisibility(View.VISIBLE);
		}else{
			holder.icon_edit.setVisibility(View.GONE);
		}
		
		// The code is always wrapped in parentheses after the name, even when goods_code is
		// absent.
		holder.tv_goods_name.setText(StringUtils.trimString(orderGoods.getString("goods_name"))+"("+StringUtils.trimString(orderGoods.getString("goods_code"))+")");
		holder.tv_booking_price.setText("预订单价：￥"+StringUtils.trimString(orderGoods.getString("booking_price")));;
		holder.tv_booking_amount.setText("预定金额：￥"+StringUtils.trimString(orderGoods.getString("booking_amount")));
		holder.tv_booking_quantity.setText(StringUtils.trimString("预定数量："+orderGoods.getString("booking_quantity"))+StringUtils.trimString(orderGoods.getString("goods_unit")));
		
		holder.tv_sale_price.setText("实际单价：￥"+StringUtils.trimString(orderGoods.getString("sale_price_new")));
		holder.tv_sale_amount.setText("实际金额：￥"+StringUtils.trimString(orderGoods.getString("sale_amount_new")));
		holder.tv_sale_quantity.setText("实际数量："+StringUtils.trimString(orderGoods.getString("sale_quantity_new"))+StringUtils.trimString(orderGoods.getString("goods_unit")));
		
		// A recycled holder may still carry the previous item's request; cancelling it stops that
		// bitmap from landing on this item.
		Object previousRequest = holder.img_photo.getTag();
		if(previousRequest instanceof ImageLoader.ImageContainer){
			((ImageLoader.ImageContainer)previousRequest).cancelRequest();
		}
		// Cleared so no container from an earlier item remains when this item has no picture.
		holder.img_photo.setTag(null);
		holder.img_photo.setImageResource(R.drawable.no_photo);
		if(StringUtils.isNotEmpty(orderGoods.getString("goods_pic"))){
			loadBitmap(orderGoods.getString("goods_pic"), holder.img_photo);
		}
		
		holder.icon_edit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog receives the live JSONObject held in dataList.
				final OrderGoodsEditDialog dialog = new OrderGoodsEditDialog(context, orderGoods);
				dialog.setOnOkListener(new OrderGoodsEditDialog.OnOkListener() {
					@Override
					public void onOk() {
						JSONObject pricingResult = dialog.getResult();
						// Only the number of entries is checked, not which keys they are; fewer
						// than three keeps the dialog open with a toast.
						if(pricingResult.size()<3){
							ActivityUtil.showShortToast(context, "请输入正确的单价或数量！");
						}else{						
							
							String sale_price = pricingResult.getString("sale_price_new");
							String sale_quantity = pricingResult.getString("sale_quantity_new");
							String sale_amount = pricingResult.getString("sale_amount_new");
							
							// holder is the one bound when this listener was attached; the
							// listener is replaced on each bind, so it matches the current item.
							holder.tv_sale_price.setText("实际单价：￥"+sale_price);
							holder.tv_sale_quantity.setText("实际数量："+sale_quantity+StringUtils.trimString(orderGoods.getString("goods_unit")));
							holder.tv_sale_amount.setText("实际金额：￥"+sale_amount);
							// Writing back into the item keeps later binds in step with the edited
							// text.
							orderGoods.put("sale_price_new", sale_price);
							orderGoods.put("sale_quantity_new", sale_quantity);
							orderGoods.put("sale_amount_new", sale_amount);
							
							dialog.dismiss();
						}
					}
				});
				dialog.show();
			}
		});
	}

	@Override
	public MyViewHolder onCreateViewHolder(ViewGroup parent,int viewType) {
		// Inflating with the parent but without attaching applies the parent's layout params;
		// RecyclerView attaches the view itself.
		View view = LayoutInflater.from(context).inflate(R.layout.layout_order_goods_item, parent, false);
		MyViewHolder myHolder = new MyViewHolder(view);
		return myHolder;
	}

	class MyViewHolder extends RecyclerView.ViewHolder {

		@Bind(R.id.icon_edit)
		TextView icon_edit;
		@Bind(R.id.tv_goods_name)
		TextView tv_goods_name;
		@Bind(R.id.tv_booking_price)
		TextView tv_booking_price;
		@Bind(R.id.tv_booking_quantity)
		TextView tv_booking_quantity;
		@Bind(R.id.tv_booking_amount)
		TextView tv_booking_amount;
		@Bind(R.id.tv_sale_price)
		TextView tv_sale_price;
		@Bind(R.id.tv_sale_quantity)
		TextView tv_sale_quantity;
		@Bind(R.id.tv_sale_amount)
		TextView tv_sale_amount;
		@Bind(R.id.img_photo)
		ImageView img_photo;

		public MyViewHolder(View itemView) {
			super(itemView);
			// Fills the @Bind fields through OrderGoodsAdapter2$MyViewHolder$$ViewBinder, which
			// assigns them directly.
			ButterKnife.bind(this,itemView);
		}
	}
	
	/**
	 * Unlike the ListView adapter, no URL check is made here; stale results are stopped by the
	 * cancel in onBindViewHolder instead.
	 */
	private void loadBitmap(String url,final ImageView imageView){
		ImageLoader.ImageContainer container = imageLoader.get(url, new ImageLoader.ImageListener() {
			
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				Bitmap bitmap = response.getBitmap();
				if (bitmap != null) {
					bitmap = ImageUtil.getCircleBitmap(bitmap);
					imageView.setImageBitmap(bitmap);
				}
			}
			
			@Override
			public void onErrorResponse(VolleyError error) {
				
			}
		});
		// If the image was cached, onResponse has already run inside get; the container is still
		// stored so a later rebind can cancel it.
		imageView.setTag(container);
	}

}
