/*
 * Builds a new price-check record for a chosen date. It loads the goods awaiting pricing on that
 * date and the buyer types, shows the goods in a list, and lets each row be edited in
 * OrderPricingAddSpecActivity. Saving submits only the prices that changed. Replies from
 * OrderPricingApi and BuyerTypeApi all arrive through one Handler keyed by msg.what: 1 for buyer
 * types, R.id.tv_make_date for goods, 3 for save and 10 for request errors. pricingDetailList is
 * shared by the adapter, the row editor round trip (request code 35) and doSave, so it is cleared
 * and refilled in place rather than replaced.
 */
package com.quateto.seller.activity.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.order.OrderPricingAddAdapter;
import com.quateto.seller.api.buyer.BuyerTypeApi;
import com.quateto.seller.api.order.OrderPricingApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.DateDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品核价新增
 */
public class OrderPricingAddActivity extends BaseActivity {
	@Bind(R.id.txt_right) TextView txt_right;
	//核价日期
	@Bind(R.id.tv_make_date) TextView tv_make_date;
	//核价备注
	@Bind(R.id.et_remark) EditText et_remark;
	
	@Bind(R.id.img_back) ImageView img_back;
	@Bind(R.id.lv_pricing_goods)ListView lv_pricing_goods;
	@Bind(R.id.txt_title) TextView txt_title;
	/**
	 * This list is the adapter's own backing list. It is changed only in place (clear, addAll,
	 * set), and the adapter picks the changes up after notifyDataSetChanged.
	 */
	private List<JSONObject> pricingDetailList=new ArrayList<JSONObject>();
	//订单核价明细适配器
	private OrderPricingAddAdapter orderPricingAddAdapter;
	private OrderPricingApi orderPricingApi;
	private Handler handler;
	
