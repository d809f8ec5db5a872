/*
 * Shows a title-less dialog for applying to enable group buying, in which the OK button stays
 * disabled until the user ticks the agreement checkbox. If a non-empty reason is passed, it is
 * shown in tv_reason and the OK label is replaced. Cancel dismisses the dialog, and tapping the
 * agreement text opens an in-app web page. OK only notifies the registered listener and leaves the
 * dialog open.
 */
package com.quateto.seller.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.util.H5Activity;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.util.StringUtils;

public class TuanApplyDialog extends Dialog{

    @Bind(R.id.btn_ok)
    TextView btn_ok;
    @Bind(R.id.tv_reason)
    TextView tv_reason;
    @Bind(R.id.tuan_agreement)
    TextView tuan_agreement;
    @Bind(R.id.agree_tuan_agreement)
    CheckBox agree_tuan_agreement;
    @Bind(R.id.btn_cancel)
    TextView btn_cancel;
    /**
     * Used for colour resources and, when the agreement text is tapped, cast to Activity, so the
     * dialog must be built with an Activity context for that link to work.
     */
    private Context context;
    private String reason;

    private OnOkListener onOkListener;

    /**
     * Without a reason, tv_reason keeps whatever visibility the layout gives it and the OK label
     * is unchanged.
     */
    public TuanApplyDialog(Context context){
        super(context);
        this.context = context;
    }

    public TuanApplyDialog(Context context, String reason){
        super(context);
        this.context = context;
        this.reason = reason;
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_tuan_apply);
        ButterKnife.bind(this);
        initData();
    }

    private void initData(){
        if(StringUtils.isNotEmpty(reason)){
            tv_reason.setVisibility(View.VISIBLE);
            tv_reason.setText(reason);
            btn_ok.setText("重新提交");
        }
        // Starts disabled and black whether or not a reason is given, so OK cannot be pressed
        // before the box is ticked.
        btn_ok.setEnabled(false);
        btn_ok.setTextColor(context.getResources().getColor(R.color.black1));
        agree_tuan_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only react to changes made by the user's own tap
                if (compoundButton.isPressed()) {
                    // The checked state drives both enabled state and colour: ticking makes OK
                    // enabled and blue, while unticking makes it disabled and black. Changes made
                    // through setChecked in code leave the button untouched.
                    btn_ok.setEnabled(b);
                    if (b) {
                        btn_ok.setTextColor(context.getResources().getColor(R.color.blue1));
                    } else {
                        btn_ok.setTextColor(context.getResources().getColor(R.color.black1));
                    }
                }
            }
        });
    }

    @OnClick({R.id.btn_cancel, R.id.btn_ok,R.id.tuan_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (isShowing()) {
                    super.dismiss();
                }
                break;
            case R.id.btn_ok:
                // Even if btn_ok ends up enabled, the listener runs only while the box is ticked;
                // otherwise a toast is shown instead.
                if(!agree_tuan_agreement.isChecked()){
                    UserApplication.showToast("请阅读并勾选开通团购功能协议！");
                    break;
                }
                if (onOkListener != null) {
                    onOkListener.onOk();
                }
                break;
            case R.id.tuan_agreement:
                Bundle bundle = new Bundle();
                bundle.putString("url","https://merchant.example/agreement.html");
                bundle.putString("title","开通团购协议");
                // The Activity cast throws ClassCastException for a non-Activity context. The
                // bundle hands the page url and title to H5Activity.
                ActivityUtil.start_Activity((Activity) context, H5Activity.class,bundle);
                break;
        }
    }

    public interface OnOkListener{
        public void onOk();
    }
}
