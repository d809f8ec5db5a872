/*
 * Connects SellerInfoActivity's layout views to its fields and its click handler with ButterKnife.
 * bind runs once for each target. For each id it looks the view up with findRequiredView, which
 * fails if the layout lacks it, and casts it into the matching field. For clickable views it also
 * attaches a DebouncingOnClickListener that forwards to target.onClick, where a switch on the view
 * id picks the action. unbind later clears the same sixteen fields, so the target stops referring
 * to those views.
 */
package com.quateto.seller.activity.seller;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

/**
 * Bound to T extending SellerInfoActivity so it can assign the package-visible fields declared
 * there directly.
 */
public class SellerInfoActivity$$ViewBinder<T extends SellerInfoActivity> implements ButterKnife.ViewBinder<T> {
	/**
	 * The description string passed with each lookup names the field and method that need the
	 * view, and it is used in the error raised when source has no view with that id.
	 */
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_seller_company, "field 'tv_seller_company' and method 'onClick'");
		target.tv_seller_company = finder.castView(view, R.id.tv_seller_company, "field 'tv_seller_company'");
		// Debouncing drops a repeat click that arrives before the previous one has finished
		// dispatching, so a fast double tap runs onClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Each clickable view repeats this pattern with its own anonymous listener, and all of
		// them call the same onClick, which branches on p0's id.
		view = finder.findRequiredView(source, R.id.tv_seller_type, "field 'tv_seller_type' and method 'onClick'");
		target.tv_seller_type = finder.castView(view, R.id.tv_seller_type, "field 'tv_seller_type'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_company_type, "field 'tv_company_type' and method 'onClick'");
		target.tv_company_type = finder.castView(view, R.id.tv_company_type, "field 'tv_company_type'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// Edit fields get no listener, because the target only reads their text when saving.
		view = finder.findRequiredView(source, R.id.et_address, "field 'et_address'");
		target.et_address = finder.castView(view, R.id.et_address, "field 'et_address'");
		view = finder.findRequiredView(source, R.id.tv_delivery_begin_end_time, "field 'tv_delivery_begin_end_time' and method 'onClick'");
		target.tv_delivery_begin_end_time = finder.castView(view, R.id.tv_delivery_begin_end_time, "field 'tv_delivery_begin_end_time'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.txt_right, "field 'txt_right' and method 'onClick'");
		target.txt_right = finder.castView(view, R.id.txt_right, "field 'txt_right'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.tv_seller_no, "field 'tv_seller_no'");
		target.tv_seller_no = finder.castView(view, R.id.tv_seller_no, "field 'tv_seller_no'");
		view = finder.findRequiredView(source, R.id.tv_clear, "field 'tv_clear' and method 'onClick'");
		target.tv_clear = finder.castView(view, R.id.tv_clear, "field 'tv_clear'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.et_seller_phone, "field 'et_seller_phone'");
		target.et_seller_phone = finder.castView(view, R.id.et_seller_phone, "field 'et_seller_phone'");
		view = finder.findRequiredView(source, R.id.et_seller_contacts, "field 'et_seller_contacts'");
		target.et_seller_contacts = finder.castView(view, R.id.et_seller_contacts, "field 'et_seller_contacts'");
		view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
		target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.et_bank_account_holder, "field 'et_bank_account_holder'");
		target.et_bank_account_holder = finder.castView(view, R.id.et_bank_account_holder, "field 'et_bank_account_holder'");
		view = finder.findRequiredView(source, R.id.et_bank_account, "field 'et_bank_account'");
		target.et_bank_account = finder.castView(view, R.id.et_bank_account, "field 'et_bank_account'");
		view = finder.findRequiredView(source, R.id.tv_seller_name, "field 'tv_seller_name'");
		target.tv_seller_name = finder.castView(view, R.id.tv_seller_name, "field 'tv_seller_name'");
		view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
		target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
		view = finder.findRequiredView(source, R.id.tv_area, "field 'tv_area' and method 'onClick'");
		target.tv_area = finder.castView(view, R.id.tv_area, "field 'tv_area'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		// The two tip icons are bound only for clicks and have no field, which is why unbind
		// leaves them alone.
		view = finder.findRequiredView(source, R.id.iv_bank_tip, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.iv_delivery_time_tip, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}
	
	@Override
	public void unbind(T target) {
		target.tv_seller_company = null;
		target.tv_seller_type = null;
		target.tv_company_type = null;
		target.et_address = null;
		target.tv_delivery_begin_end_time = null;
		target.txt_right = null;
		target.tv_seller_no = null;
		target.tv_clear = null;
		target.et_seller_phone = null;
		target.et_seller_contacts = null;
		target.img_back = null;
		target.et_bank_account_holder = null;
		target.et_bank_account = null;
		target.tv_seller_name = null;
		target.txt_title = null;
		target.tv_area = null;
	}
}
