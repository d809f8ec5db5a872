/*
 * Wires the invoice detail screen into an OrderInvoiceDetailActivity. bind looks up eighteen views
 * by id and casts each into its field, and it gives the save and back buttons debounced click
 * listeners that both call the activity's onClick. unbind sets the same eighteen fields back to
 * null, so the activity keeps none of those views.
 */
package com.quateto.seller.activity.finance;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.quateto.seller.R;

public class OrderInvoiceDetailActivity$$ViewBinder<T extends OrderInvoiceDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted description when the id is missing from the layout, and
    // each cast fails when the view is not the declared type, so a layout that does not match
    // stops binding at once.
    view = (View) finder.findRequiredView(source, R.id.et_bank_name, "field 'et_bank_name'");
    target.et_bank_name = (EditText) finder.castView(view, R.id.et_bank_name, "field 'et_bank_name'");
    // lv_data is bound as a plain ListView with no item click listener, so its rows are for
    // display only.
    view = (View) finder.findRequiredView(source, R.id.lv_data, "field 'lv_data'");
    target.lv_data = (ListView) finder.castView(view, R.id.lv_data, "field 'lv_data'");
    view = (View) finder.findRequiredView(source, R.id.et_buyer_name, "field 'et_buyer_name'");
    target.et_buyer_name = (EditText) finder.castView(view, R.id.et_buyer_name, "field 'et_buyer_name'");
    // The bank name, bank account, phone and registered address rows are bound apart from their
    // EditTexts, so the activity can hide a whole row, label included, by invoice type.
    view = (View) finder.findRequiredView(source, R.id.ll_bank_name, "field 'll_bank_name'");
    target.ll_bank_name = (LinearLayout) finder.castView(view, R.id.ll_bank_name, "field 'll_bank_name'");
    view = (View) finder.findRequiredView(source, R.id.et_invoice_money, "field 'et_invoice_money'");
    target.et_invoice_money = (EditText) finder.castView(view, R.id.et_invoice_money, "field 'et_invoice_money'");
    // The save button is stored as a field as well as given a listener, because the activity
    // changes its visibility and label and its tap starts the issue request.
    view = (View) finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = (Button) finder.castView(view, R.id.btn_save, "field 'btn_save'");
    // Debouncing drops a repeat tap made before the first is handled, so one quick double tap on
    // save sends one request.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.ll_bank_account, "field 'll_bank_account'");
    target.ll_bank_account = (LinearLayout) finder.castView(view, R.id.ll_bank_account, "field 'll_bank_account'");
    view = (View) finder.findRequiredView(source, R.id.txt_title, "field 'txt_title'");
    target.txt_title = (TextView) finder.castView(view, R.id.txt_title, "field 'txt_title'");
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = (View) finder.findRequiredView(source, R.id.ll_registered_address, "field 'll_registered_address'");
    target.ll_registered_address = (LinearLayout) finder.castView(view, R.id.ll_registered_address, "field 'll_registered_address'");
    view = (View) finder.findRequiredView(source, R.id.et_tax, "field 'et_tax'");
    target.et_tax = (EditText) finder.castView(view, R.id.et_tax, "field 'et_tax'");
    view = (View) finder.findRequiredView(source, R.id.et_bank_account, "field 'et_bank_account'");
    target.et_bank_account = (EditText) finder.castView(view, R.id.et_bank_account, "field 'et_bank_account'");
    view = (View) finder.findRequiredView(source, R.id.ll_phone, "field 'll_phone'");
    target.ll_phone = (LinearLayout) finder.castView(view, R.id.ll_phone, "field 'll_phone'");
    view = (View) finder.findRequiredView(source, R.id.et_registered_address, "field 'et_registered_address'");
    target.et_registered_address = (EditText) finder.castView(view, R.id.et_registered_address, "field 'et_registered_address'");
    // Back uses the same onClick as save; the activity tells the two apart by view id.
    view = (View) finder.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onClick'");
    target.img_back = (ImageView) finder.castView(view, R.id.img_back, "field 'img_back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = (View) finder.findRequiredView(source, R.id.et_create_time, "field 'et_create_time'");
    target.et_create_time = (EditText) finder.castView(view, R.id.et_create_time, "field 'et_create_time'");
    view = (View) finder.findRequiredView(source, R.id.et_invoice_type, "field 'et_invoice_type'");
    target.et_invoice_type = (EditText) finder.castView(view, R.id.et_invoice_type, "field 'et_invoice_type'");
    view = (View) finder.findRequiredView(source, R.id.et_company_name, "field 'et_company_name'");
    target.et_company_name = (EditText) finder.castView(view, R.id.et_company_name, "field 'et_company_name'");
  }

  @Override
  public void unbind(T target) {
    // Clears every field bound above, in the same set bind assigned, so no view reference outlives
    // unbinding.
    target.et_bank_name = null;
    target.lv_data = null;
    target.et_buyer_name = null;
    target.ll_bank_name = null;
    target.et_invoice_money = null;
    target.btn_save = null;
    target.ll_bank_account = null;
    target.txt_title = null;
    target.et_phone = null;
    target.ll_registered_address = null;
    target.et_tax = null;
    target.et_bank_account = null;
    target.ll_phone = null;
    target.et_registered_address = null;
    target.img_back = null;
    target.et_create_time = null;
    target.et_invoice_type = null;
    target.et_company_name = null;
  }
}
