/*
 * Shows a dialog with two 24-hour TimePickers for a begin and an end time, whose minute columns
 * offer only "00" and "30". The constructor inflates the layout, finds the views, reshapes the
 * minute columns, attaches listeners, and then seeds both pickers. The seed comes from initTime in
 * "HH:mm~HH:mm" form, or is 00:00 to 23:59 when initTime is empty. Each picker change turns the
 * minute index back into minutes, stores the text in beginTime or endTime, and shows "begin~end"
 * in the title. Only cancel is handled here; callers reach the OK button through getOkButton and
 * read the result with getBeginEndTime.
 */
package com.quateto.seller.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.quateto.seller.R;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class BeginEndTimeDialog extends Dialog implements TimePicker.OnTimeChangedListener,View.OnClickListener {
    private String initTime;
    private TimePicker begintimePicker;
    private TimePicker endtimePicker;
    private TextView dialog_title;
    private TextView btn_cancel;
    private TextView btn_ok;
    private String beginTime;
    private String endTime;
    /**
     * Labels for the minute column. The picker value is an index into this array, so 1 means 30
     * minutes.
     */
    String[] minuts={"00","30"};

    public BeginEndTimeDialog(Context context,String initTime){
        super(context);
        // requestWindowFeature must run before setContentView; the framework throws if content has
        // already been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.layout_dialog_beginendtime);
        this.initTime=initTime;
        //初始化控件
        this.initViews();
        //初始化事件
        this.initListener();
        //初始化选择器时间
        this.initDateTime();
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(true);
    }

    private void initViews(){
        begintimePicker=(TimePicker)findViewById(R.id.begintimepicker);
        endtimePicker=(TimePicker)findViewById(R.id.endtimepicker);
        dialog_title=(TextView)findViewById(R.id.dialog_title);
        btn_cancel=(TextView)findViewById(R.id.btn_cancel);
        btn_ok=(TextView)findViewById(R.id.btn_ok);
        setNumberPickerTextSize(begintimePicker);
        setNumberPickerTextSize(endtimePicker);
    }


    private void initListener(){
        btn_cancel.setOnClickListener(this);
        begintimePicker.setOnTimeChangedListener(this);
        endtimePicker.setOnTimeChangedListener(this);
    }

    private void initDateTime(){
        begintimePicker.setIs24HourView(true);
        endtimePicker.setIs24HourView(true);
        //初始化当前日期
        Calendar calendar=Calendar.getInstance();
        if(StringUtils.isNotEmpty(initTime)){
            String[] times=initTime.split("~");
            // A non-empty initTime must contain "~" with a time on each side; without a second
            // part, times[1] throws.
            calendar.setTime(DateUtils.parse(times[0],"HH:mm"));
            begintimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            begintimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
            calendar.setTime(DateUtils.parse(times[1],"HH:mm"));
            endtimePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
            endtimePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
        }else {
            begintimePicker.setCurrentHour(0);
            begintimePicker.setCurrentMinute(0);
            endtimePicker.setCurrentHour(23);
            endtimePicker.setCurrentMinute(59);
        }
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        Calendar calendar=Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
        // minute arrives as an index into minuts, so hour 9 with index 1 becomes "09:30".
        calendar.set(Calendar.MINUTE,minute*30);
        switch (view.getId()) {
            case R.id.begintimepicker:
                this.beginTime=DateUtils.format(calendar.getTime(), "HH:mm");
                break;
            case R.id.endtimepicker:
                this.endTime=DateUtils.format(calendar.getTime(), "HH:mm");
                break;
            default:
                break;
        }
        // A picker that has not reported a change yet shows as "null" in the title.
        this.dialog_title.setText(new StringBuilder(String.valueOf(this.beginTime)).append("~").append(this.endTime));
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_cancel:{
                if(isShowing()){
                    super.dismiss();
                }
                break;
            }
            default:
                break;
        }
    }

    /**
     * This class registers no listener on the OK button, so callers attach one here.
     */
    public TextView getOkButton(){
        return this.btn_ok;
    }

    public String[] getBeginEndTime(){
        // Either entry is null until its picker has reported a change.
        return new String[]{this.beginTime,this.endTime};
    }

    //利用递归方式获得NumberPicker
    private List<NumberPicker> findNumberPicker(ViewGroup viewGroup){
        // Searches depth-first through LinearLayout children only. As soon as a nested
        // LinearLayout yields any pickers, that list is returned and pickers already collected at
        // this level are dropped.
        List<NumberPicker> npList = new ArrayList<>();
        if (null != viewGroup){
            for (int i = 0; i < viewGroup.getChildCount(); i++){
                View child = viewGroup.getChildAt(i);
                if(child instanceof NumberPicker){
                    npList.add((NumberPicker)child);
                } else if (child instanceof LinearLayout){
                    List<NumberPicker> result = findNumberPicker((ViewGroup)child);
                    if (result.size() > 0){
                        return result;
                    }
                }
            }
        }
        return npList;
    }

    //提取分钟的NumberPicker,将其显示值设为"00"和"30"
    private void setNumberPickerTextSize(ViewGroup viewGroup){
        List<NumberPicker> npList = findNumberPicker(viewGroup);
        if(null != npList){
            for (NumberPicker mMinuteSpinner : npList){
                // The minute spinner is matched by the text "id/minute" in its toString(). Min 0
                // and max 1 reduce the column to the two labels in minuts.
                if(mMinuteSpinner.toString().contains("id/minute")){
                    mMinuteSpinner.setMinValue(0);
                    mMinuteSpinner.setMaxValue(minuts.length-1);
                    mMinuteSpinner.setDisplayedValues(minuts);//设置"分钟"的显示
                }
            }
        }
    }

}
