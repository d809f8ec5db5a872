/*
 * Supplies rows for a to-do list, each with an icon-font glyph in a given colour, a label and a
 * count badge. Labels, icons and colours arrive together in the constructor as parallel arrays
 * indexed by position, with labelNames deciding the row count. Badge counts come later through
 * setWarnCount. getView reads all four arrays at the same index and keeps row views in a
 * ListItemView holder on the tag.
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

public class TodoAdapter extends BaseAdapter {
    public String[] labelNames;
    public int[] icons;
    public int[] iconColors;
    /**
     * Null until setWarnCount runs, and while null every badge is hidden.
     */
    public int[] warnCount;
    private Context mContext;
    private Typeface iconfont;

    public TodoAdapter(Context context, String[] names, int[] icon,int[] iconColor) {
        this.mContext = context;
        this.labelNames = names;
        this.icons=icon;
        this.iconColors=iconColor;
        iconfont = Typeface.createFromAsset(mContext.getAssets(), "iconfont/iconfont.ttf");
    }

    @Override
    public int getCount() {
        return labelNames.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    public void setWarnCount(int[] counts){
        // Once set, the array is indexed by position with no length check, so it needs an entry
        // for each label.
        this.warnCount=counts;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView=null;
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_todo_item, parent, false);
            listItemView.tv_todo_icon = (TextView)convertView.findViewById(R.id.tv_todo_icon);
            listItemView.tv_todo_name =(TextView) convertView.findViewById(R.id.tv_todo_name);
            listItemView.tv_todo_count=(TextView)convertView.findViewById(R.id.tv_todo_count);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (null != labelNames && labelNames.length > 0) {
            listItemView.tv_todo_icon.setTypeface(iconfont);
            // icons holds string resource ids that setText(int) resolves to the glyph drawn with
            // iconfont, and iconColors holds colour resource ids.
            listItemView.tv_todo_icon.setText(icons[position]);
            listItemView.tv_todo_icon.setTextColor(mContext.getResources().getColor(iconColors[position]));
            listItemView.tv_todo_name.setText(labelNames[position]);
            // Zero or negative counts hide the badge. With counts {2, 0}, the first row shows "2"
            // and the second shows none.
            if (null != warnCount && warnCount[position] > 0) {
                listItemView.tv_todo_count.setVisibility(View.VISIBLE);
                listItemView.tv_todo_count.setText("" + String.valueOf(warnCount[position]));
            } else {
                listItemView.tv_todo_count.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public final class ListItemView {
        public TextView tv_todo_count;
        public TextView tv_todo_name;
        public TextView tv_todo_icon;
    }

}
