/*
 * Lets a seller view and edit one seller user's name, phone, address and avatar, or delete that
 * user. onCreate binds the views, reads the userNo extra and asks SellerUserApi to load that user.
 * Every API reply comes back to the one handler, keyed by message.what: 1 load, 2 delete, 3 save,
 * 4 avatar bitmap, 10 error. That handler fills the form, or toasts and finishes with RESULT_OK.
 * Saving validates the form and needs the loaded userInfo for the account. A new avatar goes
 * through camera or gallery, then crop, then an upload whose file name becomes the avatar sent on
 * save.
 */
package com.quateto.seller.activity.user;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.quateto.seller.activity.util.GaodeMapMarkActivity;
import com.quateto.seller.api.user.SellerUserApi;
import com.quateto.seller.event.RefreshMyDataEvent;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class SellerUserEditActivity extends BaseActivity {

    @Bind(R.id.tv_account)
    TextView tv_account;
    @Bind(R.id.iv_avatar)
    ImageView iv_avatar;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.tv_tip)
    TextView tv_tip;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.et_user_name)
    EditText et_user_name;

    private SellerUserApi sellerUserApi;  //商家用户api
    private Integer userNo;//用户编号
    private JSONObject userInfo;//用户信息
    private String avatar;//用户头像
    private WarnTipDialog warnTipDialog;// 询问框

    /**
     * Single handler shared by the load, loadImg, update and delete calls. It must exist before
     * loadData passes it on, which is why initHandle runs first in onCreate.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView adds the content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_seller_user_edit);
        // Binding must come before initData, which already writes to txt_title, img_back, tv_tip
        // and img_right.
        ButterKnife.bind(this);
        initData();
        initHandle();
        loadData();
    }

    private void initData() {
        progress = new ProgressDialog(this);
        sellerUserApi = new SellerUserApi(this);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        this.findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
        tv_tip.setText("同步修改登录账号");

        // A missing extra gives 0. The check below compares string forms: with a logged-in userNo
        // of "12" and an extra of 12, the delete icon is hidden for the user's own record.
        userNo = getIntent().getIntExtra("userNo", 0);
        if(UserApplication.context().getSellerUser().getString("userNo").equals(userNo.toString())){
            img_right.setVisibility(View.GONE);
        }else {
            img_right.setVisibility(View.VISIBLE);
            img_right.setImageResource(R.drawable.icon_del);
        }
    }

    //<editor-fold desc="数据初始化，加载数据">
    private void loadData(){
        // The reply arrives on handler with what 1. Until then userInfo stays null.
        sellerUserApi.load(userNo.toString(),handler,1);
    }
    //</editor-fold>

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String obj = null;
                switch (msg.what) {
                    case 1://获取数据
                        // With a null payload userInfo stays unset, and doSave refuses to save.
                        if(msg.obj == null)return;
                        // avatar keeps the stored name that doSave sends back. A non-empty
                        // avatar_url is fetched as a bitmap, which returns with what 4.
                        userInfo = (JSONObject) msg.obj;
                        tv_account.setText(StringUtils.trimString(userInfo.getString("account")));
                        et_user_name.setText(StringUtils.trimString(userInfo.getString("userName")));
                        et_phone.setText(StringUtils.trimString(userInfo.getString("phone")));
                        et_address.setText(StringUtils.trimString(userInfo.getString("address")));
                        avatar = StringUtils.trimString(userInfo.getString("avatar"));
                        String avatar_url =StringUtils.trimString( userInfo.getString("avatar_url"));
                        if(StringUtils.isNotEmpty(avatar_url)) sellerUserApi.loadImg(avatar_url,handler,4);
                        break;
                    case 2://删除
                        ActivityUtil.showShortToast(SellerUserEditActivity.this, "删除成功");
                        // setResult comes before finish so the starting activity receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        ActivityUtil.finish(SellerUserEditActivity.this);
                        break;
                    case 3://保存
                        //如果是当前用户，更新缓存
                        if(UserApplication.context().getSellerUser().getString("userNo").equals(userNo.toString())){
                            JSONObject sellerUser = UserApplication.context().getSellerUser();
                            sellerUser.put("userName",et_user_name.getText().toString().trim());
                            sellerUser.put("phone",et_phone.getText().toString().trim());
                            sellerUser.put("address",et_address.getText().toString().trim());
                            EventBus.getDefault().post(new RefreshMyDataEvent());
                        }
                        ActivityUtil.showShortToast(SellerUserEditActivity.this, "修改成功");
                        setResult(RESULT_OK);
                        ActivityUtil.finish(SellerUserEditActivity.this);
                        break;
                    case 4://加载用户图片
                        if(msg.obj != null) iv_avatar.setImageBitmap((Bitmap) msg.obj);
                        break;
                    case 10://错误信息
                        if (msg.obj != null) obj = msg.obj.toString();
                        ActivityUtil.showShortToast(SellerUserEditActivity.this, obj);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Checks run in order and only the first failure is toasted. For example, an empty name is
     * reported even when the phone is also invalid. The userInfo check comes last, so a fully
     * filled form still gets the loading toast while the load is pending. The account comes from
     * the loaded userInfo rather than tv_account. avatar is whatever the load or the latest crop
     * upload left.
     */
    private void doSave(){
        String userName = et_user_name.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString().trim();
        if (StringUtils.isEmpty(userName)) {
            ActivityUtil.showShortToast(this, "名称不能为空");
        } else if (StringUtils.isEmpty(phone)) {
            ActivityUtil.showShortToast(this, "手机号码不能为空");
        }else if (!StringUtils.isMobile(phone)) {
            ActivityUtil.showShortToast(this, "请输入正确的手机号码格式");
        }else if (StringUtils.isEmpty(address)) {
            ActivityUtil.showShortToast(this, "地址不能为空");
        } else if (userInfo == null) {
            ActivityUtil.showShortToast(this, "用户信息加载中，请稍后再试！");
        } else {
            String account = StringUtils.trimString(userInfo.getString("account"));
            // The reply with what 3 updates the cached user when needed, then finishes the screen.
            sellerUserApi.update(userNo,userName,phone,address,account,avatar,handler,3);
        }
    }

    @OnClick({R.id.btn_save, R.id.iv_avatar, R.id.img_back, R.id.iv_area_map,R.id.img_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_save:
                doSave();
                break;
            case R.id.iv_avatar:
                // Position 0 opens the camera and 1 the gallery. Any other position does nothing.
                final String[] picOptions = {"拍照", "从相册选择"};
                BottomPopup picPopup = new BottomPopup(this, null, picOptions);
                picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        if (pos == 0) {
                            openCamera();
                        } else if (pos == 1) {
                            openGallery();
                        }
                    }
                });
                picPopup.showView();
                break;
            case R.id.iv_area_map:
                // The view id doubles as the request code, and onActivityResult matches it to copy
                // the returned des text into et_address.
                ActivityUtil.start_ActivityForResult(this, GaodeMapMarkActivity.class, R.id.iv_area_map);
                break;
            case R.id.img_right:
                // The dialog is created once and reused on later taps, so only one OK listener is
                // ever attached.
                if (warnTipDialog == null) {
                    warnTipDialog = new WarnTipDialog(this, "是否删除该用户?");
                    warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            warnTipDialog.dismiss();
                            progress.show();
                            // The reply with what 2 toasts, sets RESULT_OK and finishes.
                            sellerUserApi.delete(userNo.toString(),handler,2);
                        }
                    });
                }
                warnTipDialog.show();
                break;
        }
    }

    //地图选点、拍照、图片选择、剪切返回
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results change nothing. The branches below are separate ifs, but each request
        // code matches at most one of them.
        if (resultCode != RESULT_OK) return;
        if (requestCode == R.id.iv_area_map) {
            String  des =data.getStringExtra("des");
            et_address.setText(des);
        }
        if (requestCode == 82) {// 选择照片
            Uri uri = data.getData();
            // The picked image goes to crop. The camera branch below does the same, but only when
            // the capture file exists.
            crop(uri, null);
        }
        if (requestCode == 81
                && tempCameraFile.exists()) {// 拍照
            crop(Uri.fromFile(tempCameraFile), null);
        }
        if (requestCode == 84
                && tempCropFile.exists()) {// 剪切
            // avatar takes the new name before the upload finishes. A failed upload puts the
            // previous name back, so a later save keeps the old avatar.
            final String previousAvatar = avatar;
            avatar = tempCropFile.getName();
            // The crop file's name serves both as the upload name in the userimg bucket and as the
            // avatar value later saved. what 0 means success, and only then is the cropped bitmap
            // shown in iv_avatar.
            DFSUtil.upload(this, tempCropFile,avatar,DFSUtil.OSSBucket.userimg,new Handler(){
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if(msg.what == 0){
                        UserApplication.showToast("文件上传成功");
                        iv_avatar.setImageBitmap(FileUtil.loadBitmap(tempCropFile.getPath()));
                    }else {
                        avatar = previousAvatar;
                        UserApplication.showToast("文件上传异常:"+msg.obj);
                    }
                }
            });
        }
    }
}
