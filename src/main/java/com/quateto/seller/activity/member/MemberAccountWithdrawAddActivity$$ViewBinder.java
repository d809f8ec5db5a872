/*
 * Looks up the withdrawal form's back button, title, amount field, save button, bank-account text
 * and usable-balance text in the given source and stores them in the activity's fields. Each
 * lookup is required, so a missing view makes the bind fail. Back, save and the withdraw-all view
 * each get a debouncing listener that calls the same onClick, which tells them apart by view id.
 * The withdraw-all view only takes clicks and has no field, so unbind nulls just the six stored
 * views.
 */
package com.quateto.seller.activity.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class MemberAccountWithdrawAddActivity$$ViewBinder<T extends MemberAccountWithdrawAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Debouncing drops further clicks until its reset runs on the main thread, which keeps a
    // double tap from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_amount, "field 'et_amount'");
    target.et_amount = finder.castView(view, R.id.et_amount, "field 'et_amount'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    // txt_right is the save button, so it is both stored and given a click listener; a debounced
    // click here prevents a double tap from starting two saves at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_bank_account, "field 'tv_bank_account'");
    target.tv_bank_account = finder.castView(view, R.id.tv_bank_account, "field 'tv_bank_account'");
    view = finder.findRequiredView(source, R.id.tv_usable_balance, "field 'tv_usable_balance'");
    target.tv_usable_balance = finder.castView(view, R.id.tv_usable_balance, "field 'tv_usable_balance'");
    // This view is looked up only to attach the click listener, so the lookup still fails if the
    // layout lacks it.
    view = finder.findRequiredView(source, R.id.tv_all_withdraw, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.img_back = null;
    target.txt_title = null;
    target.et_amount = null;
    target.txt_right = null;
    target.tv_bank_account = null;
    target.tv_usable_balance = null;
  }
}
