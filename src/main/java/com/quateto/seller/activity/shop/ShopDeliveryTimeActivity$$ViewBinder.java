/*
 * Binds the delivery-time list, the back image and the title view onto the activity by resource
 * id. It also routes clicks on the back image and on the edit button to the activity's one onClick
 * method. unbind clears the three view fields again.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ShopDeliveryTimeActivity$$ViewBinder<T extends ShopDeliveryTimeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field that is bound, so a layout without this id fails with
    // a message pointing at 'lv_deliverytime'.
    view = finder.findRequiredView(source, R.id.lv_deliverytime, "field 'lv_deliverytime'");
    target.lv_deliverytime = finder.castView(view, R.id.lv_deliverytime, "field 'lv_deliverytime'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener drops rapid repeat clicks, so one tap on back runs onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    // The edit button is bound for its click only and has no field, which is why unbind leaves it
    // out.
    view = finder.findRequiredView(source, R.id.btn_edit_deliverytime, "method 'onClick'");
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
   * Only the fields are nulled; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.lv_deliverytime = null;
    target.img_back = null;
    target.txt_title = null;
  }
}
