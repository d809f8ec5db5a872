/*
 * Connects GoodsActivity's annotated fields and handlers to its layout. bind finds the list,
 * search button, right-hand image, title, back image and search field by id, and assigns each to
 * the target. List item clicks reach onItemClick with just the position. The search button,
 * right-hand image and back image all call the same onClick, which tells them apart by view id.
 * unbind sets all six fields back to null.
 */
package com.quateto.seller.activity.goods;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.view.AutoListView;

public class GoodsActivity$$ViewBinder<T extends GoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with its quoted description when the id is missing, so the
    // activity's content view must contain every id looked up here.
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
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    // Each debouncing listener ignores repeat clicks until the main thread re-enables it, so a
    // quick double tap on search does not start two loads.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    // The back image is the third view routed to the shared onClick, and onClick must keep a case
    // for each of these ids.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The search field is only assigned, with no listener. Its text is read each time the list is
    // loaded.
    view = finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    target.txt_search = finder.castView(view, R.id.txt_search, "field 'txt_search'");
  }

  @Override public void unbind(T target) {
    target.autoListView = null;
    target.btn_search = null;
    target.img_right = null;
    target.txt_title = null;
    target.img_back = null;
    target.txt_search = null;
  }
}
