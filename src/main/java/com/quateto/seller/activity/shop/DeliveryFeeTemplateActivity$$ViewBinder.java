/*
 * Connects DeliveryFeeTemplateActivity to its layout: bind looks up each required view by id,
 * stores it in the activity's field, and attaches listeners that forward clicks to onClick and
 * list row taps to onItemClick; unbind clears the stored fields afterwards.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class DeliveryFeeTemplateActivity$$ViewBinder<T extends DeliveryFeeTemplateActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails if the id is absent from the source layout, so the layout and
   * the activity must stay in step; the quoted text names the field or method in that failure's
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener filters rapid repeated clicks before doClick hands the view to the
    // shared onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_delivery_fee, "field 'tv_tab_delivery_fee'");
    target.tv_tab_delivery_fee = finder.castView(view, R.id.tv_tab_delivery_fee, "field 'tv_tab_delivery_fee'");
    view = finder.findRequiredView(source, R.id.tv_tab_order_fee, "field 'tv_tab_order_fee'");
    target.tv_tab_order_fee = finder.castView(view, R.id.tv_tab_order_fee, "field 'tv_tab_order_fee'");
    view = finder.findRequiredView(source, R.id.lv_deliveryfeetemplate, "field 'lv_deliveryfeetemplate' and method 'onItemClick'");
    target.lv_deliveryfeetemplate = finder.castView(view, R.id.lv_deliveryfeetemplate, "field 'lv_deliveryfeetemplate'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is forwarded; the adapter view, row view and row id are dropped.
        target.onItemClick(p2);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_add_template, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only fields are cleared and listeners stay on the views; btn_add_template has no field because
   * it was bound for its click alone.
   */
  @Override public void unbind(T target) {
    target.txt_title = null;
    target.img_back = null;
    target.tv_tab_delivery_fee = null;
    target.tv_tab_order_fee = null;
    target.lv_deliveryfeetemplate = null;
  }
}
