/*
 * Drives a shop-opening form. The user fills text fields, picks shop type, credential type and
 * insurance from bottom popups, marks a map location, attaches three fixed shop pictures plus grid
 * pictures for credentials and insurance, and saves. onCreate runs initData, initHandle,
 * initPopWindow and loadData in that order, and loadData and the shop-type request pass the
 * handler, so it must exist first. One Handler receives the API replies and switches on msg.what:
 * view ids for dictionary lists, 3 for a saved shop and 10 for a message to show. Pictures come
 * back through onActivityResult, which saves, previews and uploads each file, and doSave checks
 * the collected state before sending it through ShopApi.save2.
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
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.util.GaodeMapMarkActivity;
import com.quateto.seller.adapter.common.ImageAdapter2;
import com.quateto.seller.api.base.CommApi;
import com.quateto.seller.api.shop.ShopApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopAdd2Activity extends BaseActivity {
	
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.txt_right)
	TextView txt_right;  //保存
	@Bind(R.id.tv_tab_base)
	TextView tv_tab_base;
	@Bind(R.id.tv_tab_img)
	TextView tv_tab_img;
	@Bind(R.id.et_shop_name)
	EditText et_shop_name;
	@Bind(R.id.et_doorplate)
	EditText et_doorplate;
	@Bind(R.id.tv_shop_type)
	TextView tv_shop_type;
	@Bind(R.id.et_shop_phone)
	EditText et_shop_phone;
	@Bind(R.id.et_shop_address)
	EditText et_shop_address;
	@Bind(R.id.et_corporate)
	EditText et_corporate;
	@Bind(R.id.et_corporate_phone)
	EditText et_corporate_phone;
	@Bind(R.id.et_main_products)
	EditText et_main_products;
	@Bind(R.id.tv_credentials_type)
	TextView tv_credentials_type;
	@Bind(R.id.tv_insure)
	TextView tv_insure;
	/**
	 * Tapping a cover sets imgType to 0, 1 or 2 and opens the picture popup; pic1 to pic3 show the
	 * previews, and the matching _remove views clear them.
	 */
	@Bind(R.id.pic1_cover)
	ImageView pic1_cover;
	@Bind(R.id.pic2_cover)
	ImageView pic2_cover;
	@Bind(R.id.pic3_cover)
	ImageView pic3_cover;
	@Bind(R.id.pic1)
	ImageView pic1;
	@Bind(R.id.pic2)
	ImageView pic2;
	@Bind(R.id.pic3)
	ImageView pic3;
	@Bind(R.id.pic1_remove)
	TextView pic1_remove;
	@Bind(R.id.pic2_remove)
	TextView pic2_remove;
	@Bind(R.id.pic3_remove)
	TextView pic3_remove;
	
	/**
	 * These grids show the two credential slots and the four insurance slots created in initData.
	 */
	@Bind(R.id.gv_credentials_picture)
	GridView gv_credentials_picture;
	@Bind(R.id.gv_insure_picture)
	GridView gv_insure_picture;
	
	// 选择图片的Request Code      拍照   和   从相册选择  
    public static final int REQUEST_CODE_PHOTO_CAMERA_N = 54;
    /**
     * Request codes for the three fixed shop pictures; grid pictures return to onActivityResult
     * with 81 for camera and 82 for gallery instead.
     */
    public static final int REQUEST_CODE_PHOTO_PICK_N = 55;
	
	private ShopApi shopApi;
	private CommApi commApi;
 
	private BottomPopup picPopup;
	private BottomPopup insurePopup;
	private BottomPopup shopTypePopup;
	private BottomPopup credentialsTypePopup;
	
	/**
	 * Set by the cover clicks before the popup opens and read again when the picture returns, so
	 * it must not change while the camera or gallery is open; it indexes imgNames, bitmaps and
	 * shopPicPrefix alike.
	 */
	private int imgType;   //图片类型，0：logo,1:门牌图片,2:营业执照
	
	/**
	 * Built in onActivityResult from the map screen's lat and lng extras; doSave refuses to save
	 * while it is empty.
	 */
	private String coordinate;   //坐标 纬度,经度    
	
	private Handler handler;
	
	/**
	 * Folder on external storage where every taken, picked or saved picture is written before
	 * upload; the file names are the ones kept in imgNames and the grid name lists.
	 */
	private String picPath; 
	
	private ImageAdapter2 imageAdapter_Credentials;
	private ImageAdapter2 imageAdapter_Insure;
	/**
	 * Each grid keeps a name list and a bitmap list of equal length, and a null name marks an
	 * empty slot; doSave joins the non-empty names.
	 */
	private List<String> imgNames_Credentials = new ArrayList<String>();
	private List<Bitmap> bitmaps_Credentials = new ArrayList<Bitmap>();
	private List<String> imgNames_Insure = new ArrayList<String>();
	private List<Bitmap> bitmaps_Insure = new ArrayList<Bitmap>();
	/**
	 * One entry per fixed picture: index 0 logo, 1 doorplate, 2 business licence.
	 */
	private String[] imgNames = new String[3];
	private Bitmap[] bitmaps = new Bitmap[3];
	
	/**
	 * For imgType 1 a file name is DoorplatePicture_ followed by the random string from
	 * genRandomStr(15).
	 */
	private String[] shopPicPrefix = new String[]{"ShopLogo_","DoorplatePicture_","BusinessLicense_"};  //店铺图片名称前缀
	/**
	 * -1 means nothing chosen; the first loaded credential type replaces it, and doSave blocks
	 * while it stays -1.
	 */
	private int credentials_type = -1;  //证件类型
	/**
	 * 1 means insured, 0 not insured and -1 unset; initData starts it at 0.
	 */
	private int insure = -1;  //是否保险
	/**
	 * Dictionary id of the chosen shop type; it stays 0 until a popup item is picked, and doSave
	 * rejects 0.
	 */
	private int shop_type_no;
	private List<JSONObject> credentialsTypeList = new ArrayList<JSONObject>();  //证件类型集合
	private List<JSONObject> shopTypeList = new ArrayList<JSONObject>();  //店铺类型集合

	/**
	 * Both are set from outside through setImageIndex and setImgFlag, and the 81 and 82 branches
	 * of onActivityResult read them to pick the grid list and slot.
	 */
	private int imageIndex = -1; //当前选择图片的位置
	private int imgFlag = -1; //获取的是哪个图片的标志，0 证件  1 保险
	 
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, otherwise the request fails.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_shop_add);
		// initData reads the bound views, so binding has to happen before it.
		ButterKnife.bind(this);
		
		initData();
		initHandle();
		initPopWindow();
		// Runs last because it hands the handler created in initHandle to commApi.
		loadData();
	}
	
	private void initData() {
		shopApi = new ShopApi(this);
		commApi = new CommApi(this);
		// picPath ends with a slash, so later code appends file names directly, as in picPath +
		// imgNames[imgType].
		picPath = Environment.getExternalStorageDirectory() + "/cxs_seller/shop/"; 
		progress = new ProgressDialog(this);
		
		txt_title.setText("我要开店");
		img_back.setVisibility(View.VISIBLE);
		txt_right.setText("保存");
		
		// Two null slots give the credentials grid two picture positions; later set calls on these
		// lists are followed by notifyDataSetChanged.
		bitmaps_Credentials.add(null);
		bitmaps_Credentials.add(null);
		imgNames_Credentials.add(null);
		imgNames_Credentials.add(null);
		imageAdapter_Credentials = new ImageAdapter2(this, picPath, "shopCredentials_", 0, bitmaps_Credentials, imgNames_Credentials);
		gv_credentials_picture.setAdapter(imageAdapter_Credentials); 
 
		// Four null slots give the insurance grid four picture positions.
		bitmaps_Insure.add(null); bitmaps_Insure.add(null); bitmaps_Insure.add(null); bitmaps_Insure.add(null);
		imgNames_Insure.add(null);imgNames_Insure.add(null);imgNames_Insure.add(null);imgNames_Insure.add(null); 
		imageAdapter_Insure = new ImageAdapter2(this, picPath, "shopInsure_", 1, bitmaps_Insure, imgNames_Insure);
		gv_insure_picture.setAdapter(imageAdapter_Insure);
		
		// Starts as not insured with the picture section hidden, matching the popup's second
		// option.
		tv_insure.setText("未投保");
		insure = 0;
		findViewById(R.id.ll_insure_picture).setVisibility(View.GONE); //如果是未投保的将投保附件图片隐藏
		
	}

	private void loadData() {
		// Only credential types are preloaded; the reply reaches the handler under
		// R.id.tv_credentials_type, which also selects the first type. Shop types are fetched on
		// the first tap instead.
		commApi.list_credentials_type(handler, R.id.tv_credentials_type);
	}

	/**
	 * 底部窗口
	 */
	private void initPopWindow() {
		final String[] insureOptions = {"已投保", "未投保"};
		insurePopup = new BottomPopup(this, null, insureOptions);
		insurePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {

			@Override
			public void onItemClick(int position) {
				tv_insure.setText(insureOptions[position]);
				// Options are ordered insured, then not insured, so position 0 gives insure 1 and
				// position 1 gives 0; only the insured choice shows the picture section.
				insure = 1-position;
				if (position == 0) {
					findViewById(R.id.ll_insure_picture).setVisibility(View.VISIBLE);
				} else {
					findViewById(R.id.ll_insure_picture).setVisibility(View.GONE);
				}
			}
		});
		
		final String[] picOptions = {"拍照", "从相册选择"};
		picPopup = new BottomPopup(this, null, picOptions);
		picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
 
			@Override
			public void onItemClick(int pos) {
				// Camera path: the file name is chosen before launch and passed as EXTRA_OUTPUT,
				// so the camera app writes into picPath and onActivityResult later loads that same
				// name.
				if (pos == 0) {
					// "mounted" is the value of Environment.MEDIA_MOUNTED; without mounted
					// external storage the user only gets a toast.
					if ("mounted".equals(android.os.Environment.getExternalStorageState())) {
						FileUtil.createFile(picPath); 
	                	Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
	                	imgNames[imgType] = shopPicPrefix[imgType] + StringUtils.genRandomStr(15);
	        			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picPath, imgNames[imgType]))); 
						startActivityForResult(intent, REQUEST_CODE_PHOTO_CAMERA_N);
					} else {
						ActivityUtil.showShortToast(ShopAdd2Activity.this, "请检查SD卡!");
					}
				} else if (pos == 1) {
					// Gallery path: no name is chosen here; onActivityResult generates one after
					// reading the returned Uri.
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
	                startActivityForResult(intent, REQUEST_CODE_PHOTO_PICK_N);
				}
			}
		});
		 
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) { 
				// Every reply closes the progress dialog first, whichever case follows.
				if (progress != null && progress.isShowing()) {
     				progress.dismiss();
     			}
				switch (msg.what) {
				case R.id.tv_shop_type:  //店铺类型
					if (msg.obj != null) {
						// Each entry supplies dict_name as the label and id as the value; the
						// popup is shown as soon as the list arrives, because the list is fetched
						// in response to a tap.
						shopTypeList.addAll((List<JSONObject>) msg.obj);
						final String[] shopTypeOptions = new String[shopTypeList.size()];
						for (int i = 0; i < shopTypeList.size(); i++) {
							shopTypeOptions[i] = shopTypeList.get(i).getString("dict_name");
						}
						shopTypePopup = new BottomPopup(ShopAdd2Activity.this, null, shopTypeOptions);
						shopTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
							@Override
							public void onItemClick(int position) {
								tv_shop_type.setText(shopTypeOptions[position]);
								// The popup position indexes shopTypeList directly, so the option
								// array and the list keep the same order.
								shop_type_no = shopTypeList.get(position).getIntValue("id");
							}
						});
						shopTypePopup.showView();  
					}
					break;
				case R.id.tv_credentials_type:  //证件类型
					if (msg.obj != null) {
						credentialsTypeList.addAll((List<JSONObject>) msg.obj);
						// With at least one type, the first becomes the default so the user need
						// not open the popup; an empty list leaves credentials_type at -1, and
						// doSave then asks for a choice.
						if (credentialsTypeList.size() > 0) {
							tv_credentials_type.setText(credentialsTypeList.get(0).getString("dict_name"));
							credentials_type = credentialsTypeList.get(0).getIntValue("id");
						}
						final String[] options = new String[credentialsTypeList.size()];
						for (int i = 0; i < credentialsTypeList.size(); i++) {
							options[i] = credentialsTypeList.get(i).getString("dict_name");
						}
						credentialsTypePopup = new BottomPopup(ShopAdd2Activity.this, null, options);
						credentialsTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
							@Override
							public void onItemClick(int position) {
								tv_credentials_type.setText(options[position]);
								credentials_type = credentialsTypeList.get(position).getIntValue("id");
							}
						});
					}
					break;
				// 3 is the code doSave passes to shopApi.save2, and this case treats it as a
				// successful save: it raises the shop count by one, returns RESULT_OK to the
				// caller and closes.
				case 3:
					UserApplication.context().setShopCount(UserApplication.context().getShopCount()+1);
					ActivityUtil.showShortToast(ShopAdd2Activity.this, "开店成功，请等待审核...");
					setResult(RESULT_OK);  //返回成功状态码
					ActivityUtil.finish(ShopAdd2Activity.this);
					break;
				case 10:
					String message = null;
					// message stays null when obj is null and is passed on to the toast as is.
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(ShopAdd2Activity.this, message);
					break;
				}
				super.handleMessage(msg);
			}
		};
	} 
	 
	private void doSave() {
		// Checks run in order and stop at the first gap with a toast: text fields, shop type, map
		// coordinate, main products, then the three fixed pictures.
		if (StringUtils.isEmpty(et_shop_name.getText().toString())) { 
			ActivityUtil.showShortToast(this, "请输入店铺名称！");
			return;
		} else if (StringUtils.isEmpty(et_doorplate.getText().toString())) { 
			ActivityUtil.showShortToast(this, "请输入门牌名称！");
			return;
		} else if (shop_type_no <= 0) { 
			ActivityUtil.showShortToast(this, "请选择店铺类型！");
			return;
		} else if (StringUtils.isEmpty(et_shop_phone.getText().toString())) { 
			ActivityUtil.showShortToast(this, "请输入店铺电话！");
			return;
		} else if (StringUtils.isEmpty(et_shop_address.getText().toString())) { 
			ActivityUtil.showShortToast(this, "请输入店铺地址！");
			return;
		} else if (StringUtils.isEmpty(coordinate)) { 
			ActivityUtil.showShortToast(this, "请标记地图坐标！");
			return;
		} else if (StringUtils.isEmpty(et_main_products.getText().toString())) { 
			ActivityUtil.showShortToast(this, "请输入主营商品！");
			return;
		} else if (StringUtils.isEmpty(imgNames[0])) {
			ActivityUtil.showShortToast(this, "请上传店铺Logo！");
			return;
		} else if (StringUtils.isEmpty(imgNames[1])) {
			ActivityUtil.showShortToast(this, "请上传门牌图片！");
			return;
		} else if (StringUtils.isEmpty(imgNames[2])) {
			ActivityUtil.showShortToast(this, "请上传工商营业执照图片！");
			return;
		}  
		if (credentials_type == -1) {
			ActivityUtil.showShortToast(this, "请选择证件类型！");
			return;
		} else {
			// At least one of the two credential slots must hold a name.
			boolean isEmpty = true;
			for (String img : imgNames_Credentials) {
				if (StringUtils.isNotEmpty(img)) { //只需要上传一张凭证
					isEmpty = false;
				} 
			}
			if (isEmpty) {
				ActivityUtil.showShortToast(this, "请上传证件图片！");
				return;
			}
		}  
		if (insure == -1) {
			ActivityUtil.showShortToast(this, "请选择是否投保！");
			return;
		} else {
			boolean isEmpty = true;
			for (String img : imgNames_Insure) {
				if (StringUtils.isNotEmpty(img)) { 
					isEmpty = false;
				} 
			}
			// Insurance pictures are required only when insure is 1; with 0, any names already in
			// the slots are still sent.
			if (insure == 1 && isEmpty) { //已投保需要投保图片
				ActivityUtil.showShortToast(this, "请上传投保图片！");
				return;
			}
		}
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopName", et_shop_name.getText().toString());
		params.put("shopLogo", imgNames[0]);
		params.put("doorplatePicture", imgNames[1]);
		params.put("businessLicense", imgNames[2]);
		params.put("doorplate", et_doorplate.getText().toString());
		params.put("shopPhone", et_shop_phone.getText().toString());
		params.put("shopAddress", et_shop_address.getText().toString());
		params.put("shopTypeNo", shop_type_no);
		params.put("coordinate", coordinate);
		
		params.put("corporate", et_corporate.getText().toString());
		params.put("corporatePhone", et_corporate_phone.getText().toString());
		params.put("mainProducts", et_main_products.getText().toString());
		 
		params.put("credentialsType", credentials_type);
		params.put("insure", insure);
		
		if (imgNames_Insure.size() > 0) {
			// Joins non-empty names with commas and drops the trailing comma; slots [null, a,
			// null, b] give a,b, and all-empty slots give an empty string.
			StringBuffer certificates = new StringBuffer();
			for (String img : imgNames_Insure) {
				if (StringUtils.isNotEmpty(img)) {
					certificates.append(img).append(",");
				}
			}
			if (certificates.length() > 0) {
				certificates.deleteCharAt(certificates.length() - 1);
			}
			params.put("certificates", certificates.toString());
		}
		
		if (imgNames_Credentials.size() > 0) {
			StringBuffer credentialsPicture = new StringBuffer();
			for (String img : imgNames_Credentials) {
				if (StringUtils.isNotEmpty(img)) {
					credentialsPicture.append(img).append(",");
				}
			}
			if (credentialsPicture.length() > 0) {
				credentialsPicture.deleteCharAt(credentialsPicture.length() - 1);
			}
			params.put("credentialsPicture", credentialsPicture.toString());
		}
		// The dialog stays up until the handler receives a reply, because every reply dismisses
		// it.
		progress.show();
		// The 3 passed here is the code that the handler's success case matches.
		shopApi.save2(params, handler, 3);
	} 

	@OnClick({R.id.img_back, R.id.iv_area_map, R.id.txt_right, R.id.tv_shop_type
		, R.id.tv_credentials_type, R.id.tv_insure
		, R.id.pic1_cover, R.id.pic2_cover, R.id.pic3_cover, R.id.pic1_remove, R.id.pic2_remove, R.id.pic3_remove})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.txt_right:
			doSave();
			break;
		case R.id.iv_area_map:
			ActivityUtil.start_ActivityForResult(this, GaodeMapMarkActivity.class, v.getId());
			break; 
		case R.id.tv_shop_type:
			// Shop types load on the first tap, and the handler then builds and shows the popup;
			// once the list is filled, later taps reuse that popup.
			if (shopTypeList.size() == 0) {
				commApi.list_shop_type(handler, v.getId());
			} else {
				shopTypePopup.showView();
			}
			break;
		case R.id.tv_credentials_type:
			// The popup stays null until the credential types reply arrives, so taps before that
			// do nothing.
			if (credentialsTypePopup != null) {
				credentialsTypePopup.showView();
			}
			break;
		case R.id.tv_insure:
			insurePopup.showView();
			break;
		case R.id.pic1_cover:
			// imgType is set before the picker opens so the camera launch and onActivityResult
			// both use the same slot.
			imgType = 0;
			picPopup.showView();
			break;
		case R.id.pic2_cover:
			imgType = 1;
			picPopup.showView();
			break;
		case R.id.pic3_cover:
			imgType = 2;
			picPopup.showView();
			break;
		case R.id.pic1_remove:
			// Clearing the name makes doSave ask for this picture again, and the preview goes back
			// to no_photo and is hidden.
			bitmaps[0] = null;
			imgNames[0] = null;
			pic1.setImageResource(R.drawable.no_photo);
			pic1.setVisibility(View.GONE);
			break;
		case R.id.pic2_remove:
			bitmaps[1] = null;
			imgNames[1] = null;
			pic2.setImageResource(R.drawable.no_photo);
			pic2.setVisibility(View.GONE);
			break;
		case R.id.pic3_remove:
			bitmaps[2] = null;
			imgNames[2] = null;
			pic3.setImageResource(R.drawable.no_photo);
			pic3.setVisibility(View.GONE);
			break;
		default: 
			break;
		}
	}
	
	/**
	 * Shows one of two panels: both panels are hidden and both tab labels reset to font_value,
	 * then the clicked tab's panel is shown and its label turns blue6. Any other view leaves both
	 * panels hidden.
	 */
	public void onTabClick(View v) {
		findViewById(R.id.ll_base_info).setVisibility(View.GONE);
		findViewById(R.id.ll_img_info).setVisibility(View.GONE);
		
		tv_tab_base.setTextColor(getResources().getColor(R.color.font_value));
		tv_tab_img.setTextColor(getResources().getColor(R.color.font_value));
		
		switch (v.getId()) {
		case R.id.tv_tab_base:
			findViewById(R.id.ll_base_info).setVisibility(View.VISIBLE);
			tv_tab_base.setTextColor(getResources().getColor(R.color.blue6));
			break;
		case R.id.tv_tab_img:
			findViewById(R.id.ll_img_info).setVisibility(View.VISIBLE);
			tv_tab_img.setTextColor(getResources().getColor(R.color.blue6));
			break; 
		}
	}
	
	/**
	 * Must be set before a grid picture result arrives; the value indexes imgNames_Credentials or
	 * imgNames_Insure.
	 */
	public void setImageIndex(int imageIndex) {
		this.imageIndex = imageIndex;
	}

	public void setImgFlag(int imgFlag) {
		this.imgFlag = imgFlag;
	}

	/**
     * 显示选择的图片并压缩图片
     */
    private void showBitmapImage() {
		// Reads back the file named in imgNames[imgType] under picPath, so the file must already
		// exist, written either by the camera or by FileUtil.saveFile in the gallery branch.
		bitmaps[imgType] = FileUtil.loadAndCompressBitmap(picPath + imgNames[imgType]);
		switch (imgType) {
		case 0:
			pic1.setVisibility(View.VISIBLE);
			pic1.setImageBitmap(bitmaps[imgType]);
			break;
		case 1:
			pic2.setVisibility(View.VISIBLE);
			pic2.setImageBitmap(bitmaps[imgType]);
			break;
		case 2:
			pic3.setVisibility(View.VISIBLE);
			pic3.setImageBitmap(bitmaps[imgType]);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled or failed results are ignored, leaving earlier pictures and the coordinate as
		// they were.
		if (resultCode == RESULT_OK) {
			if (requestCode == R.id.iv_area_map) { 
				// Missing extras fall back to 0; lat 31.2 and lng 121.5 give the coordinate
				// 31.2,121.5, and the place description fills the address field.
				Double latitude = data.getDoubleExtra("lat", 0L);
				Double longitude = data.getDoubleExtra("lng", 0L);
				String des = data.getStringExtra("des");
				coordinate = latitude + "," + longitude;
				et_shop_address.setText(des);
			}
			
	        //选择、压缩图片
	        if (requestCode == REQUEST_CODE_PHOTO_CAMERA_N) {   //拍照    
	        	showBitmapImage();
	        	  
	        	// The business licence (imgType 2) goes to the approveimg bucket, while logo and
	        	// doorplate go to shopImg.
	        	DFSUtil.OSSBucket bucket = DFSUtil.OSSBucket.shopImg;
	        	if (imgType == 2) {
	        		bucket = DFSUtil.OSSBucket.approveimg;
	        	}
	        	// The file name doubles as the upload key; the handler treats what 0 as success
	        	// and otherwise shows obj as the error.
	        	DFSUtil.upload(this, new File(picPath, imgNames[imgType]), imgNames[imgType], bucket, new Handler(){
					@Override
					public void handleMessage(Message msg) { 
						super.handleMessage(msg); 
						if (msg.what == 0) {
							UserApplication.showToast("文件上传成功");
						} else {
							UserApplication.showToast("文件上传异常:" + msg.obj);
						}
					}
	        	});
	        } else if (requestCode == REQUEST_CODE_PHOTO_PICK_N) {   //从相册选择
	        	Uri uri = data.getData();
	            try {
		        	// A fresh name is generated for each pick, so picking again for the same slot
		        	// replaces the name that doSave sends.
		        	imgNames[imgType] = shopPicPrefix[imgType] + StringUtils.genRandomStr(15)   ;
	            	Bitmap bit = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
	            	// The picked image is written to picPath first because showBitmapImage and the
	            	// upload both read the file, not the bitmap.
	            	FileUtil.saveFile(bit, picPath, imgNames[imgType]);
	            	showBitmapImage();
	            	
	            	DFSUtil.OSSBucket bucket = DFSUtil.OSSBucket.shopImg;
	            	if (imgType == 2) {
	            		bucket = DFSUtil.OSSBucket.approveimg;
	            	}
	            	DFSUtil.upload(this, new File(picPath, imgNames[imgType]), imgNames[imgType], bucket, new Handler(){
	    				@Override
	    				public void handleMessage(Message msg) {
	    					super.handleMessage(msg); 
	    					if (msg.what == 0) {
	    						UserApplication.showToast("文件上传成功");
	    					} else {
	    						UserApplication.showToast("文件上传异常:" + msg.obj);
	    					}
	    				}
			        });
	            } catch (FileNotFoundException e) {
	                // On a read or write failure the stack trace is printed and nothing is
	                // previewed or uploaded, while imgNames[imgType] already holds the newly
	                // generated name.
	                e.printStackTrace();
	            } catch (IOException e) {
	                e.printStackTrace();
	            } 
	        } 
	        
	        // Grid camera result: the slot's file name must already be in the list at imageIndex,
	        // since only the bitmap is loaded here; the compressed bitmap replaces that slot's
	        // preview.
	        if (requestCode == 81) {   //拍照    
	        	String imgKey = null;
	        	if (imgFlag == 0) {      //证件图片
	        		imgKey = imgNames_Credentials.get(imageIndex); 
	        		Bitmap bitmap = FileUtil.loadAndCompressBitmap(picPath + imgNames_Credentials.get(imageIndex));
	    			bitmaps_Credentials.set(imageIndex, bitmap);
	        		imageAdapter_Credentials.notifyDataSetChanged(); 
	        	} else if (imgFlag == 1) {  //保险图片
	        		imgKey = imgNames_Insure.get(imageIndex);
	        		Bitmap bitmap = FileUtil.loadAndCompressBitmap(picPath + imgNames_Insure.get(imageIndex));
	    			bitmaps_Insure.set(imageIndex, bitmap);
	        		imageAdapter_Insure.notifyDataSetChanged(); 
	        	}
	        	// Grid pictures of both kinds go to the approveimg bucket, under the slot's file
	        	// name as the key.
	        	DFSUtil.upload(this, new File(picPath, imgKey), imgKey, DFSUtil.OSSBucket.approveimg, new Handler(){
	        		@Override
					public void handleMessage(Message msg) { 
						super.handleMessage(msg); 
						if (msg.what == 0) {
							UserApplication.showToast("文件上传成功");
						} else {
							UserApplication.showToast("文件上传异常:" + msg.obj);
						}
					}
                });
	        }  else if (requestCode == 82) {   //从相册选择
	        	Uri uri = data.getData();
	            try {
	            	String imgKey = null;
	            	if (imgFlag == 0) {
	            		 // Gallery grid pick: a new name goes into the slot along with the
	            		 // full-size bitmap, which is not compressed here, and the file is saved
	            		 // before the adapter refresh and the upload.
	            		 imgKey = "shopCredentials_" + StringUtils.genRandomStr(15);
	            		 Bitmap bit = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
	            		 imgNames_Credentials.set(imageIndex, imgKey);
	            		 bitmaps_Credentials.set(imageIndex, bit);
	             		 FileUtil.saveFile(bit, picPath, imgKey);
	             		 imageAdapter_Credentials.notifyDataSetChanged();
	            	} else if (imgFlag == 1) {
	            		imgKey = "shopInsure_" + StringUtils.genRandomStr(15);
	            		 Bitmap bit = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
	            		 imgNames_Insure.set(imageIndex, imgKey);
	            		 bitmaps_Insure.set(imageIndex, bit);
		         		 FileUtil.saveFile(bit, picPath, imgKey);
		         		 imageAdapter_Insure.notifyDataSetChanged();
	            	}
	        		
	        		DFSUtil.upload(this, new File(picPath, imgKey), imgKey, DFSUtil.OSSBucket.approveimg, new Handler(){
	    				@Override
	    				public void handleMessage(Message msg) {
	    					super.handleMessage(msg); 
	    					if (msg.what == 0) {
	    						UserApplication.showToast("文件上传成功");
	    					} else {
	    						UserApplication.showToast("文件上传异常:" + msg.obj);
	    					}
	    				}
			        });
	            } catch (FileNotFoundException e) {
	                e.printStackTrace();
	            } catch (IOException e) {
	                e.printStackTrace();
	            } 
	        } 
	    }
	}
	
}
