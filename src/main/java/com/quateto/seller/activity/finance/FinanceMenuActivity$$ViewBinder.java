/*
 * Connects FinanceMenuActivity's layout to its fields and click handler. bind fills six fields:
 * the four menu icon text views, img_back and txt_title. Clicks from img_back and the four ll_menu
 * rows go to the one target.onClick, which tells them apart by view id. The menu rows get a
 * listener but no field, so unbind, which clears only the six fields, has nothing to clear for
 * them.
 */
package com.quateto.seller.activity.finance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class FinanceMenuActivity$$ViewBinder<T extends com.quateto.seller.activity.finance.FinanceMenuActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails with its quoted description if the id is missing from the
        // layout, so all ten lookups must succeed for bind to finish.
        view = finder.findRequiredView(source, R.id.tv_buyeraccount_icon, "field 'tv_buyeraccount_icon'");
        target.tv_buyeraccount_icon = finder.castView(view, R.id.tv_buyeraccount_icon, "field 'tv_buyeraccount_icon'");

        view = finder.findRequiredView(source, R.id.tv_invoice_icon, "field 'tv_invoice_icon'");
        target.tv_invoice_icon = finder.castView(view, R.id.tv_invoice_icon, "field 'tv_invoice_icon'");

        view = finder.findRequiredView(source, R.id.tv_voucher_icon, "field 'tv_voucher_icon'");
        target.tv_voucher_icon = finder.castView(view, R.id.tv_voucher_icon, "field 'tv_voucher_icon'");

        view = finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
        target.img_back = finder.castView(view, R.id.img_back, "field 'img_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");

        view = finder.findRequiredView(source, R.id.tv_buyersettle_icon, "field 'tv_buyersettle_icon'");
        target.tv_buyersettle_icon = finder.castView(view, R.id.tv_buyersettle_icon, "field 'tv_buyersettle_icon'");

        // Only the listener is attached here; the row view itself is not kept on the target.
        view = finder.findRequiredView(source, R.id.ll_menu_buyersettle, "method 'onClick'");
        // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
        // on a row starts one screen rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_menu_buyeraccount, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_menu_invoice, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_menu_voucher, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clearing these drops the target's hold on the views, but the click listeners stay on the
        // views.
        target.tv_buyeraccount_icon = null;
        target.tv_invoice_icon = null;
        target.tv_voucher_icon = null;
        target.img_back = null;
        target.txt_title = null;
        target.tv_buyersettle_icon = null;
    }
}
