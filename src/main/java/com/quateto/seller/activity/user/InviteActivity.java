/*
 * Shows two invite code images, one for customers and one for sellers, with counts of how many of
 * each have been invited. A long press saves either image to the camera folder. For each code,
 * initData either loads the image from a URL cached in SPUtil or first asks wxappApi to create the
 * code. Every reply returns as a message to the one Handler. The handler caches a new URL and then
 * requests its image, or stores the received Bitmap for display and saving. onTabClick switches
 * which of the two info panels is visible.
 */
package com.quateto.seller.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnLongClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.api.seller.SellerApi;
import com.quateto.seller.api.wxapp.WxappApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.util.SPUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.util.StringUtils;

import java.io.File;

public class InviteActivity extends BaseActivity{
	
	@Bind(R.id.img_back) 		ImageView img_back;
	@Bind(R.id.img_buyer_qrcode) 		ImageView img_buyer_qrcode;
	@Bind(R.id.img_seller_qrcode)		ImageView img_seller_qrcode;
	@Bind(R.id.tv_tab_seller)	TextView tv_tab_seller;
	@Bind(R.id.tv_tab_buyer)	TextView tv_tab_buyer;
	@Bind(R.id.tv_seller_label)	TextView tv_seller_label;
	@Bind(R.id.tv_buyer_label)	TextView tv_buyer_label;
	@Bind(R.id.txt_title)		TextView txt_title;
	/**
	 * Stays null until the matching load message arrives; the long-press handlers skip saving
	 * while it is null.
	 */
	private Bitmap buyerBitmap;
	private Bitmap sellerBitmap;
	private Handler handler;
	private WxappApi wxappApi;
	private SellerApi sellerApi;
	/**
	 * These are message codes for creating and loading each code image; the handler also
	 * dispatches on 1 (statistics) and 10 (failure), so these must stay distinct from those.
	 */
	public static final int STATE_CREATE_SELLER = 11;
	public static final int STATE_LOAD_SELLER = 12;
	public static final int STATE_CREATE_BUYER = 13;
	public static final int STATE_LOAD_BUYER = 14;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_invite);
		ButterKnife.bind(this);
		// initHandle must run first, because initData passes the handler field to every request
		// and would otherwise hand them null.
		initHandle();
		initData();
	}
	
	
	private void initData() {
		wxappApi = new WxappApi(this);
		sellerApi = new SellerApi(this);
		progress = new ProgressDialog(this);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		// sellerNo comes from the signed-in seller user held by the application and is sent with
		// both create requests.
		Integer sellerNo = UserApplication.context().getSellerUser().getInteger("sellerNo");
		// A cached URL skips creation. With a stored buyer URL, only loadImg runs, with
		// STATE_LOAD_BUYER. With none, createQrcode runs for page "pages/mall/reg", and the
		// handler later loads the URL it returns.
		if(StringUtils.isNotEmpty(SPUtil.getBuyerQrcodeUrl(this))) {
			progress.show();
			wxappApi.loadImg(SPUtil.getBuyerQrcodeUrl(this), handler, STATE_LOAD_BUYER);
		}else{
			progress.show();
			wxappApi.createQrcode("pages/mall/reg", sellerNo, handler, STATE_CREATE_BUYER);
		}
		
		// The seller side follows the same cache-or-create rule using page "pages/seller/reg";
		// both requests share the single progress dialog.
		if(StringUtils.isNotEmpty(SPUtil.getSellerQrcodeUrl(this))) {
			progress.show();
			wxappApi.loadImg(SPUtil.getSellerQrcodeUrl(this), handler, STATE_LOAD_SELLER);
		}else{
			progress.show();
			wxappApi.createQrcode("pages/seller/reg", sellerNo, handler, STATE_CREATE_SELLER);
		}
		
		// Returning true consumes the long press, so no ordinary click is delivered afterwards.
		img_buyer_qrcode.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if(buyerBitmap != null) {
					// The target is the Camera folder under DCIM on external storage, and each
					// code has its own fixed file name.
					String destDir =  Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera/";
					String fileName = "我的客户邀请二维码.png";
			 		FileUtil.saveFile(buyerBitmap,destDir, fileName);
			 		ActivityUtil.showShortToast(InviteActivity.this, "二维码保存成功！");
			 		// The media scan broadcast makes the newly written file show up in gallery
			 		// apps.
			 		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri uri = Uri.fromFile(new File(destDir + fileName));
					intent.setData(uri);
					sendBroadcast(intent);
				}
				return true;
			}
		});
		img_seller_qrcode.setOnLongClickListener(new OnLongClickListener() {
		
			@Override
			public boolean onLongClick(View v) {
				if(sellerBitmap != null) {
					String destDir =  Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera/";
					String fileName = "我的商户邀请二维码.png";
					FileUtil.saveFile(sellerBitmap,destDir, fileName);
					ActivityUtil.showShortToast(InviteActivity.this, "二维码保存成功！");
					Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
					Uri uri = Uri.fromFile(new File(destDir + fileName));
					intent.setData(uri);
					sendBroadcast(intent);
				}
				return true;
			}
		});
		
		// The reply arrives with what 1, and the handler uses it to fill both label texts.
		sellerApi.statRecommend(handler, 1);
	}


	@SuppressWarnings("unused")
	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler(){
			public void handleMessage(Message msg) {
				// Any reply closes the shared dialog, so with several requests pending it closes
				// when the first of them returns.
				if(progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				switch (msg.what) {
				case STATE_CREATE_BUYER:
				{
					// The reply object is the new code's URL. It is cached before loading, so
					// later visits go straight to loadImg.
					String createSellerQrcodeUrl = StringUtils.trimString(msg.obj);
					SPUtil.putBuyerQrcodeUrl(InviteActivity.this, createSellerQrcodeUrl);
					wxappApi.loadImg(createSellerQrcodeUrl, handler, STATE_LOAD_BUYER);
				}
				break;
				case STATE_LOAD_BUYER:
					// A null obj leaves the image and bitmap unchanged, so a long press still
					// saves nothing.
					if(msg.obj != null) {
						buyerBitmap = (Bitmap)msg.obj;
						img_buyer_qrcode.setImageBitmap(buyerBitmap);
					}
				break;
				case STATE_CREATE_SELLER:
				{
					String createBuyerQrcodeUrl = StringUtils.trimString(msg.obj);
					SPUtil.putSellerQrcodeUrl(InviteActivity.this, createBuyerQrcodeUrl);
					wxappApi.loadImg(createBuyerQrcodeUrl, handler, STATE_LOAD_SELLER);
				}
				break;
				case STATE_LOAD_SELLER:
					if(msg.obj != null) {
						sellerBitmap = (Bitmap)msg.obj;
						img_seller_qrcode.setImageBitmap(sellerBitmap);
					}
				break;	
				// recommendation statistics loaded
				case 1:
					// The recommendSeller and recommendBuyer integers from the stat object are
					// inserted into the two label sentences.
					JSONObject stat = (JSONObject)msg.obj;
					tv_seller_label.setText("您的商户邀请小程序码，当前已邀请"+stat.getInteger("recommendSeller")+"位商户。");
					tv_buyer_label.setText("您的客户邀请小程序码，当前已邀请"+stat.getInteger("recommendBuyer")+"位客户。");
				break;
				// request failed
				case 10:
					String message = null;
					// A null obj reaches the toast as a null message.
					if(msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(InviteActivity.this, message);
				break;
				default:
					break;
				}
				super.handleMessage(msg);
			};
		};
		
	}



	@OnClick(R.id.img_back)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		default:
			break;
		}
	}

	
	/**
	 * Both panels are hidden and both tabs reset to font_value first. Then only the tapped tab's
	 * panel is shown and its text coloured blue6. Any other view leaves both panels hidden.
	 */
	public void onTabClick(View v) {
		findViewById(R.id.ll_seller_info).setVisibility(View.GONE);
		findViewById(R.id.ll_buyer_info).setVisibility(View.GONE);
		tv_tab_seller.setTextColor(getResources().getColor(R.color.font_value));
		tv_tab_buyer.setTextColor(getResources().getColor(R.color.font_value));
		
		switch (v.getId()) {
		case R.id.tv_tab_buyer:
			findViewById(R.id.ll_buyer_info).setVisibility(View.VISIBLE);
			tv_tab_buyer.setTextColor(getResources().getColor(R.color.blue6));
			break;
		case R.id.tv_tab_seller:
			findViewById(R.id.ll_seller_info).setVisibility(View.VISIBLE);
			tv_tab_seller.setTextColor(getResources().getColor(R.color.blue6));
			break;
		default:
			break;
		}
	}

	
}
