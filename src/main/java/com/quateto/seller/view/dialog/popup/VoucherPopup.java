/*
 * A bottom popup that lists the vouchers the caller passes in, drawn by VoucherRecordPopupAdapter
 * together with the delivery fee. The OK button gathers each entry whose checked key is true and
 * hands the list to OnOkClickListener without closing the popup. The close icon only dismisses.
 * The host window is dimmed while the popup shows.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.adapter.promotion.VoucherRecordPopupAdapter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 *
 * @description 选择代金券弹窗
 */
public class VoucherPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Must be an Activity, because setWindowAlpa casts it to reach the host window.
     */
    private Context mContext;
    private ListView lv_data;
    private ImageView iv_close;
    private Button btn_ok;

    private VoucherRecordPopupAdapter popupAdapter;
    /**
     * Not used here except to pass it to the adapter.
     */
    private BigDecimal deliveryFee;
    /**
     * The constructor replaces this with the caller's list, so checked flags are read from the
     * caller's own JSONObjects.
     */
    private List<JSONObject> dataList = new ArrayList<>();
    private OnOkClickListener okClickListener;

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param dataList    可选的代金券集合
     */
    @SuppressWarnings("deprecation")
    public VoucherPopup(Context context,List<JSONObject> dataList,BigDecimal deliveryFee){
        this.mContext = context;
        setAnimationStyle(R.style.popwindow_anim_style);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.popup_voucher, null));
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
        // Assigned before initListener, which hands both values to the adapter.
        this.dataList = dataList;
        this.deliveryFee = deliveryFee;
        initView();
        initListener();
    }

    private void initView(){
        lv_data = (ListView)getContentView().findViewById(R.id.lv_data);
        iv_close = (ImageView)getContentView().findViewById(R.id.iv_close);
        btn_ok = (Button) getContentView().findViewById(R.id.btn_ok);
    }

    private void initListener(){
        iv_close.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
        popupAdapter = new VoucherRecordPopupAdapter(mContext, dataList,deliveryFee);
        lv_data.setAdapter(popupAdapter);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.btn_ok:
                // With no listener set, nothing is collected.
                if(okClickListener != null){
                    List<JSONObject> selectedVoucherList = new ArrayList<>();
                    for (JSONObject json : dataList){
                        // Entries without a checked key are skipped; e.g. three vouchers with
                        // checked true, false and missing give a one-element list.
                        if(json.containsKey("checked") && json.getBooleanValue("checked")){
                            selectedVoucherList.add(json);
                        }
                    }
                    // An empty list, never null, is sent when nothing is checked, and the popup
                    // stays open.
                    okClickListener.onOkClick(selectedVoucherList);
                }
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
                // Opening animates window alpha from 1 to 0.5, and closing animates it back, over
                // 400 ms.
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


    public static interface OnOkClickListener{
        /**
         * 确认按钮点击事件
         *
         * @param voucherList      勾选的代金券集合
         */
        public void onOkClick(List<JSONObject> voucherList);
    }

    public void setOkClickListener(OnOkClickListener okClickListener){
        this.okClickListener = okClickListener;
    }
}
