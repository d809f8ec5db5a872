/*
 * Edits one order line held as a JSON object. initData copies its *_new price, quantity, amount,
 * batch and date values into the form, and getResult builds a new object from what the form holds.
 * Two text watchers keep the amount equal to price times quantity. The production date picker can
 * fill in the expiration date from the line's shelf life. The supplied object is only read, OK
 * only calls the registered listener, and cancel dismisses.
 */
package com.quateto.seller.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.util.inputfilter.MoneyValueFilter;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.Calendar;
import java.util.Date;

public class OrderGoodsEditDialog extends Dialog {
    private Context context;
    private OnOkListener onOkListener;
    /**
     * Read for the initial values and for quality_guarantee_period. Nothing in this class writes
     * back to it.
     */
    private JSONObject orderGoods;

    /**
     * Each date picker is created on the first click of its label and then reused, so its OK
     * handler is attached only once.
     */
    private DateDialog expirationDateDialog;
    private DateDialog productionDateDialog;

    @Bind(R.id.btn_cancel)
    TextView btn_cancel;
    @Bind(R.id.btn_ok)
    TextView btn_ok;

    @Bind(R.id.et_batch)
    EditText et_batch;
    @Bind(R.id.et_sale_quantity)
    EditText et_sale_quantity;
    @Bind(R.id.et_sale_price)
    EditText et_sale_price;
    @Bind(R.id.et_sale_amount)
    EditText et_sale_amount;
    @Bind(R.id.tv_production_date)
    TextView tv_production_date;
    @Bind(R.id.tv_expiration_date)
    TextView tv_expiration_date;

    public OrderGoodsEditDialog(Context context, JSONObject orderGoods) {
        super(context);
        this.context = context;
        this.orderGoods = orderGoods;
    }

    public void setOnOkListener(OnOkListener onOkListener) {
        this.onOkListener = onOkListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Same order as the other dialogs: the feature request comes before setContentView, and
        // bind comes before initData.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_order_goods_edit);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Quantity and price go through the money filter. Amount and batch accept unfiltered
        // input.
        et_sale_quantity.setFilters(new InputFilter[]{new MoneyValueFilter()});
        et_sale_price.setFilters(new InputFilter[]{new MoneyValueFilter()});
        // These values are set before the watchers are registered, so loading them does not
        // recompute the amount. The stored sale_amount_new appears as given, even if it differs
        // from price times quantity.
        et_sale_price.setText(orderGoods.getString("sale_price_new"));
        et_sale_quantity.setText(orderGoods.getString("sale_quantity_new"));
        et_sale_amount.setText(orderGoods.getString("sale_amount_new"));
        et_batch.setText(orderGoods.getString("batch_new"));
        tv_production_date.setText(orderGoods.getString("production_date_new"));
        tv_expiration_date.setText(orderGoods.getString("expiration_date_new"));
        et_sale_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Amount is price times quantity, rounded half up to two decimals. For example,
                // 12.5 x 3 gives 37.50 and 0.335 x 1 gives 0.34. If either field is empty, the
                // amount is cleared.
                String sale_price = charSequence.toString().trim();
                String sale_quantity = et_sale_quantity.getText().toString().trim();
                if (!StringUtils.isEmpty(sale_quantity) && !StringUtils.isEmpty(sale_price)) {
                    BigDecimal bigDecimal = new BigDecimal(sale_price).multiply(new BigDecimal(sale_quantity));
                    // Neither watcher listens to the amount field, so setting it triggers nothing
                    // further. A typed amount stays until price or quantity changes again.
                    et_sale_amount.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    et_sale_amount.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        et_sale_quantity.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Mirrors the price watcher: it takes the new quantity from the event and reads
                // the price from its field.
                String sale_quantity = charSequence.toString().trim();
                String sale_price = et_sale_price.getText().toString().trim();
                if (!StringUtils.isEmpty(sale_quantity) && !StringUtils.isEmpty(sale_price)) {
                    BigDecimal bigDecimal = new BigDecimal(sale_price).multiply(new BigDecimal(sale_quantity));
                    et_sale_amount.setText(bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                } else {
                    et_sale_amount.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @OnClick({R.id.btn_ok, R.id.btn_cancel, R.id.tv_production_date, R.id.tv_expiration_date})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // OK neither checks the fields nor dismisses the dialog.
                if (onOkListener != null) {
                    onOkListener.onOk();
                }
                break;
            case R.id.btn_cancel:
                if (isShowing()) {
                    super.dismiss();
                }
                break;
            case R.id.tv_production_date:
                // The OK handler is attached only when the picker is first built. Later clicks
                // show the same instance.
                if (productionDateDialog == null) {
                    productionDateDialog = new DateDialog(context);
                    productionDateDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String date = productionDateDialog.getDate();
                            tv_production_date.setText(date);
                            // Expiration date = production date + shelf life in days
                            String quality_guarantee_period = orderGoods.getString("quality_guarantee_period");
                            // Shelf life is used only when it is a nonempty integer string. For
                            // example, "30" sets the expiration to 30 days after the picked date,
                            // formatted yyyy-MM-dd. Otherwise the expiration label keeps its
                            // current text. Picking the production date again overwrites an
                            // expiration chosen by hand.
                            if (StringUtils.isNotEmpty(quality_guarantee_period) && StringUtils.isInteger(quality_guarantee_period)) {
                                Date expirationDate = DateUtils.add(DateUtils.parse(date), Calendar.DAY_OF_MONTH, Integer.parseInt(quality_guarantee_period));
                                tv_expiration_date.setText(DateUtils.format(expirationDate, "yyyy-MM-dd"));
                            }
                            productionDateDialog.dismiss();
                        }
                    });
                }
                productionDateDialog.show();
                break;
            case R.id.tv_expiration_date:
                if (expirationDateDialog == null) {
                    expirationDateDialog = new DateDialog(context);
                    expirationDateDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String date = expirationDateDialog.getDate();
                            // The picked date is set as it is, with no comparison against the
                            // production date.
                            tv_expiration_date.setText(date);
                            expirationDateDialog.dismiss();
                        }
                    });
                }
                expirationDateDialog.show();
                break;
        }
    }

    public interface OnOkListener {
        void onOk();
    }

    /**
     * Only nonempty trimmed values are put, under the same *_new keys that initData reads. A
     * cleared field is absent from the result rather than an empty string, and if every field is
     * empty the result is an empty object.
     */
    public JSONObject getResult() {
        JSONObject result = new JSONObject();
        String sale_price = et_sale_price.getText().toString().trim();
        String sale_quantity = et_sale_quantity.getText().toString().trim();
        String sale_amount = et_sale_amount.getText().toString().trim();
        String batch = et_batch.getText().toString().trim();
        String production_date = tv_production_date.getText().toString().trim();
        String expiration_date = tv_expiration_date.getText().toString().trim();
        if (StringUtils.isNotEmpty(sale_price)) {
            result.put("sale_price_new", sale_price);
        }
        if (StringUtils.isNotEmpty(sale_quantity)) {
            result.put("sale_quantity_new", sale_quantity);
        }
        if (StringUtils.isNotEmpty(sale_amount)) {
            result.put("sale_amount_new", sale_amount);
        }
        if (StringUtils.isNotEmpty(batch)) {
            result.put("batch_new", batch);
        }
        if (StringUtils.isNotEmpty(production_date)) {
            result.put("production_date_new", production_date);
        }
        if (StringUtils.isNotEmpty(expiration_date)) {
            result.put("expiration_date_new", expiration_date);
        }
        return result;
    }
}
