/*
 * Shows a caller-given prefix followed by a countdown in minutes and seconds, updated once a
 * second by a Handler runnable. When the count runs out, it puts back the text captured at
 * inflation and calls the optional TimeOutCallback. stop ends the count early, restores the text
 * and drops the callback without calling it.
 */
package com.quateto.seller.view.widght;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.TextView;

public class CountingTextView extends TextView {

    private int countingDownLeft = 0;

    private int countingDown = 60;

    private String defaultText = null;

    private Handler handler = new Handler();

    private String countingDownText = null;

    private TimeOutCallback callback = null;

    public void setCallback(TimeOutCallback callback) {
        this.callback = callback;
    }

    public interface TimeOutCallback {
        void callback();
    }

    public CountingTextView(Context context) {
        super(context);
    }

    public CountingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        defaultText = this.getText().toString();
    }

    /**
     * A time of zero or less does nothing. Otherwise any pending tick is removed first, so a
     * restart never runs two countdowns at once.
     */
    public void countingDown(String text, int time) {
        if (time > 0) {
            countingDownText = text;
            countingDown = time;
            countingDownLeft = countingDown;
            this.setText(countingDownText + formatTime(countingDownLeft));
            handler.removeCallbacks(runnable);
            handler.postDelayed(runnable, 1000);
        }
    }

    private String formatTime(int time) {
        String rlt = "";
        // For 125 this gives "2分钟5秒". For 120 it gives only "2分钟", and for 0 an empty string,
        // because zero parts are skipped.
        int minute = time / 60;
        int second = time % 60;
        if (minute > 0) {
            rlt += minute + "分钟";
        }
        if (second > 0) {
            rlt += second + "秒";
        }
        return rlt;
    }

    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The callback fires only at this natural end, after the text has been restored.
            if (countingDownLeft <= 1) {
                handler.removeCallbacks(this);
                restore();
                if (callback != null) {
                    callback.callback();
                }
            } else {
                countingDownLeft--;
                setText(countingDownText + formatTime(countingDownLeft));
                handler.postDelayed(this, 1000);
            }
        }
    };

    public void restore() {
        setText(defaultText);
    }

    public void stop() {
        handler.removeCallbacks(runnable);
        restore();
        callback = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(runnable);
    }
}
