/*
 * Fills a list of ordered goods for an evaluation screen, one row per JSONObject in dataList,
 * showing name, unit, a score icon and a photo. getView reuses row views through a ListItemView
 * kept in each row's tag, then hands the picture URL to loadBitmap, which fetches it through a
 * Volley ImageLoader. The no_photo drawable stays until a bitmap arrives. The photo ImageView's
 * tag holds the row's current URL, so a late download is shown only if the row still wants that
 * picture.
 */
package com.quateto.seller.adapter.order;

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

public class OrderEvaluateGoodsAdapter extends BaseAdapter {

	/**
	 * The constructor replaces this list with the caller's list, so later changes to that list
	 * show after notifyDataSetChanged.
	 */
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private LayoutInflater listContainer;
	private ImageLoader imageLoader;
	
	private Context context;

	private static RequestQueue sQueue;

	public OrderEvaluateGoodsAdapter(Context context,List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		listContainer = LayoutInflater.from(context);
		// All adapter instances share one Volley request queue. Each builds its own image loader.
		if (sQueue == null) {
			// Built from the application context, so the shared queue does not keep the first
			// caller's Activity alive.
			sQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		imageLoader = new ImageLoader(sQueue,new BitmapCache());
	}

	@Override
	public int getCount() {
		// Needs a non-null dataList; a null list passed to the constructor throws
		// NullPointerException here.
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final int selectID = position;
		ListItemView listItemView = null;
		// A new row is inflated only when there is no view to recycle; a recycled row gets its
		// holder back from the tag instead of repeating findViewById.
		if (convertView == null) {
			listItemView = new ListItemView();
			convertView = listContainer.inflate(R.layout.layout_order_evaluate_goods_item, null);
			listItemView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
			listItemView.tv_goods_unit = (TextView) convertView.findViewById(R.id.tv_goods_unit);
			listItemView.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
			listItemView.img_evaluate_score = (ImageView) convertView.findViewById(R.id.img_evaluate_score);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		if (dataList != null && dataList.size() > 0) {
			final JSONObject orderGoods = dataList.get(selectID);
			listItemView.tv_goods_name.setText(StringUtils.trimString(orderGoods.getString("goods_name")));
			listItemView.tv_goods_unit.setText("商品单位："+StringUtils.trimString(orderGoods.getString("goods_unit")));
			// Only scores 1 and 2 set an icon. Any other value, including the 0 that getIntValue
			// returns for a missing key, clears the icon.
			switch(orderGoods.getIntValue("goods_score")){
			case 1:
				listItemView.img_evaluate_score.setImageResource(R.drawable.evaluate_good);
				break;
			case 2:
				listItemView.img_evaluate_score.setImageResource(R.drawable.evaluate_bad);
				break;
			default:
				listItemView.img_evaluate_score.setImageDrawable(null);
				break;
			}
			// The placeholder is set first because a recycled row still shows the previous item's
			// photo.
			listItemView.img_photo.setImageResource(R.drawable.no_photo);
			// The tag is set even when goods_pic is empty, so any pending response for an earlier
			// item of this view fails the URL check in loadBitmap.
			listItemView.img_photo.setTag(orderGoods.getString("goods_pic"));
			if(StringUtils.isNotEmpty(orderGoods.getString("goods_pic"))){
				loadBitmap(orderGoods.getString("goods_pic"), listItemView.img_photo);
			}
		}

		return convertView;
	}

	public final class ListItemView { // 自定义控件集合
		public TextView tv_goods_name;
		public TextView tv_goods_unit;
		public ImageView img_photo;
		public ImageView img_evaluate_score;
	}
	
	/**
	 * Callers must set the view's tag to url before calling, because the check below compares
	 * against it.
	 */
	private void loadBitmap(final String url,final ImageView imageView){
		imageLoader.get(url, new ImageLoader.ImageListener() {
			
			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				Bitmap bitmap = response.getBitmap();
				// Volley calls onResponse once at once with a null bitmap when the image is not
				// cached, then again when it loads; the tag check drops bitmaps meant for a row
				// that has since been rebound.
				if (bitmap != null && url.equals(imageView.getTag())) {
					bitmap = ImageUtil.getCircleBitmap(bitmap);
					imageView.setImageBitmap(bitmap);
				}
			}
			
			// Errors are ignored, so the placeholder stays.
			@Override
			public void onErrorResponse(VolleyError error) {
				
			}
		});
	}

}
