/*
 * Wires the invoice list screen's views into an OrderInvoiceActivity. bind looks up five views by
 * id, casts each into its field, and routes the back button, the search button and list row taps
 * to the activity's handlers. unbind sets the same five fields back to null, so the activity no
 * longer holds those views.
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

public class OrderInvoiceActivity$$ViewBinder<T extends OrderInvoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the layout lacks this
    // id, so a missing view shows up at bind time instead of as a null field later.
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap on back runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = (View) finder.findRequiredView(source, R.id.lv_data, "field 'autoListView' and method 'onItemClick'");
    target.autoListView = (AutoListView) finder.castView(view, R.id.lv_data, "field 'autoListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is passed on; the parent, row view and row id are dropped, so
          // the activity indexes its own list by position.
          target.onItemClick(p2);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    target.txt_search = (EditText) finder.castView(view, R.id.txt_search, "field 'txt_search'");
    view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Clears every field set in bind so the activity keeps no reference to these views after
    // unbinding.
    target.img_back = null;
    target.txt_title = null;
    target.autoListView = null;
    target.txt_search = null;
    target.btn_search = null;
  }
}
