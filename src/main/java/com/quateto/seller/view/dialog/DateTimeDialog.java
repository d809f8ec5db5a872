/*
 * Keeps a DatePicker and a 24-hour TimePicker in step with the title. Both pickers' change
 * listeners rewrite the title through getDateTime, which reads all five fields back from the
 * pickers on each call. The starting value comes from initDateTime when that text is non-empty,
 * otherwise from the current moment. It is set on both pickers before the title is first written.
 */
package com.quateto.seller.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quateto.seller.R;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.util.Calendar;

/**
 * Picks a date and a time of day, starting at initDateTime ("yyyy-MM-dd HH:mm") or now. Only
 * cancel is handled here; the caller wires OK through getOkButton, reads getDateTime and dismisses.
 */
public class DateTimeDialog extends Dialog implements DatePicker.OnDateChangedListener,
        TimePicker.OnTimeChangedListener, View.OnClickListener {
    private DatePicker datePicker;
    private TimePicker timePicker;
    private TextView dialog_title;
    private TextView btn_cancel;
    private TextView btn_ok;

    public DateTimeDialog(Context context, String initDateTime) {
        super(context, R.style.dialog);
        setContentView(R.layout.layout_dialog_datetime);
        //初始化控件
        datePicker = (DatePicker) findViewById(R.id.datepicker);
        timePicker = (TimePicker) findViewById(R.id.timepicker);
        dialog_title = (TextView) findViewById(R.id.dialog_title);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        btn_ok = (TextView) findViewById(R.id.btn_ok);
        btn_cancel.setOnClickListener(this);
        //初始化选择器时间
        Calendar calendar = Calendar.getInstance();
        if (StringUtils.isNotEmpty(initDateTime)) {
            // Only non-empty text is parsed, and it uses the same pattern getDateTime writes, so a
            // value read back from this dialog can seed the next one.
            calendar.setTime(DateUtils.parse(initDateTime, "yyyy-MM-dd HH:mm"));
        }
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), this);
        // The 24-hour view makes the shown hour match HOUR_OF_DAY and the HH in the output, with
        // no AM/PM step.
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        // The listener is attached after the hour and minute are set, so setting them does not
        // trigger a title rewrite before the one below.
        timePicker.setOnTimeChangedListener(this);
        dialog_title.setText(getDateTime());
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        dialog_title.setText(getDateTime());
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        dialog_title.setText(getDateTime());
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
     * The picked date and time as "yyyy-MM-dd HH:mm"; never null.
     */
    public String getDateTime() {
        Calendar calendar = Calendar.getInstance();
        // Seconds keep the current clock value, but the minute-level format drops them.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getCurrentHour(), timePicker.getCurrentMinute());
        return DateUtils.format(calendar.getTime(), "yyyy-MM-dd HH:mm");
    }
}
