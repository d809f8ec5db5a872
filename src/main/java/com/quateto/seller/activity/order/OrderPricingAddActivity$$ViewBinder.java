/*
 * Looks up each view of the price-check screen by id and stores it in the matching field of the
 * target activity. Clicks on the back icon, the date text and the right-hand text all go to the
 * target's single onClick, and list row clicks go to onItemClick with only the row position. bind
 * must run before those fields are used. unbind sets all six fields back to null so the activity
 * no longer refers to the views.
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

public class OrderPricingAddActivity$$ViewBinder<T extends OrderPricingAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field and method in that failure. The debouncing listener passes the clicked view on, so
    // onClick can switch on its id.
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_make_date, "field 'tv_make_date' and method 'onClick'");
    target.tv_make_date = finder.castView(view, R.id.tv_make_date, "field 'tv_make_date'");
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
    // Only the position argument is forwarded. The parent, row view and row id are dropped, so
    // onItemClick indexes the target's list by position alone.
    view = finder.findRequiredView(source, R.id.lv_pricing_goods, "field 'lv_pricing_goods' and method 'onItemClick'");
    target.lv_pricing_goods = finder.castView(view, R.id.lv_pricing_goods, "field 'lv_pricing_goods'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    // The title and remark views are bound as fields only, with no listener attached.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
  }

  @Override public void unbind(T target) {
    target.txt_right = null;
    target.tv_make_date = null;
    target.img_back = null;
    target.lv_pricing_goods = null;
    target.txt_title = null;
    target.et_remark = null;
  }
}
