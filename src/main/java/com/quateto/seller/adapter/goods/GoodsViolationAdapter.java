/*
 * Lists goods flagged for violations with name, reason, creation time and a round thumbnail loaded
 * over the network. Instances share one static Volley request queue built from the application
 * context, while each adapter makes its own ImageLoader and BitmapCache. The URL tag on each image
 * view decides whether a finished load still belongs to the row, so an image never lands on a
 * recycled view now showing another item.
 */
package com.quateto.seller.adapter.goods;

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

public class GoodsViolationAdapter extends BaseAdapter {

	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private Context context;
	private LayoutInflater listContainer;
	private ImageLoader imageLoader;
	/**
	 * Created by the first constructor call and reused by every later adapter.
	 */
	private static RequestQueue sRequestQueue;

	public GoodsViolationAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		listContainer = LayoutInflater.from(context);
		// All adapters share one Volley queue, with images cached through BitmapCache.
		if (sRequestQueue == null) {
			sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		imageLoader = new ImageLoader(sRequestQueue,new BitmapCache());
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		// Row id is the item's id field, 0 when absent because of getLongValue.
		return dataList.get(position).getLongValue("id");
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_goods_violation_item, null);
			listItemView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			listItemView.tv_reason = (TextView) convertView.findViewById(R.id.tv_reason);
			listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
			listItemView.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		if (dataList != null && dataList.size() > 0) {
			final JSONObject dataItem = dataList.get(position);
			listItemView.tv_goods_name.setText(StringUtils.trimString(dataItem.getString("goods_name")));
			listItemView.tv_reason.setText(StringUtils.trimString(dataItem.getString("reason")));
			listItemView.tv_create_time.setText(StringUtils.trimString(dataItem.getString("create_time")));
			listItemView.img_photo.setImageResource(R.drawable.no_photo);
			// Cleared so a recycled view with no picture matches no earlier URL, and an old
			// response cannot overwrite the placeholder.
			listItemView.img_photo.setTag(null);
			if (StringUtils.isNotEmpty(dataItem.getString("goods_pic"))) {
				loadBitmap(dataItem.getString("goods_pic"),listItemView.img_photo);
			}
		}
		return convertView;
	}
	
	private void loadBitmap(final String src, final ImageView imageView) {
		// Tagged before the request because Volley delivers a cached image synchronously inside
		// get, and that response must already find its URL on the view.
		imageView.setTag(src);
		imageLoader.get(src, new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
				Bitmap model = response.getBitmap();
				// A pending request reports a null bitmap first; skipping it, and any URL no
				// longer on the tag, leaves the placeholder in place.
				if (model != null && src.equals(imageView.getTag())) {
					//将Bitmap转化为圆形Bitmap
					model = ImageUtil.getCircleBitmap(model);
					imageView.setImageBitmap(model);
				}
			}

		});
	}


	public final class ListItemView {
		public TextView tv_goods_name,tv_reason,tv_create_time;
		public ImageView img_photo;
	}
}
