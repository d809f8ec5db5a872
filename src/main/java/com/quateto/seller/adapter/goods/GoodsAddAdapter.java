/*
 * Binds the unit/spec rows of a goods add, edit or detail form, each row a fastjson record with
 * two image grids. Main pictures come from parallel per-row lists (bitmaps, names, main flags) and
 * attachments from two more (bitmaps, names), all indexed by row position. The caller owns these
 * lists. The adapter edits them in place when images or rows are deleted, a main picture is
 * chosen, or shelf status is toggled, then calls notifyDataSetChanged. Each list must therefore
 * stay aligned with dataList. In "detail" mode rows are read-only, and any image tap opens
 * ShowImageActivity. Otherwise the last cell of each grid is treated as the add entry, which
 * records the row in GoodsAddActivity or GoodsEditActivity before opening the camera, gallery or a
 * multi-photo picker.
 */
package com.quateto.seller.adapter.goods;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.goods.GoodsAddActivity;
import com.quateto.seller.activity.goods.GoodsEditActivity;
import com.quateto.seller.activity.util.ShowImageActivity;
import com.quateto.seller.adapter.common.ImageAdapter;
import com.quateto.seller.model.constants.GoodsShelfStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.view.HomeGridView;
import com.quateto.util.StringUtils;
import com.photoselector.ui.PhotoSelectorActivity;

import java.util.ArrayList;
import java.util.List;

public class GoodsAddAdapter extends BaseAdapter {
	private List<JSONObject> dataList = new ArrayList<JSONObject>();// 数据集合
	/**
	 * Entry i holds the main-picture bitmaps of dataList row i; imgNames is aligned with it
	 * element by element.
	 */
	private List<ArrayList<Bitmap>> imgBitmaps = new ArrayList<ArrayList<Bitmap>>();
	private List<ArrayList<String>> imgNames = new ArrayList<ArrayList<String>>();
	/**
	 * Entry i holds 0/1 main flags aligned with row i's main bitmaps. This list may be null or
	 * shorter than dataList, so every access checks it first.
	 */
	private List<ArrayList<Integer>> img_Main = new ArrayList<ArrayList<Integer>>();

	/**
	 * Attachment lists are read without null or bounds checks, so each must have an entry for
	 * every row.
	 */
	private List<ArrayList<Bitmap>> imgBitmaps_Attach = new ArrayList<ArrayList<Bitmap>>();
	private List<ArrayList<String>> imgNames_Attach = new ArrayList<ArrayList<String>>();
	
	private Context context;// 上下文
	private LayoutInflater listContainer; // 视图容器

	/**
	 * Only "detail" is compared. The constructor without a type leaves this null, which gives the
	 * editable behaviour.
	 */
	private String type;

	// ListItemView类
	public final class ListItemView {
		public TextView tv_goods_unit;
		public TextView tv_basic_status;
		public TextView tv_basic_prop;
		public TextView tv_quantity;
		public TextView tv_buy_price;
		public TextView tv_sell_price;
		public TextView tv_batch;
		public TextView tv_status;
		public TextView icon_delete;
		public TextView icon_shelf;
		public LinearLayout ll_img;
		public HomeGridView gv_img;
		public LinearLayout ll_img_attach;
		public HomeGridView gv_img_attach;
	}

	public GoodsAddAdapter(Context context, List<JSONObject> dataList,
			String type, List<ArrayList<Bitmap>> imgBitmaps,
			List<ArrayList<String>> imgNames, List<ArrayList<Integer>> img_Main,
			List<ArrayList<Bitmap>> imgBitmaps_Attach,
			List<ArrayList<String>> imgNames_Attach) {
		this.context = context;
		this.dataList = dataList;
		this.type = type;
		this.imgBitmaps = imgBitmaps;
		this.imgNames = imgNames;
		this.img_Main = img_Main;
		this.imgBitmaps_Attach = imgBitmaps_Attach;
		this.imgNames_Attach = imgNames_Attach;
		listContainer = LayoutInflater.from(context);
	}

