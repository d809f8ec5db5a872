/*
 * Connects the add-bill screen's seven views. bind finds each required id in the source and casts
 * the view into the target activity's field. It gives the save text, seller name and back button a
 * debounced listener that forwards the tapped view to onClick, where the view id picks the action.
 * The checkbox, amount field and list get no listener here, because the activity sets the checkbox
 * listener itself after binding. unbind nulls the same seven fields.
 */
package com.quateto.seller.activity.finance;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class DeliverySettleAddActivity$$ViewBinder<T extends com.quateto.seller.activity.finance.DeliverySettleAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.cb_all_selected, "field 'cb_all_selected'");
    target.cb_all_selected = finder.castView(view, R.id.cb_all_selected, "field 'cb_all_selected'");
    // This text starts a save, so the debounce drops a second tap that follows too closely.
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
    // The seller name serves as both a display and a button: tapping it fetches or reopens the
    // seller picker.
    view = finder.findRequiredView(source, R.id.tv_seller_name, "field 'tv_seller_name' and method 'onClick'");
    target.tv_seller_name = finder.castView(view, R.id.tv_seller_name, "field 'tv_seller_name'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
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
    view = finder.findRequiredView(source, R.id.et_settle_amount, "field 'et_settle_amount'");
    target.et_settle_amount = finder.castView(view, R.id.et_settle_amount, "field 'et_settle_amount'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    // Bound as a plain ListView, matching the field type declared in the activity.
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
  }

  @Override public void unbind(T target) {
    target.txt_title = null;
    target.cb_all_selected = null;
    target.txt_right = null;
    target.tv_seller_name = null;
    target.img_back = null;
    target.et_settle_amount = null;
    target.lv_data = null;
  }
}
