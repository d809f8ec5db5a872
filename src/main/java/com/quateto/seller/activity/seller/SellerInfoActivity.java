/*
 * Shows a seller's profile and lets the user edit the contact, address, bank and delivery-time
 * fields. The area, seller type, company type and operating company are picked from lists fetched
 * from the server, and the update is then sent. All API calls report back through one Handler:
 * code 1 fills the form, 3 closes with the saved result, and 10 shows an error text. List requests
 * pass the clicked view's id as their code, so each list reaches its own picker. doSave validates
 * and sends the numeric ids held in fields, while the text views only display names.
 */
package com.quateto.seller.activity.seller;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.api.base.CommApi;
import com.quateto.seller.api.company.CompanyApi;
import com.quateto.seller.api.seller.SellerApi;
import com.quateto.seller.api.shop.ShopApi;
import com.quateto.seller.model.address.City;
import com.quateto.seller.model.address.County;
import com.quateto.seller.model.address.Province;
import com.quateto.seller.model.address.Street;
import com.quateto.seller.model.constants.SellerFunctionType;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.addressselector.AddressProvider;
import com.quateto.seller.util.addressselector.BottomDialog;
import com.quateto.seller.util.addressselector.OnAddressSelectedListener;
import com.quateto.seller.view.dialog.BeginEndTimeDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SellerInfoActivity extends BaseActivity {
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.txt_right)
	TextView txt_right;

	@Bind(R.id.tv_seller_no)
	TextView tv_seller_no;
	@Bind(R.id.tv_seller_name)
	TextView tv_seller_name;
	@Bind(R.id.tv_seller_type)
	TextView tv_seller_type;
	@Bind(R.id.tv_company_type)
	TextView tv_company_type;
	@Bind(R.id.tv_seller_company)
	TextView tv_seller_company;
	@Bind(R.id.et_seller_contacts)
	EditText et_seller_contacts;
	@Bind(R.id.et_seller_phone)
	EditText et_seller_phone;
	@Bind(R.id.et_address)
	EditText et_address;
	@Bind(R.id.tv_area)
	TextView tv_area;
	@Bind(R.id.et_bank_account)
	EditText et_bank_account;
	@Bind(R.id.et_bank_account_holder)
	EditText et_bank_account_holder;
	@Bind(R.id.tv_delivery_begin_end_time)
	TextView tv_delivery_begin_end_time;
	@Bind(R.id.tv_clear)
	TextView tv_clear;
	/**
	 * Created on the first tap of the delivery-time row and reused afterwards, so the dialog keeps
	 * the times it last held.
	 */
	private BeginEndTimeDialog beginEndTimeDialog;
	/**
	 * Holds the delivery begin and end times as strings, where an empty string means unset, and
	 * doSave sends each side only when it is non-empty.
	 */
	private String[] beginEndTime = { "", "" };
	private ShopApi shopApi;
	private SellerApi sellerApi;
	private CommApi commApi;
	private CompanyApi companyApi;

	/**
	 * Receives every API reply, and it must exist before loadData runs, because the load request
	 * is handed this reference.
	 */
	private Handler handler;
	// 地址选择器弹窗
	private BottomDialog addressDialog;
	// 省市ID
	private int province_no;
	/**
	 * Area ids start at 0, which doSave treats as not chosen. The load reply or the address dialog
	 * fills them, and the dialog resets any missing level to 0.
	 */
	private int city_no;
	private int county_no;
	private int town_no;
	/**
	 * Holds the area tree from listArea, where each node has an id, a title and an optional
	 * children array, nested province, city, county, street. The get* lookups walk this tree.
	 */
	private List<JSONObject> areaList = new ArrayList<JSONObject>();
	// 公司列表
	private int company_no;
	/**
	 * Popup options are built in the same order as this list, so a clicked position indexes
	 * straight back to its JSON entry.
	 */
	private List<JSONObject> companyList = new ArrayList<JSONObject>();
	private BottomPopup companyPopup;
	// 商户类别
	private int seller_type_no;
	/**
	 * Also acts as the fetched flag for the seller type picker, because onClick requests the list
	 * while it is empty.
	 */
	private List<JSONObject> sellerTypeList = new ArrayList<JSONObject>();
	private BottomPopup sellerTypePopup;
	// 企业类别
	private int company_type_no;
	/**
	 * Unlike the other two pickers, the company type picker is requested while companyTypePopup is
	 * null, not by the list's size.
	 */
	private List<JSONObject> companyTypeList = new ArrayList<JSONObject>();
	private BottomPopup companyTypePopup;

	/**
	 * Decides whether the delivery-time row is shown once the record has loaded.
	 */
	private SellerFunctionType functionType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android only accepts window features before
		// content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_seller_info_edit);
		ButterKnife.bind(this);
		initData();
		initHandle();
		// initHandle has to run before this, because loadData passes handler to the request.
		loadData();
	}

	private void initData() {
		progress = new ProgressDialog(this);
		shopApi = new ShopApi(this);
		sellerApi = new SellerApi(this);
		commApi = new CommApi(this);
		companyApi = new CompanyApi(this);

		// The title comes from the launching intent's title extra, and txt_right becomes the save
		// button handled in onClick.
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		txt_right.setText("保存");
		
		// Once the shop is approved the four selectors are disabled, so their stored ids only
		// change through the load reply.
		if(UserApplication.context().isShopApproved()){
			tv_seller_type.setEnabled(false);
			tv_company_type.setEnabled(false);
			tv_seller_company.setEnabled(false);
			tv_area.setEnabled(false);
		}
	}

	private void loadData() {
		// Reply code 1 routes the seller record to the first case of the handler.
		sellerApi.load(handler, 1);
	}

	/**
	 * Created during onCreate, so the handler is tied to the main thread's looper and its cases
	 * can touch views directly.
	 */
	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Any reply ends the wait, so the progress dialog shown by doSave is dismissed
				// first, whatever the code.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				switch (msg.what) {
				case 1:
					// A null result leaves the form as laid out.
					if (msg.obj != null) {
						JSONObject result = (JSONObject) msg.obj;
						tv_seller_no.setText(String.valueOf(result.getIntValue("sellerNo")));
						tv_seller_name.setText(result.getString("sellerName"));
						tv_seller_type.setText(result.getString("sellerType"));
						tv_company_type.setText(result.getString("companyType"));
						tv_seller_company.setText(result.getString("companyName"));
						et_seller_contacts.setText(result.getString("contacts"));
						et_seller_phone.setText(result.getString("phone"));
						et_address.setText(result.getString("address"));
						et_bank_account.setText(result.getString("bankAccount"));
						et_bank_account_holder.setText(result.getString("bankAccountHolder"));
						// The area label joins four trimmed names with no separator. Below it,
						// each id is copied only if its key is present, so a missing key keeps the
						// earlier value, 0 at first, and doSave will then ask for the area.
						tv_area.setText(StringUtils.trimString(result.getString("provinceName"))
								+ StringUtils.trimString(result.getString("cityName"))
								+ StringUtils.trimString(result.getString("countyName"))
								+ StringUtils.trimString(result.getString("townName")));

						// 省市ID
						if (result.containsKey("provinceNo")) {
							province_no = result.getIntValue("provinceNo");
						}
						if (result.containsKey("cityNo")) {
							city_no = result.getIntValue("cityNo");
						}
						if (result.containsKey("countyNo")) {
							county_no = result.getIntValue("countyNo");
						}
						if (result.containsKey("townNo")) {
							town_no = result.getIntValue("townNo");
						}
						// 商户类别
						if (result.containsKey("sellerTypeNo")) {
							seller_type_no = result.getIntValue("sellerTypeNo");
						}
						// 企业类别
						if (result.containsKey("companyTypeNo")) {
							company_type_no = result.getIntValue("companyTypeNo");
						}
						if (result.containsKey("companyNo")) {
							company_no = result.getIntValue("companyNo");
						}
						
						// Delivery times are loaded even when the row stays hidden, so doSave
						// still sends them back unchanged.
						functionType = SellerFunctionType.get(result.getString("functionType"));
						beginEndTime[0] = StringUtils.trimString(result.getString("deliveryBeginTime"));
						beginEndTime[1] = StringUtils.trimString(result.getString("deliveryEndTime"));
						if(SellerFunctionType.配送功能.equals(functionType)|| SellerFunctionType.店铺与配送职能.equals(functionType)){
							findViewById(R.id.ll_delivery_begin_end_time).setVisibility(View.VISIBLE);
							// The range text and clear button appear only when both ends are set,
							// so with one end empty the label stays blank.
							if(StringUtils.isNotEmpty(beginEndTime[0]) && StringUtils.isNotEmpty(beginEndTime[1])){
								tv_delivery_begin_end_time.setText(beginEndTime[0] + "~" + beginEndTime[1]);
								tv_clear.setVisibility(View.VISIBLE);
							}
						}
					}
					break;
				case 3:
					ActivityUtil.showShortToast(SellerInfoActivity.this, "修改成功");
					Intent intent = new Intent();
					// The reply is parsed back into a JSON object and returned to the calling
					// screen as the sellerInfo extra with RESULT_OK.
					intent.putExtra("sellerInfo", JSON.parseObject(msg.obj.toString()));
					setResult(RESULT_OK, intent);
					ActivityUtil.finish(SellerInfoActivity.this);
					break;
				case 10:
					// A null reply body passes null on to the toast.
					String message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(SellerInfoActivity.this, message);
					break;
				// List replies arrive under the id of the view that asked, as passed in onClick. A
				// null list shows a toast and returns before super.handleMessage.
				case R.id.tv_area:
					if (msg.obj == null) {
						ActivityUtil.showShortToast(SellerInfoActivity.this, "未查询到地区数据");
						return;
					}
					// The area tree is appended and the dialog is built once here, and later taps
					// just show it again.
					areaList.addAll((List<JSONObject>) msg.obj);
					buildAddressDialog();
					break;
				case R.id.tv_company_type:
					if (msg.obj == null) {
						ActivityUtil.showShortToast(SellerInfoActivity.this, "未查询到企业类别数据");
						return;
					}
					companyTypeList.addAll((List<JSONObject>) msg.obj);
					// Labels come from dict_name at the same index as each list entry, so the
					// click listener maps a position back to that entry's id.
					final String[] companyTypeOptions = new String[companyTypeList.size()];
					for (int i = 0; i < companyTypeList.size(); i++) {
						companyTypeOptions[i] = companyTypeList.get(i).getString("dict_name");
					}
					companyTypePopup = new BottomPopup(SellerInfoActivity.this, null, companyTypeOptions);
					companyTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
						@Override
						public void onItemClick(int position) {
							tv_company_type.setText(companyTypeOptions[position]);
							// Only the id field changes here, and the choice is sent with the next
							// save.
							company_type_no = companyTypeList.get(position).getIntValue("id");
						}
					});
					companyTypePopup.showView();
					break;
				case R.id.tv_seller_type:
					if (msg.obj == null) {
						ActivityUtil.showShortToast(SellerInfoActivity.this, "未查询到商户类别数据");
						return;
					}
					// addAll appends, so the list holds a single fetch only because onClick skips
					// the request once the list is non-empty.
					sellerTypeList.addAll((List<JSONObject>) msg.obj);
					final String[] sellerTypeOptions = new String[sellerTypeList.size()];
					for (int i = 0; i < sellerTypeList.size(); i++) {
						sellerTypeOptions[i] = sellerTypeList.get(i).getString("dict_name");
					}
					sellerTypePopup = new BottomPopup(SellerInfoActivity.this, null, sellerTypeOptions);
					sellerTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
						@Override
						public void onItemClick(int position) {
							tv_seller_type.setText(sellerTypeOptions[position]);
							seller_type_no = sellerTypeList.get(position).getIntValue("id");
						}
					});
					sellerTypePopup.showView();
					break;
				case R.id.tv_seller_company:
					if (msg.obj == null) {
						ActivityUtil.showShortToast(SellerInfoActivity.this, "未查询到市场公司数据");
						return;
					}
					companyList.addAll((List<JSONObject>) msg.obj);
					final String[] options = new String[companyList.size()];
					for (int i = 0; i < companyList.size(); i++) {
						options[i] = companyList.get(i).getString("companyName");
					}
					companyPopup = new BottomPopup(SellerInfoActivity.this, null, options);
					companyPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
						@Override
						public void onItemClick(int position) {
							tv_seller_company.setText(options[position]);
							// Companies store their id under companyNo, while the two type lists
							// use id.
							company_no = companyList.get(position).getIntValue("companyNo");
						}
					});
					companyPopup.showView();
					break;
				default:
					break;
				}

				super.handleMessage(msg);
			}
		};
	}

	
	/**
	 * 保存商户信息
	 */
	private void doSave() {
		// Checks run in this order and only the first failure is shown: company type, company,
		// contacts, phone, all four area ids, then address. Bank fields and seller type are not
		// checked. For example, with province 11, city 1101, county 110101 and town 0, the area
		// test fails and the toast asks for the location.
		if (company_type_no <= 0) {
			ActivityUtil.showShortToast(SellerInfoActivity.this, "请选择企业类别");
		} else if (company_no <= 0) {
			ActivityUtil.showShortToast(SellerInfoActivity.this, "请选择所属运营公司");
		} else if(StringUtils.isEmpty(et_seller_contacts.getText().toString().trim())){
			ActivityUtil.showShortToast(SellerInfoActivity.this, "联系人不能为空");
		} else if(StringUtils.isEmpty(et_seller_phone.getText().toString().trim())){
			ActivityUtil.showShortToast(SellerInfoActivity.this, "手机号码不能为空");
		} else if (!(province_no > 0 && city_no > 0 && county_no > 0 && town_no > 0)) {
			ActivityUtil.showShortToast(SellerInfoActivity.this, "请选择所在地");
		} else if(StringUtils.isEmpty(et_address.getText().toString().trim())){
			ActivityUtil.showShortToast(SellerInfoActivity.this, "商户地址不能为空");
		} else {
			// JSONObject implements Map, so params is passed to update as is, and the text fields
			// are trimmed before they are put in.
			Map<String, Object> params = new JSONObject();
			params.put("contacts", et_seller_contacts.getText().toString().trim());
			params.put("phone", et_seller_phone.getText().toString().trim());
			params.put("address", et_address.getText().toString().trim());
			params.put("bankAccount", et_bank_account.getText().toString().trim());
			params.put("bankAccountHolder", et_bank_account_holder.getText().toString().trim());
			params.put("provinceNo", province_no);
			params.put("cityNo", city_no);
			params.put("countyNo", county_no);
			params.put("townNo", town_no);
			params.put("sellerTypeNo", seller_type_no);
			// The company type is sent under companyType, although the load reply carries it as
			// companyTypeNo.
			params.put("companyType", company_type_no);
			params.put("companyNo", company_no);
			// An empty side is left out rather than sent blank, so after a clear neither delivery
			// key is sent.
			if(StringUtils.isNotEmpty(beginEndTime[0])){
				params.put("deliveryBeginTime", beginEndTime[0]);
			}
			if(StringUtils.isNotEmpty(beginEndTime[1])){
				params.put("deliveryEndTime", beginEndTime[1]);
			}
			
			// Dismissed at the top of the handler when the next reply arrives.
			progress.show();
			sellerApi.update(params, handler, 3);
		}

	}

	/**
	 * One click handler for all ten bound ids, branching on the view id.
	 */
	@OnClick({ R.id.img_back, R.id.txt_right, R.id.tv_seller_company, R.id.tv_seller_type, R.id.tv_company_type,
			R.id.tv_area, R.id.tv_delivery_begin_end_time, R.id.tv_clear, 
			R.id.iv_bank_tip, R.id.iv_delivery_time_tip})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(SellerInfoActivity.this);
			break;
		case R.id.tv_area:
			// The first tap fetches the area tree and the reply builds the dialog, and once it
			// exists it is only shown again.
			if (addressDialog == null) {
				shopApi.listArea(handler, v.getId());
			} else {
				addressDialog.show();
			}
			break;
		case R.id.tv_company_type:
			if (companyTypePopup == null) {
				commApi.list_company_type(handler, v.getId());
			} else {
				companyTypePopup.showView();
			}
			break;
		case R.id.tv_seller_type:
			// Fetches on the first tap, and later taps reuse the popup built from the stored list.
			if (sellerTypeList.size() == 0) {
				commApi.list_seller_type(handler, v.getId());
			} else {
				sellerTypePopup.showView();
			}
			break;
		case R.id.tv_seller_company:
			if (companyList.size() == 0) {
				companyApi.company_list(handler, v.getId());
			} else {
				companyPopup.showView();
			}
			break;
		case R.id.iv_bank_tip:
			showTipDialog("注：请输入真实的银行卡号和户名，用于线上支付及结算");
			break;
		case R.id.tv_delivery_begin_end_time:
			// The dialog starts at 08:00~09:00 and its OK button is hooked once, and it closes
			// itself only when the picked range is accepted.
			if(beginEndTimeDialog == null){
				String initTime = "08:00~09:00";
				beginEndTimeDialog =  new BeginEndTimeDialog(SellerInfoActivity.this, initTime);
				beginEndTimeDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String[] temps = beginEndTimeDialog.getBeginEndTime();
						// A non-positive interval from begin to end, as the toast states, means
						// the end is not after the start, and the dialog then stays open.
						if(DateUtils.getIntevalMinutes(temps[0], temps[1], "HH:mm")<=0){
							UserApplication.showToast("结束时间必须大于开始时间");
						}else{
							// The picked pair replaces the field array, and the label shows it as
							// begin~end.
							beginEndTime = temps;
							tv_delivery_begin_end_time.setText(beginEndTime[0] + "~" + beginEndTime[1]);
							tv_clear.setVisibility(View.VISIBLE);
							beginEndTimeDialog.dismiss();
						}
					}
				});
			}
			beginEndTimeDialog.show();
			break;
		case R.id.tv_clear:
			// Clearing empties both ends, so doSave leaves out the delivery keys.
			beginEndTime[0]="";
			beginEndTime[1]="";
			tv_delivery_begin_end_time.setText("");
			tv_clear.setVisibility(View.GONE);
			break;
		case R.id.iv_delivery_time_tip:
			showTipDialog("注：配送接单时间设置用于商户在该时间范围内选择到本配送公司，不设置表示时间无限制");
			break;
		case R.id.txt_right:
			doSave();
			break;
		default:
			break;
		}
	}

	/**
	 * Called from the area reply once areaList is filled, and the provider answers each level
	 * synchronously from that list.
	 */
	private void buildAddressDialog() {
		addressDialog = new BottomDialog(this);
		addressDialog.getSelector().setAddressProvider(new AddressProvider() {

			@Override
			public void provideProvinces(AddressReceiver<Province> addressReceiver) {
				addressReceiver.send(getProvince());
			}

			@Override
			public void provideCitiesWith(int provinceId, AddressReceiver<City> addressReceiver) {
				addressReceiver.send(getCity(provinceId));
			}

			@Override
			public void provideCountiesWith(int cityId, AddressReceiver<County> addressReceiver) {
				addressReceiver.send(getCounty(cityId));
			}

			@Override
			public void provideStreetsWith(int countyId, AddressReceiver<Street> addressReceiver) {
				addressReceiver.send(getStreet(countyId));
			}
		});

		addressDialog.setOnAddressSelectedListener(new OnAddressSelectedListener() {

			@Override
			public void onAddressSelected(Province province, City city, County county, Street street) {
				// Names are joined without separators, and each level missing from the selection
				// sets its id to 0, so a selection that stops above street level fails doSave's
				// area check.
				StringBuffer areaStr = new StringBuffer();
				if (province != null) {
					areaStr.append(province.name);
					province_no = province.id;
				} else {
					province_no = 0;
				}
				if (city != null) {
					areaStr.append(city.name);
					city_no = city.id;
				} else {
					city_no = 0;
				}
				if (county != null) {
					areaStr.append(county.name);
					county_no = county.id;
				} else {
					county_no = 0;
				}
				if (street != null) {
					areaStr.append(street.name);
					town_no = street.id;
				} else {
					town_no = 0;
				}
				tv_area.setText(areaStr.toString());
				addressDialog.dismiss();
			}
		});

		addressDialog.show();
	}

	/**
	 * The top-level entries of areaList are the provinces.
	 */
	private List<Province> getProvince() {
		List<Province> provinces = new ArrayList<Province>();
		for (int i = 0; i < areaList.size(); i++) {
			JSONObject item = areaList.get(i);
			Province province = new Province();
			province.id = item.getIntValue("id");
			province.name = item.getString("title");
			provinces.add(province);
		}
		return provinces;
	}

	/**
	 * Scans the provinces for provinceId and turns that entry's children into cities tagged with
	 * the province id. An entry without children gives an empty list.
	 */
	private List<City> getCity(int provinceId) {
		List<City> cities = new ArrayList<City>();
		JSONObject item = null;
		for (int i = 0; i < areaList.size(); i++) {
			item = areaList.get(i);
			if (item.getIntValue("id") == provinceId) {
				break;
			}
		}
		if (item != null && item.containsKey("children")) {
			JSONArray array = item.getJSONArray("children");
			if (array.size() != 0){
				for (int i = 0; i < array.size(); i++) {
					City city = new City();
					city.province_id = provinceId;
					city.id = array.getJSONObject(i).getIntValue("id");
					city.name = array.getJSONObject(i).getString("title");
					cities.add(city);
				}
			}
		}
		return cities;
	}

	/**
	 * Searches every province's children for the city with cityId, stopping at the first match,
	 * then maps that city's children to counties. An unmatched id leaves item null and returns an
	 * empty list.
	 */
	private List<County> getCounty(int cityId) {
		List<County> counties = new ArrayList<County>();
		JSONObject item = null;
		for (int i = 0; i < areaList.size(); i++) {
			JSONObject provinceItem = areaList.get(i);
			if (provinceItem.containsKey("children")) {
				JSONArray array = provinceItem.getJSONArray("children");
				if(array.size()==0){
					continue;
				}
				for (int j = 0; j < array.size(); j++) {
					JSONObject cityItem = array.getJSONObject(j);
					if (cityItem.getIntValue("id") == cityId) {
						item = cityItem;
						break;
					}
				}
				if (item != null) {
					break;
				}
			}
		}
		if (item != null && item.containsKey("children")) {
			JSONArray array = item.getJSONArray("children");
			if (array.size() != 0) {
				for (int i = 0; i < array.size(); i++) {
					County comm = new County();
					comm.city_id = cityId;
					comm.id = array.getJSONObject(i).getIntValue("id");
					comm.name = array.getJSONObject(i).getString("title");
					counties.add(comm);
				}
			}
		}
		return counties;
	}

	/**
	 * Runs the same search one level deeper, through provinces, then cities, then counties,
	 * breaking out at each level once item is set. The first county with countyId wins, and its
	 * children become streets.
	 */
	private List<Street> getStreet(int countyId) {
		List<Street> streetList = new ArrayList<Street>();
		JSONObject item = null;
		for (int i = 0; i < areaList.size(); i++) {
			JSONObject provinceItem = areaList.get(i);
			if (provinceItem.containsKey("children")) {
				JSONArray array = provinceItem.getJSONArray("children");
				if(array.size()==0){
					continue;
				}
				for (int j = 0; j < array.size(); j++) {
					JSONObject cityItem = array.getJSONObject(j);
					if (cityItem.containsKey("children")) {
						JSONArray array2 = cityItem.getJSONArray("children");
						if(array2.size()==0){
							continue;
						}
						for (int k = 0; k < array2.size(); k++) {
							JSONObject countyItem = array2.getJSONObject(k);
							if (countyItem.getIntValue("id") == countyId) {
								item = countyItem;
								break;
							}
						}
						if (item != null) {
							break;
						}
					}
				}
				if (item != null) {
					break;
				}
			}
		}
		// A county that is not found, or has no children, yields an empty list.
		if (item != null && item.containsKey("children")) {
			JSONArray array = item.getJSONArray("children");
			if (array.size() != 0) {
				for (int i = 0; i < array.size(); i++) {
					Street town = new Street();
					town.county_id = countyId;
					town.id = array.getJSONObject(i).getIntValue("id");
					town.name = array.getJSONObject(i).getString("title");
					streetList.add(town);
				}
			}
		}
		return streetList;
	}
	

}
