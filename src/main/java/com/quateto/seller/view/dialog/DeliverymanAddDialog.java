/*
 * Dialog for entering a deliveryman's name and phone under a caller-supplied title. The OK and use
 * buttons both check that the two fields are filled, then call OnOkListener with false for OK and
 * true for use. Neither button closes the dialog, so the listener reads getDeliveryInfo and
 * decides what to do next. The views are bound in onCreate, so clearData and getDeliveryInfo work
 * only after the dialog has been shown once.
 */
package com.quateto.seller.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.util.StringUtils;

/**
 * 配送员添加对话框
 */
public class DeliverymanAddDialog extends Dialog {
    @Bind(R.id.et_deliveryman)
    EditText et_deliveryman;
    @Bind(R.id.dialog_title)
    TextView dialog_title;
    @Bind(R.id.et_deliveryman_phone)
    EditText et_deliveryman_phone;
    @Bind(R.id.btn_ok)
    TextView btn_ok;
    @Bind(R.id.btn_cancel)
    TextView btn_cancel;
    private Context context;
    private String title;

    /**
     * May be left unset or set to null; onClick checks for null before it calls onOk.
     */
    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }
    private OnOkListener onOkListener;
    public DeliverymanAddDialog(Context context, String title) {
        super(context);
        this.context = context;
        this.title=title;
    }
    /**
     * Called after both fields pass validation; isUse is true only for btn_use.
     */
    public interface OnOkListener {
        /**
         * @param isUse  是否是使用选择的配送员，还是修改信息后的配送员
         */
        void onOk(boolean isUse);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_deliveryman_add);
        ButterKnife.bind(this);
        initData();
    }
    private void initData() {
        // The title passed to the constructor is applied here, after the views are bound.
        dialog_title.setText(title);
    }
    /**
     * 清空对话框数据
     *
     */
    public void clearData(){
        // Empties both fields so the dialog can be shown again for another entry.
        et_deliveryman.setText("");
        et_deliveryman_phone.setText("");
    }
    @OnClick({R.id.btn_ok, R.id.btn_cancel,R.id.btn_use})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.btn_cancel:
                if (this.isShowing())
                    super.dismiss();
                break;
            case R.id.btn_ok://使用新的配送员信息
                // Checks the name first and then the phone; on the first empty field it shows a
                // toast and returns without calling the listener.
                if (StringUtils.isEmpty(et_deliveryman.getText().toString())) {
                    UserApplication.showToast("请输入配送员名称");
                    return;
                }
                if (StringUtils.isEmpty(et_deliveryman_phone.getText().toString())) {
                    UserApplication.showToast("请输入配送员电话");
                    return;
                }
                // The dialog stays open; closing it is left to the listener.
                if (onOkListener != null)
                    onOkListener.onOk(false);
                break;
            case R.id.btn_use://直接使用选择的配送员信息
                // Same validation as btn_ok, so both paths hand over a non-empty name and phone.
                if (StringUtils.isEmpty(et_deliveryman.getText().toString())) {
                    UserApplication.showToast("请输入配送员名称");
                    return;
                }
                if (StringUtils.isEmpty(et_deliveryman_phone.getText().toString())) {
                    UserApplication.showToast("请输入配送员电话");
                    return;
                }
                if (onOkListener != null)
                    onOkListener.onOk(true);
                break;
        }

    }

    /**
     * 获取配送员的名称和电话
     *
     * @return 下标0：名称，下标1：电话
     */
    public String[] getDeliveryInfo() {
        // Reads the fields at the moment of the call, with no trimming.
        return new String[]{et_deliveryman.getText().toString(), et_deliveryman_phone.getText().toString()};
    }

}
