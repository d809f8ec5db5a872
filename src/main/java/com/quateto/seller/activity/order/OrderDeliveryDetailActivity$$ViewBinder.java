/*
 * Connects OrderDeliveryDetailActivity to its inflated layout through ButterKnife. bind looks up
 * each required view by resource id in the source, casts it to the type of the matching field, and
 * stores it directly into the target's field. unbind clears those same 28 fields. Nine of the
 * views (img_back, tv_deliveryman and the seven btn_ buttons) also get a DebouncingOnClickListener
 * that forwards every click to the target's single onClick(View) method, which then switches on
 * the view id. bind has to run after the layout is set, because every lookup is required and
 * throws when an id is absent.
 */
package com.quateto.seller.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * The type parameter is bound to the activity class in the same package, so this class can assign
 * the target's package-private fields and call its package-private onClick directly.
 */
public class OrderDeliveryDetailActivity$$ViewBinder<T extends com.quateto.seller.activity.order.OrderDeliveryDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A single local view is reused for every lookup. Each pair of calls first finds the view, then
   * castView checks it against the field's declared type (TextView, Button, ImageView or
   * ListView). The quoted description is used only in the exception message when a lookup or cast
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_delivery_status, "field 'tv_delivery_status'");
    target.tv_delivery_status = finder.castView(view, R.id.tv_delivery_status, "field 'tv_delivery_status'");
    // For a clickable view, the field is assigned before the listener is attached. The listener
    // captures the final target, so onClick receives the clicked view p0 and can tell the nine
    // sources apart by p0.getId().
    view = finder.findRequiredView(source, R.id.btn_fail, "field 'btn_fail' and method 'onClick'");
    target.btn_fail = finder.castView(view, R.id.btn_fail, "field 'btn_fail'");
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. A quick double tap therefore yields one onClick call rather than two,
    // which would otherwise open two confirmation dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(
          p0
        );
      }
    });
    // tv_deliveryman is a TextView but is wired like the buttons. The activity disables it in
    // refreshData and enables it again only when a deliveryman can be chosen, and its click opens
    // the user chooser.
    view = finder.findRequiredView(source, R.id.tv_deliveryman, "field 'tv_deliveryman' and method 'onClick'");
    target.tv_deliveryman = finder.castView(view, R.id.tv_deliveryman, "field 'tv_deliveryman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivery_amount, "field 'tv_delivery_amount'");
    target.tv_delivery_amount = finder.castView(view, R.id.tv_delivery_amount, "field 'tv_delivery_amount'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'");
    target.tv_create_time = finder.castView(view, R.id.tv_create_time, "field 'tv_create_time'");
    view = finder.findRequiredView(source, R.id.tv_delivery_address, "field 'tv_delivery_address'");
    target.tv_delivery_address = finder.castView(view, R.id.tv_delivery_address, "field 'tv_delivery_address'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tv_shop_address'");
    target.tv_shop_address = finder.castView(view, R.id.tv_shop_address, "field 'tv_shop_address'");
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    target.tv_buyer_name = finder.castView(view, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    // The "field and method" description marks a view that is both stored and listened to. The
    // same three-step pattern (find, cast and assign, attach a listener) repeats for each such
    // view.
    view = finder.findRequiredView(source, R.id.btn_delivery, "field 'btn_delivery' and method 'onClick'");
    target.btn_delivery = finder.castView(view, R.id.btn_delivery, "field 'btn_delivery'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shop_contacts, "field 'tv_shop_contacts'");
    target.tv_shop_contacts = finder.castView(view, R.id.tv_shop_contacts, "field 'tv_shop_contacts'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.tv_company_name, "field 'tv_company_name'");
    target.tv_company_name = finder.castView(view, R.id.tv_company_name, "field 'tv_company_name'");
    view = finder.findRequiredView(source, R.id.tv_discount_amount, "field 'tv_discount_amount'");
    target.tv_discount_amount = finder.castView(view, R.id.tv_discount_amount, "field 'tv_discount_amount'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'onClick'");
    target.btn_confirm = finder.castView(view, R.id.btn_confirm, "field 'btn_confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_settle_status, "field 'tv_settle_status'");
    target.tv_settle_status = finder.castView(view, R.id.tv_settle_status, "field 'tv_settle_status'");
    view = finder.findRequiredView(source, R.id.btn_take, "field 'btn_take' and method 'onClick'");
    target.btn_take = finder.castView(view, R.id.btn_take, "field 'btn_take'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn_return, "field 'btn_return' and method 'onClick'");
    target.btn_return = finder.castView(view, R.id.btn_return, "field 'btn_return'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn_success, "field 'btn_success' and method 'onClick'");
    target.btn_success = finder.castView(view, R.id.btn_success, "field 'btn_success'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.tv_delivery_no, "field 'tv_delivery_no'");
    target.tv_delivery_no = finder.castView(view, R.id.tv_delivery_no, "field 'tv_delivery_no'");
    view = finder.findRequiredView(source, R.id.tv_buyer_contacts, "field 'tv_buyer_contacts'");
    target.tv_buyer_contacts = finder.castView(view, R.id.tv_buyer_contacts, "field 'tv_buyer_contacts'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_deliveryman_phone, "field 'tv_deliveryman_phone'");
    target.tv_deliveryman_phone = finder.castView(view, R.id.tv_deliveryman_phone, "field 'tv_deliveryman_phone'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(
          p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.btn_dispatch, "field 'btn_dispatch' and method 'onClick'");
    target.btn_dispatch = finder.castView(view, R.id.btn_dispatch, "field 'btn_dispatch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(
          p0
        );
      }
    });
    // lv_data is the only ListView bound here. The activity attaches its goods adapter to it right
    // after binding, so this assignment must already be done by then.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = finder.findRequiredView(source, R.id.tv_expected_delivery_date, "field 'tv_expected_delivery_date'");
    target.tv_expected_delivery_date = finder.castView(view, R.id.tv_expected_delivery_date, "field 'tv_expected_delivery_date'");
    view = finder.findRequiredView(source, R.id.tv_delivery_fee, "field 'tv_delivery_fee'");
    target.tv_delivery_fee = finder.castView(view, R.id.tv_delivery_fee, "field 'tv_delivery_fee'");
  }

  /**
   * Clears exactly the 28 fields that bind assigned, in the same order. After this call the
   * activity holds no reference to those views, and any code reading the fields sees null.
   */
  @Override public void unbind(T target) {
    target.tv_delivery_status = null;
    target.btn_fail = null;
    target.tv_deliveryman = null;
    target.tv_delivery_amount = null;
    target.tv_create_time = null;
    target.tv_delivery_address = null;
    target.tv_shop_address = null;
    target.tv_buyer_name = null;
    target.btn_delivery = null;
    target.tv_shop_contacts = null;
    target.tv_order_no = null;
    target.tv_company_name = null;
    target.tv_discount_amount = null;
    target.btn_confirm = null;
    target.tv_settle_status = null;
    target.btn_take = null;
    target.btn_return = null;
    target.btn_success = null;
    target.tv_delivery_no = null;
    target.tv_buyer_contacts = null;
    target.txt_title = null;
    target.tv_shop_name = null;
    target.tv_deliveryman_phone = null;
    target.img_back = null;
    target.btn_dispatch = null;
    target.lv_data = null;
    target.tv_expected_delivery_date = null;
    target.tv_delivery_fee = null;
  }
}
