/*
 * Binds the five annotated views of SellerUserActivity's layout into its fields and sends clicks
 * on the back and add icons to its single onClick. bind looks each id up with findRequiredView,
 * which fails when the layout lacks that id, and then casts the view to the field's type. unbind
 * later clears the same five fields.
 */
package com.quateto.seller.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.widght.SideBar;

public class SellerUserActivity$$ViewBinder<T extends com.quateto.seller.activity.user.SellerUserActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    // The description names both the field and the method, so an error for a missing img_back says
    // which binding needed it.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lvContact, "field 'lvContact'");
    target.lvContact = finder.castView(view, R.id.lvContact, "field 'lvContact'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sideBar, "field 'sideBar'");
    target.sideBar = finder.castView(view, R.id.sideBar, "field 'sideBar'");
  }

  /**
   * Only the fields are cleared here; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.txt_title = null;
    target.img_back = null;
    target.lvContact = null;
    target.img_right = null;
    target.sideBar = null;
  }
}
