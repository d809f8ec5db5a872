/*
 * Connects a ShopSetActivity to its layout through ButterKnife. bind looks up each view by
 * resource id in source and casts it into the matching field of target. For tappable ids it also
 * installs a DebouncingOnClickListener that forwards to target.onClick, so one method handles
 * every tap and branches on the view id. unbind clears the fields again. bind needs the layout to
 * be in place already, because findRequiredView fails for any id it cannot find.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ShopSetActivity$$ViewBinder<T extends ShopSetActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required, so a layout missing any of these ids makes binding fail rather
   * than leave a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for each lookup, and each listener is set on the view found just before
    // it.
    View view;
    // The description text only labels the error when the id is missing; it does not affect the
    // binding itself.
    view = finder.findRequiredView(source, R.id.tv_order_begin_end_time, "field 'tv_order_begin_end_time' and method 'onClick'");
    target.tv_order_begin_end_time = finder.castView(view, R.id.tv_order_begin_end_time, "field 'tv_order_begin_end_time'");
    // The debouncing listener drops a second tap that comes before the first one has been handled,
    // so a double tap does not open a picker twice.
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
    view = finder.findRequiredView(source, R.id.tv_operating_status, "field 'tv_operating_status' and method 'onClick'");
    target.tv_operating_status = finder.castView(view, R.id.tv_operating_status, "field 'tv_operating_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_shop_notice, "field 'et_shop_notice'");
    target.et_shop_notice = finder.castView(view, R.id.et_shop_notice, "field 'et_shop_notice'");
    view = finder.findRequiredView(source, R.id.tv_delivery_type, "field 'tv_delivery_type' and method 'onClick'");
    target.tv_delivery_type = finder.castView(view, R.id.tv_delivery_type, "field 'tv_delivery_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_auto_receive, "field 'tv_auto_receive' and method 'onClick'");
    target.tv_auto_receive = finder.castView(view, R.id.tv_auto_receive, "field 'tv_auto_receive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_check_stock, "field 'tv_check_stock' and method 'onClick'");
    target.tv_check_stock = finder.castView(view, R.id.tv_check_stock, "field 'tv_check_stock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_distance, "field 'et_distance'");
    target.et_distance = finder.castView(view, R.id.et_distance, "field 'et_distance'");
    view = finder.findRequiredView(source, R.id.et_main_products, "field 'et_main_products'");
    target.et_main_products = finder.castView(view, R.id.et_main_products, "field 'et_main_products'");
    view = finder.findRequiredView(source, R.id.et_hotline, "field 'et_hotline'");
    target.et_hotline = finder.castView(view, R.id.et_hotline, "field 'et_hotline'");
    // The tip icon gets a click handler but no field, which is why unbind does not list it.
    view = finder.findRequiredView(source, R.id.iv_check_stock_tip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listeners stay on the views, which still
   * point at target.
   */
  @Override
  public void unbind(T target) {
    target.tv_order_begin_end_time = null;
    target.img_back = null;
    target.tv_operating_status = null;
    target.txt_title = null;
    target.et_shop_notice = null;
    target.tv_delivery_type = null;
    target.tv_auto_receive = null;
    target.txt_right = null;
    target.tv_check_stock = null;
    target.et_distance = null;
    target.et_main_products = null;
    target.et_hotline = null;
  }
}
