/*
 * Connects ShopAdd2Activity's view fields and click handling to its inflated layout. bind looks up
 * each required view id through the ButterKnife Finder and casts it into the matching field of the
 * target. For the twelve clickable ids it also attaches a DebouncingOnClickListener that passes
 * the clicked view to target.onClick, which then switches on the view id. unbind clears the same
 * twenty-six fields so the activity stops holding its views. bind must run after the layout has
 * been set, because every lookup is required.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * Typed to T extending ShopAdd2Activity so it can write the activity's package-private fields and
 * call its onClick directly.
 */
public class ShopAdd2Activity$$ViewBinder<T extends ShopAdd2Activity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is where the Finder searches for views, here the activity handed to ButterKnife.bind;
   * the one local view is reused for each lookup before its cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is missing from the
    // layout, so a removed or renamed id stops binding at startup instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.et_shop_phone, "field 'et_shop_phone'");
    // castView checks the found view against the field's declared type, here EditText, and reports
    // a mismatch using the same description.
    target.et_shop_phone = finder.castView(view, R.id.et_shop_phone, "field 'et_shop_phone'");
    view = finder.findRequiredView(source, R.id.tv_tab_base, "field 'tv_tab_base'");
    target.tv_tab_base = finder.castView(view, R.id.tv_tab_base, "field 'tv_tab_base'");
    view = finder.findRequiredView(source, R.id.gv_credentials_picture, "field 'gv_credentials_picture'");
    target.gv_credentials_picture = finder.castView(view, R.id.gv_credentials_picture, "field 'gv_credentials_picture'");
    view = finder.findRequiredView(source, R.id.pic2, "field 'pic2'");
    target.pic2 = finder.castView(view, R.id.pic2, "field 'pic2'");
    view = finder.findRequiredView(source, R.id.et_corporate, "field 'et_corporate'");
    target.et_corporate = finder.castView(view, R.id.et_corporate, "field 'et_corporate'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    // This id both fills a field and gets a click listener, which is why the description also
    // mentions method 'onClick'.
    view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'tv_shop_type' and method 'onClick'");
    target.tv_shop_type = finder.castView(view, R.id.tv_shop_type, "field 'tv_shop_type'");
    // The debouncing listener drops another click that arrives before the main thread has run once
    // more after the previous one, so a fast double tap reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Every listener calls the same target.onClick, and the activity tells the sources apart
          // by v.getId().
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_main_products, "field 'et_main_products'");
    target.et_main_products = finder.castView(view, R.id.et_main_products, "field 'et_main_products'");
    view = finder.findRequiredView(source, R.id.tv_insure, "field 'tv_insure' and method 'onClick'");
    target.tv_insure = finder.castView(view, R.id.tv_insure, "field 'tv_insure'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_credentials_type, "field 'tv_credentials_type' and method 'onClick'");
    target.tv_credentials_type = finder.castView(view, R.id.tv_credentials_type, "field 'tv_credentials_type'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pic3_remove, "field 'pic3_remove' and method 'onClick'");
    target.pic3_remove = finder.castView(view, R.id.pic3_remove, "field 'pic3_remove'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pic2_cover, "field 'pic2_cover' and method 'onClick'");
    target.pic2_cover = finder.castView(view, R.id.pic2_cover, "field 'pic2_cover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_doorplate, "field 'et_doorplate'");
    target.et_doorplate = finder.castView(view, R.id.et_doorplate, "field 'et_doorplate'");
    view = finder.findRequiredView(source, R.id.pic1_cover, "field 'pic1_cover' and method 'onClick'");
    target.pic1_cover = finder.castView(view, R.id.pic1_cover, "field 'pic1_cover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pic2_remove, "field 'pic2_remove' and method 'onClick'");
    target.pic2_remove = finder.castView(view, R.id.pic2_remove, "field 'pic2_remove'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_shop_address, "field 'et_shop_address'");
    target.et_shop_address = finder.castView(view, R.id.et_shop_address, "field 'et_shop_address'");
    view = finder.findRequiredView(source, R.id.tv_tab_img, "field 'tv_tab_img'");
    target.tv_tab_img = finder.castView(view, R.id.tv_tab_img, "field 'tv_tab_img'");
    view = finder.findRequiredView(source, R.id.et_shop_name, "field 'et_shop_name'");
    target.et_shop_name = finder.castView(view, R.id.et_shop_name, "field 'et_shop_name'");
    view = finder.findRequiredView(source, R.id.pic3_cover, "field 'pic3_cover' and method 'onClick'");
    target.pic3_cover = finder.castView(view, R.id.pic3_cover, "field 'pic3_cover'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.gv_insure_picture, "field 'gv_insure_picture'");
    target.gv_insure_picture = finder.castView(view, R.id.gv_insure_picture, "field 'gv_insure_picture'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_corporate_phone, "field 'et_corporate_phone'");
    target.et_corporate_phone = finder.castView(view, R.id.et_corporate_phone, "field 'et_corporate_phone'");
    // txt_right triggers the save, so debouncing here keeps one double tap from reaching doSave
    // twice in the same pass.
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pic3, "field 'pic3'");
    target.pic3 = finder.castView(view, R.id.pic3, "field 'pic3'");
    view = finder.findRequiredView(source, R.id.pic1_remove, "field 'pic1_remove' and method 'onClick'");
    target.pic1_remove = finder.castView(view, R.id.pic1_remove, "field 'pic1_remove'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pic1, "field 'pic1'");
    target.pic1 = finder.castView(view, R.id.pic1, "field 'pic1'");
    // iv_area_map gets only a listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.iv_area_map, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every field set in bind, twenty-six in all; the click listeners stay attached to the
   * views.
   */
  @Override public void unbind(T target) {
    target.et_shop_phone = null;
    target.tv_tab_base = null;
    target.gv_credentials_picture = null;
    target.pic2 = null;
    target.et_corporate = null;
    target.txt_title = null;
    target.tv_shop_type = null;
    target.et_main_products = null;
    target.tv_insure = null;
    target.tv_credentials_type = null;
    target.pic3_remove = null;
    target.pic2_cover = null;
    target.et_doorplate = null;
    target.pic1_cover = null;
    target.pic2_remove = null;
    target.et_shop_address = null;
    target.tv_tab_img = null;
    target.et_shop_name = null;
    target.pic3_cover = null;
    target.gv_insure_picture = null;
    target.img_back = null;
    target.et_corporate_phone = null;
    target.txt_right = null;
    target.pic3 = null;
    target.pic1_remove = null;
    target.pic1 = null;
  }
}
