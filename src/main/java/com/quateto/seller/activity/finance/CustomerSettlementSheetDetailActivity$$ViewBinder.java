/*
 * Wires the settlement detail screen's twelve views to the activity's fields by id, casting each
 * view to its field's type. Four of them get a debouncing click listener: the back and right
 * header images and the approve and settle buttons. Each of these listeners passes the clicked
 * view to the activity's single onClick, which branches on the view id. The amount, remark, buyer,
 * title and list views are bound without listeners. unbind clears all twelve fields.
 */
package com.quateto.seller.activity.finance;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class CustomerSettlementSheetDetailActivity$$ViewBinder<T extends com.quateto.seller.activity.finance.CustomerSettlementSheetDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with its quoted description if the layout lacks the id, so all twelve ids
    // must be present in the detail layout.
    view = finder.findRequiredView(source, R.id.et_discount_amount, "field 'et_discount_amount'");
    target.et_discount_amount = finder.castView(view, R.id.et_discount_amount, "field 'et_discount_amount'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap reaches onClick
    // only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Settle and approve forward to the same onClick, where a click only opens a confirmation
    // dialog.
    view = finder.findRequiredView(source, R.id.btn_settle, "field 'btn_settle' and method 'onClick'");
    target.btn_settle = finder.castView(view, R.id.btn_settle, "field 'btn_settle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_approve, "field 'btn_approve' and method 'onClick'");
    target.btn_approve = finder.castView(view, R.id.btn_approve, "field 'btn_approve'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_bill_amount, "field 'et_bill_amount'");
    target.et_bill_amount = finder.castView(view, R.id.et_bill_amount, "field 'et_bill_amount'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    target.tv_buyer_name = finder.castView(view, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.tv_balance_amount, "field 'tv_balance_amount'");
    target.tv_balance_amount = finder.castView(view, R.id.tv_balance_amount, "field 'tv_balance_amount'");
    view = finder.findRequiredView(source, R.id.et_settle_amount, "field 'et_settle_amount'");
    target.et_settle_amount = finder.castView(view, R.id.et_settle_amount, "field 'et_settle_amount'");
  }

  /**
   * Only the fields are cleared; the click listeners attached in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.et_discount_amount = null;
    target.img_back = null;
    target.btn_settle = null;
    target.img_right = null;
    target.btn_approve = null;
    target.txt_title = null;
    target.et_bill_amount = null;
    target.lv_data = null;
    target.tv_buyer_name = null;
    target.et_remark = null;
    target.tv_balance_amount = null;
    target.et_settle_amount = null;
  }
}
