/*
 * Connects the views of the inflated login layout to LoginActivity's fields and sends their clicks
 * back to it. bind looks up each id in source through the Finder, casts the view to the field's
 * type and stores it on the target. Six of the views also get a listener that forwards every click
 * to the single target.onClick method, which tells them apart by view id. unbind nulls the same
 * fields, so bind must run before any field is read, and unbind only once the views are no longer
 * needed.
 */
package com.quateto.seller.activity.index;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.widght.CountingButton;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required. If an id is missing from source, findRequiredView fails, and the
   * quoted description names the field (and method) in the error. A layout lacking any of these
   * ids therefore stops binding at that point instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_verify_code, "field 'et_verify_code'");
    target.et_verify_code = (EditText) finder.castView(view, R.id.et_verify_code, "field 'et_verify_code'");
    view = finder.findRequiredView(source, R.id.tv_login_type, "field 'tv_login_type' and method 'onClick'");
    target.tv_login_type = (TextView) finder.castView(view, R.id.tv_login_type, "field 'tv_login_type'");
    // DebouncingOnClickListener drops further clicks that arrive before the previous one has been
    // processed, so a rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forget_password, "field 'tv_forget_password' and method 'onClick'");
    target.tv_forget_password = (TextView) finder.castView(view, R.id.tv_forget_password, "field 'tv_forget_password'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_userpwd, "field 'et_userpwd'");
    target.et_userpwd = (EditText) finder.castView(view, R.id.et_userpwd, "field 'et_userpwd'");
    view = finder.findRequiredView(source, R.id.btn_send_sms_code, "field 'btn_send_sms_code' and method 'onClick'");
    target.btn_send_sms_code = (CountingButton) finder.castView(view, R.id.btn_send_sms_code, "field 'btn_send_sms_code'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_password, "field 'show_password' and method 'onClick'");
    target.show_password = (ImageView) finder.castView(view, R.id.show_password, "field 'show_password'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'onClick'");
    target.tv_register = (TextView) finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_username, "field 'et_username'");
    target.et_username = (EditText) finder.castView(view, R.id.et_username, "field 'et_username'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = (Button) finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views get no click listener; the activity wires clear_password and
    // et_mobile itself after binding.
    view = finder.findRequiredView(source, R.id.clear_password, "field 'clear_password'");
    target.clear_password = (ImageView) finder.castView(view, R.id.clear_password, "field 'clear_password'");
    view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
    target.et_mobile = (EditText) finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
    view = finder.findRequiredView(source, R.id.tv_logo, "field 'tv_logo'");
    target.tv_logo = (TextView) finder.castView(view, R.id.tv_logo, "field 'tv_logo'");
  }

  /**
   * Clears every field that bind assigned, so the activity stops referencing the layout's views;
   * listeners already set on those views are not removed here.
   */
  @Override public void unbind(T target) {
    target.et_verify_code = null;
    target.tv_login_type = null;
    target.tv_forget_password = null;
    target.et_userpwd = null;
    target.btn_send_sms_code = null;
    target.show_password = null;
    target.tv_register = null;
    target.et_username = null;
    target.btn_login = null;
    target.clear_password = null;
    target.et_mobile = null;
    target.tv_logo = null;
  }
}
