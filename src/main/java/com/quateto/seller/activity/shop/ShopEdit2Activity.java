/*
 * Shows a seller's shop profile and lets the seller edit and save it. onCreate wires the views,
 * builds the handler and the choice popups, then fires five background requests. Every reply comes
 * back to one Handler, whose Message.what code decides which section is filled: the shop record,
 * violations, delivery-fee templates, delivery times, the three pictures, or the choice lists.
 * Pictures taken with the camera or picked from the gallery are saved under picPath, shown, and
 * uploaded through DFSUtil. The uploaded key, or the server name kept in imgNamesSrc, is what
 * doSave later sends back with shopApi.update2.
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
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.util.GaodeMapMarkActivity;
import com.quateto.seller.activity.util.ShowImageActivity;
import com.quateto.seller.adapter.common.ImageAdapter2;
import com.quateto.seller.adapter.shop.DeliveryFeeTemplateAdapter;
import com.quateto.seller.adapter.shop.ShopDeliveryTimeAdapter;
import com.quateto.seller.adapter.shop.ViolationAdapter;
import com.quateto.seller.api.base.CommApi;
import com.quateto.seller.api.shop.DeliveryFeeTemplateApi;
import com.quateto.seller.api.shop.ShopApi;
import com.quateto.seller.api.shop.ShopViolationApi;
import com.quateto.seller.model.constants.DeliveryFeeTemplateType;
import com.quateto.seller.model.constants.DeliveryType;
import com.quateto.seller.model.constants.ShopInvoiceType;
import com.quateto.seller.model.constants.ShopStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.util.inputfilter.MoneyValueFilter;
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

/**
 * Holds the loaded shop record, the seller's pending choices and the picture slots as fields, all
 * read and written on the main thread through handler callbacks and click handlers.
 */
public class ShopEdit2Activity extends BaseActivity {

	/**
	 * Request codes for picking one of the three fixed pictures: pic1, pic2 or pic3, chosen by
	 * imgType. Both are answered in onActivityResult.
	 */
	public static final int REQUEST_CODE_PHOTO_CAMERA_N = 54;
	public static final int REQUEST_CODE_PHOTO_PICK_N = 55;
	
