/*
 * Connects TuanOrderDetailActivity's view fields to the views in its layout and routes taps on
 * five of them to the activity's single onClick(View). bind has to run after the content view
 * exists, because every lookup goes through the Finder against source. ButterKnife's
 * findRequiredView throws, using the quoted description, when a required view is absent. unbind
 * clears every field that bind set, so the two methods must cover the same list of fields.
 */
package com.quateto.seller.activity.tuan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * The type parameter T lets this binder also serve subclasses of the activity. The fields are
 * package-private, so this class, in the same package, can assign them directly.
 */
public class TuanOrderDetailActivity$$ViewBinder<T extends TuanOrderDetailActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused throughout: each step finds the view, casts it to the field's declared
    // type and stores it. For clickable views, the same reference then gets the listener.
    View view;
    view = finder.findRequiredView(source, R.id.et_pay_amount, "field 'et_pay_amount'");
    target.et_pay_amount = finder.castView(view, R.id.et_pay_amount, "field 'et_pay_amount'");
    view = finder.findRequiredView(source, R.id.btn_deliver, "field 'btn_deliver' and method 'onClick'");
    target.btn_deliver = finder.castView(view, R.id.btn_deliver, "field 'btn_deliver'");
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier one is
    // still being handled. A quick double tap on this button therefore reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the tapped view. The activity's onClick switches on its id, so all five listeners
        // share one handler.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on, views that take no listener are only found and cast. The order of these
    // lookups does not change the result.
    view = finder.findRequiredView(source, R.id.tv_paid_amount, "field 'tv_paid_amount'");
    target.tv_paid_amount = finder.castView(view, R.id.tv_paid_amount, "field 'tv_paid_amount'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'");
    target.tv_create_time = finder.castView(view, R.id.tv_create_time, "field 'tv_create_time'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_order_amount, "field 'tv_order_amount'");
    target.tv_order_amount = finder.castView(view, R.id.tv_order_amount, "field 'tv_order_amount'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_quantity, "field 'tv_quantity'");
    target.tv_quantity = finder.castView(view, R.id.tv_quantity, "field 'tv_quantity'");
    view = finder.findRequiredView(source, R.id.tv_arrearage, "field 'tv_arrearage'");
    target.tv_arrearage = finder.castView(view, R.id.tv_arrearage, "field 'tv_arrearage'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.btn_settle, "field 'btn_settle' and method 'onClick'");
    target.btn_settle = finder.castView(view, R.id.btn_settle, "field 'btn_settle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_tuan_title is a TextView but still gets a listener. Tapping it opens the activity detail
    // screen once the order has loaded.
    view = finder.findRequiredView(source, R.id.tv_tuan_title, "field 'tv_tuan_title' and method 'onClick'");
    target.tv_tuan_title = finder.castView(view, R.id.tv_tuan_title, "field 'tv_tuan_title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_status, "field 'tv_order_status'");
    target.tv_order_status = finder.castView(view, R.id.tv_order_status, "field 'tv_order_status'");
    view = finder.findRequiredView(source, R.id.tv_pay_status, "field 'tv_pay_status'");
    target.tv_pay_status = finder.castView(view, R.id.tv_pay_status, "field 'tv_pay_status'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    target.tv_buyer_name = finder.castView(view, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    view = finder.findRequiredView(source, R.id.tv_buyer_contacts, "field 'tv_buyer_contacts'");
    target.tv_buyer_contacts = finder.castView(view, R.id.tv_buyer_contacts, "field 'tv_buyer_contacts'");
  }

  @Override
  public void unbind(T target) {
    target.et_pay_amount = null;
    target.btn_deliver = null;
    target.img_back = null;
    target.btn_cancel = null;
    target.tv_paid_amount = null;
    target.tv_create_time = null;
    target.txt_title = null;
    target.tv_order_amount = null;
    target.tv_price = null;
    target.tv_quantity = null;
    target.tv_arrearage = null;
    target.tv_order_no = null;
    target.btn_settle = null;
    target.tv_tuan_title = null;
    target.tv_order_status = null;
    target.tv_pay_status = null;
    target.tv_goods_name = null;
    target.tv_buyer_name = null;
    target.tv_buyer_contacts = null;
  }
}
