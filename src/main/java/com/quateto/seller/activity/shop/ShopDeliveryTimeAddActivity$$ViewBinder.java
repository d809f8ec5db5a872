/*
 * Binds the title, the slot list, the back image and the save button onto the edit activity by
 * resource id. Clicks on the back image, the save button and the add-slot text are all sent to the
 * activity's single onClick method, which tells them apart by view id. unbind clears the four
 * bound fields.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ShopDeliveryTimeAddActivity$$ViewBinder<T extends ShopDeliveryTimeAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.lv_deliverytime, "field 'lv_deliverytime'");
    target.lv_deliverytime = finder.castView(view, R.id.lv_deliverytime, "field 'lv_deliverytime'");
    // The description names both the field and the method, so an error for a missing view says
    // which binding failed.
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
    // The save button is both stored in a field and given a click listener, so it appears again in
    // unbind.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The add-slot text gets a listener only and no field, so there is nothing to clear for it in
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_add_detail, "method 'onClick'");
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
   * Only the fields are nulled; the listeners set in bind remain on their views.
   */
  @Override public void unbind(T target) {
    target.txt_title = null;
    target.lv_deliverytime = null;
    target.img_back = null;
    target.btn_save = null;
  }
}
