/*
 * Shows one customer's ledger summary, taken from the "buyer" JSON intent extra, in read-only
 * fields and lets the user toggle its lock state. initData parses the buyer, fills the fields and
 * sets status to the opposite of the current lock value. Pressing save writes status into the
 * buyer and sends an update whose reply uses message code 3. On that reply the screen toasts,
 * returns the changed buyer with RESULT_OK and finishes. Code 10 shows a message from the server.
 * onLoad does nothing here.
 */
package com.quateto.seller.activity.finance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.api.finance.CustomerGeneralLedgerApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.util.StringUtils;

public class CustomerGeneralLedgerLockActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.et_buyer_name)
    TextView et_buyer_name;
    @Bind(R.id.et_contacts)
    TextView et_contacts;
    @Bind(R.id.et_phone)
    TextView et_phone;
    @Bind(R.id.et_buyer_no)
    TextView et_buyer_no;
    @Bind(R.id.et_actual_arrears)
    TextView et_actual_arrears;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.et_already_receivable_money)
    TextView et_already_receivable_money;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.et_receivable_money)
    TextView et_receivable_money;
    @Bind(R.id.et_is_lock)
    TextView et_is_lock;


    private CustomerGeneralLedgerApi customerGeneralLedgerApi;
    /**
     * Parsed from the "buyer" extra. When this is null, the fields are left unfilled, but they are
     * still disabled.
     */
    private JSONObject buyer;
    private Handler handler;
    /**
     * Holds the lock value to send next: "1" when the buyer is currently unlocked, "0" otherwise.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_customer_general_ledger_lock);
        ButterKnife.bind(this);

        initData();
        initHandle();
    }

    private void initData() {
        customerGeneralLedgerApi = new CustomerGeneralLedgerApi(this);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        buyer = JSON.parseObject(getIntent().getStringExtra("buyer"));
        if (buyer != null) {
            et_buyer_no.setText(StringUtils.trimString(buyer.getString("buyerNo")));
            et_buyer_name.setText(StringUtils.trimString(buyer.getString("buyerName")));
            et_contacts.setText(StringUtils.trimString(buyer.getString("contacts")));
            et_phone.setText(StringUtils.trimString(buyer.getString("contactsPhone")));
            et_receivable_money.setText(StringUtils.trimString(buyer.getString("receivableMoney")));
            et_already_receivable_money.setText(StringUtils.trimString(buyer.getString("receivedMoney")));
            et_actual_arrears.setText(StringUtils.trimString(buyer.getString("realityArrears")));
            // equals(0) compares against an Integer 0. Any other value, including the string "0",
            // takes the locked branch.
            if(buyer.get("isLock").equals(0)){
                et_is_lock.setText("未锁定");
                btn_save.setText("锁定");
                status = "1";
            }else{
                et_is_lock.setText("锁定");
                btn_save.setText("解锁");
                status = "0";
            }
        }
        // The fields are disabled whether or not a buyer was parsed, so the screen is
        // display-only.
        et_buyer_no.setEnabled(false);
        et_buyer_name.setEnabled(false);
        et_contacts.setEnabled(false);
        et_phone.setEnabled(false);
        et_receivable_money.setEnabled(false);
        et_already_receivable_money.setEnabled(false);
        et_actual_arrears.setEnabled(false);
        et_is_lock.setEnabled(false);
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 3://更改锁定结果
                        // Code 3 is the one isLock passes to update, and it signals that the lock
                        // change was applied.
                        ActivityUtil.showShortToast(CustomerGeneralLedgerLockActivity.this, "操作成功");

                        Intent intent = new Intent();
                        // Returns the buyer with isLock already set by isLock. The list screen
                        // reloads when it receives RESULT_OK.
                        intent.putExtra("buyer", buyer.toJSONString());
                        setResult(RESULT_OK, intent);
                        ActivityUtil.finish(CustomerGeneralLedgerLockActivity.this);
                        break;
                    case 10:
                        // If the payload is null, the toast is given a null message.
                        String message = null;
                        if (msg.obj != null) {
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(CustomerGeneralLedgerLockActivity.this, message);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Required by AutoListView.OnLoadListener; this screen has no paging.
     */
    @Override
    public void onLoad() {
    }

    private void isLock() {
        // Updates the local JSON before the request so that the copy returned to the list reflects
        // the new state.
        buyer.put("isLock",status);
        // Sends the buyer number with the new lock value. Code 3 routes the reply to the handler's
        // success case.
        customerGeneralLedgerApi.update(buyer.getString("buyerNo"), status, handler, 3);
    }

    @OnClick({R.id.img_back, R.id.btn_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(CustomerGeneralLedgerLockActivity.this);
                break;
            // Each tap sends the value that status held when the screen opened, because status is
            // not changed after initData.
            case R.id.btn_save:
                isLock();
                break;
        }
    }
}
