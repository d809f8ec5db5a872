/*
 * Looks up the views of the row editor screen by id and stores them in the target activity's
 * fields. Clicks on the back icon and the right-hand text both go to the target's single onClick,
 * which switches on the view id. The other six views, including the price field and the container
 * for buyer-type rows, get no listener. unbind clears all eight fields so the activity no longer
 * refers to the views.
 */
package com.quateto.seller.activity.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class OrderPricingAddSpecActivity$$ViewBinder<T extends OrderPricingAddSpecActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required view must exist in the layout. The quoted text names the field in the failure
    // raised when it is missing.
    view = finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
    target.tv_goods_name = finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
    view = finder.findRequiredView(source, R.id.tv_last_buyprice, "field 'tv_last_buyprice'");
    target.tv_last_buyprice = finder.castView(view, R.id.tv_last_buyprice, "field 'tv_last_buyprice'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
    target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
    // The debouncing wrapper forwards the clicked view unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_new_price, "field 'et_new_price'");
    target.et_new_price = finder.castView(view, R.id.et_new_price, "field 'et_new_price'");
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity adds one price row per buyer type into this container at run time.
    view = finder.findRequiredView(source, R.id.layout_bodycotent, "field 'layout_bodycotent'");
    target.layout_bodycotent = finder.castView(view, R.id.layout_bodycotent, "field 'layout_bodycotent'");
    view = finder.findRequiredView(source, R.id.tv_goods_unit, "field 'tv_goods_unit'");
    target.tv_goods_unit = finder.castView(view, R.id.tv_goods_unit, "field 'tv_goods_unit'");
  }

  @Override public void unbind(T target) {
    target.tv_goods_name = null;
    target.tv_last_buyprice = null;
    target.txt_title = null;
    target.txt_right = null;
    target.et_new_price = null;
    target.img_back = null;
    target.layout_bodycotent = null;
    target.tv_goods_unit = null;
  }
}
