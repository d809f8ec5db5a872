/*
 * Wires TuanActivityDetailActivity's view fields and two listeners to the views of an inflated
 * layout. bind walks nineteen view ids in turn: it finds each required view in source through the
 * Finder, casts it to the field's type and stores it on the target. The back image and the picture
 * grid also get listeners that call back into the target. unbind later sets the same nineteen
 * fields to null, so it is meant to follow a bind on the same target.
 */
package com.quateto.seller.activity.tuan;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class TuanActivityDetailActivity$$ViewBinder<T extends com.quateto.seller.activity.tuan.TuanActivityDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails when source lacks that id, and its description string, such
   * as "field 'et_price'", names the field in the resulting error. So a layout missing any of
   * these ids stops binding at that lookup, and fields assigned before it stay set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_tuan_title, "field 'et_tuan_title'");
    target.et_tuan_title = finder.castView(view, R.id.et_tuan_title, "field 'et_tuan_title'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_begin_time, "field 'tv_begin_time'");
    target.tv_begin_time = finder.castView(view, R.id.tv_begin_time, "field 'tv_begin_time'");
    view = finder.findRequiredView(source, R.id.wv_tuan_detail, "field 'wv_tuan_detail'");
    target.wv_tuan_detail = finder.castView(view, R.id.wv_tuan_detail, "field 'wv_tuan_detail'");
    view = finder.findRequiredView(source, R.id.et_incremental_quantity, "field 'et_incremental_quantity'");
    target.et_incremental_quantity = finder.castView(view, R.id.et_incremental_quantity, "field 'et_incremental_quantity'");
    // The description mentions both the field and onClick because this one lookup serves the field
    // assignment and the click binding below.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The listener is attached right away because the shared local view is reassigned by the next
    // lookup. The debouncing wrapper suppresses repeated clicks in quick succession, and doClick
    // hands the clicked view to target.onClick, which switches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    // The raw view is cast to AdapterView below to install the item listener; a view of another
    // type under this id would throw ClassCastException there.
    view = finder.findRequiredView(source, R.id.gv_pics, "field 'gv_pics' and method 'onItemClick'");
    target.gv_pics = finder.castView(view, R.id.gv_pics, "field 'gv_pics'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Only the position p2 is forwarded. The parent, item view and row id are dropped, so
        // target.onItemClick must index its own lists by position.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(
            p2
          );
        }
      });
    view = finder.findRequiredView(source, R.id.tv_prepay_type, "field 'tv_prepay_type'");
    target.tv_prepay_type = finder.castView(view, R.id.tv_prepay_type, "field 'tv_prepay_type'");
    view = finder.findRequiredView(source, R.id.et_tuan_desc, "field 'et_tuan_desc'");
    target.et_tuan_desc = finder.castView(view, R.id.et_tuan_desc, "field 'et_tuan_desc'");
    view = finder.findRequiredView(source, R.id.tv_goods_unit, "field 'tv_goods_unit'");
    target.tv_goods_unit = finder.castView(view, R.id.tv_goods_unit, "field 'tv_goods_unit'");
    view = finder.findRequiredView(source, R.id.et_delivery_address, "field 'et_delivery_address'");
    target.et_delivery_address = finder.castView(view, R.id.et_delivery_address, "field 'et_delivery_address'");
    view = finder.findRequiredView(source, R.id.tv_delivery_type, "field 'tv_delivery_type'");
    target.tv_delivery_type = finder.castView(view, R.id.tv_delivery_type, "field 'tv_delivery_type'");
    view = finder.findRequiredView(source, R.id.et_prepay_minimum, "field 'et_prepay_minimum'");
    target.et_prepay_minimum = finder.castView(view, R.id.et_prepay_minimum, "field 'et_prepay_minimum'");
    view = finder.findRequiredView(source, R.id.et_total_quantity, "field 'et_total_quantity'");
    target.et_total_quantity = finder.castView(view, R.id.et_total_quantity, "field 'et_total_quantity'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time'");
    target.tv_end_time = finder.castView(view, R.id.tv_end_time, "field 'tv_end_time'");
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
    view = finder.findRequiredView(source, R.id.et_minimum_quantity, "field 'et_minimum_quantity'");
    target.et_minimum_quantity = finder.castView(view, R.id.et_minimum_quantity, "field 'et_minimum_quantity'");
    view = finder.findRequiredView(source, R.id.et_prepay_ratio, "field 'et_prepay_ratio'");
    target.et_prepay_ratio = finder.castView(view, R.id.et_prepay_ratio, "field 'et_prepay_ratio'");
  }

  /**
   * Clears every field that bind assigned so the target no longer holds view references; the
   * listeners stay attached to the views themselves and are not removed here.
   */
  @Override public void unbind(T target) {
    target.et_tuan_title = null;
    target.txt_title = null;
    target.tv_begin_time = null;
    target.wv_tuan_detail = null;
    target.et_incremental_quantity = null;
    target.img_back = null;
    target.et_price = null;
    target.gv_pics = null;
    target.tv_prepay_type = null;
    target.et_tuan_desc = null;
    target.tv_goods_unit = null;
    target.et_delivery_address = null;
    target.tv_delivery_type = null;
    target.et_prepay_minimum = null;
    target.et_total_quantity = null;
    target.tv_end_time = null;
    target.tv_goods_name = null;
    target.et_minimum_quantity = null;
    target.et_prepay_ratio = null;
  }
}
