/*
 * Looks up the withdrawal list screen's title text, list view and back button in the given source
 * and stores them in the activity's fields. Each lookup is required, so a missing view fails the
 * bind. Back-button clicks go to the activity's onClick, and unbind nulls the same three fields.
 */
package com.quateto.seller.activity.member;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class MemberAccountWithdrawActivity$$ViewBinder<T extends MemberAccountWithdrawActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap on back finishes the screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.txt_title = null;
    target.autoListView = null;
    target.img_back = null;
  }
}
