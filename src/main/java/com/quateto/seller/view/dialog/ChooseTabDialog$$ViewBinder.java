/*
 * Binds the four view fields of ChooseTabDialog to views found by id in source. Taps on the cancel
 * and OK buttons go to the dialog's onClick through debouncing listeners. Each lookup is required,
 * so a layout missing any of these ids fails during bind. unbind clears the fields again.
 */
package com.quateto.seller.view.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ChooseTabDialog$$ViewBinder<T extends ChooseTabDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_content_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_content_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'dialog_title'");
    target.dialog_title = finder.castView(view, R.id.dialog_title, "field 'dialog_title'");
  }

  /**
   * Only the fields are cleared; the click listeners set on the views stay attached to them.
   */
  @Override public void unbind(T target) {
    target.btn_cancel = null;
    target.btn_ok = null;
    target.listView = null;
    target.dialog_title = null;
  }
}
