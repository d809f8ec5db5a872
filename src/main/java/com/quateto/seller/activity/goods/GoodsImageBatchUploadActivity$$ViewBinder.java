/*
 * Connects the batch-upload screen's views to GoodsImageBatchUploadActivity: bind finds each view
 * by resource id and stores it in the matching target field. Clicks on the save, add-goods and
 * back views go to target.onClick, and taps on the picture grid go to target.onItemClick with the
 * tapped position. The goods list view is bound as a field only, with no listener. unbind clears
 * the same six fields, so they must not be used afterwards.
 */
package com.quateto.seller.activity.goods;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class GoodsImageBatchUploadActivity$$ViewBinder<T extends GoodsImageBatchUploadActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    // Debouncing drops rapid repeat taps, so one save tap cannot start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gv_pictures, "field 'gv_pictures' and method 'onItemClick'");
    target.gv_pictures = finder.castView(view, R.id.gv_pictures, "field 'gv_pictures'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_goods, "field 'btn_add_goods' and method 'onClick'");
    target.btn_add_goods = finder.castView(view, R.id.btn_add_goods, "field 'btn_add_goods'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lv_goods'");
    target.lv_goods = finder.castView(view, R.id.lv_goods, "field 'lv_goods'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
  }

  /**
   * Only the field references are cleared; the listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.txt_right = null;
    target.gv_pictures = null;
    target.btn_add_goods = null;
    target.lv_goods = null;
    target.img_back = null;
    target.txt_title = null;
  }
}
