/*
 * Connects MemberAccountActivity's view fields to the layout and routes both the back icon and the
 * right-hand title icon to onClick. bind finds each id in source, casts it into the matching field
 * on target and attaches a click listener to each icon. unbind clears all five fields afterwards
 * so that no view references remain.
 */
package com.quateto.seller.activity.member;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.seller.view.view.HomeGridView;

public class MemberAccountActivity$$ViewBinder<T extends MemberAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with an error naming the quoted field, so the
    // layout must contain every id bound here.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both icons share onClick, which tells them apart by view id. Each icon gets its own
    // debouncing listener, which ignores repeat clicks until the main thread has handled the
    // current one.
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.gridview_money, "field 'gridview_money'");
    target.gridview_money = finder.castView(view, R.id.gridview_money, "field 'gridview_money'");
  }

  @Override public void unbind(T target) {
    target.autoListView = null;
    target.txt_title = null;
    target.img_back = null;
    target.img_right = null;
    target.gridview_money = null;
  }
}
