/*
 * Fills a list view with one image per row. Each row uses the local bitmap when there is one, and
 * otherwise downloads the picture from the URL at the same position through a Volley image loader.
 * The bitmap, URL and optional main-mark lists are read by the same index, and getCount follows
 * the bitmap list. Downloaded bitmaps are written back into the bitmap list, so later redraws of
 * that row skip the network.
 */
package com.quateto.seller.adapter.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.quateto.seller.R;
import com.quateto.seller.util.BitmapCache;
import com.quateto.util.StringUtils;

import java.util.List;

/**
 * 图片适配器
 */
public class ImageAdapter extends BaseAdapter {

	private LayoutInflater inflater; // 相当于布局填充器
	private List<Bitmap> bitList; // 图像集合
	private List<String> urls; // URL地址集合
	private ImageLoader imageLoader; // 图像加载对象
	private List<Integer> mains; // 主图标记
	/**
	 * Static so every adapter reuses one queue; getRequestQueue creates it on first use.
	 */
	private static RequestQueue requestQueue; // 共享请求队列

	/**
	 * mains may be null or shorter than bitList; getView treats any missing entry as not main.
	 */
	public ImageAdapter(Context context, List<Bitmap> bitList, List<String> urls, List<Integer> mains) {
		inflater = LayoutInflater.from(context); // 创建视图容器并设置上下文
		this.imageLoader = new ImageLoader(getRequestQueue(context), new BitmapCache());
		this.bitList = bitList;
		this.urls = urls;
		this.mains = mains;
	}

	/**
	 * Leaves mains null, so no row gets the red border.
	 */
	public ImageAdapter(Context context, List<Bitmap> bitList, List<String> urls) {
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new ImageLoader(getRequestQueue(context), new BitmapCache());
		this.bitList = bitList;
		this.urls = urls;
	}

	@Override
	public int getCount() {
		return bitList.size();
	}

	@Override
	public Object getItem(int position) {
		return bitList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_image, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Tagging the view with its current row lets the download callback check whether a
		// recycled view now shows another row.
		holder.image.setTag(position);
		// 优先使用本地图片
		if (bitList.get(position) != null) {
			holder.image.setImageBitmap(bitList.get(position));
		} else {
			// 使用网络图片
			if (StringUtils.isNotEmpty(urls.get(position)) && urls.get(position).startsWith("http")) {
				loadBitmap(urls.get(position), holder.image, bitList, position);
			} else {
				holder.image.setImageResource(R.drawable.no_photo);
			}
		}
		// 如果有主图标记
		if (mains != null && mains.size() > position) {
			Integer isMain = mains.get(position);
			if (isMain != null && isMain == 1) {
				holder.image.setBackgroundResource(R.drawable.img_border_red);
			} else {
				holder.image.setBackgroundResource(0);
			}
		} else {
			holder.image.setBackgroundResource(0);
		}
		return convertView;
	}

	/**
	 * 加载网络图片
	 */
	private void loadBitmap(String url, final ImageView imageView, final List<Bitmap> bitmaps, final int pos) {
		imageLoader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
				Bitmap bitmap = arg0.getBitmap();
				if (bitmap != null) {
					// A view bound to row 2 and then reused for row 7 ignores row 2's late
					// response, but the bitmap is still stored at row 2.
					if (Integer.valueOf(pos).equals(imageView.getTag())) {
						imageView.setImageBitmap(bitmap);
					}
					bitmaps.set(pos, bitmap);
				}
			}
		});
	}

	/**
	 * Built on the application context so the shared queue holds no activity.
	 */
	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}

	private class ViewHolder {
		ImageView image; // 图片
	}
}
