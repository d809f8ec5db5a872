/*
 * Connects ShopEditBaseActivity's view fields and its single onClick handler to the inflated
 * layout. bind finds each view by id, casts it to the field's widget type and stores it on the
 * target. For clickable ids it also installs a debouncing listener that forwards to
 * target.onClick, which then branches on the view id. unbind clears the stored references and must
 * come after bind; the listeners it installed stay on the views. Every lookup is required, so a
 * layout lacking any of these ids fails binding instead of leaving a null field.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ShopEditBaseActivity$$ViewBinder<T extends com.quateto.seller.activity.shop.ShopEditBaseActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once per target, after the layout has been set. Each lookup goes through the finder
   * against source. The reused local view holds the widget just found, so the cast and listener
   * that follow both act on that widget.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description only words the error raised when the id is absent from the layout. It
    // names both the field and onClick because this view feeds both.
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tv_invoice' and method 'onClick'");
    // castView checks the found view against TextView and reports with the same description on a
    // mismatch. Changing the widget type in the layout without changing the field therefore breaks
    // binding here.
    target.tv_invoice = (TextView) finder.castView(view, R.id.tv_invoice, "field 'tv_invoice'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view in this method routes to the same target.onClick, and that method
        // tells the views apart by p0.getId(). A new clickable id therefore also needs a case
        // there.
        target.onClick(p0);
      }
    });
    // Same pattern as above: required lookup, cast to TextView, debounced click forwarding.
    view = finder.findRequiredView(source, R.id.tv_check_stock, "field 'tv_check_stock' and method 'onClick'");
    target.tv_check_stock = (TextView) finder.castView(view, R.id.tv_check_stock, "field 'tv_check_stock'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back arrow is stored as a field and also clickable; onClick finishes the activity for
    // this id.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a listener, like this title, are only stored, and their description
    // mentions the field alone.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
    // Editable inputs are bound as EditText so the activity can read and fill their text directly.
    view = finder.findRequiredView(source, R.id.et_shop_phone, "field 'et_shop_phone'");
    target.et_shop_phone = (EditText) finder.castView(view, R.id.et_shop_phone, "field 'et_shop_phone'");
    // The two prepare-time stepper images and the two prepay-ratio stepper images further down are
    // all clickable. Their ids select which counter onClick changes.
    view = finder.findRequiredView(source, R.id.iv_minus_prepare_time, "field 'iv_minus_prepare_time' and method 'onClick'");
    target.iv_minus_prepare_time = (ImageView) finder.castView(view, R.id.iv_minus_prepare_time, "field 'iv_minus_prepare_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity attaches an input filter to this field right after binding, so it must be an
    // EditText here.
    view = finder.findRequiredView(source, R.id.et_minimum_order_amount, "field 'et_minimum_order_amount'");
    target.et_minimum_order_amount = (EditText) finder.castView(view, R.id.et_minimum_order_amount, "field 'et_minimum_order_amount'");
    view = finder.findRequiredView(source, R.id.tv_auto_receive, "field 'tv_auto_receive' and method 'onClick'");
    target.tv_auto_receive = (TextView) finder.castView(view, R.id.tv_auto_receive, "field 'tv_auto_receive'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // A plain TextView that only displays the prepare-time counter; the steppers change it, it has
    // no listener of its own.
    view = finder.findRequiredView(source, R.id.tv_prepare_time, "field 'tv_prepare_time'");
    target.tv_prepare_time = (TextView) finder.castView(view, R.id.tv_prepare_time, "field 'tv_prepare_time'");
    view = finder.findRequiredView(source, R.id.et_distance, "field 'et_distance'");
    target.et_distance = (EditText) finder.castView(view, R.id.et_distance, "field 'et_distance'");
    view = finder.findRequiredView(source, R.id.et_doorplate, "field 'et_doorplate'");
    target.et_doorplate = (EditText) finder.castView(view, R.id.et_doorplate, "field 'et_doorplate'");
    view = finder.findRequiredView(source, R.id.tv_order_prepay_ratio, "field 'tv_order_prepay_ratio'");
    target.tv_order_prepay_ratio = (TextView) finder.castView(view, R.id.tv_order_prepay_ratio, "field 'tv_order_prepay_ratio'");
    view = finder.findRequiredView(source, R.id.et_corporate_phone, "field 'et_corporate_phone'");
    target.et_corporate_phone = (EditText) finder.castView(view, R.id.et_corporate_phone, "field 'et_corporate_phone'");
    // Tapping the delivery type opens a multi-select dialog in onClick; the field itself only
    // shows the chosen names.
    view = finder.findRequiredView(source, R.id.tv_delivery_type, "field 'tv_delivery_type' and method 'onClick'");
    target.tv_delivery_type = (TextView) finder.castView(view, R.id.tv_delivery_type, "field 'tv_delivery_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = (ImageView) finder.castView(view, R.id.iv_add, "field 'iv_add'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'et_shop_name'");
    target.et_shop_name = (EditText) finder.castView(view, R.id.et_shop_name, "field 'et_shop_name'");
    view = finder.findRequiredView(source, R.id.iv_minus, "field 'iv_minus' and method 'onClick'");
    target.iv_minus = (ImageView) finder.castView(view, R.id.iv_minus, "field 'iv_minus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_add_prepare_time, "field 'iv_add_prepare_time' and method 'onClick'");
    target.iv_add_prepare_time = (ImageView) finder.castView(view, R.id.iv_add_prepare_time, "field 'iv_add_prepare_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_corporate, "field 'et_corporate'");
    target.et_corporate = (EditText) finder.castView(view, R.id.et_corporate, "field 'et_corporate'");
    view = finder.findRequiredView(source, R.id.et_hotline, "field 'et_hotline'");
    target.et_hotline = (EditText) finder.castView(view, R.id.et_hotline, "field 'et_hotline'");
    view = finder.findRequiredView(source, R.id.et_shop_address, "field 'et_shop_address'");
    target.et_shop_address = (EditText) finder.castView(view, R.id.et_shop_address, "field 'et_shop_address'");
    // Opens the operating status popup through onClick.
    view = finder.findRequiredView(source, R.id.tv_operating_status, "field 'tv_operating_status' and method 'onClick'");
    target.tv_operating_status = (TextView) finder.castView(view, R.id.tv_operating_status, "field 'tv_operating_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity may disable this view once the shop is approved. The listener stays attached,
    // but a disabled view does not deliver clicks.
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tv_shop_type' and method 'onClick'");
    target.tv_shop_type = (TextView) finder.castView(view, R.id.tv_shop_type, "field 'tv_shop_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_shop_notice, "field 'et_shop_notice'");
    target.et_shop_notice = (EditText) finder.castView(view, R.id.et_shop_notice, "field 'et_shop_notice'");
    // The save button goes through the same debounced path, which limits duplicate save requests
    // from rapid taps.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = (Button) finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The last stored field; everything after this line is bound for clicks only.
    view = finder.findRequiredView(source, R.id.et_main_products, "field 'et_main_products'");
    target.et_main_products = (EditText) finder.castView(view, R.id.et_main_products, "field 'et_main_products'");
    // The last three ids are wired only for clicks. No field on the target receives them, so their
    // description names just the method and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.iv_area_map, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Tip icon; onClick shows an explanatory dialog for this id.
    view = finder.findRequiredView(source, R.id.iv_check_stock_tip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Second tip icon, handled the same way with a different text.
    view = finder.findRequiredView(source, R.id.iv_auto_receive_tip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each of the 26 fields assigned in bind back to null, so the target stops holding its
   * views. Listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.tv_invoice = null;
    target.tv_check_stock = null;
    target.img_back = null;
    target.txt_title = null;
    target.et_shop_phone = null;
    target.iv_minus_prepare_time = null;
    target.et_minimum_order_amount = null;
    target.tv_auto_receive = null;
    target.tv_prepare_time = null;
    target.et_distance = null;
    target.et_doorplate = null;
    target.tv_order_prepay_ratio = null;
    target.et_corporate_phone = null;
    target.tv_delivery_type = null;
    target.iv_add = null;
    target.et_shop_name = null;
    target.iv_minus = null;
    target.iv_add_prepare_time = null;
    target.et_corporate = null;
    target.et_hotline = null;
    target.et_shop_address = null;
    target.tv_operating_status = null;
    target.tv_shop_type = null;
    target.et_shop_notice = null;
    target.btn_save = null;
    // Last of the 26 field resets; together they cover exactly the fields that bind assigned.
    target.et_main_products = null;
  }
}
