/*
 * Wires the order filter screen's views into its fields and sends their clicks to its single
 * onClick method. bind looks up each required view by ID in the source and casts it into the
 * matching target field. For the four clickable views it also attaches a debouncing listener that
 * forwards the clicked view, so onClick tells them apart by ID. unbind clears the same six fields.
 */
package com.quateto.seller.activity.order;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class OrderScreenActivity$$ViewBinder<T extends OrderScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming this description string when the layout lacks
    // the ID, so a renamed or removed view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_order_no, "field 'et_order_no'");
    target.et_order_no = finder.castView(view, R.id.et_order_no, "field 'et_order_no'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    // Debouncing drops a click that follows another too quickly, so a double tap does not run
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_begin_end_date, "field 'tv_begin_end_date' and method 'onClick'");
    target.tv_begin_end_date = finder.castView(view, R.id.tv_begin_end_date, "field 'tv_begin_end_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name' and method 'onClick'");
    target.tv_buyer_name = finder.castView(view, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds its views after unbinding; the click
   * listeners are not removed here.
   */
  @Override public void unbind(T target) {
    target.et_order_no = null;
    target.txt_title = null;
    target.txt_right = null;
    target.tv_begin_end_date = null;
    target.tv_buyer_name = null;
    target.img_back = null;
  }
}
