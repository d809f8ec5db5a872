/*
 * Wires SetMenuActivity's views and clicks. bind looks up each view by resource id in source and
 * stores the eleven widgets the activity reads into its fields. It attaches a debouncing click
 * listener to nine views, and every one of them forwards to the single target.onClick, which
 * switches on the view id. Two views, img_back and tv_bluetooth_close, are both stored and
 * clickable, while btn_exit and the ll_ rows are click-only. unbind later nulls the stored fields.
 */
package com.quateto.seller.activity.set;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * The type parameter T lets the same binder serve SetMenuActivity or a subclass of it;
 * ButterKnife.bind(this) in the activity reaches this class and calls bind with the activity as
 * target.
 */
public class SetMenuActivity$$ViewBinder<T extends SetMenuActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because each anonymous listener captures it. The single view variable is
   * reused for every lookup, so each setOnClickListener must follow the lookup of its own view
   * before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description text if the layout lacks the id, so a layout
    // edit that drops any of these ids breaks the screen at bind time rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    // castView casts to the declared field type, so a layout widget of a different class than the
    // field fails at this step.
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_modifypwd_icon, "field 'tv_modifypwd_icon'");
    target.tv_modifypwd_icon = finder.castView(view, R.id.tv_modifypwd_icon, "field 'tv_modifypwd_icon'");
    view = finder.findRequiredView(source, R.id.tv_bluetooth_connect_state, "field 'tv_bluetooth_connect_state'");
    target.tv_bluetooth_connect_state = finder.castView(view, R.id.tv_bluetooth_connect_state, "field 'tv_bluetooth_connect_state'");
    view = finder.findRequiredView(source, R.id.tv_update_icon, "field 'tv_update_icon'");
    target.tv_update_icon = finder.castView(view, R.id.tv_update_icon, "field 'tv_update_icon'");
    view = finder.findRequiredView(source, R.id.tv_user_icon, "field 'tv_user_icon'");
    target.tv_user_icon = finder.castView(view, R.id.tv_user_icon, "field 'tv_user_icon'");
    // The description names both the field and the method because this one view feeds the field
    // and the click handler.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // DebouncingOnClickListener drops clicks that arrive while an earlier click is still pending,
    // so a fast double tap on back reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_bluetooth_close, "field 'tv_bluetooth_close' and method 'onClick'");
    target.tv_bluetooth_close = finder.castView(view, R.id.tv_bluetooth_close, "field 'tv_bluetooth_close'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_feedback_icon, "field 'tv_feedback_icon'");
    target.tv_feedback_icon = finder.castView(view, R.id.tv_feedback_icon, "field 'tv_feedback_icon'");
    view = finder.findRequiredView(source, R.id.tv_shopset_icon, "field 'tv_shopset_icon'");
    target.tv_shopset_icon = finder.castView(view, R.id.tv_shopset_icon, "field 'tv_shopset_icon'");
    view = finder.findRequiredView(source, R.id.tv_version, "field 'tv_version'");
    target.tv_version = finder.castView(view, R.id.tv_version, "field 'tv_version'");
    view = finder.findRequiredView(source, R.id.tv_bluetooth_connect_icon, "field 'tv_bluetooth_connect_icon'");
    target.tv_bluetooth_connect_icon = finder.castView(view, R.id.tv_bluetooth_connect_icon, "field 'tv_bluetooth_connect_icon'");
    // Click-only views are looked up for the listener but never stored, so the activity cannot
    // reach btn_exit or the ll_ rows through fields.
    view = finder.findRequiredView(source, R.id.btn_exit, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_user, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_shopset, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_modifypwd, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_update, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_feedback, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_bluetooth_connect, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the eleven view references so the activity stops holding them; the listeners set in
   * bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.txt_title = null;
    target.tv_modifypwd_icon = null;
    target.tv_bluetooth_connect_state = null;
    target.tv_update_icon = null;
    target.tv_user_icon = null;
    target.img_back = null;
    target.tv_bluetooth_close = null;
    target.tv_feedback_icon = null;
    target.tv_shopset_icon = null;
    target.tv_version = null;
    target.tv_bluetooth_connect_icon = null;
  }
}
