/*
 * Collects a withdrawal amount for one account kind and submits a withdrawal application. onCreate
 * binds the views, shows the back and save controls, creates the progress dialog and handler, then
 * requests the account summary (code 1) and the withdrawal account (code 4). The handler writes
 * the usable balance and the account into their text views, closes the screen with RESULT_OK on
 * the application reply (code 3) and shows code-10 messages as toasts. doSave checks the entered
 * amount against the text in those two views, so its checks depend on what the earlier replies
 * wrote there.
 */
package com.quateto.seller.activity.member;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.quateto.seller.api.member.MemberAccountApi;
import com.quateto.seller.model.constants.AccountKind;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 提现申请
 */
public class MemberAccountWithdrawAddActivity extends BaseActivity {

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_right)
    TextView txt_right;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind({R.id.et_amount})
    EditText et_amount;//提现金额

    @Bind(R.id.tv_bank_account)
    TextView tv_bank_account;//提现账户
    @Bind(R.id.tv_usable_balance)
    TextView tv_usable_balance;//可用余额

    private Handler handler;

    /**
     * Its code is sent both with the summary request and as account_type in the application.
     */
    private AccountKind accountKind;//来源

    private MemberAccountApi memberAccountApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_member_account_withdraw_add);
        ButterKnife.bind(this);

        initData();
        initHandle();
        loadData();
    }

    private void initData() {
        accountKind = AccountKind.getByCode(getIntent().getStringExtra("accountKind"));


        memberAccountApi = new MemberAccountApi(this);
        img_back.setVisibility(View.VISIBLE);
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setText("保存");
        txt_title.setText(getIntent().getStringExtra("title"));
        // progress is inherited from BaseActivity; it is created here so doSave can show it and
        // the handler can dismiss it.
        progress = new ProgressDialog(this);
    }

    private void loadData() {
        // Both requests share one handler and are told apart by the what code: 1 for the summary
        // and 4 for the withdrawal account.
        memberAccountApi.summary(accountKind.getCode(), handler, 1);
        memberAccountApi.withdrawaccount(handler, 4);
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any reply dismisses the dialog, including a summary or account reply that
                // arrives while an application is in progress.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                switch (msg.what) {
                    case 1: {//概述
                        JSONObject statJson = (JSONObject)msg.obj;
                        // doSave and the withdraw-all click both reuse this formatted text, and
                        // doSave parses it with new BigDecimal.
                        tv_usable_balance.setText(StringUtils.doubleRtTwo(statJson.getDouble("usableBalance")));
                        break;
                    }

                    case 3:{//提现
                        ActivityUtil.showShortToast(MemberAccountWithdrawAddActivity.this,"提现申请成功，请等待审核");
                        // RESULT_OK tells the launching screen that an application was submitted.
                        setResult(Activity.RESULT_OK);
                        ActivityUtil.finish(MemberAccountWithdrawAddActivity.this);
                        break;
                    }
                    case 4:{//账户
                        // doSave treats an empty value here as no withdrawal account and refuses
                        // to submit.
                        tv_bank_account.setText(StringUtils.trimString(msg.obj));
                        break;
                    }
                    case 10: {
                        String message = null;
                        if (msg.obj != null) {
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(MemberAccountWithdrawAddActivity.this, message);
                    }
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @OnClick({R.id.img_back, R.id.txt_right, R.id.tv_all_withdraw})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.txt_right:
                doSave();
                break;
            case R.id.tv_all_withdraw:
                // The balance text is copied as is, so a withdraw-all amount equals the balance
                // and passes the upper-limit check.
                et_amount.setText(tv_usable_balance.getText().toString());
                break;
        }
    }

    private void doSave() {
        String amount = et_amount.getText().toString().trim();

        // new BigDecimal throws NumberFormatException if this text is not a plain decimal.
        BigDecimal noWithdrawAmount = new BigDecimal(tv_usable_balance.getText().toString());
        // The checks run in order and stop at the first one that fails. For example, with a
        // balance of 50.00, "abc" or "0" stops at the amount check, "60" fails the limit check
        // because 60 > 50.00, and "20" is submitted.
        if(noWithdrawAmount.compareTo(BigDecimal.ZERO) <= 0){
            ActivityUtil.showShortToast(this,"当前无可提现金额");
        } else if(StringUtils.isEmpty(amount) || parseAmount(amount).compareTo(BigDecimal.ZERO) <= 0){
            et_amount.requestFocus();
            ActivityUtil.showShortToast(this, "请输入提现金额");
        }
        else if(StringUtils.isEmpty(tv_bank_account.getText().toString().trim())){
            ActivityUtil.showShortToast(this, "提现账户未设置");
        }
        else if(new BigDecimal(amount).compareTo(new BigDecimal(tv_usable_balance.getText().toString())) > 0){
            ActivityUtil.showShortToast(this, "您本次最多可提现金额为"+ tv_usable_balance.getText().toString() +"元！");
        }
        else {
            progress.show();

            Map<String, Object> params = new HashMap<>();
            // The trimmed text is sent as typed, not the parsed BigDecimal.
            params.put("amount", amount);
            params.put("account_type", accountKind.getCode());
            // A code-3 reply closes the screen, while a code-10 reply only dismisses the dialog
            // and shows its message, leaving the form open.
            memberAccountApi.withdrawapply(params,handler, 3);
        }
    }

    /**
     * Returns zero for any text that is not a decimal number, which doSave treats as no amount
     * entered; "12.5" gives 12.5, while "12,5" gives zero.
     */
    private static BigDecimal parseAmount(String text) {
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }
}
