/*
 * Connects TuanApplyDialog's layout views to its five fields. bind finds each required view by id
 * within source and casts it into its field. For the OK, cancel and agreement-text views it also
 * installs debounced click listeners that forward to the target's onClick. The checkbox and reason
 * text get no click listener here, and unbind clears all five fields.
 */
package com.quateto.seller.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class TuanApplyDialog$$ViewBinder<T extends TuanApplyDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup fails, naming the quoted field, if the layout lacks this id.
    view = finder.findRequiredView(source, R.id.agree_tuan_agreement, "field 'agree_tuan_agreement'");
    target.agree_tuan_agreement = finder.castView(view, R.id.agree_tuan_agreement, "field 'agree_tuan_agreement'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_reason, "field 'tv_reason'");
    target.tv_reason = finder.castView(view, R.id.tv_reason, "field 'tv_reason'");
    // The agreement text is clickable as well as bound, so tapping it reaches onClick just like
    // the two buttons.
    view = finder.findRequiredView(source, R.id.tuan_agreement, "field 'tuan_agreement' and method 'onClick'");
    target.tuan_agreement = finder.castView(view, R.id.tuan_agreement, "field 'tuan_agreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.agree_tuan_agreement = null;
    target.btn_ok = null;
    target.tv_reason = null;
    target.tuan_agreement = null;
    target.btn_cancel = null;
  }
}
