/*
 * Binds the six view fields of ShopEditCredentialsActivity to layout views by id and sends clicks
 * on the type label, the right-hand text and the back image to that activity's single onClick
 * method. bind looks up each view with findRequiredView, casts it to the field's type with
 * castView, and for the three clickable views attaches a listener that forwards the clicked view.
 * The quoted strings name the field and method for the message ButterKnife uses when a required
 * view is missing or cannot be cast. unbind nulls the same six fields.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ShopEditCredentialsActivity$$ViewBinder<T extends ShopEditCredentialsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_credentials_type, "field 'tv_credentials_type' and method 'onClick'");
    target.tv_credentials_type = finder.castView(view, R.id.tv_credentials_type, "field 'tv_credentials_type'");
    // A DebouncingOnClickListener drops rapid repeat taps, so one tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_credentials_status, "field 'tv_credentials_status'");
    target.tv_credentials_status = finder.castView(view, R.id.tv_credentials_status, "field 'tv_credentials_status'");
    view = finder.findRequiredView(source, R.id.gv_credentials_picture, "field 'gv_credentials_picture'");
    target.gv_credentials_picture = finder.castView(view, R.id.gv_credentials_picture, "field 'gv_credentials_picture'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
  }

  /**
   * Only the field references are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_credentials_type = null;
    target.txt_right = null;
    target.tv_credentials_status = null;
    target.gv_credentials_picture = null;
    target.img_back = null;
    target.txt_title = null;
  }
}
