/*
 * Connects InviteActivity's view fields to its inflated layout and later releases them. bind looks
 * up each of eight views by id in source and casts it into the matching field of target. Only the
 * back image also gets a click listener, which forwards to target.onClick. unbind clears the same
 * eight fields so the activity no longer holds the views. bind must run after the layout is set,
 * because a required view that cannot be found makes the lookup fail.
 */
package com.quateto.seller.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class InviteActivity$$ViewBinder<T extends InviteActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error ButterKnife raises when this id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.img_buyer_qrcode, "field 'img_buyer_qrcode'");
    target.img_buyer_qrcode = finder.castView(view, R.id.img_buyer_qrcode, "field 'img_buyer_qrcode'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // The debouncing listener drops repeat clicks that arrive before the previous one is handled,
    // so a quick double tap finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tab_buyer, "field 'tv_tab_buyer'");
    target.tv_tab_buyer = finder.castView(view, R.id.tv_tab_buyer, "field 'tv_tab_buyer'");
    view = finder.findRequiredView(source, R.id.tv_tab_seller, "field 'tv_tab_seller'");
    target.tv_tab_seller = finder.castView(view, R.id.tv_tab_seller, "field 'tv_tab_seller'");
    view = finder.findRequiredView(source, R.id.tv_seller_label, "field 'tv_seller_label'");
    target.tv_seller_label = finder.castView(view, R.id.tv_seller_label, "field 'tv_seller_label'");
    view = finder.findRequiredView(source, R.id.tv_buyer_label, "field 'tv_buyer_label'");
    target.tv_buyer_label = finder.castView(view, R.id.tv_buyer_label, "field 'tv_buyer_label'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.img_seller_qrcode, "field 'img_seller_qrcode'");
    target.img_seller_qrcode = finder.castView(view, R.id.img_seller_qrcode, "field 'img_seller_qrcode'");
  }

  /**
   * Each field that bind assigns is set to null here, so a field added to bind needs a matching
   * line in this method.
   */
  @Override public void unbind(T target) {
    target.img_buyer_qrcode = null;
    target.img_back = null;
    target.tv_tab_buyer = null;
    target.tv_tab_seller = null;
    target.tv_seller_label = null;
    target.tv_buyer_label = null;
    target.txt_title = null;
    target.img_seller_qrcode = null;
  }
}
