/*
 * Connects an OrderReturnDetailActivity to its layout: it fills the activity's view fields and
 * routes taps on the clickable views to the activity. bind runs once per layout, looking each id
 * up in source through the ButterKnife Finder and casting the view into the matching field. Seven
 * views (img_right, btn_receive, btn_take, img_back, btn_cancel, btn_approve, btn_settle) also get
 * a debouncing listener, and each of those listeners calls the same target.onClick. unbind sets
 * all 17 fields back to null.
 */
package com.quateto.seller.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * The type parameter lets this binder serve any subclass of the activity, because it only touches
 * fields and the onClick method declared there.
 */
public class OrderReturnDetailActivity$$ViewBinder<T extends OrderReturnDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the given description if an id is not found in source, so all 17
   * ids must exist in the inflated layout. castView then converts each view to the declared type
   * of its field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    // The clicked view is passed through so onClick can switch on its id; the listener's
    // debouncing drops taps that follow too quickly after one another.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    target.tv_buyer_name = finder.castView(view, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    view = finder.findRequiredView(source, R.id.btn_receive, "field 'btn_receive' and method 'onClick'");
    target.btn_receive = finder.castView(view, R.id.btn_receive, "field 'btn_receive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.btn_take, "field 'btn_take' and method 'onClick'");
    target.btn_take = finder.castView(view, R.id.btn_take, "field 'btn_take'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.tv_return_status, "field 'tv_return_status'");
    target.tv_return_status = finder.castView(view, R.id.tv_return_status, "field 'tv_return_status'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_pictrue, "field 'gv_pictrue'");
    target.gv_pictrue = finder.castView(view, R.id.gv_pictrue, "field 'gv_pictrue'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'");
    target.tv_create_time = finder.castView(view, R.id.tv_create_time, "field 'tv_create_time'");
    view = finder.findRequiredView(source, R.id.btn_approve, "field 'btn_approve' and method 'onClick'");
    target.btn_approve = finder.castView(view, R.id.btn_approve, "field 'btn_approve'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refund_amount, "field 'tv_refund_amount'");
    target.tv_refund_amount = finder.castView(view, R.id.tv_refund_amount, "field 'tv_refund_amount'");
    view = finder.findRequiredView(source, R.id.tv_return_no, "field 'tv_return_no'");
    target.tv_return_no = finder.castView(view, R.id.tv_return_no, "field 'tv_return_no'");
    view = finder.findRequiredView(source, R.id.btn_settle, "field 'btn_settle' and method 'onClick'");
    target.btn_settle = finder.castView(view, R.id.btn_settle, "field 'btn_settle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the references lets the views be released with the activity. The click listeners set
   * in bind stay on the views and are not removed here.
   */
  @Override public void unbind(T target) {
    target.img_right = null;
    target.tv_buyer_name = null;
    target.btn_receive = null;
    target.lv_data = null;
    target.txt_title = null;
    target.btn_take = null;
    target.tv_remark = null;
    target.tv_order_no = null;
    target.tv_return_status = null;
    target.img_back = null;
    target.btn_cancel = null;
    target.gv_pictrue = null;
    target.tv_create_time = null;
    target.btn_approve = null;
    target.tv_refund_amount = null;
    target.tv_return_no = null;
    target.btn_settle = null;
  }
}
