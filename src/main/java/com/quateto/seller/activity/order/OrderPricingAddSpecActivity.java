/*
 * Edits one priced goods row received as JSON. It shows the goods name, unit, last buy price and
 * market price, and builds one labelled price field per buyer type at run time. Typing in a
 * buyer-type field writes straight into the row under new_price_ plus the type's dict_no. Saving
 * also writes the market price, then returns the whole row and its position to the caller with
 * RESULT_OK; doSave sends no request of its own. The canEdit extra, which defaults to true,
 * disables the fields and hides the save text.
 */
package com.quateto.seller.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DensityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderPricingAddSpecActivity extends BaseActivity {
	@Bind(R.id.txt_right)
	TextView txt_right;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.et_new_price)
	EditText et_new_price;//市场价
	@Bind(R.id.img_back) ImageView img_back;
	@Bind(R.id.tv_goods_name)
	TextView tv_goods_name;//商品名称
	@Bind(R.id.tv_goods_unit)
	TextView tv_goods_unit;//收货单位
	@Bind(R.id.tv_last_buyprice)
	TextView tv_last_buyprice;//最后进价
	@Bind(R.id.layout_bodycotent)
	LinearLayout layout_bodycotent;
	
	/**
	 * This row is parsed from the intent. The text watchers and doSave change it, and doSave
	 * returns it as JSON.
	 */
	private JSONObject pricingGoods;
	private Handler handler;
	private List<JSONObject> buyerTypeList;
	private List<JSONObject> buyerTypePrices;
	private boolean canEdit =true;

	/**
	 * These layout params are shared by every generated row. initData sets them only when there is
	 * at least one buyer type, before getLayoutEditText is called.
	 */
	LinearLayout.LayoutParams layoutParams_parent;
	LinearLayout.LayoutParams layoutParams_left;
	LinearLayout.LayoutParams layoutParams_right;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_order_pricing_add_spec);
		ButterKnife.bind(this);
		initData();
		initHandle();
	}
	
	private void initData() {
		this.progress =new ProgressDialog(this);
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(getIntent().getStringExtra("title"));
		txt_right.setText("保存");
		// Defaults to true when the caller sends no canEdit extra, as the list screen does.
		canEdit=getIntent().getBooleanExtra("canEdit", true);
		pricingGoods=(JSONObject)JSON.parseObject(getIntent().getStringExtra("pricingGoods"));
		buyerTypeList=JSON.parseArray(getIntent().getStringExtra("buyerTypeList"), JSONObject.class);
		//买家类型未加载时按空列表处理
		if(buyerTypeList==null){
			buyerTypeList=new ArrayList<JSONObject>();
		}
		buyerTypePrices=new ArrayList<JSONObject>();
		for(int i=0;i<buyerTypeList.size();i++){
			JSONObject item=new JSONObject();
			item.put("dict_no", buyerTypeList.get(i).getString("dict_no"));
			buyerTypePrices.add(item);
		}
		tv_goods_name.setText(StringUtils.trimString(pricingGoods.getString("goods_name")));
		tv_goods_unit.setText(StringUtils.trimString(pricingGoods.getString("goods_unit")));
		tv_last_buyprice.setText(StringUtils.trimString(pricingGoods.getString("last_buyprice")));
		// The field starts from new_price, which the list screen set to old_price when loading. An
		// untouched row therefore shows the current market price.
		et_new_price.setText(StringUtils.trimString(pricingGoods.getString("new_price")));
		if(!canEdit){
			et_new_price.setEnabled(false);
			txt_right.setVisibility(View.GONE);
		}
		
		if (buyerTypeList.size() > 0) {
			// Each row is 50 dp high. The label wraps its text and the price field takes the
			// remaining width.
			layoutParams_parent = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DensityUtil.dip2px(this, 50));
			layoutParams_left = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,LinearLayout.LayoutParams.MATCH_PARENT);
			layoutParams_right = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
			for (final JSONObject buyerType : buyerTypeList) {
				layout_bodycotent.addView(getLayoutEditText(buyerType));
			}
		}
	}
	
	/**
	 *价格动态布局
	 *我们自己代码创建对象
	 */
	private LinearLayout getLayoutEditText(final JSONObject buyerType) {
		//父控件：线性布局
		LinearLayout itemLayout = new LinearLayout(this);
		itemLayout.setLayoutParams(layoutParams_parent);
		
		//标签
		TextView tv_label = new TextView(this);
		tv_label.setLayoutParams(layoutParams_left);
		tv_label.setText(buyerType.getString("dict_name")+"：");
		tv_label.setTextColor(getResources().getColor(R.color.font_value));
		tv_label.setTextSize(16);
		tv_label.setGravity(Gravity.CENTER_VERTICAL);
		itemLayout.addView(tv_label);
		
		//价格编辑框
		final EditText et_content = new EditText(this);
		et_content.setLayoutParams(layoutParams_right);
		et_content.setTextColor(getResources().getColor(R.color.font_value));
		et_content.setTextSize(16);
		et_content.setBackgroundResource(R.drawable.btn_bg_write);
		et_content.setGravity(Gravity.CENTER_VERTICAL);
		et_content.setSingleLine(true);
		et_content.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		//map获取key的value值
		if (pricingGoods.containsKey(buyerType.getString("dict_no"))) {
			// The stored price is shown first, and an earlier edit saved under new_price_ plus
			// dict_no overrides it. For example, stored 9 with edited 11 shows 11.
			et_content.setText(pricingGoods.getString(buyerType.getString("dict_no")));
		}
		if (pricingGoods.containsKey("new_price_"+buyerType.getString("dict_no"))) {
			et_content.setText(pricingGoods.getString("new_price_"+buyerType.getString("dict_no")));
		}
		if(!canEdit){
			et_content.setEnabled(false);
		}
		// The text is set before the watcher is attached, so filling in the initial value writes
		// nothing back into the row.
		itemLayout.addView(et_content);
		
		et_content.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Every keystroke stores the trimmed text, including an empty string, under the
				// row's new_price_ key for this buyer type.
				pricingGoods.put("new_price_"+buyerType.getString("dict_no"), s.toString().trim());
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		return itemLayout;
	}

	@OnClick({R.id.img_back,R.id.txt_right})
	void onClick (View v) {
		switch (v.getId()) {
			case R.id.img_back://返回
				ActivityUtil.finish(this);
				break;
			case R.id.txt_right://保存
				doSave();
				break;
		}
	}
	
	/**
	 * 数据处理Handle
	 */
	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Any message first closes the progress dialog.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				switch (msg.what) {
				case 3://保存
					ActivityUtil.showShortToast(OrderPricingAddSpecActivity.this, "保存成功");
					setResult(RESULT_OK);
					ActivityUtil.finish(OrderPricingAddSpecActivity.this);//关闭Activity 
					break;
				case 10://请求异常
					String message=null;
					if(msg.obj!=null){
						message=msg.obj.toString();
					}
					ActivityUtil.showShortToast(OrderPricingAddSpecActivity.this, message);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}
	
	/**
	 * 保存核价明细
	 */
	private void doSave() {
		
		//新价格
		String new_price=et_new_price.getText().toString().trim();
		//校验字段值
		if(StringUtils.isEmpty(new_price)){
			ActivityUtil.showShortToast(OrderPricingAddSpecActivity.this, "请输入市场价！");
			return;
		}
		// Only the market price is checked for being non-empty. The buyer-type prices were already
		// written by the watchers and are returned as typed.
		pricingGoods.put("new_price", new_price);
		ActivityUtil.showShortToast(OrderPricingAddSpecActivity.this, "保存成功");
		//返回发送状态，Activity关闭后会回调父页面的onActivityResult方法
		Intent intent = new Intent();
		intent.putExtra("pricingGoods", pricingGoods.toJSONString());
		// The position is sent back so the list screen can replace the same row; it is -1 when the
		// extra is absent.
		intent.putExtra("position", getIntent().getIntExtra("position", -1));
		setResult(RESULT_OK, intent);
		ActivityUtil.finish(OrderPricingAddSpecActivity.this);//关闭Activity
	}
	
}
