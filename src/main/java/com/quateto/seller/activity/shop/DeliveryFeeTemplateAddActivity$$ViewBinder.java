/*
 * Connects DeliveryFeeTemplateAddActivity to its layout: bind finds each required view by id,
 * stores the ones the activity keeps as fields, and routes clicks on the back icon, renew-type
 * label, save button, add-detail label and max-fee tip icon to one onClick; unbind nulls the
 * stored fields.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class DeliveryFeeTemplateAddActivity$$ViewBinder<T extends DeliveryFeeTemplateAddActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * A view missing from the layout makes findRequiredView fail at bind time instead of leaving a
   * null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_maximum_fee, "field 'et_maximum_fee'");
    target.et_maximum_fee = finder.castView(view, R.id.et_maximum_fee, "field 'et_maximum_fee'");
    view = finder.findRequiredView(source, R.id.tv_renew_type, "field 'tv_renew_type' and method 'onClick'");
    target.tv_renew_type = finder.castView(view, R.id.tv_renew_type, "field 'tv_renew_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // lv_template_details is bound as a field only, with no click handling here.
    view = finder.findRequiredView(source, R.id.lv_template_details, "field 'lv_template_details'");
    target.lv_template_details = finder.castView(view, R.id.lv_template_details, "field 'lv_template_details'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    // The debouncing listener filters quick repeated taps, which matters most here, where a second
    // tap could send a second save request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_add_detail, "field 'tv_add_detail' and method 'onClick'");
    target.tv_add_detail = finder.castView(view, R.id.tv_add_detail, "field 'tv_add_detail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_template_name, "field 'et_template_name'");
    target.et_template_name = finder.castView(view, R.id.et_template_name, "field 'et_template_name'");
    // iv_maximum_fee_tip is bound for its click only, so it has no field and unbind skips it.
    view = finder.findRequiredView(source, R.id.iv_maximum_fee_tip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners stay attached; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.txt_title = null;
    target.et_maximum_fee = null;
    target.tv_renew_type = null;
    target.img_back = null;
    target.lv_template_details = null;
    target.btn_save = null;
    target.tv_add_detail = null;
    target.et_template_name = null;
  }
}
