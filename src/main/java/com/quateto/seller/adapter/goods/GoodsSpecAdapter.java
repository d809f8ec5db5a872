/*
 * Lists goods with name, code, unit, category and a picture fetched over the network, and in
 * multi-select mode tracks a checked flag on each item. Pictures load through one Volley
 * ImageLoader kept in a static field, so all instances reuse its request queue and BitmapCache.
 * Each image view is tagged with the URL it should show. A loaded bitmap is applied only while
 * that tag still matches, which keeps recycled rows from showing another item's picture. Selection
 * lives in the item JSON objects, where the caller reads it back.
 */
package com.quateto.seller.adapter.goods;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.quateto.seller.R;
import com.quateto.seller.util.BitmapCache;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecAdapter extends BaseAdapter {

	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private Context context;
	private String type;
	private LayoutInflater listContainer;
	private ImageLoader imageLoader;
	/**
	 * Created lazily on first use and kept for the life of the process.
	 */
	private static ImageLoader sharedImageLoader;

	/**
	 * Builds the queue from the application context, so the static loader does not hold the
	 * Activity that first created an adapter.
	 */
	private static ImageLoader getSharedImageLoader(Context context) {
		if (sharedImageLoader == null) {
			sharedImageLoader = new ImageLoader(Volley.newRequestQueue(context.getApplicationContext()),new BitmapCache());
		}
		return sharedImageLoader;
	}

	public GoodsSpecAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		listContainer = LayoutInflater.from(context);
		// All adapters share one Volley request queue and image loader.
		imageLoader = getSharedImageLoader(context);
	}

	/**
	 * A type equal to multiSelect turns on the checkbox and selection handling; the other
	 * constructor leaves type null, which gives a plain list.
	 */
	public GoodsSpecAdapter(Context context, List<JSONObject> dataList,String type) {
		this.context = context;
		this.dataList = dataList;
		this.type = type;
		listContainer = LayoutInflater.from(context);
		imageLoader = getSharedImageLoader(context);
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		// Uses the item's id field as the row id; fastjson's getLongValue yields 0 when the key is
		// missing.
		return dataList.get(position).getLongValue("id");
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_goods_item, null);
			listItemView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			listItemView.tv_goods_unit = (TextView) convertView.findViewById(R.id.tv_goods_unit);
			listItemView.tv_goods_type = (TextView) convertView.findViewById(R.id.tv_goods_type);
			listItemView.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
			listItemView.cb_selected = (CheckBox) convertView.findViewById(R.id.cb_selected);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		if (dataList != null && dataList.size() > 0) {
			final JSONObject dataItem = dataList.get(position);
			String goodsName = dataItem.getString("goodsName");
			// Appends the code in brackets when present: name Apple with code A1 shows as
			// Apple(A1).
			if (StringUtils.isNotEmpty(dataItem.getString("goodsCode"))) {
				goodsName += "(" + dataItem.getString("goodsCode") + ")";
			}
			listItemView.tv_goods_name.setText(goodsName);
			listItemView.tv_goods_unit.setText("规格："+StringUtils.trimString(dataItem.getString("goodsUnit")));
			listItemView.tv_goods_type.setText("商品分类："+StringUtils.trimString(dataItem.getString("typeName")));
			// Reset to the placeholder and retagged before loading, so a recycled view drops the
			// previous picture at once and a late response for the old URL no longer matches the
			// tag.
			listItemView.img_photo.setImageResource(R.drawable.no_photo);
			listItemView.img_photo.setTag(dataItem.getString("goodsPic"));
			if (StringUtils.isNotEmpty(dataItem.getString("goodsPic"))) {
				loadBitmap(dataItem.getString("goodsPic"),listItemView.img_photo);
			}

			if ("multiSelect".equals(type)) {
				listItemView.cb_selected.setVisibility(View.VISIBLE);
				if (dataItem.containsKey("checked") && dataItem.getBooleanValue("checked")) {
					listItemView.cb_selected.setChecked(true);
				} else {
					listItemView.cb_selected.setChecked(false);
				}
				convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Missing or false becomes true, true becomes false; the refresh then
						// redraws the checkbox from the item.
						if (!dataItem.containsKey("checked")) {
							dataItem.put("checked", true);
						} else {
							if (dataItem.getBooleanValue("checked")) {
								dataItem.put("checked", false);
							} else {
								dataItem.put("checked", true);
							}
						}
						notifyDataSetChanged();
					}
				});
				
				// isPressed limits this to taps on the box itself, so setChecked calls made while
				// binding do not write back into the item.
				listItemView.cb_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
						if (buttonView.isPressed()) {
							if(isChecked){
								dataItem.put("checked", true);
							}else{
								dataItem.put("checked", false);
							}
						}
					}
				});
			}
		}
		return convertView;
	}
	
	/**
	 * Volley can call onResponse with a null bitmap while the request is pending, or synchronously
	 * with a cached one; only a non-null bitmap whose URL still matches the tag is applied, and on
	 * error the placeholder stays.
	 */
	private void loadBitmap(final String src, final ImageView imageView) {
		imageLoader.get(src, new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
				Bitmap model = response.getBitmap();
				if (model != null && src.equals(imageView.getTag())) {
					imageView.setImageBitmap(model);
				}
			}

		});
	}


	public final class ListItemView {
		public TextView tv_goods_name;
		public TextView tv_goods_unit;
		public TextView tv_goods_type;
		public ImageView img_photo;
		public CheckBox cb_selected;
	}
}
