/*
 * Binds FinanceDetailedActivity's list, title and back views by id and sends back-button clicks to
 * the activity's onClick; unbind clears the three view fields.
 */
package com.quateto.seller.activity.market;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class FinanceDetailedActivity$$ViewBinder<T extends FinanceDetailedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so the layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding the view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.autoListView = null;
    target.txt_title = null;
    target.img_back = null;
  }
}
