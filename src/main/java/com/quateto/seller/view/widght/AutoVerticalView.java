/*
 * Shows a list of titles one at a time and rotates them vertically, with marquee in and out
 * animations every few seconds. init sets the flip interval and both animations once, at
 * construction. setViews then rebuilds one child row per data item and starts flipping. Each row
 * passes clicks to the shared listener along with its index in the list.
 */
package com.quateto.seller.view.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.quateto.seller.R;
import com.quateto.seller.model.common.AutoVerticalViewData;

import java.util.List;

/**
 * 垂直方向滑动
 */
public class AutoVerticalView extends ViewFlipper {
    private Context mContext;
    private OnItemClickListener onItemClickListener;

    /**
     * When true, the fixed duration below replaces the durations loaded from the animation
     * resources; only init reads it.
     */
    private boolean isSetAnimDuration = false;
    /**
     * Milliseconds each item stays on screen before the next flip.
     */
    private int interval = 3000;
    private int animDuration = 500;

    public AutoVerticalView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public AutoVerticalView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        mContext = context;
        setFlipInterval(interval);
        Animation animIn = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_in);
        if (isSetAnimDuration) {
            animIn.setDuration(animDuration);
        }
        setInAnimation(animIn);

        Animation animOut = AnimationUtils.loadAnimation(mContext, R.anim.anim_marquee_out);
        if (isSetAnimDuration) {
            animOut.setDuration(animDuration);
        }
        setOutAnimation(animOut);
    }

    public void setViews(List<AutoVerticalViewData> data) {
        // Null or empty input returns early, which leaves the current children and flipping state
        // as they were.
        if (data == null || data.size() == 0) {
            return;
        }
        // Old rows are cleared first, so a second call replaces the items instead of adding to
        // them.
        removeAllViews();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            // Copied to a final local so each anonymous listener captures its own index; for
            // example, the third row reports 2.
            final int position = i;
            LinearLayout moreView = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.common_autovertical_item, null);
            moreView.findViewById(R.id.rl_msg).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so a listener set after setViews
                    // still receives clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            TextView tv_title = (TextView) moreView.findViewById(R.id.tv_title);
            tv_title.setText(data.get(position).getTitle());
            addView(moreView);
        }
        startFlipping();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
