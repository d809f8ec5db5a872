/*
 * Binds GoodsMultiSelectActivity's list, title, select-all checkbox, back icon, right-hand text,
 * search box and search button to its fields. It sends clicks on the back icon, the right-hand
 * text and the search button to the activity's single onClick. bind finds each id with
 * findRequiredView, casts the view into the matching field and, for the three clickable views,
 * attaches a DebouncingOnClickListener. unbind then nulls the same seven fields.
 */
package com.quateto.seller.activity.goods;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.view.AutoListView;

public class GoodsMultiSelectActivity$$ViewBinder<T extends GoodsMultiSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used to build the error message when the id cannot be found
    // in the layout.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.cb_all_selected, "field 'cb_all_selected'");
    target.cb_all_selected = finder.castView(view, R.id.cb_all_selected, "field 'cb_all_selected'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // dispatched, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    target.txt_search = finder.castView(view, R.id.txt_search, "field 'txt_search'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners set in bind stay attached to the
   * views themselves.
   */
  @Override public void unbind(T target) {
    target.autoListView = null;
    target.txt_title = null;
    target.cb_all_selected = null;
    target.img_back = null;
    target.txt_right = null;
    target.txt_search = null;
    target.btn_search = null;
  }
}
