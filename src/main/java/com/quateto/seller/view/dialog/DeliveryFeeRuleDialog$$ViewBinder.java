/*
 * Binds tv_desc, tv_rules and btn_ok on DeliveryFeeRuleDialog and sends btn_ok clicks to the
 * dialog's onClick; unbind drops the three references.
 */
package com.quateto.seller.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class DeliveryFeeRuleDialog$$ViewBinder<T extends com.quateto.seller.view.dialog.DeliveryFeeRuleDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, so layout_dialog_delivery_fee_rule
    // must contain all three views.
    view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
    target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
    view = finder.findRequiredView(source, R.id.tv_rules, "field 'tv_rules'");
    target.tv_rules = finder.castView(view, R.id.tv_rules, "field 'tv_rules'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    // The debouncing listener ignores a second click that arrives right after the first.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.tv_desc = null;
    target.tv_rules = null;
    target.btn_ok = null;
  }
}
