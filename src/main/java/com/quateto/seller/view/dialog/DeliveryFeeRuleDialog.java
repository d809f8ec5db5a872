/*
 * Dialog that shows a delivery fee description and a list of rules, one rule per line, and closes
 * when OK is tapped. The text and rules are stored by the constructor but written to the views
 * only in onCreate, after ButterKnife binds them.
 */
package com.quateto.seller.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quateto.seller.R;
import com.quateto.util.StringUtils;

import java.util.List;

/**
 * 配送费规则对话框
 */
public class DeliveryFeeRuleDialog extends Dialog {
    @Bind(R.id.tv_desc)
    TextView tv_desc;
    @Bind(R.id.tv_rules)
    TextView tv_rules;
    @Bind(R.id.btn_ok)
    TextView btn_ok;
    private Context context;
    private String desc;
    private List<String> rules;

    public DeliveryFeeRuleDialog(Context context, String desc, List<String> rules) {
        super(context);
        this.context = context;
        this.desc = desc;
        this.rules = rules;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, or the request to hide the title fails.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_delivery_fee_rule);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * A null or empty rules list returns early and leaves tv_rules with the text from the layout.
     */
    private void initData() {
        tv_desc.setText(StringUtils.trimString(desc));
        if (rules == null || rules.size() <= 0)
            return;
        StringBuffer ruleStr = new StringBuffer();
        // Each rule ends with a newline, so the last line also has one after it.
        for (String rule : rules)
            ruleStr.append(rule).append("\n");
        tv_rules.setText(ruleStr);
    }
    @OnClick(R.id.btn_ok)
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_ok:
                // Dismisses only while the dialog is showing.
                if (this.isShowing())
                    super.dismiss();
                break;
        }
    }
}
