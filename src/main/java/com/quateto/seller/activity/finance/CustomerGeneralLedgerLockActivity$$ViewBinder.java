/*
 * Binds the customer lock screen's eleven views to fields of the activity. Each view is found by
 * id in source and cast to its declared type. Only the save button and the back image get click
 * listeners, and both forward to target.onClick through a debouncing listener. All fields prefixed
 * et_ are bound as TextView. unbind nulls every field that bind set.
 */
package com.quateto.seller.activity.finance;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class CustomerGeneralLedgerLockActivity$$ViewBinder<T extends CustomerGeneralLedgerLockActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView reports an error that includes the description string if the id is not
        // in the layout. castView then types the view to match the field.
        view = (View) finder.findRequiredView(source, R.id.et_buyer_name, "field 'et_buyer_name'");
        target.et_buyer_name = (TextView) finder.castView(view, R.id.et_buyer_name, "field 'et_buyer_name'");
        view = (View) finder.findRequiredView(source, R.id.et_contacts, "field 'et_contacts'");
        target.et_contacts = (TextView) finder.castView(view, R.id.et_contacts, "field 'et_contacts'");
        view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
        target.et_phone = (TextView) finder.castView(view, R.id.et_phone, "field 'et_phone'");
        view = (View) finder.findRequiredView(source, R.id.et_buyer_no, "field 'et_buyer_no'");
        target.et_buyer_no = (TextView) finder.castView(view, R.id.et_buyer_no, "field 'et_buyer_no'");
        view = (View) finder.findRequiredView(source, R.id.et_actual_arrears, "field 'et_actual_arrears'");
        target.et_actual_arrears = (TextView) finder.castView(view, R.id.et_actual_arrears, "field 'et_actual_arrears'");
        // The save button is both stored as a field and given the click listener that forwards to
        // onClick.
        view = (View) finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
        target.btn_save = (Button) finder.castView(view, R.id.btn_save, "field 'btn_save'");
        // DebouncingOnClickListener calls doClick, which forwards the view so onClick can tell
        // save from back by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_already_receivable_money, "field 'et_already_receivable_money'");
        target.et_already_receivable_money = (TextView) finder.castView(view, R.id.et_already_receivable_money, "field 'et_already_receivable_money'");
        view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
        // The back image shares the same onClick handler as the save button.
        view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.et_receivable_money, "field 'et_receivable_money'");
        target.et_receivable_money = (TextView) finder.castView(view, R.id.et_receivable_money, "field 'et_receivable_money'");
        // The lock state label is bound with no listener; the activity only sets its text and
        // disables it.
        view = (View) finder.findRequiredView(source, R.id.et_is_lock, "field 'et_is_lock'");
        target.et_is_lock = (TextView) finder.castView(view, R.id.et_is_lock, "field 'et_is_lock'");
    }

    @Override
    public void unbind(T target) {
        // Clears every bound view reference so the activity no longer holds them after unbinding.
        target.et_buyer_name = null;
        target.et_contacts = null;
        target.et_phone = null;
        target.et_buyer_no = null;
        target.et_actual_arrears = null;
        target.btn_save = null;
        target.et_already_receivable_money = null;
        target.txt_title = null;
        target.img_back = null;
        target.et_receivable_money = null;
        target.et_is_lock = null;
    }
}
