/*
 * Collects a new staff member's name, phone, address, role and avatar and sends them through
 * SellerUserApi.save. A what = 3 reply on the handler shows a toast, sets RESULT_OK and closes the
 * screen, which the list screen uses to reload. When the merchant's function type has delivery,
 * the role row is shown and the role comes from a bottom popup of every SellerUserRole; otherwise
 * the role is fixed to the 管理员 code. The address can be filled in from the map screen, and the
 * avatar goes through camera or gallery, then crop, then upload, with the uploaded file name kept
 * in avatar.
 */
package com.quateto.seller.activity.user;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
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

import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.util.GaodeMapMarkActivity;
import com.quateto.seller.api.user.SellerUserApi;
import com.quateto.seller.model.constants.SellerFunctionType;
import com.quateto.seller.model.constants.SellerUserRole;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.StringUtils;

/**
 * 新增用户
 */
public class SellerUserAddActivity extends BaseActivity {
	/**
	 * Reusing the view id as the request code lets one constant match both the click case and the
	 * map result in onActivityResult.
	 */
	private final int REQUEST_AREA_MAP = R.id.iv_area_map;
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.et_phone)
	EditText et_phone;
	@Bind(R.id.tv_role)
	TextView tv_role;
	@Bind(R.id.et_user_name)
	EditText et_user_name;
	@Bind(R.id.txt_right)
	TextView txt_right;
	@Bind(R.id.iv_avatar)
	ImageView iv_avatar;
	@Bind(R.id.tv_account)
	TextView tv_account;
	@Bind(R.id.et_address)
	EditText et_address;
	private BottomPopup rolePopup;
	private SellerUserApi sellerUserApi;
	private Handler handler;
	/**
	 * Stays null when the role row is shown but no role is picked, and doSave then sends null.
	 */
	private String role;
	/**
	 * Null until a cropped photo is uploaded, so a save without a photo sends a null avatar.
	 */
	private String avatar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_seller_user_edit);
		ButterKnife.bind(this);
		initData();
		initHandle();
		initPopWindow();
	}

	private void initData() {
		sellerUserApi = new SellerUserApi(this);

		txt_title.setText(this.getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		txt_right.setText("保存");
		
		if(SellerFunctionType.hasDelivery(UserApplication.context().getFunctionType())) {
			findViewById(R.id.ll_role).setVisibility(View.VISIBLE);
		} else {
			role = SellerUserRole.管理员.getCode();
		}
	}
	
	private void initPopWindow(){
		// The options are the enum constant names in declaration order, so popup position i maps
		// back to values()[i] when a role is picked.
		final String[] roleOptions = new String[SellerUserRole.values().length];
		for(int i=0;i<SellerUserRole.values().length;i++){
			roleOptions[i] =  SellerUserRole.values()[i].name();
		}
		rolePopup = new BottomPopup(this,null,roleOptions);
		rolePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
			@Override
			public void onItemClick(int position) {
				tv_role.setText(roleOptions[position]);
				role = SellerUserRole.values()[position].getCode();
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		this.handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 10:
						String value = null;
						if (msg.obj != null) {
							value = msg.obj.toString();
						}
						ActivityUtil.showShortToast(SellerUserAddActivity.this, value);
						break;
					// 3 is the what code doSave passes to save, so this branch is the reply to a
					// save.
					case 3:
						ActivityUtil.showShortToast(SellerUserAddActivity.this, "保存成功");
						setResult(RESULT_OK);
						ActivityUtil.finish(SellerUserAddActivity.this);
						break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@OnClick({ R.id.img_back, R.id.tv_role, R.id.txt_right, R.id.iv_avatar, R.id.iv_area_map })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				ActivityUtil.finish(this);
				break;
			case R.id.tv_role:
				rolePopup.showView();
				break;
			case R.id.txt_right:
				doSave();
				break;
			case R.id.iv_avatar:
				final String[] options = { "拍照", "从相册选择" };
				BottomPopup popup = new BottomPopup(this,null, options);
				popup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
					@Override
					public void onItemClick(int pos) {
						// Positions other than 0 and 1 do nothing.
						if (pos == 0) {
							openCamera();
						} else if (pos == 1) {
							openGallery();
						}
					}
				});
				popup.showView();
				break;
			case REQUEST_AREA_MAP:
				ActivityUtil.start_ActivityForResult(this, GaodeMapMarkActivity.class, REQUEST_AREA_MAP);
				break;
			default:
				break;
		}
	}

	private void doSave() {
		String userName = et_user_name.getText().toString().trim();
		String phone = et_phone.getText().toString().trim();
		String address = et_address.getText().toString().trim();
		// The fields are checked in order and the first empty one gets a toast with nothing sent;
		// role and avatar are not checked.
		if (StringUtils.isEmpty(userName)) {
			ActivityUtil.showShortToast(this, "名称不能为空");
		} else if (StringUtils.isEmpty(phone)) {
			ActivityUtil.showShortToast(this, "手机号码不能为空");
		} else if (StringUtils.isEmpty(address)) {
			ActivityUtil.showShortToast(this, "地址不能为空");
		} else  {
			sellerUserApi.save(userName, phone, address, role, avatar, handler, 3);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			if (requestCode == REQUEST_AREA_MAP) {
				// Expects the map screen to return the picked place text in the "des" extra
				// whenever it sets RESULT_OK.
				String des = data.getStringExtra("des");
				et_address.setText(des);
			}
			if (requestCode == 82) {// 接收系统图库
				Uri uri = data.getData();
				crop(uri, null);
			}
			// The camera result is cropped only if the temp camera file exists; the gallery result
			// crops the picked uri directly.
			if (requestCode == 81 && tempCameraFile.exists()) {// 拍照
				crop(Uri.fromFile(tempCameraFile), null);
			}
			if (requestCode == 84 && tempCropFile.exists()) {// 剪裁
				// avatar takes the file name before the upload finishes and gets the previous name
				// back on failure. A save made during the upload still sends the name.
				final String previousAvatar = avatar;
				this.avatar = tempCropFile.getName();
				DFSUtil.upload(this, tempCropFile, avatar, DFSUtil.OSSBucket.userimg, new Handler() {
					@Override
					public void handleMessage(Message msg) {
						super.handleMessage(msg);
						// what = 0 counts as success, and only then is the cropped image shown in
						// the avatar view.
						if (msg.what == 0) {
							UserApplication.showToast("文件上传成功");
							iv_avatar.setImageBitmap(FileUtil.loadBitmap(tempCropFile.getPath()));
						} else {
							avatar = previousAvatar;
							UserApplication.showToast("文件上传异常:" + msg.obj);
						}
					}
				});
			}
		}
	}
}
