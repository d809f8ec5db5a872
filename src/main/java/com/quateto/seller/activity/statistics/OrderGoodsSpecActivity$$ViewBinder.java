/*
 * Looks up each view that the goods spec detail screen uses in the given source, casts it, and
 * stores it in the matching field of an OrderGoodsSpecActivity. unbind sets the same six fields
 * back to null. Only the back image gets a click listener, and it forwards clicks to the
 * activity's onClick.
 */
package com.quateto.seller.activity.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.view.AutoListView;

public class OrderGoodsSpecActivity$$ViewBinder<T extends OrderGoodsSpecActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the layout, and the description string
    // names the field so the failure says which one. castView then converts the view to the
    // field's declared type.
    view = finder.findRequiredView(source, R.id.tv_goods_unit, "field 'tv_goods_unit'");
    target.tv_goods_unit = finder.castView(view, R.id.tv_goods_unit, "field 'tv_goods_unit'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tv_date'");
    target.tv_date = finder.castView(view, R.id.tv_date, "field 'tv_date'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The clicked view is passed on so the activity's onClick can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
  }

  @Override public void unbind(T target) {
    // Clearing the fields drops the activity's references to the views; the click listener on the
    // back image is not removed here.
    target.tv_goods_unit = null;
    target.tv_date = null;
    target.autoListView = null;
    target.img_back = null;
    target.txt_title = null;
    target.tv_goods_name = null;
  }
}
