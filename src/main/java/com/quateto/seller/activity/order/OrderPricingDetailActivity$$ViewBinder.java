/*
 * Connects the order pricing detail layout's views to the activity's fields and sends list item
 * taps and back-icon clicks to its onItemClick and onClick methods. bind looks up each view by id
 * in source, and unbind clears the same five fields.
 */
package com.quateto.seller.activity.order;

import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class OrderPricingDetailActivity$$ViewBinder<T extends OrderPricingDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_make_date, "field 'tv_make_date'");
    target.tv_make_date = finder.castView(view, R.id.tv_make_date, "field 'tv_make_date'");
    // The list gets both a field and an item-click listener. Only the tapped position is passed on
    // to target.onItemClick; the parent, row view and row id are dropped.
    view = finder.findRequiredView(source, R.id.lv_pricing_goods, "field 'lv_pricing_goods' and method 'onItemClick'");
    target.lv_pricing_goods = finder.castView(view, R.id.lv_pricing_goods, "field 'lv_pricing_goods'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap on the
        // back icon reaches onClick once.
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the field references are released here; the listeners set in bind stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.et_remark = null;
    target.txt_title = null;
    target.tv_make_date = null;
    target.lv_pricing_goods = null;
    target.img_back = null;
  }
}
