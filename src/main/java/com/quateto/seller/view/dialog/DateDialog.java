/*
 * A dialog whose title always mirrors the DatePicker's current value. The constructor and the
 * change listener both write getDate into the title. getDate rebuilds the date from the picker on
 * each call and stores nothing.
 */
package com.quateto.seller.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.quateto.seller.R;
import com.quateto.util.DateUtils;

import java.util.Calendar;

/**
 * Picks one date, starting at today. Only cancel is handled here; the caller wires OK through
 * getOkButton, reads getDate and dismisses.
 */
public class DateDialog extends Dialog implements DatePicker.OnDateChangedListener, View.OnClickListener {
    private DatePicker datePicker;
    private TextView dialog_title;
    private TextView btn_cancel;
    private TextView btn_ok;

    public DateDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.layout_dialog_date);
        //初始化控件
        datePicker = (DatePicker) findViewById(R.id.datepicker);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_cancel.setOnClickListener(this);
        //初始化当前日期
        Calendar calendar = Calendar.getInstance();
        // Calendar.MONTH and DatePicker's month are both zero-based, so the value passes through
        // unchanged; March, for example, is 2 in both.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
        // The change listener only runs on later changes, so the title for the starting date is
        // filled in here.
        dialog_title.setText(getDate());
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        dialog_title.setText(getDate());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (isShowing()) {
                    // super.dismiss calls Dialog's own dismiss, even if a subclass overrides
                    // dismiss.
                    super.dismiss();
                }
                break;
            default:
                break;
        }
    }

    public TextView getOkButton() {
        return this.btn_ok;
    }

    /**
     * The picked date as "yyyy-MM-dd"; never null.
     */
    public String getDate() {
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day are replaced; the hour and minute stay at the current time, and
        // the date-only format drops them.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        return DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
    }
}
