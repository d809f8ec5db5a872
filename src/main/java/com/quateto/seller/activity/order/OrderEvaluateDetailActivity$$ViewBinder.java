/*
 * Looks up each view of OrderEvaluateDetailActivity's layout by id, stores it in the matching
 * field of the target activity, and attaches click handlers to the back icon and the reply button.
 * Every lookup is required, so bind must run after the activity's content view is set; a missing
 * id stops binding with an error that names the field from the description string. Both click
 * handlers forward to the single onClick method, which tells them apart by view id, and unbind
 * later clears the same fields.
 */
package com.quateto.seller.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class OrderEvaluateDetailActivity$$ViewBinder<T extends OrderEvaluateDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds each looked-up view in turn, so a listener must be attached before the next
    // lookup overwrites it.
    View view;
    // The description string is used only in the error message raised when this id is not found in
    // the layout.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener drops a repeat click that arrives before its re-enable step runs on
    // the main thread, so a fast double tap gives one onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // From here on only fields are filled; no listeners are attached until btn_reply.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.tv_reply_time, "field 'tv_reply_time'");
    target.tv_reply_time = finder.castView(view, R.id.tv_reply_time, "field 'tv_reply_time'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = finder.findRequiredView(source, R.id.et_reply, "field 'et_reply'");
    target.et_reply = finder.castView(view, R.id.et_reply, "field 'et_reply'");
    view = finder.findRequiredView(source, R.id.tv_reply, "field 'tv_reply'");
    target.tv_reply = finder.castView(view, R.id.tv_reply, "field 'tv_reply'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    // The reply button shares onClick with the back icon; onClick switches on the clicked view's
    // id to choose finish or reply.
    view = finder.findRequiredView(source, R.id.btn_reply, "field 'btn_reply' and method 'onClick'");
    target.btn_reply = finder.castView(view, R.id.btn_reply, "field 'btn_reply'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The score, time, buyer and status text views are plain fields with no events.
    view = finder.findRequiredView(source, R.id.tv_seller_score, "field 'tv_seller_score'");
    target.tv_seller_score = finder.castView(view, R.id.tv_seller_score, "field 'tv_seller_score'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'");
    target.tv_create_time = finder.castView(view, R.id.tv_create_time, "field 'tv_create_time'");
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    target.tv_buyer_name = finder.castView(view, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    view = finder.findRequiredView(source, R.id.tv_delivery_score, "field 'tv_delivery_score'");
    target.tv_delivery_score = finder.castView(view, R.id.tv_delivery_score, "field 'tv_delivery_score'");
    view = finder.findRequiredView(source, R.id.tv_reply_status, "field 'tv_reply_status'");
    target.tv_reply_status = finder.castView(view, R.id.tv_reply_status, "field 'tv_reply_status'");
  }

  /**
   * Nulls all fourteen fields bound above, so the activity no longer references its views through
   * them.
   */
  @Override public void unbind(T target) {
    target.img_back = null;
    target.txt_title = null;
    target.tv_order_no = null;
    target.tv_reply_time = null;
    target.lv_data = null;
    target.et_reply = null;
    target.tv_reply = null;
    target.tv_remark = null;
    target.btn_reply = null;
    target.tv_seller_score = null;
    target.tv_create_time = null;
    target.tv_buyer_name = null;
    target.tv_delivery_score = null;
    target.tv_reply_status = null;
  }
}
