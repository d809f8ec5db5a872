/*
 * Draws # and A to Z top to bottom, each in an equal slot of the view's height, and turns a
 * touch's y into a slot. While the finger is down or moving, that slot's letter shows in the
 * dialog TextView and the list jumps to the letter's first row; on lift or cancel the dialog
 * hides. setListView and setTextView must both be called before the first touch. The list's
 * adapter, or the adapter inside its header wrapper, must implement SectionIndexer.
 */
package com.quateto.seller.view.widght;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quateto.seller.R;

/**
 * 字母索引条：从上到下画 # 和 A-Z。手指按下或移动时，在浮层 TextView 中显示所指的字母，并让列表跳到
 * 该字母的第一行；抬起时隐藏浮层。
 */
public class SideBar extends View {
    private static final char[] letters = {'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L',
            'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    private ListView listView;
    private TextView mDialogText;
    private Paint paint = new Paint();

    public SideBar(Context context) {
        super(context);
        init();
    }

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.font_value));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * 浮层：显示当前所指的字母
     */
    public void setTextView(TextView mDialogText) {
        this.mDialogText = mDialogText;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        // Each letter owns height/27 pixels: with a height of 540 each slot is 20, so y = 45 gives
        // 2.25, which truncates to 2, the letter 'B'.
        int index = (int) (event.getY() / (getHeight() / (float) letters.length));
        // A drag past either end gives y below 0 or beyond the height, so dragging below the bar
        // holds 'Z' instead of indexing past the array.
        if (index < 0) {
            index = 0;
        } else if (index >= letters.length) {
            index = letters.length - 1;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mDialogText.setVisibility(View.VISIBLE);
                mDialogText.setText(String.valueOf(letters[index]));
                // The list has a header, so its adapter is a HeaderViewListAdapter wrapping the
                // SectionIndexer.
                ListAdapter adapter = listView.getAdapter();
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                // The section is the letter's char code.
                int position = ((SectionIndexer) adapter).getPositionForSection(letters[index]);
                // The indexer counts only the wrapped adapter's rows, so the header rows are added
                // back to get the ListView position.
                listView.setSelection(position + listView.getHeaderViewsCount());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDialogText.setVisibility(View.INVISIBLE);
                break;
            default:
                break;
        }
        // Returning true for every action keeps this view the target of the whole gesture, so MOVE
        // and UP events reach it.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float singleHeight = getHeight() / (float) letters.length;
        // Text is 80% of a slot, with its baseline 20% above the slot's bottom: with 20-pixel
        // slots, '#' is drawn in size 16 on baseline 16.
        paint.setTextSize(singleHeight * 0.8f);
        float x = getWidth() / 2f;
        for (int i = 0; i < letters.length; i++) {
            canvas.drawText(String.valueOf(letters[i]), x, singleHeight * (i + 1) - singleHeight * 0.2f, paint);
        }
        super.onDraw(canvas);
    }
}
