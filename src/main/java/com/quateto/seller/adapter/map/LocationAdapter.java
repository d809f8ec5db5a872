/*
 * Feeds a list view with place entries, one row per Location, inflating the row layout only when
 * no recycled view is passed in and caching its three child views in a ViewHolder stored as the
 * view's tag. Row 0 is styled as the current position, with the icon shown, accent text colours
 * and a prefix on the name, while every other row hides the icon and uses grey text.
 */
package com.quateto.seller.adapter.map;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateto.seller.R;
import com.quateto.seller.model.common.Location;

import java.util.List;

public class LocationAdapter extends BaseAdapter {
    private Context ctx;
    private List<Location> list;

    public LocationAdapter(Context context, List<Location> poiList) {
        this.ctx = context;
        // The caller's list is kept by reference, so getCount and getItem always read the list as
        // it stands at the time of the call.
        this.list = poiList;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so a row's id changes whenever entries before it are inserted
        // or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView == null) {
            // Inflation and the three view lookups happen only for a new row; a recycled row gets
            // its holder back from the tag set here.
            convertView = View.inflate(ctx, R.layout.poisearch_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Location locBean = (Location) getItem(position);

        // The first entry is the current location and is highlighted
        if (position == 0) {
            holder.mIcon.setVisibility(View.VISIBLE);
            holder.mPoiName.setTextColor(Color.parseColor("#D13600"));
            holder.mPoiAddress.setTextColor(Color.parseColor("#D13600"));
            holder.mPoiName.setText("[当前位置]" + locBean.getPoiName());
            holder.mPoiAddress.setText(locBean.getAddress());
        } else {
            // Both branches set icon visibility, both colours and both texts, so a recycled row
            // that last showed position 0 loses all of its highlight.
            holder.mIcon.setVisibility(View.INVISIBLE);
            holder.mPoiName.setTextColor(Color.parseColor("#4A4A4A"));
            // The eight-digit form includes an alpha byte of ff, so this grey is fully opaque like
            // the six-digit colours.
            holder.mPoiAddress.setTextColor(Color.parseColor("#ffa9a9a9"));
            holder.mPoiName.setText(locBean.getPoiName());
            holder.mPoiAddress.setText(locBean.getAddress());
        }

        return convertView;
    }

    /**
     * Holds the name, address and icon views of one inflated row, so findViewById runs once per
     * row rather than on every bind.
     */
    private class ViewHolder {
        TextView mPoiName;
        TextView mPoiAddress;
        ImageView mIcon;

        ViewHolder(View view) {
            this.mPoiName = view.findViewById(R.id.tv_pois_name);
            this.mPoiAddress = view.findViewById(R.id.tv_pois_address);
            this.mIcon = view.findViewById(R.id.iv_gps_icon);
        }

    }

}
