/*
 * Menu entries live in a single list that addAction, the inner adapter and the row click handler
 * all use. Because of this, the position a row reports always indexes the same list the row was
 * drawn from. show should be called after the entries are added. It refreshes the adapter and
 * places the window by the anchor's screen coordinates, not as a drop-down.
 */
package com.quateto.seller.view.dialog.TitleMenu;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quateto.seller.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 标题栏右上角的下拉菜单
 */
public class TitlePopup extends PopupWindow {

    /**
     * Drop-down menu under the title bar, aligned to its right edge. Rows follow the addAction
     * order; tapping one closes the menu, then reports the item and its position.
     */
    private Context mContext;
    private ListView title_list;
    private PopupAdapter popupAdapter;
    /**
     * This list is shared by the adapter and the click handler, and null actions are never added
     * to it.
     */
    private List<ActionItem> mActionItems = new ArrayList<ActionItem>();
    /**
     * This may stay null, in which case a tap only dismisses the menu.
     */
    private OnItemOnClickListener itemOnClickListener;

    @SuppressWarnings("deprecation")
    public TitlePopup(Context context, int width, int height) {
        this.mContext = context;
        setWidth(width);
        setHeight(height);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.title_popup, null));
        // A background drawable lets outside touches and the back key dismiss the popup.
        setBackgroundDrawable(new BitmapDrawable());
        // Focusable so that the list inside takes key input while the menu is shown.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        initView();
    }

    private void initView() {
        title_list = (ListView) getContentView().findViewById(R.id.title_list);
        // The adapter holds mActionItems, so items added later show on the next show().
        popupAdapter = new PopupAdapter();
        title_list.setAdapter(popupAdapter);
        title_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because the menu is dismissed before the callback, the listener can open another
                // window without this menu still on top.
                dismiss();
                if (itemOnClickListener != null) {
                    itemOnClickListener.onItemClick(mActionItems.get(position), position);
                }
            }
        });
    }

    /**
     * 添加菜单项
     */
    public void addAction(ActionItem action) {
        if (action != null) {
            mActionItems.add(action);
        }
    }

    /**
     * 显示在标题栏下方，右对齐
     */
    public void show(View anchor) {
        popupAdapter.notifyDataSetChanged();
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // With RIGHT|TOP gravity, y is measured from the top of the screen, so location[1] plus
        // the anchor height is the anchor's bottom edge. For example, an anchor at y=72 with
        // height 96 puts the menu at y=168. x=0 keeps the menu flush with the right edge.
        showAtLocation(anchor, Gravity.RIGHT | Gravity.TOP, 0, location[1] + anchor.getHeight());
    }

    public void setItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.itemOnClickListener = onItemOnClickListener;
    }

    public static interface OnItemOnClickListener {
        /**
         * @param item     点击的菜单项
         * @param position 菜单项按addAction顺序的位置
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
            // Positions double as ids, because entries have no other key.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row carries its holder in the tag, so the text view is looked up once per
            // inflated row.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_pop, null);
                holder.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ActionItem item = mActionItems.get(position);
            holder.tv_item.setText(item.mTitle);
            // An icon id of 0 leaves the row without an icon.
            holder.tv_item.setCompoundDrawablesWithIntrinsicBounds(item.mIconId, 0, 0, 0);
            return convertView;
        }
    }

    /**
     * Holds the single text view of a menu row.
     */
    private class ViewHolder {
        TextView tv_item;
    }
}
