/*
 * Binds the six views of the insurance-editing screen onto the activity's fields by id, and sends
 * clicks on txt_right, tv_insure and img_back to the activity's single onClick. Each lookup uses
 * findRequiredView, so a layout without one of these ids fails at bind time instead of leaving a
 * null field. unbind clears the same six fields, so the activity no longer references the views;
 * bind must run before any of the fields are read.
 */
package com.quateto.seller.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ShopEditInsureActivity$$ViewBinder<T extends ShopEditInsureActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a quick double tap on save triggers doSave once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_insure_status, "field 'tv_insure_status'");
    target.tv_insure_status = finder.castView(view, R.id.tv_insure_status, "field 'tv_insure_status'");
    view = finder.findRequiredView(source, R.id.tv_insure, "field 'tv_insure' and method 'onClick'");
    target.tv_insure = finder.castView(view, R.id.tv_insure, "field 'tv_insure'");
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
    view = finder.findRequiredView(source, R.id.gv_insure_picture, "field 'gv_insure_picture'");
    target.gv_insure_picture = finder.castView(view, R.id.gv_insure_picture, "field 'gv_insure_picture'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
  }

  /**
   * unbind clears exactly the fields that bind set; any new binding in bind needs a matching line
   * here.
   */
  @Override public void unbind(T target) {
    target.txt_right = null;
    target.tv_insure_status = null;
    target.tv_insure = null;
    target.img_back = null;
    target.gv_insure_picture = null;
    target.txt_title = null;
  }
}