	public GoodsAddAdapter(Context context, List<JSONObject> dataList,
			List<ArrayList<Bitmap>> imgBitmaps,
			List<ArrayList<String>> imgNames, List<ArrayList<Integer>> img_Main,
			List<ArrayList<Bitmap>> imgBitmaps_Attach,
			List<ArrayList<String>> imgNames_Attach) {
		this.context = context;
		this.dataList = dataList;
		this.imgBitmaps = imgBitmaps;
		this.imgNames = imgNames;
		this.img_Main = img_Main;
		this.imgBitmaps_Attach = imgBitmaps_Attach;
		this.imgNames_Attach = imgNames_Attach;
		listContainer = LayoutInflater.from(context);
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
		// The id is the position itself, so ids shift after a row is deleted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ListItemView listItemView = null;
		final JSONObject model;

		if (convertView == null) {
			listItemView = new ListItemView();

			convertView = listContainer.inflate(R.layout.layout_goods_add_item,
					null);
			listItemView.tv_goods_unit = (TextView) convertView
					.findViewById(R.id.tv_goods_unit);
			listItemView.tv_basic_status = (TextView) convertView
					.findViewById(R.id.tv_basic_status);
			listItemView.tv_basic_prop = (TextView) convertView
					.findViewById(R.id.tv_basic_prop);
			listItemView.tv_quantity = (TextView) convertView
					.findViewById(R.id.tv_quantity);
			listItemView.tv_buy_price = (TextView) convertView
					.findViewById(R.id.tv_buy_price);
			listItemView.tv_sell_price = (TextView) convertView
					.findViewById(R.id.tv_sell_price);
			listItemView.tv_batch = (TextView) convertView
					.findViewById(R.id.tv_batch);
			listItemView.tv_status = (TextView) convertView
					.findViewById(R.id.tv_status);
			listItemView.icon_delete = (TextView) convertView
					.findViewById(R.id.icon_delete);
			listItemView.icon_shelf = (TextView) convertView
					.findViewById(R.id.icon_shelf);
			listItemView.gv_img = (HomeGridView) convertView
					.findViewById(R.id.gv_img);
			listItemView.gv_img_attach = (HomeGridView) convertView
					.findViewById(R.id.gv_img_attach);
			listItemView.ll_img = (LinearLayout) convertView
					.findViewById(R.id.ll_img);
			listItemView.ll_img_attach = (LinearLayout) convertView
					.findViewById(R.id.ll_img_attach);
			convertView.setTag(listItemView);// 设置控件集到convertView
		} else {
			listItemView = (ListItemView) convertView.getTag();// 获取convertView中的控件集
		}

		// 给控件集中的控件设置值
		if (dataList != null && dataList.size() > 0) {
			model = dataList.get(position);

			// Icons are hidden here and never made visible again. This holds because type is fixed
			// for the adapter's lifetime, so recycled views never switch modes.
			if ("detail".equals(type)) {
				listItemView.icon_delete.setVisibility(View.GONE);
				listItemView.icon_shelf.setVisibility(View.GONE);
			}
			listItemView.icon_delete.setTypeface(((BaseActivity) context).iconfont);
			listItemView.icon_shelf.setTypeface(((BaseActivity) context).iconfont);
			
			listItemView.tv_goods_unit.setText("单位："
					+ StringUtils.trimString(model.getString("goodsUnit")));
			listItemView.tv_basic_status.setText("类型："
					+ formatBasicStatus(model.getString("basicStatus")));
			listItemView.tv_basic_prop.setText("换算关系："
					+ StringUtils.trimString(model.getString("basicProp")));
			listItemView.tv_quantity.setText("发布数量："
					+ StringUtils.trimString(model.getString("quantity")));
			listItemView.tv_buy_price.setText("采购价："
					+ StringUtils.trimString(model.getString("buyPrice")));
			listItemView.tv_sell_price.setText("市场价："
					+ StringUtils.trimString(model.getString("sellPrice")));
			listItemView.tv_batch.setText("批次："
					+ StringUtils.trimString(model.getString("batch")));
			listItemView.tv_status.setText("状态："
					+ GoodsShelfStatus.getNameByCode(model
							.getIntValue("specStatus")));
			// A row whose status matches 上架 gets the icon_font_downshelf glyph, and one matching
			// 下架 gets icon_font_upshelf, the glyph for the opposite state.
			if (GoodsShelfStatus.上架.getCode() == model.getIntValue("specStatus")) {
				listItemView.icon_shelf.setText(context.getResources().getString(R.string.icon_font_downshelf));
			} else if (GoodsShelfStatus.下架.getCode() == model.getIntValue("specStatus")) {
				listItemView.icon_shelf.setText(context.getResources().getString(R.string.icon_font_upshelf));
			}

			final List<Bitmap> bitmaps = imgBitmaps.get(position);
			final List<String> names = imgNames.get(position);
			List<Integer> mains = null;
			// When there is no flag list for this row, mains stays null and ImageAdapter receives
			// null.
			if(img_Main!=null && img_Main.size()>position){
				mains = img_Main.get(position);
			}
			
			// An empty bitmap list hides the whole main-image block for this row.
			if (bitmaps.size() > 0) {
				ImageAdapter imageAdapter = new ImageAdapter(context, bitmaps,
						names, mains);
				listItemView.gv_img.setAdapter(imageAdapter);
				listItemView.ll_img.setVisibility(View.VISIBLE);
			} else {
				listItemView.ll_img.setVisibility(View.GONE);
			}

			final List<Bitmap> bitmaps_Attach = imgBitmaps_Attach.get(position);
			final List<String> names_Attach = imgNames_Attach.get(position);
			if (bitmaps_Attach.size() > 0) {
				ImageAdapter imageAdapter_Attach = new ImageAdapter(context,
						bitmaps_Attach, names_Attach);
				listItemView.gv_img_attach.setAdapter(imageAdapter_Attach);
				listItemView.ll_img_attach.setVisibility(View.VISIBLE);
			} else {
				listItemView.ll_img_attach.setVisibility(View.GONE);
			}

			// Rebound on each getView, so the handler captures this row's position and lists.
			listItemView.gv_img.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						final int pos, long id) {
					if ("detail".equals(type)) {
						UserApplication.context().setImage(bitmaps.get(pos));
						ActivityUtil.start_Activity((BaseActivity)context, ShowImageActivity.class);
					} else {
						// The last cell is the add entry. The row position and image type 0 are
						// stored in the hosting activity first, so the photo returned by the
						// camera or gallery is attached to this row.
						if (pos == bitmaps.size() - 1) {
							if (context instanceof GoodsEditActivity) {
								((GoodsEditActivity) context).setCurrentPosAndType(
										position, 0);
							} else if (context instanceof GoodsAddActivity) {
								((GoodsAddActivity) context).setCurrentPosAndType(
										position, 0);
							}
							String[] picOptions = { "拍照", "从相册选择" };

							BottomPopup picPopup = new BottomPopup(context,
									null, picOptions);
							picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {

								@Override
								public void onItemClick(int pos) {
									if (pos == 0) {
										((BaseActivity) context).openCamera();
									} else if (pos == 1) {
										((BaseActivity) context).openGallery();
									}
								}

							});
							picPopup.showView();
						} else {
							String[] picOptions = { "删除", "查看原图", "设置主图" };

							BottomPopup picPopup = new BottomPopup(context,
									null, picOptions);
							picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {

								@Override
								public void onItemClick(int picPos) {
									// The bitmap, name and, when present, main flag at pos are
									// removed together to keep the lists aligned. For example, [a,
									// b, +] becomes [b, +] when pos 0 is deleted. The activity
									// then recalculates the list height because the grid may have
									// shrunk.
									if (picPos == 0) {
										imgBitmaps.get(position).remove(pos);
										imgNames.get(position).remove(pos);
										if (img_Main != null && img_Main.size() > position
												&& img_Main.get(position) != null) {
											img_Main.get(position).remove(pos);
										}
										
										notifyDataSetChanged();
										if (context instanceof GoodsEditActivity) {
											((GoodsEditActivity) context).setListViewHeight();
										} else if(context instanceof GoodsAddActivity){
											((GoodsAddActivity) context).setListViewHeight();
										}
									} else if (picPos == 1) {
										UserApplication.context().setImage(
												bitmaps.get(pos));
										ActivityUtil.start_Activity(
												(BaseActivity) context,
												ShowImageActivity.class);
									} else if (picPos == 2) {
										// For example, flags [1, 0, 0] with pos 1 become [0, 1,
										// 0], so at most one picture is main. Nothing changes when
										// the row has no flag list.
										if (img_Main != null && img_Main.size() > position
												&& img_Main.get(position) != null) {
											for(int k=0;k<img_Main.get(position).size();k++){
												img_Main.get(position).set(k, 0);
											}
											img_Main.get(position).set(pos, 1);
										}
										notifyDataSetChanged();
									}
								}

							});
							picPopup.showView();
						}
					}
				}

			});

			listItemView.gv_img_attach
					.setOnItemClickListener(new AdapterView.OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, final int pos, long id) {
							if ("detail".equals(type)) {
								UserApplication.context().setImage(
										bitmaps_Attach.get(pos));
								ActivityUtil.start_Activity((BaseActivity)context,
										ShowImageActivity.class);
							} else {
								// The last attachment cell records the row via setCurrentSpecPos,
								// then starts PhotoSelectorActivity for a result with request code
								// 83. The hosting activity receives that code when the selection
								// returns.
								if (pos == bitmaps_Attach.size() - 1) {
									if (context instanceof GoodsEditActivity) {
										((GoodsEditActivity) context)
												.setCurrentSpecPos(position);
									} else if (context instanceof GoodsAddActivity){
										((GoodsAddActivity) context)
												.setCurrentSpecPos(position);
									}
									// 多图选择的请求码
									ActivityUtil
											.start_ActivityForResult(
													(BaseActivity) context,
													PhotoSelectorActivity.class,
													83);
								} else {
									String[] picOptions = { "删除", "查看原图" };

									BottomPopup picPopup = new BottomPopup(
											context, null, picOptions);
									picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {

										@Override
										public void onItemClick(int picPos) {
											// Deleting an attachment removes the bitmap and name
											// at pos from this row's attachment lists only.
											if (picPos == 0) {
												imgBitmaps_Attach.get(position)
														.remove(pos);
												imgNames_Attach.get(position)
														.remove(pos);
												notifyDataSetChanged();
											} else if (picPos == 1) {
												UserApplication
														.context()
														.setImage(
																bitmaps_Attach
																		.get(pos));
												ActivityUtil
														.start_Activity(
																(BaseActivity) context,
																ShowImageActivity.class);
											}
										}

									});
									picPopup.showView();
								}
							}
						}

					});

			listItemView.icon_delete.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Three rules apply in order: the last remaining row cannot be deleted, a row
					// whose basicStatus is "1" (the base unit) cannot be deleted, and any other
					// row is removed only after confirmation.
					if (dataList.size() == 1) {
						ActivityUtil.showShortToast(context, "至少保留一条单位数据！");
					} else if ("1".equals(dataList.get(position).getString(
							"basicStatus"))) {
						ActivityUtil.showShortToast(context, "基本单位不能删除！");
					} else {
						final WarnTipDialog warnTipDialog = new WarnTipDialog(
								context, "确定删除该规格吗？");
						warnTipDialog
								.setBtnOkLinstener(new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										warnTipDialog.dismiss();
										// The row is removed at the same index from dataList and
										// every parallel image list (main flags only if that list
										// reaches this index). Later rows then shift down by one,
										// keeping the lists aligned.
										dataList.remove(position);
										imgBitmaps.remove(position);
										imgNames.remove(position);
										if (img_Main != null && img_Main.size() > position) {
											img_Main.remove(position);
										}
										imgBitmaps_Attach.remove(position);
										imgNames_Attach.remove(position);
										notifyDataSetChanged();
									}

								});
						warnTipDialog.show();
					}
				}

			});

			listItemView.icon_shelf.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The toggle is 1 - value, so 1 becomes 0 and 0 becomes 1; a missing key reads
					// as 0 and becomes 1. The new status is written straight into the caller's
					// record.
					int specStatus = model.getIntValue("specStatus");
					model.put("specStatus", 1 - specStatus);
					notifyDataSetChanged();
				}

			});

		}

		return convertView;
	}

	/**
	 * Maps "1" to the base-unit label and "0" to the auxiliary-unit label; null or any other value
	 * yields an empty string.
	 */
	private String formatBasicStatus(String basic_status) {
		if ("1".equals(basic_status)) {
			return "基本单位";
		} else if ("0".equals(basic_status)) {
			return "辅助单位";
		} else {
			return "";
		}
	}

}
