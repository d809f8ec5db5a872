/*
 * Connects the views in ShopPromotionEditActivity's layout to its fields and to its click handler.
 * bind looks up fourteen ids in source through the Finder, casts each view to its field's type and
 * stores it on target. Nine of those views also get a DebouncingOnClickListener that passes the
 * clicked view to target.onClick, which tells them apart by id. unbind clears the same fourteen
 * fields so the activity no longer holds its views. bind must run before any field is read, and
 * the activity calls it right after setContentView.
 */
package com.quateto.seller.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ShopPromotionEditActivity$$ViewBinder<T extends com.quateto.seller.activity.shop.ShopPromotionEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing from source, so every
   * id here must exist in the layout. The description names the field and, where there is one, the
   * click method, so that error message points at the right member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_promotion_theme, "field 'et_promotion_theme'");
    target.et_promotion_theme = finder.castView(view, R.id.et_promotion_theme, "field 'et_promotion_theme'");
    view = finder.findRequiredView(source, R.id.iv_promotion_pic, "field 'iv_promotion_pic' and method 'onClick'");
    target.iv_promotion_pic = finder.castView(view, R.id.iv_promotion_pic, "field 'iv_promotion_pic'");
    // The debouncing listener drops a click that comes too soon after another. A double tap on
    // save, delete, stop or start therefore reaches onClick once. Every listener in this method
    // forwards the view in the same way.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_del, "field 'btn_del' and method 'onClick'");
    target.btn_del = finder.castView(view, R.id.btn_del, "field 'btn_del'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_start, "field 'btn_start' and method 'onClick'");
    target.btn_start = finder.castView(view, R.id.btn_start, "field 'btn_start'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_begin_time, "field 'tv_begin_time' and method 'onClick'");
    target.tv_begin_time = finder.castView(view, R.id.tv_begin_time, "field 'tv_begin_time'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // txt_title, et_sort_no, tv_promotion_status, et_promotion_theme and listView get no listener,
    // matching their absence from the id list on onClick.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    // The id lv_data is stored in the field listView rather than in a field named after the id.
    // Renaming either side means changing this pair and the matching unbind line together.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_data, "field 'listView'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_sort_no, "field 'et_sort_no'");
    target.et_sort_no = finder.castView(view, R.id.et_sort_no, "field 'et_sort_no'");
    view = finder.findRequiredView(source, R.id.tv_promotion_status, "field 'tv_promotion_status'");
    target.tv_promotion_status = finder.castView(view, R.id.tv_promotion_status, "field 'tv_promotion_status'");
    view = finder.findRequiredView(source, R.id.btn_add_goods, "field 'btn_add_goods' and method 'onClick'");
    target.btn_add_goods = finder.castView(view, R.id.btn_add_goods, "field 'btn_add_goods'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_stop, "field 'btn_stop' and method 'onClick'");
    target.btn_stop = finder.castView(view, R.id.btn_stop, "field 'btn_stop'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets to null every field that bind assigned, and no others. The click listeners stay attached
   * to the views themselves. A field added to bind needs its own line here.
   */
  @Override public void unbind(T target) {
    target.et_promotion_theme = null;
    target.iv_promotion_pic = null;
    target.tv_end_time = null;
    target.btn_del = null;
    target.btn_start = null;
    target.img_back = null;
    target.tv_begin_time = null;
    target.txt_title = null;
    target.listView = null;
    target.btn_save = null;
    target.et_sort_no = null;
    target.tv_promotion_status = null;
    target.btn_add_goods = null;
    target.btn_stop = null;
  }
}
