/*
 * Connects VoucherRecordActivity's view fields to the inflated layout and connects its back button
 * to onClick. bind looks up each id in source through the ButterKnife Finder, casts the view to
 * the field's type and stores it on target. unbind clears the same six fields so the activity
 * holds no view references afterwards. The three tab views are bound as fields only and get no
 * listener here.
 */
package com.quateto.seller.activity.market;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.view.AutoListView;

public class VoucherRecordActivity$$ViewBinder<T extends VoucherRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the layout lacks this id, so
    // every id bound here must exist in the layout passed as source.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    view = finder.findRequiredView(source, R.id.tv_tab_3, "field 'tv_tab_3'");
    target.tv_tab_3 = finder.castView(view, R.id.tv_tab_3, "field 'tv_tab_3'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_tab_2, "field 'tv_tab_2'");
    target.tv_tab_2 = finder.castView(view, R.id.tv_tab_2, "field 'tv_tab_2'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap on back reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_1, "field 'tv_tab_1'");
    target.tv_tab_1 = finder.castView(view, R.id.tv_tab_1, "field 'tv_tab_1'");
  }

  @Override public void unbind(T target) {
    target.autoListView = null;
    target.tv_tab_3 = null;
    target.txt_title = null;
    target.tv_tab_2 = null;
    target.img_back = null;
    target.tv_tab_1 = null;
  }
}
