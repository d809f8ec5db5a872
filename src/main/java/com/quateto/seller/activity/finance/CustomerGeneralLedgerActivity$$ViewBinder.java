/*
 * Connects the customer ledger list screen's views to the activity's fields and sends their events
 * back to the activity. Each id is looked up in source with findRequiredView, then given its
 * widget type with castView. Clicks on the search button and the back image go through a
 * debouncing listener to target.onClick. A list row tap passes only its position to
 * target.onItemClick. unbind nulls the same five fields that bind filled.
 */
package com.quateto.seller.activity.finance;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.view.AutoListView;

public class CustomerGeneralLedgerActivity$$ViewBinder<T extends CustomerGeneralLedgerActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the field and method bound to this id, and is used in the
        // error raised when the id is absent from the layout.
        view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
        target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
        // DebouncingOnClickListener calls doClick, which forwards the tapped view so onClick can
        // switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
        target.txt_search = (EditText) finder.castView(view, R.id.txt_search, "field 'txt_search'");
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
        view = (View) finder.findRequiredView(source, R.id.lv_data, "field 'autoListView' and method 'onItemClick'");
        target.autoListView = (AutoListView) finder.castView(view, R.id.lv_data, "field 'autoListView'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // Only the position p2 is passed on; the row view and row id are dropped.
                target.onItemClick(p2);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears every bound reference so the activity no longer holds the views after unbinding.
        target.btn_search = null;
        target.txt_search = null;
        target.img_back = null;
        target.txt_title = null;
        target.autoListView = null;
    }
}
