/*
 * Binds the OK button and list of the pay record layout to OrderPayRecordDialog and routes OK
 * clicks, debounced, to its onClick. unbind nulls both fields.
 */
package com.quateto.seller.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class OrderPayRecordDialog$$ViewBinder<T extends OrderPayRecordDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The title view of this shared layout is not bound, so it keeps whatever text the layout
    // itself gives it.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
  }

  @Override public void unbind(T target) {
    target.btn_ok = null;
    target.lv_data = null;
  }
}
