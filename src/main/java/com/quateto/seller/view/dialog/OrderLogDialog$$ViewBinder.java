/*
 * Binds the OK button, list and title of the order record layout to OrderLogDialog. OK clicks go
 * through a debouncing listener to the dialog's onClick, and unbind nulls the three fields.
 */
package com.quateto.seller.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class OrderLogDialog$$ViewBinder<T extends OrderLogDialog> implements ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    // dialog_title is required here, so the layout must define it. The pay record binder does not
    // look it up.
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'dialog_title'");
    target.dialog_title = finder.castView(view, R.id.dialog_title, "field 'dialog_title'");
  }

  @Override public void unbind(T target) {
    target.btn_ok = null;
    target.lv_data = null;
    target.dialog_title = null;
  }
}
