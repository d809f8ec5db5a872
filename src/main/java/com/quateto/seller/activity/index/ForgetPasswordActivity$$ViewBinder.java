/*
 * Connects ForgetPasswordActivity's widget fields to the views in its inflated layout and routes
 * taps on four of them to its single onClick. bind looks up each id in source through the Finder,
 * casts the view to the field's declared type and stores it on the target. unbind clears those
 * fields again. bind therefore has to run after the layout is set, and unbind once the views are
 * no longer used.
 */
package com.quateto.seller.activity.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ForgetPasswordActivity$$ViewBinder<T extends ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView is the required lookup. The quoted text names the field, and also the
    // method when a listener is wired, for the message reported if the id is missing from the
    // layout.
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'et_verify_code'");
    target.et_verify_code = finder.castView(view, R.id.et_verify_code, "field 'et_verify_code'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
    target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Only img_back, btn_send_sms_code, btn_valid and btn_save get a listener. Each listener is
    // debounced and passes the tapped view to onClick, which tells the four apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_send_sms_code, "field 'btn_send_sms_code' and method 'onClick'");
    target.btn_send_sms_code = finder.castView(view, R.id.btn_send_sms_code, "field 'btn_send_sms_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_valid, "field 'btn_valid' and method 'onClick'");
    target.btn_valid = finder.castView(view, R.id.btn_valid, "field 'btn_valid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.et_verify_code = null;
    target.tv_phone = null;
    target.et_pwd = null;
    target.img_back = null;
    target.btn_send_sms_code = null;
    target.btn_valid = null;
    target.et_account = null;
    target.txt_title = null;
    target.btn_save = null;
  }
}
