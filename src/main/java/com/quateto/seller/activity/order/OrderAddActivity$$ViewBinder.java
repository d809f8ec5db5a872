/*
 * Connects the order-entry layout to OrderAddActivity. bind looks up each required view by
 * resource id in the source and casts it into the matching field of the target. For nine ids it
 * also attaches a debouncing click listener that forwards to the target's single onClick(View).
 * unbind only clears the sixteen view fields back to null, and the listeners stay on the views.
 * bind has to run after the target's content view is set, because every lookup is required and
 * fails if its id is absent.
 */
package com.quateto.seller.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class OrderAddActivity$$ViewBinder<T extends com.quateto.seller.activity.order.OrderAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is whatever the Finder searches, which here is the activity itself because
   * OrderAddActivity calls ButterKnife.bind(this). The single local view is reused for every
   * lookup, so each listener has to be attached before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and the quoted text
    // only names the binding in that error.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_delivery_fee, "field 'et_delivery_fee'");
    target.et_delivery_fee = finder.castView(view, R.id.et_delivery_fee, "field 'et_delivery_fee'");
    view = finder.findRequiredView(source, R.id.et_sale_amount, "field 'et_sale_amount'");
    target.et_sale_amount = finder.castView(view, R.id.et_sale_amount, "field 'et_sale_amount'");
    // The description names both the field and the click method, so a missing view reports both
    // bindings that depend on it.
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    // DebouncingOnClickListener ignores clicks that come in before its re-enable is posted back to
    // the main thread, so rapid repeat taps become one onClick call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        // p0 is the clicked view; OrderAddActivity.onClick switches on its id, which is why every
        // listener here can forward to the same method.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivery_type, "field 'tv_delivery_type' and method 'onClick'");
    target.tv_delivery_type = finder.castView(view, R.id.tv_delivery_type, "field 'tv_delivery_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = finder.findRequiredView(source, R.id.et_discount_amount, "field 'et_discount_amount'");
    target.et_discount_amount = finder.castView(view, R.id.et_discount_amount, "field 'et_discount_amount'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_order_amount, "field 'et_order_amount'");
    target.et_order_amount = finder.castView(view, R.id.et_order_amount, "field 'et_order_amount'");
    view = finder.findRequiredView(source, R.id.et_delivery_address, "field 'et_delivery_address'");
    target.et_delivery_address = finder.castView(view, R.id.et_delivery_address, "field 'et_delivery_address'");
    view = finder.findRequiredView(source, R.id.tv_expected_delivery_date_time, "field 'tv_expected_delivery_date_time' and method 'onClick'");
    target.tv_expected_delivery_date_time = finder.castView(view, R.id.tv_expected_delivery_date_time, "field 'tv_expected_delivery_date_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_accept, "field 'btn_accept' and method 'onClick'");
    target.btn_accept = finder.castView(view, R.id.btn_accept, "field 'btn_accept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_savedraft, "field 'btn_savedraft' and method 'onClick'");
    target.btn_savedraft = finder.castView(view, R.id.btn_savedraft, "field 'btn_savedraft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name' and method 'onClick'");
    target.tv_buyer_name = finder.castView(view, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // tv_delivery_address has only a click handler and no field on the target. The lookup still
    // has to succeed, and the activity reaches this view only through its id in onClick.
    view = finder.findRequiredView(source, R.id.tv_delivery_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the sixteen references set in bind so the activity stops holding its views. The
   * click listeners stay on the views, and the tv_delivery_address handler has no field to clear.
   */
  @Override public void unbind(T target) {
    target.txt_title = null;
    target.et_delivery_fee = null;
    target.et_sale_amount = null;
    target.txt_right = null;
    target.tv_delivery_type = null;
    target.lv_data = null;
    target.et_discount_amount = null;
    target.img_back = null;
    target.et_order_amount = null;
    target.et_delivery_address = null;
    target.tv_expected_delivery_date_time = null;
    target.et_remark = null;
    target.btn_cancel = null;
    target.btn_accept = null;
    target.btn_savedraft = null;
    target.tv_buyer_name = null;
  }
}
