/*
 * Feeds a home grid of counters, each cell showing a count string, a name and, once setImgColor
 * has been called, an icon-font glyph in a colour. names, counts, imgs and colors are parallel
 * arrays read by position. names sets the cell count, so the others need at least that many
 * entries. The arrays are public and replaced wholesale by the setters, and views are recycled
 * through a ListItemView holder kept in the tag.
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

/**
 * <dl>
 * <dd>Description:首页订单等计数</dd>
 * </dl>
 */
public class HomeGridCountAdapter extends BaseAdapter {
    public String[] names;
    public String[] counts;
    public int[]    imgs;
    public int[]    colors;
    private Context mContext;
    private Typeface iconfont;

    @SuppressWarnings("unused")
    public HomeGridCountAdapter(Context context, String[] names, String[] counts) {
        this.mContext = context;
        this.names = names;
        // Stored by reference, not copied, so later changes to the caller's array show up on the
        // next bind.
        this.counts = counts;
        iconfont = Typeface.createFromAsset(mContext.getAssets(), "iconfont/iconfont.ttf");
    }

    @Override
    public int getCount() {
        return names.length;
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
    public void setCounts(String[] counts) {
        // Swaps in the new array without refreshing the grid; it picks up the values when views
        // are rebound.
        this.counts = counts;
    }

    @SuppressWarnings("unused")
    public void setImgColor(int[] img,int[] color){
        // imgs holds string resource ids rendered as glyphs, and colors holds colour resource ids,
        // both indexed alongside names.
        this.imgs=img;
        this.colors=color;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView=null;
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.home_grid_item_count, parent, false);
            listItemView.tv_count = (TextView) convertView.findViewById(R.id.tv_count);
            listItemView.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            listItemView.tv_icon = (TextView) convertView.findViewById(R.id.tv_icon);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (null != names && names.length > 0) {
            listItemView.tv_icon.setTypeface(iconfont);
            listItemView.tv_count.setText(counts[position]);
            listItemView.tv_name.setText(names[position]);
            // With imgs null or empty, the icon view's visibility and text are left as the layout
            // or a previous bind set them.
            if(imgs!=null&&imgs.length>0) {
                listItemView.tv_icon.setVisibility(View.VISIBLE);
                listItemView.tv_icon.setText(imgs[position]);
                listItemView.tv_icon.setTextColor(mContext.getResources().getColor(colors[position]));
            }
        }
        return convertView;
    }

    public final class ListItemView {
        public TextView tv_count;
        public TextView tv_name;
        public TextView tv_icon;
    }
}
