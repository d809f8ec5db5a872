/*
 * A prompt dialog with a default title, a message and two text buttons, all found in one layout.
 * Both buttons report to this class's onClick, which tells them apart by view id. It then forwards
 * to whichever optional DialogInterface listener is set, passing the dialog itself so the listener
 * can dismiss it.
 */
package com.quateto.seller.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.quateto.seller.R;

/**
 * 提示确认对话框：标题、提示内容、确定和取消。
 * Views are looked up in the constructor, so the setters work before show().
 */
public class WarnTipDialog extends Dialog implements View.OnClickListener {

    private TextView dialog_title;
    private TextView tv_tip;
    private TextView btn_ok;
    private TextView btn_cancel;

    private DialogInterface.OnClickListener okListener;
    private DialogInterface.OnClickListener cancelListener;

    public WarnTipDialog(Context context, String message) {
        super(context, R.style.dialog);
        setContentView(R.layout.layout_dialog_warntip);

        dialog_title = (TextView) findViewById(R.id.dialog_title);
        tv_tip = (TextView) findViewById(R.id.tv_tip);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);

        // This is the default title; setTitle replaces it.
        dialog_title.setText("提示");
        tv_tip.setText(message);
        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
    }

    /**
     * The window has no title bar, so the title is written into the layout.
     */
    @Override
    public void setTitle(CharSequence title) {
        dialog_title.setText(title);
    }

    /**
     * OK leaves the dialog open; the listener must dismiss it.
     */
    public void setBtnOkLinstener(DialogInterface.OnClickListener listener) {
        this.okListener = listener;
    }

    /**
     * Cancel always dismisses the dialog first, then calls this listener.
     */
    public void setBtnCancelListener(DialogInterface.OnClickListener listener) {
        this.cancelListener = listener;
    }

    /**
     * Only the label changes; clicks are still routed by view id.
     */
    public void setOkText(String text) {
        btn_ok.setText(text);
    }

    public void setCancelText(String text) {
        btn_cancel.setText(text);
    }

    /**
     * 只保留确定按钮（仅提示）
     */
    public void hideCancelBtn() {
        // GONE rather than INVISIBLE, so the button also gives up its space in the layout.
        btn_cancel.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (okListener != null) {
                    // The dialog is passed in as the DialogInterface, so the listener can call
                    // dismiss on it.
                    okListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
                }
                break;
            case R.id.btn_cancel:
                if (isShowing()) {
                    // super.dismiss goes straight to Dialog's own dismiss, and the isShowing check
                    // keeps a repeated tap from dismissing twice.
                    super.dismiss();
                }
                // With no listener set, Cancel simply closes the dialog.
                if (cancelListener != null) {
                    cancelListener.onClick(this, DialogInterface.BUTTON_NEGATIVE);
                }
                break;
            default:
                break;
        }
    }
}
