/*
 * Connects ShopEditImgActivity's layout views to its fields and sends clicks from thirteen of
 * those views to the activity's single onClick method. bind looks up each id in source through the
 * ButterKnife Finder, casts the view into the matching field of target, and for clickable ids
 * attaches a listener that calls target.onClick. The two grids, the title and the two status texts
 * are only stored and get no listener. unbind sets all eighteen fields back to null, so the
 * activity may use them only between bind and unbind.
 */
package com.quateto.seller.activity.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * T is bounded to the activity so the field writes and onClick calls below compile against its
 * package-private members, which is why this class sits in the activity's package.
 */
public class ShopEditImgActivity$$ViewBinder<T extends com.quateto.seller.activity.shop.ShopEditImgActivity>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {

		// One local is reused for every lookup; the listeners capture only target, so reassigning
		// view between lookups does not change listeners already attached.
		View view;
		// findRequiredView fails with an error that includes the description text when the id is
		// missing from source, so a layout lacking any of these ids fails here instead of leaving
		// a null field.
		view = finder.findRequiredView(source, R.id.gv_credentials_picture,
				"field 'gv_credentials_picture'");
		target.gv_credentials_picture = finder.castView(view,
				R.id.gv_credentials_picture, "field 'gv_credentials_picture'");
		// For clickable ids the description also names onClick, so a missing view is reported
		// against both the field and the click handler.
		view = finder.findRequiredView(source, R.id.pic2_cover,
				"field 'pic2_cover' and method 'onClick'");
		target.pic2_cover = finder.castView(view, R.id.pic2_cover,
				"field 'pic2_cover'");
		// Every listener forwards to the same target.onClick, which tells the views apart by
		// getId, so the clicked view passed in is what matters, not the local variable.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.pic1_cover,
				"field 'pic1_cover' and method 'onClick'");
		target.pic1_cover = finder.castView(view, R.id.pic1_cover,
				"field 'pic1_cover'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.pic1_remove,
				"field 'pic1_remove' and method 'onClick'");
		target.pic1_remove = finder.castView(view, R.id.pic1_remove,
				"field 'pic1_remove'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.img_back,
				"field 'img_back' and method 'onClick'");
		target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.pic3_cover,
				"field 'pic3_cover' and method 'onClick'");
		target.pic3_cover = finder.castView(view, R.id.pic3_cover,
				"field 'pic3_cover'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.pic2_remove,
				"field 'pic2_remove' and method 'onClick'");
		target.pic2_remove = finder.castView(view, R.id.pic2_remove,
				"field 'pic2_remove'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The title and the two status texts are display-only and are just cast and stored.
		view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
		target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
		view = finder.findRequiredView(source, R.id.tv_insure_status,
				"field 'tv_insure_status'");
		target.tv_insure_status = finder.castView(view, R.id.tv_insure_status,
				"field 'tv_insure_status'");
		view = finder.findRequiredView(source, R.id.pic2,
				"field 'pic2' and method 'onClick'");
		target.pic2 = finder.castView(view, R.id.pic2, "field 'pic2'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.btn_save,
				"field 'btn_save' and method 'onClick'");
		target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.pic1,
				"field 'pic1' and method 'onClick'");
		target.pic1 = finder.castView(view, R.id.pic1, "field 'pic1'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.pic3,
				"field 'pic3' and method 'onClick'");
		target.pic3 = finder.castView(view, R.id.pic3, "field 'pic3'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.pic3_remove,
				"field 'pic3_remove' and method 'onClick'");
		target.pic3_remove = finder.castView(view, R.id.pic3_remove,
				"field 'pic3_remove'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_insure,
				"field 'tv_insure' and method 'onClick'");
		target.tv_insure = finder.castView(view, R.id.tv_insure, "field 'tv_insure'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_credentials_status,
				"field 'tv_credentials_status'");
		target.tv_credentials_status = finder.castView(view,
				R.id.tv_credentials_status, "field 'tv_credentials_status'");
		view = finder.findRequiredView(source, R.id.tv_credentials_type,
				"field 'tv_credentials_type' and method 'onClick'");
		target.tv_credentials_type = finder.castView(view, R.id.tv_credentials_type,
				"field 'tv_credentials_type'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Neither GridView gets a listener here; the activity sets their adapters itself in
		// initData after bind returns.
		view = finder.findRequiredView(source, R.id.gv_insure_picture,
				"field 'gv_insure_picture'");
		target.gv_insure_picture = finder.castView(view, R.id.gv_insure_picture,
				"field 'gv_insure_picture'");
	}

	/**
	 * Only the field references are cleared, while the listeners set in bind stay on the views.
	 * Afterwards every one of the eighteen fields is null.
	 */
	@Override
	public void unbind(T target) {
		target.gv_credentials_picture = null;
		target.pic2_cover = null;
		target.pic1_cover = null;
		target.pic1_remove = null;
		target.img_back = null;
		target.pic3_cover = null;
		target.pic2_remove = null;
		target.txt_title = null;
		target.tv_insure_status = null;
		target.pic2 = null;
		target.btn_save = null;
		target.pic1 = null;
		target.pic3 = null;
		target.pic3_remove = null;
		target.tv_insure = null;
		target.tv_credentials_status = null;
		target.tv_credentials_type = null;
		target.gv_insure_picture = null;
	}
}
