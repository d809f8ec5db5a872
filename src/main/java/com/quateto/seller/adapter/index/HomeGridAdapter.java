/*
 * Feeds a home grid where each cell shows a glyph from an asset icon font, a caption and an
 * optional numeric badge. The constructor copies the caption, icon and colour arrays into parallel
 * lists indexed by position. The cell count comes from the caption list, so the icon and colour
 * lists need at least as many entries. Badge counts arrive separately through setWarnCount and are
 * read per position in getView. Each cell's child views are cached in a ListItemView stored as the
 * view tag.
 */
package com.quateto.seller.adapter.index;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quateto.seller.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <dl>
 * <dd>Description:首页grid数据适配器</dd>
 * </dl>
 */
public class HomeGridAdapter extends BaseAdapter {
    /**
     * These are parallel per-cell data: captions, string resource ids whose text is the icon
     * glyph, and colour resource ids.
     */
    public List<String> img_text = new ArrayList<>();
    public List<Integer> imgs = new ArrayList<>();
    public List<Integer> colors = new ArrayList<>();
    /**
     * Stays empty until setWarnCount is called, and while empty no badges show.
     */
    public List<Integer> warnCount = new ArrayList<>();
    private Context mContext;
    private Typeface  iconfont;

    @SuppressWarnings("unused")
    public HomeGridAdapter(Context context, String[] text, Integer[] img, Integer[] color) {
        this.mContext = context;
        this.img_text.clear();
        img_text.addAll(Arrays.asList(text));

        this.imgs.clear();
        imgs.addAll(Arrays.asList(img));

        this.colors.clear();
        colors.addAll(Arrays.asList(color));

        // Loaded once per adapter and applied to the icon view on every bind.
        iconfont = Typeface.createFromAsset(context.getAssets(), "iconfont/iconfont.ttf");
    }

    @Override
    public int getCount() {
        return img_text.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unused")
    public void setWarnCount(Integer[] warnCount){
        // Replaces all counts at once; the grid shows them when it next binds views, for example
        // after notifyDataSetChanged.
        this.warnCount.clear();
        this.warnCount.addAll(Arrays.asList(warnCount));
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView=null;
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_grid_item, parent, false);
            listItemView.tv_item = (TextView) convertView.findViewById(R.id.tv_item);
            listItemView.iv_item = (TextView) convertView.findViewById(R.id.iv_item);
            listItemView.tv_warn_count = (TextView) convertView.findViewById(R.id.tv_warn_count);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (img_text != null && img_text.size() > 0) {
            listItemView.iv_item.setTypeface(iconfont);
            // The Integer unboxes to setText(int), so it is looked up as a string resource rather
            // than printed as a number.
            listItemView.iv_item.setText(imgs.get(position));
            listItemView.iv_item.setTextColor(mContext.getResources().getColor(colors.get(position)));
            listItemView.tv_item.setText(img_text.get(position));
            // A badge appears only when a count exists for this position and is above zero. With
            // counts [0, 3] over three cells, only the second cell shows "3".
            if (null != warnCount && warnCount.size() > 0 && warnCount.size() > position && warnCount.get(position) > 0) {
                listItemView.tv_warn_count.setVisibility(View.VISIBLE);
                listItemView.tv_warn_count.setText("" + String.valueOf(warnCount.get(position)));
            } else {
                listItemView.tv_warn_count.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public final class ListItemView {
        public TextView tv_item;
        public TextView iv_item;
        public TextView tv_warn_count;

    }

}
