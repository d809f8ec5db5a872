/*
 * Connects PromotionGoodsEditDialog's layout views to its fields and click handler. bind looks up
 * each required view by id within source and casts it into the matching field. It routes clicks on
 * the OK and cancel views through debounced listeners to the target's onClick. unbind nulls the
 * same four fields, so the dialog stops holding the views.
 */
package com.quateto.seller.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class PromotionGoodsEditDialog$$ViewBinder<T extends PromotionGoodsEditDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if source lacks this id, and the quoted description names the field
    // and method in that failure.
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    // The debounced listener drops repeated taps in quick succession, so one press reaches onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_bargain_price, "field 'et_bargain_price'");
    target.et_bargain_price = finder.castView(view, R.id.et_bargain_price, "field 'et_bargain_price'");
    view = finder.findRequiredView(source, R.id.et_sale_price, "field 'et_sale_price'");
    target.et_sale_price = finder.castView(view, R.id.et_sale_price, "field 'et_sale_price'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.btn_ok = null;
    target.et_bargain_price = null;
    target.et_sale_price = null;
    target.btn_cancel = null;
  }
}
