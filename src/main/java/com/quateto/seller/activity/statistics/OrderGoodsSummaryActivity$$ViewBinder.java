/*
 * Finds each view that the goods summary screen uses in the given source, casts it, and stores it
 * in the matching field of an OrderGoodsSummaryActivity. The back image, the date text, and the
 * operate and search buttons all forward clicks to the activity's single onClick, which tells them
 * apart by view id. The list forwards item clicks to onItemClick, passing only the position.
 * unbind sets the same seven fields back to null and leaves the listeners in place.
 */
package com.quateto.seller.activity.statistics;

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

public class OrderGoodsSummaryActivity$$ViewBinder<T extends OrderGoodsSummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view is reported for both.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The date text is clickable as well; the activity's onClick opens the date menu for it.
    view = finder.findRequiredView(source, R.id.tv_beginend_date, "field 'tv_beginend_date' and method 'onClick'");
    target.tv_beginend_date = finder.castView(view, R.id.tv_beginend_date, "field 'tv_beginend_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search box is only stored and has no listener; the activity reads its text when it
    // builds a request.
    view = finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    target.txt_search = finder.castView(view, R.id.txt_search, "field 'txt_search'");
    view = finder.findRequiredView(source, R.id.btn_operate, "field 'btn_operate' and method 'onClick'");
    target.btn_operate = finder.castView(view, R.id.btn_operate, "field 'btn_operate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView' and method 'onItemClick'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override public void unbind(T target) {
    target.img_back = null;
    target.tv_beginend_date = null;
    target.txt_search = null;
    target.btn_operate = null;
    target.btn_search = null;
    target.txt_title = null;
    target.autoListView = null;
  }
}
