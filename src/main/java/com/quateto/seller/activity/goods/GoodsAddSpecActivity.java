/*
 * Edits one goods specification: its unit, conversion ratio, barcode, batch, quantity, prices,
 * weight, dates, status flags and one optional price per buyer tier. In "add" mode the form starts
 * blank; in "edit" mode it is filled from a spec passed as a JSON string. onCreate runs initData,
 * then initView, then the listeners, handler and popups, because each step reads state the step
 * before it set. Popups and text watchers write the shared flags and the buyerTypePrices entries,
 * and doSave reads them back. On save, doSave validates the form and returns the spec as JSON,
 * with its list position, through setResult.
 */
package com.quateto.seller.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DensityUtil;
import com.quateto.seller.view.dialog.DateDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.dialog.popup.BottomPopup.onPopupWindowItemClickListener;
import com.quateto.seller.view.zxing.CaptureActivity;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Nothing is sent to a server on save; the caller gets the edited spec back as an activity result.
 */
public class GoodsAddSpecActivity extends BaseActivity implements
		OnClickListener {
	private ImageView img_back, iv_scan, iv_scale_kg_tip, iv_remark_tip, iv_is_bargain_tip;
	private TextView txt_title, txt_right, tv_goods_unit, tv_basic_status, tv_spec_status,
			tv_is_bargain, tv_production_date, tv_expiration_date, tv_unit_select;
	private EditText et_barcode, et_basic_prop, et_batch, et_quantity, et_sell_price, 
			et_buy_price, et_bargain_price, et_scale_kg, et_remark;
	private LinearLayout layout_bodycotent;
	private BottomPopup goodsUnitPopup, isBargainPopup, specStatusPopup;
	private Handler handler;
	/**
	 * Flags are stored as 1 or 0 and written to the spec as they are; the defaults match a new,
	 * listed, base-unit spec with no bargain price.
	 */
	private int spec_status = 1, is_bargain = 0, basic_status = 1;
	LayoutParams layoutParams_parent, layoutParams_left, layoutParams_right;
	/**
	 * Filled only by the handler when a unit-query message arrives; buildGoodsUnitPopup reads it.
	 */
	List<JSONObject> goodsUnitList = new ArrayList<JSONObject>(); // 商品单位
	private String quality_guarantee_period; // 保质期
	private String type;
	/**
	 * Starts empty for "add" and is replaced by the parsed extra for "edit". doSave writes into
	 * this same object, so in edit mode any keys it does not overwrite are returned unchanged.
	 */
	private JSONObject goodsSpec = new JSONObject();
	/**
	 * All specs already on the goods; used to pick base or auxiliary unit and to reject duplicate
	 * units.
	 */
	private List<JSONObject> goodsSpecList; // 已经存储的规格
	/**
	 * Stays -1 in add mode; in edit mode it is the spec's index, used to skip itself in the
	 * duplicate check and returned to the caller.
	 */
	private int position = -1;
	private List<JSONObject> buyerTypeList; // 客户分层
	/**
	 * One entry per buyer tier, in buyerTypeList order, holding dict_no and later sellPrice; the
	 * row text watchers update these entries directly.
	 */
	private List<JSONObject> buyerTypePrices; // 分层商品价格
	private DateDialog productionDateDialog, expirationDateDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, as Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.layout_goods_add_spec);
		// initData must run first, since initView reads type, goodsSpec, goodsSpecList,
		// buyerTypeList and buyerTypePrices.
		initData();
		initView();
		initListener();
		initHandle();
		// The popup callbacks write into the views found by initView.
		initPopWindow();
	}

	private void initPopWindow() {
		// 上下架
		final String[] specStatusOptions = new String[] { "上架", "下架" };
		// The spec status value is the reverse of the chosen index: index 0 gives spec_status 1
		// and index 1 gives 0.
		specStatusPopup = new BottomPopup(this, null, specStatusOptions);
		specStatusPopup.setItemClickListener(new onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				if (position == 0) {
					tv_spec_status.setText("上架");
					spec_status = 1;
				} else if (position == 1) {
					tv_spec_status.setText("下架");
					spec_status = 0;
				}
			}
		});

		// Here the chosen index becomes is_bargain directly, so the "否" option must stay at index
		// 0 and "是" at index 1.
		final String[] isBargainOptions = new String[] { "否", "是" };
		isBargainPopup = new BottomPopup(this, null, isBargainOptions);
		isBargainPopup.setItemClickListener(new onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				is_bargain = position;
				tv_is_bargain.setText(isBargainOptions[position]);
				if (position == 0) {
					findViewById(R.id.ll_bargin_price).setVisibility(View.GONE);
				} else if (position == 1) {
					findViewById(R.id.ll_bargin_price).setVisibility(View.VISIBLE);
				}
			}
		});
	}

	/**
	 * Builds a new popup from the unit names each time it is called; with an empty list nothing is
	 * shown. Picking an entry changes only the unit text, not tv_unit_select or the weight.
	 */
	private void buildGoodsUnitPopup() {
		if (goodsUnitList.size() != 0) {
			final String[] options = new String[goodsUnitList.size()];
			for (int i = 0; i < goodsUnitList.size(); i++) {
				options[i] = goodsUnitList.get(i).getString("dict_name");
			}
			goodsUnitPopup = new BottomPopup(this, null, options);
			goodsUnitPopup
					.setItemClickListener(new onPopupWindowItemClickListener() {
						@Override
						public void onItemClick(int position) {
							tv_goods_unit.setText(options[position]);
						}
					});
			goodsUnitPopup.showView();
		}
	}

	private void initView() {
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		txt_title = (TextView) findViewById(R.id.txt_title);
		// The screen title comes from the caller's "title" extra.
		txt_title.setText(getIntent().getStringExtra("title"));
		txt_right = (TextView) findViewById(R.id.txt_right);
		txt_right.setText("保存");
		layout_bodycotent = (LinearLayout) findViewById(R.id.layout_bodycotent);

		tv_goods_unit = (TextView) findViewById(R.id.tv_goods_unit); // 商品单位
		tv_basic_status = (TextView) findViewById(R.id.tv_basic_status); // 基本属性
		tv_is_bargain = (TextView) findViewById(R.id.tv_is_bargain); // 是否促销
		tv_spec_status = (TextView) findViewById(R.id.tv_spec_status); // 上下架
		tv_production_date = (TextView) findViewById(R.id.tv_production_date); // 生产日期
		tv_expiration_date = (TextView) findViewById(R.id.tv_expiration_date); // 到期日期
		tv_unit_select = (TextView) findViewById(R.id.tv_unit_select);
		
		et_basic_prop = (EditText) findViewById(R.id.et_basic_prop); // 换算关系
		et_barcode = (EditText) findViewById(R.id.et_barcode); // 商品条码
		et_batch = (EditText) findViewById(R.id.et_batch); // 商品批次
		et_remark = (EditText) findViewById(R.id.et_remark); // 备注信息
		et_quantity = (EditText) findViewById(R.id.et_quantity); // 上架发布数量
		et_sell_price = (EditText) findViewById(R.id.et_sell_price); // 市场价
		et_buy_price = (EditText) findViewById(R.id.et_buy_price); // 采购价
		et_bargain_price = (EditText) findViewById(R.id.et_bargain_price); // 促销价
		et_scale_kg = (EditText) findViewById(R.id.et_scale_kg); // 重量（kg）

		iv_scan = (ImageView) findViewById(R.id.iv_scan);
		iv_is_bargain_tip = (ImageView) findViewById(R.id.iv_is_bargain_tip);
		iv_scale_kg_tip = (ImageView) findViewById(R.id.iv_scale_kg_tip);
		iv_remark_tip = (ImageView) findViewById(R.id.iv_remark_tip);
		
		// 动态添加分层商品的价格
		if (buyerTypeList.size() > 0) {
			layoutParams_parent = new LayoutParams(
					LayoutParams.MATCH_PARENT,
					DensityUtil.dip2px(GoodsAddSpecActivity.this, 50));
			layoutParams_left = new LayoutParams(
					LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT);
			layoutParams_right = new LayoutParams(
					LayoutParams.MATCH_PARENT, 
					LayoutParams.MATCH_PARENT);
			for (JSONObject buyerType : buyerTypeList) {
				layout_bodycotent.addView(getLayoutEditText(buyerType));
			}
		}
		
		// Runs after the tier rows exist, so every view is present before values are filled in.
		initViewValue();
	}

	/**
	 * 赋值
	 */
	private void initViewValue() {
		// A new spec is the base unit only when no spec exists yet; its ratio is fixed at "1" and
		// locked. With one or more specs already present, it becomes an auxiliary unit with an
		// editable ratio.
		if ("add".equals(type)) { // 添加规格
			if (goodsSpecList.size() == 0) { // 未添加商品规格，基本单位
				tv_basic_status.setText("基本单位");
				basic_status = 1;
				et_basic_prop.setEnabled(false);
				et_basic_prop.setText("1");
			} else { // 已添加商品规格，辅助单位
				tv_basic_status.setText("辅助单位");
				basic_status = 0;
				et_basic_prop.setEnabled(true);
			}
			tv_is_bargain.setText("否");
			findViewById(R.id.ll_bargin_price).setVisibility(View.GONE);
			tv_spec_status.setText("上架");
		} else { // 编辑规格
			// Edit mode copies the stored spec into the form; the three flags are read with
			// getIntValue, so a missing key counts as 0.
			tv_goods_unit.setText(StringUtils.trimString(goodsSpec.getString("goodsUnit"))); // 商品单位
			tv_unit_select.setText("1" + goodsSpec.getString("goodsUnit") + "=");
			basic_status = goodsSpec.getIntValue("basicStatus"); // 基本单位
			is_bargain = goodsSpec.getIntValue("isBargain"); // 是否促销
			spec_status = goodsSpec.getIntValue("specStatus");  // 上下架状态

			tv_basic_status.setText(basic_status == 1 ? "基本单位" : "辅助单位");
			et_basic_prop.setEnabled(basic_status == 1 ? false : true);
			tv_is_bargain.setText(is_bargain == 1 ? "促销中" : "否");
			tv_spec_status.setText(spec_status == 1 ? "上架" : "下架");
			// In edit mode the bargain row and the bargain price row show only while the spec is
			// on bargain.
			findViewById(R.id.ll_is_bargain).setVisibility(is_bargain == 1 ? View.VISIBLE : View.GONE);
			findViewById(R.id.ll_bargin_price).setVisibility(is_bargain == 1 ? View.VISIBLE : View.GONE);
			// 如果当前商品正在促销，不允许修改市场价
			if (is_bargain == 1) {
				et_sell_price.setEnabled(false);
			}

			et_basic_prop.setText(StringUtils.trimString(goodsSpec.getString("basicProp"))); // 换算关系
			et_barcode.setText(StringUtils.trimString(goodsSpec.getString("barcode")));  // 商品条码
			et_batch.setText(StringUtils.trimString(goodsSpec.getString("batch")));  // 批次
			et_remark.setText(StringUtils.trimString(goodsSpec.getString("remark")));  // 备注
			et_quantity.setText(StringUtils.trimString(goodsSpec.getString("quantity")));  // 数量
			et_sell_price.setText(StringUtils.trimString(goodsSpec.getString("sellPrice")));  // 市场价
			et_buy_price.setText(StringUtils.trimString(goodsSpec.getString("buyPrice")));  // 采购价
			et_bargain_price.setText(StringUtils.trimString(goodsSpec.getString("bargainPrice")));  // 特价
			et_scale_kg.setText(StringUtils.trimString(goodsSpec.getString("scaleKg")));  // 重量
			tv_production_date.setText(StringUtils.trimString(goodsSpec.getString("productionDate")));  // 生产日期
			tv_expiration_date.setText(StringUtils.trimString(goodsSpec.getString("expirationDate")));  // 到期日期
		}
	}

	/**
	 * 动态添加分层商品的价格
	 * @param buyerType 客户类型
	 * @return LinearLayout 包括：TextView和EditText
	 */
	private LinearLayout getLayoutEditText(JSONObject buyerType) {
		// 1.创建线性布局
		LinearLayout itemLayout = new LinearLayout(this);
		// Every row shares layoutParams_parent, so initView must create it before calling this
		// method.
		itemLayout.setLayoutParams(layoutParams_parent);

		// 2.创建标签
		TextView tv_label = new TextView(this);
		tv_label.setLayoutParams(layoutParams_left);
		tv_label.setText(buyerType.getString("dict_name") + "：");
		tv_label.setTextColor(getResources().getColor(R.color.font_value));
		tv_label.setTextSize(16);
		tv_label.setGravity(Gravity.CENTER_VERTICAL);

		// 3.把标签加入到线性布局中
		itemLayout.addView(tv_label);

		// 4.创建编辑框
		EditText et_content = new EditText(this);
		et_content.setLayoutParams(layoutParams_right);
		et_content.setTextColor(getResources().getColor(R.color.font_value));
		et_content.setTextSize(16);
		et_content.setBackgroundResource(R.drawable.btn_bg_write);
		et_content.setGravity(Gravity.CENTER_VERTICAL);
		et_content.setSingleLine(true);
		// Allows numbers with a decimal point only.
		et_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// 如果是编辑，就设置分层商品的金额
		if ("edit".equals(type)) { // 编辑
			JSONArray jsonArray = goodsSpec.getJSONArray("buyerTypes");
			for (int i = 0; i < jsonArray.size(); i++) {
				if (buyerType.getString("dict_no").equals(jsonArray.getJSONObject(i).getString("dict_no")) ||	
						buyerType.getString("dict_no").equals(jsonArray.getJSONObject(i).getString("buyerTypeNo"))) {
					et_content.setText(jsonArray.getJSONObject(i).getString("sellPrice"));
				}
			}
		}

		// 5.把编辑框加入到线性布局中
		itemLayout.addView(et_content);

		// Finds this tier's entry in buyerTypePrices. In edit mode the prefilled text is copied
		// into the entry now, because setText ran before the watcher was attached and so the
		// watcher never saw it.
		JSONObject temp = null;
		for (int i = 0; i < buyerTypePrices.size(); i++) {
			if (buyerTypePrices.get(i).getString("dict_no").equals(buyerType.getString("dict_no"))) {
				temp = buyerTypePrices.get(i);
				if ("edit".equals(type)) { // 如果是编辑，就设置分层商品的金额
					temp.put("sellPrice", et_content.getText().toString());
				}
				break;
			}
		}
		final JSONObject buyerTypePrice = temp;

		// Keeps the entry's sellPrice equal to the trimmed text on every change, so doSave reads
		// current values without going back to the views.
		et_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				buyerTypePrice.put("sellPrice", s.toString().trim());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// 6.返回线性布局
		return itemLayout;
	}

	
	private void initData() {
		// The handler dismisses this dialog whenever a message arrives.
		progress = new ProgressDialog(this);
		quality_guarantee_period = getIntent().getStringExtra("quality_guarantee_period");
		type = getIntent().getStringExtra("type");
		if ("edit".equals(type)) {
			goodsSpec = JSON.parseObject(getIntent().getStringExtra("goodsSpec"));
			// The position defaults to -1 if the caller sends none.
			position = getIntent().getIntExtra("position", -1);
		}
		goodsSpecList = JSON.parseArray(getIntent().getStringExtra("goodsSpecList"), JSONObject.class);
		// 分层商品
		buyerTypeList = JSON.parseArray(getIntent().getStringExtra("buyerTypeList"), JSONObject.class);
		// Each entry starts with dict_no only; a tier whose price is never typed (or prefilled)
		// has no sellPrice, so doSave leaves it out.
		buyerTypePrices = new ArrayList<JSONObject>();
		for (int i = 0; i < buyerTypeList.size(); i++) {
			JSONObject item = new JSONObject();
			item.put("dict_no", buyerTypeList.get(i).getString("dict_no"));
			buyerTypePrices.add(item);
		}
	}

	private void initListener() {
		img_back.setOnClickListener(this);
		txt_right.setOnClickListener(this);
		
		tv_goods_unit.setOnClickListener(this);
		tv_is_bargain.setOnClickListener(this);
		tv_spec_status.setOnClickListener(this);
		iv_scan.setOnClickListener(this);
		iv_is_bargain_tip.setOnClickListener(this);
		iv_scale_kg_tip.setOnClickListener(this);
		iv_remark_tip.setOnClickListener(this);
		tv_production_date.setOnClickListener(this);
		tv_expiration_date.setOnClickListener(this);
	}

	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				switch (msg.what) {
				// The unit text view's id is used as the message code for a unit-query result; a
				// null result shows a toast and returns early, skipping super.handleMessage.
				case R.id.tv_goods_unit: // 查询商品单位成功
					if (msg.obj == null) {
						ActivityUtil.showShortToast(GoodsAddSpecActivity.this, "未查询到商品单位数据");
						return;
					}
					// The result is appended to the units already held, then the popup is rebuilt
					// from the whole list.
					goodsUnitList.addAll((List<JSONObject>) msg.obj);
					buildGoodsUnitPopup();
					break;
					
				// Closes the screen with RESULT_OK but no data, unlike doSave, which attaches the
				// spec.
				case 3:
					ActivityUtil.showShortToast(GoodsAddSpecActivity.this, "保存成功");
					setResult(RESULT_OK);
					ActivityUtil.finish(GoodsAddSpecActivity.this);
					break;

				case 10: // 异常
					String message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(GoodsAddSpecActivity.this, message);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	public void onClick(View v) {
		// Routes every registered click by view id; ids not listed are ignored.
		switch (v.getId()) {
		case R.id.img_back: // 返回
			ActivityUtil.finish(GoodsAddSpecActivity.this);
			break;
		case R.id.tv_production_date: // 生产日期
			// Each date dialog is created on first use and then reused, so its OK listener is
			// attached only once.
			if (productionDateDialog == null) {
				productionDateDialog = new DateDialog(this);
				productionDateDialog.getOkButton().setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								String date = productionDateDialog.getDate();
								tv_production_date.setText(date);
								productionDateDialog.dismiss();
								// 如果保质期不为空，自动计算到期日期
								if (StringUtils.isNotEmpty(quality_guarantee_period) 
										&& StringUtils.isInteger(quality_guarantee_period)) {
									// 生产日期加上保质期天数（字段参数：5）
					                Date expirationDate = DateUtils.add(DateUtils.parse(date), 5, Integer.parseInt(quality_guarantee_period));
					                tv_expiration_date.setText(DateUtils.format(expirationDate, "yyyy-MM-dd"));
								}
							}
						});
			}
			productionDateDialog.show();
			break;
		case R.id.tv_expiration_date: // 到期日期
			if (expirationDateDialog == null) {
				expirationDateDialog = new DateDialog(this);
				expirationDateDialog.getOkButton().setOnClickListener(new OnClickListener() {
							public void onClick(View v) {
								String date = expirationDateDialog.getDate();
								tv_expiration_date.setText(date);
								expirationDateDialog.dismiss();
							}
						});
			}
			expirationDateDialog.show();
			break;
		case R.id.tv_goods_unit: // 商品单位
			Bundle bundle = new Bundle();
			bundle.putString("title", "选择商品单位");
			bundle.putString("type", "choose");
			// Request code 36 opens the unit list in "choose" mode; onActivityResult handles the
			// chosen unit.
			ActivityUtil.start_ActivityForResult(this, GoodsUnitActivity.class, 36, bundle);
			break;
		case R.id.iv_scale_kg_tip: // 重量(kg)
			showTipDialog("用于客户下单时，根据配送费模板按照重量计算运费");
			break;
		case R.id.iv_remark_tip: // 备注
			showTipDialog("当商品的单位为包、袋、箱等非标准单位时，请完善规格描述方便客户下单时清楚了解商品信息");
			break;
		case R.id.tv_is_bargain: // 是否促销
			isBargainPopup.showView();
			break;
		case R.id.iv_is_bargain_tip: // 是否促销
			showTipDialog("促销商品由促销活动生成，正在促销中的商品不允许修改市场价");
			break;
		case R.id.tv_spec_status: // 上下架
			specStatusPopup.showView();
			break;
		case R.id.iv_scan: // 扫描
			Intent intent = new Intent(this, CaptureActivity.class);
			// Request code 33 opens the barcode scanner; onActivityResult puts its result into the
			// barcode field.
			startActivityForResult(intent, 33);
			break;
		case R.id.txt_right: // 保存
			doSave();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only RESULT_OK results are used; results for any other request code are ignored.
		if (resultCode == RESULT_OK) {
			if (requestCode == 33) { // 扫描条码
				String code = data.getStringExtra("code");
				et_barcode.setText(code);
			}
			
			if (requestCode == 36) { // 选择商品单位
				// A chosen unit also updates the "1<unit>=" label and replaces the weight with the
				// unit's "scale" value, overwriting anything typed.
				JSONObject goodsUnit = JSON.parseObject(data.getStringExtra("goodsUnit"));
				tv_goods_unit.setText(goodsUnit.getString("dict_name"));
				tv_unit_select.setText("1" + goodsUnit.getString("dict_name") + "=");
				et_scale_kg.setText(StringUtils.trimString(goodsUnit.getString("scale")));
			}
		}
	}

	/**
	 * 保存
	 */
	private void doSave() {
		// All fields are read as trimmed text. Checks run in order and stop at the first failure,
		// which shows a toast and returns before goodsSpec is changed.
		String goods_unit = tv_goods_unit.getText().toString().trim(); // 商品单位
		String basic_prop = et_basic_prop.getText().toString().trim();  // 换算关系
		String barcode = et_barcode.getText().toString().trim(); // 商品条码
		String batch = et_batch.getText().toString().trim(); // 商品批次
		String remark = et_remark.getText().toString().trim(); // 商品备注
		String quantity = et_quantity.getText().toString().trim(); // 上架数量
		String sell_price = et_sell_price.getText().toString().trim(); // 市场价
		String buy_price = et_buy_price.getText().toString().trim(); // 采购价
		String bargain_price = et_bargain_price.getText().toString().trim(); // 促销价
		String scaleKg = et_scale_kg.getText().toString().trim(); // 重量（kg）
		String production_date = tv_production_date.getText().toString().trim(); // 生产日期
		String expiration_date = tv_expiration_date.getText().toString().trim(); // 到期日期

		if (StringUtils.isEmpty(goods_unit)) {
			ActivityUtil.showShortToast(GoodsAddSpecActivity.this, "请选择商品单位！");
			return;
		}
		// 判断商品单位是否已存在
		if ("add".equals(type) && goodsSpecList.size() > 0) { // 添加时，判断商品规格单位是否存在
			for (JSONObject item : goodsSpecList) {
				if (goods_unit.equals(item.getString("goodsUnit"))) {
					ActivityUtil.showShortToast(GoodsAddSpecActivity.this, "商品单位已经存在，请重新选择！");
					return;
				}
			}
		}
		// When editing, the spec's own index is skipped, so keeping its unit passes. For example,
		// with units A and B stored and position 1 being edited, choosing B passes and choosing A
		// is rejected.
		if ("edit".equals(type)) { // 编辑时，判断商品规格单位是否存在
			for (int i = 0; i < goodsSpecList.size(); i++) {
				if (i != position) { // 排除当前规格
					if (goods_unit.equals(goodsSpecList.get(i).getString("goodsUnit"))) {
						ActivityUtil.showShortToast(GoodsAddSpecActivity.this, "商品单位已经存在，请重新选择！");
						return;
					}
				}
			}
		}

		// Barcode, batch, remark, bargain price, weight and dates are optional; only unit, ratio,
		// both prices and quantity are required.
		if (StringUtils.isEmpty(basic_prop)) {
			ActivityUtil.showShortToast(GoodsAddSpecActivity.this, "请输入换算关系！");
			return;
		}

		if (StringUtils.isEmpty(sell_price)) {
			ActivityUtil.showShortToast(GoodsAddSpecActivity.this, "请输入市场价！");
			return;
		}
		if (StringUtils.isEmpty(buy_price)) {
			ActivityUtil.showShortToast(GoodsAddSpecActivity.this, "请输入采购价！");
			return;
		}
		if (StringUtils.isEmpty(quantity)) {
			ActivityUtil.showShortToast(GoodsAddSpecActivity.this, "请输入上架发布数量！");
			return;
		}
		// This check applies only to an edited spec on bargain with a decimal bargain price. The
		// market price must be strictly greater: 10 against 10.00 compares equal under
		// BigDecimal.compareTo and is rejected.
		if ("edit".equals(type) && is_bargain == 1) { // 如果是编辑，且商品正在促销，市场价必须大于促销价
			if (StringUtils.isNotEmpty(bargain_price) && StringUtils.isDecimal(bargain_price)) {
				if ((new BigDecimal(sell_price)).compareTo(new BigDecimal(bargain_price)) <= 0) {
					ActivityUtil.showShortToast(GoodsAddSpecActivity.this, "当前商品正在促销，市场价须大于促销价！");
					return;
				}
			}
		}
		// 如果生产日期和到期日期都不为空，判断生产日期是否大于到期日期
		if (StringUtils.isNotEmpty(production_date) && StringUtils.isNotEmpty(expiration_date)) {
			// Runs only when both dates are filled; a negative interval from production to
			// expiration is rejected.
			if (DateUtils.getIntevalDays(production_date, expiration_date) < 0) {
				UserApplication.showToast("生产日期不能大于到期日期");
				return;
			}
		}

		// Flags are taken from the fields the popups and initViewValue set; the rest come from the
		// trimmed text above.
		goodsSpec.put("goodsUnit", goods_unit); // 商品单位
		goodsSpec.put("basicStatus", basic_status); // 基本单位
		goodsSpec.put("specStatus", spec_status); // 商品规格状态
		goodsSpec.put("basicProp", basic_prop);  // 换算关系
		goodsSpec.put("barcode", barcode);  // 商品条码
		goodsSpec.put("batch", batch);  // 批次
		goodsSpec.put("remark", remark);  // 备注
		goodsSpec.put("quantity", quantity);  // 数量
		goodsSpec.put("sellPrice", sell_price);  // 市场价
		goodsSpec.put("buyPrice", buy_price);  // 采购价
		goodsSpec.put("isBargain", is_bargain);  // 是否特价
		goodsSpec.put("bargainPrice", bargain_price);  // 特价
		goodsSpec.put("scaleKg", scaleKg);  // 重量
		goodsSpec.put("productionDate", production_date);  // 生产日期
		goodsSpec.put("expirationDate", expiration_date);  // 到期日期
		
		// 填充分层商品，只保存填写了价格的分层商品
		List<JSONObject> buyerTypes = new ArrayList<JSONObject>();
		for (JSONObject item : buyerTypePrices) {
			if (StringUtils.isNotEmpty(item.getString("sellPrice"))) {
				buyerTypes.add(item);
			}
		}
		goodsSpec.put("buyerTypes", buyerTypes);  // 分层商品
		
		ActivityUtil.showShortToast(GoodsAddSpecActivity.this, "保存成功");
		// The caller receives the spec JSON and the position, which is -1 for a new spec and the
		// list index for an edited one.
		Intent intent = new Intent();
		intent.putExtra("goodsSpec", goodsSpec.toJSONString());
		intent.putExtra("position", position);
		setResult(RESULT_OK, intent);
		ActivityUtil.finish(GoodsAddSpecActivity.this);
	}

}
