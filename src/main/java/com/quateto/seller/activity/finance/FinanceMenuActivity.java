/*
 * Shows the finance menu and opens one of four finance screens from it. onCreate binds the views.
 * initData then sets the title from the intent, shows the back icon and gives the icon text views
 * the inherited iconfont typeface. onClick, reached through the binder, finishes on back or starts
 * the chosen screen with a title passed in the shared keyMap.
 */
package com.quateto.seller.activity.finance;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.util.ActivityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Descriptions:财务管理菜单
 */
public class FinanceMenuActivity extends BaseActivity {
    /**
     * Reused for every launch and cleared before each put, so only the one title entry goes to the
     * next screen.
     */
    private Map<String, String> keyMap;
    @Bind(R.id.tv_buyersettle_icon)
    TextView tv_buyersettle_icon;
    @Bind(R.id.tv_buyeraccount_icon)
    TextView tv_buyeraccount_icon;
    @Bind(R.id.tv_invoice_icon)
    TextView tv_invoice_icon;
    @Bind(R.id.tv_voucher_icon)
    TextView tv_voucher_icon;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗口没有标题
        setContentView(R.layout.layout_finance_menu);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        // iconfont is the typeface field inherited from BaseActivity and is applied to all four
        // menu icon views.
        tv_buyersettle_icon.setTypeface(iconfont);
        tv_buyeraccount_icon.setTypeface(iconfont);
        tv_invoice_icon.setTypeface(iconfont);
        tv_voucher_icon.setTypeface(iconfont);

        // Created during onCreate, so it exists before any click can reach onClick.
        keyMap = new HashMap<String, String>(4);
    }

    @OnClick({R.id.img_back, R.id.ll_menu_buyersettle, R.id.ll_menu_buyeraccount, R.id.ll_menu_invoice, R.id.ll_menu_voucher})
    void onClick(View view) {
        switch (view.getId()) {
            // Back only finishes; every other row starts its screen with its own title.
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.ll_menu_buyersettle:
                keyMap.clear();
                keyMap.put("title", "客户结算单");
                ActivityUtil.startActivity(this, CustomerSettlementSheetActivity.class, keyMap);
                break;
            case R.id.ll_menu_buyeraccount:
                keyMap.clear();
                keyMap.put("title", "客户汇总帐");
                ActivityUtil.startActivity(this, CustomerGeneralLedgerActivity.class, keyMap);
                break;
            case R.id.ll_menu_invoice:
                keyMap.clear();
                keyMap.put("title", "订单发票");
                ActivityUtil.startActivity(this, OrderInvoiceActivity.class, keyMap);
                break;
            case R.id.ll_menu_voucher:
                keyMap.clear();
                keyMap.put("title", "优惠券结算");
                ActivityUtil.startActivity(this, OrderVoucherActivity.class, keyMap);
                break;
            default:
                break;
        }
    }
}
