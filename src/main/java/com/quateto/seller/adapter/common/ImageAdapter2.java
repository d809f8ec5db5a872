/*
 * Shows a list of upload slots. Each slot displays a picture, taken from the local bitmap or
 * downloaded from an http URL, over an upload cover. The cover opens a bottom popup to take a
 * photo or pick one from the gallery, and the remove label clears the slot. The bitmap and URL
 * lists share positions and are changed in place, so the caller holding them sees every change.
 * Before the camera or gallery starts, the adapter tells the hosting activity which slot is being
 * filled, and for some activities which image flag, so its result handler knows where the image
 * belongs. With editing turned off, the cover and remove controls are hidden and tapping a picture
 * opens a full-size preview.
 */
package com.quateto.seller.adapter.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.shop.ShopAdd2Activity;
import com.quateto.seller.activity.shop.ShopEdit2Activity;
import com.quateto.seller.activity.shop.ShopEditCredentialsActivity;
import com.quateto.seller.activity.shop.ShopEditImgActivity;
import com.quateto.seller.activity.shop.ShopEditInsureActivity;
import com.quateto.seller.activity.util.ShowImageActivity;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.BitmapCache;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.StringUtils;

import java.io.File;
import java.util.List;

/**
 * 图片适配器2 - 可上传、删除的图片列表
 */
public class ImageAdapter2 extends BaseAdapter {

	/**
	 * Must be the hosting Activity; the click handlers cast it to Activity and to BaseActivity.
	 */
	private Context context;

	private LayoutInflater inflater; // 相当于布局填充器
	private List<Bitmap> bitList; // 图像集合
	private List<String> urls; // URL地址路径集合
	private ImageLoader imageLoader; // 图像加载对象

	/**
	 * Directory the camera writes into; it is created before each capture.
	 */
	private String picPath; // 本地图片路径
	private String imgPrefix; // 图片名前缀
	/**
	 * Handed to the hosting activity's setImgFlag together with the slot index when a pick starts.
	 */
	private int imgFlag; // 图片名标记

	private boolean canEdit = true; // 能否编辑
	private static RequestQueue requestQueue;

