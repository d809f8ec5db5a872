/*
 * Binds online-purchase goods summary rows (name, unit, sale quantity and sale amount) and loads
 * each goods picture over the network into a round thumbnail. Rows reuse a holder stored in the
 * row's tag. The row's ImageView carries in its own tag the Volley ImageContainer of its pending
 * load, and getView cancels it before binding a new position so a late response cannot reach a
 * recycled row. Instances of this class share one static ImageLoader, created by the first
 * constructor call.
 */
package com.quateto.seller.adapter.statistics;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.quateto.seller.R;
import com.quateto.seller.util.BitmapCache;
import com.quateto.seller.util.ImageUtil;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络购进，订单商品汇总表
 */
public class PurchaseOnlineSummaryAdapter extends BaseAdapter {
	/**
	 * Replaced by the constructor's argument without copying; every adapter method reads the
	 * caller's list by position.
	 */
	private List<JSONObject> dataList = new ArrayList<>();
	private Context context;
	private LayoutInflater listContainer;
	/**
	 * Points at the class-wide sharedImageLoader and is used only by loadBitmap.
	 */
	private ImageLoader imageLoader;//图片加载类
	/**
	 * The static field belongs to this class only, so only instances of
	 * PurchaseOnlineSummaryAdapter share it; OrderGoodsSummaryAdapter holds its own loader.
	 */
	private static ImageLoader sharedImageLoader;

	public PurchaseOnlineSummaryAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		this.listContainer = LayoutInflater.from(context);
		// All adapters share one Volley request queue and BitmapCache instance, created once
		// with the first adapter.
		if (sharedImageLoader == null) {
			// Uses the application context, so the request queue that outlives each adapter keeps
			// no reference to a screen.
			sharedImageLoader = new ImageLoader(Volley.newRequestQueue(context.getApplicationContext()), new BitmapCache());
		}
		this.imageLoader = sharedImageLoader;
	}

	public int getCount() {
		return dataList.size();
	}

	/**
	 * 这里的getItem、getItemId 和 getView 三个函数是ListView 
	 * 适配器的框架，getView 设置各个组件的显示内容
	 */
	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		// IDs are list positions, not record identifiers.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			// 获取布局文件的视图
			convertView = listContainer.inflate(R.layout.layout_report_ordergoods_summary_item, null);
			// 分别获取视图组件 ,这步则获取了layout里的子组件
			listItemView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			listItemView.tv_goods_unit = (TextView) convertView.findViewById(R.id.tv_goods_unit);
			listItemView.tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
			listItemView.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
			listItemView.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);

			// 设置控件集到 convertView
			convertView.setTag(listItemView);
		} else {
			// The holder comes back from the recycled row's tag, so views are not looked up again.
			listItemView = (ListItemView) convertView.getTag();
		}

		// 设置布局下的内容，组装到界面
		if (dataList != null && dataList.size() > 0) {
			JSONObject orderGoods = dataList.get(position);
			listItemView.tv_goods_name.setText(orderGoods.getString("goodsName"));
			listItemView.tv_goods_unit.setText("规格：" + orderGoods.getString("goodsUnit"));
			listItemView.tv_quantity.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("saleQuantity")));
			listItemView.tv_amount.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("saleAmount")));
			//图片
			Object oldLoad = listItemView.img_photo.getTag();
			if (oldLoad instanceof ImageLoader.ImageContainer) {
				((ImageLoader.ImageContainer) oldLoad).cancelRequest();
			}
			// Clearing the tag means a row with no picture leaves no stale container for the next
			// bind to cancel.
			listItemView.img_photo.setTag(null);
			// The placeholder is reset on every bind, so a row with no picture, or with a failed
			// or pending load, never shows the previous position's image.
			listItemView.img_photo.setImageResource(R.drawable.no_photo);
			// An empty or missing goodsPic leaves the placeholder in place.
			if (StringUtils.isNotEmpty(orderGoods.getString("goodsPic"))) {
				loadBitmap(orderGoods.getString("goodsPic"), listItemView.img_photo);
			}
		}
		return convertView;
	}

	/**
	 * ListItemView类  
	 */
	public final class ListItemView {
		public TextView tv_goods_name;
		public TextView tv_goods_unit;
		public TextView tv_quantity;
		public TextView tv_amount;
		public ImageView img_photo;
	}
	

	/**
	 * 图片下载
	 */
	private void loadBitmap(String imageURL, final ImageView imageView) {
		// Errors are ignored, so a failed load leaves no_photo showing.
		ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				// Volley calls onResponse straight from get(), with a null bitmap on a cache miss
				// or the cached bitmap on a hit, and again later when a network load completes.
				// The null check skips the empty first call.
				Bitmap bmp = response.getBitmap();
				if (bmp != null) {
					// The bitmap is passed through ImageUtil.getCircleBitmap before it is shown.
					bmp = ImageUtil.getCircleBitmap(bmp);
					imageView.setImageBitmap(bmp);
				}
			}
		};
		// Storing the returned container as the view's tag is what lets the next getView call
		// cancel this request.
		imageView.setTag(imageLoader.get(imageURL, listener));
	}

}
