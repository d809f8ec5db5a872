/*
 * Connects ModifyPwdActivity's six view fields to its layout and releases them again. bind finds
 * each view by id in source and casts it into target's field. The back image and the save button
 * both get a debouncing listener that calls the same target.onClick, which tells the two apart by
 * id. unbind clears all six fields.
 */
package com.quateto.seller.activity.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ModifyPwdActivity$$ViewBinder<T extends ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_oldpwd, "field 'et_oldpwd'");
    target.et_oldpwd = finder.castView(view, R.id.et_oldpwd, "field 'et_oldpwd'");
    view = finder.findRequiredView(source, R.id.et_newpwd2, "field 'et_newpwd2'");
    target.et_newpwd2 = finder.castView(view, R.id.et_newpwd2, "field 'et_newpwd2'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Debouncing makes it less likely that a fast double tap on save sends two update requests.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_newpwd, "field 'et_newpwd'");
    target.et_newpwd = finder.castView(view, R.id.et_newpwd, "field 'et_newpwd'");
  }

  /**
   * This must null exactly the fields that bind assigns, including both buttons.
   */
  @Override public void unbind(T target) {
    target.et_oldpwd = null;
    target.et_newpwd2 = null;
    target.img_back = null;
    target.btn_save = null;
    target.txt_title = null;
    target.et_newpwd = null;
  }
}
