/*
 * Binds GoodsUnitAddActivity's save button, back icon, name field and title to the activity's
 * fields by id, and fails if any of the four ids is missing from the layout. The save button and
 * back icon also get debouncing click listeners that forward to target.onClick, which tells them
 * apart by view id. unbind sets all four fields back to null.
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

public class GoodsUnitAddActivity$$ViewBinder<T extends com.quateto.seller.activity.goods.GoodsUnitAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = (Button) finder.castView(view, R.id.btn_save, "field 'btn_save'");
    // The debouncing listener drops a click arriving before the previous one is handled, which
    // stops a quick double tap from calling doSave twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.et_dict_name, "field 'et_dict_name'");
    target.et_dict_name = (EditText) finder.castView(view, R.id.et_dict_name, "field 'et_dict_name'");
    view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
  }

  @Override public void unbind(T target) {
    target.btn_save = null;
    target.img_back = null;
    target.et_dict_name = null;
    target.txt_title = null;
  }
}
