/*
 * Connects ShopCatalogueEditActivity's view fields to the views in its layout and sends clicks on
 * four of those views to the activity's single onClick(View). bind looks up each required view by
 * id, casts it to the field's type and stores it in the target. Where a click method is also
 * declared, bind attaches a listener to that view. unbind nulls the same seven fields so the
 * activity stops holding its views.
 */
package com.quateto.seller.activity.shop;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class ShopCatalogueEditActivity$$ViewBinder<T extends ShopCatalogueEditActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, using the description string in its message, when the id is absent
    // from the layout, so every id here must exist in the layout the activity sets before binding.
    view = finder.findRequiredView(source, R.id.lv_goods, "field 'lv_goods'");
    target.lv_goods = finder.castView(view, R.id.lv_goods, "field 'lv_goods'");
    view = finder.findRequiredView(source, R.id.et_sort_no, "field 'et_sort_no'");
    target.et_sort_no = finder.castView(view, R.id.et_sort_no, "field 'et_sort_no'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.btn_add_goods, "field 'btn_add_goods' and method 'onClick'");
    target.btn_add_goods = finder.castView(view, R.id.btn_add_goods, "field 'btn_add_goods'");
    // DebouncingOnClickListener suppresses repeated clicks fired in quick succession, so a fast
    // double tap on this button reaches target.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_catalogue_name, "field 'et_catalogue_name'");
    target.et_catalogue_name = finder.castView(view, R.id.et_catalogue_name, "field 'et_catalogue_name'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btn_save has no field in the activity, so it is looked up only to attach its listener and
    // does not appear in unbind.
    view = finder.findRequiredView(source, R.id.btn_save, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.lv_goods = null;
    target.et_sort_no = null;
    target.txt_title = null;
    target.btn_add_goods = null;
    target.et_catalogue_name = null;
    target.img_back = null;
    target.img_right = null;
  }
}
