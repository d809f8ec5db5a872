/*
 * Connects the promotion-add screen's ten view fields to the views in its layout, looked up by id
 * through the ButterKnife Finder. Six of those views also get a click listener that forwards to
 * the activity's single onClick method. bind has to run after the activity's content view is set,
 * and the activity does this by calling ButterKnife.bind(this) in onCreate. unbind sets every
 * field that bind assigned back to null.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ShopPromotionAddActivity$$ViewBinder<T extends com.quateto.seller.activity.shop.ShopPromotionAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up as required: if an id is missing, the Finder fails and uses the
   * description string to name the field and method involved. The found view is then cast to the
   * field's declared type. Clickable views get a DebouncingOnClickListener, which drops a click
   * that arrives before an earlier one has been handled and otherwise passes the view to
   * target.onClick.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view variable is reused for each lookup, so every listener is attached right after
    // its own lookup and before the next one replaces it.
    view = finder.findRequiredView(source, R.id.iv_promotion_pic, "field 'iv_promotion_pic' and method 'onClick'");
    target.iv_promotion_pic = finder.castView(view, R.id.iv_promotion_pic, "field 'iv_promotion_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_goods, "field 'btn_add_goods' and method 'onClick'");
    target.btn_add_goods = finder.castView(view, R.id.btn_add_goods, "field 'btn_add_goods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // et_promotion_theme is bound as a field only and gets no click listener; et_sort_no, lv_data
    // and txt_title are handled the same way.
    view = finder.findRequiredView(source, R.id.et_promotion_theme, "field 'et_promotion_theme'");
    target.et_promotion_theme = finder.castView(view, R.id.et_promotion_theme, "field 'et_promotion_theme'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_begin_time, "field 'tv_begin_time' and method 'onClick'");
    target.tv_begin_time = finder.castView(view, R.id.tv_begin_time, "field 'tv_begin_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_sort_no, "field 'et_sort_no'");
    target.et_sort_no = finder.castView(view, R.id.et_sort_no, "field 'et_sort_no'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field is named listView even though its id is lv_data; the description string uses the
    // field name.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'listView'");
    target.listView = finder.castView(view, R.id.lv_data, "field 'listView'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the field references. The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.iv_promotion_pic = null;
    target.btn_add_goods = null;
    target.et_promotion_theme = null;
    target.tv_end_time = null;
    target.tv_begin_time = null;
    target.et_sort_no = null;
    target.img_back = null;
    target.listView = null;
    target.txt_title = null;
    target.btn_save = null;
  }
}
