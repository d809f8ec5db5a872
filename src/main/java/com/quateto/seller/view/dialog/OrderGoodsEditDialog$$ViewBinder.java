/*
 * Binds the eight views of the order goods edit layout to OrderGoodsEditDialog's fields. Clicks on
 * the two date labels and the two buttons go to one onClick, which tells them apart by view ID.
 * The batch, quantity, price and amount fields get no click handling. unbind nulls every field
 * that bind set.
 */
package com.quateto.seller.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class OrderGoodsEditDialog$$ViewBinder<T extends OrderGoodsEditDialog> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description if the layout lacks the ID. A removed
    // view is therefore reported here instead of showing up later as a null field.
    view = finder.findRequiredView(source, R.id.tv_expiration_date, "field 'tv_expiration_date' and method 'onClick'");
    target.tv_expiration_date = finder.castView(view, R.id.tv_expiration_date, "field 'tv_expiration_date'");
    // Debounced, so further clicks are ignored until the main thread has run once more, and a
    // quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_batch, "field 'et_batch'");
    target.et_batch = finder.castView(view, R.id.et_batch, "field 'et_batch'");
    view = finder.findRequiredView(source, R.id.et_sale_quantity, "field 'et_sale_quantity'");
    target.et_sale_quantity = finder.castView(view, R.id.et_sale_quantity, "field 'et_sale_quantity'");
    view = finder.findRequiredView(source, R.id.et_sale_price, "field 'et_sale_price'");
    target.et_sale_price = finder.castView(view, R.id.et_sale_price, "field 'et_sale_price'");
    view = finder.findRequiredView(source, R.id.et_sale_amount, "field 'et_sale_amount'");
    target.et_sale_amount = finder.castView(view, R.id.et_sale_amount, "field 'et_sale_amount'");
    view = finder.findRequiredView(source, R.id.tv_production_date, "field 'tv_production_date' and method 'onClick'");
    target.tv_production_date = finder.castView(view, R.id.tv_production_date, "field 'tv_production_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    // btn_ok and btn_cancel share the same handler, and the switch in onClick on the view ID
    // decides what each one does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned. The click listeners set on the views stay
   * attached to them.
   */
  @Override public void unbind(T target) {
    target.tv_expiration_date = null;
    target.et_batch = null;
    target.et_sale_quantity = null;
    target.et_sale_price = null;
    target.et_sale_amount = null;
    target.tv_production_date = null;
    target.btn_ok = null;
    target.btn_cancel = null;
  }
}