	public ImageAdapter2(Context context, String picPath, String imgPrefix, int imgFlag, List<Bitmap> bitList,
			List<String> urls) {
		this.context = context;
		this.picPath = picPath;
		this.imgPrefix = imgPrefix;
		this.imgFlag = imgFlag;
		this.inflater = LayoutInflater.from(context);
		// The static queue is created once, on the application context, and shared by all
		// instances.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(context.getApplicationContext());
		}
		this.imageLoader = new ImageLoader(requestQueue, new BitmapCache());
		this.bitList = bitList;
		this.urls = urls;
	}

	/**
	 * 设置是否可编辑
	 */
	public void setCanEdit(boolean canEdit) {
		this.canEdit = canEdit;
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
			convertView = inflater.inflate(R.layout.layout_image2, null);
			holder.pic_cover = (ImageView) convertView.findViewById(R.id.pic_cover);
			holder.pic = (ImageView) convertView.findViewById(R.id.pic);
			holder.pic_remove = (TextView) convertView.findViewById(R.id.pic_remove);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 优先使用本地图片
		if (bitList.get(position) != null) {
			holder.pic.setVisibility(View.VISIBLE);
			holder.pic.setImageBitmap(bitList.get(position));
		} else {
			// 使用网络图片
			if (StringUtils.isNotEmpty(urls.get(position)) && urls.get(position).startsWith("http")) {
				loadBitmap(urls.get(position), holder.pic, bitList, position);
			} else {
				// A slot with neither a bitmap nor an http URL hides the picture and leaves the
				// cover showing as the upload button.
				holder.pic.setImageDrawable(null);
				holder.pic.setVisibility(View.GONE);
			}
		}
		// 预览大图
		if (!canEdit) {
			holder.pic_cover.setVisibility(View.GONE);
			holder.pic_remove.setVisibility(View.GONE);
			holder.pic.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (bitList.get(position) != null) {
						UserApplication.context().setImage(bitList.get(position));
						ActivityUtil.start_Activity((BaseActivity) context, ShowImageActivity.class);
					}
				}
			});
		}
		// 上传图片
		holder.pic_cover.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				String[] options = new String[] { "拍照", "从相册选择" };
				BottomPopup popup = new BottomPopup(context, null, options);
				popup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
					public void onItemClick(int index) {
						// The slot index has to reach the hosting activity before the chooser
						// starts, because the result comes back to that activity with only its
						// request code. ShopEditCredentialsActivity and ShopEditInsureActivity get
						// no imgFlag, and any other context gets neither value.
						if (context instanceof ShopAdd2Activity) {
							((ShopAdd2Activity) context).setImageIndex(position);
							((ShopAdd2Activity) context).setImgFlag(imgFlag);
						} else if (context instanceof ShopEdit2Activity) {
							((ShopEdit2Activity) context).setImageIndex(position);
							((ShopEdit2Activity) context).setImgFlag(imgFlag);
						} else if (context instanceof ShopEditCredentialsActivity) {
							// 编辑证件照
							((ShopEditCredentialsActivity) context).setImageIndex(position);
						} else if (context instanceof ShopEditInsureActivity) {
							// 编辑保险单
							((ShopEditInsureActivity) context).setImageIndex(position);
						} else if (context instanceof ShopEditImgActivity) {
							((ShopEditImgActivity) context).setImageIndex(position);
							((ShopEditImgActivity) context).setImgFlag(imgFlag);
						}
						// Index 0 is the first option, the camera, and 1 is the gallery. Request
						// codes 81 and 82 let the activity tell the two results apart.
						if (index == 0) {
							// 拍照
							if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
								FileUtil.createFile(picPath);
								Intent iLocalCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
								// The name is the prefix plus 15 random characters. It replaces
								// whatever URL the slot held, because the camera writes straight
								// to this file through EXTRA_OUTPUT.
								String fileName = imgPrefix + StringUtils.genRandomStr(15);
								urls.set(position, fileName); // 记录本地图片名
								iLocalCamera.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picPath, fileName)));
								((Activity) context).startActivityForResult(iLocalCamera, 81);
							} else {
								ActivityUtil.showShortToast(context, "请检查SD卡!");
							}
						} else if (index == 1) {
							// 从相册选择
							Intent iLocalGalery = new Intent();
							iLocalGalery.setType("image/*");
							iLocalGalery.setAction(Intent.ACTION_GET_CONTENT);
							((Activity) context).startActivityForResult(iLocalGalery, 82);
						}
					}
				});
				popup.showView();
			}
		});
		final ViewHolder finalHolder = holder;
		// Nulling both lists marks the slot empty, so any redraw shows the cover again; the
		// visibility changes here show the result at once without a notifyDataSetChanged.
		holder.pic_remove.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bitList.set(position, null);
				finalHolder.pic.setVisibility(View.GONE);
				finalHolder.pic_cover.setVisibility(View.VISIBLE);
				bitList.set(position, null);
				urls.set(position, null);
			}
		});
		return convertView;
	}

	/**
	 * 加载网络图片
	 */
	private void loadBitmap(final String url, final ImageView imageView, final List<Bitmap> bitmaps, final int pos) {
		// The placeholder stays visible while the download runs.
		imageView.setImageResource(R.drawable.no_photo);
		imageLoader.get(url, new ImageLoader.ImageListener() {
			@Override
			public void onErrorResponse(VolleyError arg0) {
			}

			@Override
			public void onResponse(ImageLoader.ImageContainer arg0, boolean arg1) {
				Bitmap bitmap = arg0.getBitmap();
				// Comparing against the URL now in the slot drops a response that arrives after
				// the slot was cleared or refilled.
				if (bitmap != null && url.equals(urls.get(pos))) {
					imageView.setImageBitmap(bitmap);
					bitmaps.set(pos, bitmap);
					// pic may be hidden on a recycled view, so a successful load shows it again.
					imageView.setVisibility(View.VISIBLE);
				}
			}
		});
	}

	private class ViewHolder {
		ImageView pic_cover; // 上传按钮
		ImageView pic; // 图片
		TextView pic_remove; // 清除上传图片
	}
}
