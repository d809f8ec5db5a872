/*
 * Binds DeliverymanAddDialog's name field, phone field, title, OK button and cancel button, and
 * sends clicks on OK, cancel and btn_use to its onClick. btn_use is wired for clicks but not
 * stored in a field, so unbind clears only the five stored references.
 */
package com.quateto.seller.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class DeliverymanAddDialog$$ViewBinder<T extends com.quateto.seller.view.dialog.DeliverymanAddDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id, so every view named here must exist in
    // layout_dialog_deliveryman_add.
    view = finder.findRequiredView(source, R.id.et_deliveryman, "field 'et_deliveryman'");
    target.et_deliveryman = finder.castView(view, R.id.et_deliveryman, "field 'et_deliveryman'");
    view = finder.findRequiredView(source, R.id.dialog_title, "field 'dialog_title'");
    target.dialog_title = finder.castView(view, R.id.dialog_title, "field 'dialog_title'");
    view = finder.findRequiredView(source, R.id.et_deliveryman_phone, "field 'et_deliveryman_phone'");
    target.et_deliveryman_phone = finder.castView(view, R.id.et_deliveryman_phone, "field 'et_deliveryman_phone'");
    view = finder.findRequiredView(source, R.id.btn_ok, "field 'btn_ok' and method 'onClick'");
    target.btn_ok = finder.castView(view, R.id.btn_ok, "field 'btn_ok'");
    // The debouncing listener ignores a repeat click that arrives right after the first, so onOk
    // is not fired twice by a double tap.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = finder.castView(view, R.id.btn_cancel, "field 'btn_cancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // Only the click handler is attached here; the dialog keeps no field for this button.
    view = finder.findRequiredView(source, R.id.btn_use, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * btn_use has no field, so there is nothing to clear for it.
   */
  @Override public void unbind(T target) {
    target.et_deliveryman = null;
    target.dialog_title = null;
    target.et_deliveryman_phone = null;
    target.btn_ok = null;
    target.btn_cancel = null;
  }
}
