/*
 * Binds seven views of ScreenActivity to its package-visible fields by id. Taps on six of them
 * (reply status, buyer name, reset, date range, OK and back) go to the activity's onClick through
 * ButterKnife's debouncing listener; the title is bound only. unbind nulls all seven fields.
 * Because the binder assigns the fields and calls onClick directly, neither may be private in the
 * activity.
 */
package com.quateto.seller.activity.common;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ScreenActivity$$ViewBinder<T extends com.quateto.seller.activity.common.ScreenActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Each clickable view is looked up, cast into its field and given its listener, in that order,
   * so a missing id fails before any listener is attached.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the layout lacks this id, and the description string names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_reply_status, "field 'tv_reply_status' and method 'onClick'");
    target.tv_reply_status = finder.castView(view, R.id.tv_reply_status, "field 'tv_reply_status'");
    // The debouncing listener drops a second tap that arrives while one is still being dispatched,
    // so one onClick runs per press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name' and method 'onClick'");
    target.tv_buyer_name = finder.castView(view, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reset, "field 'btn_reset' and method 'onClick'");
    target.btn_reset = finder.castView(view, R.id.btn_reset, "field 'btn_reset'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_begin_end_date, "field 'tv_begin_end_date' and method 'onClick'");
    target.tv_begin_end_date = finder.castView(view, R.id.tv_begin_end_date, "field 'tv_begin_end_date'");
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
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound without a listener because onClick does not handle it.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
  }

  /**
   * Clears every field set in bind, including the title, so the activity no longer holds the
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_reply_status = null;
    target.tv_buyer_name = null;
    target.btn_reset = null;
    target.tv_begin_end_date = null;
    target.btn_ok = null;
    target.img_back = null;
    target.txt_title = null;
  }
}
