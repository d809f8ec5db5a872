/*
 * Builds a full-width popup anchored to the bottom of the screen from a title and option labels,
 * and dims the hosting activity while it shows. The constructor inflates the layout and adds the
 * rows; showView displays the popup and fades the window to half alpha, and any dismissal, by
 * cancel, an option, Back or an outside touch, runs the dismiss listener that fades it back. The
 * context must be an Activity, since setWindowAlpa casts it to reach its window.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quateto.seller.R;

/**
 * @description 底部选项弹窗
 */
public class BottomPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Bottom action sheet: an optional title, one row per option and a cancel row. Tapping an
     * option closes the popup, then reports the option's index.
     */
    private Context mContext;
    private TextView tv_popup_title;
    private LinearLayout layout_popup_add;
    private TextView btn_cancel;

    private onPopupWindowItemClickListener itemClickListener;

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param title   标题，为null时不显示
     * @param options 选项
     */
    @SuppressWarnings("deprecation")
    public BottomPopup(Context context, String title, String[] options) {
        this.mContext = context;
        setAnimationStyle(R.style.popwindow_anim_style);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.popup_bottom, null));
        // A non-null background is what lets a PopupWindow close on outside touches and Back on
        // older platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        //当弹窗隐藏时设置窗口透明度
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The window fades back here whichever way the popup was closed.
                setWindowAlpa(false);
            }
        });
        initView(title, options);
    }

    private void initView(String title, String[] options) {
        tv_popup_title = (TextView) getContentView().findViewById(R.id.tv_popup_title);
        layout_popup_add = (LinearLayout) getContentView().findViewById(R.id.layout_popup_add);
        btn_cancel = (TextView) getContentView().findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(this);
        // Null hides the title; an empty string still shows the title view, with no text.
        if (title != null) {
            tv_popup_title.setText(title);
            tv_popup_title.setVisibility(View.VISIBLE);
        } else {
            tv_popup_title.setVisibility(View.GONE);
        }
        // One row per option; the row's tag is its index in options.
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // options must be non-null; an empty array leaves only the title and the cancel row.
        for (int i = 0; i < options.length; i++) {
            View item = inflater.inflate(R.layout.popup_bottom_item, layout_popup_add, false);
            TextView btn_popup_option = (TextView) item.findViewById(R.id.btn_popup_option);
            btn_popup_option.setText(options[i]);
            btn_popup_option.setTag(i);
            btn_popup_option.setOnClickListener(this);
            layout_popup_add.addView(item);
        }
    }

    @Override
    public void onClick(View v) {
        // Every option row shares the id btn_popup_option, so the tag, not the id, tells which
        // option was tapped.
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_popup_option:
                // The popup closes before the listener runs, so the listener may open a dialog or
                // start another screen.
                dismiss();
                if (itemClickListener != null) {
                    // Unboxes the Integer index set in initView: the third option reports 2.
                    itemClickListener.onItemClick((Integer) v.getTag());
                }
                break;
            default:
                break;
        }
    }

    public void showView() {
        // A second showView does not show the popup again but still replays the dim animation from
        // 1 to 0.5.
        if (!isShowing()) {
            showAtLocation(getContentView(), Gravity.BOTTOM, 0, 0);
        }
        setWindowAlpa(true);
    }

    @Override
    public void dismiss() {
        // dismiss reaches PopupWindow only while the popup is showing, so onClick can call it
        // without checking.
        if (isShowing()) {
            super.dismiss();
        }
    }

    /**
     * 设置背景窗口透明度
     *
     * @param isopen true是、false否
     */
    public void setWindowAlpa(boolean isopen) {
        // ValueAnimator exists from API 11; below that the window is never dimmed.
        if (Build.VERSION.SDK_INT >= 11) {// >=android3.0才支持
            final Window window = ((Activity) mContext).getWindow();
            final WindowManager.LayoutParams lp = window.getAttributes();
            window.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND, WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ValueAnimator value;
            if (isopen) {
                value = ValueAnimator.ofFloat(1f, 0.5f);
            } else {
                value = ValueAnimator.ofFloat(0.5f, 1f);
            }
            // Each frame writes the animated value into the window's alpha: opening runs 1 to 0.5
            // over 400 ms with the default ease in and out, so it reads 0.75 at 200 ms.
            value.setDuration(400);
            value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float a = (Float) animation.getAnimatedValue();
                    lp.alpha = a;
                    window.setAttributes(lp);
                }
            });
            value.start();
        }
    }

    public static interface onPopupWindowItemClickListener {
        /**
         * @param position 选项在options中的下标
         */
        void onItemClick(int position);
    }

    /**
     * Without a listener an option tap only closes the popup.
     */
    public void setItemClickListener(onPopupWindowItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
