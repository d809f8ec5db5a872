/*
 * Binds PeccancyRecordDetailActivity's detail list, title, back button and two grids by id, sends
 * back-button clicks to onClick and item taps on the type grid to onItemClick_Grid; unbind clears
 * all five view fields.
 */
package com.quateto.seller.activity.market;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class PeccancyRecordDetailActivity$$ViewBinder<T extends PeccancyRecordDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Required lookup: a missing id fails binding with the quoted description.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    // Debounced listener forwarding back-button clicks to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.gv_type, "field 'gv_type' and method 'onItemClick_Grid'");
    target.gv_type = finder.castView(view, R.id.gv_type, "field 'gv_type'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      // The type grid is cast to AdapterView so an item listener can be set; only the tapped
      // position p2 is forwarded, and the parent, row view and id are dropped.
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick_Grid(p2);
      }
    });
    // The picture grid is bound as a field only and gets no listener here.
    view = finder.findRequiredView(source, R.id.gv_pictrue, "field 'gv_pictrue'");
    target.gv_pictrue = finder.castView(view, R.id.gv_pictrue, "field 'gv_pictrue'");
  }

  @Override public void unbind(T target) {
    target.lv_data = null;
    target.img_back = null;
    target.txt_title = null;
    target.gv_type = null;
    target.gv_pictrue = null;
  }
}
