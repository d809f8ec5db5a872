/*
 * Connects the promotion goods list screen to its layout. bind looks up each view by id, stores it
 * in the activity's field, and attaches the listeners: a row tap on the list goes to onItemClick,
 * and taps on the search button and back image both go to the same onClick. unbind clears the same
 * five fields.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quateto.seller.R;
import com.quateto.seller.view.view.AutoListView;

public class ShopPromotionGoodsActivity$$ViewBinder<T extends ShopPromotionGoodsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    target.txt_search = finder.castView(view, R.id.txt_search, "field 'txt_search'");
    // This lookup fills the field and also registers the row listener, so the list id must exist
    // in the layout or binding fails here.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView' and method 'onItemClick'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the row position is forwarded; the parent, row view and id are dropped, so
          // onItemClick must work from the position alone.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    // The debouncing listener drops rapid repeat taps, so a double tap on search does not start
    // two refresh-and-load cycles.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fields that bind set; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.txt_search = null;
    target.autoListView = null;
    target.txt_title = null;
    target.btn_search = null;
    target.img_back = null;
  }
}
