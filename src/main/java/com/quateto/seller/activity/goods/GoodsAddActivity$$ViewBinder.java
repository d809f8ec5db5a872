/*
 * Connects the views of a GoodsAddActivity layout to the activity's fields and event methods, and
 * later detaches those fields again. bind looks up each id through the finder in the given source,
 * casts it to the field's declared type and stores it on the target. For tappable views it
 * installs a click listener that forwards to target.onClick. For the three picture grids and the
 * unit list it installs item listeners that forward only the clicked position. unbind runs after
 * bind and clears every field that bind assigned, so the target stops holding the views; the
 * listeners stay on the views.
 */
package com.quateto.seller.activity.goods;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * T is bounded by GoodsAddActivity so the binder can write that class's package-visible view
 * fields and call its onClick and item-click methods directly.
 */
public class GoodsAddActivity$$ViewBinder<T extends com.quateto.seller.activity.goods.GoodsAddActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup goes through findRequiredView, so a layout missing any listed id stops binding
     * at that point, failing with the quoted description of the field or method that needed it;
     * fields looked up after the missing one stay unassigned.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup; each block reassigns it before casting and
        // attaching a listener, so each listener attaches to the view just found.
        View view;
        view = finder.findRequiredView(source, R.id.gv_green_picture, "field 'gv_green_picture' and method 'onItemClick_Green'");
        // castView turns the plain View into the field's declared type, so a layout whose
        // gv_green_picture is not a HomeGridView fails here rather than later inside the activity.
        target.gv_green_picture = finder.castView(view, R.id.gv_green_picture, "field 'gv_green_picture'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the position is passed on; the activity compares it with its picture list
                // size to tell the trailing add tile apart from a real picture.
                target.onItemClick_Green(position);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shelf_status, "field 'tv_shelf_status' and method 'onClick'");
        target.tv_shelf_status = finder.castView(view, R.id.tv_shelf_status, "field 'tv_shelf_status'");
        // The debouncing listener ignores a second click that arrives before the first has been
        // handled, so a fast double tap does not run onClick twice for the same view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All tappable views route into the same onClick, which branches on p0's id, so a
                // new tappable view also needs a matching case there.
                target.onClick(p0);
            }
        });
        // Plain input fields get no listener; the activity only reads their text when saving or
        // when opening the spec screen.
        view = finder.findRequiredView(source, R.id.et_producing_area, "field 'et_producing_area'");
        target.et_producing_area = finder.castView(view, R.id.et_producing_area, "field 'et_producing_area'");
        view = finder.findRequiredView(source, R.id.gv_organic_picture, "field 'gv_organic_picture' and method 'onItemClick_Organic'");
        target.gv_organic_picture = finder.castView(view, R.id.gv_organic_picture, "field 'gv_organic_picture'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                target.onItemClick_Organic(position);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_goods_type, "field 'tv_goods_type' and method 'onClick'");
        target.tv_goods_type = finder.castView(view, R.id.tv_goods_type, "field 'tv_goods_type'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_goods_alias, "field 'et_goods_alias'");
        target.et_goods_alias = finder.castView(view, R.id.et_goods_alias, "field 'et_goods_alias'");
        view = finder.findRequiredView(source, R.id.btn_add_spec, "field 'btn_add_spec' and method 'onClick'");
        target.btn_add_spec = finder.castView(view, R.id.btn_add_spec, "field 'btn_add_spec'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.gv_no_pollution_picture, "field 'gv_no_pollution_picture' and method 'onItemClick_NoPollution'");
        target.gv_no_pollution_picture = finder.castView(view, R.id.gv_no_pollution_picture, "field 'gv_no_pollution_picture'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                target.onItemClick_NoPollution(position);
            }
        });
        view = finder.findRequiredView(source, R.id.tb_no_pollution_status, "field 'tb_no_pollution_status' and method 'onClick'");
        target.tb_no_pollution_status = finder.castView(view, R.id.tb_no_pollution_status, "field 'tb_no_pollution_status'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_standard_status, "field 'tv_standard_status' and method 'onClick'");
        target.tv_standard_status = finder.castView(view, R.id.tv_standard_status, "field 'tv_standard_status'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_goods_code, "field 'et_goods_code'");
        target.et_goods_code = finder.castView(view, R.id.et_goods_code, "field 'et_goods_code'");
        view = finder.findRequiredView(source, R.id.tb_organic_status, "field 'tb_organic_status' and method 'onClick'");
        target.tb_organic_status = finder.castView(view, R.id.tb_organic_status, "field 'tb_organic_status'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tab_base, "field 'tv_tab_base'");
        target.tv_tab_base = finder.castView(view, R.id.tv_tab_base, "field 'tv_tab_base'");
        // Row taps in the unit list go to onItemClick with the row position, which the activity
        // uses to open that spec for editing.
        view = finder.findRequiredView(source, R.id.lv_goods_unit, "field 'lv_goods_unit' and method 'onItemClick'");
        target.lv_goods_unit = finder.castView(view, R.id.lv_goods_unit, "field 'lv_goods_unit'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                target.onItemClick(position);
            }
        });
        view = finder.findRequiredView(source, R.id.et_quality_guarantee_period, "field 'et_quality_guarantee_period'");
        target.et_quality_guarantee_period = finder.castView(view, R.id.et_quality_guarantee_period, "field 'et_quality_guarantee_period'");
        view = finder.findRequiredView(source, R.id.et_goods_name, "field 'et_goods_name'");
        target.et_goods_name = finder.castView(view, R.id.et_goods_name, "field 'et_goods_name'");
        view = finder.findRequiredView(source, R.id.et_brand, "field 'et_brand'");
        target.et_brand = finder.castView(view, R.id.et_brand, "field 'et_brand'");
        view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
        view = finder.findRequiredView(source, R.id.et_goods_intro, "field 'et_goods_intro'");
        target.et_goods_intro = finder.castView(view, R.id.et_goods_intro, "field 'et_goods_intro'");
        // The toggle flips its checked state before the click listener runs, so onClick sees the
        // new state and shows or hides the matching picture section.
        view = finder.findRequiredView(source, R.id.tb_green_status, "field 'tb_green_status' and method 'onClick'");
        target.tb_green_status = finder.castView(view, R.id.tb_green_status, "field 'tb_green_status'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_goods_spell, "field 'et_goods_spell'");
        target.et_goods_spell = finder.castView(view, R.id.et_goods_spell, "field 'et_goods_spell'");
        view = finder.findRequiredView(source, R.id.iv_goods_pic, "field 'iv_goods_pic' and method 'onClick'");
        target.iv_goods_pic = finder.castView(view, R.id.iv_goods_pic, "field 'iv_goods_pic'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_goods_catalogue, "field 'tv_goods_catalogue' and method 'onClick'");
        target.tv_goods_catalogue = finder.castView(view, R.id.tv_goods_catalogue, "field 'tv_goods_catalogue'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_tab_img, "field 'tv_tab_img'");
        target.tv_tab_img = finder.castView(view, R.id.tv_tab_img, "field 'tv_tab_img'");
        // txt_right is the header action; its click reaches onClick, which starts the save.
        view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
        target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // tv_brand is looked up only to attach the click listener; no field receives it, so unbind
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_brand, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Sets each view field back to null so the target stops referencing the layout; it does not
     * remove the listeners bind installed, so those still forward to target if the views are
     * clicked afterward.
     */
    @Override
    public void unbind(T target) {
        target.gv_green_picture = null;
        target.tv_shelf_status = null;
        target.et_producing_area = null;
        target.gv_organic_picture = null;
        target.tv_goods_type = null;
        target.et_goods_alias = null;
        target.btn_add_spec = null;
        target.gv_no_pollution_picture = null;
        target.tb_no_pollution_status = null;
        target.tv_standard_status = null;
        target.et_goods_code = null;
        target.tb_organic_status = null;
        target.tv_tab_base = null;
        target.lv_goods_unit = null;
        target.et_quality_guarantee_period = null;
        target.et_goods_name = null;
        target.et_brand = null;
        target.txt_title = null;
        target.et_goods_intro = null;
        target.tb_green_status = null;
        target.et_goods_spell = null;
        target.iv_goods_pic = null;
        target.img_back = null;
        target.tv_goods_catalogue = null;
        target.tv_tab_img = null;
        target.txt_right = null;
    }
}
