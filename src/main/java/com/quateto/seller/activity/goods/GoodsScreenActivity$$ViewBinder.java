/*
 * Wires the goods screening activity's views to its fields and its single click handler. bind
 * looks up each required view by id in the source and casts it into the matching field. For
 * clickable views it also attaches a debouncing listener that forwards to the activity's onClick.
 * unbind clears only the fields that bind assigned.
 */
package com.quateto.seller.activity.goods;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class GoodsScreenActivity$$ViewBinder<T extends GoodsScreenActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call carries a description string used when the id is absent from the
   * source. A missing view makes bind fail instead of leaving a null field behind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'tv_goods_type' and method 'onClick'");
    target.tv_goods_type = finder.castView(view, R.id.tv_goods_type, "field 'tv_goods_type'");
    // The debouncing listener suppresses a second click delivered before the first has been
    // handled, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_shelf_status, "field 'tv_shelf_status' and method 'onClick'");
    target.tv_shelf_status = finder.castView(view, R.id.tv_shelf_status, "field 'tv_shelf_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is bound as a field only; it gets no click listener.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_standard_status, "field 'tv_standard_status' and method 'onClick'");
    target.tv_standard_status = finder.castView(view, R.id.tv_standard_status, "field 'tv_standard_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // txt_right, btn_reset and btn_ok get only a click listener and no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_reset, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls the five fields so the activity stops holding its views; the listeners set in bind stay
   * attached to those views.
   */
  @Override public void unbind(T target) {
    target.tv_goods_type = null;
    target.img_back = null;
    target.tv_shelf_status = null;
    target.txt_title = null;
    target.tv_standard_status = null;
  }
}
