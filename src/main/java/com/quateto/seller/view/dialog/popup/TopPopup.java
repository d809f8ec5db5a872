/*
 * The entries, the adapter and the click handler all read one list. The highlighted row is only an
 * index kept beside that list and compared with each row's position when the adapter draws. A tap
 * never changes that index. show refreshes the adapter before dropping the window below the
 * anchor.
 */
package com.quateto.seller.view.dialog.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quateto.seller.R;
import com.quateto.seller.view.dialog.TitleMenu.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 标题栏下方的筛选弹窗
 */
public class TopPopup extends PopupWindow {

    /**
     * Filter list that drops down under the title bar. The selected row is shown in the theme
     * colour; tapping a row closes the popup, then reports the item and its position. The caller
     * moves the selection with selectByIndex.
     */
    private Context mContext;
    private ListView lv_data;
    private PopupAdapter popupAdapter;
    private List<ActionItem> mActionItems = new ArrayList<ActionItem>();
    /**
     * -1 matches no position, so no row is highlighted until selectByIndex is called; an index
     * past the last entry also highlights nothing.
     */
    private int selectedIndex = -1;
    /**
     * This may be null, in which case a tap only closes the popup.
     */
    private OnItemOnClickListener itemOnClickListener;

    @SuppressWarnings("deprecation")
    public TopPopup(Context context, int width, int height) {
        this.mContext = context;
        setWidth(width);
        // Width and height go straight to PopupWindow, so pixel sizes and constants such as
        // MATCH_PARENT both work.
        setHeight(height);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.popup_top, null));
        setBackgroundDrawable(new BitmapDrawable());
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        lv_data = (ListView) getContentView().findViewById(R.id.lv_data);
        popupAdapter = new PopupAdapter();
        lv_data.setAdapter(popupAdapter);
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closing before the callback lets the listener open another window without this
                // popup still on top.
                dismiss();
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemClick(mActionItems.get(position), position);
                }
            }
        });
    }

    /**
     * 添加选项
     */
    public void addAction(ActionItem action) {
        if (action != null) {
            mActionItems.add(action);
        }
    }

    /**
     * 选中第几项
     */
    public void selectByIndex(int index) {
        this.selectedIndex = index;
        // Redrawing the rows returns the old highlight to the plain colour and gives the new one
        // the theme colour.
        popupAdapter.notifyDataSetChanged();
    }

    /**
     * 显示在标题栏下方
     */
    public void show(View anchor) {
        // addAction does not notify the adapter, so rows added since the last show appear only
        // after this refresh.
        popupAdapter.notifyDataSetChanged();
        // The popup drops from the anchor's bottom-left corner, while TitlePopup positions itself
        // by screen coordinates.
        showAsDropDown(anchor);
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.itemOnClickListener = onItemOnClickListener;
    }

    public static interface OnItemOnClickListener {
        /**
         * @param item     点击的选项
         * @param position 选项按addAction顺序的位置
         */
        public void onItemClick(ActionItem item, int position);
    }

    private class PopupAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mActionItems.size();
        }

        @Override
        public Object getItem(int position) {
            return mActionItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row keeps its holder in the tag, so findViewById runs once per inflated
            // row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.popup_top_item, null);
                holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv_item.setText(mActionItems.get(position).mTitle);
            // 选中项用主题色
            if (position == selectedIndex) {
                holder.tv_item.setTextColor(mContext.getResources().getColor(R.color.theme_color));
            } else {
                holder.tv_item.setTextColor(mContext.getResources().getColor(R.color.font_value));
            }
            return convertView;
        }
    }

    private class ViewHolder {
        TextView tv_item;
    }
}
