/*
 * Wires the views of a MessageDetailActivity to its fields and click handler: bind finds each
 * required view in the source by resource id, casts it and stores it on the target, while unbind
 * clears the same six fields. Only the back button and the message picture get a debouncing click
 * listener, and both forward to the target's single onClick, which tells them apart by view id.
 */
package com.quateto.seller.activity.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class MessageDetailActivity$$ViewBinder<T extends MessageDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_msg_title, "field 'tv_msg_title'");
    target.tv_msg_title = finder.castView(view, R.id.tv_msg_title, "field 'tv_msg_title'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Both listeners pass the clicked view itself to onClick, so the activity must switch on its
    // id to know which one was tapped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_msg_pic, "field 'iv_msg_pic' and method 'onClick'");
    target.iv_msg_pic = finder.castView(view, R.id.iv_msg_pic, "field 'iv_msg_pic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.tv_msg_content, "field 'tv_msg_content'");
    target.tv_msg_content = finder.castView(view, R.id.tv_msg_content, "field 'tv_msg_content'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tv_create_time'");
    target.tv_create_time = finder.castView(view, R.id.tv_create_time, "field 'tv_create_time'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no view references after unbinding; the
   * listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tv_msg_title = null;
    target.img_back = null;
    target.iv_msg_pic = null;
    target.txt_title = null;
    target.tv_msg_content = null;
    target.tv_create_time = null;
  }
}
