/*
 * Binds nine views of the add-user layout into SellerUserAddActivity's fields and sends clicks
 * from five views to its single onClick: the role text, the avatar, the back icon, the save text
 * and the map icon. Every id is required, and findRequiredView fails when the layout lacks one.
 * The map icon is wired only for clicks and gets no field, so unbind clears exactly the nine
 * fields.
 */
package com.quateto.seller.activity.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class SellerUserAddActivity$$ViewBinder<T extends com.quateto.seller.activity.user.SellerUserAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    // The description names both the field and the method, so an error for a missing role view
    // tells which binding needed it.
    view = finder.findRequiredView(source, R.id.tv_role, "field 'tv_role' and method 'onClick'");
    target.tv_role = finder.castView(view, R.id.tv_role, "field 'tv_role'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar' and method 'onClick'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
    target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'");
    target.et_user_name = finder.castView(view, R.id.et_user_name, "field 'et_user_name'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    // The map icon gets no field, so it has no line in unbind.
    view = finder.findRequiredView(source, R.id.iv_area_map, "method 'onClick'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the nine fields are cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.tv_account = null;
    target.tv_role = null;
    target.iv_avatar = null;
    target.et_address = null;
    target.img_back = null;
    target.et_phone = null;
    target.et_user_name = null;
    target.txt_right = null;
    target.txt_title = null;
  }
}
