/*
 * Binds a list of goods records (fastjson objects) into recycled rows showing name with optional
 * code, unit, category, shelf status, a thumbnail and an optional reason icon. Thumbnails load
 * asynchronously through a Volley ImageLoader on one request queue shared by every instance. Each
 * ImageView is tagged with the URL it is waiting for, so a late response for a recycled row is
 * discarded. In "multiSelect" mode, selection is written back into each record under "checked", so
 * callers read the result from the same list they passed in. The context must be a BaseActivity,
 * because rows use its icon font and tip dialog.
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
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.util.BitmapCache;
import com.quateto.seller.util.Constants;
import com.quateto.seller.util.ImageUtil;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsAdapter extends BaseAdapter {
	private List<JSONObject> dataList = new ArrayList<JSONObject>();// 数据集合
	private Context context;// 上下文
	private LayoutInflater listContainer; // 视图容器

	private ImageLoader imageLoader;

	/**
	 * Shared by all adapter instances and created lazily by getRequestQueue on first construction.
	 */
	private static RequestQueue requestQueue;

	/**
	 * Only "multiSelect" is compared. Any other value, including the null left by the two-argument
	 * constructor, attaches no selection listeners and leaves the checkbox as the layout defines
	 * it.
	 */
	private String type;

	// ListItemView类
	public final class ListItemView {
		public TextView tv_goods_name;
		public TextView tv_goods_unit;
		public TextView tv_goods_type;
		public TextView tv_shelf_status;
		public ImageView img_photo;
		public CheckBox cb_selected;
		public TextView icon_tip;
	}

	public GoodsAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		listContainer = LayoutInflater.from(context);
		// Each adapter builds its own bitmap cache on a shared request queue.
		imageLoader = new ImageLoader(getRequestQueue(context),
				new BitmapCache());
	}

	/**
	 * Synchronized so two adapters built concurrently cannot create two queues. The application
	 * context keeps the long-lived queue from holding an activity.
	 */
	private static synchronized RequestQueue getRequestQueue(Context context) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		return requestQueue;
	}

	public GoodsAdapter(Context context, List<JSONObject> dataList, String type) {
		this.context = context;
		this.dataList = dataList;
		this.type = type;
		listContainer = LayoutInflater.from(context);
		imageLoader = new ImageLoader(getRequestQueue(context),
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
		// fastjson's getLongValue yields 0 when "id" is absent, so records without an id all
		// report 0.
		return dataList.get(position).getLongValue("id");
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		final JSONObject dataItem;

		// Holder pattern: the child views are looked up once per inflated row, cached in the tag,
		// and reused when the list recycles the row.
		if (convertView == null) {
			listItemView = new ListItemView();

			convertView = listContainer.inflate(R.layout.layout_goods_item,
					null);
			listItemView.tv_goods_name = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			listItemView.tv_goods_unit = (TextView) convertView
					.findViewById(R.id.tv_goods_unit);
			listItemView.tv_goods_type = (TextView) convertView
					.findViewById(R.id.tv_goods_type);
			listItemView.tv_shelf_status = (TextView) convertView
					.findViewById(R.id.tv_shelf_status);
			listItemView.icon_tip = (TextView) convertView
					.findViewById(R.id.icon_tip);
			listItemView.img_photo = (ImageView) convertView
					.findViewById(R.id.img_photo);
			listItemView.cb_selected = (CheckBox) convertView
					.findViewById(R.id.cb_selected);
			convertView.setTag(listItemView);// 设置控件集到convertView
		} else {
			listItemView = (ListItemView) convertView.getTag();// 获取convertView中的控件集
		}

		// 给控件集中的控件设置值
		if (dataList != null && dataList.size() > 0) {
			dataItem = dataList.get(position);

			String goodsName = dataItem.getString("goodsName");
			// For example, goodsName "Apple" with goodsCode "A01" displays "Apple(A01)"; an empty
			// or missing code shows the name alone.
			if (StringUtils.isNotEmpty(dataItem.getString("goodsCode"))) {
				goodsName += "("+ dataItem.getString("goodsCode") + ")";	
			}
			
			listItemView.tv_goods_name.setText(goodsName);
			listItemView.tv_goods_unit.setText("基本单位："
					+ StringUtils.trimString(dataItem.getString("goodsUnit")));
			listItemView.tv_goods_type.setText("商品分类："
					+ StringUtils.trimString(dataItem.getString("typeName")));
			listItemView.tv_shelf_status.setText(Constants
					.formatShelfStatus(dataItem.getInteger("shelfStatus")));

			// Resetting the placeholder and clearing the tag stop a recycled row from showing the
			// previous item's photo. Any pending response for the old URL then fails the tag check
			// in loadBitmap.
			listItemView.img_photo.setImageResource(R.drawable.no_photo);
			listItemView.img_photo.setTag(null);
			if (StringUtils.isNotEmpty(dataItem.getString("goodsPic"))) {
				loadBitmap(dataItem.getString("goodsPic"),
						listItemView.img_photo);
			} 
			
			if ("multiSelect".equals(type)) {
				listItemView.cb_selected.setVisibility(View.VISIBLE);
				if (dataItem.containsKey("checked")
						&& dataItem.getBooleanValue("checked")) {
					listItemView.cb_selected.setChecked(true);
				} else {
					listItemView.cb_selected.setChecked(false);
				}

				// Listeners are replaced on every bind so they close over the current dataItem. A
				// row tap cycles missing → true, true → false and false → true;
				// notifyDataSetChanged then rebinds so the checkbox reflects the record.
				convertView.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						if (!dataItem.containsKey("checked")) {
							dataItem.put("checked", true);
						} else if (dataItem.getBooleanValue("checked")) {
							dataItem.put("checked", false);
						} else {
							dataItem.put("checked", true);
						}

						notifyDataSetChanged();
					}

				});

				// The isPressed guard ignores the setChecked calls made during binding. Those
				// calls fire whichever listener is still attached, possibly one bound to a
				// previous record, and only real touches should write "checked".
				listItemView.cb_selected
						.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

							@Override
							public void onCheckedChanged(
									CompoundButton buttonView, boolean isChecked) {
								if (buttonView.isPressed()) {
									if (isChecked) {
										dataItem.put("checked", true);
									} else {
										dataItem.put("checked", false);
									}
								}
							}

						});

			}
			listItemView.icon_tip.setTypeface(((BaseActivity) context).iconfont);
			// The icon appears only when applyReason is non-empty, and tapping it shows the
			// trimmed reason in the activity's tip dialog.
			if (StringUtils.isNotEmpty(dataItem.getString("applyReason"))) {
				listItemView.icon_tip.setVisibility(View.VISIBLE);
			} else {
				listItemView.icon_tip.setVisibility(View.GONE);
			}
			listItemView.icon_tip.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					((BaseActivity) context).showTipDialog(StringUtils
							.trimString(dataItem.getString("applyReason")));
				}

			});
		}

		return convertView;
	}

	/**
	 * Volley calls onResponse at once with a null bitmap when the image is not cached, and again
	 * when it arrives; the null check skips the first call. The URL-tag comparison drops results
	 * for views that were rebound to another item meanwhile.
	 */
	private void loadBitmap(final String url, final ImageView imageView) {
		imageView.setTag(url);
		imageLoader.get(url, new ImageLoader.ImageListener() {

			@Override
			public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
				Bitmap bitmap = response.getBitmap();
				if (bitmap != null && url.equals(imageView.getTag())) {
					imageView.setImageBitmap(ImageUtil.getCircleBitmap(bitmap));
				}
			}

			// Failures are ignored, so the no_photo placeholder set during binding stays visible.
			@Override
			public void onErrorResponse(VolleyError error) {
			}
		});
	}
}
