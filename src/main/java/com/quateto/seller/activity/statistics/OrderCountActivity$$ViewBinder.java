/*
 * Connects the order-count layout to OrderCountActivity. bind looks up six views by id in the
 * source, casts each one to its field type and stores it on the target, so the activity can use
 * those fields only after binding. The back icon and the right-hand icon also get click listeners
 * that forward to the target's onClick. unbind clears every field that bind set.
 */
package com.quateto.seller.activity.statistics;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.view.AutoListView;

import lecho.lib.hellocharts.view.LineChartView;

public class OrderCountActivity$$ViewBinder<T extends OrderCountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is not in the inflated layout, and the quoted text names
    // the field in that error.
    view = (View) finder.findRequiredView(source, R.id.gv_date, "field 'gv_date'");
    target.gv_date = (GridView) finder.castView(view, R.id.gv_date, "field 'gv_date'");
    view = (View) finder.findRequiredView(source, R.id.chart_bottom, "field 'chart_bottom'");
    target.chart_bottom = (LineChartView) finder.castView(view, R.id.chart_bottom, "field 'chart_bottom'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener ignores rapid repeat clicks, so one tap gives one onClick call on
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = (AutoListView) finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = (View) finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = (ImageView) finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the six fields set in bind; the click listeners are left on the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.gv_date = null;
    target.chart_bottom = null;
    target.img_back = null;
    target.lv_data = null;
    target.txt_title = null;
    target.img_right = null;
  }
}
