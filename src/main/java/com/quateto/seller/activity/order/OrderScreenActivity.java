/*
 * Collects order filter criteria (a buyer, an order number and a date range) and returns them to
 * the calling screen as a JSON string. onCreate binds the views, then sets the title, builds the
 * date menu and creates a handler. A date menu choice either fills beginEndDate from a preset or
 * opens a range dialog, and the buyer picker fills buyer_no through onActivityResult. The confirm
 * button packs these values into a JSON object and stays on screen if it finds no non-empty value;
 * otherwise it sets RESULT_OK with a "params" extra and finishes.
 */
package com.quateto.seller.activity.order;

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
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.buyer.BuyerFilesActivity;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.DateSectionDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

/***
 * 订单筛选条件界面
 * 
 * 筛选条件： buyer_no,begin_date,end_date,order_no
 * 
 * */
public class OrderScreenActivity extends BaseActivity {
	/**
	 * Stays 0 until a buyer comes back under request code 36.
	 */
	private int buyer_no;//客户No
	/**
	 * Holds the start and end date in that order; it is null until a date option is picked.
	 */
	private String[] beginEndDate;//开始结束日期
	@Bind(R.id.et_order_no)EditText et_order_no;//流水号ID
	@Bind(R.id.img_back)ImageView img_back;
	@Bind(R.id.txt_title)TextView txt_title;
	@Bind(R.id.txt_right)TextView txt_right;
	@Bind(R.id.tv_begin_end_date)TextView tv_begin_end_date;
	@Bind(R.id.tv_buyer_name)TextView tv_buyer_name;
	private Handler handler;
	private BottomPopup datePopup;//日期选择框
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features once content is
		// set; binding must follow setContentView so that the IDs exist.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_order_screen);
		ButterKnife.bind(this);
		initData();
		initPopupWindow();
		initHandle();
	}
	private void initData(){
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		txt_right.setText("确定");
	}
	/**初始化日期选择菜单项**/
	private void initPopupWindow(){
		final String [] options={"昨天","今天","近7天","近30天","近60天","按时间段选择"};
		datePopup= new BottomPopup(this, "下单时间", options);
		datePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int index) {
				// Matching compares label text, so this check and getDateByType depend on the
				// exact strings in options.
				if("按时间段选择".equals(options[index])){
					final DateSectionDialog dateSectionDialog = new DateSectionDialog(OrderScreenActivity.this);
					dateSectionDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							String date[]=dateSectionDialog.getDate();
							if(StringUtils.isEmpty(date[0])||StringUtils.isEmpty(date[1])){
								ActivityUtil.showShortToast(OrderScreenActivity.this, "请选择开始日期或结束日期");
							}else if(DateUtils.getIntevalDays(date[0], date[1])<0){
								ActivityUtil.showShortToast(OrderScreenActivity.this, "开始日期不能大于结束日期");
							}else{
								beginEndDate=date;
								tv_begin_end_date.setText(date[0]+"~"+date[1]);
								dateSectionDialog.dismiss();
							}
						}
					});
					dateSectionDialog.show();
				}else{
					beginEndDate=getDateByType(options[index]);
					tv_begin_end_date.setText(options[index]);
				}
			}
		});
	}
	/**根据类型选择当前日期***/
	private String[] getDateByType(String type){
		// Both dates stay null for a label not handled below, such as the range option. For
		// example, the 7-day option yields today minus seven days as the start and today as the
		// end.
		String begindate=null;
		String enddate=null;
		if("昨天".equals(type)){
			begindate=DateUtils.getDateAddDays(-1);
			enddate=begindate;
		}else if("今天".equals(type)){
			begindate=DateUtils.getCurrDateStr();
			enddate=begindate;
			
		}else if("近7天".equals(type)){
			begindate=DateUtils.getDateAddDays(-7);//当前时间减7天时间
			enddate=DateUtils.getCurrDateStr();//结束日期为当前时间
			
		}else if("近30天".equals(type)){
			begindate=DateUtils.getDateAddDays(-30);
			enddate=DateUtils.getCurrDateStr();
			
		}else if("近60天".equals(type)){
			begindate=DateUtils.getDateAddDays(-60);
			enddate=DateUtils.getCurrDateStr();
		}
		return new String[]{begindate,enddate};
	}
	
	@SuppressLint("HandlerLeak")
	private void initHandle(){
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				// Only code 10 is handled: its obj, if present, becomes the toast text.
				switch (msg.what) {
				case 10://错误提示
					String message=null;
					if(msg.obj!=null){
						message=msg.obj.toString();
					}
					ActivityUtil.showShortToast(OrderScreenActivity.this, message);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
			
		};
	}
	@OnClick({R.id.img_back,R.id.tv_begin_end_date,//订单时间
		R.id.txt_right,R.id.tv_buyer_name//确定按钮
	})
	void onClick(View v){
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.tv_begin_end_date:
			datePopup.showView();
			break;
		case R.id.txt_right:
			JSONObject params=new JSONObject();
			params.put("buyer_no", buyer_no);
			params.put("order_no", StringUtils.trimString(et_order_no.getText()));
			// Dates are added only when a full pair exists, so without a date choice those keys
			// are absent.
			if(beginEndDate!=null&&beginEndDate.length==2){
				params.put("begindate", beginEndDate[0]);
				params.put("enddate", beginEndDate[1]);
			}
			// flag stays true only when isNotEmpty rejects every value put above.
			boolean flag=true;
			for (String key : params.keySet()) {
				if(StringUtils.isNotEmpty(params.get(key))){
					flag=false;
				}
			}
			if(flag){
				ActivityUtil.showShortToast(this, "请选择筛选条件");
			}else{
				Intent intent=new Intent();
				intent.putExtra("params", params.toString());
				setResult(RESULT_OK, intent);
				ActivityUtil.finish(this);
			}
			break;
		case R.id.tv_buyer_name:
			Bundle bundle=new Bundle();
			bundle.putString("title", "选择客户");
			bundle.putString("type", "choose");
			// 36 is the request code that onActivityResult matches to read the chosen buyer.
			ActivityUtil.start_ActivityForResult(this, BuyerFilesActivity.class, 36, bundle);
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==RESULT_OK)
			if(requestCode==36){
				// Expects a "buyer" extra holding a JSON object with buyerNo and buyerName.
				JSONObject buyer = JSON.parseObject(data.getStringExtra("buyer"));
				buyer_no=buyer.getIntValue("buyerNo");
				tv_buyer_name.setText(buyer.getString("buyerName"));
			}
	}
	
	
}
