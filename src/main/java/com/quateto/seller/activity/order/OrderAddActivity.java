/*
 * Lets a seller create or edit an order: choose a buyer, delivery address, goods, delivery type,
 * expected delivery time, fee and discount, then save it as a draft or as accepted. Each server
 * call goes through OrderApi or BuyerFilesApi with the shared handler and a request code. The
 * reply comes back as a Message whose what field picks the branch in handleMessage: 10 for a text
 * to toast, 1 for order details, 3 for save, 11 or a view id for the other loads. orderGoods is
 * shared by the adapter, calcTotalAmount and doSave, so each change to it is followed by
 * notifyDataSetChanged and a recalculation. onCreate runs initData and initHandle before loadData,
 * because the first requests need both the APIs and the handler.
 */
package com.quateto.seller.activity.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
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
import com.quateto.seller.activity.buyer.BuyerSelectActivity;
import com.quateto.seller.activity.goods.GoodsSpecMultiSelectActivity;
import com.quateto.seller.adapter.order.OrderAddAdapter;
import com.quateto.seller.api.buyer.BuyerFilesApi;
import com.quateto.seller.api.order.OrderApi;
import com.quateto.seller.model.constants.DeliveryType;
import com.quateto.seller.model.constants.OrderStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.inputfilter.MoneyValueFilter;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.dialog.popup.TimePopup;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderAddActivity extends BaseActivity {

	@Bind(R.id.img_back) ImageView img_back;
	@Bind(R.id.txt_title) TextView txt_title;
	@Bind(R.id.txt_right) TextView txt_right;
	
	@Bind(R.id.tv_buyer_name) TextView tv_buyer_name;
	@Bind(R.id.et_delivery_address) EditText et_delivery_address;
	@Bind(R.id.et_delivery_fee) EditText et_delivery_fee;
	@Bind(R.id.et_order_amount) EditText et_order_amount;
	@Bind(R.id.et_sale_amount) EditText et_sale_amount;
	@Bind(R.id.et_discount_amount) EditText et_discount_amount;
	@Bind(R.id.et_remark) EditText et_remark;
	@Bind(R.id.tv_delivery_type) TextView tv_delivery_type;
	
	@Bind(R.id.lv_data) ListView lv_data;
	@Bind(R.id.btn_cancel) Button btn_cancel;
	@Bind(R.id.btn_accept) Button btn_accept;
	@Bind(R.id.btn_savedraft) Button btn_savedraft;
	@Bind(R.id.tv_expected_delivery_date_time) TextView tv_expected_delivery_date_time;

	private TimePopup timePopup;
	/**
	 * The delivery date and time are first taken from the server's default slot and then from the
	 * TimePopup. coordinate goes with the address text and is replaced whenever the address comes
	 * from the buyer's saved addresses.
	 */
	private String expected_delivery_date,expected_delivery_time,coordinate,orderNo;
	private JSONObject expectedTime;
	/**
	 * "edit" shows Cancel and hides Save draft until the order status is known, and it makes
	 * doSave send orderNo.
	 */
	private String type;
	private Handler handler;
	private OrderApi orderApi;
	private BuyerFilesApi buyerFilesApi;
	/**
	 * buyer_no stays null until a buyer is picked or the order detail arrives, and while it is
	 * null doSave and the address picker refuse to go on. delivery_type holds a DeliveryType code,
	 * not its name.
	 */
	private Integer buyer_no,delivery_type;
	private WarnTipDialog warnTipDialog;
	/**
	 * This value shares the Message.what space with 1, 3, 10 and the view ids used as reply codes,
	 * so it must differ from all of them.
	 */
	public static final int STATE_LOAD_Address = 11;
	private BottomPopup addressPopup,deliveryTypePopup;
	private OrderAddAdapter orderAddAdapter;
	/**
	 * The adapter is given this same list, so it has to be changed in place and never replaced.
	 * Loaded lines carry specNo, goodsNo, goodsName, goodsUnit, price, quantity, goodsPic and
	 * remark; picked goods keep their own keys and gain quantity and price.
	 */
	private List<JSONObject> orderGoods = new ArrayList<JSONObject>();
	/**
	 * null means the addresses of the current buyer are not loaded yet. It is reset to null when
	 * the buyer changes, so the next address tap reloads them.
	 */
	private List<JSONObject> addressList = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, and ButterKnife.bind after it, or
		// the feature request fails or the views cannot be found.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_order_add);
		ButterKnife.bind(this);
		initData();
		initHandle();
		initPopWindow();
		loadData();
	}

	public void clearFocus(){
		et_delivery_address.clearFocus();
		et_remark.clearFocus();
		et_discount_amount.clearFocus();
		et_delivery_fee.clearFocus();
	}
	
	private void initData(){
		type = this.getIntent().getStringExtra("type");
		orderNo = this.getIntent().getStringExtra("orderNo");

		//设置按钮显示
		if("edit".equals(type)){
			btn_cancel.setVisibility(View.VISIBLE);
			btn_savedraft.setVisibility(View.GONE);
		}
		
		progress = new ProgressDialog(this);
		buyerFilesApi = new BuyerFilesApi(this);
		orderApi = new OrderApi(this);
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(getIntent().getStringExtra("title"));
		txt_right.setText("选择商品");

		orderAddAdapter = new OrderAddAdapter(OrderAddActivity.this, orderGoods);
		lv_data.setAdapter(orderAddAdapter);

		// These starting values are set before the watchers below are attached, so they do not
		// trigger calcTotalAmount.
		et_sale_amount.setText("0.00");
		et_discount_amount.setText("0.00");
		et_delivery_fee.setText("0.00");
		et_order_amount.setText("0.00");
		// Any edit to the discount or the fee recalculates the totals. calcTotalAmount writes only
		// the sale and order amount fields, so it never retriggers these watchers.
		et_discount_amount.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				calcTotalAmount();
			}
		});
		et_delivery_fee.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				calcTotalAmount();
			}
		});
		// calcTotalAmount later replaces the discount filter with one whose maximum is the current
		// sale amount.
		et_discount_amount.setFilters(new InputFilter[]{new MoneyValueFilter()});
		et_delivery_fee.setFilters(new InputFilter[]{new MoneyValueFilter()});
	}

	private void loadData(){
		// The expected delivery time is always requested, replying under the view's id. The order
		// detail is requested only when an orderNo was passed, replying with code 1.
		orderApi.expectedDeliveryTime(handler, R.id.tv_expected_delivery_date_time);
		if(StringUtils.isNotEmpty(orderNo)){
			orderApi.detail(orderNo, handler, 1);
		}
	}

	private void initPopWindow(){
		tv_delivery_type.setText(DeliveryType.商户配送.name());
		delivery_type = DeliveryType.商户配送.getCode();

		// The options follow DeliveryType.values() order, so the index the popup returns picks the
		// matching constant directly.
		final String[] options = new String[DeliveryType.values().length];
		for(int i=0;i<options.length;i++){
			options[i] = DeliveryType.values()[i].name();
		}
		deliveryTypePopup = new BottomPopup(OrderAddActivity.this, null, options);
		deliveryTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int result) {
				tv_delivery_type.setText(options[result]);
				delivery_type = DeliveryType.values()[result].getCode();
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private void initHandle(){
		// A Handler built with no arguments uses the looper of the thread that creates it, here
		// the main thread in onCreate, so every branch can touch views directly.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every reply closes the progress dialog first, whether it carries an error or a
				// result.
				if (progress != null && progress.isShowing()) {//关闭加载框
					progress.dismiss();
				}
				switch (msg.what){
					case 10:
						String message = null;
						if(msg.obj != null){
							message = msg.obj.toString();
						}
						ActivityUtil.showShortToast(OrderAddActivity.this, message);
						break;

					case 1://订单详情
						JSONObject orderDto = (JSONObject)msg.obj;
						JSONObject order = orderDto.getJSONObject("order");
						// In edit mode only orders whose status is 草稿, 待接单 or 已接单 stay open. Any
						// other status closes the screen before any field is filled, and Save
						// draft is offered again only for 草稿.
						if("edit".equals(type)){
							if(order.getInteger("order_status").equals(OrderStatus.草稿.getCode()) || order.getInteger("order_status").equals(OrderStatus.待接单.getCode()) || order.getInteger("order_status").equals(OrderStatus.已接单.getCode())){
								if(order.getInteger("order_status").equals(OrderStatus.草稿.getCode())){
									btn_savedraft.setVisibility(View.VISIBLE);
								}else{
									btn_savedraft.setVisibility(View.GONE);
								}
							}else{
								UserApplication.showToast("订单状态异常！");
								ActivityUtil.finish(OrderAddActivity.this);
								return;
							}
						}
						
						tv_buyer_name.setText(StringUtils.trimString(order.getString("buyer_name")));
						buyer_no = order.getInteger("buyer_no");
						
						et_remark.setText(StringUtils.trimString(order.getString("remark")));

						// A stored type overrides the default from initPopWindow. The label
						// changes only if the code matches a DeliveryType constant; otherwise the
						// old label stays while delivery_type holds the unmatched code.
						Integer storedDeliveryType = order.getInteger("delivery_type");
						if(storedDeliveryType != null){
							delivery_type = storedDeliveryType;
							for(DeliveryType deliveryTypeItem : DeliveryType.values()){
								if(storedDeliveryType.equals(deliveryTypeItem.getCode())){
									tv_delivery_type.setText(deliveryTypeItem.name());
									break;
								}
							}
						}
						
						// An order saved with a coordinate keeps its own address text. Without
						// one, the buyer's default address is requested and arrives as
						// STATE_LOAD_Address, filling both the address and the coordinate.
						coordinate = StringUtils.trimString(order.getString("coordinate"));
						if(StringUtils.isNotEmpty(coordinate)){
							et_delivery_address.setText(StringUtils.trimString(order.getString("delivery_address")));
						}else{
							buyerFilesApi.loadDefaultAddress(buyer_no, handler, STATE_LOAD_Address);
						}
						
						// Server keys are renamed to the ones read by the adapter, calcTotalAmount
						// and doSave; for example sale_price 12.5 becomes price 12.5 and
						// sale_quantity becomes quantity.
						JSONArray goodsArr = orderDto.getJSONArray("orderGoods");
						for(int i=0;i<goodsArr.size();i++){
							JSONObject temp = goodsArr.getJSONObject(i);

							JSONObject item = new JSONObject();
							item.put("specNo", temp.get("sku_no"));
							item.put("goodsNo", temp.get("goods_no"));
							item.put("goodsName", temp.get("goods_name"));
							item.put("goodsUnit", temp.get("goods_unit"));
							item.put("price", temp.get("sale_price"));
							item.put("quantity", temp.get("sale_quantity"));
							item.put("goodsPic", temp.get("goods_pic"));
							item.put("remark", temp.get("remark"));
							
							orderGoods.add(item);
						}
						// Setting the fee and discount text fires their watchers, so
						// calcTotalAmount runs here too. The sale and order amounts written right
						// after replace its results with the stored values.
						et_delivery_fee.setText(StringUtils.doubleRtTwo(order.getDouble("delivery_fee")));
						et_discount_amount.setText(StringUtils.doubleRtTwo(order.getDouble("discount_amount")));
						et_sale_amount.setText(StringUtils.doubleRtTwo(order.getDouble("sale_amount")));
						et_order_amount.setText(StringUtils.doubleRtTwo(order.getDouble("order_amount")));
						orderAddAdapter.notifyDataSetChanged();

						ActivityUtil.setListViewHeightBasedOnChildren(lv_data);
						break;
					// RESULT_OK is set before finishing so the caller's onActivityResult sees
					// success.
					case 3://保存订单
						ActivityUtil.showShortToast(OrderAddActivity.this, "保存成功");
						setResult(RESULT_OK);
						ActivityUtil.finish(OrderAddActivity.this);
						break;
					case STATE_LOAD_Address:
						JSONObject address = (JSONObject)msg.obj;
						// A null default address leaves the address and coordinate as they were;
						// after a buyer change the address text has already been cleared.
						if(address != null){
							et_delivery_address.setText(address.getString("address"));
							coordinate = address.getString("coordinate");
						}
						break;
					case R.id.tv_delivery_address:
						// The list is cached so that later taps reuse the popup, and each popup
						// index maps back into the same list for its coordinate. The popup is
						// shown at once because this reply answers a tap.
						addressList = new ArrayList<JSONObject>();
						addressList.addAll((List<JSONObject>) msg.obj);
						final String[] options = new String[addressList.size()];
						for(int i=0;i<addressList.size();i++){
							options[i] = addressList.get(i).getString("address");
						}
						addressPopup = new BottomPopup(OrderAddActivity.this, null, options);
						addressPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
							@Override
							public void onItemClick(int position) {
								et_delivery_address.setText(options[position]);
								coordinate = addressList.get(position).getString("coordinate");
							}
						});

						addressPopup.showView();
						break;
					case R.id.btn_cancel:
						ActivityUtil.showShortToast(OrderAddActivity.this, "关闭成功");
						setResult(RESULT_OK);
						ActivityUtil.finish(OrderAddActivity.this);
						break;
					case R.id.tv_expected_delivery_date_time:
						expectedTime = (JSONObject)msg.obj;

						// The first value3 entry is the default slot and is shown at once. value1
						// and value2 feed the TimePopup, whose result gives the date, the time and
						// a display date in that order. timePopup stays null until this reply
						// arrives.
						JSONObject value3 = expectedTime.getJSONArray("value3").getJSONObject(0);
						expected_delivery_date = value3.getString("date");
						expected_delivery_time = value3.getString("time");
						tv_expected_delivery_date_time.setText(value3.getString("dateString")+" "+value3.getString("time"));

						Log.i("info", expectedTime.toJSONString());
						timePopup = new TimePopup(OrderAddActivity.this, expectedTime.getJSONArray("value1"), expectedTime.getJSONArray("value2"));
						timePopup.setItemClickListener(new TimePopup.OnTimeItemClickListener() {
							@Override
							public void onItemClick(String[] result) {
								expected_delivery_date = result[0];
								expected_delivery_time = result[1];
								tv_expected_delivery_date_time.setText(result[2]+" "+result[1]);
							}
						});
						break;
					default:
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * This is the single handler for all nine ids wired by the view binder, and the switch on the
	 * view id picks the action.
	 */
	@OnClick({R.id.img_back,R.id.txt_right,R.id.tv_delivery_type,R.id.tv_expected_delivery_date_time,R.id.btn_cancel,R.id.btn_accept,R.id.btn_savedraft,R.id.tv_buyer_name,R.id.tv_delivery_address})
	public void onClick(View view) {

		switch (view.getId()) {
			case R.id.img_back:
				ActivityUtil.finish(OrderAddActivity.this);
				break;
			case R.id.tv_delivery_address:
				// The first tap with a buyer loads the address list, which comes back under
				// R.id.tv_delivery_address and shows the popup. Later taps reuse the cached popup
				// until the buyer changes.
				if(buyer_no == null){
					UserApplication.showToast("请先选择客户！");
				}else{
					if(addressList == null){
						buyerFilesApi.listBuyerAddress(buyer_no,handler,R.id.tv_delivery_address);
					}else{
						addressPopup.showView();
					}
				}
				break;
			case R.id.tv_buyer_name:
				Bundle bundle = new Bundle();
				bundle.putString("title", "选择客户");
				bundle.putString("type", "choose");
				// Request code 36 is matched in onActivityResult to read the chosen buyer.
				ActivityUtil.start_ActivityForResult(OrderAddActivity.this,BuyerSelectActivity.class, 36, bundle);
				break;
			case R.id.btn_cancel:
				// Only the OK button of the dialog sends the cancel request, and its reply returns
				// as R.id.btn_cancel.
				warnTipDialog = new WarnTipDialog(this, "确定关闭订单吗?");
				warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						warnTipDialog.dismiss();
						progress.show();
						orderApi.cancel(orderNo, handler, R.id.btn_cancel);
					}
				});
				warnTipDialog.show();
				break;
			case R.id.tv_delivery_type:
				deliveryTypePopup.showView();
				break;
			case R.id.tv_expected_delivery_date_time:
				// Taps do nothing until the expected-time reply has built the popup.
				if(timePopup != null){
					timePopup.showView();
				}
				break;
			case R.id.btn_savedraft://保存草稿
				doSave(OrderStatus.草稿.getCode());
				break;
			case R.id.btn_accept:
				doSave(OrderStatus.已接单.getCode());
				break;
			case R.id.txt_right:
				//去添加商品页面
				Bundle bundle2 = new Bundle();
				bundle2.putString("title", "选择商品");
				bundle2.putString("module","order");
				// buyer_no is passed as text; the selection comes back under request code 34.
				bundle2.putString("buyer_no", StringUtils.trimString(buyer_no));

				ActivityUtil.start_ActivityForResult(OrderAddActivity.this,GoodsSpecMultiSelectActivity.class, 34, bundle2);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, including a back press, is ignored, so data is read
		// only after the picker reports success.
		if(resultCode != RESULT_OK){//返回不成功的，直接返回，不进行下面代码
			return ;
		}
		// A new buyer clears the address text, requests that buyer's default address and drops the
		// cached list so the next address tap reloads. coordinate changes only when the default
		// address arrives.
		if(requestCode == 36){//返回客户
			JSONObject buyer = JSON.parseObject(data.getStringExtra("buyer"));
			buyer_no = buyer.getIntValue("buyer_no");
			tv_buyer_name.setText(buyer.getString("buyer_name"));

			et_delivery_address.setText("");
			buyerFilesApi.loadDefaultAddress(buyer_no, handler, STATE_LOAD_Address);

			addressList = null;
		}
		if(requestCode == 34){//返回商品数据
			JSONArray selectGoods = JSON.parseArray(data.getStringExtra("selectGoods"));
			refreshData_Add(selectGoods);
		}
	}

	/**
	 * Sale amount is the sum of quantity × price over orderGoods, and order amount is sale + fee −
	 * discount. Both are rounded half-up to two places only for display. Example: 2 × 3.455 plus 1
	 * × 10 gives 16.91; with fee 5 and discount 1.5 the order amount is 20.41.
	 */
	public void calcTotalAmount(){
		BigDecimal saleAmount = new BigDecimal(0),orderAmount = new BigDecimal(0),discountAmount = new BigDecimal(0),deliveryFee = new BigDecimal(0);

		for(JSONObject item:orderGoods){
			saleAmount = saleAmount.add(item.getBigDecimal("quantity").multiply(item.getBigDecimal("price")));
		}
		String discount_amount = et_discount_amount.getText().toString().trim();
		String delivery_fee = et_delivery_fee.getText().toString().trim();

		// Fee or discount text that fails StringUtils.isDecimal, such as an empty field, keeps its
		// value at 0.
		if(StringUtils.isDecimal(discount_amount)){
			discountAmount = StringUtils.decimalValue(discount_amount);
		}
		if(StringUtils.isDecimal(delivery_fee)){
			deliveryFee = StringUtils.decimalValue(delivery_fee);
		}
		orderAmount = saleAmount.add(deliveryFee).subtract(discountAmount);

		et_sale_amount.setText(saleAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
		et_order_amount.setText(orderAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());

		// The discount filter is rebuilt on every recalculation, with the current sale amount as
		// its maximum.
		et_discount_amount.setFilters(new InputFilter[]{new MoneyValueFilter().setMaxValue(saleAmount)});

		ActivityUtil.setListViewHeightBasedOnChildren(lv_data);
	}

	/**
	 * Adds picked goods with quantity 1 and price copied from vipPrice, skipping any whose specNo
	 * is already in orderGoods, including one added earlier in this same loop. count counts new
	 * rows; if every pick was a duplicate, only a toast is shown and nothing is redrawn or
	 * recalculated.
	 */
	private void refreshData_Add(JSONArray selectGoods){
		int count = 0;
		for(int i=0;i<selectGoods.size();i++){
			JSONObject selectItem = selectGoods.getJSONObject(i);
			selectItem.put("quantity", 1d);
			selectItem.put("price", selectItem.get("vipPrice"));

			boolean exist = false;
			for(int j=0;j<orderGoods.size();j++){
				// fastjson's getLongValue gives 0 for a missing key, so two entries that both lack
				// specNo count as the same spec.
				if(selectItem.getLongValue("specNo") == orderGoods.get(j).getLongValue("specNo")){
					exist = true;
					break;
				}
			}

			if(!exist){
				orderGoods.add(selectItem);
				count++;
			}
		}

		if(count == 0){
			ActivityUtil.showShortToast(OrderAddActivity.this, "所选商品已在订单中，请重新选择！");
		}else{
			orderAddAdapter.notifyDataSetChanged();
			ActivityUtil.setListViewHeightBasedOnChildren(lv_data);

			calcTotalAmount();
		}
	}

	/**
	 * Checks the buyer, the address and at least one goods line in that order, stopping with a
	 * toast at the first one missing. The amounts are sent as the strings on screen, so the server
	 * gets the displayed totals, not fresh ones.
	 */
	private void doSave(int orderStatus){
		if(buyer_no == null){
			ActivityUtil.showShortToast(OrderAddActivity.this, "请选择客户");
			return ;
		}
		String delivery_address = et_delivery_address.getText().toString().trim();
		if(StringUtils.isEmpty(delivery_address)){
			ActivityUtil.showShortToast(OrderAddActivity.this, "请选择收货地址");
			return ;
		}
		if(orderGoods.size() == 0){
			ActivityUtil.showShortToast(OrderAddActivity.this, "请选择商品");
			return ;
		}
		String delivery_fee = et_delivery_fee.getText().toString().trim();
		String discount_amount = et_discount_amount.getText().toString().trim();
		String order_amount = et_order_amount.getText().toString().trim();
		String sale_amount = et_sale_amount.getText().toString().trim();
		String remark = et_remark.getText().toString().trim();

		// An empty field becomes "0.0" in both the request and the view. calcTotalAmount already
		// counted it as 0, so the order amount read above stays consistent.
		if(StringUtils.isEmpty(discount_amount)){
			discount_amount = "0.0";
			et_discount_amount.setText(discount_amount);
		}
		if(StringUtils.isEmpty(delivery_fee)){
			delivery_fee = "0.0";
			et_delivery_fee.setText(delivery_fee);
		}
		
		Map<String, Object> params = new HashMap<String, Object>();
		// A screen opened with an orderNo but without type "edit" still saves without orderNo.
		if("edit".equals(type)){
			params.put("orderNo", orderNo);
		}
		params.put("buyerNo", buyer_no);
		params.put("saleAmount", sale_amount);
		params.put("deliveryFee", delivery_fee);
		params.put("discountAmount", discount_amount);
		params.put("orderAmount", order_amount);
		// Both stay null if the expected-time reply never arrived.
		params.put("expectedDeliveryDate", expected_delivery_date);
		params.put("expectedDeliveryTime", expected_delivery_time);
		params.put("orderStatus", orderStatus);
		
		params.put("deliveryAddress", delivery_address);
		params.put("coordinate", coordinate);
		params.put("remark", remark);
		
        params.put("deliveryType", delivery_type);
		
		// Each line is copied into a new object with the server's keys: price goes out as
		// sellPrice, and goodsPic is not sent.
		List<JSONObject> orderGoodsList = new ArrayList<JSONObject>();
		for(int i=0;i<orderGoods.size();i++){
			JSONObject item = orderGoods.get(i);
			JSONObject saveItem = new JSONObject();
			saveItem.put("specNo", item.get("specNo"));
			saveItem.put("goodsNo", item.get("goodsNo"));
			saveItem.put("goodsName", item.get("goodsName"));
			saveItem.put("goodsUnit", item.get("goodsUnit"));
			saveItem.put("sellPrice", item.get("price"));
			saveItem.put("quantity", item.get("quantity"));
			saveItem.put("remark", item.get("remark"));
			
			orderGoodsList.add(saveItem);
		}
		params.put("orderGoodsList", orderGoodsList);

		// The dialog stays up until any reply reaches the handler; a successful save comes back as
		// code 3.
		progress.show();
		orderApi.saveOrder(params, handler, 3);
	}
}
