/*
 * Shows a titleless dialog with a label and one amount field, both filled from the constructor's
 * strings, with MoneyValueFilter on the field. The soft keyboard opens shortly after creation. OK
 * only notifies the registered OnOkListener, and cancel dismisses. The strings are held until
 * onCreate because the views do not exist before then.
 */
package com.quateto.seller.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quateto.seller.R;
import com.quateto.seller.util.inputfilter.MoneyValueFilter;

public class EditAmountDialog extends Dialog {
    private OnOkListener onOkListener;

    @Bind(R.id.btn_cancel)
    TextView btn_cancel;
    @Bind(R.id.btn_ok)
    TextView btn_ok;
    @Bind(R.id.et_value)
    EditText et_value;
    @Bind(R.id.tv_label)
    TextView tv_label;

    private Context context;
    private String label;
    private String value;

    public EditAmountDialog(Context context, String label, String value) {
        super(context);
        this.context = context;
        this.label = label;
        this.value = value;
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, because the window rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_edit_amount);
        // bind has to follow setContentView and come before initData, because the fields stay null
        // until the layout is inflated and bound.
        ButterKnife.bind(this);
        initData();
        // Bring up the soft keyboard shortly after the dialog is shown
        new Handler().postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput flips the keyboard state, so this opens the keyboard only if it
                // is hidden when the delayed task runs.
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }, 300);
    }

    private void initData() {
        // The filter is set before setText, so the initial value also passes through it.
        et_value.setFilters(new InputFilter[]{new MoneyValueFilter()});
        et_value.setText(value);
        tv_label.setText(label);
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            // Unlike cancel, OK does not dismiss the dialog here. With no listener set, a tap on
            // OK does nothing.
            case R.id.btn_ok:
                if (onOkListener != null) {
                    onOkListener.onOk();
                }
                break;
            case R.id.btn_cancel:
                if (isShowing()) {
                    super.dismiss();
                }
                break;
        }
    }

    public interface OnOkListener {
        void onOk();
    }

    /**
     * Returns the trimmed text, which can be empty. et_value is set only in onCreate, so call this
     * after the dialog has been created.
     */
    public String getResult() {
        return et_value.getText().toString().trim();
    }
}
