/*
 * Binds four views of AreaMultiSelectActivity to its package-visible fields by id. Taps on the
 * confirm text and the back icon go to the activity's onClick through ButterKnife's debouncing
 * listener, and unbind clears the same four fields.
 */
package com.quateto.seller.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class AreaMultiSelectActivity$$ViewBinder<T extends com.quateto.seller.activity.common.AreaMultiSelectActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    // The debouncing listener drops a second tap that arrives while the first one is still being
    // dispatched, so one onClick runs per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
  }

  /**
   * Clears each field set in bind so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.txt_right = null;
    target.img_back = null;
    target.lv_data = null;
    target.txt_title = null;
  }
}
