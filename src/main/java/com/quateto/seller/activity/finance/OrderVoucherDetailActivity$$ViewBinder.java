/*
 * Binds the twelve views of OrderVoucherDetailActivity's layout to its fields. Each one is bound
 * the same way: find the required view by id, then cast it to the field's type. Only the back
 * button also gets a listener, a debouncing one that forwards the click to onClick. unbind sets
 * all twelve fields back to null.
 */
package com.quateto.seller.activity.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class OrderVoucherDetailActivity$$ViewBinder<T extends OrderVoucherDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what findRequiredView reports when the id is missing from source,
    // naming the field that could not be bound.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    // castView casts to the field's declared type, here TextView; a view of another type fails at
    // this point with the same description.
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tv_order_amount'");
    target.tv_order_amount = finder.castView(view, R.id.tv_order_amount, "field 'tv_order_amount'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.tv_refund_amount, "field 'tv_refund_amount'");
    target.tv_refund_amount = finder.castView(view, R.id.tv_refund_amount, "field 'tv_refund_amount'");
    view = finder.findRequiredView(source, R.id.tv_buyer_contacts, "field 'tv_buyer_contacts'");
    target.tv_buyer_contacts = finder.castView(view, R.id.tv_buyer_contacts, "field 'tv_buyer_contacts'");
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_buyer_contacts_phone, "field 'tv_buyer_contacts_phone'");
    target.tv_buyer_contacts_phone = finder.castView(view, R.id.tv_buyer_contacts_phone, "field 'tv_buyer_contacts_phone'");
    // The description also names onClick because this view is the click target wired just below.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Debouncing drops rapid repeat taps, so onClick, which closes the screen, runs once per
    // burst.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_voucher_amount, "field 'tv_voucher_amount'");
    target.tv_voucher_amount = finder.castView(view, R.id.tv_voucher_amount, "field 'tv_voucher_amount'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'");
    target.tv_create_time = finder.castView(view, R.id.tv_create_time, "field 'tv_create_time'");
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    target.tv_buyer_name = finder.castView(view, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    view = finder.findRequiredView(source, R.id.tv_voucher_settle_status, "field 'tv_voucher_settle_status'");
    target.tv_voucher_settle_status = finder.castView(view, R.id.tv_voucher_settle_status, "field 'tv_voucher_settle_status'");
  }

  /**
   * Nulling the fields drops the activity's references to the views; any use of them after unbind
   * sees null.
   */
  @Override public void unbind(T target) {
    target.txt_title = null;
    target.tv_order_amount = null;
    target.tv_order_no = null;
    target.tv_refund_amount = null;
    target.tv_buyer_contacts = null;
    target.tv_order_status = null;
    target.tv_buyer_contacts_phone = null;
    target.img_back = null;
    target.tv_voucher_amount = null;
    target.tv_create_time = null;
    target.tv_buyer_name = null;
    target.tv_voucher_settle_status = null;
  }
}
