/*
 * Binds the return-application screen's views and listeners for ButterKnife. bind looks up each
 * required view in the source, casts it into the matching target field, and attaches listeners
 * that forward to the target's onClick or onItemClick. unbind clears the same nine fields.
 */
package com.quateto.seller.activity.order;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class OrderReturnAddActivity$$ViewBinder<T extends com.quateto.seller.activity.order.OrderReturnAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error when the id is missing from the layout, and this
    // description string names the field and handler in that error.
    view = finder.findRequiredView(source, R.id.btn_apply, "field 'btn_apply' and method 'onClick'");
    target.btn_apply = finder.castView(view, R.id.btn_apply, "field 'btn_apply'");
    // The debouncing listener drops repeat clicks that arrive in quick succession, so a double tap
    // on apply does not stack two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_refund_amount, "field 'tv_refund_amount'");
    target.tv_refund_amount = finder.castView(view, R.id.tv_refund_amount, "field 'tv_refund_amount'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Back shares the same onClick as apply; the target tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    target.tv_buyer_name = finder.castView(view, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = finder.findRequiredView(source, R.id.tv_order_no, "field 'tv_order_no'");
    target.tv_order_no = finder.castView(view, R.id.tv_order_no, "field 'tv_order_no'");
    view = finder.findRequiredView(source, R.id.gv_img, "field 'gv_img' and method 'onItemClick'");
    target.gv_img = finder.castView(view, R.id.gv_img, "field 'gv_img'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
  }

  /**
   * Only the field references are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btn_apply = null;
    target.tv_refund_amount = null;
    target.et_remark = null;
    target.img_back = null;
    target.tv_buyer_name = null;
    target.lv_data = null;
    target.tv_order_no = null;
    target.gv_img = null;
    target.txt_title = null;
  }
}
