/*
 * A bottom popup for picking a time slot on today, tomorrow or the day after. The caller passes
 * two JSON arrays of slot objects, each with a time field. A day tab sets date and the label
 * dateStr, then rebuilds tabList from the matching array, which the single PopupAdapter displays.
 * Tapping a slot dismisses the popup and sends the listener the date, the time and the label as a
 * three-element array. The host window is dimmed while the popup shows.
 */
package com.quateto.seller.view.dialog.popup;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.adapter.common.PopupAdapter;
import com.quateto.seller.model.common.Tab;
import com.quateto.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 选择时间点弹窗
 */
public class TimePopup extends PopupWindow implements View.OnClickListener {

    /**
     * Must be an Activity, because setWindowAlpa casts it to reach the host window.
     */
    private Context mContext;
    private TextView today,tomorrow,after_tomorrow;
    private ImageView iv_close;
    private ListView lv_time;

    private PopupAdapter popupAdapter;
    private List<Tab> tabList = new ArrayList<>();
    /**
     * Describe the selected day tab; both start as today and are read when a slot is tapped.
     */
    private String date,dateStr;
    /**
     * Slot arrays exactly as the caller gave them; the day-after tab reuses tomorrowTime.
     */
    private JSONArray todayTime;
    private JSONArray tomorrowTime;
    private OnTimeItemClickListener itemClickListener;

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param todayTime    今日时间点集合
     * @param tomorrowTime 明日时间点集合
     */
    @SuppressWarnings("deprecation")
    public TimePopup(Context context,JSONArray todayTime,JSONArray tomorrowTime){
        this.mContext = context;
        setAnimationStyle(R.style.popwindow_anim_style);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.popup_time, null));
        setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //当弹窗隐藏时设置窗口透明度
        this.setOnDismissListener(new OnDismissListener(){
            @Override
            public void onDismiss(){
                setWindowAlpa(false);
            }
        });
        // Stored before initListener, which builds the first rows from todayTime.
        this.todayTime = todayTime;
        this.tomorrowTime = tomorrowTime;
        initView();
        initListener();
    }

    private void initView(){
        lv_time = (ListView)getContentView().findViewById(R.id.lv_time);
        today = (TextView)getContentView().findViewById(R.id.today);
        tomorrow = (TextView)getContentView().findViewById(R.id.tomorrow);
        after_tomorrow = (TextView)getContentView().findViewById(R.id.after_tomorrow);
        iv_close = (ImageView)getContentView().findViewById(R.id.iv_close);
        // Today's date is computed here at construction and again only when the today tab is
        // tapped, not when a slot is picked.
        date = DateUtils.getCurrDateStr();
        dateStr = "今天";
    }

    /**
     * Clears and refills the list the adapter holds, using each slot's time as both label and
     * value. Callers must notify the adapter afterwards. An empty array leaves no rows.
     */
    private void buildTabs(JSONArray list){
        tabList.clear();
        for (int i=0; i<list.size(); i++) {
            JSONObject object = list.getJSONObject(i);
            tabList.add(new Tab(object.getString("time"), object.getString("time")));
        }
    }

    private void initListener(){
        iv_close.setOnClickListener(this);
        today.setOnClickListener(this);
        tomorrow.setOnClickListener(this);
        after_tomorrow.setOnClickListener(this);

        // Filled before the adapter is created, so the first display needs no notify.
        buildTabs(todayTime);
        popupAdapter = new PopupAdapter(mContext, tabList);
        lv_time.setAdapter(popupAdapter);
        lv_time.setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id){
                // Dismisses first, which restores the window alpha, and then reports the choice.
                dismiss();
                if(itemClickListener != null){
                    // Example: after the tomorrow tab and a slot with time "10:00", the array is
                    // {getDateAddDays(1), "10:00", "明天"}.
                    itemClickListener.onItemClick(new String[]{date,tabList.get(position).getTabValue(),dateStr});
                }
            }
        });
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
        case R.id.iv_close:// 关闭按钮
            dismiss();
            break;
        case R.id.today:// 今天
            // The selected tab gets grey_300 and the other two get white.
            today.setBackgroundResource(R.color.grey_300);
            tomorrow.setBackgroundResource(R.color.white);
            after_tomorrow.setBackgroundResource(R.color.white);
            date = DateUtils.getCurrDateStr();
            dateStr = "今天";
            buildTabs(todayTime);
            popupAdapter.notifyDataSetChanged();
            break;
        case R.id.tomorrow:// 明天
            today.setBackgroundResource(R.color.white);
            tomorrow.setBackgroundResource(R.color.grey_300);
            after_tomorrow.setBackgroundResource(R.color.white);
            date = DateUtils.getDateAddDays(1);
            dateStr = "明天";
            buildTabs(tomorrowTime);
            popupAdapter.notifyDataSetChanged();
            break;
        case R.id.after_tomorrow:// 后天
            today.setBackgroundResource(R.color.white);
            tomorrow.setBackgroundResource(R.color.white);
            after_tomorrow.setBackgroundResource(R.color.grey_300);
            date = DateUtils.getDateAddDays(2);
            dateStr = "后天";
            // The day after shows the same slots as tomorrow; only date and label differ.
            buildTabs(tomorrowTime);
            popupAdapter.notifyDataSetChanged();
            break;
        default:
            break;
        }
    }

    public void showView(){
        if(!isShowing()){
            // Anchored at the bottom through its own content view; dimming runs even if the popup
            // is already showing.
            showAtLocation(getContentView(), Gravity.BOTTOM,0,0);
        }
        setWindowAlpa(true);
    }

    @Override
    public void dismiss(){
        // A hidden popup ignores further calls, so the dismiss listener fades the window back only
        // once.
        if(isShowing()){
            super.dismiss();
        }
    }

    /**
     * 设置背景窗口透明度
     *
     * @param isopen true是、false否
     */
    public void setWindowAlpa(boolean isopen){
        // ValueAnimator needs API 11; older devices skip dimming. The cast below requires an
        // Activity context.
        if (Build.VERSION.SDK_INT >= 11){// >=android3.0才支持
            final Window window = ((Activity)mContext).getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator value;
            if(isopen){
                // Opening animates window alpha from 1 to 0.5, and closing animates it from 0.5
                // back to 1, over 400 ms.
                value = ValueAnimator.ofFloat(1f, 0.5f);
            }else{
                value = ValueAnimator.ofFloat(0.5f, 1f);
            }
            value.setDuration(400);
            value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener(){
                @Override
                public void onAnimationUpdate(ValueAnimator animation){
                    float a = (Float)animation.getAnimatedValue();
                    lp.alpha = a;
                    window.setAttributes(lp);
                }
            });
            value.start();
        }
    }

    public static interface OnTimeItemClickListener{
        /**
         * @param dateInfo 日期字符串数组
         *                 [0]=日期
         *                 [1]=时间点
         *                 [2]=时间点前置标识，如：今天、明天、后天
         */
        void onItemClick(String[] dateInfo);
    }

    public void setItemClickListener(OnTimeItemClickListener itemClickListener){
        this.itemClickListener = itemClickListener;
    }

}
