/*
 * Connects GoodsUnitActivity to its layout. bind looks up six views by id, casts each to the
 * field's declared type and stores it on the target. For the back icon, the add icon and the
 * search button it also installs a click listener that forwards to target.onClick. unbind clears
 * the same six fields, so the activity no longer holds the views. ButterKnife.bind(this) in the
 * activity's onCreate runs bind after setContentView, so every id must exist in the loaded layout.
 */
package com.quateto.seller.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.view.AutoListView;

public class GoodsUnitActivity$$ViewBinder<T extends com.quateto.seller.activity.goods.GoodsUnitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so a layout missing
    // any of these views stops binding instead of leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = (View) finder.findRequiredView(source, R.id.lv_data, "field 'autoListView'");
    target.autoListView = (AutoListView) finder.castView(view, R.id.lv_data, "field 'autoListView'");
    view = (View) finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    target.txt_search = (EditText) finder.castView(view, R.id.txt_search, "field 'txt_search'");
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener drops a click that arrives before the previous one has been handled.
    // All three listeners call the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = (ImageView) finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = (Button) finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.txt_title = null;
    target.autoListView = null;
    target.txt_search = null;
    target.img_back = null;
    target.img_right = null;
    target.btn_search = null;
  }
}
