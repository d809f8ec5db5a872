/*
 * Binds the summary screen's seven views to the activity's fields by resource id. Taps on the back
 * image, the date text and the search button go to the activity's onClick through debouncing
 * listeners. Item taps on the list go to onItemClick with only the position. unbind nulls all
 * seven fields.
 */
package com.quateto.seller.activity.statistics;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class PurchaseOnlineSummaryActivity$$ViewBinder<T extends com.quateto.seller.activity.statistics.PurchaseOnlineSummaryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_operate is bound as a field only and gets no listener.
    view = finder.findRequiredView(source, R.id.btn_operate, "field 'btn_operate'");
    target.btn_operate = finder.castView(view, R.id.btn_operate, "field 'btn_operate'");
    // The date text is clickable and opens the date popup through onClick.
    view = finder.findRequiredView(source, R.id.tv_beginend_date, "field 'tv_beginend_date' and method 'onClick'");
    target.tv_beginend_date = finder.castView(view, R.id.tv_beginend_date, "field 'tv_beginend_date'");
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
    // The list view is cast to AdapterView so an item click listener can be attached.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView' and method 'onItemClick'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is forwarded; the clicked view and the row id are dropped.
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    target.txt_search = finder.castView(view, R.id.txt_search, "field 'txt_search'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind, so the activity holds none of these views after unbind.
    target.img_back = null;
    target.btn_operate = null;
    target.tv_beginend_date = null;
    target.btn_search = null;
    target.autoListView = null;
    target.txt_title = null;
    target.txt_search = null;
  }
}
