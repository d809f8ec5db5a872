/*
 * Lets a seller view and edit shop settings. onCreate binds the views, fills the title bar, builds
 * the pickers, and then asks ShopApi for the shop info with message code 1. The Handler takes that
 * reply, keeps the JSON in shopInfo, and copies its values into the views and into the fields that
 * hold the chosen codes. The pickers and the time dialog change those fields along with their
 * labels. Save sends them, plus the text inputs, through update_set with code 3, and that reply
 * shows a toast and closes the screen. Code 10 carries a message for a toast.
 */
package com.quateto.seller.activity.shop;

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

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.api.shop.ShopApi;
import com.quateto.seller.model.common.Tab;
import com.quateto.seller.model.constants.DeliveryType;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.BeginEndTimeDialog;
import com.quateto.seller.view.dialog.ChooseTabDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 店铺设置Activity
 */
public class ShopSetActivity extends BaseActivity {
	
	@Bind(R.id.img_back) ImageView img_back;//返回键
	@Bind(R.id.txt_title) TextView txt_title;
	@Bind(R.id.txt_right) TextView txt_right; // 保存
	
	@Bind(R.id.tv_operating_status) TextView tv_operating_status;//店铺营业状态
    @Bind(R.id.tv_delivery_type) TextView tv_delivery_type;//配送方式
    @Bind(R.id.tv_auto_receive) TextView tv_auto_receive;//自动接单
    @Bind(R.id.tv_check_stock) TextView tv_check_stock;//验证库存
    @Bind(R.id.et_shop_notice) EditText et_shop_notice;//店铺公告
    @Bind(R.id.et_main_products) EditText et_main_products;//主要产品
    @Bind(R.id.et_hotline) EditText et_hotline;//热线电话
    @Bind(R.id.et_distance) EditText et_distance;//配送半径
    @Bind(R.id.tv_order_begin_end_time) TextView tv_order_begin_end_time;//接单时间
	
    private ChooseTabDialog deliveryTypeDialog;//配送方式
    private BottomPopup autoReceivePopup;//自动接单
    private BottomPopup operatingStatusPopup;//营业状态
    private BottomPopup checkStockPopup;//验证库存
    
    private BeginEndTimeDialog beginEndTimeDialog;//接单时间
    
    /**
     * These hold the values that doSave sends. They are first filled from the loaded shop info,
     * and the pickers then overwrite them, so the displayed labels and the sent codes stay in
     * step.
     */
    private String orderBeginTime;//接单开始时间
    private String orderEndTime;//接单结束时间
    private String delivery_type;//配送方式值
    
    /**
     * Each holds 1 or 0, matching the "1"/"0" strings the format methods expect.
     */
    private Integer autoReceive;
    private Integer operatingStatus;
    private Integer checkStock;
    private JSONObject shopInfo;
    
