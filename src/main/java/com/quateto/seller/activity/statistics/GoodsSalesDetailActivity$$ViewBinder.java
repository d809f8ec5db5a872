/*
 * Binds the detail screen's list, title and back icon to GoodsSalesDetailActivity's fields by id,
 * and forwards back-icon clicks through a debounced listener to target.onClick. unbind nulls the
 * three fields, but the click listener stays on the view.
 */
package com.quateto.seller.activity.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.view.AutoListView;

public class GoodsSalesDetailActivity$$ViewBinder<T extends com.quateto.seller.activity.statistics.GoodsSalesDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Only img_back gets a listener, matching the single id that the activity's onClick handles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.lv_data = null;
    target.txt_title = null;
    target.img_back = null;
  }
}
