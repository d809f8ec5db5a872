/*
 * Binds the views of a goods editing screen to the target activity's fields and routes their
 * events to its handler methods. Each view is looked up by id in source, cast to the field's type
 * and stored on the target. Plain clicks all go to the single onClick(View), which tells them
 * apart by view id. Item taps on the spec list and the three certificate picture grids go to
 * separate methods that receive only the row position. unbind clears every stored field, so it
 * must follow a bind on the same target.
 */
package com.quateto.seller.activity.goods;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * The type bound to GoodsEditActivity is what lets bind write the activity's package-private
 * fields and call its package-private handlers directly.
 */
public class GoodsEditActivity$$ViewBinder<T extends GoodsEditActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The finder hides whether source is an Activity, a View or a Dialog. Every lookup below is a
   * required one, so a layout without any of these ids fails here during binding rather than later
   * as a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each pair of statements finds the view and then casts
    // and stores it.
    View view;
    // The quoted text only goes into the error message that the finder raises when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_green_audit, "field 'tv_green_audit'");
    // castView casts to the declared field type, so a layout element of the wrong widget class
    // fails here and the message names this field.
    target.tv_green_audit = finder.castView(view, R.id.tv_green_audit, "field 'tv_green_audit'");
    view = finder.findRequiredView(source, R.id.et_quality_guarantee_period, "field 'et_quality_guarantee_period'");
    target.et_quality_guarantee_period = finder.castView(view, R.id.et_quality_guarantee_period, "field 'et_quality_guarantee_period'");
    // The description names both the field and the method because this view gets a field and an
    // item listener.
    view = finder.findRequiredView(source, R.id.gv_organic_picture, "field 'gv_organic_picture' and method 'onItemClick_Organic'");
    target.gv_organic_picture = finder.castView(view, R.id.gv_organic_picture, "field 'gv_organic_picture'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Only p2, the tapped position, is passed on; the adapter view, the row view and the row
        // id are dropped.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The position counts every cell in the grid, including any trailing add tile that the
          // activity places last in edit mode.
          target.onItemClick_Organic(p2);
        }
      });
    // The violation list is bound as a field only; its adapter and footer are attached later,
    // after the violations are loaded.
    view = finder.findRequiredView(source, R.id.lv_violation, "field 'lv_violation'");
    target.lv_violation = finder.castView(view, R.id.lv_violation, "field 'lv_violation'");
    // From here on, most clickable views share the one onClick(View) entry point, and the activity
    // switches on getId().
    view = finder.findRequiredView(source, R.id.tv_standard_status, "field 'tv_standard_status' and method 'onClick'");
    target.tv_standard_status = finder.castView(view, R.id.tv_standard_status, "field 'tv_standard_status'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        // DebouncingOnClickListener calls doClick only for clicks it lets through, so very fast
        // repeated taps on the same view are not all delivered.
        @Override public void doClick(
          View p0
        ) {
          // The clicked view itself is passed on, which is what lets the shared handler choose its
          // branch by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_img, "field 'tv_tab_img'");
    target.tv_tab_img = finder.castView(view, R.id.tv_tab_img, "field 'tv_tab_img'");
    view = finder.findRequiredView(source, R.id.gv_no_pollution_picture, "field 'gv_no_pollution_picture' and method 'onItemClick_NoPollution'");
    target.gv_no_pollution_picture = finder.castView(view, R.id.gv_no_pollution_picture, "field 'gv_no_pollution_picture'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Routed to the no-pollution grid handler, which uses the position to index that grid's
          // bitmap and name lists.
          target.onItemClick_NoPollution(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'iv_close' and method 'onClick'");
    target.iv_close = finder.castView(view, R.id.iv_close, "field 'iv_close'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // For the three toggle buttons, the checked state has already flipped when the click listener
    // runs, so onClick reads the new state.
    view = finder.findRequiredView(source, R.id.tb_green_status, "field 'tb_green_status' and method 'onClick'");
    target.tb_green_status = finder.castView(view, R.id.tb_green_status, "field 'tb_green_status'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tb_no_pollution_status, "field 'tb_no_pollution_status' and method 'onClick'");
    target.tb_no_pollution_status = finder.castView(view, R.id.tb_no_pollution_status, "field 'tb_no_pollution_status'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tb_organic_status, "field 'tb_organic_status' and method 'onClick'");
    target.tb_organic_status = finder.castView(view, R.id.tb_organic_status, "field 'tb_organic_status'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The three audit labels are display-only fields with no listener.
    view = finder.findRequiredView(source, R.id.tv_organic_audit, "field 'tv_organic_audit'");
    target.tv_organic_audit = finder.castView(view, R.id.tv_organic_audit, "field 'tv_organic_audit'");
    view = finder.findRequiredView(source, R.id.tv_tip_msg, "field 'tv_tip_msg'");
    target.tv_tip_msg = finder.castView(view, R.id.tv_tip_msg, "field 'tv_tip_msg'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = finder.findRequiredView(source, R.id.et_brand, "field 'et_brand'");
    target.et_brand = finder.castView(view, R.id.et_brand, "field 'et_brand'");
    view = finder.findRequiredView(source, R.id.tv_shelf_status, "field 'tv_shelf_status' and method 'onClick'");
    target.tv_shelf_status = finder.castView(view, R.id.tv_shelf_status, "field 'tv_shelf_status'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Taps on a spec row go to onItemClick(int), which opens the spec editor for that row index.
    view = finder.findRequiredView(source, R.id.lv_goods_unit, "field 'lv_goods_unit' and method 'onItemClick'");
    target.lv_goods_unit = finder.castView(view, R.id.lv_goods_unit, "field 'lv_goods_unit'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Same position-only forwarding as the picture grids.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p2);
        }
      });
    // The goods picture view gets a field and also takes part in the shared click handler.
    view = finder.findRequiredView(source, R.id.iv_goods_pic, "field 'iv_goods_pic' and method 'onClick'");
    target.iv_goods_pic = finder.castView(view, R.id.iv_goods_pic, "field 'iv_goods_pic'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_tab_violation, "field 'tv_tab_violation'");
    target.tv_tab_violation = finder.castView(view, R.id.tv_tab_violation, "field 'tv_tab_violation'");
    view = finder.findRequiredView(source, R.id.btn_add_spec, "field 'btn_add_spec' and method 'onClick'");
    target.btn_add_spec = finder.castView(view, R.id.btn_add_spec, "field 'btn_add_spec'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The back arrow also goes through the shared onClick.
    view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_goods_intro, "field 'et_goods_intro'");
    target.et_goods_intro = finder.castView(view, R.id.et_goods_intro, "field 'et_goods_intro'");
    view = finder.findRequiredView(source, R.id.et_goods_alias, "field 'et_goods_alias'");
    target.et_goods_alias = finder.castView(view, R.id.et_goods_alias, "field 'et_goods_alias'");
    // The right-hand title bar image is the delete or recovery entry; which one depends on the
    // activity's edit mode.
    view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
    target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'tv_goods_type' and method 'onClick'");
    target.tv_goods_type = finder.castView(view, R.id.tv_goods_type, "field 'tv_goods_type'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The green certificate grid has its own item handler, separate from the other two grids.
    view = finder.findRequiredView(source, R.id.gv_green_picture, "field 'gv_green_picture' and method 'onItemClick_Green'");
    target.gv_green_picture = finder.castView(view, R.id.gv_green_picture, "field 'gv_green_picture'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick_Green(p2);
        }
      });
    view = finder.findRequiredView(source, R.id.et_goods_name, "field 'et_goods_name'");
    target.et_goods_name = finder.castView(view, R.id.et_goods_name, "field 'et_goods_name'");
    view = finder.findRequiredView(source, R.id.et_goods_spell, "field 'et_goods_spell'");
    target.et_goods_spell = finder.castView(view, R.id.et_goods_spell, "field 'et_goods_spell'");
    view = finder.findRequiredView(source, R.id.tv_tab_base, "field 'tv_tab_base'");
    target.tv_tab_base = finder.castView(view, R.id.tv_tab_base, "field 'tv_tab_base'");
    // Clicking the catalogue text starts the catalogue chooser from the shared handler.
    view = finder.findRequiredView(source, R.id.tv_goods_catalogue, "field 'tv_goods_catalogue' and method 'onClick'");
    target.tv_goods_catalogue = finder.castView(view, R.id.tv_goods_catalogue, "field 'tv_goods_catalogue'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // The save button is the only path into the activity's save routine.
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_goods_code, "field 'et_goods_code'");
    target.et_goods_code = finder.castView(view, R.id.et_goods_code, "field 'et_goods_code'");
    view = finder.findRequiredView(source, R.id.et_producing_area, "field 'et_producing_area'");
    target.et_producing_area = finder.castView(view, R.id.et_producing_area, "field 'et_producing_area'");
    view = finder.findRequiredView(source, R.id.tv_no_pollution_audit, "field 'tv_no_pollution_audit'");
    target.tv_no_pollution_audit = finder.castView(view, R.id.tv_no_pollution_audit, "field 'tv_no_pollution_audit'");
    // tv_brand has no field on the target: only a click listener is attached. That is why unbind
    // does not touch it.
    view = finder.findRequiredView(source, R.id.tv_brand, "method 'onClick'");
    // No cast is needed here because setOnClickListener is declared on View itself.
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
   * Each field assigned in bind is set back to null, so the target stops referring to the views.
   * The listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.tv_green_audit = null;
    target.et_quality_guarantee_period = null;
    target.gv_organic_picture = null;
    target.lv_violation = null;
    target.tv_standard_status = null;
    target.tv_tab_img = null;
    target.gv_no_pollution_picture = null;
    target.iv_close = null;
    target.tb_green_status = null;
    target.tb_no_pollution_status = null;
    target.tb_organic_status = null;
    target.tv_organic_audit = null;
    target.tv_tip_msg = null;
    target.txt_title = null;
    target.et_brand = null;
    target.tv_shelf_status = null;
    target.lv_goods_unit = null;
    target.iv_goods_pic = null;
    target.tv_tab_violation = null;
    target.btn_add_spec = null;
    target.img_back = null;
    target.et_goods_intro = null;
    target.et_goods_alias = null;
    target.img_right = null;
    target.tv_goods_type = null;
    target.gv_green_picture = null;
    target.et_goods_name = null;
    target.et_goods_spell = null;
    target.tv_tab_base = null;
    target.tv_goods_catalogue = null;
    target.btn_save = null;
    target.et_goods_code = null;
    target.et_producing_area = null;
    // This is the last of the stored fields; the view-only tv_brand binding has nothing to clear.
    target.tv_no_pollution_audit = null;
  }
}
