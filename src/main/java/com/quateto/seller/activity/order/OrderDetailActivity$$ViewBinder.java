/*
 * Connects each view field of OrderDetailActivity to its widget in the inflated layout and routes
 * taps on the clickable ones to the activity's single onClick(View). bind looks up each id through
 * the ButterKnife Finder, which reads views from the given source. It casts each view to the
 * field's declared type, stores it on the target, and attaches a debouncing listener wherever the
 * description string also names 'onClick'. unbind clears the same 45 fields back to null. bind
 * must run after the layout is set, because every lookup is required and a missing id ends binding
 * with an exception.
 */
package com.quateto.seller.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * Typed to the activity so that bind and unbind can write its package-visible fields directly.
 * ButterKnife.bind(this) in the activity's onCreate locates this class by its name and calls bind
 * with the activity as both target and source.
 */
public class OrderDetailActivity$$ViewBinder<T extends com.quateto.seller.activity.order.OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fills in the fields one id at a time. The quoted strings passed with each id are used only to
   * build the exception message when a view is absent or has the wrong type, so they name the
   * field and, for clickable views, the method as well.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for every lookup, so each setOnClickListener call acts on the view
    // found just before it and never on an earlier one.
    View view;
    // findRequiredView throws instead of returning null. Once bind returns, btn_refund and every
    // later field therefore hold a real view.
    view = finder.findRequiredView(source, R.id.btn_refund, "field 'btn_refund' and method 'onClick'");
    // castView converts the found view to the field's type, Button here; a layout widget of
    // another class makes it throw rather than store a mismatched object.
    target.btn_refund = finder.castView(view, R.id.btn_refund, "field 'btn_refund'");
    // ButterKnife's debouncing listener ignores further clicks until a reset it posts to the main
    // thread has run. A fast double tap on a button such as refund or deliver therefore reaches
    // onClick once. The anonymous class captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view shares this one handler on the activity, which tells them apart
        // with view.getId(), so the view itself is passed through unchanged.
        target.onClick(p0);
      }
    });
    // The goods list is only stored and takes no listener. The activity fills it through an
    // adapter and never handles taps on it here.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = finder.findRequiredView(source, R.id.btn_setpay, "field 'btn_setpay' and method 'onClick'");
    target.btn_setpay = finder.castView(view, R.id.btn_setpay, "field 'btn_setpay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settle_discount_amount, "field 'tv_settle_discount_amount'");
    target.tv_settle_discount_amount = finder.castView(view, R.id.tv_settle_discount_amount, "field 'tv_settle_discount_amount'");
    view = finder.findRequiredView(source, R.id.et_delivery_fee, "field 'et_delivery_fee'");
    target.et_delivery_fee = finder.castView(view, R.id.et_delivery_fee, "field 'et_delivery_fee'");
    // The log text view takes clicks; in the activity a tap opens the dialog listing the order's
    // log entries.
    view = finder.findRequiredView(source, R.id.tv_log, "field 'tv_log' and method 'onClick'");
    target.tv_log = finder.castView(view, R.id.tv_log, "field 'tv_log'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_deliver, "field 'btn_deliver' and method 'onClick'");
    target.btn_deliver = finder.castView(view, R.id.btn_deliver, "field 'btn_deliver'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_voucher_amount, "field 'tv_voucher_amount'");
    target.tv_voucher_amount = finder.castView(view, R.id.tv_voucher_amount, "field 'tv_voucher_amount'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.et_pay_amount, "field 'et_pay_amount'");
    target.et_pay_amount = finder.castView(view, R.id.et_pay_amount, "field 'et_pay_amount'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'");
    target.tv_create_time = finder.castView(view, R.id.tv_create_time, "field 'tv_create_time'");
    // The back arrow's tap reaches the same onClick, which finishes the activity through
    // ActivityUtil.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_accept, "field 'btn_accept' and method 'onClick'");
    target.btn_accept = finder.castView(view, R.id.btn_accept, "field 'btn_accept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'tv_delivery_address'");
    target.tv_delivery_address = finder.castView(view, R.id.tv_delivery_address, "field 'tv_delivery_address'");
    view = finder.findRequiredView(source, R.id.btn_settle, "field 'btn_settle' and method 'onClick'");
    target.btn_settle = finder.castView(view, R.id.btn_settle, "field 'btn_settle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_refund_amount, "field 'tv_refund_amount'");
    target.tv_refund_amount = finder.castView(view, R.id.tv_refund_amount, "field 'tv_refund_amount'");
    view = finder.findRequiredView(source, R.id.et_delivery_company_fee, "field 'et_delivery_company_fee'");
    target.et_delivery_company_fee = finder.castView(view, R.id.et_delivery_company_fee, "field 'et_delivery_company_fee'");
    view = finder.findRequiredView(source, R.id.btn_avoid, "field 'btn_avoid' and method 'onClick'");
    target.btn_avoid = finder.castView(view, R.id.btn_avoid, "field 'btn_avoid'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_arrearage, "field 'tv_arrearage'");
    target.tv_arrearage = finder.castView(view, R.id.tv_arrearage, "field 'tv_arrearage'");
    // Although this is a text view, it also takes clicks. The activity uses a tap either to
    // request the available vouchers or to reopen the voucher popup it already built.
    view = finder.findRequiredView(source, R.id.tv_delivery_discount_amount, "field 'tv_delivery_discount_amount' and method 'onClick'");
    target.tv_delivery_discount_amount = finder.castView(view, R.id.tv_delivery_discount_amount, "field 'tv_delivery_discount_amount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tv_order_amount'");
    target.tv_order_amount = finder.castView(view, R.id.tv_order_amount, "field 'tv_order_amount'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_delivery_type, "field 'tv_delivery_type'");
    target.tv_delivery_type = finder.castView(view, R.id.tv_delivery_type, "field 'tv_delivery_type'");
    // Tapping the pay-type text opens the activity's bottom popup for choosing between the two
    // prepay types.
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tv_pay_type' and method 'onClick'");
    target.tv_pay_type = finder.castView(view, R.id.tv_pay_type, "field 'tv_pay_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tv_pay_status'");
    target.tv_pay_status = finder.castView(view, R.id.tv_pay_status, "field 'tv_pay_status'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_expected_delivery_date, "field 'tv_expected_delivery_date'");
    target.tv_expected_delivery_date = finder.castView(view, R.id.tv_expected_delivery_date, "field 'tv_expected_delivery_date'");
    // Online and offline paid-amount texts are both clickable, and the activity answers either tap
    // with the same pay-record dialog.
    view = finder.findRequiredView(source, R.id.tv_paid_amount_online, "field 'tv_paid_amount_online' and method 'onClick'");
    target.tv_paid_amount_online = finder.castView(view, R.id.tv_paid_amount_online, "field 'tv_paid_amount_online'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_discount_amount, "field 'et_discount_amount'");
    target.et_discount_amount = finder.castView(view, R.id.et_discount_amount, "field 'et_discount_amount'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // The right-hand title icon is the print trigger; the activity disables it for five seconds
    // after each tap.
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_risk_grade, "field 'tv_risk_grade'");
    target.tv_risk_grade = finder.castView(view, R.id.tv_risk_grade, "field 'tv_risk_grade'");
    view = finder.findRequiredView(source, R.id.tv_sale_amount, "field 'tv_sale_amount'");
    target.tv_sale_amount = finder.castView(view, R.id.tv_sale_amount, "field 'tv_sale_amount'");
    view = finder.findRequiredView(source, R.id.tv_buyer_contacts, "field 'tv_buyer_contacts'");
    target.tv_buyer_contacts = finder.castView(view, R.id.tv_buyer_contacts, "field 'tv_buyer_contacts'");
    view = finder.findRequiredView(source, R.id.et_prepay_amount, "field 'et_prepay_amount'");
    target.et_prepay_amount = finder.castView(view, R.id.et_prepay_amount, "field 'et_prepay_amount'");
    view = finder.findRequiredView(source, R.id.tv_debt, "field 'tv_debt'");
    target.tv_debt = finder.castView(view, R.id.tv_debt, "field 'tv_debt'");
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    target.tv_buyer_name = finder.castView(view, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    view = finder.findRequiredView(source, R.id.tv_discount_amount, "field 'tv_discount_amount'");
    target.tv_discount_amount = finder.castView(view, R.id.tv_discount_amount, "field 'tv_discount_amount'");
    view = finder.findRequiredView(source, R.id.tv_delivery_voucher, "field 'tv_delivery_voucher'");
    target.tv_delivery_voucher = finder.castView(view, R.id.tv_delivery_voucher, "field 'tv_delivery_voucher'");
    // Tapping the deliveryman text opens the popup that picks a deliveryman or the grab mode.
    view = finder.findRequiredView(source, R.id.tv_deliveryman, "field 'tv_deliveryman' and method 'onClick'");
    target.tv_deliveryman = finder.castView(view, R.id.tv_deliveryman, "field 'tv_deliveryman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_paid_amount, "field 'tv_paid_amount'");
    target.tv_paid_amount = finder.castView(view, R.id.tv_paid_amount, "field 'tv_paid_amount'");
    view = finder.findRequiredView(source, R.id.tv_booking_amount, "field 'tv_booking_amount'");
    target.tv_booking_amount = finder.castView(view, R.id.tv_booking_amount, "field 'tv_booking_amount'");
    view = finder.findRequiredView(source, R.id.tv_paid_amount_offline, "field 'tv_paid_amount_offline' and method 'onClick'");
    target.tv_paid_amount_offline = finder.castView(view, R.id.tv_paid_amount_offline, "field 'tv_paid_amount_offline'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onClick(p0);
      }
    });
    // This is the last binding. The fields bound here, 45 in all, match the fields cleared in
    // unbind one for one and in the same order, so a field added to one method belongs in the
    // other too.
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
  }

  /**
   * Drops the activity's references to its views by nulling each bound field. The click listeners
   * attached in bind are not removed here; they stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    // Nulling starts with the first field bind set and follows bind's order to the end.
    target.btn_refund = null;
    target.lv_data = null;
    target.btn_setpay = null;
    target.tv_settle_discount_amount = null;
    target.et_delivery_fee = null;
    target.tv_log = null;
    target.btn_deliver = null;
    target.tv_voucher_amount = null;
    target.tv_order_no = null;
    target.et_pay_amount = null;
    target.tv_create_time = null;
    target.img_back = null;
    target.btn_accept = null;
    target.tv_delivery_address = null;
    target.btn_settle = null;
    target.tv_order_status = null;
    target.tv_refund_amount = null;
    target.et_delivery_company_fee = null;
    target.btn_avoid = null;
    target.tv_arrearage = null;
    target.tv_delivery_discount_amount = null;
    target.tv_order_amount = null;
    target.txt_title = null;
    target.tv_delivery_type = null;
    target.tv_pay_type = null;
    target.tv_pay_status = null;
    target.btn_cancel = null;
    target.tv_expected_delivery_date = null;
    target.tv_paid_amount_online = null;
    target.et_discount_amount = null;
    target.btn_confirm = null;
    target.img_right = null;
    target.tv_risk_grade = null;
    target.tv_sale_amount = null;
    target.tv_buyer_contacts = null;
    target.et_prepay_amount = null;
    target.tv_debt = null;
    target.tv_buyer_name = null;
    target.tv_discount_amount = null;
    target.tv_delivery_voucher = null;
    target.tv_deliveryman = null;
    target.tv_paid_amount = null;
    target.tv_booking_amount = null;
    target.tv_paid_amount_offline = null;
    target.tv_remark = null;
  }
}
