/*
 * Shows a shop's credential type, review status and up to two credential photos, lets the user
 * pick a type and replace photos, and submits the change. onCreate binds the views, builds the two
 * photo slots, creates the Handler and then starts two requests whose replies come back on that
 * Handler keyed by msg.what. The type-list reply fills a bottom popup, and reply 1 fills the
 * fields and locks editing when the credentials are approved and not expired. Photo results arrive
 * in onActivityResult, fill the slot chosen through setImageIndex and are uploaded at once. Saving
 * sends the type and a comma-joined picture list, and reply 3 closes the screen with RESULT_OK.
 */
package com.quateto.seller.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.adapter.common.ImageAdapter2;
import com.quateto.seller.api.base.CommApi;
import com.quateto.seller.api.shop.ShopApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopEditCredentialsActivity extends BaseActivity {
	@Bind(R.id.tv_credentials_type)
	TextView tv_credentials_type;// 证件类型

	@Bind(R.id.txt_right)
	TextView txt_right;

	@Bind(R.id.tv_credentials_status)
	TextView tv_credentials_status;// 证件状态

	@Bind(R.id.gv_credentials_picture)
	GridView gv_credentials_picture;// 证件图片

	@Bind(R.id.img_back)
	ImageView img_back;// 返回
	@Bind(R.id.txt_title)
	TextView txt_title;

	/**
	 * Directory on external storage where photos are saved and read back by their key; it is also
	 * handed to the adapter.
	 */
	private String picPath;
	private Handler handler;
	private JSONObject shopInfo;// 当前店铺信息

	private ShopApi shopApi;
	private CommApi commApi;

	/**
	 * Each slot holds a server URL for a loaded picture, a local key for a newly picked one, or
	 * null for an empty slot.
	 */
	private List<String> imgNames_Credentials = new ArrayList<String>();// 证件照片--图片路径
	private List<Bitmap> bitmaps_Credentials = new ArrayList<Bitmap>();// 证件照片--图片对象
	private ImageAdapter2 imageAdapter_Credentials;// 证件照片--图片适配器
	/**
	 * Maps a loaded picture's URL to its server name, so doSave can send the name for slots the
	 * user did not replace.
	 */
	private Map<String, String> imgNamesSrc = new HashMap<String, String>();// 原始照片--图片名称

	/**
	 * -1 means no type is chosen, and doSave refuses to save; the popup choice or reply 1
	 * overwrites it.
	 */
	private int credentials_type = -1;// 证件类型

	private Integer credentialsStatus;// 证件状态

	private BottomPopup credentialsTypePopup;
	
	private List<JSONObject> credentialsTypeList = new ArrayList<JSONObject>();

	/**
	 * Slot index for the next picture result; it must be set through setImageIndex before
	 * onActivityResult reads it.
	 */
	private int imageIndex = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_shop_edit_credentials);
		ButterKnife.bind(this);

		initData();

		// The Handler must exist before loadData passes it to the two requests.
		initHandle();

		loadData();
	}

	private void initData() {

		shopApi = new ShopApi(ShopEditCredentialsActivity.this);
		commApi = new CommApi(ShopEditCredentialsActivity.this);

		picPath = Environment.getExternalStorageDirectory() + "/cxs_seller/shop/";

		progress = new ProgressDialog(this);

		txt_title.setText("店铺证件信息");
		img_back.setVisibility(View.VISIBLE);
		txt_right.setText("保存");

		// Two null entries create the two photo slots; this class only replaces entries with set,
		// so indexes 0 and 1 stay valid.
		bitmaps_Credentials.add(null);
		bitmaps_Credentials.add(null);

		imgNames_Credentials.add(null);
		imgNames_Credentials.add(null);

		imageAdapter_Credentials = new ImageAdapter2(this, picPath, "shopCredentials_", 0, bitmaps_Credentials, imgNames_Credentials);

		gv_credentials_picture.setAdapter(imageAdapter_Credentials);
	}

	private void loadData() {
		// The view id doubles as the message code for the type-list reply.
		commApi.list_credentials_type(handler, R.id.tv_credentials_type);
		
		shopApi.loadInfo(handler, 1);
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				// Any reply dismisses the dialog that doSave shows.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				switch (msg.what) {
					case R.id.tv_credentials_type:
						if (msg.obj != null) {
							// Entries are appended, so a second reply would list each type twice.
							credentialsTypeList.addAll((List<JSONObject>)msg.obj);
							
							final String[] options = new String[credentialsTypeList.size()];
							for(int i=0;i<credentialsTypeList.size();i++){
								options[i] = credentialsTypeList.get(i).getString("dict_name");
							}
							credentialsTypePopup = new BottomPopup(ShopEditCredentialsActivity.this, null, options);
							credentialsTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
								
								@Override
								public void onItemClick(int index) {
									tv_credentials_type.setText(options[index]);
									// The options were built in list order, so the popup index
									// also picks the matching dictionary entry's id.
									credentials_type = credentialsTypeList.get(index).getIntValue("id");
								}
							});
						} else {
							// Returning here skips super.handleMessage and leaves the popup null,
							// so tapping the type label then does nothing.
							return;
						}
						break;
					case 1:
						shopInfo = (JSONObject) msg.obj;

						credentials_type = shopInfo.getIntValue("credentialsType");

						credentialsStatus = shopInfo.getInteger("credentialsStatus");
						// A missing status turns into the string "null", which formatInsureStatus
						// maps to empty text.
						tv_credentials_status.setText(formatInsureStatus(String.valueOf(credentialsStatus)));
						
						// Status 1 locks the type, the photos and the save button; the expiry
						// check below can unlock them again.
						if(credentialsStatus != null && credentialsStatus.equals(1)){
							tv_credentials_type.setEnabled(false);
							imageAdapter_Credentials.setCanEdit(false);
							txt_right.setVisibility(View.GONE);
							
							//加入日期判断
							String credentialsExpire = shopInfo.getString("credentialsExpire");
							if(StringUtils.isNotEmpty(credentialsExpire)){
								long intevalDay = DateUtils.getIntevalDays(DateUtils.getCurrDateStr(), credentialsExpire);
								// A negative interval from today to credentialsExpire marks the
								// credentials expired: the label changes and editing is enabled
								// again.
								if(intevalDay < 0){
									tv_credentials_status.setText("已到期");
									tv_credentials_type.setEnabled(true);
									imageAdapter_Credentials.setCanEdit(true);
									txt_right.setVisibility(View.VISIBLE);
								}
							}
						}

						tv_credentials_type.setText(StringUtils.trimString(shopInfo.getString("credentialsTypeName")));

						if (shopInfo.containsKey("credentialsPicture") && StringUtils.isNotEmpty(shopInfo.getString("credentialsPicture"))) {
							JSONArray credentialsPicture = shopInfo.getJSONArray("credentialsPicture");
							// Only the first two pictures fit the slots; with three pictures, size
							// is 2 and the third is ignored.
							int size = Math.min(2, credentialsPicture.size());
							for (int i = 0; i < size; i++) {
								imgNamesSrc.put(credentialsPicture.getJSONObject(i).getString("url"), credentialsPicture.getJSONObject(i).getString("name"));
								// The bitmap is cleared and the slot keeps the URL, so the adapter
								// is left to show the remote picture.
								bitmaps_Credentials.set(i, null);
								imgNames_Credentials.set(i, credentialsPicture.getJSONObject(i).getString("url"));
							}
							imageAdapter_Credentials.notifyDataSetChanged();
						}
						break;
					case 3:
						ActivityUtil.showShortToast(ShopEditCredentialsActivity.this, "修改成功");
						setResult(RESULT_OK);
						ActivityUtil.finish(ShopEditCredentialsActivity.this);
						break;
					case 10:
						String message = null;
						if (msg.obj != null) {
							message = msg.obj.toString();
						}
						ActivityUtil.showShortToast(ShopEditCredentialsActivity.this, message);
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private String formatInsureStatus(String insureStatus) {
		// Maps "0", "1" and "2" to pending, approved and rejected labels; any other value gives
		// empty text.
		return "0".equals(insureStatus) ? "待审核" : "1".equals(insureStatus) ? "审核通过" : "2".equals(insureStatus) ? "审核不通过" : "";
	}

	private void doSave() {
		if (credentials_type == -1) {
			ActivityUtil.showShortToast(this, "请选择证件类型！");
			return;
		}

		// shopInfo stays null until reply 1 arrives, and shopNo comes from it.
		if (shopInfo == null) {
			ActivityUtil.showShortToast(this, "店铺信息加载中，请稍后再试！");
			return;
		}

		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopNo", shopInfo.getString("shopNo"));
		params.put("credentialsType", credentials_type);
		// This is always true here because the lists keep their two slots.
		if (imgNames_Credentials.size() > 0) {
			StringBuffer credentialsPicture = new StringBuffer();
			for (String img : imgNames_Credentials) {
				if (!StringUtils.isEmpty(img)) {
					// Example: slot 0 holds loaded URL U with name N and slot 1 holds new key K,
					// giving "N,K"; with slot 1 empty it gives "N".
					if (imgNamesSrc.containsKey(img)) {
						credentialsPicture.append(imgNamesSrc.get(img)).append(",");
					} else {
						credentialsPicture.append(img).append(",");
					}
				}
			}
			if (credentialsPicture.length() > 0) {
				// Drops the trailing comma; if every slot is empty, an empty string is sent.
				credentialsPicture.deleteCharAt(credentialsPicture.length() - 1);
			}
			params.put("credentialsPicture", credentialsPicture.toString());
		}

		progress.show();
		// Reply 3 reports success; an error reply with code 10 would show its text through the
		// Handler instead.
		shopApi.update_credentials(params, handler, 3);
	}

	@OnClick({ R.id.img_back, R.id.txt_right, R.id.tv_credentials_type })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_credentials_type:
				if(this.credentialsTypePopup != null){
					this.credentialsTypePopup.showView();
				}
				break;
			case R.id.img_back:
				ActivityUtil.finish(this);
				break;
			case R.id.txt_right:
				doSave();
				break;
		}
	}

	/**
	 * Records which slot the next picture result fills.
	 */
	public void setImageIndex(int imageIndex) {
		this.imageIndex = imageIndex;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 81) {
				// Result 81 reads the file named by the slot's current entry, so that entry must
				// already hold the key the image was written under.
				String imgKey = imgNames_Credentials.get(imageIndex);
				Bitmap bitmap = FileUtil.loadAndCompressBitmap(picPath + imgNames_Credentials.get(imageIndex));
				bitmaps_Credentials.set(this.imageIndex, bitmap);
				imageAdapter_Credentials.notifyDataSetChanged();
				
				//上传文件
				DFSUtil.upload(ShopEditCredentialsActivity.this, new File(picPath, imgKey), imgKey, DFSUtil.OSSBucket.approveimg, new Handler(){
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						if(msg.what == 0){
							UserApplication.showToast("文件上传成功");
						}else{
							UserApplication.showToast("文件上传异常:"+msg.obj);
						}
					}
				});
			} else if (requestCode == 82) {
				Uri uri = data.getData();

				try {
					// A random 15-character suffix after the shared prefix gives the picked image
					// a new key for both the local file and the upload.
					String imgKey = "shopCredentials_" + StringUtils.genRandomStr(15);
					// getBitmap runs before any slot is changed, so if it throws, the slot keeps
					// its previous picture.
					Bitmap bit = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
					imgNames_Credentials.set(imageIndex, imgKey);
					bitmaps_Credentials.set(imageIndex, bit);
					FileUtil.saveFile(bit, picPath, imgKey);
					imageAdapter_Credentials.notifyDataSetChanged();
					
					//上传文件
					DFSUtil.upload(ShopEditCredentialsActivity.this, new File(picPath, imgKey), imgKey, DFSUtil.OSSBucket.approveimg, new Handler(){
						@Override
						public void handleMessage(Message msg) {
							super.handleMessage(msg);
							if(msg.what == 0){
								UserApplication.showToast("文件上传成功");
							}else{
								UserApplication.showToast("文件上传异常:"+msg.obj);
							}
						}
					});
				} catch (FileNotFoundException e) {
					// Failures are only printed, and no message tells the user.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
