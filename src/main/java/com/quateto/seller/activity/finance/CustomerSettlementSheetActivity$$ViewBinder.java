/*
 * Wires the settlement list screen's views to its activity. Each required view is looked up by id
 * in the source, cast, and stored in the matching field. The search button and the two header
 * images get a debouncing click listener that passes the clicked view to the activity's onClick.
 * The list passes only the clicked position to onItemClick. unbind clears the same six fields.
 */
package com.quateto.seller.activity.finance;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class CustomerSettlementSheetActivity$$ViewBinder<T extends com.quateto.seller.activity.finance.CustomerSettlementSheetActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    // All three click listeners call the same onClick, which tells the views apart by their id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    target.txt_search = finder.castView(view, R.id.txt_search, "field 'txt_search'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView' and method 'onItemClick'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position (p2) is passed on; the parent, the row view and the row id (p3) are
          // dropped.
          target.onItemClick(p2);
        }
      });
  }

  /**
   * Only the fields are nulled so the activity stops holding its views; the listeners attached in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.btn_search = null;
    target.img_back = null;
    target.img_right = null;
    target.txt_search = null;
    target.txt_title = null;
    target.autoListView = null;
  }
}
