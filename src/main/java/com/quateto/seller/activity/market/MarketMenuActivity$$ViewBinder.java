/*
 * Binds MarketMenuActivity's three icon text views, title and back button by id, and routes clicks
 * on the back button and on the voucher, peccancy-record and finance-detail rows to the single
 * onClick, which tells them apart by view id. The three rows are looked up only to attach
 * listeners, so unbind clears just the five view fields.
 */
package com.quateto.seller.activity.market;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class MarketMenuActivity$$ViewBinder<T extends MarketMenuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with the quoted description when its id is absent, so the layout
    // must contain every id bound here.
    view = finder.findRequiredView(source, R.id.tv_voucher_icon, "field 'tv_voucher_icon'");
    target.tv_voucher_icon = finder.castView(view, R.id.tv_voucher_icon, "field 'tv_voucher_icon'");
    view = finder.findRequiredView(source, R.id.tv_finance_detailed_icon, "field 'tv_finance_detailed_icon'");
    target.tv_finance_detailed_icon = finder.castView(view, R.id.tv_finance_detailed_icon, "field 'tv_finance_detailed_icon'");
    view = finder.findRequiredView(source, R.id.tv_peccancy_record_icon, "field 'tv_peccancy_record_icon'");
    target.tv_peccancy_record_icon = finder.castView(view, R.id.tv_peccancy_record_icon, "field 'tv_peccancy_record_icon'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Debouncing listener drops rapid repeat clicks before forwarding the view to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    // No field is stored for this row; it is looked up only so its click can be wired to onClick.
    view = finder.findRequiredView(source, R.id.ll_peccancy_record, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_finance_detailed, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_menu_voucher, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_voucher_icon = null;
    target.tv_finance_detailed_icon = null;
    target.tv_peccancy_record_icon = null;
    target.img_back = null;
    target.txt_title = null;
  }
}
