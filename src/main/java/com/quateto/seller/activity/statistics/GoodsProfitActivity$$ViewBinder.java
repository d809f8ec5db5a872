/*
 * Connects GoodsProfitActivity's views to its fields and sends their events to its handlers. bind
 * looks up each view by ID in the source and casts it to the field's type. Clicks on the search
 * button, back image and date text all go to the single onClick, and list item clicks go to
 * onItemClick. unbind drops the field references when the binding ends.
 */
package com.quateto.seller.activity.statistics;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;
import com.quateto.seller.view.view.AutoListView;

public class GoodsProfitActivity$$ViewBinder<T extends com.quateto.seller.activity.statistics.GoodsProfitActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an ID is absent from the layout, so the layout must contain all
   * seven IDs. The description string is used only in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    // A debouncing listener collapses rapid repeated clicks into one, so a double tap does not
    // send two search requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The date text is clickable too, and its click opens the date popup in the activity.
    view = finder.findRequiredView(source, R.id.tv_beginend_date, "field 'tv_beginend_date' and method 'onClick'");
    target.tv_beginend_date = finder.castView(view, R.id.tv_beginend_date, "field 'tv_beginend_date'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.txt_search, "field 'txt_search'");
    target.txt_search = finder.castView(view, R.id.txt_search, "field 'txt_search'");
    view = finder.findRequiredView(source, R.id.tv_date_label, "field 'tv_date_label'");
    target.tv_date_label = finder.castView(view, R.id.tv_date_label, "field 'tv_date_label'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    // The list needs both a field and an item listener, so the view is cast to AdapterView to
    // attach the listener.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'autoListView' and method 'onItemClick'");
    target.autoListView = finder.castView(view, R.id.lv_data, "field 'autoListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the position reaches the activity. The parent, the clicked row view and the row
          // id are dropped.
          target.onItemClick(p2);
        }
      });
  }

  /**
   * Nulling the fields lets the activity stop holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.btn_search = null;
    target.img_back = null;
    target.tv_beginend_date = null;
    target.txt_search = null;
    target.tv_date_label = null;
    target.txt_title = null;
    target.autoListView = null;
  }
}
