/*
 * Two DatePickers both start at today and report to the same onDateChanged. That method tells them
 * apart by view id and stores each side as a formatted string. The title shows the two stored
 * strings joined by "~", and getDate returns them as they are. The values therefore come from the
 * last change events, not from reading the pickers.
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
 * Picks a begin and an end date. Only cancel is handled here; the caller wires OK through
 * getOkButton and reads getDate.
 */
public class DateSectionDialog extends Dialog implements DatePicker.OnDateChangedListener, View.OnClickListener {
    private DatePicker begindatePicker;
    private DatePicker enddatePicker;
    private TextView dialog_title;
    private TextView btn_cancel;
    private TextView btn_ok;
    /**
     * Each stays null until its picker fires a change, so a picker left at today keeps its side
     * null even though today is shown.
     */
    private String beginDate;
    private String endDate;

    public DateSectionDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.layout_dialog_datesection);
        //初始化控件
        begindatePicker = (DatePicker) findViewById(R.id.begindatepicker);
        enddatePicker = (DatePicker) findViewById(R.id.enddatepicker);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_cancel.setOnClickListener(this);
        //初始化选择器日期：都从今天开始
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        begindatePicker.init(year, month, day, this);
        // Both pickers share this listener, which is why onDateChanged must tell them apart by
        // view id.
        enddatePicker.init(year, month, day, this);
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // The listener's own arguments are used here, not the picker's getters; monthOfYear is
        // zero-based, as Calendar expects.
        calendar.set(year, monthOfYear, dayOfMonth);
        // A view with any other id changes neither date, but the title below is still rewritten.
        switch (view.getId()) {
            case R.id.begindatepicker:
                this.beginDate = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
                break;
            case R.id.enddatepicker:
                this.endDate = DateUtils.format(calendar.getTime(), "yyyy-MM-dd");
                break;
            default:
                break;
        }
        // A side that has not been picked yet shows as "null".
        this.dialog_title.setText(new StringBuilder(String.valueOf(this.beginDate)).append("~").append(this.endDate));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                if (isShowing()) {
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
     * [0] begin, [1] end, as "yyyy-MM-dd". Either is null until its picker has been changed,
     * which the callers answer with "请选择开始日期或结束日期".
     */
    public String[] getDate() {
        // A new array is built on each call, so changing it does not change the stored dates.
        return new String[]{this.beginDate, this.endDate};
    }
}
