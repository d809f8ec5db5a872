/*
 * Builds the seller's "my" tab: a cached layout showing the user's name, phone and address, a grid
 * of account figures and a list of menu rows that open other screens. Layout, click wiring, the
 * Handler and the network requests are set up once in onCreateView, in an order where each step
 * relies on the one before. SellerUserApi, MemberAccountApi, VoucherRecordApi and OpenApi report
 * results through that single Handler, with msg.what picking which view to update. The seller
 * function type from UserApplication decides both which grid cells exist and which counts are
 * requested. EventBus delivers RefreshMyDataEvent to refresh the name and address lines.
 */
package com.quateto.seller.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.index.MainActivity;
import com.quateto.seller.activity.market.MarketMenuActivity;
import com.quateto.seller.activity.market.VoucherRecordActivity;
import com.quateto.seller.activity.member.MemberAccountActivity;
import com.quateto.seller.activity.seller.SellerInfoActivity;
import com.quateto.seller.activity.shop.ShopAdd2Activity;
import com.quateto.seller.activity.shop.ShopEdit2Activity;
import com.quateto.seller.activity.user.InviteActivity;
import com.quateto.seller.activity.user.SellerUserActivity;
import com.quateto.seller.activity.user.SellerUserEditActivity;
import com.quateto.seller.activity.util.NotOnLineActivity;
import com.quateto.seller.adapter.index.HomeGridCountAdapter;
import com.quateto.seller.api.base.OpenApi;
import com.quateto.seller.api.market.VoucherRecordApi;
import com.quateto.seller.api.member.MemberAccountApi;
import com.quateto.seller.api.user.SellerUserApi;
import com.quateto.seller.event.RefreshMyDataEvent;
import com.quateto.seller.model.constants.AccountKind;
import com.quateto.seller.model.constants.SellerFunctionType;
import com.quateto.seller.model.constants.VoucherType;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.LinkUtil;
import com.quateto.seller.util.WsncsMallUtil;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.seller.view.view.HomeGridView;
import com.quateto.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_My extends Fragment implements View.OnClickListener{
	/**
	 * Request code checked in onActivityResult; the result's "userInfo" extra is parsed as JSON to
	 * redraw the name and address lines.
	 */
	public static final int REQUEST_CODE_EDIT = 35;

	/**
	 * Message codes for the three grid figures; each one writes the statVals slot of the same
	 * index, so STATE_LOAD_3 needs the three-cell grid.
	 */
	public static final int STATE_LOAD_1=11;
	public static final int STATE_LOAD_2=12;
	public static final int STATE_LOAD_3=13;
	private Activity ctx;
	private View layout;
	private Handler handler;
	private Bundle bundle;
	/**
	 * Extras for ActivityUtil.startActivity, reused across clicks and cleared before each use so a
	 * previous screen's keys don't carry over.
	 */
	private Map<String,String> keyMap;
	private SellerUserApi sellerUserApi;
	private MemberAccountApi memberAccountApi;
	private VoucherRecordApi voucherRecordApi;

	private TextView tv_username;
	private TextView tv_seller_name;
	private TextView tv_address;
	private TextView tv_shopinfo;
	private ImageView iv_head;
	private HomeGridView gridview_money;
	private HomeGridCountAdapter countAdapter;
	/**
	 * Last user record from the seller API or the edit screen; null until case 1 arrives, which is
	 * why the edit click is ignored before then.
	 */
	private JSONObject userInfo;
	/**
	 * Text shown by countAdapter, replaced by buildMenu; the Handler overwrites slots in place and
	 * then notifies the adapter.
	 */
	private String[] statVals;
	private WarnTipDialog kefuDialog;
	private OpenApi openApi;

	private TextView icon_login_mall;
	private TextView icon_sellerinfo;
	private TextView icon_shopinfo;
	private TextView icon_notice;
	private TextView icon_finance_loan;
	private TextView icon_insure;
	private TextView icon_market;
	private TextView icon_invite;
	private Typeface iconfont;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated only once and kept across view recreation, so the one-time setup
		// and EventBus registration run once per fragment instance.
		if(layout==null){
			ctx = getActivity();
			layout=ctx.getLayoutInflater().inflate(R.layout.fragment_my, null);
			// initViews must run before setOnListener, which uses the views it finds; initHandler
			// must run before loadData, which passes the handler to every API call.
			initViews();
			setOnListener();
			initHandler();
			loadData();
			EventBus.getDefault().register(this);
		}else{
			// A reused view may still be attached to its old container, and Android refuses to add
			// a child that already has a parent, so it is detached first.
			ViewGroup parent = (ViewGroup) layout.getParent();
				if(parent!=null){
				parent.removeView(layout);
			}
		}
		return layout;
	}
	private void initViews() {
		gridview_money = (HomeGridView) layout.findViewById(R.id.gridview_money);
		
		tv_seller_name = (TextView) layout.findViewById(R.id.tv_seller_name);
		tv_username = (TextView) layout.findViewById(R.id.tv_username);
		tv_address = (TextView) layout.findViewById(R.id.tv_address);
		tv_shopinfo=(TextView)layout.findViewById(R.id.tv_shopinfo);
		
		iv_head = (ImageView) layout.findViewById(R.id.iv_head);
		icon_sellerinfo = (TextView) layout.findViewById(R.id.icon_sellerinfo);
		icon_shopinfo = (TextView) layout.findViewById(R.id.icon_shopinfo);
		icon_notice = (TextView) layout.findViewById(R.id.icon_notice);
		icon_finance_loan = (TextView) layout.findViewById(R.id.icon_finance_loan);
		icon_insure = (TextView) layout.findViewById(R.id.icon_insure);
		icon_market = (TextView) layout.findViewById(R.id.icon_market);
		icon_invite = (TextView) layout.findViewById(R.id.icon_invite);
		icon_login_mall = (TextView) layout.findViewById(R.id.icon_login_mall);

		// A single icon font is applied to every row icon, so their text is font glyphs rather
		// than readable labels.
		iconfont = Typeface.createFromAsset(ctx.getAssets(), "iconfont/iconfont.ttf");
		icon_sellerinfo.setTypeface(iconfont);
		icon_shopinfo.setTypeface(iconfont);
		icon_notice.setTypeface(iconfont);
		icon_insure.setTypeface(iconfont);
		icon_finance_loan.setTypeface(iconfont);
		icon_market.setTypeface(iconfont);
		icon_invite.setTypeface(iconfont);
		icon_login_mall.setTypeface(iconfont);
		keyMap=new HashMap<String, String>(3);
		bundle=new Bundle();
		buildMenu();
	}
	/**
	 * Public so the grid can be rebuilt; each call makes a new adapter and resets statVals to zero
	 * placeholders until the next load. Example: 店铺职能 gives three cells "￥0.00", "￥0.00", "0";
	 * 配送功能 gives two cells in two columns; any other type hides the grid.
	 */
	public void buildMenu(){
		SellerFunctionType sellerFuncType =SellerFunctionType.get(UserApplication.context().getFunctionType());
		gridview_money.setVisibility(View.VISIBLE);
		if(SellerFunctionType.店铺与配送职能.equals(sellerFuncType) || SellerFunctionType.店铺职能.equals(sellerFuncType)){
			statVals = new String[]{"￥0.00","￥0.00","0"};
			countAdapter=new HomeGridCountAdapter(ctx,new String[]{"我的红包","诚信保障金","我的运费券"},statVals);
			gridview_money.setAdapter(countAdapter);

			layout.findViewById(R.id.tr_shopinfo).setVisibility(View.VISIBLE);
			layout.findViewById(R.id.tr_market).setVisibility(View.VISIBLE);
		}else if(SellerFunctionType.配送功能.equals(sellerFuncType)){
			statVals = new String[]{"￥0.00","￥0.00"};
			countAdapter=new HomeGridCountAdapter(ctx,new String[]{"我的红包","诚信保障金"},statVals);
			gridview_money.setAdapter(countAdapter);
			gridview_money.setNumColumns(2);

			layout.findViewById(R.id.tr_shopinfo).setVisibility(View.GONE);
			layout.findViewById(R.id.tr_market).setVisibility(View.GONE);
		}else{
			gridview_money.setVisibility(View.GONE);

			layout.findViewById(R.id.tr_shopinfo).setVisibility(View.GONE);
			layout.findViewById(R.id.tr_market).setVisibility(View.GONE);
		}
	}
	private void setOnListener() {
		layout.findViewById(R.id.view_user).setOnClickListener(this);
		layout.findViewById(R.id.tr_sellerinfo).setOnClickListener(this);
		layout.findViewById(R.id.tr_shopinfo).setOnClickListener(this);
		layout.findViewById(R.id.tr_notice).setOnClickListener(this);
		layout.findViewById(R.id.tr_finance_loan).setOnClickListener(this);
		layout.findViewById(R.id.tr_insure).setOnClickListener(this);
		layout.findViewById(R.id.tr_market).setOnClickListener(this);
		layout.findViewById(R.id.tr_invite).setOnClickListener(this);
		layout.findViewById(R.id.tr_login_mall).setOnClickListener(this);

		tv_username.setOnClickListener(this);
		tv_address.setOnClickListener(this);
		iv_head.setOnClickListener(this);
		// Positions match the label order given in buildMenu; position 2 only exists when the grid
		// has three cells.
		gridview_money.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int position, long number) {
				switch(position){
					case 0://我的红包
						keyMap.clear();
						keyMap.put("accountKind",AccountKind.红包.getCode());
						keyMap.put("title","我的红包");
						ActivityUtil.startActivity(ctx, MemberAccountActivity.class, keyMap);
						break;
					case 1://诚信保障金
						keyMap.clear();
						keyMap.put("accountKind",AccountKind.诚信保障金.getCode());
						keyMap.put("title","诚信保障金");
						ActivityUtil.startActivity(ctx, MemberAccountActivity.class, keyMap);
						break;
					case 2://运费券
						bundle.clear();
						bundle.putString("title","我的运费券");
						bundle.putInt("type", VoucherType.运费券.getCode());
						ActivityUtil.start_Activity(ctx, VoucherRecordActivity.class, bundle);
						break;
				}
			}
		});
	}
	private void loadData() {
		sellerUserApi = new SellerUserApi(ctx);
		memberAccountApi =new MemberAccountApi(ctx);
		voucherRecordApi=new VoucherRecordApi(ctx);
		openApi = new OpenApi(ctx);
		// Message code 1 routes the seller record to the header fields in handleMessage.
		sellerUserApi.loadInfo(handler, 1);

		SellerFunctionType sellerFuncType =SellerFunctionType.get(UserApplication.context().getFunctionType());
		// Requests mirror buildMenu's branches, so each message code has a statVals slot to fill;
		// the voucher count is requested only where a third cell exists.
		if(SellerFunctionType.店铺与配送职能.equals(sellerFuncType) || SellerFunctionType.店铺职能.equals(sellerFuncType)){
			memberAccountApi.summary(AccountKind.红包.getCode(), handler, STATE_LOAD_1);
			memberAccountApi.summary(AccountKind.诚信保障金.getCode(), handler, STATE_LOAD_2);
			voucherRecordApi.delivery_count(handler, STATE_LOAD_3);
		}else if(SellerFunctionType.配送功能.equals(sellerFuncType)){
			memberAccountApi.summary(AccountKind.红包.getCode(), handler, STATE_LOAD_1);
			memberAccountApi.summary(AccountKind.诚信保障金.getCode(), handler, STATE_LOAD_2);
		}
		
	}

	/**
	 * Reloads only the voucher count, and only for the two types whose grid has that cell; the
	 * other figures and the user record are not refetched.
	 */
	public void refresh() {
		SellerFunctionType sellerFuncType =SellerFunctionType.get(UserApplication.context().getFunctionType());
		if(SellerFunctionType.店铺与配送职能.equals(sellerFuncType) || SellerFunctionType.店铺职能.equals(sellerFuncType)){
			voucherRecordApi.delivery_count(handler, STATE_LOAD_3);
		}
	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		// Created on the thread that runs onCreateView, so handleMessage updates views on that
		// thread.
		handler=new Handler(){
			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				switch(msg.what){
				case 1:
					if(msg.obj!=null){
						userInfo = (JSONObject) msg.obj;
						tv_seller_name.setText(StringUtils.trimString(userInfo.getString("sellerName")));
						tv_username.setText(StringUtils.trimString(userInfo.getString("userName")) + "(" + StringUtils.trimString(userInfo.getString("phone")) + ")");
						tv_address.setText("地址：" + StringUtils.trimString(userInfo.getString("address")));
						if(StringUtils.isNotEmpty(userInfo.getString("sellerName"))){
							((MainActivity)ctx).setTitle(userInfo.getString("sellerName"));
							((MainActivity)ctx).setSellerName(userInfo.getString("sellerName"));
						}
					}
					break;
				case 10:
					// Code 10 carries an error text that is shown as a toast when present.
					String errmsg=null;
					if(msg.obj!=null)errmsg=msg.obj.toString();
					ActivityUtil.showShortToast(ctx,errmsg);
					break;
				case STATE_LOAD_1:
					JSONObject account_hb = (JSONObject) msg.obj;
					// The balance is formatted by StringUtils.doubleRtTwo and prefixed with "￥"
					// before the grid redraws.
					statVals[0] = "￥" + StringUtils.doubleRtTwo(account_hb.getDouble("balance"));
					countAdapter.notifyDataSetChanged();
					break;
				case STATE_LOAD_2:
					JSONObject account_zbj = (JSONObject) msg.obj;
					statVals[1] = "￥" + StringUtils.doubleRtTwo(account_zbj.getDouble("balance"));
					countAdapter.notifyDataSetChanged();
					break;
				case STATE_LOAD_3:
					statVals[2] = StringUtils.trimString(msg.obj);
					countAdapter.notifyDataSetChanged();
					break;
				// The view id doubles as a message code: onClick sends it with loginMall, and the
				// reply's token is handed to WsncsMallUtil to open the mall.
				case R.id.tr_login_mall:
					String mallToken = StringUtils.trimString(msg.obj);
					WsncsMallUtil wsncsMallUtil = new WsncsMallUtil(getActivity());
					wsncsMallUtil.openMall(mallToken);
					break;
				}

			}
		};
	}
	/**
	 * Label follows the shop count kept in UserApplication: zero shops shows the open-shop text,
	 * otherwise the shop-info text.
	 */
	public void setShopInfoLabel() {
		if(UserApplication.context().getShopCount() == 0){
			tv_shopinfo.setText("我要开店");
		}else{
			tv_shopinfo.setText("店铺信息");
		}
	}
	public void setMarketShowHidden() {
		// The null check must come first because comparing the boxed value with 2 unboxes it and
		// would throw on null; only type 2 shows the market row.
		if (UserApplication.context().getCompanyType() != null && UserApplication.context().getCompanyType() == 2) {
			layout.findViewById(R.id.tr_market).setVisibility(View.VISIBLE);
		}else{
			layout.findViewById(R.id.tr_market).setVisibility(View.GONE);
		}
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.iv_head://用户头像
			keyMap.clear();
			keyMap.put("title","用户管理");
			ActivityUtil.startActivity(ctx, SellerUserActivity.class, keyMap);
			break;
		case R.id.tv_username://用户名
		case R.id.tv_address:
			// Without a loaded user record there is no userNo to pass, so the click does nothing.
			if(userInfo==null)break;
			bundle.clear();
			bundle.putString("title","修改个人信息");
			bundle.putInt("userNo", userInfo.getInteger("userNo"));
			ActivityUtil.start_Activity(ctx, SellerUserEditActivity.class, bundle);
			break;
		case R.id.tr_sellerinfo://商户信息
			keyMap.clear();
			keyMap.put("title","商户信息");
			ActivityUtil.startActivity(ctx, SellerInfoActivity.class, keyMap);
			break;
		case R.id.tr_shopinfo://店铺信息
			// Opens the add screen with request code 36 when no shop exists, else the edit screen
			// with 34; the local Bundle hides the shared field here.
			if(UserApplication.context().getShopCount() == 0){
				Bundle bundle = new Bundle();
				bundle.putString("title", "我要开店");
				ActivityUtil.start_ActivityForResult(ctx, ShopAdd2Activity.class, 36, bundle);
			}else{
				Bundle bundle = new Bundle();
				bundle.putString("title", "店铺信息");
				//修改店铺信息
				ActivityUtil.start_ActivityForResult(ctx, ShopEdit2Activity.class, 34, bundle);
			}
			break;
		case R.id.tr_market://市场管理
			// The market menu opens only for an approved shop; otherwise a toast explains why it
			// is unavailable.
			if(UserApplication.context().isShopApproved()){
				keyMap.clear();
				keyMap.put("title", "市场管理");
				ActivityUtil.startActivity(ctx, MarketMenuActivity.class, keyMap);
			}else{
				ActivityUtil.showShortToast(ctx, "店铺未审核或已关闭，请联系管理员！");
			}
			break;
		case R.id.tr_notice://客服热线
			// The hotline dialog is built on first use and reused afterwards, so its buttons and
			// listener are set once.
			if(kefuDialog==null){
				kefuDialog=new WarnTipDialog(ctx, "客服热线：0100-12345678");
				kefuDialog.setOkText("拨打");
				kefuDialog.setCancelText("关闭");
				kefuDialog.setBtnOkLinstener(new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
						kefuDialog.dismiss();
						LinkUtil.opLink(ctx,"tel:0100-12345678");
					}
				});
			}
			kefuDialog.show();
			break;
		case R.id.tr_invite://推广码
			keyMap.clear();
			keyMap.put("title","推广码");
			ActivityUtil.startActivity(ctx, InviteActivity.class, keyMap);
			break;
		case R.id.tr_login_mall:
			// Mall login takes two steps: this request only sends the seller number, and the mall
			// opens when the token reaches the Handler.
			String sellerNo = UserApplication.context().getSellerUser().getString("sellerNo");
			openApi.loginMall(sellerNo, handler, R.id.tr_login_mall);
			break;
		case R.id.tr_finance_loan://金融贷款
			keyMap.clear();
			keyMap.put("title", "金融贷款");
			ActivityUtil.startActivity(ctx, NotOnLineActivity.class, keyMap);
			break;
		case R.id.tr_insure://在线投保
			keyMap.clear();
			keyMap.put("title", "在线投保");
			ActivityUtil.startActivity(ctx, NotOnLineActivity.class, keyMap);
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result other than RESULT_OK, including a cancel, leaves the shown data unchanged.
		if(resultCode==Activity.RESULT_OK){
			switch(requestCode){
			case REQUEST_CODE_EDIT://修改个人信息
				userInfo = JSON.parseObject(data.getStringExtra("userInfo"));
				tv_username.setText(StringUtils.trimString(userInfo.getString("userName")) + "(" + StringUtils.trimString(userInfo.getString("phone")) + ")");
				tv_address.setText("地址：" + StringUtils.trimString(userInfo.getString("address")));
			}
		}
	}
	/**
	 * Runs on the main thread so it can set view text directly; it reads the seller record cached
	 * in UserApplication instead of fetching it again.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(RefreshMyDataEvent event) {
		JSONObject user = UserApplication.context().getSellerUser();
		if(user!=null){
			tv_username.setText(StringUtils.trimString(user.getString("userName")) + "(" + StringUtils.trimString(user.getString("phone")) + ")");
			tv_address.setText("地址：" + StringUtils.trimString(user.getString("address")));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Paired with onPageEnd in onPause under the same page name so the statistics library can
		// time each visit.
		MobclickAgent.onPageStart("MainActivity"); //统计页面
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MainActivity");
	}
	@Override
	public void onDestroy() {
		// Balances the single register call in onCreateView so the bus stops delivering events to
		// a destroyed fragment.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
