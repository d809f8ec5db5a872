/*
 * Screen where a seller views and edits the shop's basic profile and order settings. onCreate
 * binds the views, builds the API clients, pickers and delivery dialog, then requests the shop
 * record. One Handler receives every API reply by message code: it fills the form from the record
 * (code 1), builds the shop-type picker on demand, and on a successful save (code 3) updates
 * cached application state, posts a refresh event and finishes. Picker and stepper handlers keep
 * the numeric choices in fields, and doSave validates the form and sends those fields with the
 * text inputs in one update request.
 */
package com.quateto.seller.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.quateto.seller.api.base.CommApi;
import com.quateto.seller.api.shop.ShopApi;
import com.quateto.seller.event.RefreshHomeDataEvent;
import com.quateto.seller.model.common.Tab;
import com.quateto.seller.model.constants.DeliveryType;
import com.quateto.seller.model.constants.ShopInvoiceType;
import com.quateto.seller.model.constants.ShopStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.inputfilter.MoneyValueFilter;
import com.quateto.seller.view.dialog.ChooseTabDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopEditBaseActivity extends BaseActivity {

	/**
	 * Filled from the first shop-type reply. onClick uses its emptiness to decide whether to fetch
	 * types or show the existing popup, and popup positions index into it to find each type's id.
	 */
	private List<JSONObject> shopTypeList = new ArrayList<JSONObject>();

	@Bind(R.id.img_back)
	ImageView img_back;

	@Bind(R.id.txt_title)
	TextView txt_title;

	/**
	 * 店铺名称
	 */
	@Bind(R.id.et_shop_name)
	EditText et_shop_name;

	@Bind(R.id.et_doorplate)
	EditText et_doorplate;

	/**
	 * 店铺电话
	 */
	@Bind(R.id.et_shop_phone)
	EditText et_shop_phone;

	@Bind(R.id.et_shop_address)
	EditText et_shop_address;

	/**
	 * 法人代表
	 */
	@Bind(R.id.et_corporate)
	EditText et_corporate;

	@Bind(R.id.et_corporate_phone)
	EditText et_corporate_phone;

	/**
	 * 店铺经营主要商品
	 */
	@Bind(R.id.et_main_products)
	EditText et_main_products;

	@Bind(R.id.et_shop_notice)
	EditText et_shop_notice;

	/**
	 * 客服热线
	 */
	@Bind(R.id.et_hotline)
	EditText et_hotline;

	/**
	 * 配送范围
	 */
	@Bind(R.id.et_distance)
	EditText et_distance;

	@Bind(R.id.tv_operating_status)
	TextView tv_operating_status;

	@Bind(R.id.et_minimum_order_amount)
	EditText et_minimum_order_amount;

	@Bind(R.id.tv_shop_type)
	TextView tv_shop_type;

	private BottomPopup shopTypePopup;

	/**
	 * Starts at 0 and stays so until the shop record or a type choice sets it; doSave refuses to
	 * save while it is 0 or negative.
	 */
	private int shop_type_no;

	@Bind(R.id.btn_save)
	Button btn_save;

	@Bind(R.id.tv_check_stock)
	TextView tv_check_stock;

	@Bind(R.id.tv_invoice)
	TextView tv_invoice;

	@Bind(R.id.tv_auto_receive)
	TextView tv_auto_receive;

	@Bind(R.id.tv_order_prepay_ratio)
	TextView tv_order_prepay_ratio;

	@Bind(R.id.iv_minus)
	ImageView iv_minus;

	@Bind(R.id.iv_add)
	ImageView iv_add;

	@Bind(R.id.tv_prepare_time)
	TextView tv_prepare_time;

	@Bind(R.id.iv_minus_prepare_time)
	ImageView iv_minus_prepare_time;

	@Bind(R.id.iv_add_prepare_time)
	ImageView iv_add_prepare_time;

	/**
	 * 1 for the first popup option and 0 for the second, or the loaded value.
	 */
	private Integer autoReceive;

	/**
	 * Hour count kept in 0..23 and changed one step at a time by the two prepare-time buttons. It
	 * is null until the record loads, and the buttons treat null as 0.
	 */
	private Integer prepareTime;

	@Bind(R.id.tv_delivery_type)
	TextView tv_delivery_type;

	/**
	 * Comma-separated codes of the chosen delivery types, for example "1,3". It is taken from the
	 * record or built by the dialog's OK handler, and doSave sends it as is.
	 */
	private String deliveryType;

	private ChooseTabDialog deliveryTypeDialog;

	/**
	 * 响应
	 */
	private Handler handler;

	private com.quateto.seller.api.shop.ShopApi shopApi;

	private com.quateto.seller.api.base.CommApi commApi;

	/**
	 * Last shop record received. doSave reads its shopNo, so saving depends on the load reply
	 * having arrived first.
	 */
	private JSONObject shopInfo;

	private BottomPopup checkStockPopup;

	/**
	 * Sent as checkStock: 1 for the first popup option and 0 for the second, the same mapping
	 * formatCheckStock uses when labelling the loaded value.
	 */
	private Integer checkStock;

	private BottomPopup operatingStatusPopup;

	/**
	 * 1 for the first popup option and 0 for the second. After a save it is also copied into the
	 * application's cached operating status.
	 */
	private Integer operatingStatus;

	/**
	 * Code of the chosen ShopInvoiceType, either the loaded value or the code at the picked popup
	 * position.
	 */
	private Integer invoice;

	private BottomPopup invoicePopup;

	private BottomPopup autoReceivePopup;

	/**
	 * Prepay percentage kept in 0..100, changed in steps of 10 by the minus and add buttons.
	 */
	private Integer orderPrepayRatio;

	/**
	 * 地图标记的坐标
	 */
	private String coordinate;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, hence this order.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_shop_edit_base);
		// Binding must follow setContentView so the ids resolve, and must precede initData, which
		// already touches bound views.
		ButterKnife.bind(this);

		initData();
		// The Handler must exist before loadData, which hands it to both API calls; with the order
		// swapped the replies would have no receiver.
		initHandle();
		initPopWindow();
		loadData();
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// MoneyValueFilter constrains what can be typed into the minimum order amount; doSave
		// later sends the field's text unchanged.
		et_minimum_order_amount.setFilters(new InputFilter[]{new MoneyValueFilter()});
		shopApi = new ShopApi(this);
		commApi = new CommApi(this);
		// progress is inherited from the base class. The handler dismisses it on any reply,
		// whatever the message code.
		progress = new ProgressDialog(this);

		txt_title.setText("基本信息");
		img_back.setVisibility(View.VISIBLE);

		// Applied here from the cached state, and again once the shop record arrives.
		buildDisabled();
	}

	/**
	 * Locks the name and type fields once the application reports the shop as approved. Fields are
	 * only disabled here, never re-enabled.
	 */
	private void buildDisabled(){
		//店铺已审核，部分字段不可以修改
		if(UserApplication.context().isShopApproved()){
			et_shop_name.setEnabled(false);
			tv_shop_type.setEnabled(false);
		}
	}

	/**
	 * Sends both requests asynchronously. The handler has no case for the credentials-type reply's
	 * message code, so that reply only closes the progress dialog. The shop record comes back as
	 * code 1.
	 */
	private void loadData() {
		//证件类型
		commApi.list_credentials_type(handler,R.id.tv_credentials_type);

		//加载店铺信息
		shopApi.loadInfo(handler, 1);
	}

	/**
	 * Builds each fixed picker once. Their options do not change during the screen's life, unlike
	 * the shop-type popup, which needs server data.
	 */
	private void initPopWindow() {
		// Options follow ShopInvoiceType's declaration order, so popup position i maps back to
		// values()[i] when reading the code.
		String[] invoiceOptions = new String[ShopInvoiceType.values().length];
		for (int i = 0; i < ShopInvoiceType.values().length; i++) {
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

		String[] operatingStatusOptions = {"营业中", "歇业中"};
		operatingStatusPopup = new BottomPopup(this, null, operatingStatusOptions);
		operatingStatusPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				tv_operating_status.setText(operatingStatusOptions[position]);
				// Position 0 becomes 1 and position 1 becomes 0, the reverse of the mapping
				// formatOperatingStatus applies to loaded values.
				operatingStatus = 1 - position;
			}
		});

		String[] checkStockOptions = {"是", "否"};
		checkStockPopup = new BottomPopup(this, null, checkStockOptions);
		checkStockPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				tv_check_stock.setText(checkStockOptions[position]);
				checkStock = 1 - position;
			}
		});

		String[] autoReceiveOptions = {"是", "否"};
		autoReceivePopup = new BottomPopup(this, null, autoReceiveOptions);
		autoReceivePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				tv_auto_receive.setText(checkStockOptions[position]);
				// Same inversion as the other two-option popups: first option gives 1, second
				// gives 0.
				autoReceive = 1 - position;
			}
		});

		List<Tab> deliveryTypeDatas = new ArrayList<>();
		for (DeliveryType item : DeliveryType.values()) {
			// Each tab carries the type's name as its label and its code as a string value, which
			// is what the OK handler joins.
			deliveryTypeDatas.add(new Tab(item.name(), item.getCode() + ""));
		}
		deliveryTypeDialog = new ChooseTabDialog(this,
				"请选择配送方式",
				deliveryTypeDatas,
				true);
		deliveryTypeDialog.setOnOkListener(new ChooseTabDialog.OnOkListener() {
			@Override
			public void onOk() {
				List<Tab> selectTabs = deliveryTypeDialog.getMultiSelect();
				// With nothing selected, the dialog stays open and a toast asks for a choice,
				// leaving deliveryType unchanged.
				if(selectTabs != null && selectTabs.size() != 0) {
					StringBuffer valuebf = new StringBuffer();
					for(Tab tab : selectTabs) {
						valuebf.append(tab.getTabValue()).append(",");
					}
					// Removes the trailing comma left by the loop: codes 1 and 3 give "1,3," and
					// then "1,3".
					valuebf.deleteCharAt(valuebf.length() - 1);
					deliveryType = valuebf.toString();
					tv_delivery_type.setText(DeliveryType.getNames(deliveryType));
					deliveryTypeDialog.dismiss();
				} else {
					UserApplication.showToast("请选择配送方式");
				}
			}
		});
	}

	/**
	 * 初始化响应
	 */
	@SuppressLint("HandlerLeak")
	private void initHandle() {
		// Created on the main thread in onCreate, so it handles messages there and can touch
		// views. Every message first closes the progress dialog.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				if (progress != null) {
					if (progress.isShowing()) {
						progress.dismiss();
					}
				}
				switch (msg.what) {
					case 1:
						// Code 1 is the shop record. Numeric fields use getIntValue, which yields
						// 0 for absent keys, while display texts come straight from the record's
						// strings.
						shopInfo = (JSONObject) msg.obj;

						//设置店铺状态缓存
						UserApplication.context().setShopStatus(shopInfo.getInteger("shopStatus"));
						//初始化只读控件
						buildDisabled();

						// Kept so that a save without revisiting the map still passes doSave's
						// coordinate check.
						coordinate = shopInfo.getString("coordinate");

						shop_type_no = shopInfo.getInteger("shopTypeNo");
						operatingStatus = shopInfo.getIntValue("operatingStatus");
						checkStock = shopInfo.getIntValue("check_stock");
						autoReceive = shopInfo.getIntValue("autoReceive");
						orderPrepayRatio = shopInfo.getIntValue("orderPrepayRatio");
						prepareTime = shopInfo.getIntValue("prepareTime");
						invoice = shopInfo.getIntValue("invoice");
						deliveryType = shopInfo.getString("deliveryType");

						tv_invoice.setText(ShopInvoiceType.getNameByCode(invoice));
						// Requires minimumOrderAmount in the record; its BigDecimal text fills the
						// field.
						et_minimum_order_amount.setText(shopInfo.getBigDecimal("minimumOrderAmount").toString());
						et_shop_name.setText(StringUtils.trimString(shopInfo.getString("shopName")));

						et_doorplate.setText(StringUtils.trimString(shopInfo.getString("doorplate")));
						et_shop_phone.setText(StringUtils.trimString(shopInfo.getString("shopPhone")));
						et_shop_address.setText(StringUtils.trimString(shopInfo.getString("shopAddress")));

						et_corporate.setText(StringUtils.trimString(shopInfo.getString("corporate")));

						et_corporate_phone.setText(StringUtils.trimString(shopInfo.getString("corporatePhone")));

						// 主营商品
						et_main_products.setText(StringUtils.trimString(shopInfo.getString("mainProducts")));

						et_shop_notice.setText(StringUtils.trimString(shopInfo.getString("shopNotice")));
						et_hotline.setText(StringUtils.trimString(shopInfo.getString("hotline")));

						et_distance.setText(StringUtils.trimString(shopInfo.getString("distance")));

						// Labels are derived from the raw string values, so an unexpected value
						// shows an empty label while the numeric field keeps its code.
						tv_operating_status.setText(formatOperatingStatus(shopInfo.getString("operatingStatus")));
						tv_check_stock.setText(formatCheckStock(shopInfo.getString("check_stock")));
						tv_shop_type.setText(StringUtils.trimString(shopInfo.getString("shopTypeName")));
						tv_auto_receive.setText(formatAutoReceive(shopInfo.getString("autoReceive")));
						tv_order_prepay_ratio.setText(shopInfo.getString("orderPrepayRatio"));
						tv_prepare_time.setText(shopInfo.getString("prepareTime"));

						tv_delivery_type.setText(DeliveryType.getNames(shopInfo.getString("deliveryType")));

						break;
					// Shop-type reply: builds the popup from dict_name entries and shows it at
					// once, since the request came from a tap. A null payload returns without
					// calling super.
					case R.id.tv_shop_type:
						if (msg.obj != null) {
							shopTypeList.addAll((List<JSONObject>) msg.obj);

							String[] shopTypeOptions = new String[shopTypeList.size()];
							for (int i = 0; i < shopTypeList.size(); i++) {
								shopTypeOptions[i] = shopTypeList.get(i).getString("dict_name");
							}
							shopTypePopup = new BottomPopup(ShopEditBaseActivity.this, null, shopTypeOptions);
							shopTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
								@Override
								public void onItemClick(int position) {
									tv_shop_type.setText(shopTypeOptions[position]);
									// Positions match shopTypeList order, so the chosen entry's id
									// becomes the type number doSave sends.
									shop_type_no = shopTypeList.get(position).getIntValue("id");
								}
							});
							shopTypePopup.showView();
							break;
						}
						return;

					case 3:
						// Code 3 is the update reply; its payload is parsed again from its string
						// form.
						JSONObject shopJson = JSONObject.parseObject(msg.obj.toString());
						// Only a shop cached as failed review that comes back as pending review
						// gets the resubmitted message and a status cache update; every other
						// success just reports the change.
						if(UserApplication.context().getShopStatus().equals(ShopStatus.审核失败.getCode()) && shopJson.getInteger("shopStatus").equals(ShopStatus.待审核.getCode())) {
							UserApplication.context().setShopStatus(shopJson.getInteger("shopStatus"));
							UserApplication.showToast("店铺已重新提交审核，请等待...");
						} else {
							UserApplication.showToast("修改成功");
						}

						UserApplication.context().setOperatingStatus(operatingStatus);

						// Posts the refresh event and returns RESULT_OK so other screens can
						// reload their data, then closes this one.
						EventBus.getDefault().post(new RefreshHomeDataEvent());

						setResult(RESULT_OK);
						ActivityUtil.finish(ShopEditBaseActivity.this);
						break;
					// Code 10 carries a message text to show; a null payload passes a null tip.
					case 10:
						String tip = null;
						if (msg.obj != null) {
							tip = msg.obj.toString();
						}
						ActivityUtil.showShortToast(ShopEditBaseActivity.this, tip);
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * Maps "1" to the first label and "0" to the second; any other value, including null, gives an
	 * empty string.
	 */
	private String formatCheckStock(String checkStock) {
		if ("1".equals(checkStock)) {
			return "是";
		} else if ("0".equals(checkStock)) {
			return "否";
		}

		return "";
	}

	/**
	 * Same mapping as formatCheckStock, with the two operating status labels.
	 */
	private String formatOperatingStatus(String operatingStatus) {
		if ("1".equals(operatingStatus)) {
			return "营业中";
		} else if ("0".equals(operatingStatus)) {
			return "歇业中";
		}

		return "";
	}

	/**
	 * Same mapping again, for the auto-receive flag.
	 */
	private String formatAutoReceive(String autoReceive) {
		if ("1".equals(autoReceive)) {
			return "是";
		} else if ("0".equals(autoReceive)) {
			return "否";
		}

		return "";
	}

	/**
	 * 保存修改
	 */
	private void doSave() {
		// Checks run in order and stop at the first failure, which shows one toast. No request is
		// sent unless all of them pass.
		if (StringUtils.isEmpty(et_shop_name.getText().toString())) {
			com.quateto.seller.util.ActivityUtil.showShortToast(ShopEditBaseActivity.this, "请输入店铺名称！");
		} else if (StringUtils.isEmpty(et_doorplate.getText().toString())) {
			com.quateto.seller.util.ActivityUtil.showShortToast(ShopEditBaseActivity.this, "请输入门牌名称！");
		} else if (shop_type_no <= 0)  {
			com.quateto.seller.util.ActivityUtil.showShortToast(ShopEditBaseActivity.this, "请选择店铺类型！");
		} else if (StringUtils.isEmpty(et_shop_phone.getText().toString())) {
			com.quateto.seller.util.ActivityUtil.showShortToast(ShopEditBaseActivity.this, "请输入店铺电话！");
		} else if (StringUtils.isEmpty(et_shop_address.getText().toString())) {
			com.quateto.seller.util.ActivityUtil.showShortToast(ShopEditBaseActivity.this, "请输入店铺地址！");
		} else if (StringUtils.isEmpty(coordinate)) {
			// coordinate is set only by the record or the map screen, so typing an address alone
			// does not satisfy this check.
			com.quateto.seller.util.ActivityUtil.showShortToast(ShopEditBaseActivity.this, "请标记地图坐标！");
		} else if (StringUtils.isEmpty(et_main_products.getText().toString())) {
			com.quateto.seller.util.ActivityUtil.showShortToast(ShopEditBaseActivity.this, "请输入主营商品！");
		} else if (StringUtils.isEmpty(et_minimum_order_amount.getText().toString())) {
			com.quateto.seller.util.ActivityUtil.showShortToast(ShopEditBaseActivity.this, "请输入起购金额！");
		} else {
			// Optional text fields are sent even when empty; the numeric settings go in as their
			// current field values.
			Map<String, Object> params = new HashMap<String, Object>();
			params.put("shopNo", shopInfo.getString("shopNo"));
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

			//配送范围
			params.put("distance", et_distance.getText().toString());

			// 营业状态
			params.put("operatingStatus", operatingStatus);

			params.put("checkStock", checkStock);
			params.put("invoice", invoice);
			params.put("autoReceive", autoReceive);
			params.put("orderPrepayRatio", orderPrepayRatio);
			params.put("prepareTime", prepareTime);
			params.put("deliveryType", deliveryType);

			params.put("minimumOrderAmount", et_minimum_order_amount.getText().toString());

			// The handler closes this dialog when the code 3 reply, or any other message, arrives.
			progress.show();
			shopApi.update_base(params, handler, 3);
		}
	}

	@OnClick({R.id.img_back, R.id.tv_operating_status, R.id.iv_minus, R.id.iv_add, R.id.btn_save,
			R.id.tv_invoice, R.id.tv_delivery_type, R.id.iv_area_map, R.id.tv_shop_type, R.id.tv_check_stock,
			R.id.iv_check_stock_tip, R.id.tv_auto_receive, R.id.iv_auto_receive_tip,
			R.id.iv_minus_prepare_time, R.id.iv_add_prepare_time})
	public void onClick(View v) {
		// Single click entry for all bound controls, reached through the debounced listeners. Each
		// stepper clamps to its own range.
		switch (v.getId()) {
			case R.id.img_back:
				ActivityUtil.finish(this);
				break;
			case R.id.tv_operating_status:
				operatingStatusPopup.showView();
				break;
			case R.id.iv_minus:
				if (orderPrepayRatio == null) {
					orderPrepayRatio = 0;
				}
				// Example: 5 minus 10 gives -5, clamped to 0. The loaded value need not be a
				// multiple of 10.
				orderPrepayRatio -= 10;
				if (orderPrepayRatio < 0) {
					orderPrepayRatio = 0;
				}
				tv_order_prepay_ratio.setText(orderPrepayRatio.toString());
				break;
			case R.id.iv_add:
				if (orderPrepayRatio == null) {
					orderPrepayRatio = 0;
				}
				// Example: 95 plus 10 gives 105, clamped to 100.
				orderPrepayRatio += 10;
				if (orderPrepayRatio > 100) {
					orderPrepayRatio = 100;
				}
				tv_order_prepay_ratio.setText(orderPrepayRatio.toString());
				break;
			case R.id.iv_minus_prepare_time:
				if (prepareTime == null) {
					prepareTime = 0;
				}
				prepareTime = prepareTime -1;
				if (prepareTime < 0) {
					prepareTime = 0;
				}
				tv_prepare_time.setText(prepareTime.toString());
				break;
			case R.id.iv_add_prepare_time:
				if (prepareTime == null) {
					prepareTime = 0;
				}
				prepareTime = prepareTime + 1;
				// Capped at 23, so pressing add at 23 leaves it at 23.
				if (prepareTime > 23) {
					prepareTime = 23;
				}
				tv_prepare_time.setText(prepareTime.toString());
				break;
			case R.id.btn_save:
				doSave();
				break;
			case R.id.tv_invoice:
				invoicePopup.showView();
				break;
			case R.id.tv_delivery_type:
				deliveryTypeDialog.show();
				break;
			case R.id.iv_area_map:
				// Uses the iv_area_map id as the request code so onActivityResult can recognise
				// the map reply.
				ActivityUtil.start_ActivityForResult(this, GaodeMapMarkActivity.class, R.id.iv_area_map);
				break;
			case R.id.tv_shop_type:
				// The first tap only fetches types, and the handler shows the popup once they
				// arrive; later taps reuse that popup.
				if (shopTypeList.size() == 0) {
					commApi.list_shop_type(handler, R.id.tv_shop_type);
				} else {
					shopTypePopup.showView();
				}
				break;
			case R.id.tv_check_stock:
				checkStockPopup.showView();
				break;
			case R.id.iv_check_stock_tip:
				showTipDialog("开启验证库存后，商品发布的数量作为商城上可销售的库存数量，售完后商品不可继续下单。");
				break;
			case R.id.tv_auto_receive:
				autoReceivePopup.showView();
				break;
			case R.id.iv_auto_receive_tip:
				showTipDialog("设置自动接单后，若下单预付比例为0，则客户下单后，订单自动为已接单状态；" +
						"预付比例>0，则客户下单且成功付款后，订单变为已接单状态。");
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful map result with this request code updates the coordinate and address.
		// Missing latitude or longitude extras default to 0.0.
		if(resultCode== RESULT_OK&&requestCode==R.id.iv_area_map){
			Double latitude = data.getDoubleExtra("lat", 0.0);
			Double longitude =data.getDoubleExtra("lng", 0.0);
			String des = data.getStringExtra("des");
			// Stored as latitude then longitude: 30.5 and 120.1 give "30.5,120.1". The returned
			// description then replaces the address text.
			coordinate = latitude + "," + longitude;
			et_shop_address.setText(des);
		}
	}

}
