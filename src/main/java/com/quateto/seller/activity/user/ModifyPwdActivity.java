/*
 * Lets the signed-in seller change the password. update reads and checks three fields, and only
 * when all checks pass does it call sellerUserApi.updatePwd with the handler and code 3. The
 * handler closes the progress dialog on any reply. On code 3 it shows a toast and finishes the
 * activity; on code 10 it shows the failure text.
 */
package com.quateto.seller.activity.user;

import android.annotation.SuppressLint;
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

import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.api.user.SellerUserApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;

public class ModifyPwdActivity extends BaseActivity{
	
	@Bind(R.id.et_oldpwd)		EditText et_oldpwd;
	@Bind(R.id.et_newpwd)		EditText et_newpwd;
	@Bind(R.id.et_newpwd2) 		EditText et_newpwd2;
	@Bind(R.id.img_back) 		ImageView img_back;
	@Bind(R.id.btn_save)		Button btn_save;
	@Bind(R.id.txt_title)		TextView txt_title;
	private Handler handler;
	private SellerUserApi sellerUserApi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_seller_user_modifypwd);
		ButterKnife.bind(this);
		// Here initHandle runs after initData, which works because the handler is first used only
		// when save is tapped.
		initData();
		initHandle();
	}
	
	
	private void initData() {
		progress = new ProgressDialog(this);
		sellerUserApi = new SellerUserApi(this);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
	}


	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler(){
			public void handleMessage(Message msg) {
				if(progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				switch (msg.what) {
				// password updated
				case 3:
					// After success the activity closes immediately after the toast.
					ActivityUtil.showShortToast(ModifyPwdActivity.this, "修改成功");
					ActivityUtil.finish(ModifyPwdActivity.this);
				break;
				// request failed
				case 10:
					// A null obj reaches the toast as a null message.
					String message = null;
					if(msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(ModifyPwdActivity.this, message);
				break;
				default:
					break;
				}
				super.handleMessage(msg);
			};
		};
		
	}


	@OnClick({R.id.img_back,R.id.btn_save})	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.btn_save:
			update();
			break;
		default:
			break;
		}
	}

	/**
	 * Checks run in order and stop at the first failure: empty old password, empty new password,
	 * empty confirmation, then mismatch. For example, old "a", new "b" and confirmation "c" pass
	 * the three emptiness checks and stop at the mismatch toast. Inputs are trimmed, so "  "
	 * counts as empty and " b" matches "b".
	 */
	private void update() {
		String oldpwd = et_oldpwd.getText().toString().trim();
		String newpwd = et_newpwd.getText().toString().trim();
		String newpwd2 = et_newpwd2.getText().toString().trim();
		if(oldpwd == null || "".equals(oldpwd)) {
			et_oldpwd.setFocusable(true);
			ActivityUtil.showShortToast(this, "请输入旧密码");
		}else if(newpwd == null || "".equals(newpwd)) {
			et_newpwd.setFocusable(true);
			ActivityUtil.showShortToast(this, "请输入新密码");
		}else if(newpwd2 == null || "".equals(newpwd2)) {
			et_newpwd2.setFocusable(true);
			ActivityUtil.showShortToast(this, "请再次输入确认");
		}else if(!newpwd2.equals(newpwd)) {
			et_newpwd.setFocusable(true);
			ActivityUtil.showShortToast(this, "两次密码不一致");
		}else {
			progress.show();
			// Both copies of the new password are sent along with the old one; the dialog stays up
			// until the handler receives a reply.
			sellerUserApi.updatePwd(oldpwd, newpwd, newpwd2, handler, 3);
		}
	}
	
	
}
