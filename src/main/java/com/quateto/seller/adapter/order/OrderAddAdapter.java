/*
 * Binds the goods lines of an order being created to list rows and lets the user edit each line in
 * place. A line can be deleted, its quantity stepped up or down, or a new price, quantity or
 * remark entered through a dialog. Every edit writes into that line's JSONObject inside the list
 * handed to the constructor, so the caller sees it. Edits to price, quantity or the list itself
 * then ask the hosting OrderAddActivity for a new total. Pictures load through Volley, and the URL
 * kept as the ImageView's tag stops a late response from landing in a recycled row.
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
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.order.OrderAddActivity;
import com.quateto.seller.util.BitmapCache;
import com.quateto.seller.util.ImageUtil;
import com.quateto.seller.view.dialog.EditAmountDialog;
import com.quateto.seller.view.dialog.WarnTipInputDialog;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderAddAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater listContainer;
	/**
	 * Replaced by the constructor argument; the list is held by reference, not copied, so this
	 * adapter and its caller work on the same objects.
	 */
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private ImageLoader imageLoader;
	/**
	 * Static, so the first adapter creates it from the application context and later instances
	 * reuse it.
	 */
	private static RequestQueue requestQueue;

	public OrderAddAdapter(Context context, List<JSONObject> dataList) {
		this.context = context;
		this.dataList = dataList;
		this.listContainer = LayoutInflater.from(context);
		// All adapters share one Volley request queue, and loaded images are cached in
		// BitmapCache.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		this.imageLoader = new ImageLoader(requestQueue,
				new BitmapCache());
	}

	public int getCount() {
		return dataList.size();
	}

	public Object getItem(int position) {
		return dataList.get(position);
	}

	public long getItemId(int position) {
		// Ids are plain positions, so they shift when a line is deleted.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// Holder pattern: a row's views are looked up once on inflation, then the holder rides on
		// the view's tag and comes back when the list recycles that view.
		ListItemView listItemView = null;
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.layout_order_add_item,
					null);
			listItemView = new ListItemView(convertView);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		if (dataList != null && dataList.size() > 0) {
			// Listeners are attached once per inflated row and read this field at click time, so
			// it must be refreshed on every bind or a recycled row would edit the item it showed
			// before.
			listItemView.position = position;
			final JSONObject orderGoods = dataList.get(position);
			// 设置字体
			listItemView.icon_delete
					.setTypeface(((BaseActivity) context).iconfont);
			listItemView.tv_goods_name.setText(orderGoods
					.getString("goodsName"));
			listItemView.tv_goods_unit.setText("规格："
					+ StringUtils.trimString(orderGoods.getString("goodsUnit")));
			listItemView.tv_price.setText(StringUtils.trimString(orderGoods
					.getString("price")));
			listItemView.tv_quantity.setText(orderGoods.getString("quantity"));
			listItemView.tv_remark.setText(StringUtils.trimString(orderGoods
					.getString("remark")));
			// 设置默认图片
			listItemView.img_photo.setImageResource(R.drawable.no_photo);
			// Clearing the tag stops a pending load for the item this recycled view showed earlier
			// from replacing the placeholder, since loadBitmap only applies a bitmap whose URL
			// still equals the tag.
			listItemView.img_photo.setTag(null);
			if (StringUtils.isNotEmpty(orderGoods.getString("goodsPic"))) {
				// 加载网络图片
				loadBitmap(orderGoods.getString("goodsPic"),
						listItemView.img_photo);
			}
		}
		return convertView;
	}

	/**
	 * Inner, not static, so its listeners can reach dataList, notifyDataSetChanged and
	 * calcTotalAmount of the owning adapter.
	 */
	public final class ListItemView {
		public TextView icon_delete;
		public TextView tv_goods_name;
		public TextView tv_goods_unit;
		public ImageView img_photo;
		public TextView tv_price;
		public TextView tv_quantity;
		public ImageView iv_minus;
		public ImageView iv_add;
		public TextView tv_remark;
		public int position;

		public ListItemView(View convertView) {
			icon_delete = (TextView) convertView.findViewById(R.id.icon_delete);
			tv_goods_name = (TextView) convertView
					.findViewById(R.id.tv_goods_name);
			tv_goods_unit = (TextView) convertView
					.findViewById(R.id.tv_goods_unit);
			tv_price = (TextView) convertView.findViewById(R.id.tv_price);
			tv_quantity = (TextView) convertView.findViewById(R.id.tv_quantity);
			tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
			img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
			iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
			iv_minus = (ImageView) convertView.findViewById(R.id.iv_minus);

			// 删除
			icon_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Removal shifts later items down one index, so notifyDataSetChanged rebinds
					// every visible row with its new position before the total is recomputed.
					dataList.remove(position);
					notifyDataSetChanged();

					// 计算合计金额
					calcTotalAmount();
				}
			});

			// 数量+1
			iv_add.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JSONObject orderGoods = dataList.get(position);
					// fastjson converts whatever is stored under quantity to a BigDecimal; the
					// item must hold a quantity, since add is called on the result.
					BigDecimal quantity = orderGoods.getBigDecimal("quantity");
					quantity = quantity.add(BigDecimal.ONE);
					orderGoods.put("quantity", quantity);
					tv_quantity.setText(quantity.toString());

					// 计算合计金额
					calcTotalAmount();
				}
			});

			// 数量-1
			iv_minus.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					JSONObject orderGoods = dataList.get(position);
					BigDecimal quantity = orderGoods.getBigDecimal("quantity");
					// Steps down only while the quantity is above one: 3 becomes 2, while 1 is
					// left as is and no new total is asked for.
					if (quantity.compareTo(BigDecimal.ONE) > 0) {
						quantity = quantity.subtract(BigDecimal.ONE);
						orderGoods.put("quantity", quantity);
						tv_quantity.setText(quantity.toString());

						// 计算合计金额
						calcTotalAmount();
					}
				}
			});

			// 修改价格
			tv_price.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Focus is cleared in the hosting activity before the dialog opens; under any
					// other context this step is skipped.
					if (context instanceof OrderAddActivity) {
						((OrderAddActivity) context).clearFocus();
					}
					final JSONObject orderGoods = dataList.get(position);
					final EditAmountDialog dialog = new EditAmountDialog(
							context, "修改价格：",
							orderGoods.getString("price"));
					// 确定
					dialog.setOnOkListener(new EditAmountDialog.OnOkListener() {
						@Override
						public void onOk() {
							String value = dialog.getResult();
							// Empty or non-decimal input only shows a toast and leaves the dialog
							// open for another try; nothing is written.
							if (StringUtils.isEmpty(value)
									|| !StringUtils.isDecimal(value)) {
								UserApplication.showToast("请输入价格！");
							} else {
								// The stored price comes from StringUtils.decimalValue, while the
								// label shows the text exactly as typed.
								orderGoods.put("price",
										StringUtils.decimalValue(value));
								tv_price.setText(value);

								// 计算合计金额
								calcTotalAmount();

								dialog.dismiss();
							}
						}
					});
					dialog.show();
				}
			});

			// 单品备注
			tv_remark.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (context instanceof OrderAddActivity) {
						((OrderAddActivity) context).clearFocus();
					}
					final JSONObject orderGoods = dataList.get(position);
					final WarnTipInputDialog warnTipInputDialog = new WarnTipInputDialog(
							context, "请输入单品备注", orderGoods.getString("remark"));
					// 确定
					warnTipInputDialog
							.setOnOkListener(new WarnTipInputDialog.OnOkListener() {
								@Override
								public void onOk() {
									String remark = warnTipInputDialog
											.getInputContent();
									// Any text, empty included, is stored as entered, and unlike
									// the other edits this one does not ask for a new total.
									orderGoods.put("remark", remark);
									tv_remark.setText(remark);

									warnTipInputDialog.dismiss();
								}
							});
					warnTipInputDialog.show();
				}
			});

			// 修改数量
			tv_quantity.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (context instanceof OrderAddActivity) {
						((OrderAddActivity) context).clearFocus();
					}
					final JSONObject orderGoods = dataList.get(position);
					final EditAmountDialog dialog = new EditAmountDialog(
							context, "修改数量：", orderGoods.getString("quantity"));
					// 确定
					dialog.setOnOkListener(new EditAmountDialog.OnOkListener() {
						@Override
						public void onOk() {
							String value = dialog.getResult();
							if (StringUtils.isEmpty(value)
									|| !StringUtils.isDecimal(value)) {
								UserApplication.showToast("请输入数量！");
							} else {
								// Same check as for price, so a decimal quantity such as 2.5 is
								// accepted here, while the plus and minus buttons move in steps of
								// one.
								orderGoods.put("quantity",
										StringUtils.decimalValue(value));
								tv_quantity.setText(value);

								// 计算合计金额
								calcTotalAmount();

								dialog.dismiss();
							}
						}
					});
					dialog.show();
				}
			});
		}
	}

	/**
	 * Under any context other than OrderAddActivity this does nothing.
	 */
	private void calcTotalAmount() {
		if (context instanceof OrderAddActivity) {
			((OrderAddActivity) context).calcTotalAmount();
		}
	}

	/**
	 * 加载网络图片
	 */
	private void loadBitmap(final String url, final ImageView imageView) {
		ImageLoader.ImageListener listener = new ImageLoader.ImageListener() {

			@Override
			public void onErrorResponse(VolleyError error) {
				// 加载失败时保留默认图片
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer response,
					boolean isImmediate) {
				// Volley's ImageLoader may call here at once, inside get, with a null bitmap while
				// the request is still pending, so null is ignored and the default picture stays.
				Bitmap bitmap = response.getBitmap();
				// Drops a response for a URL the ImageView no longer shows, e.g. a row rebound
				// from item A to item B before A's picture arrived.
				if (bitmap != null && url.equals(imageView.getTag())) {
					imageView.setImageBitmap(ImageUtil.getCircleBitmap(bitmap));
				}
			}
		};
		// 加载网络图片
		imageView.setTag(url);
		// The tag is set just before this call because a cached bitmap is delivered synchronously
		// inside get, and the listener compares against the tag.
		imageLoader.get(url, listener);
	}

}
