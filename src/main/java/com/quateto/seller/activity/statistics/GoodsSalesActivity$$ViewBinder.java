/*
 * Binds the views of a GoodsSalesActivity layout to its fields and routes clicks. bind looks up
 * each view by id under source, casts it to the field's type and stores it on the target. The back
 * and right icons each get a debounced listener that forwards to target.onClick, which then
 * branches on the view id. unbind clears the same seven fields but leaves the click listeners on
 * the views.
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

import lecho.lib.hellocharts.view.ColumnChartView;

public class GoodsSalesActivity$$ViewBinder<T extends com.quateto.seller.activity.statistics.GoodsSalesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field if the id is absent, so every id
    // used here must exist in the layout the activity inflates.
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    // The listener holds target, so a click that arrives after unbind still reaches the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chart_bottom, "field 'chart_bottom'");
    target.chart_bottom = finder.castView(view, R.id.chart_bottom, "field 'chart_bottom'");
    view = finder.findRequiredView(source, R.id.chart_top, "field 'chart_top'");
    target.chart_top = finder.castView(view, R.id.chart_top, "field 'chart_top'");
    view = finder.findRequiredView(source, R.id.gv_date, "field 'gv_date'");
    target.gv_date = finder.castView(view, R.id.gv_date, "field 'gv_date'");
  }

  @Override
  public void unbind(T target) {
    target.img_right = null;
    target.lv_data = null;
    target.txt_title = null;
    target.img_back = null;
    target.chart_bottom = null;
    target.chart_top = null;
    target.gv_date = null;
  }
}
