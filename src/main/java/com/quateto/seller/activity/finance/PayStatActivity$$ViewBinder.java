/*
 * Connects PayStatActivity's annotated fields and handlers to its layout. bind looks up the list,
 * count grid, title text and back image by id and stores each in the target's field. List item
 * clicks reach onItemClick with only the row position, and back-image clicks reach onClick. unbind
 * clears the same four fields, so the activity keeps no view references after unbinding.
 */
package com.quateto.seller.activity.finance;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.seller.view.view.HomeGridView;

public class PayStatActivity$$ViewBinder<T extends PayStatActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so every id looked
    // up here must exist in the content view set before binding.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView' and method 'onItemClick'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
        ) {
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.gridview_count, "field 'gridview_count'");
    target.gridview_count = finder.castView(view, R.id.gridview_count, "field 'gridview_count'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so one burst of taps calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.autoListView = null;
    target.gridview_count = null;
    target.txt_title = null;
    target.img_back = null;
  }
}
