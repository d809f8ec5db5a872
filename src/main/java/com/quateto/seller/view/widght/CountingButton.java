/*
 * Turns a button into a countdown. countingDown makes it unclickable, switches to the counting
 * colours and shows the seconds left. A Handler runnable then ticks once a second until restore
 * brings back the original text, colours and clickability. The colour fields hold resolved colour
 * values, which the setters look up from colour resource ids. They take effect only at the next
 * state change. setEnabled swaps the text colour between the normal and disabled values.
 */
package com.quateto.seller.view.widght;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.util.AttributeSet;
import android.widget.Button;

import com.quateto.seller.R;

public class CountingButton extends Button {
    /**
     * Background colours start at 0, a fully transparent colour value, until a setter supplies a
     * resource colour.
     */
    private int normalBackgroundColor = 0;
    private int countingBackgroundColor = 0;
    private int normalTextColor = getResources().getColor(R.color.icon_blue);
    private int countingTextColor = getResources().getColor(R.color.icon_blue);
    private int disabledTextColor = getResources().getColor(R.color.font_value);
    private int countingDownLeft = 0;
    private int countingDown = 60;
    private String defaultText;
    private Handler handler = new Handler();


    public CountingButton(Context context) {
        super(context);
    }

    public CountingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Captures the text from the layout so restore can put it back after a countdown.
        defaultText = getText().toString();
        setBackgroundColor(normalBackgroundColor);
        if (isEnabled()) {
            setTextColor(normalTextColor);
        } else {
            setTextColor(disabledTextColor);
        }
    }

    public void countingDown() {
        countingDownLeft = countingDown;
        // A button built without attributes has no captured text yet, so its current text is saved
        // here on the first countdown.
        if (defaultText == null) {
            defaultText = getText().toString();
        }
        this.setClickable(false);
        setBackgroundColor(countingBackgroundColor);
        setTextColor(countingTextColor);
        this.setText(String.valueOf(countingDownLeft) + "秒后重发");
        handler.postDelayed(runnable, 1000);
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // With countingDown at 60, the label goes 60, 59 … 1, one second apart. The tick after
            // showing 1 restores the button, so it stays locked for 60 seconds.
            if (countingDownLeft <= 1) {
                handler.removeCallbacks(this);
                restore();
            } else {
                countingDownLeft--;
                setText(String.valueOf(countingDownLeft) + "秒后重发");
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void restore() {
        setText(defaultText);
        setBackgroundColor(normalBackgroundColor);
        setTextColor(normalTextColor);
        setClickable(true);
    }

    public void setNormalBackgroundColor(@ColorRes int color) {
        this.normalBackgroundColor = getResources().getColor(color);
    }

    public void setCountingBackgroundColor(@ColorRes int color) {
        this.countingBackgroundColor = getResources().getColor(color);
    }

    public void setNormalTextColor(@ColorRes int color) {
        this.normalTextColor = getResources().getColor(color);
    }

    public void setCountingTextColor(@ColorRes int color) {
        this.countingTextColor = getResources().getColor(color);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops any pending tick so the runnable stops touching a detached view; the button is not
        // restored here.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            setTextColor(normalTextColor);
        } else {
            setTextColor(disabledTextColor);
        }
    }
}