	private ShopApi shopApi;
	private Handler handler; // 消息处理Handler
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_shop_set);
		
		ButterKnife.bind(this);
		
		// initHandle must run before loadData, because loadData passes handler to the API and a
		// null handler would leave no place for the reply.
		initData();
		initHandle();
		initPopWindow();
		loadData();
	}
	
    private void initData(){
    	// progress is dismissed by the Handler on any incoming message and shown by doSave.
    	progress = new ProgressDialog(this);
		txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        txt_right.setText("保存");
		shopApi = new ShopApi(this);
		
    }
    /**
     * 初始popwindow
     */
    private void initPopWindow(){
    	
    	//配送方式
    	List<Tab> deliveryTypeDatas = new ArrayList<Tab>();
    	// Each enum constant becomes a tab whose name is the constant name and whose value is its
    	// code as a string.
    	for (DeliveryType item: DeliveryType.values()){
    		deliveryTypeDatas.add(new Tab(item.name(), String.valueOf(item.getCode())));
    	}
        // The last argument, true, puts the dialog in multi-select mode, which is why onOk reads
        // getMultiSelect.
        deliveryTypeDialog = new ChooseTabDialog(ShopSetActivity.this, "配送方式",
				deliveryTypeDatas, true);
        deliveryTypeDialog.setOnOkListener(new ChooseTabDialog.OnOkListener() {
			@Override
			public void onOk() {
				List<Tab> selectTabs = deliveryTypeDialog.getMultiSelect();
				// An empty selection keeps the dialog open and leaves delivery_type unchanged.
				if (selectTabs.size() == 0){
					ActivityUtil.showShortToast(ShopSetActivity.this, "请选择配送方式");
					return;
				}
				StringBuffer names = new StringBuffer();
				StringBuffer values = new StringBuffer();
				// Each entry gets a trailing comma that is cut off below. For example, values "1"
				// and "3" build "1,3," and end as "1,3". The list is known to be non-empty here,
				// so deleteCharAt always has a character to remove.
				for (Tab tab: selectTabs){
					names.append(tab.getTabName()).append(",");
					values.append(tab.getTabValue()).append(",");
				}
				names.deleteCharAt(names.length()-1);
				values.deleteCharAt(values.length()-1);
				tv_delivery_type.setText(names.toString());
				delivery_type = values.toString();
				deliveryTypeDialog.dismiss();
			}
		});
    	
    	
        //选营业状态
        final String[] operatingStatusOptions = {"营业中","歇业中"};
        operatingStatusPopup = new BottomPopup(this, null,operatingStatusOptions);
        operatingStatusPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {

            @Override
            public void onItemClick(int position) {
                tv_operating_status.setText(operatingStatusOptions[position]);
                // Option 0 is the open state, so 1 - position maps position 0 to 1 and position 1
                // to 0, matching formatOperatingStatus.
                operatingStatus = 1-position;
            }
        });
        //选验证库存
        final String[] checkStockOptions = {"是","否"};
        checkStockPopup = new BottomPopup(this, null,checkStockOptions);
        checkStockPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {

            @Override
            public void onItemClick(int position) {
                tv_check_stock.setText(checkStockOptions[position]);
                // Same inversion: "是" at position 0 stores 1 and "否" at position 1 stores 0.
                checkStock = 1-position;
            }
        });
        //自动接单
        final String[] autoReceiveOptions = {"是","否"};
        autoReceivePopup = new BottomPopup(this, null,autoReceiveOptions);
        autoReceivePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                tv_auto_receive.setText(autoReceiveOptions[position]);
                autoReceive = 1-position;
            }
        });
    }
    private void loadData(){
    	
    	// The reply comes back to handler with what set to 1.
    	shopApi.loadInfo(handler, 1);
    }
    @SuppressLint("HandlerLeak")
	private void initHandle(){
    	handler = new Handler()
    	{
    		@Override
		    public void handleMessage(Message msg)
    		{
    			// Every reply closes the progress dialog first, whatever its code.
    			if(progress != null && progress.isShowing()){
        	 		progress.dismiss();
        	 	}
    			switch(msg.what)
    			{
    			    case 1:
    			    	// A null payload returns before super.handleMessage, so the screen simply
    			    	// stays empty and shopInfo stays null, which keeps save and the time
    			    	// dialog blocked.
    			    	if(msg.obj!=null){
    			    		shopInfo = (JSONObject)msg.obj;
                         // getIntValue yields 0 when a key is missing, so a missing status loads
                         // as closed or no, while the matching label goes through the string form
                         // and shows empty.
                         operatingStatus = shopInfo.getIntValue("operatingStatus");
                         checkStock = shopInfo.getIntValue("check_stock");
                         autoReceive = shopInfo.getIntValue("autoReceive");
                         orderBeginTime = shopInfo.getString("order_begin_time");
                         orderEndTime = shopInfo.getString("order_end_time");
                         delivery_type = shopInfo.getString("deliveryType");
    			    		et_main_products.setText(StringUtils.trimString(shopInfo.getString("mainProducts")));
    			    		et_shop_notice.setText(StringUtils.trimString(shopInfo.getString("shopNotice")));
    			    		et_hotline.setText(StringUtils.trimString(shopInfo.getString("hotline")));
    			    		et_distance.setText(StringUtils.trimString(shopInfo.getString("distance")));
                         tv_operating_status.setText(formatOperatingStatus(shopInfo.getString("operatingStatus")));
                         tv_check_stock.setText(formatCheckStock(shopInfo.getString("check_stock")));
                         tv_auto_receive.setText(formatAutoReceive(shopInfo.getString("autoReceive")));
                         tv_delivery_type.setText(DeliveryType.getNames(shopInfo.getString("deliveryType")));
                         // The time label is set only when both ends are present; otherwise it
                         // keeps its layout text.
                         if(StringUtils.isNotEmpty(shopInfo.getString("order_begin_time"))
                            && StringUtils.isNotEmpty(shopInfo.getString("order_end_time")) ){
                        	 tv_order_begin_end_time.setText(shopInfo.getString("order_begin_time")+"~"+shopInfo.getString("order_end_time"));
                         }
    			         	
    			    		} else {
    			    			return;
    			    		}
    			    	
    			    break;
					case 10:
						// A null payload passes null as the toast text.
						ActivityUtil.showShortToast(ShopSetActivity.this, msg.obj != null ? msg.obj.toString() : null);
						break;
					case 3:
						ActivityUtil.showShortToast(ShopSetActivity.this, "修改成功");
						// A successful save closes the screen right after the toast.
						ActivityUtil.finish(ShopSetActivity.this);
						break;
    			}
    			super.handleMessage(msg);
    		}
    	};
    }
    
    /**
     * Any value other than "1" or "0", null included, gives an empty label.
     */
    private String  formatAutoReceive(String autoReceive) {
    	if ("1".equals(autoReceive)){
    		return "是";
    	} else if ("0".equals(autoReceive)){
    		return "否";
    	}
    	return "";
	}

	private String  formatCheckStock(String checkStock) {
		if ("1".equals(checkStock)){
			return "是";
		} else if ("0".equals(checkStock)){
			return "否";
		}
		return "";
	}

	private String formatOperatingStatus(String operatingStatus) {
		if ("1".equals(operatingStatus)){
			return "营业中";
		} else if ("0".equals(operatingStatus)){
			return "歇业中";
		} 
		return "";
	}

	/**
     * 保存
     */
    private void doSave(){
    	// shopInfo is set only after a non-null load reply, and doSave needs it for shopNo and for
    	// the codes copied from it.
    	if(shopInfo == null){
    		ActivityUtil.showShortToast(this, "店铺信息加载中，请稍后再试！");
    		return;
    	}
    	// Distance is the only required input; the other text fields are sent even when empty.
    	if(StringUtils.isEmpty(et_distance.getText().toString())){
    		ActivityUtil.showShortToast(this, "请输入配送半径！");
    	}else{
        	Map<String,Object> params = new HashMap<String,Object>();
			 params.put("shopNo", shopInfo.getString("shopNo"));
			 params.put("mainProducts", et_main_products.getText().toString());
			 params.put("shopNotice", et_shop_notice.getText().toString());
			 params.put("hotline", et_hotline.getText().toString());
			 params.put("distance", et_distance.getText().toString());
			 // These are the loaded values unless a picker changed them. The time values may be
			 // null if the shop had none and the dialog was never confirmed.
			 params.put("operatingStatus", operatingStatus);
			 params.put("checkStock", checkStock);
			 params.put("autoReceive", autoReceive);
			 params.put("orderBeginTime", orderBeginTime);
			 params.put("orderEndTime", orderEndTime);
			 params.put("deliveryType", delivery_type);
			 // The Handler dismisses this dialog when the reply with code 3 or any other code
			 // arrives.
			 progress.show();
    		shopApi.update_set(params, handler, 3);
    	}
    }
    
    @OnClick({R.id.img_back,R.id.tv_operating_status,R.id.tv_order_begin_end_time,R.id.iv_check_stock_tip
    	,R.id.tv_delivery_type,R.id.txt_right,R.id.tv_auto_receive,R.id.tv_check_stock})
    public void onClick(View view){
        switch (view.getId())
        {
	        case R.id.img_back:
	                ActivityUtil.finish(ShopSetActivity.this);
	            break;
	        case R.id.tv_operating_status://营业状态
	            operatingStatusPopup.showView();
	            break;
	        case R.id.tv_delivery_type://配送方式
	        	deliveryTypeDialog.show();
	            break;
	        case R.id.tv_check_stock://检测库存
	            checkStockPopup.showView();
	            break;
			case R.id.iv_check_stock_tip: // 验证库存提示
				showTipDialog("开启验证库存后，商品发布的数量作为商城上可销售的库存数量，售完后商品不可继续下单。");
				break;
	        case R.id.tv_auto_receive://自动接单
	        	autoReceivePopup.showView();
	            break;
	        case R.id.tv_order_begin_end_time://接单时间
	        	// The dialog is seeded from shopInfo, so it does not open until the load has
	        	// succeeded.
	        	if(shopInfo == null){
	        		break;
	        	}
	        	// The dialog is built once and reused. Its starting range comes from shopInfo on
	        	// the first open only, and later opens show whatever it last held.
	        	if(beginEndTimeDialog==null){
	        		String inittime = "";
	        			if(StringUtils.isNotEmpty(shopInfo.getString("order_begin_time"))
		                            && StringUtils.isNotEmpty(shopInfo.getString("order_end_time"))){
	        				inittime = shopInfo.getString("order_begin_time")+"~"+shopInfo.getString("order_end_time");
	        			}
	        		beginEndTimeDialog = new BeginEndTimeDialog(ShopSetActivity.this, inittime);
	                beginEndTimeDialog.getOkButton().setOnClickListener(new   View.OnClickListener() {
	    				
	    				@Override
	    				public void onClick(View arg0) {
	    					// The result is read as a two-element array, begin time first, and the
	    					// label joins the two with "~" in the same format the load uses.
	    					String[] beginendtime = beginEndTimeDialog.getBeginEndTime();
	    					orderBeginTime = beginendtime[0];
	    					orderEndTime = beginendtime[1];
	    					tv_order_begin_end_time.setText(beginendtime[0]+"~"+beginendtime[1]);
	    					beginEndTimeDialog.dismiss();
	    				}
	    			});
	        		
	        	}
	        	beginEndTimeDialog.show();
	            break;
			case R.id.txt_right: // 保存
				doSave();
				break;
        }
    }

    @Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

}
