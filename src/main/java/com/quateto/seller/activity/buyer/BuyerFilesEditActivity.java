/*
 * Shows one customer's file, passed in as a JSON string extra, and lets the user change its
 * customer type, credit-period settings and prepayment ratio before sending an update. onCreate
 * binds the views, initData fills the screen and the state fields from the JSON, initHandle
 * creates the Handler for API replies, and initPopWindow builds the status and type pickers.
 * Pickers and the plus, minus and clear buttons change that state and the matching labels, and
 * doSave sends it through BuyerFilesApi. Replies come back on the handler keyed by msg.what, and
 * the customer-type list is loaded on first tap and cached.
 */
package com.quateto.seller.activity.buyer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.api.buyer.BuyerFilesApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The bound fields are filled when ButterKnife.bind runs in onCreate and must not be used before
 * that call.
 */
public class BuyerFilesEditActivity extends BaseActivity {
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.iv_add)
    ImageView iv_add;
    @Bind(R.id.iv_minus)
    ImageView iv_minus;
    @Bind(R.id.iv_clear)
    ImageView iv_clear;
    @Bind(R.id.tv_buyer_name)
    TextView tv_buyer_name;
    @Bind(R.id.tv_contacts)
    TextView tv_contacts;
    @Bind(R.id.tv_contacts_phone)
    TextView tv_contacts_phone;
    @Bind(R.id.tv_area)
    TextView tv_area;
    @Bind(R.id.tv_address)
    TextView tv_address;
    @Bind(R.id.tv_buyer_type)
    TextView tv_buyer_type;
    @Bind(R.id.tv_account_status)
    TextView tv_account_status;
    @Bind(R.id.tv_account_type)
    TextView tv_account_type;
    @Bind(R.id.tv_account_label)
    TextView tv_account_label;
    @Bind(R.id.tv_account_warn_label)
    TextView tv_account_warn_label;
    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.et_account_warn)
    EditText et_account_warn;
    @Bind(R.id.ll_account_warn)
    LinearLayout ll_account_warn;
    @Bind(R.id.ll_account_type)
    LinearLayout ll_account_type;
    @Bind(R.id.ll_account)
    LinearLayout ll_account;
    @Bind(R.id.tv_prepay_ratio)
    TextView tv_prepay_ratio;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_right)
    ImageView img_right;

    /**
     * Created in initHandle on the main thread, so handleMessage runs on the UI thread, where it
     * can touch views and finish the activity.
     */
    private Handler handler;
    private BuyerFilesApi buyerFilesApi;


    private JSONObject buyerFile;// 当前客户档案
    /**
     * initData overwrites this default and account_type with getInteger results from the JSON,
     * which are null when a key is missing; the 0 defaults remain only when no buyerFile is given.
     */
    private Integer account_status = 0;//账期状态 0：禁用 1：启用
    private Integer account_type = 0;// 0 金额账期 1时间账期
    private Integer buyerTypeNo;// 客户类型编号
    /**
     * Null means unset: the text is empty and the clear icon is hidden. The plus and minus buttons
     * move it in steps of 10 and clamp it to 0..100.
     */
    private Integer prepayRatio;// 客户预付比例

    private BottomPopup buyerTypePopup;// 客户类型选择框
    private BottomPopup accountStatusPopup,accountTypePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The title feature must be requested before setContentView; the platform rejects the
        // request once content has been set.
        this.setContentView(R.layout.layout_buyerfile_edit);
        // Must come before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
        initHandle();
        initPopWindow();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // progress comes from BaseActivity; it is shown by doSave and dismissed by the handler
        // when a reply arrives.
        progress = new ProgressDialog(this);
        buyerFilesApi=new BuyerFilesApi(this);

        img_back.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_del);
        // The right image gets the delete icon but stays hidden on this screen.
        img_right.setVisibility(View.GONE);


        // 初始化控件值
        txt_title.setText(getIntent().getStringExtra("title"));
        // With no buyerFile extra, parseObject returns null and the else branch below hides the
        // credit-period rows.
        buyerFile=JSON.parseObject(getIntent().getStringExtra("buyerFile"));
        if (buyerFile != null) {
            buyerTypeNo=buyerFile.getInteger("buyerTypeNum");
            tv_buyer_name.setText("客户名称：" + buyerFile.getString("buyerName"));
            tv_contacts.setText("联系人：" + buyerFile.getString("contacts"));
            tv_contacts_phone.setText("联系号码：" + buyerFile.getString("contactsPhone"));
            tv_area.setText("区域：" + StringUtils.trimString(buyerFile.getString("area")));
            tv_address.setText("地址：" + StringUtils.trimString(buyerFile.getString("address")));

            tv_buyer_type.setText(buyerFile.getString("buyerType"));
            account_status=buyerFile.getInteger("accountStatus");
            account_type=buyerFile.getInteger("accountType");
            prepayRatio=buyerFile.getInteger("prepayRatio");

            // The ratio text is taken from the JSON string, while the Integer copy drives the
            // buttons. With no ratio the clear icon is hidden because there is nothing to clear.
            tv_prepay_ratio.setText(StringUtils.trimString(buyerFile.getString("prepayRatio")));
            if(prepayRatio==null) {
                iv_clear.setVisibility(View.INVISIBLE);
            }
            // Only status 0 hides the three credit-period rows; any other value shows them.
            if(account_status.equals(0)){
                tv_account_status.setText("禁用");
                ll_account_type.setVisibility(View.GONE);
                ll_account.setVisibility(View.GONE);
                ll_account_warn.setVisibility(View.GONE);
            }else{
                tv_account_status.setText("启用");
                ll_account_type.setVisibility(View.VISIBLE);
                ll_account.setVisibility(View.VISIBLE);
                ll_account_warn.setVisibility(View.VISIBLE);
            }

            // With no type, the labels and hints keep their layout defaults; 0 means amount based
            // and any other value means time based.
            if(account_type!=null) {
                if(account_type.equals(0)){
                    tv_account_type.setText("金额账期");
                    tv_account_label.setText("账期金额：");
                    tv_account_warn_label.setText("提醒金额：");
                    et_account.setHint("请输入账期金额");
                    et_account_warn.setHint("请输入提示金额");
                }else{
                    tv_account_type.setText("时间账期");
                    tv_account_label.setText("账期时间：");
                    tv_account_warn_label.setText("提醒时间：");
                    et_account.setHint("请输入账期时间");
                    et_account_warn.setHint("请输入提示时间");
                }
            }
            et_account.setText(buyerFile.getString("account"));
            et_account_warn.setText(buyerFile.getString("accountWarn"));

        } else {
        // Without a file the status stays 0, so the credit-period rows start hidden, matching the
        // disabled state.
        ll_account_type.setVisibility(View.GONE);
        ll_account.setVisibility(View.GONE);
        ll_account_warn.setVisibility(View.GONE);
        }
    }

    private void initHandle(){
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Dismissed before the switch, so the dialog is closed whichever reply arrives.
                if( progress != null && progress.isShowing() ) {
                    progress.dismiss();
                }
                switch( msg.what ) {
                    // 3 is the code doSave passes to update. RESULT_OK tells the calling screen
                    // the file changed before this one closes.
                    case 3:
                        ActivityUtil.showShortToast(BuyerFilesEditActivity.this,"修改成功");
                        BuyerFilesEditActivity.this.setResult(RESULT_OK);
                        ActivityUtil.finish(BuyerFilesEditActivity.this);
                        break;
                    // 10 carries an error text in obj. buyerTypeLoading is cleared here too, so a
                    // failed type request can be retried with another tap.
                    case 10:
                        buyerTypeLoading = false;
                        String errorUserMsg = null;

                        if( msg.obj != null ) {
                            errorUserMsg = msg.obj.toString();
                        }

                        ActivityUtil.showShortToast(BuyerFilesEditActivity.this, errorUserMsg);

                        break;

                    // The view id doubles as the reply code for the type-list request. A null list
                    // leaves the cache empty, so the next tap queries again.
                    case R.id.tv_buyer_type:
                        buyerTypeLoading = false;
                        if( msg.obj == null ){
                            ActivityUtil.showShortToast(BuyerFilesEditActivity.this,"未查询到客户类型数据");
                            return;
                        }
                        // 填充客户类型数据
                        buyerTypeList.addAll((List<JSONObject>)msg.obj);

                        buildBuyerTypePopup();
                        break;
                    default:
                        break;
                }

                super.handleMessage(msg);
            }
        };
    }


    // 客户类型下拉选择
    List<JSONObject> buyerTypeList = new ArrayList<JSONObject>();
    private boolean buyerTypeLoading;// 客户类型请求中

    /**
     * Copies the cached rows into parallel arrays of names and numbers, so a picked position maps
     * to both; picking position 1 shows options[1] and stores optionsNo[1] in buyerTypeNo. The
     * popup is shown at once because this runs only after a tap started the load.
     */
    private void buildBuyerTypePopup(){
        // With an empty list no popup is built, and buyerTypePopup keeps its previous value.
        if( buyerTypeList.size() == 0 ) return;
        String[] options=new String[buyerTypeList.size()];
        final Integer[] optionsNo=new Integer[buyerTypeList.size()];

        for(int i=0;i<buyerTypeList.size();i++){
            options[i]=buyerTypeList.get(i).getString("dict_name");
            optionsNo[i]=buyerTypeList.get(i).getInteger("dict_no");
        }

        buyerTypePopup=new BottomPopup(this,null, options);
        buyerTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                tv_buyer_type.setText(options[position]);
                buyerTypeNo=optionsNo[position];
            }
        });
        buyerTypePopup.showView();
    }

    /**
     * Both pickers are built once and reused. Positions map straight to stored codes: status 0
     * disabled, 1 enabled; type 0 amount based, 1 time based.
     */
    private void initPopWindow(){
        String accountStatusOptions[] = {
                "禁用", "启用"};
        accountStatusPopup = new BottomPopup(BuyerFilesEditActivity.this,null, accountStatusOptions);
        accountStatusPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    tv_account_status.setText("禁用");
                    account_status = 0;
                    ll_account_type.setVisibility(View.GONE);
                    ll_account.setVisibility(View.GONE);
                    ll_account_warn.setVisibility(View.GONE);
                } else if (position == 1) {
                    tv_account_status.setText("启用");
                    account_status=1;

                    ll_account_type.setVisibility(View.VISIBLE);
                    ll_account.setVisibility(View.VISIBLE);
                    ll_account_warn.setVisibility(View.VISIBLE);
                    // Enabling with no type chosen yet defaults to amount based, so the type row
                    // that has just become visible shows a concrete choice and matching hints.
                    if(account_type==null){
                        account_type=0;
                        tv_account_type.setText("金额账期");
                        tv_account_label.setText("账期金额：");
                        tv_account_warn_label.setText("提醒金额：");
                        et_account.setHint("请输入账期金额");
                        et_account_warn.setHint("请输入提醒金额");
                    }
                }
            }
        });
        String accountTypeOptions[] = {
                "金额账期", "时间账期"};
        accountTypePopup = new BottomPopup(BuyerFilesEditActivity.this,null, accountTypeOptions);
        accountTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (position == 0) {
                    tv_account_type.setText("金额账期");
                    tv_account_label.setText("账期金额：");
                    tv_account_warn_label.setText("提醒金额：");
                    et_account.setHint("请输入账期金额");
                    et_account_warn.setHint("请输入提醒金额");
                    account_type=0;
                } else if (position == 1) {
                    tv_account_type.setText("时间账期");
                    tv_account_label.setText("账期时间：");
                    tv_account_warn_label.setText("提醒时间：");
                    et_account.setHint("请输入账期时间");
                    et_account_warn.setHint("请输入提醒时间");
                    account_type=1;
                }
            }
        });
    }

    /**
     * 执行保存
     */
    public void doSave() {
        String account = et_account.getText().toString().trim();
        String accountWarn = et_account_warn.getText().toString().trim();

        // Both inputs are required only when the period is enabled; with status 0 the typed text
        // is sent as is, possibly empty.
        if (account_status==1) {
            if (StringUtils.isEmpty(account)) {
                ActivityUtil.showShortToast(BuyerFilesEditActivity.this,"请输入账期金额或账期时间");
                return;
            }
            if (StringUtils.isEmpty(accountWarn)) {
                ActivityUtil.showShortToast(BuyerFilesEditActivity.this,"请输入提醒金额或提醒时间");
                return;
            }
        }

        Map<String, Object> params = new HashMap<>();
        // buyerNo identifies the record and is taken from the original file; it is not editable
        // here.
        params.put("buyerNo", buyerFile.get("buyerNo"));
        params.put("buyerTypeNo", buyerTypeNo);

        params.put("accountStatus", account_status);
        params.put("accountType", account_type);
        params.put("account", account);
        params.put("accountWarn", accountWarn);
        // May be null, which the tip dialog describes as using the shop's own prepayment ratio.
        params.put("prepayRatio", prepayRatio);

        // The reply arrives on handler with what == 3 on success, where the dialog is dismissed
        // and the screen closes.
        progress.show();
        buyerFilesApi.update(params, handler, 3);
    }

    @OnClick({R.id.btn_save, R.id.img_back, R.id.img_right, R.id.tv_buyer_type,
            R.id.tv_account_status, R.id.tv_account_type,
            R.id.iv_minus,R.id.iv_clear,R.id.iv_add ,R.id.iv_prepay_ratio_tip})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:// 返回
                ActivityUtil.finish(this);
                break;
            case R.id.btn_save:// 保存
                doSave();
                break;
            case R.id.tv_buyer_type:// 客户类型
                // The first tap starts the request and the popup opens when the list arrives.
                // buyerTypeLoading drops repeat taps while that request is pending.
                if(buyerTypeList.size()==0){
                    if(!buyerTypeLoading){
                        buyerTypeLoading=true;
                        buyerFilesApi.buyerTypeList(handler, R.id.tv_buyer_type);
                    }
                }else {
                    buyerTypePopup.showView();
                }
                break;
            case R.id.tv_account_status:// 账期状态
                accountStatusPopup.showView();
                break;
            case R.id.tv_account_type:// 账期类型
                accountTypePopup.showView();
                break;
            case R.id.iv_clear:
                // Resets the ratio to unset (null), which doSave then sends as null.
                iv_clear.setVisibility(View.INVISIBLE);
                prepayRatio=null;
                tv_prepay_ratio.setText("");
                break;
            case R.id.iv_minus:
                iv_clear.setVisibility(View.VISIBLE);
                // An unset ratio counts as 0, so minus leaves it at 0. From 35 it goes to 25, and
                // from 5 it goes to -5, which is clamped to 0.
                if(prepayRatio==null)prepayRatio=0;
                prepayRatio=prepayRatio-10;
                if(prepayRatio<0)prepayRatio=0;
                tv_prepay_ratio.setText(prepayRatio.toString());
                break;
            case R.id.iv_add:
                iv_clear.setVisibility(View.VISIBLE);
                // Plus from unset gives 10. From 95 it gives 105, which is clamped to 100.
                if(prepayRatio==null)prepayRatio=0;
                prepayRatio=prepayRatio+10;
                if(prepayRatio>100)prepayRatio=100;
                tv_prepay_ratio.setText(prepayRatio.toString());
                break;
            case R.id.iv_prepay_ratio_tip:
                // Explains the two special values: 0 allows payment on delivery, and empty falls
                // back to the shop's prepayment ratio.
                showTipDialog("注：设置0表示该客户可以货到付款，为空则按照店铺设置的预付比例付款");
                break;
        }
    }
}
