/*
 * Finds each required view in the source by its id, casts it into the activity's matching field,
 * and routes taps back to the activity: the three header views go to onClick, the status grid to
 * onItemClick_Grid and the data list to onItemClick. unbind drops the same six field references.
 * bind must run before the activity reads any of these fields.
 */
package com.quateto.seller.activity.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.view.AutoListView;

public class OrderDeliveryActivity$$ViewBinder<T extends com.quateto.seller.activity.order.OrderDeliveryActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method and is used in the finder's error
        // message when the view is missing or cannot be cast.
        view = (View) finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
        target.txt_right = (TextView) finder.castView(view, R.id.txt_right, "field 'txt_right'");
        // A debouncing listener suppresses rapid repeat taps, so the date popup is not opened
        // twice by a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
        target.img_right = (ImageView) finder.castView(view, R.id.img_right, "field 'img_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.gv_order_status, "field 'gv_order_status' and method 'onItemClick_Grid'");
        target.gv_order_status = (GridView) finder.castView(view, R.id.gv_order_status, "field 'gv_order_status'");
        ((AdapterView<?>) view).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position is forwarded, and the activity uses it directly as an index
                // into its tab list.
                target.onItemClick_Grid(p2);
            }
        });
        // The title gets a field but no listener.
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.lv_data, "field 'autoListView' and method 'onItemClick'");
        target.autoListView = (AutoListView) finder.castView(view, R.id.lv_data, "field 'autoListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // The raw position is forwarded, so the activity must skip the list's trailing row
                // itself.
                target.onItemClick(p2);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.txt_right = null;
        target.img_right = null;
        target.gv_order_status = null;
        target.txt_title = null;
        target.img_back = null;
        target.autoListView = null;
    }

}
