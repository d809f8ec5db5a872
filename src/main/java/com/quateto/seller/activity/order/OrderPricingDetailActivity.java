/*
 * Shows a read-only pricing record passed in the intent as JSON, loads its goods rows and the
 * buyer types through two APIs, and opens a per-row detail screen when a row is tapped. onCreate
 * binds the views, then initData builds the APIs, adapter and header fields, initHandle creates
 * the Handler, and loadData sends the requests. Replies come back to the handler as message code 1
 * for buyer types and R.id.tv_make_date for the goods detail; the handler also handles codes 3 and
 * 10. pricingDetailList is shared between the adapter and the handler.
 */
package com.quateto.seller.activity.order;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.order.OrderPricingAddAdapter;
import com.quateto.seller.api.buyer.BuyerTypeApi;
import com.quateto.seller.api.order.OrderPricingApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 									@Title: OrderPricingDetailActivity.java
 * 									@Description: 商品核价
 */
public class OrderPricingDetailActivity extends BaseActivity {

	@Bind(R.id.et_remark)
	EditText et_remark;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.tv_make_date)
	TextView tv_make_date;
	@Bind(R.id.lv_pricing_goods)
	ListView lv_pricing_goods;
	@Bind(R.id.img_back)
	ImageView img_back;

	private Handler handler;
	private OrderPricingApi orderPricingApi;
	private OrderPricingAddAdapter orderPricingAddAdapter;
	/**
	 * The adapter holds this same list. The handler clears and refills it in place rather than
	 * replacing it, so the adapter sees the new rows.
	 */
	private List<JSONObject> pricingDetailList = new ArrayList<JSONObject>();
	private JSONObject orderPricingDto;
	private BuyerTypeApi buyerTypeApi;
	/**
	 * Stays null until the code-1 reply arrives, so a row tapped before then passes the serialized
	 * null value on to the detail screen.
	 */
	private List<JSONObject> buyerTypeList = null;//客户类型
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_order_pricing_add);	
		ButterKnife.bind(this);
		
		// initHandle must run before loadData. The APIs receive the current value of handler,
		// which would still be null if loadData ran first.
		initData();
		initHandle();
		loadData();
		
	}
	
	private void initData(){
		// Assigned to the inherited progress field, which the handler dismisses on every reply.
		progress = new ProgressDialog(this);
		orderPricingApi = new OrderPricingApi(this);
		buyerTypeApi = new BuyerTypeApi(this);
		
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(getIntent().getStringExtra("title"));
		
		orderPricingAddAdapter = new OrderPricingAddAdapter(this, pricingDetailList);
		lv_pricing_goods.setAdapter(orderPricingAddAdapter);
		orderPricingAddAdapter.setCanEdit(false);
		
		// If parsing yields null, the date and remark stay empty and loadData skips the detail
		// request.
		orderPricingDto = JSON.parseObject(getIntent().getStringExtra("orderPricing"));
		if(orderPricingDto != null){
			tv_make_date.setText(StringUtils.trimString(orderPricingDto.getString("make_date")));
			et_remark.setText(StringUtils.trimString(orderPricingDto.getString("remark")));
			et_remark.setEnabled(false);
		}
	}
	
	private void loadData(){
		// The detail request uses the view id R.id.tv_make_date as its message code, which is why
		// the handler has a case for that id.
		buyerTypeApi.list(null, handler, 1);
		
		if(orderPricingDto != null){
			orderPricingApi.detail(orderPricingDto.getString("pricing_no"), handler, R.id.tv_make_date);
		}
	}
	
	/**
	 * 			
	 * 			@param @param view
	 * 			@return void
	 * 			@Title: onClick
	 * 			@Description: 点击
	 */
	@OnClick({R.id.img_back})
	void onClick(View view) {
		switch (view.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		default:
			break;
		}
	}
	/**
	 * 
	 * 			@param @param position
	 * 			@return void
	 * 			@Title: onItemClick
	 * 			@Description: 点击item
	 */
	@OnItemClick(R.id.lv_pricing_goods)
	void onItemClick(int position) {
		// The position indexes pricingDetailList directly. The chosen row, the buyer types and
		// canEdit false are bundled and sent to the spec screen under request code 35.
		Bundle bundle = new Bundle();
		bundle.putString("title", "商品核价明细");
		bundle.putInt("position", position);
		bundle.putString("pricingGoods", this.pricingDetailList.get(position).toJSONString());
		//客户类型
		bundle.putString("buyerTypeList", JSON.toJSONString(buyerTypeList));
		bundle.putBoolean("canEdit", false);
		ActivityUtil.start_ActivityForResult(OrderPricingDetailActivity.this, OrderPricingAddSpecActivity.class,
				35, bundle);
	}
	
	/*
	 * 初始化handle.
	 */
	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				if (progress != null) {
					if (progress.isShowing()) {
						progress.dismiss();
					}
				}
				int what = msg.what;
				switch (what) {
				case 1://客户类型
					// A new list is created even when obj is null, so after any code-1 reply
					// buyerTypeList is non-null, though possibly empty.
					buyerTypeList = new ArrayList<JSONObject>();
					if (msg.obj != null) {
						buyerTypeList.addAll((List<JSONObject>) msg.obj);
					}
					break;
				case R.id.tv_make_date:
					// 查询详情
					if(msg.obj==null){
						ActivityUtil.showShortToast(OrderPricingDetailActivity.this,"未查询到待核价的商品");
						return ;
					}
					JSONArray tempArr = ((JSONObject)msg.obj).getJSONArray("orderPricingGoods");
					// The rows of orderPricingGoods replace the list contents in their array order
					// before the adapter is notified.
					pricingDetailList.clear();
					for (int i = 0; i < tempArr.size(); i++) {
						pricingDetailList.add(tempArr.getJSONObject(i));
					}
					orderPricingAddAdapter.notifyDataSetChanged();
					ActivityUtil.setListViewHeightBasedOnChildren(lv_pricing_goods);
					break;
				case 3:
					ActivityUtil.showShortToast(OrderPricingDetailActivity.this, "保存成功");
					// The result is set before finishing so the calling screen receives RESULT_OK.
					setResult(Activity.RESULT_OK);
					ActivityUtil.finish(OrderPricingDetailActivity.this);
					break;
				case 10:
					// If obj is null, error stays null and is passed to the toast as is.
					String error = null;
					if (msg.obj != null) {
						error = msg.obj.toString();
					}
					ActivityUtil.showShortToast(OrderPricingDetailActivity.this, error);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

}
