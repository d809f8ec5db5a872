/*
 * Looks up each view that GoodsViolationActivity uses by id and stores it in the target's field.
 * The list gets an item-click listener, and the back image and search button get click listeners
 * that forward to the target. unbind sets the five fields back to null.
 */
package com.quateto.seller.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.quateto.seller.R;

public class GoodsViolationActivity$$ViewBinder<T extends com.quateto.seller.activity.goods.GoodsViolationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup both stores the list and registers its item-click handler, which needs the view
    // cast to AdapterView.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView' and method 'onItemClick'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    ((android.widget.AdapterView<?>) view).setOnItemClickListener(
      new android.widget.AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          android.widget.AdapterView<?> p0,
          android.view.View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 is forwarded; the adapter view, the row view and the row id are
          // dropped.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener drops a tap that arrives before the previous click has been handled.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    target.txt_search = finder.castView(view, R.id.txt_search, "field 'txt_search'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Both the back image and the search button reach the same onClick, which switches on
          // the view id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
  }

  /**
   * Clears every field that bind set.
   */
  @Override public void unbind(T target) {
    target.autoListView = null;
    target.img_back = null;
    target.txt_search = null;
    target.btn_search = null;
    target.txt_title = null;
  }
}
