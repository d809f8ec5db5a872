/*
 * Connects BuyerFilesEditActivity's view fields and its shared click handler to the views of an
 * inflated layout. bind looks up each view by resource id in source, casts it to the field's type
 * and stores it on target. For the clickable ids it also installs a debouncing listener that hands
 * the clicked view to target.onClick, which tells them apart by id. unbind only clears the fields,
 * so the listeners set here stay attached to the views.
 */
package com.quateto.seller.activity.buyer;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, because all work
 * goes through fields and the onClick method declared on the activity.
 */
public class BuyerFilesEditActivity$$ViewBinder<T extends com.quateto.seller.activity.buyer.BuyerFilesEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener captures target rather than view, so
    // reassigning view later does not change the earlier listeners.
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent from source, so every id bound here must exist in the layout handed to bind.
    view = finder.findRequiredView(source, R.id.ll_account_warn, "field 'll_account_warn'");
    // castView converts to the field's declared widget type; if the layout uses another widget
    // class for this id, the failure is reported with the same description rather than as a bare
    // cast error.
    target.ll_account_warn = finder.castView(view, R.id.ll_account_warn, "field 'll_account_warn'");
    view = finder.findRequiredView(source, R.id.ll_account_type, "field 'll_account_type'");
    target.ll_account_type = finder.castView(view, R.id.ll_account_type, "field 'll_account_type'");
    view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add' and method 'onClick'");
    target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one. Its enabled flag is shared by every debounced view, so a fast double tap on
    // save, or a tap on save then back, reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view lands in the single onClick, which chooses the action from p0's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_account_label, "field 'tv_account_label'");
    target.tv_account_label = finder.castView(view, R.id.tv_account_label, "field 'tv_account_label'");
    view = finder.findRequiredView(source, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    target.tv_buyer_name = finder.castView(view, R.id.tv_buyer_name, "field 'tv_buyer_name'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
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
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_account_warn, "field 'et_account_warn'");
    target.et_account_warn = finder.castView(view, R.id.et_account_warn, "field 'et_account_warn'");
    view = finder.findRequiredView(source, R.id.tv_contacts_phone, "field 'tv_contacts_phone'");
    target.tv_contacts_phone = finder.castView(view, R.id.tv_contacts_phone, "field 'tv_contacts_phone'");
    // The account type and status text views act as buttons that open selection popups, so they
    // get both a field and a click listener.
    view = finder.findRequiredView(source, R.id.tv_account_type, "field 'tv_account_type' and method 'onClick'");
    target.tv_account_type = finder.castView(view, R.id.tv_account_type, "field 'tv_account_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area'");
    target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
    view = finder.findRequiredView(source, R.id.iv_clear, "field 'iv_clear' and method 'onClick'");
    target.iv_clear = finder.castView(view, R.id.iv_clear, "field 'iv_clear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_prepay_ratio, "field 'tv_prepay_ratio'");
    target.tv_prepay_ratio = finder.castView(view, R.id.tv_prepay_ratio, "field 'tv_prepay_ratio'");
    view = finder.findRequiredView(source, R.id.tv_account_warn_label, "field 'tv_account_warn_label'");
    target.tv_account_warn_label = finder.castView(view, R.id.tv_account_warn_label, "field 'tv_account_warn_label'");
    view = finder.findRequiredView(source, R.id.ll_account, "field 'll_account'");
    target.ll_account = finder.castView(view, R.id.ll_account, "field 'll_account'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.tv_account_status, "field 'tv_account_status' and method 'onClick'");
    target.tv_account_status = finder.castView(view, R.id.tv_account_status, "field 'tv_account_status'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buyer_type, "field 'tv_buyer_type' and method 'onClick'");
    target.tv_buyer_type = finder.castView(view, R.id.tv_buyer_type, "field 'tv_buyer_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_minus, "field 'iv_minus' and method 'onClick'");
    target.iv_minus = finder.castView(view, R.id.iv_minus, "field 'iv_minus'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_contacts, "field 'tv_contacts'");
    target.tv_contacts = finder.castView(view, R.id.tv_contacts, "field 'tv_contacts'");
    // This id is bound only for its click listener and has no field on the activity, which is why
    // unbind below does not touch it.
    view = finder.findRequiredView(source, R.id.iv_prepay_ratio_tip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields lets the view hierarchy be released while the activity object is still
    // referenced; any bound field read after unbind is null.
    target.ll_account_warn = null;
    target.ll_account_type = null;
    target.iv_add = null;
    target.tv_account_label = null;
    target.tv_buyer_name = null;
    target.btn_save = null;
    target.img_back = null;
    target.txt_title = null;
    target.et_account_warn = null;
    target.tv_contacts_phone = null;
    target.tv_account_type = null;
    target.tv_area = null;
    target.iv_clear = null;
    target.tv_prepay_ratio = null;
    target.tv_account_warn_label = null;
    target.ll_account = null;
    target.et_account = null;
    target.tv_address = null;
    target.tv_account_status = null;
    target.tv_buyer_type = null;
    target.img_right = null;
    target.iv_minus = null;
    target.tv_contacts = null;
  }
}
