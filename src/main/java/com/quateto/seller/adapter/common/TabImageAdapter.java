/*
 * Each cell shows a network picture loaded through a Volley ImageLoader backed by BitmapCache,
 * with no_photo shown while loading and on errors. One RequestQueue, created lazily on the
 * application context, is shared by all instances, while each adapter has its own ImageLoader and
 * cache. The ImageContainer of the pending load is kept as the ImageView's tag, so that rebinding
 * a recycled cell cancels the old request first.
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
import com.quateto.seller.model.common.TabImage;
import com.quateto.seller.util.BitmapCache;
import com.quateto.util.StringUtils;

import java.util.List;

/**
 * 图片条适配器：一格一张网络图片，地址不是 http 开头时显示默认图。
 */
public class TabImageAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<TabImage> dataList;
	private ImageLoader imageLoader; // 图像加载对象
	/**
	 * Static so every adapter shares one queue; it is built from the application context, so it
	 * holds no activity.
	 */
	private static RequestQueue requestQueue;

	public TabImageAdapter(Context context, List<TabImage> dataList) {
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = new ImageLoader(getRequestQueue(context), new BitmapCache());
		this.dataList = dataList;
	}

	/**
	 * Synchronized so two threads racing here still create only one queue.
	 */
	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.layout_tab_image_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.img_list);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Cancels the request still running for the row this cell showed before; without it, a
		// late response could paint the old picture over the new row.
		Object pending = holder.image.getTag();
		if (pending instanceof ImageLoader.ImageContainer) {
			((ImageLoader.ImageContainer) pending).cancelRequest();
		}
		holder.image.setTag(null);
		String path = dataList.get(position).getPictruePath();
		// Example: "img/a.jpg" or an empty path shows no_photo, while both http and https
		// addresses pass the prefix test.
		if (StringUtils.isNotEmpty(path) && path.startsWith("http")) {
			loadBitmap(path, holder.image);
		} else {
			holder.image.setImageResource(R.drawable.no_photo);
		}
		return convertView;
	}

	/**
	 * 加载网络图片
	 */
	private void loadBitmap(String url, final ImageView imageView) {
		// The placeholder is set first so a recycled cell does not keep the previous picture while
		// the download runs.
		imageView.setImageResource(R.drawable.no_photo);
		ImageLoader.ImageContainer container = imageLoader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
				imageView.setImageResource(R.drawable.no_photo);
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
				Bitmap bitmap = arg0.getBitmap();
				// Volley can answer at once with a null bitmap before the download finishes.
				if (bitmap != null) {
					imageView.setImageBitmap(bitmap);
				}
			}
		});
		imageView.setTag(container);
	}

	private class ViewHolder {
		ImageView image; // 图片
	}
}