	private DateDialog dateDialog;
	//买家类型
	private List<JSONObject> buyerTypeList=null;
	private BuyerTypeApi buyerTypeApi;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_order_pricing_add);
		ButterKnife.bind(this);
		initData();
		// initHandle must run before loadData, because loadData hands the handler field to the API
		// calls.
		initHandle();
		loadData();
	}
	
	private void initData() {
		this.progress =new ProgressDialog(this);
		orderPricingApi = new OrderPricingApi(this);
		buyerTypeApi=new BuyerTypeApi(this);
		img_back.setVisibility(View.VISIBLE);
		txt_title.setText(getIntent().getStringExtra("title"));
		txt_right.setText("保存");
		orderPricingAddAdapter = new OrderPricingAddAdapter(this, pricingDetailList);
		lv_pricing_goods.setAdapter(orderPricingAddAdapter);
		orderPricingAddAdapter.setCanEdit(true);
	}

	private void loadData() {
		//加载日期当天核价商品信息
		String make_date=DateUtils.getCurrDateStr();
		tv_make_date.setText(make_date);
		// The view id doubles as the reply's message code, so the goods list lands in the
		// handler's R.id.tv_make_date case. Buyer types follow under code 1.
		orderPricingApi.priceable_goods(make_date,handler,R.id.tv_make_date);
		//加载买家类型
		buyerTypeApi.list(null, handler, 1);
	}

	@OnClick({R.id.img_back,R.id.tv_make_date,R.id.txt_right})
	void onClick (View v) {
		switch (v.getId()) {
		case R.id.img_back://返回
			ActivityUtil.finish(this);
			break;
		case R.id.tv_make_date://核价日期
			// The dialog and its OK listener are created once and then reused; later clicks only
			// show the dialog again.
			if(this.dateDialog==null){
				this.dateDialog= new DateDialog(this);
				//设置确定按钮的事件
				this.dateDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String new_date=OrderPricingAddActivity.this.dateDialog.getDate();
						String old_date=OrderPricingAddActivity.this.tv_make_date.getText().toString().trim();
						//如果修改了核价日期，重新查询待核价商品，否则直接关闭对话框
						if(!new_date.equals(old_date)){
							// Goods are requested again only when the picked date differs from the
							// one shown. Picking the same date just closes the dialog. The new
							// date is shown before the reply arrives.
							OrderPricingAddActivity.this.tv_make_date.setText(new_date);
							OrderPricingAddActivity.this.orderPricingApi.priceable_goods(new_date,OrderPricingAddActivity.this.handler,R.id.tv_make_date);
						}
						OrderPricingAddActivity.this.dateDialog.dismiss();
					}
				});
			}
			this.dateDialog.show();
			break;
		case R.id.txt_right://保存
			doSave();
			break;
		}
		
	}
	
	/**
	 * 处理商品行项目点击事件
	 * @param position
	 */
	@OnItemClick(R.id.lv_pricing_goods) void onItemClick(int position) {
		// The row is sent as a JSON string with its position and the buyer types. Request code 35
		// lets onActivityResult put the edited row back at the same index.
		Bundle bundle = new Bundle();
		bundle.putString("title", "商品核价明细");
		bundle.putInt("position", position);
		bundle.putString("pricingGoods", this.pricingDetailList.get(position).toJSONString());
		bundle.putString("buyerTypeList", JSON.toJSONString(this.buyerTypeList));
		ActivityUtil.start_ActivityForResult(this,OrderPricingAddSpecActivity.class,35,bundle);
	};

	
	/**
	 * 数据处理Handle
	 */
	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Every reply first closes the progress dialog that doSave shows before saving.
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				switch (msg.what) {
				case 1://买家类型
					// Each reply replaces the list with a new one. A null payload leaves an empty
					// list rather than null, so doSave then treats it as having no buyer types.
					// Until this reply arrives the field stays null.
					buyerTypeList=new ArrayList<JSONObject>();
					if(msg.obj!=null){
						buyerTypeList.addAll((List<JSONObject>)msg.obj);
					}
					break;
				case R.id.tv_make_date://核价日期
					// On a null reply the rows already shown are cleared, and the method returns
					// before super.handleMessage.
					if(msg.obj==null){
						pricingDetailList.clear();
						orderPricingAddAdapter.notifyDataSetChanged();
						ActivityUtil.setListViewHeightBasedOnChildren(lv_pricing_goods);
						ActivityUtil.showShortToast(OrderPricingAddActivity.this, "未查询到待核价的商品");
						return;
					}else{
						List<JSONObject> temp = (List<JSONObject>) msg.obj;
						pricingDetailList.clear();
						// Each row's new_price starts equal to old_price. doSave therefore sees no
						// market-price change until the row editor alters it.
						for(int i=0;i<temp.size();i++){
							JSONObject item=temp.get(i);
							item.put("new_price", item.get("old_price"));
						}
						pricingDetailList.addAll(temp);
						orderPricingAddAdapter.notifyDataSetChanged();
						ActivityUtil.setListViewHeightBasedOnChildren(lv_pricing_goods);
					}
					break;
				// A successful save sets RESULT_OK with no data and closes the screen.
				case 3://保存
					ActivityUtil.showShortToast(OrderPricingAddActivity.this, "保存成功");
					setResult(RESULT_OK);
					ActivityUtil.finish(OrderPricingAddActivity.this);//关闭Activity 
					break;
				case 10://请求异常
					String message=null;
					if(msg.obj!=null){
						// The payload's toString becomes the toast text.
						message=msg.obj.toString();
					}
					ActivityUtil.showShortToast(OrderPricingAddActivity.this, message);
					break;
				}
				super.handleMessage(msg);
			}
		};
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK){
			//核价明细
			if(requestCode==35){
				JSONObject pricingGoods = JSON.parseObject(data.getStringExtra("pricingGoods"));
				int position=data.getIntExtra("position", -1);
				pricingDetailList.set(position, pricingGoods);
				orderPricingAddAdapter.notifyDataSetChanged();
			}
		}
	}
	
	/**
	 * 保存核价信息
	 */
	private void doSave() {
		Map<String, Object> params = new HashMap<String, Object>();
		//核价日期
		String make_date=tv_make_date.getText().toString().trim();
		//备注
		String remark=et_remark.getText().toString().trim();
		
		//校验字段值
		if(StringUtils.isEmpty(make_date)){
			ActivityUtil.showShortToast(OrderPricingAddActivity.this, "请选择核价日期！");
			return;
		}
		// A date must be set and the list must be non-empty before rows are compared. Either
		// failure shows a toast and sends nothing.
		params.put("make_date", make_date);
		params.put("remark", remark);
		if(this.pricingDetailList.isEmpty()){
			ActivityUtil.showShortToast(OrderPricingAddActivity.this, "没有商品进行核价！");
			return;
		}

		//核价明细
		List<JSONObject> pricing_goods = new ArrayList<JSONObject>();
		//遍历所有核价明细，新价格校验、判断是否有修改
		for (final JSONObject item:this.pricingDetailList) {
			// Each row becomes one request item. It is kept only if its market price or at least
			// one buyer-type price differs from the stored value.
			JSONObject goodsItem = new JSONObject();
			//是否存在更改
			boolean existChange=false;
			// The row's sku_no is sent under the key spec_no.
			goodsItem.put("spec_no", item.get("sku_no"));
			goodsItem.put("goods_no", item.get("goods_no"));
			goodsItem.put("goods_unit", item.get("goods_unit"));
			goodsItem.put("last_buyprice", item.get("last_buyprice"));
			//市场价
			if (item.containsKey("new_price") && !item.getDouble("new_price").equals(item.getDouble("old_price"))) {
				// Prices are compared as Double values, so "12.50" against 12.5 counts as
				// unchanged. With old 10 and new 12, both prices are sent and the row is marked
				// changed.
				goodsItem.put("old_price", item.get("old_price"));
				goodsItem.put("new_price", item.get("new_price"));
				existChange=true;
			}
			//买家类型价
			List<Map<String,Object>> pricing_items=new ArrayList<Map<String,Object>>();
			// The stored buyer-type price sits under the type's dict_no, and the edited one under
			// new_price_ plus dict_no. A type counts as changed only when the edited value is
			// present, non-null and unequal to the stored one.
			if(buyerTypeList!=null&&!buyerTypeList.isEmpty()){
				for (final JSONObject buyerType : buyerTypeList) {
					if (item.containsKey("new_price_"+buyerType.getString("dict_no")) && item.getDouble("new_price_"+buyerType.getString("dict_no")) != null && !item.getDouble("new_price_"+buyerType.getString("dict_no")).equals(item.getDouble(buyerType.getString("dict_no")))) {
						// Each entry records the buyer type's dict_no and its new and old prices
						// as Doubles.
						pricing_items.add(new HashMap<String, Object>(){{
							put("buyer_type_no", buyerType.getString("dict_no"));
							put("new_price", item.getDouble("new_price_"+buyerType.getString("dict_no")));
							put("old_price", item.getDouble(buyerType.getString("dict_no")));
						}});
						existChange=true;
					}
				}
			}
			
			goodsItem.put("pricing_items", pricing_items);
			//买家类型价存在修改且市场价未发生修改时，默认使用原先的市场价
			if(pricing_items.size()>0&&!goodsItem.containsKey("new_price")){
				goodsItem.put("old_price", item.get("old_price"));
				goodsItem.put("new_price", item.get("old_price"));
			}
			
			// Unchanged rows are dropped. A changed row still carries pricing_items even when that
			// list is empty.
			if (existChange) {
				pricing_goods.add(goodsItem);
			}
		}
		// If no row changed, a toast is shown and no request is made.
		if(pricing_goods.isEmpty()){
			ActivityUtil.showShortToast(OrderPricingAddActivity.this, "价格未做任何修改！");
			return;
		}
		params.put("pricing_goods", pricing_goods);
		Log.i("info", params.toString());
		// The handler closes this dialog when the reply arrives.
		progress.show();
		orderPricingApi.save(params, handler, 3);
	}
	
}
