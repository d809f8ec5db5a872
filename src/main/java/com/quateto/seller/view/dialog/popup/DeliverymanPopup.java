/*
 * Bottom popup for choosing how an order is delivered: by one of the shop's own couriers, by a
 * third-party courier, or by publishing a grab order with a fee. Three tabs switch a shared type
 * (1, 2, 3) and which sections are visible. The first two tabs load rows from DeliverymanApi into
 * dataList, which the list adapter displays. A choice dismisses the popup and hands type plus a
 * JSONObject to the registered OnOkClickListener. Showing dims the host window and dismissing
 * restores it, so the context must be an Activity.
 */
package com.quateto.seller.view.dialog.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.adapter.dialog.DeliverymanItemAdapter;
import com.quateto.seller.api.order.DeliverymanApi;
import com.quateto.seller.view.dialog.DeliverymanAddDialog;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DeliverymanPopup extends PopupWindow implements View.OnClickListener{
	private Context mContext;
	private LinearLayout ll_search, ll_deliveryman, ll_grab, relative_bottom;
	private ListView lv_data;
	private TextView tv_add;
	private TextView tv_tab_self, tv_tab_third, tv_tab_grab;
	private EditText txt_search;
	private Button btn_search;
	private TextView btn_ok, btn_cancel;
	private EditText et_delivery_fee;
	private OnOkClickListener okClickListener;
	
	/**
	 * Backing list shared with popupAdapter; each load clears and refills it in place so the
	 * adapter keeps the same reference.
	 */
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private DeliverymanItemAdapter popupAdapter;
	/**
	 * Current tab: 1 own couriers, 2 third party, 3 grab order. It is sent as the first argument
	 * of every onOkClick, and search uses it to pick which API to call.
	 */
	private int type = 1;
	
	private DeliverymanApi deliverymanApi;
	/**
	 * Created lazily on the first tap of tv_add and reused afterwards, so its OK listener is
	 * registered only once.
	 */
	private DeliverymanAddDialog deliverymanAddDialog;
	// 绑定popupwindow的布局文件
	public DeliverymanPopup(Context context) {

		mContext = context;
		setAnimationStyle(R.style.popwindow_anim_style);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

		// 创建布局视图
		LayoutInflater inflater = LayoutInflater.from(mContext);
		setContentView(inflater.inflate(R.layout.popup_deliveryman, null));
		// Setting a background together with focusable and outside-touchable lets a touch outside
		// the popup close it.
		setBackgroundDrawable(new BitmapDrawable());
		setFocusable(true);
		setOutsideTouchable(true);
		
		// Every dismissal, whether by button, item tap or outside touch, runs this to animate the
		// window back to full brightness.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				setWindowAlpa(false);
			}
		});
		// Order matters: views are found first, then listeners and popupAdapter are set up, and
		// only then does the first load start, so its callback notifies an existing adapter.
		initView();
		initListener();
		initSelfDeliverymanData();
	}
	
	
	private void initView() {
		deliverymanApi = new DeliverymanApi(mContext);
		
		ll_search = (LinearLayout) getContentView().findViewById(R.id.ll_search);
		ll_deliveryman = (LinearLayout) getContentView().findViewById(R.id.ll_deliveryman);
		ll_grab = (LinearLayout) getContentView().findViewById(R.id.ll_grab);
		relative_bottom = (LinearLayout) getContentView().findViewById(R.id.relative_bottom);
		
		lv_data = (ListView) getContentView().findViewById(R.id.lv_data);
		
		tv_add = (TextView) getContentView().findViewById(R.id.tv_add);
		
		tv_tab_self = (TextView) getContentView().findViewById(R.id.tv_tab_self);
		tv_tab_third = (TextView) getContentView().findViewById(R.id.tv_tab_third);
		tv_tab_grab = (TextView) getContentView().findViewById(R.id.tv_tab_grab);
		
		btn_ok = (TextView) getContentView().findViewById(R.id.btn_ok);
		btn_cancel = (TextView) getContentView().findViewById(R.id.btn_cancel);
		txt_search = (EditText) getContentView().findViewById(R.id.txt_search);
		btn_search = (Button) getContentView().findViewById(R.id.btn_search);
		
		et_delivery_fee = (EditText) getContentView().findViewById(R.id.et_delivery_fee);
		
		// Starts in own-courier mode, matching the list that initSelfDeliverymanData loads.
		type = 1;
	}
	
	private void initSelfDeliverymanData(){
		// A null filter requests the unfiltered own-courier list; what=0 carries a List of
		// JSONObject rows, and any other code leaves the current rows unchanged.
		deliverymanApi.selfList(null, new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					List<JSONObject> result = (List<JSONObject>)msg.obj;
					dataList.clear();
					dataList.addAll(result);
					popupAdapter.notifyDataSetChanged();		
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		}, 0);
	}
	
	private void initListener() {
		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		btn_search.setOnClickListener(this);
		tv_add.setOnClickListener(this);

		tv_tab_self.setOnClickListener(this);
		tv_tab_third.setOnClickListener(this);
		tv_tab_grab.setOnClickListener(this);
		
		popupAdapter = new DeliverymanItemAdapter(mContext, dataList);
		lv_data.setAdapter(popupAdapter);
		// Tapping a row closes the popup and reports that row with the current type, which is 1 or
		// 2 depending on the tab that loaded the list.
		lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dismiss();
				if (okClickListener != null) {
					okClickListener.onOkClick(type, dataList.get(position));
				}
			}
		});
	}
	
	/**
	 * Same flow as the initial load, with the search text as the filter; an empty box is passed as
	 * an empty string, not null.
	 */
	private void searchSelfDeliveryman(String deliveryman) {
		deliverymanApi.selfList(deliveryman, new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					List<JSONObject> result = (List<JSONObject>)msg.obj;
					dataList.clear();
					dataList.addAll(result);
					popupAdapter.notifyDataSetChanged();		
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		}, 0);
	}
	
	/**
	 * Third-party counterpart of searchSelfDeliveryman; rows it loads are reported with type 2.
	 */
	private void searchThirdDeliveryman(String delivery) {
		deliverymanApi.thirdList(delivery, new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 0:
					List<JSONObject> result = (List<JSONObject>)msg.obj;
					dataList.clear();
					dataList.addAll(result);
					popupAdapter.notifyDataSetChanged();		
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		}, 0);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_cancel:{
				dismiss();
				break;
			}
			case R.id.btn_ok:{
				// The fee field sits in relative_bottom, which only the grab tab makes visible;
				// the trimmed text is sent as a string, not as a number.
				String deliveryFee = et_delivery_fee.getText().toString().trim();
				// Rejected input shows a toast and returns before dismissing, so the popup stays
				// open for correction.
				if (StringUtils.isEmpty(deliveryFee) || !StringUtils.isDecimal(deliveryFee)) {
					UserApplication.showToast("请输入发起抢单配送费");
					return;
				}
				// With no listener registered, a valid fee does nothing and the popup stays open.
				if (okClickListener != null) {
					dismiss();
					JSONObject jsonObject = new JSONObject();
					jsonObject.put("deliveryFee", deliveryFee);
					okClickListener.onOkClick(type, jsonObject);
				}
				break;
			}
			case R.id.btn_search:{
				String search = txt_search.getText().toString().trim();
				// Type 1 searches own couriers; any other type uses the third-party list, though
				// the search row is hidden on the grab tab.
				if(type == 1){
					searchSelfDeliveryman(search);
					} else {
						searchThirdDeliveryman(search);
					}
				break;
			}
			// Each tab case sets type, toggles the list and grab sections, and recolors the three
			// tab labels so only the active one uses theme_color.
			case R.id.tv_tab_self:{
				type = 1;
				ll_search.setVisibility(View.VISIBLE);
				ll_deliveryman.setVisibility(View.VISIBLE);
				ll_grab.setVisibility(View.GONE);
				relative_bottom.setVisibility(View.GONE);
				
				tv_add.setVisibility(View.VISIBLE);
				
				tv_tab_self.setTextColor(mContext.getResources().getColor(R.color.theme_color));
				tv_tab_third.setTextColor(mContext.getResources().getColor(R.color.font_value));
				tv_tab_grab.setTextColor(mContext.getResources().getColor(R.color.font_value));
				// Reloads the full list and discards any earlier filter, while the text in the
				// search box is left as it is.
				searchSelfDeliveryman(null);
				break;
			}
			case R.id.tv_tab_third:{
				type = 2;
				ll_search.setVisibility(View.VISIBLE);
				ll_deliveryman.setVisibility(View.VISIBLE);
				ll_grab.setVisibility(View.GONE);
				relative_bottom.setVisibility(View.GONE);
				
				tv_add.setVisibility(View.GONE);
				
				tv_tab_self.setTextColor(mContext.getResources().getColor(R.color.font_value));
				tv_tab_third.setTextColor(mContext.getResources().getColor(R.color.theme_color));
				tv_tab_grab.setTextColor(mContext.getResources().getColor(R.color.font_value));
				searchThirdDeliveryman(null);
				break;
			}
			// No request here: dataList keeps the last loaded rows, but their section is hidden
			// and the choice is made through btn_ok.
			case R.id.tv_tab_grab:{
				type = 3;
				ll_search.setVisibility(View.GONE);
				ll_deliveryman.setVisibility(View.GONE);
				ll_grab.setVisibility(View.VISIBLE);
				relative_bottom.setVisibility(View.VISIBLE);
				
				tv_tab_self.setTextColor(mContext.getResources().getColor(R.color.font_value));
				tv_tab_third.setTextColor(mContext.getResources().getColor(R.color.font_value));
				tv_tab_grab.setTextColor(mContext.getResources().getColor(R.color.theme_color));
				break;
			}
			case R.id.tv_add:{
				if(deliverymanAddDialog == null){
					deliverymanAddDialog = new DeliverymanAddDialog(mContext, "新增配送员");
					deliverymanAddDialog.setOnOkListener(new DeliverymanAddDialog.OnOkListener(){
						@Override
						public void onOk(final boolean use) {
							// Runs when the add dialog confirms; use tells whether the new courier
							// should also be chosen at once. The first element of getDeliveryInfo
							// is sent as the name and the second as the phone.
							final String[] deliverymanInfo = deliverymanAddDialog.getDeliveryInfo();
							Map<String, Object> params = new HashMap<String, Object>();
							params.put("deliveryman", deliverymanInfo[0]);
							params.put("phone", deliverymanInfo[1]);
							deliverymanApi.save(params, new Handler(){
								@Override
								public void handleMessage(Message msg) {
									switch (msg.what) {
									case 0:
										// On success the response body is parsed so the new
										// deliverymanNo can be read.
										JSONObject result = JSON.parseObject(msg.obj.toString());
										UserApplication.showToast("保存成功");
										deliverymanAddDialog.clearData();
										deliverymanAddDialog.dismiss();
										// With use set, the list is refreshed, the popup closes
										// and the new courier is reported in the same shape as a
										// list row, with deliveryman_no taken from the response.
										if(use){
											searchSelfDeliveryman(txt_search.getText().toString().trim());
											dismiss();
											JSONObject deliveryman = new JSONObject();
											deliveryman.put("deliveryman", deliverymanInfo[0]);
											deliveryman.put("phone", deliverymanInfo[1]);
											deliveryman.put("deliveryman_no", result.get("deliverymanNo"));
											deliveryman.put("deliveryman_type", "deliveryman");
											if (okClickListener != null) okClickListener.onOkClick(type, deliveryman);
											// Leaves the switch so the refresh below is not
											// repeated.
											break;
										}
										// Saved without use: the list is refreshed with the
										// current search text as filter, and the popup stays open.
										searchSelfDeliveryman(txt_search.getText().toString().trim());
										break;
									// Code 10 carries an error text to show; a null obj gives a
									// toast with null text.
									case 10:
										String message = null;
										if(msg.obj != null) message = msg.obj.toString();
										UserApplication.showToast(message);
										break;
									default:
										break;
									}
									super.handleMessage(msg);
								}
							}, 0);
						}});
				}
				// Shown on every tap, whether the dialog was just created or is being reused.
				deliverymanAddDialog.show();
				break;
			}
			default:
				break;
		}
	}
	
	public void showView(){
		// showAtLocation is called only when the popup is not already showing, but the dim
		// animation runs on every call.
		if(!isShowing())showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
		setWindowAlpa(true);
	}
	
	@Override
	public void dismiss() {
		// Guarded by isShowing, so calling this on a closed popup does nothing and the restore
		// animation in the OnDismissListener does not run again.
		if(isShowing()) super.dismiss();
	}
	
	public void setWindowAlpa(boolean isopen) {
		// Animates the host window alpha over 400 ms, from 1.0 to 0.5 when opening and back to 1.0
		// when closing. mContext must be an Activity or the cast fails, and FLAG_DIM_BEHIND is set
		// again on each call.
		if (Build.VERSION.SDK_INT >= 11) {
			final Window window  = ((Activity) mContext).getWindow();
	        final WindowManager.LayoutParams lp = window.getAttributes();  
	        window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	        ValueAnimator animator ;
	        if(isopen){
				animator = ValueAnimator.ofFloat(1.0f, 0.5f);
	        }else{
				animator = ValueAnimator.ofFloat(0.5f, 1.0f);
	        }
	        animator.setDuration(400);  
	        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {  
	            @Override  
	             public void onAnimationUpdate(ValueAnimator animation) {  
	                    // Each frame writes the interpolated alpha into the shared LayoutParams
	                    // and reapplies them; halfway through opening the value is about 0.75.
	                    float alpha  = ((Float) animation.getAnimatedValue()).floatValue(); 
	                    lp.alpha = alpha;
	                    window.setAttributes(lp);
	             }  
	        });  
	        animator.start();
		 } 
     }
	
	public void setOkClickListener(OnOkClickListener okClickListener) {
		this.okClickListener = okClickListener;
	}

	/**
	 * Receives the result: for types 1 and 2 data is a courier row, and for type 3 it holds only
	 * deliveryFee.
	 */
	public interface OnOkClickListener {
		/**
		 * 
		 * 1自己配送员 2第三方配送员 3发起抢单
		 */
		void onOkClick(int type, JSONObject data);
	}
}
