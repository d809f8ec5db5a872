/*
 * Edits or deletes one promotion goods entry passed in as a JSON string. initData fills the views
 * from that JSON and asks ShopPromotionApi for the goods image. doUpdate checks the new bargain
 * price before sending it, and doDelete runs after the user confirms in a dialog. All replies
 * arrive on one Handler, keyed by msg.what: 3 for update, 2 for delete, 10 for an error, and the
 * image view id for the picture. Success sets RESULT_OK, which tells the list screen to reload.
 */
package com.quateto.seller.activity.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.quateto.seller.api.shop.ShopPromotionApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 促销商品编辑
 */
public class ShopPromotionGoodsEditActivity extends BaseActivity{
	
	@Bind(R.id.tv_promotion_theme) TextView tv_promotion_theme;
	@Bind(R.id.tv_begin_end_time) TextView tv_begin_end_time;
	@Bind(R.id.btn_save) Button btn_save;
	@Bind(R.id.et_bargain_price) EditText et_bargain_price;
	@Bind(R.id.img_right) ImageView img_right;
	@Bind(R.id.txt_title) TextView txt_title;
	@Bind(R.id.img_back) ImageView img_back;
	@Bind(R.id.iv_goods_pic) ImageView iv_goods_pic;
	@Bind(R.id.tv_goods_unit) TextView tv_goods_unit;
	@Bind(R.id.tv_goods_name) TextView tv_goods_name;
	@Bind(R.id.tv_sell_price) TextView tv_sell_price;
	
	private ShopPromotionApi shopPromotionApi;
	private Handler handler;
	/**
	 * This holds the parsed row from the list screen. Its promotion_no and spec_no identify the
	 * record in both update and delete, and its sell_price sets the upper bound for the bargain
	 * price.
	 */
	private JSONObject promotionGoods;
	private WarnTipDialog warnTipDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_shop_promotion_goods_edit);
		ButterKnife.bind(this);
		// initHandle must come first because initData passes the handler to loadImg.
		initHandle();
		initData();
	}
	
	private void initData() {
		// This is the progress dialog that doUpdate and doDelete show and that handleMessage
		// dismisses when any reply arrives.
		progress = new ProgressDialog(this);
		shopPromotionApi = new ShopPromotionApi(this);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_del);
        img_right.setVisibility(View.VISIBLE);
        promotionGoods = JSONObject.parseObject(getIntent().getStringExtra("promotionGoods"));
        
        tv_goods_name.setText(promotionGoods.getString("goods_name"));
        tv_goods_unit.setText(promotionGoods.getString("goods_unit"));
		// The period is shown as begin and end joined by "~". A missing key shows as the text
		// "null".
		tv_begin_end_time.setText(promotionGoods.getString("begin_time")+ "~" + promotionGoods.getString("end_time"));
		tv_promotion_theme.setText(promotionGoods.getString("promotion_theme"));
		tv_sell_price.setText(promotionGoods.getString("sell_price"));
		et_bargain_price.setText(promotionGoods.getString("bargain_price"));
		
		// The image reply arrives with what set to R.id.iv_goods_pic, which is why that id appears
		// as a case label in handleMessage.
		shopPromotionApi.loadImg(promotionGoods.getString("goods_pic"),handler, R.id.iv_goods_pic);
	}
	
	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				// The dialog is dismissed before the switch, so it closes on success, on error and
				// also when the image arrives.
				if (progress != null && progress.isShowing())
					progress.dismiss();
				
				switch (msg.what) {
				case 3:
					UserApplication.showToast("保存成功");
					// RESULT_OK makes the list's onActivityResult, for request 35, flush and
					// reload.
					setResult(Activity.RESULT_OK);
					ActivityUtil.finish(ShopPromotionGoodsEditActivity.this);
					break;
				case 2:
					UserApplication.showToast("删除成功");
					setResult(Activity.RESULT_OK);
					ActivityUtil.finish(ShopPromotionGoodsEditActivity.this);
					break;
				case 10:
					String res = null;
					if(msg.obj != null){
						res = msg.obj.toString();
					}
					ActivityUtil.showShortToast(ShopPromotionGoodsEditActivity.this, res);
					break;	
				case R.id.iv_goods_pic:
					if (null != msg.obj)
						iv_goods_pic.setImageBitmap((Bitmap)msg.obj);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}
	
	private void doUpdate() {
		String bargain_price = et_bargain_price.getText().toString();
		// An empty or non-decimal entry is rejected before the BigDecimal constructor, which would
		// otherwise throw on it.
		if (StringUtils.isEmpty(bargain_price) || !StringUtils.isDecimal(bargain_price)) {
			ActivityUtil.showShortToast(this, "请输入促销价！");
			return;
		}
		BigDecimal bargainPrice = new BigDecimal(bargain_price);
		// The price must be strictly greater than zero, so "0" and "0.00" both fail here.
		if( bargainPrice.compareTo(BigDecimal.ZERO) <= 0){
			ActivityUtil.showShortToast(this, "促销价不能小于等于0！");
			return;
		}
		
		// The price must also be below sell_price: with a sell price of 15, "12.50" passes, while
		// "15" and "15.00" are rejected because compareTo ignores scale.
		if(bargainPrice.compareTo(promotionGoods.getBigDecimal("sell_price")) >= 0){
			ActivityUtil.showShortToast(this, "促销价不能大于等于市场价！");
			return;
		}
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("promotion_no", promotionGoods.get("promotion_no"));
		params.put("spec_no", promotionGoods.get("spec_no"));
		// The validated BigDecimal is sent, not the raw text, so input such as "12.5" goes out as
		// that number.
		params.put("bargain_price", bargainPrice);
		progress.show();
		shopPromotionApi.goods_update(params, handler,3);
	}
	
	private void doDelete() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("promotion_no", promotionGoods.get("promotion_no"));
		params.put("spec_no", promotionGoods.get("spec_no"));
		progress.show();
		shopPromotionApi.goods_delete(params, handler,2);
	}
	
	@OnClick({R.id.img_back,R.id.img_right,R.id.btn_save}) 
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.btn_save:
			doUpdate();
			break;
		case R.id.img_right:
			// The dialog is built once and reused. Its OK listener closes it and calls doDelete,
			// so the delete only starts after confirmation.
			if (warnTipDialog == null) {
				warnTipDialog = new WarnTipDialog(this,"确定要删除该商品的促销信息吗?");
				warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						warnTipDialog.dismiss();
						doDelete();
					}
				});
			}
			warnTipDialog.show();
			break;
		default:
			break;
		}
	}
	
}
