/*
 * Runs a seller registration screen: the user picks a company type, enters name, contact, phone,
 * SMS code and password, accepts the agreement and submits. Each network call goes through an API
 * object together with the shared handler and a what code. handleMessage dispatches on that code:
 * STATE_CHECK enables the SMS button, STATE_AGREEMENT stores the agreement JSON, the
 * tv_company_type id builds the type popup, the btn_send_sms_code id stores the SMS token, and 3
 * stores the login result. doSave depends on captchaToken, company_type and agreement, which
 * earlier replies and choices fill in.
 */
package com.quateto.seller.activity.index;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.util.H5Activity;
import com.quateto.seller.api.base.CommApi;
import com.quateto.seller.api.base.LoginApi;
import com.quateto.seller.api.base.SmsApi;
import com.quateto.seller.api.seller.SellerApi;
import com.quateto.seller.event.LoginEvent;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.SPUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.widght.CountingButton;
import com.quateto.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class Register2Activity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.et_mobile)
    EditText  et_mobile;
    @Bind(R.id.et_pwd)
    EditText  et_pwd;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.et_verify_code)
    EditText et_verify_code;
    @Bind(R.id.tv_company_type)
    TextView tv_company_type;
    @Bind(R.id.et_seller_name)
    EditText et_seller_name;
    @Bind(R.id.agree_register_agreement)
    CheckBox agree_register_agreement;
    @Bind(R.id.register_agreement)
    TextView register_agreement;

    @Bind(R.id.et_contacts)
    EditText et_contacts;

    /**
     * countingDown starts right after an SMS request, before the reply arrives.
     */
    @Bind(R.id.btn_send_sms_code)
    CountingButton btn_send_sms_code;

    /**
     * The handler is created in initHandle, after initData, but the listeners from initData read
     * this field only when they fire, and by then it has been set.
     */
    private Handler handler;
    private SmsApi smsApi;
    private SellerApi sellerApi;
    private LoginApi loginApi;
    /**
     * What codes for the replies to the account check and the agreement fetch, matched in
     * handleMessage.
     */
    public static final int STATE_CHECK = 11;
    public static final int STATE_AGREEMENT = 12;

    /**
     * The token returned by the SMS send request and sent as smsToken on registration; it stays
     * null until a code has been requested.
     */
    private String captchaToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, otherwise Android throws at this
        // call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_register2);
        ButterKnife.bind(this);
        initData();
        // initHandle must run before loadData because loadData passes the handler field, which
        // would still be null otherwise.
        initHandle();

        loadData();
    }

    private void initData() {
        progress=new ProgressDialog(this);
        commApi=new CommApi(this);
        smsApi=new SmsApi(this);
        sellerApi=new SellerApi(this);
        loginApi=new LoginApi(this);
        // The title comes from the "title" intent extra; if that extra is missing, the title shows
        // empty.
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);

        et_mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            
            }
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit that leaves a valid mobile number starts an account check, and the
                // SMS button is enabled only when the STATE_CHECK reply arrives; any other text
                // disables the button again.
                if(StringUtils.isMobile(s.toString())){
                    sellerApi.checkAccount(s.toString(), handler, STATE_CHECK);
                }else{
                    btn_send_sms_code.setEnabled(false);
                }
            }
            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        agree_register_agreement.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 该checkbox是用户点击的
                if (buttonView.isPressed()) {
                    // Save is clickable only while the agreement box is ticked, and the text
                    // colour follows that state.
                    btn_save.setEnabled(isChecked);
                    if(isChecked){
                        btn_save.setTextColor(getResources().getColor(R.color.white));
                    }else{
                        btn_save.setTextColor(getResources().getColor(R.color.light_notes_color));
                    }
                }
            }
        });
    }

    private void loadData() {
        // The reply lands as STATE_AGREEMENT; the agreement link and doSave both read the stored
        // JSON.
        loginApi.agreement(handler,STATE_AGREEMENT);
    }

    private JSONObject agreement;//协议
    private CommApi commApi;
    @SuppressLint("HandlerLeak")
    private void initHandle(){
        handler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Any reply closes the progress dialog that doSave opened, including error
                // replies.
                if(progress != null && progress.isShowing() ){
                    progress.dismiss();
                }
                String message;
                switch(msg.what){
                    case STATE_CHECK:
                    	//未注册时
                        btn_send_sms_code.setEnabled(true);
                        break;
                    case STATE_AGREEMENT:
                        agreement= (JSONObject) msg.obj;
                        break;
                    case R.id.tv_company_type:
                        // Once the popup exists, a repeated reply is ignored so companyTypeList is
                        // not filled twice.
                        if(companyTypePopup != null){
                            break;
                        }
                        // Returning here also skips super.handleMessage.
                        if(msg.obj == null){
                            ActivityUtil.showShortToast(Register2Activity.this, "未查询到企业类别数据");
                            return;
                        }
                        companyTypeList.addAll((List<JSONObject>) msg.obj);
                        // Option i is the dict_name of companyTypeList entry i, so a popup
                        // position maps straight to a list entry: picking position 2 shows the
                        // third entry's name and stores its id.
                        final String[] companyTypeOptions=new String[companyTypeList.size()];
                        for(int i=0;i<companyTypeList.size();i++){
                            companyTypeOptions[i]=companyTypeList.get(i).getString("dict_name");
                        }
                        companyTypePopup = new BottomPopup(Register2Activity.this,null,companyTypeOptions);
                        companyTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                            @Override
                            public void onItemClick(int position) {
                            	
                                tv_company_type.setText(companyTypeOptions[position]);
                                // company_type stays 0 until a type is chosen, and doSave rejects
                                // 0.
                                company_type = companyTypeList.get(position).getIntValue("id");
                            }
                        });
                        companyTypePopup.showView();
                        break;
                    case R.id.btn_send_sms_code:
                        // The SMS reply object is trimmed into a string and kept for the register
                        // request.
                        captchaToken=StringUtils.trimString(msg.obj);
                        break;
                    case 10:
                        message = null;
                        // A reply without an object shows a toast with a null message.
                        if(msg.obj != null){
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(Register2Activity.this, message);
                        break;
                    case 3:
                        // The register reply must contain "token" and "account". The token and the
                        // account JSON are saved to preferences, seller_no is bound for the app
                        // and the analytics sign-in, and a LoginEvent marked for auto-login is
                        // posted before the screen closes.
                        JSONObject result =JSON.parseObject(msg.obj.toString());
                        String token=result.getString("token");
                        JSONObject accountInfo=result.getJSONObject("account");
                        SPUtil.putToken(Register2Activity.this, token);
                        SPUtil.putAccount(Register2Activity.this, accountInfo.toJSONString());
                        String sellerNo=accountInfo.getString("seller_no");
                        
                        UserApplication.context().bindAccount(sellerNo);
                        MobclickAgent.onProfileSignIn(sellerNo);
                       
                        ActivityUtil.showShortToast(Register2Activity.this, "注册成功");
                        LoginEvent loginEvent=new LoginEvent(token, null);
                        loginEvent.setAutoLoginAfterRegister(true);
                        EventBus.getDefault().post(loginEvent);
                        onBackPressed();
                        break;
                }
                // Every case that breaks out of the switch ends here.
                super.handleMessage(msg);
            }
        };
    }

    @OnClick({R.id.img_back,R.id.btn_send_sms_code,R.id.btn_save,R.id.tv_company_type, R.id.register_agreement})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_save:
                doSave();
                break;
            case R.id.btn_send_sms_code:
                // The phone text is sent exactly as typed; the token arrives later under the
                // btn_send_sms_code what code.
                smsApi.sendVerifyCode(et_mobile.getText().toString(), handler, R.id.btn_send_sms_code);
                btn_send_sms_code.countingDown();
                break;
            case R.id.tv_company_type:
                // The first tap only requests the list, and the handler builds and shows the
                // popup; later taps reuse the cached popup.
                if(companyTypePopup == null){
                    commApi.list_company_type(handler, R.id.tv_company_type);
                }else{
                    companyTypePopup.showView();
                }
                break;
            case R.id.register_agreement:
                String agreement_url=null;
                // Without a fetched agreement or with an empty agreement_url, a toast is shown
                // instead of opening the page.
                if(agreement != null && agreement.containsKey("agreement_url")){
                    agreement_url=agreement.getString("agreement_url");
                }
                if(StringUtils.isEmpty(agreement_url)){
                    UserApplication.showToast("未配置商户注册协议");
                }else{
                    Bundle bundle =new Bundle();
                    bundle.putString("url", agreement_url);
                    bundle.putString("title", "商户注册协议");
                    ActivityUtil.start_Activity(this, H5Activity.class,bundle);
                }
                break;
            default:
                break;
        }
    }

    private void doSave() {
        String smsCode  = et_verify_code.getText().toString();//验证码
        String sellerName    = et_seller_name.getText().toString();
        String contacts = et_contacts.getText().toString();
        String phone    = et_mobile.getText().toString();
        String password = et_pwd.getText().toString();

        // The checks run in order and only the first failing one shows a toast; no field is
        // trimmed, so a value of spaces passes the empty checks if isEmpty does not trim.
        if(company_type <= 0){
            ActivityUtil.showShortToast(this, "请选择企业类别");
        }else if(StringUtils.isEmpty(sellerName)){
            ActivityUtil.showShortToast(this, "请输入商户名称");
        }else if(StringUtils.isEmpty(contacts)){
            ActivityUtil.showShortToast(this, "请输入联系人");
        }else if(StringUtils.isEmpty(phone)){
            ActivityUtil.showShortToast(this, "请输入手机号码");
        }else if(StringUtils.isEmpty(smsCode)){
            ActivityUtil.showShortToast(this, "请输入验证码");
        }else if(StringUtils.isEmpty(password)){
            ActivityUtil.showShortToast(this, "请设置登录密码");
        }else{
            // The dialog stays up until the handler receives any reply.
            progress.show();
            Map<String, Object> params = new HashMap<String, Object>();
            params.put("smsToken", captchaToken);
            params.put("smsCode", smsCode);
            params.put("sellerName", sellerName);
            params.put("companyType", company_type);
            params.put("contacts", contacts);
            params.put("password", password);
            params.put("phone", phone);
            params.put("smsToken", captchaToken);
            // agreementNo is sent only when the agreement fetch has answered before the user
            // saves.
            if(agreement != null){
                params.put("agreementNo", agreement.get("agreement_no"));
            }
            // The register reply comes back under what 3.
            sellerApi.register(params, handler,3);
        }
    }

    /**
     * Filled once by the company type reply; its order matches the popup options, and company_type
     * holds the chosen entry's id, or 0 if none.
     */
    private List<JSONObject> companyTypeList=new ArrayList<JSONObject>();
    private BottomPopup      companyTypePopup;
    private int           company_type;


}
