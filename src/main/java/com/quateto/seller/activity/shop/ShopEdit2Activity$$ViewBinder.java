/*
 * Connects a ShopEdit2Activity-typed target to the views of its layout through ButterKnife. bind
 * looks up each view by resource id inside source, casts it to the type of the matching target
 * field and stores it there. For clickable ids it also attaches a listener that forwards to the
 * target's onClick(View), or, for the delivery fee template list, to onItemClick(int). Every click
 * id shares the one onClick entry point, so the target can tell them apart only by the view it
 * receives. unbind undoes only the field assignments, so bind must run before the fields are read.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * The type parameter T lets this binder serve ShopEdit2Activity or any subclass of it. The field
 * writes go straight to T's fields, so those fields must not be private for these assignments to
 * compile.
 */
public class ShopEdit2Activity$$ViewBinder<T extends ShopEdit2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched, so the same sequence works for any source the Finder
   * supports. Every lookup is required: when an id is absent the finder throws, and bind stops at
   * that point. Fields assigned before it stay set and later ones are left untouched.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // This variable is reused for every lookup. Each listener below is attached to whatever view
    // was fetched just before it, so a lookup and its listener must stay next to each other.
    View view;
    // The quoted third argument is only a description that the finder puts in its error message
    // when the view is missing or has the wrong type. It has no effect on the lookup.
    view = finder.findRequiredView(source, R.id.tv_insure_status, "field 'tv_insure_status'");
    // castView takes its expected type from the field being assigned, so changing a field's
    // declared type changes the view class the layout must supply. A mismatch fails here during
    // bind rather than at first use.
    target.tv_insure_status = finder.castView(view, R.id.tv_insure_status, "field 'tv_insure_status'");
    view = finder.findRequiredView(source, R.id.gv_credentials_picture, "field 'gv_credentials_picture'");
    target.gv_credentials_picture = finder.castView(view, R.id.gv_credentials_picture, "field 'gv_credentials_picture'");
    // This id is both stored in a field and made clickable, so the description names both uses and
    // a missing view reports both.
    view = finder.findRequiredView(source, R.id.tv_operating_status, "field 'tv_operating_status' and method 'onClick'");
    target.tv_operating_status = finder.castView(view, R.id.tv_operating_status, "field 'tv_operating_status'");
    // DebouncingOnClickListener drops a click that arrives before its posted re-enable has run on
    // the main thread. That gate is shared by all such listeners, so a double tap, or taps on two
    // of these views in the same frame, reach onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        // doClick is the hook that DebouncingOnClickListener calls when a click is not suppressed.
        @Override public void doClick(View p0) {
          // Every click listener in bind passes the clicked view unchanged to the single
          // target.onClick. The listener captures target, which is why target is declared final.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_img, "field 'tv_tab_img'");
    target.tv_tab_img = finder.castView(view, R.id.tv_tab_img, "field 'tv_tab_img'");
    view = finder.findRequiredView(source, R.id.btn_edit_deliverytime, "field 'btn_edit_deliverytime' and method 'onClick'");
    target.btn_edit_deliverytime = finder.castView(view, R.id.btn_edit_deliverytime, "field 'btn_edit_deliverytime'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_corporate_phone, "field 'et_corporate_phone'");
    target.et_corporate_phone = finder.castView(view, R.id.et_corporate_phone, "field 'et_corporate_phone'");
    view = finder.findRequiredView(source, R.id.et_distance, "field 'et_distance'");
    target.et_distance = finder.castView(view, R.id.et_distance, "field 'et_distance'");
    // The three picture slots each bind their remove, image and cover views separately rather than
    // as an array. Each slot therefore has its own fields, and each of those views reaches onClick
    // as a distinct view.
    view = finder.findRequiredView(source, R.id.pic2_remove, "field 'pic2_remove' and method 'onClick'");
    target.pic2_remove = finder.castView(view, R.id.pic2_remove, "field 'pic2_remove'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_order_prepay_ratio, "field 'tv_order_prepay_ratio'");
    target.tv_order_prepay_ratio = finder.castView(view, R.id.tv_order_prepay_ratio, "field 'tv_order_prepay_ratio'");
    view = finder.findRequiredView(source, R.id.et_shop_notice, "field 'et_shop_notice'");
    target.et_shop_notice = finder.castView(view, R.id.et_shop_notice, "field 'et_shop_notice'");
    view = finder.findRequiredView(source, R.id.tv_delivery_type, "field 'tv_delivery_type'");
    target.tv_delivery_type = finder.castView(view, R.id.tv_delivery_type, "field 'tv_delivery_type'");
    view = finder.findRequiredView(source, R.id.lv_violation, "field 'lv_violation'");
    target.lv_violation = finder.castView(view, R.id.lv_violation, "field 'lv_violation'");
    view = finder.findRequiredView(source, R.id.tv_insure, "field 'tv_insure' and method 'onClick'");
    target.tv_insure = finder.castView(view, R.id.tv_insure, "field 'tv_insure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_credentials_type, "field 'tv_credentials_type' and method 'onClick'");
    target.tv_credentials_type = finder.castView(view, R.id.tv_credentials_type, "field 'tv_credentials_type'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_doorplate, "field 'et_doorplate'");
    target.et_doorplate = finder.castView(view, R.id.et_doorplate, "field 'et_doorplate'");
    view = finder.findRequiredView(source, R.id.pic1_remove, "field 'pic1_remove' and method 'onClick'");
    target.pic1_remove = finder.castView(view, R.id.pic1_remove, "field 'pic1_remove'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_auto_receive, "field 'tv_auto_receive'");
    target.tv_auto_receive = finder.castView(view, R.id.tv_auto_receive, "field 'tv_auto_receive'");
    view = finder.findRequiredView(source, R.id.pic3, "field 'pic3' and method 'onClick'");
    target.pic3 = finder.castView(view, R.id.pic3, "field 'pic3'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pic2_cover, "field 'pic2_cover' and method 'onClick'");
    target.pic2_cover = finder.castView(view, R.id.pic2_cover, "field 'pic2_cover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The cast to AdapterView<?> below assumes the view placed under this id is an AdapterView.
    // Any other view type throws ClassCastException at that cast, after the field has already been
    // assigned.
    view = finder.findRequiredView(source, R.id.lv_deliveryfeetemplate, "field 'lv_deliveryfeetemplate' and method 'onItemClick'");
    target.lv_deliveryfeetemplate = finder.castView(view, R.id.lv_deliveryfeetemplate, "field 'lv_deliveryfeetemplate'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // An item listener is used here instead of a click listener, so this list is not covered
        // by the shared click debounce.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position p2 is passed on. The parent p0, the row view p1 and the row id p3
          // are dropped, so onItemClick must map the index back to its own data; for example, a
          // tap on the third row passes 2.
          target.onItemClick(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_prepare_time, "field 'tv_prepare_time'");
    target.tv_prepare_time = finder.castView(view, R.id.tv_prepare_time, "field 'tv_prepare_time'");
    view = finder.findRequiredView(source, R.id.et_hotline, "field 'et_hotline'");
    target.et_hotline = finder.castView(view, R.id.et_hotline, "field 'et_hotline'");
    view = finder.findRequiredView(source, R.id.btn_add_template, "field 'btn_add_template' and method 'onClick'");
    target.btn_add_template = finder.castView(view, R.id.btn_add_template, "field 'btn_add_template'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pic3_remove, "field 'pic3_remove' and method 'onClick'");
    target.pic3_remove = finder.castView(view, R.id.pic3_remove, "field 'pic3_remove'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_credentials_status, "field 'tv_credentials_status'");
    target.tv_credentials_status = finder.castView(view, R.id.tv_credentials_status, "field 'tv_credentials_status'");
    // Lookup order here only decides which missing id a failure reports first. pic2 is bound apart
    // from pic1 and pic3 without any effect on behaviour.
    view = finder.findRequiredView(source, R.id.pic2, "field 'pic2' and method 'onClick'");
    target.pic2 = finder.castView(view, R.id.pic2, "field 'pic2'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_edit_base, "field 'btn_edit_base' and method 'onClick'");
    target.btn_edit_base = finder.castView(view, R.id.btn_edit_base, "field 'btn_edit_base'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_base, "field 'tv_tab_base'");
    target.tv_tab_base = finder.castView(view, R.id.tv_tab_base, "field 'tv_tab_base'");
    view = finder.findRequiredView(source, R.id.lv_deliverytime, "field 'lv_deliverytime'");
    target.lv_deliverytime = finder.castView(view, R.id.lv_deliverytime, "field 'lv_deliverytime'");
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'et_shop_name'");
    target.et_shop_name = finder.castView(view, R.id.et_shop_name, "field 'et_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_tab_delivery_time, "field 'tv_tab_delivery_time'");
    target.tv_tab_delivery_time = finder.castView(view, R.id.tv_tab_delivery_time, "field 'tv_tab_delivery_time'");
    view = finder.findRequiredView(source, R.id.et_shop_address, "field 'et_shop_address'");
    target.et_shop_address = finder.castView(view, R.id.et_shop_address, "field 'et_shop_address'");
    view = finder.findRequiredView(source, R.id.et_minimum_order_amount, "field 'et_minimum_order_amount'");
    target.et_minimum_order_amount = finder.castView(view, R.id.et_minimum_order_amount, "field 'et_minimum_order_amount'");
    view = finder.findRequiredView(source, R.id.tv_tab_delivery_fee_set, "field 'tv_tab_delivery_fee_set'");
    target.tv_tab_delivery_fee_set = finder.castView(view, R.id.tv_tab_delivery_fee_set, "field 'tv_tab_delivery_fee_set'");
    // tv_check_stock and iv_check_stock_tip further down both route to onClick, so that method
    // receives a different view for each of them.
    view = finder.findRequiredView(source, R.id.tv_check_stock, "field 'tv_check_stock' and method 'onClick'");
    target.tv_check_stock = finder.castView(view, R.id.tv_check_stock, "field 'tv_check_stock'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pic3_cover, "field 'pic3_cover' and method 'onClick'");
    target.pic3_cover = finder.castView(view, R.id.pic3_cover, "field 'pic3_cover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_insure_picture, "field 'gv_insure_picture'");
    target.gv_insure_picture = finder.castView(view, R.id.gv_insure_picture, "field 'gv_insure_picture'");
    view = finder.findRequiredView(source, R.id.et_corporate, "field 'et_corporate'");
    target.et_corporate = finder.castView(view, R.id.et_corporate, "field 'et_corporate'");
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tv_shop_type' and method 'onClick'");
    target.tv_shop_type = finder.castView(view, R.id.tv_shop_type, "field 'tv_shop_type'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // txt_title is stored but gets no listener, while txt_right further down gets a listener but
    // no field.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_shop_phone, "field 'et_shop_phone'");
    target.et_shop_phone = finder.castView(view, R.id.et_shop_phone, "field 'et_shop_phone'");
    view = finder.findRequiredView(source, R.id.btn_edit_img, "field 'btn_edit_img' and method 'onClick'");
    target.btn_edit_img = finder.castView(view, R.id.btn_edit_img, "field 'btn_edit_img'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_invoice, "field 'tv_invoice' and method 'onClick'");
    target.tv_invoice = finder.castView(view, R.id.tv_invoice, "field 'tv_invoice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // pic1 and pic1_cover are bound one after the other, but as separate lookups, so each keeps
    // its own field and its own listener.
    view = finder.findRequiredView(source, R.id.pic1, "field 'pic1' and method 'onClick'");
    target.pic1 = finder.castView(view, R.id.pic1, "field 'pic1'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pic1_cover, "field 'pic1_cover' and method 'onClick'");
    target.pic1_cover = finder.castView(view, R.id.pic1_cover, "field 'pic1_cover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // img_back is both kept in a field and routed to onClick, like the other buttons in this
    // method.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_main_products, "field 'et_main_products'");
    target.et_main_products = finder.castView(view, R.id.et_main_products, "field 'et_main_products'");
    view = finder.findRequiredView(source, R.id.tv_tab_violation, "field 'tv_tab_violation'");
    target.tv_tab_violation = finder.castView(view, R.id.tv_tab_violation, "field 'tv_tab_violation'");
    // txt_right and the four ids after it are looked up only to attach listeners, and no field
    // holds them. The target can reach them only through the view passed to onClick, and unbind
    // has nothing to clear for them. They are still required, so removing one from the layout
    // makes bind throw.
    view = finder.findRequiredView(source, R.id.txt_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_area_map, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_check_stock_tip, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_auto_receive_tip, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // This is the last lookup. A newly bound view needs its lookup here and, when it has a field,
    // a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.iv_prepare_time_tip, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Sets each field assigned in bind back to null so the target no longer holds these views. It
   * does not detach the listeners, which stay on the views and keep their reference to target. The
   * field list must match bind's, because any field left out here keeps its view after unbind.
   */
  @Override public void unbind(T target) {
    target.tv_insure_status = null;
    target.gv_credentials_picture = null;
    target.tv_operating_status = null;
    target.tv_tab_img = null;
    target.btn_edit_deliverytime = null;
    target.et_corporate_phone = null;
    target.et_distance = null;
    target.pic2_remove = null;
    target.tv_order_prepay_ratio = null;
    target.et_shop_notice = null;
    target.tv_delivery_type = null;
    target.lv_violation = null;
    target.tv_insure = null;
    target.tv_credentials_type = null;
    target.et_doorplate = null;
    target.pic1_remove = null;
    target.tv_auto_receive = null;
    target.pic3 = null;
    target.pic2_cover = null;
    target.lv_deliveryfeetemplate = null;
    target.tv_prepare_time = null;
    target.et_hotline = null;
    target.btn_add_template = null;
    target.pic3_remove = null;
    target.tv_credentials_status = null;
    target.pic2 = null;
    target.btn_edit_base = null;
    target.tv_tab_base = null;
    target.lv_deliverytime = null;
    target.et_shop_name = null;
    target.tv_tab_delivery_time = null;
    target.et_shop_address = null;
    target.et_minimum_order_amount = null;
    target.tv_tab_delivery_fee_set = null;
    target.tv_check_stock = null;
    target.pic3_cover = null;
    target.gv_insure_picture = null;
    target.et_corporate = null;
    target.tv_shop_type = null;
    target.txt_title = null;
    target.et_shop_phone = null;
    target.btn_edit_img = null;
    target.tv_invoice = null;
    target.pic1 = null;
    target.pic1_cover = null;
    target.img_back = null;
    target.et_main_products = null;
    // This is the last field; the five listener-only ids bound at the end of bind have no
    // counterpart here.
    target.tv_tab_violation = null;
  }
}
