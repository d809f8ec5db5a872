/*
 * Shows the market menu, a titled screen with three icon rows, and opens the matching screen when
 * a row is tapped. initData sets the title from the "title" extra, applies the inherited iconfont
 * typeface to the icons and creates the reusable keyMap and bundle. onClick then fills one of them
 * with a title, plus a voucher type code for the voucher row, and starts the target activity.
 */
package com.quateto.seller.activity.market;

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
import com.quateto.seller.model.constants.VoucherType;
import com.quateto.seller.util.ActivityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 营销主界面
 */
public class MarketMenuActivity extends BaseActivity {

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.tv_voucher_icon)
    TextView tv_voucher_icon;

    @Bind(R.id.tv_finance_detailed_icon)
    TextView tv_finance_detailed_icon;

    @Bind(R.id.tv_peccancy_record_icon)
    TextView tv_peccancy_record_icon;

    private Bundle bundle;

    private Map<String, String> keyMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, where Android requires window features to be requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_market_menu);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化数据
     */
    private void initData() {
        txt_title.setText(getIntent().getStringExtra("title"));

        img_back.setVisibility(View.VISIBLE);

        tv_peccancy_record_icon.setTypeface(iconfont);
        tv_finance_detailed_icon.setTypeface(iconfont);
        tv_voucher_icon.setTypeface(iconfont);

        keyMap = new HashMap<>(2);

        bundle = new Bundle();
    }

    @OnClick({R.id.img_back, R.id.ll_menu_voucher, R.id.ll_peccancy_record, R.id.ll_finance_detailed})
    void onClick(View view) {
        switch (view.getId()) {

            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.ll_menu_voucher://物业抵扣券
                // The bundle is reused across clicks, so it is cleared first to drop keys from a
                // previous tap.
                bundle.clear();
                bundle.putString("title", "物业券");
                // The "type" extra carries the code of VoucherType.物业抵扣券 alongside the title.
                bundle.putInt("type", VoucherType.物业抵扣券.getCode());
                ActivityUtil.start_Activity(this, VoucherRecordActivity.class, bundle);
                break;

            case R.id.ll_peccancy_record://违章记录
                // keyMap is reused too; clearing it leaves only this tap's title.
                keyMap.clear();
                keyMap.put("title", "违章记录");
                ActivityUtil.startActivity(this, PeccancyRecordActivity.class, keyMap);
                break;
            case R.id.ll_finance_detailed://财务明细
                keyMap.clear();
                keyMap.put("title", "财务明细");
                ActivityUtil.startActivity(this, FinanceDetailedActivity.class, keyMap);
                break;
        }
    }

}
