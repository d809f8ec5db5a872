/*
 * Wires DeliverySettleDetailActivity's views to its fields and handlers. bind finds each view by
 * id in source through the finder and casts it into the matching field on target. Clicks on
 * btn_settle, btn_reject, img_right, img_back and btn_approve all go to the single target.onClick,
 * which tells them apart by view id. Row taps on lv_data go to target.onItemClick with the row
 * position. unbind only clears the nine fields, so the fields are usable only between bind and
 * unbind.
 */
package com.quateto.seller.activity.finance;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class DeliverySettleDetailActivity$$ViewBinder<T extends com.quateto.seller.activity.finance.DeliverySettleDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the layout lacks the id, so a
        // renamed or removed id breaks at bind time rather than at first use.
        view = finder.findRequiredView(source, R.id.btn_settle, "field 'btn_settle' and method 'onClick'");
        target.btn_settle = finder.castView(view, R.id.btn_settle, "field 'btn_settle'");
        // The debouncing listener ignores repeat clicks that arrive in quick succession, so a
        // double tap does not open two confirm dialogs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.et_settle_amount, "field 'et_settle_amount'");
        target.et_settle_amount = finder.castView(view, R.id.et_settle_amount, "field 'et_settle_amount'");

        view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data' and method 'onItemClick'");
        target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p2);
            }
        });

        view = finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
        target.txt_title = finder.castView(view, R.id.txt_title, "field 'txt_title'");

        view = finder.findRequiredView(source, R.id.btn_reject, "field 'btn_reject' and method 'onClick'");
        target.btn_reject = finder.castView(view, R.id.btn_reject, "field 'btn_reject'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_seller_name, "field 'tv_seller_name'");
        target.tv_seller_name = finder.castView(view, R.id.tv_seller_name, "field 'tv_seller_name'");

        view = finder.findRequiredView(source, R.id.img_right, "field 'img_right' and method 'onClick'");
        target.img_right = finder.castView(view, R.id.img_right, "field 'img_right'");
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

        view = finder.findRequiredView(source, R.id.btn_approve, "field 'btn_approve' and method 'onClick'");
        target.btn_approve = finder.castView(view, R.id.btn_approve, "field 'btn_approve'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // The listeners set in bind are not removed here; only the field references are cleared,
        // so the target no longer holds the views.
        target.btn_settle = null;
        target.et_settle_amount = null;
        target.lv_data = null;
        target.txt_title = null;
        target.btn_reject = null;
        target.tv_seller_name = null;
        target.img_right = null;
        target.img_back = null;
        target.btn_approve = null;
    }
}
