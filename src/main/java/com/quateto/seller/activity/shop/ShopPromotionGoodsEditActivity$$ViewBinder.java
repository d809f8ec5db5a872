/*
 * Connects the promotion goods edit screen to its layout. bind stores each view in the activity's
 * field by id. The save button, the right-hand image and the back image all send their taps to the
 * one onClick, which tells them apart by view id. unbind nulls every field that bind set.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quateto.seller.R;

public class ShopPromotionGoodsEditActivity$$ViewBinder<T extends ShopPromotionGoodsEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_promotion_theme, "field 'tv_promotion_theme'");
    target.tv_promotion_theme = finder.castView(view, R.id.tv_promotion_theme, "field 'tv_promotion_theme'");
    view = finder.findRequiredView(source, R.id.tv_begin_end_time, "field 'tv_begin_end_time'");
    target.tv_begin_end_time = finder.castView(view, R.id.tv_begin_end_time, "field 'tv_begin_end_time'");
    // Save is listed with method 'onClick' and also gets a debouncing listener, so a quick double
    // tap on save does not send two update requests.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_bargain_price, "field 'et_bargain_price'");
    target.et_bargain_price = finder.castView(view, R.id.et_bargain_price, "field 'et_bargain_price'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
    view = finder.findRequiredView(source, R.id.tv_sell_price, "field 'tv_sell_price'");
    target.tv_sell_price = finder.castView(view, R.id.tv_sell_price, "field 'tv_sell_price'");
    // The right-hand image opens the delete confirmation through onClick, so it is wired with the
    // same debouncing listener as save.
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.iv_goods_pic, "field 'iv_goods_pic'");
    target.iv_goods_pic = finder.castView(view, R.id.iv_goods_pic, "field 'iv_goods_pic'");
    view = finder.findRequiredView(source, R.id.tv_goods_unit, "field 'tv_goods_unit'");
    target.tv_goods_unit = finder.castView(view, R.id.tv_goods_unit, "field 'tv_goods_unit'");
    // Back is routed through onClick as well; onClick uses the view id to finish the screen.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Every field set in bind is cleared here, in the same set though a different order; the click
   * listeners remain attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_promotion_theme = null;
    target.tv_begin_end_time = null;
    target.btn_save = null;
    target.et_bargain_price = null;
    target.tv_goods_name = null;
    target.tv_sell_price = null;
    target.img_right = null;
    target.txt_title = null;
    target.iv_goods_pic = null;
    target.tv_goods_unit = null;
    target.img_back = null;
  }
}
