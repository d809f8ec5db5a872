/*
 * Finds each view the order detail screen needs in a layout source, casts it and stores it in the
 * matching field of the target activity, then clears those fields again on unbind. bind and unbind
 * cover the same twenty-one fields, so a field added to one must be added to the other. Only
 * img_back also gets a click listener, which forwards to the target's onClick. bind must run after
 * the layout exists, because every lookup here is a required one.
 */
package com.quateto.seller.activity.book;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * The type parameter lets the same binder fill a subclass of the activity, since only fields and
 * the onClick method of the activity are touched.
 */
public class PurchaseOnlineOrderDetailActivity$$ViewBinder<T extends com.quateto.seller.activity.book.PurchaseOnlineOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is stored in its field before the next
    // lookup overwrites it.
    View view;
    // ButterKnife's findRequiredView throws, naming the field from the quoted description, when
    // the id is not found in source, so binding stops there instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.tv_booking_amount, "field 'tv_booking_amount'");
    target.tv_booking_amount = finder.castView(view, R.id.tv_booking_amount, "field 'tv_booking_amount'");
    // The description names both the field and onClick because this one view serves both bindings;
    // it is the text an error would report.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // ButterKnife's debouncing listener calls doClick for a click and ignores further clicks until
    // the current one has been handled, so a fast double tap on back gives one onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // p0 is the clicked view, so onClick can switch on its id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_data_return, "field 'lv_data_return'");
    target.lv_data_return = finder.castView(view, R.id.lv_data_return, "field 'lv_data_return'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'");
    target.tv_create_time = finder.castView(view, R.id.tv_create_time, "field 'tv_create_time'");
    view = finder.findRequiredView(source, R.id.tv_sale_amount, "field 'tv_sale_amount'");
    target.tv_sale_amount = finder.castView(view, R.id.tv_sale_amount, "field 'tv_sale_amount'");
    view = finder.findRequiredView(source, R.id.tv_discount_amount, "field 'tv_discount_amount'");
    target.tv_discount_amount = finder.castView(view, R.id.tv_discount_amount, "field 'tv_discount_amount'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = finder.findRequiredView(source, R.id.tv_expected_delivery_date, "field 'tv_expected_delivery_date'");
    target.tv_expected_delivery_date = finder.castView(view, R.id.tv_expected_delivery_date, "field 'tv_expected_delivery_date'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tv_pay_status'");
    target.tv_pay_status = finder.castView(view, R.id.tv_pay_status, "field 'tv_pay_status'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_settle_discount_amount, "field 'tv_settle_discount_amount'");
    target.tv_settle_discount_amount = finder.castView(view, R.id.tv_settle_discount_amount, "field 'tv_settle_discount_amount'");
    view = finder.findRequiredView(source, R.id.tv_buyer_contacts, "field 'tv_buyer_contacts'");
    target.tv_buyer_contacts = finder.castView(view, R.id.tv_buyer_contacts, "field 'tv_buyer_contacts'");
    view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'tv_delivery_address'");
    target.tv_delivery_address = finder.castView(view, R.id.tv_delivery_address, "field 'tv_delivery_address'");
    view = finder.findRequiredView(source, R.id.tv_refund_amount, "field 'tv_refund_amount'");
    target.tv_refund_amount = finder.castView(view, R.id.tv_refund_amount, "field 'tv_refund_amount'");
    view = finder.findRequiredView(source, R.id.tv_arrearage, "field 'tv_arrearage'");
    target.tv_arrearage = finder.castView(view, R.id.tv_arrearage, "field 'tv_arrearage'");
    view = finder.findRequiredView(source, R.id.tv_delivery_fee, "field 'tv_delivery_fee'");
    target.tv_delivery_fee = finder.castView(view, R.id.tv_delivery_fee, "field 'tv_delivery_fee'");
    view = finder.findRequiredView(source, R.id.tv_paid_amount, "field 'tv_paid_amount'");
    target.tv_paid_amount = finder.castView(view, R.id.tv_paid_amount, "field 'tv_paid_amount'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tv_order_amount'");
    target.tv_order_amount = finder.castView(view, R.id.tv_order_amount, "field 'tv_order_amount'");
    view = finder.findRequiredView(source, R.id.tv_voucher_amount, "field 'tv_voucher_amount'");
    target.tv_voucher_amount = finder.castView(view, R.id.tv_voucher_amount, "field 'tv_voucher_amount'");
  }

  /**
   * Only the fields are cleared; the click listener set in bind stays on the view.
   */
  @Override
  public void unbind(T target) {
    // Dropping each reference lets the activity stop holding its views; the order of these
    // assignments does not matter.
    target.tv_booking_amount = null;
    target.img_back = null;
    target.lv_data_return = null;
    target.tv_create_time = null;
    target.tv_sale_amount = null;
    target.tv_discount_amount = null;
    target.lv_data = null;
    target.tv_expected_delivery_date = null;
    target.txt_title = null;
    target.tv_order_no = null;
    target.tv_pay_status = null;
    target.tv_order_status = null;
    target.tv_settle_discount_amount = null;
    target.tv_buyer_contacts = null;
    target.tv_delivery_address = null;
    target.tv_refund_amount = null;
    target.tv_arrearage = null;
    target.tv_delivery_fee = null;
    target.tv_paid_amount = null;
    target.tv_order_amount = null;
    target.tv_voucher_amount = null;
  }
}
