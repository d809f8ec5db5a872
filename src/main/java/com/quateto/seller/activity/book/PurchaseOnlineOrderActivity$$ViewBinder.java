/*
 * Binds the purchase-order screen's views from the layout into the activity's fields and attaches
 * their listeners. The status grid and the order list forward only the clicked position to the
 * activity's handlers. The back icon, date icon, search button and date text all forward to the
 * activity's single onClick through debouncing listeners. The search box and the title are bound
 * without listeners, and unbind clears every field that bind set.
 */
package com.quateto.seller.activity.book;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class PurchaseOnlineOrderActivity$$ViewBinder<T extends com.quateto.seller.activity.book.PurchaseOnlineOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports if the id is missing from the
    // source, naming both the field and the handler that depend on the view.
    view = finder.findRequiredView(source, R.id.gv_order_status, "field 'gv_order_status' and method 'onItemClick_Grid'");
    target.gv_order_status = finder.castView(view, R.id.gv_order_status, "field 'gv_order_status'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position reaches the activity; the parent view, the clicked row view and the
          // row id are dropped.
          target.onItemClick_Grid(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView' and method 'onItemClick'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    // DebouncingOnClickListener calls doClick instead of onClick, so rapid repeated taps are
    // collapsed before they reach the activity.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // All four click targets share the activity's onClick, which tells them apart by view
          // id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The search box gets no listener; the activity only reads its text when it builds a query.
    view = finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    target.txt_search = finder.castView(view, R.id.txt_search, "field 'txt_search'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared so the activity no longer holds these views; the
    // listeners remain attached to the views themselves.
    target.gv_order_status = null;
    target.autoListView = null;
    target.btn_search = null;
    target.img_right = null;
    target.img_back = null;
    target.txt_search = null;
    target.txt_right = null;
    target.txt_title = null;
  }
}
