/*
 * Binds the add-catalogue screen's views into the fields of a ShopCatalogueAddActivity. bind finds
 * each required view by id and casts it into its field. The save text, add-goods button and back
 * image get debounced listeners that call the activity's onClick. The goods list and the two
 * inputs are bound without listeners. unbind nulls all seven fields again, so they are valid only
 * between the two calls.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ShopCatalogueAddActivity$$ViewBinder<T extends com.quateto.seller.activity.shop.ShopCatalogueAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the single view local, so listeners are set immediately after the view
    // they belong to is found.
    view = finder.findRequiredView(source, R.id.et_sort_no, "field 'et_sort_no'");
    target.et_sort_no = (EditText) finder.castView(view, R.id.et_sort_no, "field 'et_sort_no'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = (TextView) finder.castView(view, R.id.txt_right, "field 'txt_right'");
    // The debouncing listener drops extra clicks until the first has been handled, so one tap on
    // save sends at most one request.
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
    target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_catalogue_name, "field 'et_catalogue_name'");
    target.et_catalogue_name = (EditText) finder.castView(view, R.id.et_catalogue_name, "field 'et_catalogue_name'");
    // The goods list gets only a field; row taps are not routed to the activity.
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lv_goods'");
    target.lv_goods = (ListView) finder.castView(view, R.id.lv_goods, "field 'lv_goods'");
    view = finder.findRequiredView(source, R.id.btn_add_goods, "field 'btn_add_goods' and method 'onClick'");
    target.btn_add_goods = (Button) finder.castView(view, R.id.btn_add_goods, "field 'btn_add_goods'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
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

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned. The views keep their click listeners.
    target.et_sort_no = null;
    target.txt_right = null;
    target.txt_title = null;
    target.et_catalogue_name = null;
    target.lv_goods = null;
    target.btn_add_goods = null;
    target.img_back = null;
  }
}