	/**
	 * Used as Message.what codes for list replies, so they must stay distinct from the other what
	 * values in handleMessage: 0x01, 0x03, 10 and the R.id codes.
	 */
	public static final int STATE_LOAD_VIOLATION = 15;
	public static final int STATE_LOAD_Delivery = 16;
	public static final int STATE_LOAD_Delivery_Time = 17;
	
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.tv_auto_receive)
	TextView tv_auto_receive;
	/**tab**/
	@Bind(R.id.tv_tab_base)
	TextView tv_tab_base;
	@Bind(R.id.tv_tab_img)
	TextView tv_tab_img;
	@Bind(R.id.tv_tab_violation)
	TextView tv_tab_violation;
	@Bind(R.id.tv_tab_delivery_fee_set)
	TextView tv_tab_delivery_fee_set;
	@Bind(R.id.tv_tab_delivery_time)
	TextView tv_tab_delivery_time;
	
	@Bind(R.id.btn_edit_base)
	Button btn_edit_base;
	@Bind(R.id.btn_edit_img)
	Button btn_edit_img;
	@Bind(R.id.btn_add_template)
	Button btn_add_template;
	@Bind(R.id.btn_edit_deliverytime)
	Button btn_edit_deliverytime;

	@Bind(R.id.lv_violation)
	ListView lv_violation;
	@Bind(R.id.lv_deliveryfeetemplate)
	ListView lv_deliveryfeetemplate;
	@Bind(R.id.lv_deliverytime)
	ListView lv_deliverytime;
	
	@Bind(R.id.et_minimum_order_amount)
	EditText et_minimum_order_amount;
	
	@Bind(R.id.et_shop_name)
	EditText et_shop_name;
	
	@Bind(R.id.et_doorplate)
	EditText et_doorplate;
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
	@Bind(R.id.et_shop_notice)
	EditText et_shop_notice;
	@Bind(R.id.et_hotline)
	EditText et_hotline;
	@Bind(R.id.et_distance)
	EditText et_distance;
	
	@Bind(R.id.pic1)
	ImageView pic1;
	@Bind(R.id.pic2)
	ImageView pic2;
	@Bind(R.id.pic3)
	ImageView pic3;
	@Bind(R.id.pic1_cover)
	ImageView pic1_cover;
	@Bind(R.id.pic2_cover)
	ImageView pic2_cover;
	@Bind(R.id.pic3_cover)
	ImageView pic3_cover;
	@Bind(R.id.pic1_remove)
	TextView pic1_remove;
	@Bind(R.id.pic2_remove)
	TextView pic2_remove;
	@Bind(R.id.pic3_remove)
	TextView pic3_remove;
	
	@Bind(R.id.tv_shop_type)
	TextView tv_shop_type;
	@Bind(R.id.tv_invoice)
	TextView tv_invoice;
	@Bind(R.id.tv_operating_status)
	TextView tv_operating_status;
	@Bind(R.id.tv_check_stock)
	TextView tv_check_stock;
	@Bind(R.id.tv_prepare_time)
	TextView tv_prepare_time;
	@Bind(R.id.tv_order_prepay_ratio)
	TextView tv_order_prepay_ratio;
	
	@Bind(R.id.gv_credentials_picture)
	GridView gv_credentials_picture;
	@Bind(R.id.gv_insure_picture)
	GridView gv_insure_picture;
	
	@Bind(R.id.tv_credentials_status)
	TextView tv_credentials_status;
	@Bind(R.id.tv_insure_status)
	TextView tv_insure_status;
	@Bind(R.id.tv_credentials_type)
	TextView tv_credentials_type;
	@Bind(R.id.tv_insure)
	TextView tv_insure;
	
	@Bind(R.id.tv_delivery_type)
	TextView tv_delivery_type;
	@Bind(R.id.txt_title)
	TextView txt_title;
	
	/**
	 * One Handler receives every API reply and picture load; it must exist before loadData passes
	 * it to the API classes.
	 */
	private Handler handler;
	
	private ShopApi shopApi;
	/**
	 * Set only by the 0x01 reply; doSave reads shopNo from it, so a save needs the shop record to
	 * have arrived first.
	 */
	private JSONObject shopInfo;
	private CommApi commApi;
	
	/**
	 * Kept as "latitude,longitude" text, filled from the shop record or from the map picker;
	 * doSave refuses to save while it is empty.
	 */
	private String coordinate;
	
	private DeliveryFeeTemplateAdapter templateAdapter;
	private DeliveryFeeTemplateApi deliveryFeeTemplateApi;
	private ShopViolationApi shopViolationApi;
	private ShopDeliveryTimeAdapter deliveryTimeAdapter;
	
	/**
	 * Review states from the server, null when absent; the handler treats 1 as approved and then
	 * locks the matching pictures.
	 */
	private Integer insureStatus;
	private Integer credentialsStatus;
	
	/**
	 * Parallel lists: index i of the names list and the bitmaps list describe the same grid slot,
	 * and a null name marks an empty slot the seller can fill.
	 */
	private List<String> imgNames_Credentials = new ArrayList<String>();
	private List<Bitmap> bitmaps_Credentials = new ArrayList<Bitmap>();
	private ImageAdapter2 imageAdapter_Credentials;
	
	private List<String> imgNames_Insure = new ArrayList<String>();
	private List<Bitmap> bitmaps_Insure = new ArrayList<Bitmap>();
	private ImageAdapter2 imageAdapter_Insure;
	
	/**
	 * Indexed by imgType 0..2, the same order as shopPicPrefix, so imgNames[k] is the file and
	 * upload key for picture k and bitmaps[k] is its shown image.
	 */
	private String[] imgNames = new String[3];
	private Bitmap[] bitmaps = new Bitmap[3];
	private String picPath;
	private int imgType;// 0:店铺Logo; 1:门头照片; 2:营业执照
	private String[] shopPicPrefix = new String[]{"shopLogo_", "doorplatePicture_", "businessLicense_"};
	private BottomPopup picPopup;
	//图片
	private Map<String, String> imgNamesSrc = new HashMap<String, String>();
	/**
	 * 营业状态
	 */
	private Integer operatingStatus;
	/**
	 * Each popup below writes into its field just above it. insure, above insurePopup, starts at
	 * -1 to mean not chosen, and doSave refuses that value.
	 */
	private BottomPopup operatingStatusPopup;
	/**
	 * 是否验证库存
	 */
	private Integer checkStock;
	private BottomPopup checkStockPopup;
	/**
	 * 是否已投保
	 */
	private int insure = -1;
	private BottomPopup insurePopup;
	
	/**
	 * 发票类型
	 */
	private Integer invoice;
	private BottomPopup invoicePopup;
	
	/**
	 * -1 means no credentials type yet; it is replaced by the server value on load or by a
	 * dictionary id picked from credentialsTypePopup.
	 */
	private int credentials_type = -1;
	private BottomPopup credentialsTypePopup;
	private List<JSONObject> credentialsTypeList = new ArrayList<JSONObject>();
	
	/**
	 * Stays 0 until the shop record or the shop-type popup sets it; doSave rejects any value of 0
	 * or below.
	 */
	private int shop_type_no;
	private BottomPopup shopTypePopup;
	private List<JSONObject> shopTypeList = new ArrayList<JSONObject>();
	
	/**
	 * The adapters built in initData are given these list objects, and the handler refills them in
	 * place with clear and addAll, then notifies.
	 */
	private List<JSONObject> deliveryFeeTemplateList = new ArrayList<JSONObject>();
	
	private List<JSONObject> deliveryTimeList = new ArrayList<JSONObject>();
	
	/**
	 * Replaced with a fresh Bundle before each child screen is started, so extras from one launch
	 * do not leak into the next.
	 */
	Bundle bundle = new Bundle();
	
	
	/**
	 * Order matters: views are bound first, then initData configures them, and initHandle creates
	 * the handler. Only after that can loadData hand the handler to the requests; otherwise every
	 * request would get null.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.layout_shop_edit);
		ButterKnife.bind(this);
		initData();
		initHandle();
		initPopWindow();
		loadData();
	}

	private void initData() {
		et_minimum_order_amount.setFilters(new InputFilter[]{new MoneyValueFilter()});
		shopApi = new ShopApi(this);
		commApi = new CommApi(this);
		shopViolationApi = new ShopViolationApi(this);
		deliveryFeeTemplateApi = new DeliveryFeeTemplateApi(this);
		// Local folder for camera output and saved gallery copies; the upload code later reads
		// files back from here by name.
		picPath = Environment.getExternalStorageDirectory() + "/cxs_seller/shop/";
		progress = new ProgressDialog(this);
		//设置默认展示
		this.findViewById(R.id.ll_setinfo).setVisibility(View.VISIBLE);
		txt_title.setText("店铺信息");
		img_back.setVisibility(View.VISIBLE);
		
		// Two null placeholders give the credentials grid two empty slots before any data loads;
		// the insurance grid below gets four.
		bitmaps_Credentials.add(null);
		bitmaps_Credentials.add(null);
		imgNames_Credentials.add(null);
		imgNames_Credentials.add(null);
		imageAdapter_Credentials = new ImageAdapter2(this, picPath, "shopCredentials_", 0, bitmaps_Credentials, imgNames_Credentials);
		gv_credentials_picture.setAdapter(imageAdapter_Credentials);
		
		bitmaps_Insure.add(null);
		bitmaps_Insure.add(null);
		bitmaps_Insure.add(null);
		bitmaps_Insure.add(null);
		imgNames_Insure.add(null);
		imgNames_Insure.add(null);
		imgNames_Insure.add(null);
		imgNames_Insure.add(null);
		imageAdapter_Insure = new ImageAdapter2(this, picPath, "shopInsure_", 1, bitmaps_Insure, imgNames_Insure);
		gv_insure_picture.setAdapter(imageAdapter_Insure);
		// Runs again in the 0x01 reply, so the three fixed pictures stay view-only after the shop
		// record is loaded.
		buildDisabled();
		//配送模板
		templateAdapter = new DeliveryFeeTemplateAdapter(this, deliveryFeeTemplateList);
		lv_deliveryfeetemplate.setAdapter(templateAdapter);
		//配送时间
		deliveryTimeAdapter = new ShopDeliveryTimeAdapter(this, deliveryTimeList);
		lv_deliverytime.setAdapter(deliveryTimeAdapter);
	}
	/**
	 * 构建禁用效果
	 */
	private void buildDisabled() {
		// Hides the cover views, which open the camera/gallery choice, and the remove views, which
		// clear a picture, for all three fixed pictures.
		pic1_remove.setVisibility(View.GONE);
		pic2_remove.setVisibility(View.GONE);
		pic1_cover.setVisibility(View.GONE);
		pic2_cover.setVisibility(View.GONE);
		
		pic3_remove.setVisibility(View.GONE);
		pic3_cover.setVisibility(View.GONE);
	}

	/**
	 * Starts five independent requests whose replies arrive in any order; each reply is routed by
	 * its what code. Called again on result 35 to refresh everything after a child screen saves.
	 */
	private void loadData() {
		//公共接口
		commApi.list_credentials_type(handler, R.id.tv_credentials_type);
		//店铺资料
		shopApi.loadInfo(handler, 1);
		//查询商家违规列表
		shopViolationApi.shopViolation(handler, STATE_LOAD_VIOLATION);
		//查询配送模板列表
		deliveryFeeTemplateApi.list(DeliveryFeeTemplateType.商户.getCode(), handler, STATE_LOAD_Delivery);
		//配送时间
		shopApi.listDeliveryTime(handler, STATE_LOAD_Delivery_Time);
	}
	
	/**
	 * Builds the fixed-choice popups; the credentials and shop-type popups are built later, once
	 * their lists are fetched.
	 */
	private void initPopWindow() {
		//发票类型
		final String[] invoiceOptions = new String[ShopInvoiceType.values().length];
		// Options follow enum order, so a popup position maps straight back to
		// ShopInvoiceType.values()[position].
		for(int i = 0; i < ShopInvoiceType.values().length; i++){
			invoiceOptions[i] = ShopInvoiceType.values()[i].name();
		}
		invoicePopup = new BottomPopup(this, null, invoiceOptions);
		invoicePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				tv_invoice.setText(invoiceOptions[position]);
				invoice = ShopInvoiceType.values()[position].getCode();
			}
		});
		
		final String[] operatingStatusOptions = new String[]{"营业中", "歇业中"};
		operatingStatusPopup = new BottomPopup(this, null, operatingStatusOptions);
		operatingStatusPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				tv_operating_status.setText(operatingStatusOptions[position]);
				// The first option maps to 1 and the second to 0, e.g. position 0 gives 1 - 0 = 1,
				// which formatOperatingStatus shows as the first label again.
				operatingStatus = 1 - position;
			}
		});
		
		final String[] checkStockOptions = new String[]{"是", "否"};
		checkStockPopup = new BottomPopup(this, null, checkStockOptions);
		checkStockPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				tv_check_stock.setText(checkStockOptions[position]);
				// Same inversion: position 0 gives 1 and position 1 gives 0, matching
				// formatCheckStock.
				checkStock = 1 - position;
			}
		});

		final String[] insureOptions = new String[]{"已投保", "未投保"};
		insurePopup = new BottomPopup(this, null, insureOptions);
		insurePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				tv_insure.setText(insureOptions[position]);
				// Position 0 gives insure = 1 and shows the insurance picture grid; position 1
				// gives 0 and hides it.
				insure = 1 - position;
				if(position == 0){
					findViewById(R.id.ll_insure_picture).setVisibility(View.VISIBLE);
				}else{
					findViewById(R.id.ll_insure_picture).setVisibility(View.GONE);
				}
			}
		});
		
		final String[] picOptions = new String[]{"拍照", "从相册选择"};
		picPopup = new BottomPopup(this, null, picOptions);
		picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int pos) {
				// imgType must be set by a pic cover click before this popup opens, because both
				// branches and onActivityResult index the arrays with it.
				if (pos == 0) {
					if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
						FileUtil.createFile(picPath);
						Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
						// The name is the prefix plus 15 random characters, e.g. "shopLogo_" plus
						// the random part for imgType 0. The camera writes to picPath under this
						// name, and showBitmapImage reads that same path back.
						imgNames[imgType] = shopPicPrefix[imgType] + StringUtils.genRandomStr(15);
						intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picPath, imgNames[imgType])));
						startActivityForResult(intent, REQUEST_CODE_PHOTO_CAMERA_N);
					} else {
						ActivityUtil.showShortToast(ShopEdit2Activity.this, "请检查SD卡!");
					}
				} else if (pos == 1) {
					// Gallery pick only returns a content Uri; the copy to picPath and the name
					// are made in onActivityResult.
					Intent intent = new Intent();
					intent.setType("image/*");
					intent.setAction(Intent.ACTION_GET_CONTENT);
					startActivityForResult(intent, REQUEST_CODE_PHOTO_PICK_N);
				}
			}
		});
	}

	/**
	 * The lint warning is suppressed for this anonymous Handler subclass on the main looper.
	 */
	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {

			@Override
			public void handleMessage(Message msg) {
				// Any reply closes the progress dialog, even one for a request that did not show
				// it.
				if(progress != null && progress.isShowing()){ 
					progress.dismiss();
				}
				switch (msg.what) {
				// Shop record reply: copies the stored choices into the fields doSave sends, fills
				// the text views, starts loading the three pictures, and rebuilds both picture
				// grids.
				case 0x01:
					shopInfo = (JSONObject) msg.obj;
					// Stores the status app-wide; the 0x03 reply compares against it to tell a
					// resubmission apart from a plain edit.
					UserApplication.context().setShopStatus(shopInfo.getInteger("shopStatus"));
					buildDisabled();
					coordinate = shopInfo.getString("coordinate");
					insure = shopInfo.getIntValue("insure");
					credentials_type = shopInfo.getIntValue("credentialsType");
					shop_type_no = shopInfo.getInteger("shopTypeNo");
					operatingStatus = shopInfo.getIntValue("operatingStatus");
					checkStock = shopInfo.getIntValue("check_stock");
					invoice = shopInfo.getIntValue("invoice");
					tv_invoice.setText(ShopInvoiceType.getNameByCode(invoice));
					et_minimum_order_amount.setText(shopInfo.getBigDecimal("minimumOrderAmount").toString());
					tv_auto_receive.setText(formatAutoReceive(shopInfo.getString("autoReceive")));
					tv_order_prepay_ratio.setText(shopInfo.getString("orderPrepayRatio"));
					tv_prepare_time.setText(shopInfo.getString("prepareTime"));
					
					insureStatus = shopInfo.getInteger("insureStatus");
					credentialsStatus = shopInfo.getInteger("credentialsStatus");
					// Concatenating with "" turns a null status into "null", which the formatter
					// maps to an empty label.
					tv_credentials_status.setText(formatInsureStatus(credentialsStatus+""));
					tv_credentials_type.setEnabled(false);//重要资质证件类型
					imageAdapter_Credentials.setCanEdit(false);
					
					tv_insure_status.setText(formatInsureStatus(insureStatus+""));
					// Insurance edits are locked only when insure is 1 and insureStatus equals 1;
					// with insure not 1, the picture grid and its status label are hidden instead.
					if(insure == 1) {
						//投保信息--已通过：不能编辑
						if(insureStatus != null && insureStatus.equals(1)){
							tv_insure.setEnabled(false);
							imageAdapter_Insure.setCanEdit(false);
						}
					}else{
						//隐藏投保信息
						findViewById(R.id.ll_insure_picture).setVisibility(View.GONE);
						tv_insure_status.setVisibility(View.GONE);
					}
					
					et_shop_name.setText(StringUtils.trimString(shopInfo.getString("shopName")));
					et_doorplate.setText(StringUtils.trimString(shopInfo.getString("doorplate")));
					et_shop_phone.setText(StringUtils.trimString(shopInfo.getString("shopPhone")));
					et_shop_address.setText(StringUtils.trimString(shopInfo.getString("shopAddress")));
					et_corporate.setText(StringUtils.trimString(shopInfo.getString("corporate")));
					et_corporate_phone.setText(StringUtils.trimString(shopInfo.getString("corporatePhone")));
					et_main_products.setText(StringUtils.trimString(shopInfo.getString("mainProducts")));
					et_main_products.setText(StringUtils.trimString(shopInfo.getString("mainProducts")));
					et_shop_notice.setText(StringUtils.trimString(shopInfo.getString("shopNotice")));
					et_hotline.setText(StringUtils.trimString(shopInfo.getString("hotline")));
					et_distance.setText(StringUtils.trimString(shopInfo.getString("distance")));
					tv_operating_status.setText(formatOperatingStatus(shopInfo.getString("operatingStatus")));
					tv_check_stock.setText(formatCheckStock(shopInfo.getString("check_stock")));
					tv_delivery_type.setText(DeliveryType.getNames(shopInfo.getString("deliveryType")));
					tv_credentials_type.setText(StringUtils.trimString(shopInfo.getString("credentialsTypeName")));
					tv_shop_type.setText(StringUtils.trimString(shopInfo.getString("shopTypeName")));
					tv_insure.setText(formatInsure(shopInfo.getString("insure")));
					
					// Each non-empty picture key is fetched on its own; the bitmap returns with
					// what R.id.pic1, pic2 or pic3.
					if (StringUtils.isNotEmpty(shopInfo.getString("shopLogo"))) {
						shopApi.loadImg(shopInfo.getString("shopLogo"), handler, R.id.pic1);
					}
					if (StringUtils.isNotEmpty(shopInfo.getString("doorplatePicture"))) {
						shopApi.loadImg(shopInfo.getString("doorplatePicture"), handler, R.id.pic2);
					}
					if (StringUtils.isNotEmpty(shopInfo.getString("businessLicense"))) {
						shopApi.loadImg(shopInfo.getString("businessLicense"), handler, R.id.pic3);
					}
					
					// Both the key and a non-empty value are required before the array is read;
					// otherwise the two placeholder slots from initData are kept.
					if(shopInfo.containsKey("credentialsPicture") && StringUtils.isNotEmpty(shopInfo.getString("credentialsPicture"))){
						JSONArray credentialsPicture = shopInfo.getJSONArray("credentialsPicture");
						// At most two server pictures are used, and each url is mapped to its
						// server name so doSave can send names back instead of urls.
						int size = Math.min(2, credentialsPicture.size());
						bitmaps_Credentials.clear();
						imgNames_Credentials.clear();
						for(int i=0 ; i<size; i++){
							imgNamesSrc.put(credentialsPicture.getJSONObject(i).getString("url"), credentialsPicture.getJSONObject(i).getString("name"));
							bitmaps_Credentials.add(null);
							imgNames_Credentials.add(credentialsPicture.getJSONObject(i).getString("url"));
						}
						// Unless approved, the grid is padded with empty slots up to two. For
						// example, one picture with status 2 gives size 1 and one padding slot; an
						// approved shop shows only its own pictures.
						if(credentialsStatus == null || !(credentialsStatus.equals(1))){
							for(int i=0;i<(2-size);i++){//填充图片
								bitmaps_Credentials.add(null);
								imgNames_Credentials.add(null);
							}
						}
						imageAdapter_Credentials.notifyDataSetChanged();
					}
					
					// Same rebuild for insurance with up to four slots, but padding happens only
					// when insure is 1 and insurance is not approved, e.g. 3 pictures pending
					// review gives one empty slot.
					if(shopInfo.containsKey("insurePicture") && StringUtils.isNotEmpty(shopInfo.getString("insurePicture"))){
						JSONArray insurePicture = shopInfo.getJSONArray("insurePicture");
						int size = Math.min(4, insurePicture.size());
						bitmaps_Insure.clear();
						imgNames_Insure.clear();
						for(int i=0 ; i<size; i++){
							imgNamesSrc.put(insurePicture.getJSONObject(i).getString("url"), insurePicture.getJSONObject(i).getString("name"));
							bitmaps_Insure.add(null);
							imgNames_Insure.add(insurePicture.getJSONObject(i).getString("url"));
						}
						if(insure == 1){
							if(insureStatus == null || !(insureStatus.equals(1))){
								//投保信息--已通过：不填充图片
								for(int i=0;i<(4-size);i++){//填充图片
									bitmaps_Insure.add(null);
									imgNames_Insure.add(null);
								}
							}
						}
						imageAdapter_Insure.notifyDataSetChanged();
					}
				break;
				// Save reply: the object is parsed from its string form before its shopStatus is
				// read.
				case 0x03:
					JSONObject shopJson = JSONObject.parseObject(msg.obj.toString());
					// Only the change from the failed-review code to the pending-review code
					// updates the app-wide status and shows the resubmitted message; any other
					// pair gets the plain success toast.
					if(UserApplication.context().getShopStatus().equals(ShopStatus.审核失败.getCode()) 
							&& shopJson.getInteger("shopStatus").equals(ShopStatus.待审核.getCode())){
						//修改店铺资料，成功后更新店铺状态，返回上一页面，显示待审核状态
						UserApplication.context().setShopStatus(shopJson.getInteger("shopStatus"));
						UserApplication.showToast("店铺已重新提交审核，请等待...");
					}else{
						UserApplication.showToast("修改成功");
					}
					// Every successful save returns RESULT_OK to the caller before closing.
					setResult(RESULT_OK);
					ActivityUtil.finish(ShopEdit2Activity.this);
				break;
				// The violation tab stays hidden unless at least one violation comes back.
				case STATE_LOAD_VIOLATION:
					if(msg.obj != null){
						List<JSONObject> violations = (List<JSONObject>) msg.obj;
						// This return, like the others in the switch, also skips
						// super.handleMessage at the end.
						if(violations.size() == 0){
							return;
						}
						tv_tab_violation.setVisibility(View.VISIBLE);
						ViolationAdapter violationAdapter = new ViolationAdapter(ShopEdit2Activity.this, violations);
						lv_violation.setAdapter(violationAdapter);
						// A new adapter and a new empty footer view are attached on each reply,
						// then the list height is recomputed for the new rows.
						lv_violation.addFooterView(new View(ShopEdit2Activity.this));
						ActivityUtil.setListViewHeightBasedOnChildren2(ShopEdit2Activity.this, lv_violation);
					}
				break;
				case STATE_LOAD_Delivery://配送模板
					if(msg.obj != null){
						List<JSONObject> data = (List<JSONObject>) msg.obj;
						// An empty result clears the list and returns, so no stale rows stay.
						if(data.size() == 0){
							deliveryFeeTemplateList.clear();
							templateAdapter.notifyDataSetChanged();
							ActivityUtil.setListViewHeightBasedOnChildren2(ShopEdit2Activity.this, lv_deliveryfeetemplate);
							return;
						}
						deliveryFeeTemplateList.clear();
						deliveryFeeTemplateList.addAll(data);
						templateAdapter.notifyDataSetChanged();
						ActivityUtil.setListViewHeightBasedOnChildren2(ShopEdit2Activity.this, lv_deliveryfeetemplate);
					}
				break;
				// Unlike the template case, an empty list here returns early and leaves the
				// current rows in place.
				case STATE_LOAD_Delivery_Time: // 配送时间
					if(msg.obj != null){
						List<JSONObject> data = (List<JSONObject>) msg.obj;
						if(data.size() == 0){
							return;
						}
						deliveryTimeList.clear();
						deliveryTimeList.addAll(data);
						deliveryTimeAdapter.notifyDataSetChanged();
						ActivityUtil.setListViewHeightBasedOnChildren2(ShopEdit2Activity.this, lv_deliverytime);
					}
				break;
				// Loaded pictures are kept in bitmaps so tapping them can open the full-size
				// viewer.
				case R.id.pic1:
					if (msg.obj != null) {
						bitmaps[0] = (Bitmap) msg.obj;
						pic1.setImageBitmap(bitmaps[0]);
					}
				break;
				case R.id.pic2:
					if (msg.obj != null) {
						bitmaps[1] = (Bitmap) msg.obj;
						pic2.setImageBitmap(bitmaps[1]);
					}
				break;
				case R.id.pic3:
					if (msg.obj != null) {
						bitmaps[2] = (Bitmap) msg.obj;
						pic3.setImageBitmap(bitmaps[2]);
					}
				break;
				// Reply to the first request in loadData: builds the credentials popup from each
				// entry's dict_name, and a pick stores that entry's id.
				case R.id.tv_credentials_type:
					if(msg.obj != null) {
						// Items are appended, and the popup is rebuilt from the whole list each
						// time this reply arrives.
						credentialsTypeList.addAll((List<JSONObject>) msg.obj);
						final String[] options = new String[credentialsTypeList.size()];
						for(int i = 0; i < credentialsTypeList.size() ; i++){
							options[i] = credentialsTypeList.get(i).getString("dict_name");
						}
						credentialsTypePopup = new BottomPopup(ShopEdit2Activity.this, null, options);
						credentialsTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
							@Override
							public void onItemClick(int position) {
								tv_credentials_type.setText(options[position]);
								credentials_type = credentialsTypeList.get(position).getIntValue("id");
							}
						});
					}
				break;
				// Shop types are fetched on the first tap of tv_shop_type, and the popup is opened
				// as soon as they arrive; later taps reuse the list.
				case R.id.tv_shop_type:// 商铺类型
					if(msg.obj != null) {
						shopTypeList.addAll((List<JSONObject>) msg.obj);
						final String[] shopTypeOptions = new String[shopTypeList.size()];
						for(int i = 0; i < shopTypeList.size(); i++){
							shopTypeOptions[i] = shopTypeList.get(i).getString("dict_name");
						}
						shopTypePopup = new BottomPopup(ShopEdit2Activity.this, null, shopTypeOptions);
						shopTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
							@Override
							public void onItemClick(int position) {
								tv_shop_type.setText(shopTypeOptions[position]);
								shop_type_no = shopTypeList.get(position).getIntValue("id");
							}
						});
						shopTypePopup.showView();
					}
				break;
				// Shows the text carried in obj as a toast; a null obj passes a null message.
				case 10:
					String message = null;
					if(msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(ShopEdit2Activity.this, message);
				break;
				}
				super.handleMessage(msg);
			}
		};
	}
	
	/**
	 * Each formatter maps the server's "1"/"0" (or "0"/"1"/"2") codes to a label; any other value,
	 * including null, gives "".
	 */
	private String formatInsure(String insure){
		return "1".equals(insure)? "已投保" : "0".equals(insure)? "未投保" : "";
	}
	private String formatInsureStatus(String insureStatus){
		return "0".equals(insureStatus)? "待审核" : "1".equals(insureStatus)? "审核通过" : "2".equals(insureStatus)? "审核不通过" : "";
	}
	private String formatCheckStock(String checkStock){
		return "1".equals(checkStock)? "是" : "0".equals(checkStock)? "否" : "";
	}
	private String formatAutoReceive(String autoReceive){
		return "1".equals(autoReceive)? "是" : "0".equals(autoReceive)? "否" : "";
	}
	private String formatOperatingStatus(String operatingStatus){
		return "1".equals(operatingStatus)? "营业中" : "0".equals(operatingStatus)? "歇业中" : "";
	}
	/**
	 * 保存商铺信息
	 */
	private void doSave() {
		
		// Checks run in order and stop at the first failure with its toast, so only one problem is
		// reported per tap.
		if(StringUtils.isEmpty(et_shop_name.getText().toString())){
			ActivityUtil.showShortToast(this, "请输入店铺名称！");
			return;
		}
		if(StringUtils.isEmpty(et_doorplate.getText().toString())){
			ActivityUtil.showShortToast(this, "请输入门牌名称！");
			return;
		}
		// shop_type_no is 0 until a shop type is loaded or picked, so this also catches a missing
		// selection.
		if(shop_type_no <= 0) {
			ActivityUtil.showShortToast(this, "请选择店铺类型！");
			return;
		}
		if(StringUtils.isEmpty(et_shop_phone.getText().toString())) {
			ActivityUtil.showShortToast(this, "请输入店铺电话！");
			return;
		}
		if(StringUtils.isEmpty(et_shop_address.getText().toString())) {
			ActivityUtil.showShortToast(this, "请输入店铺地址！");
			return;
		}
		// The coordinate has no field on screen; it comes only from the shop record or the map
		// picker result.
		if(StringUtils.isEmpty(coordinate)){
			ActivityUtil.showShortToast(this, "请标记地图坐标！");
			return;
		}
		if(StringUtils.isEmpty(et_main_products.getText().toString())){
			ActivityUtil.showShortToast(this, "请输入主营商品！");
			return;
		}
		if(StringUtils.isEmpty(et_minimum_order_amount.getText().toString())){
			ActivityUtil.showShortToast(this, "请输入起购金额！");
			return;
		}
		// Both -1 checks below rely on the initial values, which the shop record or a popup pick
		// replaces.
		if(credentials_type == -1) {
			ActivityUtil.showShortToast(this, "请选择证件类型！");
			return;
		}
		if(insure == -1) {
			ActivityUtil.showShortToast(this, "请选择是否投保！");
			return;
		}
		// Values are sent as the fields hold them; operatingStatus, checkStock and invoice may be
		// null if neither the record nor a popup set them.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("shopNo", shopInfo.getString("shopNo"));
		// Each fixed picture is sent only when a new name was generated this session, or left from
		// loading, and not cleared by a remove tap.
		if(StringUtils.isNotEmpty(imgNames[0])){
			params.put("shopLogo", imgNames[0]);
		}
		if(StringUtils.isNotEmpty(imgNames[1])){
			params.put("doorplatePicture", imgNames[1]);
		}
		if(StringUtils.isNotEmpty(imgNames[2])){
			params.put("businessLicense", imgNames[2]);
		}
		params.put("shopName", et_shop_name.getText().toString());
		params.put("doorplate", et_doorplate.getText().toString());
		params.put("shopPhone", et_shop_phone.getText().toString());
		params.put("shopAddress", et_shop_address.getText().toString());
		params.put("shopTypeNo", shop_type_no);
		params.put("coordinate", coordinate);
		params.put("corporate", et_corporate.getText().toString());
		params.put("corporatePhone", et_corporate_phone.getText().toString());
		params.put("mainProducts", et_main_products.getText().toString());
		params.put("shopNotice", et_shop_notice.getText().toString());
		params.put("hotline", et_hotline.getText().toString());
		params.put("distance", et_distance.getText().toString());
		params.put("operatingStatus", operatingStatus);
		params.put("checkStock", checkStock);
		params.put("invoice", invoice);
		params.put("credentialsType", credentials_type);
		params.put("insure", insure);
		params.put("minimumOrderAmount", et_minimum_order_amount.getText().toString());
		
		// Builds a comma list of insurance pictures, skipping empty slots. Server pictures are
		// sent by their stored name and new uploads by their key; for example, [urlA, null,
		// "shopInsure_x", null] with urlA mapped to "a.jpg" gives "a.jpg,shopInsure_x".
		if(imgNames_Insure.size() > 0){
			StringBuffer certificates = new StringBuffer();
			for(String img : imgNames_Insure){
				if(StringUtils.isEmpty(img)){continue;}
				if(imgNamesSrc.containsKey(img)){
					certificates.append(imgNamesSrc.get(img)).append(",");
				}else{
					certificates.append(img).append(",");
				}
			}
			// Drops the trailing comma; when every slot is empty an empty string is still sent.
			if(certificates.length() > 0){
				certificates.deleteCharAt(certificates.length()-1);
			}
			params.put("certificates", certificates.toString());
		}
		
		if(imgNames_Credentials.size() > 0){
			StringBuffer credentialsPicture = new StringBuffer();
			for(String img : imgNames_Credentials){
				if(StringUtils.isEmpty(img)){continue;}
				if(imgNamesSrc.containsKey(img)){
					credentialsPicture.append(imgNamesSrc.get(img)).append(",");
				}else{
					credentialsPicture.append(img).append(",");
				}
			}
			if(credentialsPicture.length() > 0){
				credentialsPicture.deleteCharAt(credentialsPicture.length()-1);
			}
			params.put("credentialsPicture", credentialsPicture.toString());
		}
		// The dialog is closed by whichever reply reaches the handler next; success arrives as
		// what 3.
		progress.show();
		shopApi.update2(params, handler, 3);
	}

	/**
	 * One ButterKnife click handler serves every listed view id; ids not listed here never reach
	 * this switch.
	 */
	@OnClick({R.id.img_back, R.id.pic1_cover, R.id.pic1, R.id.pic1_remove,R.id.pic2_cover, 
		R.id.pic2, R.id.pic2_remove,R.id.txt_right, R.id.pic3_cover, R.id.pic3_remove, R.id.pic3,
		R.id.iv_area_map, R.id.btn_edit_base, R.id.btn_edit_img, R.id.tv_credentials_type, R.id.tv_insure,
		R.id.tv_shop_type, R.id.tv_check_stock, R.id.iv_check_stock_tip, R.id.iv_auto_receive_tip,
		R.id.iv_prepare_time_tip,  R.id.btn_add_template, R.id.btn_edit_deliverytime, 
		R.id.tv_operating_status, R.id.tv_invoice})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(ShopEdit2Activity.this);
			break;
		case R.id.tv_operating_status:
			operatingStatusPopup.showView();
			break;
		// Result 34 on return reloads the template list.
		case R.id.btn_add_template://新增模板
			bundle = new Bundle();
			bundle.putString("title", "新增配送费模板");
			ActivityUtil.start_ActivityForResult(this, DeliveryFeeTemplateAddActivity.class, 34, bundle);
			break;
		case R.id.tv_invoice:
			invoicePopup.showView();
			break;
		// The map picker is started with its view id as the request code, and its answer sets
		// coordinate and the address text.
		case R.id.iv_area_map: // 地图标记
			ActivityUtil.start_ActivityForResult(ShopEdit2Activity.this, GaodeMapMarkActivity.class, R.id.iv_area_map);
			break;
		case R.id.tv_shop_type: // 弹出商铺类型
			// An empty list means the types were never fetched, so the request is sent and the
			// popup opens from the reply.
			if (shopTypeList.size() == 0) {
				commApi.list_shop_type(handler, R.id.tv_shop_type);
			} else {
				shopTypePopup.showView();
			}
			break;
		case R.id.tv_check_stock: //验证库存
			checkStockPopup.showView();
			break;
		case R.id.iv_check_stock_tip: // 验证库存提示
			showTipDialog("开启验证库存后，商品发布的数量作为商城上可销售的库存数量，售完后商品不可继续下单。");
			break;
		// Each cover tap records which of the three pictures is being replaced before opening the
		// camera/gallery choice.
		case R.id.pic1_cover:
			imgType = 0;
			picPopup.showView();
			break;
		case R.id.pic1:
			if (bitmaps[0] != null) {
				UserApplication.context().setImage(bitmaps[0]);
				ActivityUtil.start_Activity(this, ShowImageActivity.class);
			}
			break;
		// Clearing a picture empties both its bitmap and its name, so doSave leaves that picture
		// key out, and hides the image view.
		case R.id.pic1_remove:
			bitmaps[0] = null;
			imgNames[0] = null;
			pic1.setImageResource(R.drawable.no_photo);
			pic1.setVisibility(View.GONE);
			break;
		case R.id.pic2_cover:
			imgType = 1;
			picPopup.showView();
			break;
		case R.id.pic2:
			if (bitmaps[1] != null) {
				UserApplication.context().setImage(bitmaps[1]);
				ActivityUtil.start_Activity(this, ShowImageActivity.class);
			}
			break;
		case R.id.pic2_remove:
			bitmaps[1] = null;
			imgNames[1] = null;
			pic2.setImageResource(R.drawable.no_photo);
			pic2.setVisibility(View.GONE);
			break;
		case R.id.pic3_cover:
			imgType = 2;
			picPopup.showView();
			break;
		case R.id.pic3:
			if (bitmaps[2] != null) {
				UserApplication.context().setImage(bitmaps[2]);
				ActivityUtil.start_Activity(this, ShowImageActivity.class);
			}
			break;
		case R.id.pic3_remove:
			bitmaps[2] = null;
			imgNames[2] = null;
			pic3.setImageResource(R.drawable.no_photo);
			pic3.setVisibility(View.GONE);
			break;
		case R.id.tv_credentials_type: // 证件类型
			// The popup exists only after the credentials-type list has arrived, so an early tap
			// does nothing.
			if(credentialsTypePopup != null) {
				credentialsTypePopup.showView();
			}
			break;
		case R.id.tv_insure: // 是否投保
			insurePopup.showView();
			break;
		case R.id.btn_edit_deliverytime: //配送时间编辑
			bundle = new Bundle();
			bundle.putString("title", "修改配送时间");
			ActivityUtil.start_ActivityForResult(this, ShopDeliveryTimeAddActivity.class, 38, bundle);
			break;
			
		case R.id.iv_auto_receive_tip: // 自动接单提示
			showTipDialog("设置自动接单后，若下单预付比例为0，则客户下单后，订单自动为已接单状态；预付比例>0，则客户下单且成功付款后，订单变为已接单状态。");
			break;
		case R.id.iv_prepare_time_tip: // 备货时间间隔
			showTipDialog("备货时间间隔，用于商户当天接单准备货物的时间，例如：设置为3小时，客户在8:00下单，当天可选的预期送达时间段为包含11:00及之后的时间区间");
			break;
		// Both edit screens use request 35, and either one's success triggers a full loadData
		// refresh.
		case R.id.btn_edit_base: // 弹出编辑基础信息
			bundle = new Bundle();
			bundle.putString("title", "基本信息");
			ActivityUtil.start_ActivityForResult(this, ShopEditBaseActivity.class, 35, bundle);
			break;
		case R.id.btn_edit_img: // 弹出编辑图片信息
			bundle = new Bundle();
			bundle.putString("title", "认证信息");
			ActivityUtil.start_ActivityForResult(this, ShopEditImgActivity.class, 35, bundle);
			break;
		case R.id.txt_right: // 保存商铺信息
			doSave();
			break;
		}
	}
	
	/**
	 * Opens the template editor for the tapped row by its template_no; request 34 refreshes the
	 * list on return.
	 */
	@OnItemClick({ R.id.lv_deliveryfeetemplate})
	void onItemClick(int position) {
		JSONObject template = deliveryFeeTemplateList.get(position);
		bundle = new Bundle();
		bundle.putString("title", "修改配送费模板");
		bundle.putString("template_no", template.getString("template_no"));
		ActivityUtil.start_ActivityForResult(ShopEdit2Activity.this, DeliveryFeeTemplateAddActivity.class, 34, bundle);
	}
	
	
	/**
	 * Hides every section, edit button and the bottom bar and greys all five tabs, then shows only
	 * the tapped tab's parts. The violation tab shows no bottom bar or edit button.
	 */
	public void onTabClick(View v) {
		findViewById(R.id.relative_bottom).setVisibility(View.GONE);
		btn_edit_base.setVisibility(View.GONE);
		btn_edit_img.setVisibility(View.GONE);
		btn_add_template.setVisibility(View.GONE);
		btn_edit_deliverytime.setVisibility(View.GONE);
		
		findViewById(R.id.ll_base_info).setVisibility(View.GONE);
		findViewById(R.id.ll_img_info).setVisibility(View.GONE);
		findViewById(R.id.lv_violation).setVisibility(View.GONE);
		findViewById(R.id.lv_deliveryfeetemplate).setVisibility(View.GONE);
		findViewById(R.id.lv_deliverytime).setVisibility(View.GONE);
		
		tv_tab_base.setTextColor(getResources().getColor(R.color.font_value));
		tv_tab_img.setTextColor(getResources().getColor(R.color.font_value));
		tv_tab_violation.setTextColor(getResources().getColor(R.color.font_value));
		tv_tab_delivery_fee_set.setTextColor(getResources().getColor(R.color.font_value));
		tv_tab_delivery_time.setTextColor(getResources().getColor(R.color.font_value));
		switch (v.getId()) {
		case R.id.tv_tab_base:
			findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
			btn_edit_base.setVisibility(View.VISIBLE);
			findViewById(R.id.ll_base_info).setVisibility(View.VISIBLE);
			tv_tab_base.setTextColor(getResources().getColor(R.color.blue6));
			break;
		case R.id.tv_tab_img:
			findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
			btn_edit_img.setVisibility(View.VISIBLE);
			findViewById(R.id.ll_img_info).setVisibility(View.VISIBLE);
			tv_tab_img.setTextColor(getResources().getColor(R.color.blue6));
			break;
		case R.id.tv_tab_violation:
			findViewById(R.id.lv_violation).setVisibility(View.VISIBLE);
			tv_tab_violation.setTextColor(getResources().getColor(R.color.blue6));
			break;
		case R.id.tv_tab_delivery_fee_set:
			findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
			btn_add_template.setVisibility(View.VISIBLE);
			findViewById(R.id.lv_deliveryfeetemplate).setVisibility(View.VISIBLE);
			tv_tab_delivery_fee_set.setTextColor(getResources().getColor(R.color.blue6));
			break;
		case R.id.tv_tab_delivery_time:
			findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
			btn_edit_deliverytime.setVisibility(View.VISIBLE);
			findViewById(R.id.lv_deliverytime).setVisibility(View.VISIBLE);
			tv_tab_delivery_time.setTextColor(getResources().getColor(R.color.blue6));
			break;
		}
	}

	/**
	 * 重要凭证
	 */
	private int imageIndex = -1;
	/**
	 * imageIndex and imgFlag select the grid slot that requests 81 and 82 fill: imgFlag 0 means
	 * the credentials grid, 1 the insurance grid, and -1 nothing yet.
	 */
	private int imgFlag = -1;// 0:重要凭证；1：投保凭证
	
	/**
	 * Set before a slot's camera or gallery request starts, since onActivityResult reads both
	 * values to find the slot.
	 */
	public void setImageIndex(int imageIndex){
		this.imageIndex = imageIndex;
	}
	
	public void setImgFlag(int imgFlag){
		this.imgFlag = imgFlag;
	}

	private void showBitmapImage() {
		// Reloads the picture from its file in picPath, not from the returned data, so the file
		// must already exist under imgNames[imgType].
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

	/**
	 * Only RESULT_OK results are handled; a cancel leaves all state unchanged.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == 35) {//基本信息或认证信息修改成功后，返回刷新
				loadData();
			}
			if (requestCode == 34) {//新增或者修改模板成功后回调，刷新list
				deliveryFeeTemplateApi.list(DeliveryFeeTemplateType.商户.getCode(), handler, STATE_LOAD_Delivery);
			}
			if(requestCode == 38){//修改配送时间后
				// 17 equals STATE_LOAD_Delivery_Time, so the reply refills the delivery-time list.
				shopApi.listDeliveryTime(handler, 17);
			}
			if (requestCode == R.id.iv_area_map) {//店铺地址选中
				// Missing extras default to 0, e.g. no data gives coordinate "0.0,0.0"; with lat
				// 30.5 and lng 114.3 it becomes "30.5,114.3".
				Double latitude = data.getDoubleExtra("lat", 0);// 纬度
				Double longitude = data.getDoubleExtra("lng", 0);// 经度
				String des = data.getStringExtra("des");// 地址
				coordinate = latitude + "," + longitude;
				et_shop_address.setText(des);
			}
			// The camera already wrote the file under imgNames[imgType], so the result only shows
			// and uploads it.
			if (requestCode == REQUEST_CODE_PHOTO_CAMERA_N) {//拍照
				showBitmapImage();
				DFSUtil.OSSBucket bucket = DFSUtil.OSSBucket.shopImg;
				// The business licence (imgType 2) goes to the approveimg bucket; the logo and the
				// doorplate photo go to shopImg.
				if(imgType == 2){
					bucket = DFSUtil.OSSBucket.approveimg;
				}
				DFSUtil.upload(ShopEdit2Activity.this, new File(picPath, imgNames[imgType]), imgNames[imgType], bucket, new Handler(){
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						if(msg.what == 0){
							UserApplication.showToast("文件上传成功");
						}else{
							UserApplication.showToast("文件上传异常:" + msg.obj);
						}
					};
				});
			} else if (requestCode == REQUEST_CODE_PHOTO_PICK_N) {//从相册中选择
				Uri uri = data.getData();
				Bitmap bit;
				try {
					// A fresh name is made first so that the saved copy, the shown image and the
					// upload key all share it.
					imgNames[imgType] = shopPicPrefix[imgType] + StringUtils.genRandomStr(15);
					bit = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
					FileUtil.saveFile(bit, picPath, imgNames[imgType]);
					showBitmapImage();
					DFSUtil.OSSBucket bucket = DFSUtil.OSSBucket.shopImg;
					if(imgType == 2){
						bucket = DFSUtil.OSSBucket.approveimg;
					}
					DFSUtil.upload(ShopEdit2Activity.this, new File(picPath, imgNames[imgType]), imgNames[imgType], bucket, new Handler(){
						public void handleMessage(android.os.Message msg) {
							super.handleMessage(msg);
							if(msg.what == 0){
								UserApplication.showToast("文件上传成功");
							}else{
								UserApplication.showToast("文件上传异常:" + msg.obj);
							}
						};
					});
				} catch (FileNotFoundException e) {
					// Read or save failures are only printed; the upload step is skipped because
					// it sits after them in the try block.
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			// Grid slot from the camera: the slot at imageIndex must already hold the name the
			// camera wrote, because that name is read back both to load the bitmap and as the
			// upload key.
			if (requestCode == 81) {//	拍照
				String imgKey = null;
				if(imgFlag == 0){
					imgKey = imgNames_Credentials.get(imageIndex);
					Bitmap bitmap = FileUtil.loadAndCompressBitmap(picPath + imgNames_Credentials.get(imageIndex));
					bitmaps_Credentials.set(imageIndex, bitmap);
					imageAdapter_Credentials.notifyDataSetChanged();
				}else if(imgFlag == 1){
					imgKey = imgNames_Insure.get(imageIndex);
					Bitmap bitmap = FileUtil.loadAndCompressBitmap(picPath + imgNames_Insure.get(imageIndex));
					bitmaps_Insure.set(imageIndex, bitmap);
					imageAdapter_Insure.notifyDataSetChanged();
				}
				//oss上传
				DFSUtil.upload(ShopEdit2Activity.this, new File(picPath, imgKey), imgKey, DFSUtil.OSSBucket.approveimg, new Handler(){
					public void handleMessage(android.os.Message msg) {
						super.handleMessage(msg);
						if(msg.what == 0){
							UserApplication.showToast("文件上传成功");
						}else{
							UserApplication.showToast("文件上传异常:" + msg.obj);
						}
					};
				});
				
			} else if (requestCode == 82) {//	从相册中选择
				// Grid slot from the gallery: a new key with the grid's prefix replaces the slot's
				// name. The image is saved to picPath under that key and uploaded to approveimg,
				// the same bucket as camera grid pictures.
				Uri uri = data.getData();
				Bitmap bit;
				try {
					String imgKey = null;
					if(imgFlag == 0){
						// The prefix matches the one given to the credentials ImageAdapter2, and
						// "shopInsure_" below matches the insurance grid's.
						imgKey = "shopCredentials_"+ StringUtils.genRandomStr(15);
						bit = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
						imgNames_Credentials.set(imageIndex, imgKey);
						bitmaps_Credentials.set(imageIndex, bit);
						FileUtil.saveFile(bit, picPath, imgKey);
						imageAdapter_Credentials.notifyDataSetChanged();
					}else if(imgFlag == 1){
						imgKey = "shopInsure_"+ StringUtils.genRandomStr(15);
						bit = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
						imgNames_Insure.set(imageIndex, imgKey);
						bitmaps_Insure.set(imageIndex, bit);
						FileUtil.saveFile(bit, picPath, imgKey);
						imageAdapter_Insure.notifyDataSetChanged();
					}
					//oss上传
					DFSUtil.upload(ShopEdit2Activity.this, new File(picPath, imgKey), imgKey, DFSUtil.OSSBucket.approveimg, new Handler(){
						public void handleMessage(android.os.Message msg) {
							super.handleMessage(msg);
							if(msg.what == 0){
								UserApplication.showToast("文件上传成功");
							}else{
								UserApplication.showToast("文件上传异常:" + msg.obj);
							}
						};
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
