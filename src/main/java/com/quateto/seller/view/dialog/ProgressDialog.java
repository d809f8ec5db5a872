/*
 * A small dialog with a progress indicator and an optional tip line, built entirely in the
 * constructor with the dialog style. setTipText shows the tip only when there is text.
 */
package com.quateto.seller.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quateto.seller.R;

public class ProgressDialog extends Dialog {

    private TextView tip;
    private ProgressBar progress;

    public ProgressDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.progress);

        tip = (TextView) findViewById(R.id.tip);
        progress = (ProgressBar) findViewById(R.id.progress);
    }

    public void setTipText(String text) {
        tip.setText(text);
        // A null or "" text hides the tip with GONE, so it takes no space. setTipVisibility skips
        // this check.
        if (text != null && !"".equals(text)){
            tip.setVisibility(View.VISIBLE);
        }else{
            tip.setVisibility(View.GONE);
        }
    }
    public void setTipVisibility(int ViewVisibility){
        tip.setVisibility(ViewVisibility);
    }

}
