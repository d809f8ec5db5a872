/*
 * Binds twelve views of a Register2Activity to its fields and connects five of them to its onClick
 * method, then clears those fields again. bind looks up each view by resource id through the
 * finder and casts it into the matching target field. For each clickable view it also installs a
 * DebouncingOnClickListener that forwards to target.onClick. unbind sets the same twelve fields to
 * null so the activity stops holding its views.
 */
package com.quateto.seller.activity.index;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class Register2Activity$$ViewBinder<T extends Register2Activity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
		// findRequiredView fails with this description if the id is not in source, so every one of
		// these views must exist in the layout; the text names the field and the onClick method
		// that need it.
		view = finder.findRequiredView(source, R.id.register_agreement, "field 'register_agreement' and method 'onClick'");
		// castView casts to the field's declared type, so the layout element must match it
		// (register_agreement is a TextView).
		target.register_agreement = finder.castView(view, R.id.register_agreement, "field 'register_agreement'");
		// The debouncing listener drops a click that comes before it has been re-enabled, so a
		// quick double tap does not run onClick twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
		  public void doClick(android.view.View p0) {
		    target.onClick(p0);
		  }
		});
		view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
		target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		  public void doClick(android.view.View p0) {
		    target.onClick(p0);
		  }
		});
		view = finder.findRequiredView(source, R.id.btn_send_sms_code, "field 'btn_send_sms_code' and method 'onClick'");
		target.btn_send_sms_code = finder.castView(view, R.id.btn_send_sms_code, "field 'btn_send_sms_code'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		  public void doClick(android.view.View p0) {
		    target.onClick(p0);
		  }
		});
		// Input fields, the checkbox and the title get no listener here; the activity adds its own
		// watchers or only reads their contents.
		view = finder.findRequiredView(source, R.id.et_pwd, "field 'et_pwd'");
		target.et_pwd = finder.castView(view, R.id.et_pwd, "field 'et_pwd'");
		view = finder.findRequiredView(source, R.id.et_mobile, "field 'et_mobile'");
		target.et_mobile = finder.castView(view, R.id.et_mobile, "field 'et_mobile'");
		view = finder.findRequiredView(source, R.id.agree_register_agreement, "field 'agree_register_agreement'");
		target.agree_register_agreement = finder.castView(view, R.id.agree_register_agreement, "field 'agree_register_agreement'");
		view = finder.findRequiredView(source, R.id.et_seller_name, "field 'et_seller_name'");
		target.et_seller_name = finder.castView(view, R.id.et_seller_name, "field 'et_seller_name'");
		view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
		target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		  public void doClick(android.view.View p0) {
		    target.onClick(p0);
		  }
		});
		view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
		target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");
		// tv_company_type is a TextView but is still clickable; its click opens the company type
		// choice.
		view = finder.findRequiredView(source, R.id.tv_company_type, "field 'tv_company_type' and method 'onClick'");
		target.tv_company_type = finder.castView(view, R.id.tv_company_type, "field 'tv_company_type'");
		view.setOnClickListener(new DebouncingOnClickListener() {
		  public void doClick(android.view.View p0) {
		    target.onClick(p0);
		  }
		});
		view = finder.findRequiredView(source, R.id.et_contacts, "field 'et_contacts'");
		target.et_contacts = finder.castView(view, R.id.et_contacts, "field 'et_contacts'");
		view = finder.findRequiredView(source, R.id.et_verify_code, "field 'et_verify_code'");
		target.et_verify_code = finder.castView(view, R.id.et_verify_code, "field 'et_verify_code'");
    }

    @Override
    public void unbind(T target) {
        target.register_agreement = null;
		target.img_back = null;
		target.btn_send_sms_code = null;
		target.et_pwd = null;
		target.et_mobile = null;
		target.agree_register_agreement = null;
		target.et_seller_name = null;
		target.btn_save = null;
		target.txt_title = null;
		target.tv_company_type = null;
		target.et_contacts = null;
		target.et_verify_code = null;
    }
}
