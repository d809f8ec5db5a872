/*
 * Binds the nine view fields of an OrderGoodsAdapter2.MyViewHolder to their layout ids through
 * ButterKnife's Finder. bind looks up each id in source and casts the view to the field's type,
 * and unbind sets the same fields back to null. The quoted field names only describe the field in
 * the error raised when a lookup or cast fails.
 */
package com.quateto.seller.adapter.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.quateto.seller.R;

public class OrderGoodsAdapter2$MyViewHolder$$ViewBinder<T extends OrderGoodsAdapter2.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, so the row layout must
        // contain all nine ids and a missing view fails at bind time.
        view = (View) finder.findRequiredView(source, R.id.tv_booking_quantity, "field 'tv_booking_quantity'");
        // castView throws if the view found is not of the field's declared type.
        target.tv_booking_quantity = (TextView) finder.castView(view, R.id.tv_booking_quantity, "field 'tv_booking_quantity'");
        view = (View) finder.findRequiredView(source, R.id.tv_sale_quantity, "field 'tv_sale_quantity'");
        target.tv_sale_quantity = (TextView) finder.castView(view, R.id.tv_sale_quantity, "field 'tv_sale_quantity'");
        view = (View) finder.findRequiredView(source, R.id.tv_sale_amount, "field 'tv_sale_amount'");
        target.tv_sale_amount = (TextView) finder.castView(view, R.id.tv_sale_amount, "field 'tv_sale_amount'");
        view = (View) finder.findRequiredView(source, R.id.icon_edit, "field 'icon_edit'");
        target.icon_edit = (TextView) finder.castView(view, R.id.icon_edit, "field 'icon_edit'");
        view = (View) finder.findRequiredView(source, R.id.img_photo, "field 'img_photo'");
        target.img_photo = (ImageView) finder.castView(view, R.id.img_photo, "field 'img_photo'");
        view = (View) finder.findRequiredView(source, R.id.tv_sale_price, "field 'tv_sale_price'");
        target.tv_sale_price = (TextView) finder.castView(view, R.id.tv_sale_price, "field 'tv_sale_price'");
        view = (View) finder.findRequiredView(source, R.id.tv_booking_price, "field 'tv_booking_price'");
        target.tv_booking_price = (TextView) finder.castView(view, R.id.tv_booking_price, "field 'tv_booking_price'");
        view = (View) finder.findRequiredView(source, R.id.tv_booking_amount, "field 'tv_booking_amount'");
        target.tv_booking_amount = (TextView) finder.castView(view, R.id.tv_booking_amount, "field 'tv_booking_amount'");
        view = (View) finder.findRequiredView(source, R.id.tv_goods_name, "field 'tv_goods_name'");
        // Field order here has no effect; each field is set independently.
        target.tv_goods_name = (TextView) finder.castView(view, R.id.tv_goods_name, "field 'tv_goods_name'");
    }

    @Override
    public void unbind(T target) {
        // After unbind the holder no longer references its views, and any use of these fields
        // throws NullPointerException.
        target.tv_booking_quantity = null;
        target.tv_sale_quantity = null;
        target.tv_sale_amount = null;
        target.icon_edit = null;
        target.img_photo = null;
        target.tv_sale_price = null;
        target.tv_booking_price = null;
        target.tv_booking_amount = null;
        target.tv_goods_name = null;
    }

}
