/*
 * Looks up each view that GoodsUnitSysSelectActivity uses by its id, casts it into the matching
 * field on the target, and gives the back image, the confirm text and the search button a click
 * listener that forwards to target.onClick. bind has to run before the activity reads any of these
 * fields, and unbind sets all seven fields back to null.
 */
package com.quateto.seller.activity.goods;

import android.view.View;

import butterknife.ButterKnife;

import com.quateto.seller.R;

public class GoodsUnitSysSelectActivity$$ViewBinder<T extends com.quateto.seller.activity.goods.GoodsUnitSysSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the field and the click handler, and the local view variable is
    // reused for each id in turn; the quoted text names the field and method in ButterKnife's
    // error if the id is absent.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener ignores a tap that arrives before the previous click has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // All three listeners call the same onClick, which tells the views apart by id.
          target.onClick(p0);
        }
      });
    // The list, checkbox, search field and title get no listener here; the activity attaches its
    // own load and check-change listeners.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    view = finder.findRequiredView(source, R.id.cb_all_selected, "field 'cb_all_selected'");
    target.cb_all_selected = finder.castView(view, R.id.cb_all_selected, "field 'cb_all_selected'");
    view = finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    target.txt_search = finder.castView(view, R.id.txt_search, "field 'txt_search'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears every field that bind set.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.autoListView = null;
    target.cb_all_selected = null;
    target.txt_search = null;
    target.txt_right = null;
    target.txt_title = null;
    target.btn_search = null;
  }
}
