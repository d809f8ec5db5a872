/*
 * Lists promotion goods from JSONObjects with snake_case keys. Each row shows the name with its
 * unit, the market and promotion prices, a begin~end time range and a circular product photo
 * loaded through Volley's ImageLoader. One static RequestQueue serves every instance, while each
 * adapter builds its own ImageLoader over a new BitmapCache. A recycled ImageView keeps the
 * ImageContainer of its last request as its tag. getView cancels that request and shows the
 * placeholder before starting a new load, so a reused row never shows the previous item's photo.
 */
package com.quateto.seller.adapter.shop;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.quateto.seller.util.BitmapCache;
import com.quateto.seller.util.ImageUtil;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopPromotionGoodsAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer;
	private ImageLoader imageLoader;
	/**
	 * Built from the application context, so the shared queue is not tied to the activity that
	 * created the first adapter.
	 */
	private static RequestQueue sQueue;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	public ShopPromotionGoodsAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		listContainer = LayoutInflater.from(context);
		
		// All adapter instances share one request queue; each has its own cache.
		if (sQueue == null) {
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		imageLoader = new ImageLoader(sQueue, new BitmapCache());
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
		return dataList.get(position).getLongValue("id");
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ListItemView listItemView;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_shop_promotion_goods_item, null);
			listItemView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			listItemView.tv_sell_price = (TextView) convertView.findViewById(R.id.tv_sell_price);
			listItemView.tv_bargin_price = (TextView) convertView.findViewById(R.id.tv_bargin_price);
			listItemView.tv_begin_end_time = (TextView) convertView.findViewById(R.id.tv_begin_end_time);
			listItemView.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		if (dataList != null && dataList.size() > 0) {
			JSONObject dataItem = dataList.get(position);
			// For example, name "Apple" and unit "kg" give "Apple(kg)". A missing unit is joined
			// as the text "null".
			listItemView.tv_goods_name.setText(dataItem.getString("goods_name") + "(" + dataItem.getString("goods_unit") + ")");
			listItemView.tv_sell_price.setText("市场价：" + StringUtils.trimString(dataItem.getString("sell_price")));
			listItemView.tv_bargin_price.setText("促销价：" + StringUtils.trimString(dataItem.getString("bargain_price")));
			listItemView.tv_begin_end_time.setText(dataItem.getString("begin_time") + "~" + dataItem.getString("end_time"));
			
			// The tag holds a container only after loadBitmap has run for this view. Otherwise it
			// is null and nothing is cancelled.
			Object pending = listItemView.img_photo.getTag();
			if (pending instanceof ImageLoader.ImageContainer) {
				((ImageLoader.ImageContainer) pending).cancelRequest();
			}
			// The placeholder is set first, so an item with no picture, or a load that fails,
			// still shows no_photo.
			listItemView.img_photo.setImageResource(R.drawable.no_photo);
			if(StringUtils.isNotEmpty(dataItem.getString("goods_pic"))) {
				this.loadBitmap(dataItem.getString("goods_pic"), listItemView.img_photo);
	        }
		}
		return convertView;
	}

	public final class ListItemView {
		public TextView tv_goods_name;
		public TextView tv_sell_price;
		public TextView tv_bargin_price;
		public TextView tv_begin_end_time;
		public ImageView img_photo;
	}
	
	private void loadBitmap(String url,final ImageView imageView) {
		// get returns the container at once, and it is stored as the tag so the next bind of this
		// view can cancel it.
		imageView.setTag(imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                // When the image is not yet cached, Volley calls onResponse at once with a null
                // bitmap. This check keeps the placeholder until the real bitmap arrives.
                if (bitmap != null) {
                	imageView.setImageBitmap(ImageUtil.getCircleBitmap(bitmap));
                }
            }

            // An error leaves the no_photo placeholder in place.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }));
	}
}
