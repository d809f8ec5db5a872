/*
 * Connects the settlement-sheet screen's views to its activity. bind looks up thirteen views by
 * resource id and stores each, cast to the field's type, on the target. It also looks up one
 * further view and attaches a debouncing click listener to six of the fourteen, each forwarding to
 * the target's single onClick. unbind later clears the same thirteen fields.
 */
package com.quateto.seller.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * T is bounded by the activity type, so bind and unbind can assign the activity's package-visible
 * fields directly.
 */
public class CustomerSettlementSheetAddActivity$$ViewBinder<T extends CustomerSettlementSheetAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is missing from the inflated layout, so a layout change
   * that drops any of these ids fails here, at bind time. The description string only names the
   * field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one view variable is reused for every lookup, so each listener has to be attached before
    // the next findRequiredView reassigns it.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // A DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled. Every clickable view, whatever its id, ends up in the same target.onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_allot, "field 'btn_allot' and method 'onClick'");
    target.btn_allot = finder.castView(view, R.id.btn_allot, "field 'btn_allot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_has_paid, "field 'tv_has_paid' and method 'onClick'");
    target.tv_has_paid = finder.castView(view, R.id.tv_has_paid, "field 'tv_has_paid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_balance_amount, "field 'et_balance_amount'");
    target.et_balance_amount = finder.castView(view, R.id.et_balance_amount, "field 'et_balance_amount'");
    view = finder.findRequiredView(source, R.id.cb_all_selected, "field 'cb_all_selected'");
    target.cb_all_selected = finder.castView(view, R.id.cb_all_selected, "field 'cb_all_selected'");
    view = finder.findRequiredView(source, R.id.et_bill_amount, "field 'et_bill_amount'");
    target.et_bill_amount = finder.castView(view, R.id.et_bill_amount, "field 'et_bill_amount'");
    view = finder.findRequiredView(source, R.id.et_discount_amount, "field 'et_discount_amount'");
    target.et_discount_amount = finder.castView(view, R.id.et_discount_amount, "field 'et_discount_amount'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.et_settle_amount, "field 'et_settle_amount'");
    target.et_settle_amount = finder.castView(view, R.id.et_settle_amount, "field 'et_settle_amount'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name' and method 'onClick'");
    target.tv_buyer_name = finder.castView(view, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_has_paid_tip gets only a click listener and no field, so the activity can react to it but
    // never holds a reference to it.
    view = finder.findRequiredView(source, R.id.iv_has_paid_tip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the thirteen fields are nulled. The click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.btn_allot = null;
    target.tv_has_paid = null;
    target.txt_title = null;
    target.et_balance_amount = null;
    target.cb_all_selected = null;
    target.et_bill_amount = null;
    target.et_discount_amount = null;
    target.lv_data = null;
    target.et_remark = null;
    target.et_settle_amount = null;
    target.txt_right = null;
    target.tv_buyer_name = null;
  }
}
