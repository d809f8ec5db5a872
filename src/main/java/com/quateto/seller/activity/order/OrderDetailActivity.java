/*
 * Shows one seller order loaded by its number and lets the seller move it through accept, set
 * payment, deliver, confirm receipt, settle, write off arrears, refund or cancel, and print it.
 * onCreate binds the views, builds the APIs and the adapter from the intent extras, creates the
 * Handler, and then requests the detail. Each API reply returns as a Message whose what is either
 * a small number or the id of the view that started the request. Reply 1 feeds initViewValue,
 * which shows the buttons for the current order_status and fills the fields. Each successful
 * action sets RESULT_OK and calls refreshData, which hides everything and reloads.
 */
package com.quateto.seller.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.adapter.order.OrderGoodsAdapter;
import com.quateto.seller.api.market.VoucherRecordApi;
import com.quateto.seller.api.order.OrderApi;
import com.quateto.seller.model.common.Tab;
import com.quateto.seller.model.constants.DeliveryType;
import com.quateto.seller.model.constants.DeliverymanType;
import com.quateto.seller.model.constants.OrderStatus;
import com.quateto.seller.model.constants.PayStatus;
import com.quateto.seller.model.constants.PayType;
import com.quateto.seller.printer.PrinterDeviceUtil;
import com.quateto.seller.printer.PrinterUtil;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.PrintUtil;
import com.quateto.seller.util.inputfilter.MoneyValueFilter;
import com.quateto.seller.view.dialog.ChooseTabDialog;
import com.quateto.seller.view.dialog.DeliveryFeeRuleDialog;
import com.quateto.seller.view.dialog.OrderLogDialog;
import com.quateto.seller.view.dialog.OrderPayRecordDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.dialog.popup.DeliverymanPopup;
import com.quateto.seller.view.dialog.popup.VoucherPopup;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends BaseActivity, which supplies the progress field that this class creates in initData and
 * shows before each server action.
 */
public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.lv_data)
    ListView lv_data; // 订单商品列表

    @Bind(R.id.tv_debt)
    TextView tv_debt;   //累计欠款
    @Bind(R.id.tv_risk_grade)
    TextView tv_risk_grade;

    @Bind(R.id.et_prepay_amount)
    EditText et_prepay_amount;//预付金额

    @Bind(R.id.tv_pay_type)
    TextView tv_pay_type;

    @Bind(R.id.tv_create_time)
    TextView tv_create_time;

    @Bind(R.id.tv_expected_delivery_date)
    TextView tv_expected_delivery_date;

    @Bind(R.id.et_discount_amount)
    EditText et_discount_amount;

    @Bind(R.id.et_pay_amount)
    EditText et_pay_amount;
    @Bind(R.id.tv_sale_amount)
    TextView tv_sale_amount;

    @Bind(R.id.et_delivery_fee)
    EditText et_delivery_fee;

    /**
     * Set from the order's delivery_fee on each load and replaced by the typed value, or zero for
     * non-decimal text, as et_delivery_fee changes. calcSaleAmount adds it and deliver sends it.
     */
    private BigDecimal deliveryFee;
    /**
     * Recomputed by calcSaleAmount. btn_setpay rejects a partial prepay amount larger than this
     * value.
     */
    private BigDecimal orderAmount;
    /**
     * Guards the two addTextChangedListener calls in initViewValue, which runs on every reload.
     * Without it, each refresh would stack another watcher on the same fields.
     */
    private boolean textWatchersAdded = false;

    /**
     * Payment-type code. It is loaded from the order and changed by the pay-type popup; while it
     * is 0, btn_setpay stops and asks for a choice.
     */
    private int pay_type;
    private OrderGoodsAdapter orderGoodsAdapter;
    /**
     * The adapter is built with this list object, so loads clear and refill it in place and then
     * call notifyDataSetChanged instead of assigning a new list.
     */
    private List<JSONObject> orderGoods = new ArrayList<JSONObject>();
    /**
     * Receives every API reply. It is created in initHandle before loadData first passes it to
     * OrderApi.
     */
    private Handler handler;
    private String orderNo;
    private OrderApi orderApi;
    private WarnTipDialog warnTipDialog;

    /**
     * The inner "order" object of the latest detail reply. Most click cases and the watchers read
     * it, so they depend on at least one load having completed.
     */
    private JSONObject order;
    private VoucherPopup voucherPopup;
    private VoucherRecordApi voucherRecordApi;
    /**
     * Empty until the first listAvailable reply arrives. While it is empty, tapping the voucher
     * row requests the list instead of showing the popup.
     */
    private List<JSONObject> voucherList = new ArrayList<>();
    /**
     * Stays null until a voucher choice is confirmed in the popup. deliver sends its sub_no values
     * only when it holds at least one entry.
     */
    private List<JSONObject> selectedVouchers = null;

    @Bind(R.id.tv_delivery_discount_amount)
    TextView tv_delivery_discount_amount;   //优惠券抵扣

    /**
     * The company fee, company and deliveryman numbers, and deliveryman name, phone and type below
     * are all written by the deliveryman popup or the fee reply and read by deliver.
     */
    private BigDecimal deliveryCompanyFee;
    private Integer deliveryCompanyNo, deliverymanNo;
    private String deliveryman, deliverymanPhone, deliverymanType;

    private DeliverymanPopup deliverymanPopup2;

    @Bind(R.id.tv_deliveryman)
    TextView tv_deliveryman;

    @Bind(R.id.et_delivery_company_fee)
    EditText et_delivery_company_fee;   //配送公司运费

    private BottomPopup payTypePopup;

    @Bind(R.id.tv_delivery_voucher)
    TextView tv_delivery_voucher;

    /**
     * True after the deliveryman popup returns type 3. deliver then sends grab=1 with the company
     * fee in place of a named deliveryman.
     */
    private boolean isGrabDelivery = false;

    /**
     * Set only by reply 4, which is requested when a completed order has negative arrearage. Until
     * that reply arrives, btn_refund offers only the offline refund path.
     */
    private boolean isOnlineRefundable = false;
    private ChooseTabDialog refundDialog;
    private PrintUtil printUtil;
    /**
     * Payment records and log entries are rebuilt from each detail reply and shown by the
     * paid-amount and log dialogs.
     */
    private List<JSONObject> payrecordList = new ArrayList();
    private List<JSONObject> logs = new ArrayList();
    /**
     * Folder on external storage where reply img_right downloads the order PDF before it is
     * printed.
     */
    String path_order_doc;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.tv_order_status)
    TextView tv_order_status;
    @Bind(R.id.tv_pay_status)
    TextView tv_pay_status;
    @Bind(R.id.tv_delivery_type)
    TextView tv_delivery_type;
    @Bind(R.id.tv_buyer_name)
    TextView tv_buyer_name;
    @Bind(R.id.tv_delivery_address)
    TextView tv_delivery_address;
    @Bind(R.id.tv_buyer_contacts)
    TextView tv_buyer_contacts;
    @Bind(R.id.tv_booking_amount)
    TextView tv_booking_amount;
    @Bind(R.id.tv_discount_amount)
    TextView tv_discount_amount;
    @Bind(R.id.tv_order_amount)
    TextView tv_order_amount;
    @Bind(R.id.tv_paid_amount)
    TextView tv_paid_amount;
    @Bind(R.id.tv_paid_amount_online)
    TextView tv_paid_amount_online;
    @Bind(R.id.tv_paid_amount_offline)
    TextView tv_paid_amount_offline;
    @Bind(R.id.tv_refund_amount)
    TextView tv_refund_amount;
    @Bind(R.id.tv_arrearage)
    TextView tv_arrearage;
    @Bind(R.id.tv_log)
    TextView tv_log;

    @Bind(R.id.tv_order_no)
    TextView tv_order_no;
    @Bind(R.id.btn_accept)
    Button btn_accept;
    @Bind(R.id.btn_setpay)
    Button btn_setpay;
    @Bind(R.id.btn_cancel)
    Button btn_cancel;
    @Bind(R.id.btn_deliver)
    Button btn_deliver;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.btn_settle)
    Button btn_settle;
    @Bind(R.id.btn_avoid)
    Button btn_avoid;
    @Bind(R.id.btn_refund)
    Button btn_refund;
    @Bind(R.id.tv_voucher_amount)
    TextView tv_voucher_amount;
    @Bind(R.id.tv_settle_discount_amount)
    TextView tv_settle_discount_amount;
    @Bind(R.id.tv_remark)
    TextView tv_remark;

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_right)
    ImageView img_right;

    /**
     * Order matters here. Views must be bound before initData touches img_right and lv_data, and
     * the handler must exist before loadData hands it to OrderApi.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_order_detail);
        ButterKnife.bind(this);
        initData();
        initHandle();
        loadData();
    }

    /**
     * 调取接口 加载数据
     */
    private void loadData() {

        // The reply arrives as message 1. No progress dialog is shown for this call, although the
        // handler dismisses one if it happens to be showing.
        orderApi.detail(orderNo, handler, 1);
    }

    /**
     * 清除优惠金额和运费输入框的焦点
     */
    public void clearFocus() {
        // Called once initViewValue has filled the fields, so that neither amount field keeps
        // focus after a load.
        et_discount_amount.clearFocus();
        et_delivery_fee.clearFocus();
    }

    /**
     * 刷新数据
     */
    private void refreshData() {
        // Hides every conditional area and button and locks goods editing first, because
        // initViewValue only turns on what the current status needs. Without this reset, buttons
        // from the earlier status would stay visible after the reload.
        findViewById(R.id.ll_settle_fee).setVisibility(View.GONE);
        findViewById(R.id.ll_deliveryman).setVisibility(View.GONE);
        findViewById(R.id.ll_settle).setVisibility(View.GONE);
        findViewById(R.id.ll_buyer_credit).setVisibility(View.GONE);
        findViewById(R.id.relative_bottom).setVisibility(View.GONE);
        btn_accept.setVisibility(View.GONE);
        btn_setpay.setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        btn_deliver.setVisibility(View.GONE);
        btn_confirm.setVisibility(View.GONE);
        btn_settle.setVisibility(View.GONE);
        btn_avoid.setVisibility(View.GONE);
        btn_refund.setVisibility(View.GONE);
        orderGoodsAdapter.setCanEdit(false);
        loadData();
    }

    /**
     * 显示订单数据
     */
    private void initViewValue(JSONObject orderDto) {
        // A null reply leaves the screen as it is.
        if (orderDto != null) {

            order = orderDto.getJSONObject("order");

            // Unboxed to int so it can be compared with each OrderStatus code in turn; only one
            // branch below runs per load.
            int order_status = order.getInteger("order_status");
            BigDecimal arrearage = order.getBigDecimal("arrearage");

            // Awaiting acceptance offers accept and cancel and unlocks goods editing. The
            // awaiting-payment branch that follows offers accept only.
            if (order_status == OrderStatus.待接单.getCode()) {      // 接单
                findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
                btn_accept.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
                orderGoodsAdapter.setCanEdit(true);
            } else if (order_status == OrderStatus.待付款.getCode()) {   // 待付款

                findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
                btn_accept.setVisibility(View.VISIBLE);
                orderGoodsAdapter.setCanEdit(true);
            } else if (order_status == OrderStatus.已接单.getCode()) {  // 发货
                findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
                // The deliveryman row appears only for DeliveryType.商户配送 orders; other delivery
                // types ship without choosing a deliverer.
                if (order.getInteger("delivery_type").equals(DeliveryType.商户配送.getCode()))
                    findViewById(R.id.ll_deliveryman).setVisibility(View.VISIBLE);
                btn_deliver.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
                orderGoodsAdapter.setCanEdit(true);

                BigDecimal discount_amount_deliveryfee = order.getBigDecimal("discount_amount_deliveryfee");
                // The delivery fee stays editable only while the order has no delivery-fee
                // discount. A null or 0 discount enables the field; a discount of 5.00 disables
                // it.
                if (discount_amount_deliveryfee == null || discount_amount_deliveryfee.compareTo(BigDecimal.ZERO) <= 0)
                    et_delivery_fee.setEnabled(true);   //运费
                else
                    et_delivery_fee.setEnabled(false);  //运费
            } else if (order_status == OrderStatus.已发货.getCode()) { // 确认收货
                findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
                // Confirm receipt appears only when place_order_person_type is present and equal
                // to 2. Cancel shows in this status either way.
                if (order.containsKey("place_order_person_type") && order.getIntValue("place_order_person_type") == 2)
                    btn_confirm.setVisibility(View.VISIBLE);
            } else if (order_status == OrderStatus.待结算.getCode()) {  // 结算
                // Awaiting settlement is the only status that shows the discount and pay-amount
                // inputs under ll_settle, together with btn_settle.
                findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);

                findViewById(R.id.ll_settle_fee).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_settle).setVisibility(View.VISIBLE);
                btn_settle.setVisibility(View.VISIBLE);
            } else if (order_status == OrderStatus.已加账单.getCode()) {

                findViewById(R.id.ll_settle_fee).setVisibility(View.VISIBLE);
            } else if (order_status == OrderStatus.交易完成.getCode()) {
                findViewById(R.id.ll_settle_fee).setVisibility(View.VISIBLE);
                // 欠款>0 可抹平账目
                if (arrearage.compareTo(BigDecimal.ZERO) > 0) {
                    // A positive arrearage offers the write-off button. Arrearage 12.50 shows
                    // btn_avoid, while 0 shows neither button.
                    findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
                    btn_avoid.setVisibility(View.VISIBLE);
                }
                // 欠款<0 可退款
                if (arrearage.compareTo(BigDecimal.ZERO) < 0) {
                    // A negative arrearage offers a refund and asks the server whether an online
                    // refund is possible; the answer returns as message 4.
                    findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
                    btn_refund.setVisibility(View.VISIBLE);
                    orderApi.isOnlineRefundable(orderNo, handler, 4);
                }

            } else if (order_status == OrderStatus.交易取消.getCode()) {

            }

            tv_order_no.setText("订单编号：" + StringUtils.trimString(order.getString("order_no")));
            tv_create_time.setText("下单时间：" + StringUtils.trimString(order.getString("create_time")));
            tv_delivery_type.setText("配送方式：" + DeliveryType.getNameByCode(order.getInteger("delivery_type")));
            // The expected-time label depends on the delivery type. Other types leave the text
            // view as it was.
            if (DeliveryType.商户配送.equals(DeliveryType.get(order.getInteger("delivery_type")))) {
                tv_expected_delivery_date.setText("预期送达时间：" + order.getString("expected_delivery_date") + " " + order.getString("expected_delivery_time"));
            } else if (DeliveryType.客户自提.equals(DeliveryType.get(order.getInteger("delivery_type")))) {
                tv_expected_delivery_date.setText("预期自提时间：" + order.getString("expected_delivery_date") + " " + order.getString("expected_delivery_time"));
            }

            tv_buyer_name.setText("客户：" + StringUtils.trimString(order.getString("buyer_name")));
            tv_delivery_address.setText("配送地址：" + StringUtils.trimString(order.getString("delivery_address")));
            tv_buyer_contacts.setText("联系人：" + StringUtils.trimString(order.getString("buyer_contacts")) + "(" + StringUtils.trimString(order.getString("buyer_contacts_phone")) + ")");

            tv_order_status.setText("订单状态：" + OrderStatus.getNameByCode(order.getInteger("order_status")));
            tv_pay_status.setText("支付状态：" + PayStatus.getNameByCode(order.getInteger("pay_status")));
            tv_pay_type.setText("支付方式：" + PayType.getNameByCode(order.getInteger("pay_type")));
            // Amounts are shown rounded half-up to two places, so 3.005 displays as 3.01 and 3.004
            // as 3.00.
            tv_booking_amount.setText("预定金额：" + order.getBigDecimal("booking_amount").setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_sale_amount.setText("实际金额：" + order.getBigDecimal("sale_amount").setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_discount_amount.setText("优惠金额：" + order.getBigDecimal("discount_amount").setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_order_amount.setText("订单金额：" + order.getBigDecimal("order_amount").setScale(2, BigDecimal.ROUND_HALF_UP));

            tv_voucher_amount.setText("优惠券抵扣：" + order.getBigDecimal("voucher_amount").setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_settle_discount_amount.setText("结算已优惠：" + order.getBigDecimal("settle_discount_amount").setScale(2, BigDecimal.ROUND_HALF_UP));

            tv_paid_amount.setText("实付金额：" + order.getBigDecimal("paid_amount").setScale(2, BigDecimal.ROUND_HALF_UP));
            // The online and offline paid amounts are shown as bare numbers. Tapping either one
            // opens the pay-record dialog.
            tv_paid_amount_online.setText(order.getBigDecimal("paid_amount_online").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            tv_paid_amount_offline.setText(order.getBigDecimal("paid_amount_offline").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            tv_refund_amount.setText("退款金额：" + order.getBigDecimal("refund_amount").setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_arrearage.setText("实际欠款：" + order.getBigDecimal("arrearage").setScale(2, BigDecimal.ROUND_HALF_UP));

            et_prepay_amount.setText(StringUtils.trimString(order.getString("prepay_amount")));

            // Cleared before refilling so that a reload does not duplicate records. An order
            // without pay_records leaves the list empty, and those taps then do nothing.
            payrecordList.clear();
            if (order.containsKey("pay_records")) {
                JSONArray payRecords = order.getJSONArray("pay_records");
                for (int i = 0; i < payRecords.size(); i++) {
                    payrecordList.add(payRecords.getJSONObject(i));
                }
            }

            tv_remark.setText(StringUtils.trimString(order.getString("remark")));
            // On the first load no watcher is attached yet when this text is set. On later loads
            // the first watcher is already attached, so this setText runs it and recalculates the
            // totals.
            et_delivery_fee.setText(order.getBigDecimal("delivery_fee").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            // MoneyValueFilter limits the fee field to money-shaped input; no maximum is set here,
            // unlike the settle fields below.
            et_delivery_fee.setFilters(new InputFilter[]{new MoneyValueFilter()});
            if (!textWatchersAdded)
            et_delivery_fee.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Empty or non-decimal text counts as a zero fee: "" gives 0 and "12.5" gives
                    // 12.5. calcSaleAmount then redraws the sale and order totals.
                    String val = s.toString().trim();
                    if (!StringUtils.isDecimal(val)) {
                        deliveryFee = BigDecimal.ZERO;
                    } else {
                        deliveryFee = StringUtils.decimalValue(val);
                    }
                    calcSaleAmount();
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Settling starts with a discount of 0.00 and a pay amount equal to the full
            // arrearage. Both fields are capped at the arrearage by their filters.
            et_discount_amount.setText("0.00");
            et_discount_amount.setFilters(new InputFilter[]{new MoneyValueFilter().setMaxValue(order.getBigDecimal("arrearage"))});
            et_pay_amount.setText(order.getBigDecimal("arrearage").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            et_pay_amount.setFilters(new InputFilter[]{new MoneyValueFilter().setMaxValue(order.getBigDecimal("arrearage"))});
            if (!textWatchersAdded)
            et_discount_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The pay amount follows the discount in one direction only. With arrearage
                    // 100, a discount of "30" gives 70.00, and non-decimal discount text restores
                    // 100.00. Editing the pay amount never changes the discount.
                    String val = s.toString().trim();
                    if (!StringUtils.isDecimal(val)) {
                        et_pay_amount.setText(order.getBigDecimal("arrearage").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    } else {
                        et_pay_amount.setText(order.getBigDecimal("arrearage").subtract(new BigDecimal(val)).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Set only after both watchers are attached, so the guards above skip both on every
            // later load.
            textWatchersAdded = true;

            pay_type = order.getIntValue("pay_type");

            // Reset from the server on each load, which overrides any value the fee watcher
            // computed during the setText calls above.
            orderAmount = order.getBigDecimal("order_amount");
            deliveryFee = order.getBigDecimal("delivery_fee");
            // Partial prepay makes the amount editable and full prepay locks it. Any other type
            // hides the row until the pay-type popup shows it again.
            if (PayType.部分预付.getCode() == pay_type) {    // 部分预付
                et_prepay_amount.setEnabled(true);
            } else if (PayType.全款预付.getCode() == pay_type) {   // 全款预付
                et_prepay_amount.setEnabled(false);
            } else {    // 其他支付方式，隐藏预付款框
                findViewById(R.id.ll_prepay_amount).setVisibility(View.GONE);
            }

            JSONArray goodsArr = orderDto.getJSONArray("orderGoods");

            orderGoods.clear();
            // Each goods line gets _new copies of price, quantity, amount, batch and dates.
            // calcSaleAmount sums sale_amount_new, and accept, setPay and deliver send the copies;
            // the untouched originals let accept and setPay skip unchanged lines.
            for (int i = 0; i < goodsArr.size(); i++) {
                JSONObject item = goodsArr.getJSONObject(i);
                item.put("sale_price_new", item.get("sale_price"));
                item.put("sale_quantity_new", item.get("sale_quantity"));
                item.put("sale_amount_new", item.get("sale_amount"));
                item.put("batch_new", StringUtils.trimString(item.get("batch")));
                item.put("production_date_new", StringUtils.trimString(item.get("production_date")));
                item.put("expiration_date_new", StringUtils.trimString(item.get("expiration_date")));
                orderGoods.add(item);
            }
            orderGoodsAdapter.notifyDataSetChanged();

            // Sets the list's height from its rows after the data change, so that every goods line
            // is laid out.
            ActivityUtil.setListViewHeightBasedOnChildren(lv_data);

            logs.clear();
            JSONArray logArr = orderDto.getJSONArray("logs");
            for (int i = 0; i < logArr.size(); i++) {
                logs.add(logArr.getJSONObject(i));
            }
            // Both amount fields have just been rewritten, and dropping their focus keeps either
            // one from staying active after the load.
            clearFocus();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // The progress dialog is created here, before any request can be made. Every action method
        // shows it, and the handler dismisses it on any reply.
        progress = new ProgressDialog(this);
        orderApi = new OrderApi(this);
        voucherRecordApi = new VoucherRecordApi(this);
        img_back.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_print);
        txt_title.setText(getIntent().getStringExtra("title"));
        orderGoodsAdapter = new OrderGoodsAdapter(this, orderGoods);
        lv_data.setAdapter(orderGoodsAdapter);

        // Every API call in this class identifies the order with this extra.
        orderNo = getIntent().getStringExtra("orderNo");

        path_order_doc = Environment.getExternalStorageDirectory() + "/cxs_seller/order/";
        printUtil = new PrintUtil(this);
    }

    /**
     * Single entry point for the sixteen views listed. Cases that change the order first validate
     * input, then ask for confirmation in a WarnTipDialog, and only the dialog's OK calls the
     * method that posts to the server.
     */
    @OnClick({R.id.img_back, R.id.tv_paid_amount_online, R.id.tv_paid_amount_offline, R.id.tv_delivery_discount_amount, R.id.tv_deliveryman, R.id.tv_pay_type,
            R.id.btn_accept, R.id.btn_cancel, R.id.btn_setpay, R.id.btn_deliver, R.id.btn_settle, R.id.btn_refund, R.id.btn_confirm, R.id.tv_log, R.id.btn_avoid, R.id.img_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.tv_paid_amount_online:    //线上支付记录
            case R.id.tv_paid_amount_offline:    //线下支付记录
                // An empty record list makes both paid-amount taps do nothing.
                if (payrecordList.size() != 0)
                    new OrderPayRecordDialog(this, payrecordList).show();
                break;
            case R.id.tv_delivery_discount_amount: //优惠券
                // The first tap requests the vouchers with this view's id as the reply code. The
                // reply case then builds the popup and shows it, and later taps reuse that popup.
                if (voucherList.size() == 0)
                    voucherRecordApi.listAvailable(handler, R.id.tv_delivery_discount_amount);
                else
                    voucherPopup.showView();
                break;
            case R.id.tv_deliveryman: // 选择送货员
                // The popup and its listener are created once and reused for every later tap.
                if (deliverymanPopup2 == null) {
                    deliverymanPopup2 = new DeliverymanPopup(this);
                    deliverymanPopup2.setOkClickListener(new DeliverymanPopup.OnOkClickListener() {
                        @Override
                        public void onOkClick(int deliveryType, JSONObject object) {
                            // Type 3 switches to the grab mode labelled 抢单模式. It clears the named
                            // deliveryman and company, takes the fee from the popup's object, and
                            // shows the company-fee and voucher rows.
                            if (deliveryType == 3) {
                                isGrabDelivery = true;
                                findViewById(R.id.ll_deliverycompany).setVisibility(View.VISIBLE);

                                deliveryman = "";
                                deliverymanPhone = "";

                                deliverymanNo = null;
                                deliveryCompanyNo = null;
                                deliverymanType = null;
                                tv_deliveryman.setText("抢单模式");

                                deliveryCompanyFee = object.getBigDecimal("deliveryFee");
                                et_delivery_company_fee.setText(object.getString("deliveryFee"));

                                findViewById(R.id.iv_delivery_fee_tip).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        showTipDialog("抢单模式：\n商户输入配送费发起抢单后，请准备好货物，等待配送员接单后上门提起货物安排配送。");
                                    }
                                });

                                findViewById(R.id.ll_delivery_voucher).setVisibility(View.VISIBLE);
                            } else {
                                isGrabDelivery = false;

                                deliveryman = object.getString("deliveryman");
                                deliverymanPhone = object.getString("phone");

                                deliverymanNo = object.getInteger("deliveryman_no");
                                deliveryCompanyNo = object.getInteger("company_no");
                                deliverymanType = object.getString("deliveryman_type");

                                tv_deliveryman.setText(deliveryman + "(" + deliverymanPhone + ")");

                                // A known company number triggers an asynchronous fee query; its
                                // reply fills the fee and may show the voucher row. With no
                                // company, the fee becomes 0.00 and the company row is hidden.
                                if (deliveryCompanyNo != null) {
                                    orderApi.queryDeliveryFee(orderNo, deliveryCompanyNo, handler, R.id.et_delivery_company_fee);
                                    findViewById(R.id.ll_deliverycompany).setVisibility(View.VISIBLE);
                                } else {
                                    et_delivery_company_fee.setText("0.00");
                                    deliveryCompanyFee = BigDecimal.ZERO;

                                    findViewById(R.id.ll_deliverycompany).setVisibility(View.GONE);
                                }
                            }
                        }
                    });
                }
                deliverymanPopup2.showView();
                break;
            case R.id.btn_confirm: // 确认收货
                warnTipDialog = new WarnTipDialog(this, "确定货物送达且客户已经收货吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        confirm();
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.tv_log: // 订单日志
                new OrderLogDialog(this, logs).show();
                break;
            case R.id.btn_accept: // 接单
                warnTipDialog = new WarnTipDialog(this, "确定接单吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        accept();
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.btn_setpay: // 设置支付方式
                // A code of 0 means no payment type has been chosen yet.
                if (pay_type == 0) {
                    ActivityUtil.showShortToast(this, "请选择支付方式");
                    return;
                }

                if (PayType.部分预付.getCode() == pay_type) {    // 部分预付
                    if (StringUtils.isEmpty(et_prepay_amount.getText().toString())) {
                        ActivityUtil.showShortToast(this, "请输入预付金额");
                        et_prepay_amount.requestFocus();
                        return;
                    }

                    // The partial prepay amount must be positive and no larger than orderAmount.
                    // For an order of 200, 0 and 250 are rejected and 120 passes.
                    double prepay_amount = Double.parseDouble(et_prepay_amount.getText().toString());

                    if (prepay_amount <= 0) {
                        ActivityUtil.showShortToast(this, "请输入预付金额");
                        et_prepay_amount.selectAll();
                        et_prepay_amount.requestFocus();
                        return;
                    }

                    if (prepay_amount > orderAmount.doubleValue()) {
                        ActivityUtil.showShortToast(this, "预付金额不能大于订单总额");
                        et_prepay_amount.selectAll();
                        et_prepay_amount.requestFocus();
                        return;
                    }
                }

                warnTipDialog = new WarnTipDialog(this, "确定设置付款方式吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        setPay();
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.tv_pay_type: // 支付方式
                if (payTypePopup == null) {
                    // The popup's positions map to the array order. Position 0 is full prepay,
                    // locked to order_amount; position 1 is partial prepay, editable and starting
                    // at "0".
                    final String[] options = {PayType.全款预付.name(), PayType.部分预付.name()};
                    payTypePopup = new BottomPopup(this, null, options);
                    payTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                        @Override
                        public void onItemClick(int position) {
                            findViewById(R.id.ll_prepay_amount).setVisibility(View.VISIBLE);
                            tv_pay_type.setText("支付方式：" + options[position]);
                            if (position == 0) {
                                pay_type = PayType.全款预付.getCode();
                                et_prepay_amount.setEnabled(false);
                                et_prepay_amount.setText(order.getString("order_amount"));
                            } else if (position == 1) {
                                pay_type = PayType.部分预付.getCode();
                                et_prepay_amount.setEnabled(true);
                                et_prepay_amount.setText("0");
                            }
                        }
                    });
                }
                payTypePopup.showView();
                break;
            case R.id.btn_deliver: // 发货
                // Only merchant-delivery orders need a deliverer check. Grab mode needs a positive
                // company fee, and otherwise both a name and a phone are required.
                if (order.getInteger("delivery_type").equals(DeliveryType.商户配送.getCode())) {
                    if (isGrabDelivery) {
                        String companyFee = et_delivery_company_fee.getText().toString().trim();
                        // The fee is re-read from the field, so typed edits override the popup's
                        // value; text that is not a decimal becomes null and is rejected.
                        deliveryCompanyFee = StringUtils.isDecimal(companyFee) ? StringUtils.decimalValue(companyFee) : null;
                        if (deliveryCompanyFee == null || deliveryCompanyFee.compareTo(BigDecimal.ZERO) <= 0) {
                            UserApplication.showToast("请输入抢单配送费");
                            return;
                        }
                    } else {
                        if (StringUtils.isEmpty(deliveryman) || StringUtils.isEmpty(deliverymanPhone)) {
                            UserApplication.showToast("请选择配送员");
                            return;
                        }
                    }
                }

                warnTipDialog = new WarnTipDialog(this, "确定发货吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        deliver();
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.btn_settle: // 结算
                if (StringUtils.isEmpty(et_discount_amount.getText().toString())) {
                    ActivityUtil.showShortToast(this, "请输入优惠金额");
                    et_discount_amount.requestFocus();
                    return;
                }
                if (StringUtils.isEmpty(et_pay_amount.getText().toString())) {
                    ActivityUtil.showShortToast(this, "请输入实付金额");
                    et_pay_amount.requestFocus();
                    return;
                }

                // Both settle fields are parsed as doubles and checked in the order below:
                // negatives, then both zero, then the sum against arrearage.
                double discount_amount = Double.parseDouble(et_discount_amount.getText().toString());
                double pay_amount = Double.parseDouble(et_pay_amount.getText().toString());

                if (discount_amount < 0 || pay_amount < 0) {
                    ActivityUtil.showShortToast(this, "优惠金额和实付金额不能为小于0");
                    et_pay_amount.requestFocus();
                    return;
                }

                if (discount_amount == 0 && pay_amount == 0) {
                    ActivityUtil.showShortToast(this, "请输入实付金额");
                    et_pay_amount.requestFocus();
                    return;
                }

                BigDecimal arrearage = order.getBigDecimal("arrearage");
                // With arrearage 100, a discount of 10 plus a pay amount of 95 gives 105, which is
                // rejected; 10 plus 90 passes.
                if (BigDecimal.valueOf(discount_amount).add(BigDecimal.valueOf(pay_amount)).compareTo(arrearage) > 0) {
                    ActivityUtil.showShortToast(this, "优惠金额+实付金额不能超过实际欠款，请修改实付金额！");
                    et_pay_amount.requestFocus();
                    return;
                }
                warnTipDialog = new WarnTipDialog(this, "确定线下收到客户货款，要进行结算吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        settle();
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.btn_cancel:
                // The confirmation text warns of an automatic refund only when some amount was
                // paid online.
                BigDecimal paidAmountOnline = order.getBigDecimal("paid_amount_online");
                String remark;
                if (paidAmountOnline != null && paidAmountOnline.compareTo(BigDecimal.ZERO) > 0) {
                    remark = "取消订单后，线上已支付金额将原路退还客户，订单将更新为交易取消，确定要取消订单吗？";
                } else
                    remark = "订单将更新为交易取消，确定要取消订单吗？";
                warnTipDialog = new WarnTipDialog(this, remark);
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        cancel();
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.btn_refund:
                // When an online refund is possible, the seller picks offline or online in a tab
                // dialog; otherwise only an offline refund is offered.
                if (isOnlineRefundable) {
                    List<Tab> refundTypeDatas = new ArrayList<>();
                    refundTypeDatas.add(new Tab("线下退款", "1"));
                    refundTypeDatas.add(new Tab("线上退款", "2"));
                    // The refund amount is the absolute arrearage, so an arrearage of -35.5 is
                    // shown and sent as 35.5.
                    refundDialog = new ChooseTabDialog(this, "确定退款" + Math.abs(order.getDouble("arrearage")) + "元?", refundTypeDatas, false);
                    refundDialog.setOnOkListener(new ChooseTabDialog.OnOkListener() {
                        @Override
                        public void onOk() {
                            Tab selectTab = refundDialog.getSingleSelect();
                            if (selectTab == null) {
                                ActivityUtil.showShortToast(OrderDetailActivity.this, "请选择退款方式");
                            } else {
                                // Tab value "1" means offline and any other selected value goes
                                // online. The dialog closes only once a tab has been chosen.
                                if (selectTab.getTabValue().equals("1")) {
                                    offlineRefund(Math.abs(order.getDouble("arrearage")));
                                } else {
                                    onlineRefund(Math.abs(order.getDouble("arrearage")));
                                }
                                refundDialog.dismiss();
                            }
                        }
                    });
                    refundDialog.show();
                } else {
                    warnTipDialog = new WarnTipDialog(this, "确定线下向客户支付退款" + Math.abs(order.getDouble("arrearage")) + "元，要进行退款操作吗?");
                    warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            warnTipDialog.dismiss();
                            offlineRefund(Math.abs(order.getDouble("arrearage")));
                        }
                    });
                    warnTipDialog.show();
                }
                break;
            case R.id.btn_avoid:
                warnTipDialog = new WarnTipDialog(this, "确定要抹平账目吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        avoid();
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.img_right:    //打印订单
                // The print icon is disabled and greyed, and the posted runnable restores it after
                // 5 * 1000 ms; only then can another tap reach this case.
                img_right.setEnabled(false);
                img_right.setImageResource(R.drawable.icon_print_disabled);
                handler.postDelayed(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        img_right.setEnabled(true);
                        img_right.setImageResource(R.drawable.icon_print);
                    }
                }), 5 * 1000);

                // Prints directly from the order JSON and the goods list with their current _new
                // values, without waiting for any reply.
                PrinterUtil.printOrder(OrderDetailActivity.this,order,orderGoods);

                break;
        }
    }

    /**
     * 当商品金额或运费发生修改时，重新计算实际金额和订单金额
     */
    public void calcSaleAmount() {
        // Sums sale_amount_new over all goods, then computes order amount = sum + deliveryFee −
        // the order's discount_amount. Goods of 80 and 20 with a fee of 10 and a discount of 5
        // give 100 and 105. The order JSON itself is not changed.
        BigDecimal saleAmount = new BigDecimal(0);
        for (JSONObject object : orderGoods) {
            saleAmount = saleAmount.add(object.getBigDecimal("sale_amount_new"));
        }
        orderAmount = saleAmount.add(deliveryFee).subtract(order.getBigDecimal("discount_amount"));
        tv_sale_amount.setText("实际金额：" + saleAmount.setScale(2, BigDecimal.ROUND_HALF_UP));
        tv_order_amount.setText("订单金额：" + orderAmount.setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * 取消
     */
    void cancel() {
        // The reply arrives as btn_cancel and triggers a reload.
        progress.show();
        orderApi.cancel(orderNo, handler, R.id.btn_cancel);
    }

    /**
     * 接单
     */
    void accept() {
        // Builds the accept request with the order number and the changed goods lines.
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", orderNo);

        //更新商品信息
        List<Map<String, Object>> order_goods = new ArrayList<>();
        for (final JSONObject item : orderGoods) {

            // Lines whose price and quantity both equal the originals, compared as Double, are
            // skipped. A price changed from 10.0 to 9.5 is sent, and an empty list is sent when
            // nothing changed.
            if (item.getDouble("sale_price_new").equals(item.getDouble("sale_price")) && item.getDouble("sale_quantity_new").equals(item.getDouble("sale_quantity")))
                continue;

            // The map is an anonymous HashMap subclass that reads item, which is why the loop
            // variable is final.
            order_goods.add(new HashMap<String, Object>() {{
                put("sku_no", item.get("sku_no"));
                put("sale_price", item.get("sale_price_new"));
                put("sale_quantity", item.get("sale_quantity_new"));
                put("sale_amount", item.get("sale_amount_new"));
            }});
        }

        params.put("order_goods", order_goods);

        progress.show();
        orderApi.accept(params, handler, R.id.btn_accept);
    }

    /**
     * 设置支付方式
     */
    void setPay() {
        // Sends the chosen type together with the same changed-lines filter that accept uses.
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("pay_type", pay_type);
        // The prepay amount is sent as the raw text of the field.
        params.put("prepay_amount", et_prepay_amount.getText().toString());

        //更新商品信息
        List<Map<String, Object>> order_goods = new ArrayList<>();
        for (final JSONObject item : orderGoods) {

            if (item.getDouble("sale_price_new").equals(item.getDouble("sale_price")) && item.getDouble("sale_quantity_new").equals(item.getDouble("sale_quantity")))
                continue;

            order_goods.add(new HashMap<String, Object>() {{
                put("sku_no", item.get("sku_no"));
                put("sale_price", item.get("sale_price_new"));
                put("sale_quantity", item.get("sale_quantity_new"));
                put("sale_amount", item.get("sale_amount_new"));
            }});
        }
        params.put("order_goods", order_goods);

        progress.show();
        orderApi.setPay(params, handler, R.id.btn_setpay);
    }

    /**
     * 发货
     */
    void deliver() {
        // The request content depends on the delivery mode. Grab mode sends the fee and vouchers;
        // a named deliveryman sends name, phone and type, plus numbers, fee and vouchers for
        // company or seller-user types. All goods lines are sent, with their batch and dates.
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", orderNo);
        params.put("delivery_fee", deliveryFee);
        if (isGrabDelivery) {
            params.put("grab", 1);
            params.put("delivery_company_fee", deliveryCompanyFee);
            List<Long> vouchers = new ArrayList<>();
            // The vouchers key is added only when at least one voucher is selected.
            if (selectedVouchers != null && selectedVouchers.size() > 0) {
                for (JSONObject object : selectedVouchers) {
                    vouchers.add(object.getLong("sub_no"));
                }
                params.put("vouchers", vouchers);
            }
        } else {
            params.put("deliveryman", deliveryman);
            params.put("deliveryman_phone", deliverymanPhone);
            params.put("deliveryman_type", deliverymanType);
            // Deliveryman types other than these two send only the name, phone and type.
            if (DeliverymanType.deliverycompany.name().equals(deliverymanType) || DeliverymanType.selleruser.name().equals(deliverymanType)) {
                params.put("delivery_company_no", deliveryCompanyNo);
                params.put("deliveryman_no", deliverymanNo);
                params.put("delivery_company_fee", deliveryCompanyFee);
                List<Long> vouchers = new ArrayList<>();
                if (selectedVouchers != null && selectedVouchers.size() > 0) {
                    for (JSONObject object : selectedVouchers) {
                        vouchers.add(object.getLong("sub_no"));
                    }
                    params.put("vouchers", vouchers);
                }
            }
        }
        List<Map<String, Object>> order_goods = new ArrayList<>();
        for (final JSONObject item : orderGoods) {
            order_goods.add(new HashMap<String, Object>() {{
                put("sku_no", item.get("sku_no"));
                put("sale_price", item.get("sale_price_new"));
                put("sale_quantity", item.get("sale_quantity_new"));
                put("sale_amount", item.get("sale_amount_new"));
                put("batch", item.get("batch_new"));
                put("production_date", item.get("production_date_new"));
                put("expiration_date", item.get("expiration_date_new"));
            }});
        }

        params.put("order_goods", order_goods);

        progress.show();
        orderApi.deliver(params, handler, R.id.btn_deliver);
    }

    /**
     * 确认收货
     */
    void confirm() {
        // Sends only the order number; the reply arrives as btn_confirm.
        Map<String, Object> params = new HashMap<>();
        params.put("order_no", orderNo);
        progress.show();
        orderApi.confirm(params, handler, R.id.btn_confirm);
    }

    /**
     * 结算
     */
    void settle() {
        progress.show();
        // Re-parses the two fields that onClick has already validated just before the confirmation
        // dialog.
        double discount_amount = Double.parseDouble(et_discount_amount.getText().toString());
        double pay_amount = Double.parseDouble(et_pay_amount.getText().toString());

        orderApi.settle(orderNo, discount_amount, pay_amount, handler, R.id.btn_settle);
    }

    /**
     * 线下退款
     */
    void offlineRefund(double arrearage) {
        // Offline and online refunds send the same absolute amount and share the btn_refund reply
        // code.
        progress.show();
        orderApi.offlineRefund(orderNo, arrearage, handler, R.id.btn_refund);
    }

    /**
     * 线上退款
     */
    void onlineRefund(double arrearage) {
        progress.show();
        orderApi.onlineRefund(orderNo, arrearage, handler, R.id.btn_refund);
    }

    /**
     * 抹平账目
     */
    void avoid() {
        progress.show();
        // Reuses the settle call with a discount of 0 and a pay amount equal to the whole
        // arrearage, so arrearage 12.5 sends settle(orderNo, 0, 12.5). The reply arrives as
        // btn_avoid.
        orderApi.settle(orderNo, 0, order.getDouble("arrearage"), handler, R.id.btn_avoid);
    }

    /**
     * 初始化handler
     */
    private void initHandle() {
        // Created without a Looper argument, the Handler runs on the thread that built it, which
        // is the main thread in onCreate, so replies can touch views directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any reply, success or failure, first dismisses the progress dialog that the
                // action method showed.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }

                // Small numbers are fixed reply codes, while view ids identify which action's
                // request has succeeded.
                switch (msg.what) {
                    case 1: //订单详情
                        JSONObject orderDto = (JSONObject) msg.obj;
                        initViewValue(orderDto);
                        break;
                    case 3:     //下载打印单
                        if (msg.obj == null) {
                            ActivityUtil.showShortToast(OrderDetailActivity.this, "文书下载失败!");
                            return;
                        }
                        printUtil.printDoc((String) msg.obj);
                        break;
                    case 4: //判断当前订单是否具备线上退款的条件
                        // The reply object's text is parsed, so "true" gives true and any other
                        // text gives false.
                        isOnlineRefundable = Boolean.parseBoolean(msg.obj.toString());
                        break;
                    case 10:    //失败
                        String message = null;
                        if (msg.obj != null)
                            message = msg.obj.toString();
                        ActivityUtil.showShortToast(OrderDetailActivity.this, message);
                        break;
                    // Each success case below shows a toast, marks the result RESULT_OK for the
                    // caller, and reloads through refreshData.
                    case R.id.btn_settle:   //结算
                        ActivityUtil.showShortToast(OrderDetailActivity.this, "结算成功");
                        setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.btn_cancel:   //取消
                        ActivityUtil.showShortToast(OrderDetailActivity.this, "订单取消成功");
                        setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.btn_accept:   //接单
                        ActivityUtil.showShortToast(OrderDetailActivity.this, "接单成功");
                        setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.btn_confirm:  //确认收货
                        ActivityUtil.showShortToast(OrderDetailActivity.this, "确认收货成功");
                        setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.et_delivery_company_fee:  //运费费用
                        // The fee reply sets both the field and deliveryCompanyFee, and wires the
                        // tip icon to show the fee description and any rules.
                        final JSONObject fee = (JSONObject) msg.obj;
                        et_delivery_company_fee.setText(fee.getString("delivery_fee"));
                        deliveryCompanyFee = fee.getBigDecimal("delivery_fee");
                        findViewById(R.id.iv_delivery_fee_tip).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<String> rules = null;
                                if (fee.containsKey("rules") && StringUtils.isNotEmpty(fee.get("rules"))) {
                                    rules = JSON.parseArray(fee.getString("rules"), String.class);
                                }
                                DeliveryFeeRuleDialog deliveryFeeRuleDialog = new DeliveryFeeRuleDialog(OrderDetailActivity.this, fee.getString("desc"), rules);
                                deliveryFeeRuleDialog.show();
                            }
                        });
                        // The voucher row appears only when the company fee is positive.
                        if (deliveryCompanyFee.compareTo(BigDecimal.ZERO) > 0)
                            findViewById(R.id.ll_delivery_voucher).setVisibility(View.VISIBLE);
                        break;
                    case R.id.tv_delivery_discount_amount: //优惠券抵扣
                        if (msg.obj != null) {
                            voucherList.clear();
                            voucherList.addAll((List<JSONObject>) msg.obj);

                            // The popup is rebuilt with the current company fee each time vouchers
                            // arrive, so it reflects the latest fee.
                            voucherPopup =
                                    new VoucherPopup(OrderDetailActivity.this, voucherList, deliveryCompanyFee);
                            voucherPopup.setOkClickListener(new VoucherPopup.OnOkClickListener() {
                                @Override
                                public void onOkClick(List<JSONObject> selected) {
                                    selectedVouchers = selected;
                                    tv_delivery_voucher.setText("已选" + selectedVouchers.size() + "张");
                                    BigDecimal totalDenomination = BigDecimal.ZERO;
                                    for (JSONObject object : selectedVouchers) {
                                        totalDenomination = totalDenomination.add(object.getBigDecimal("denomination"));
                                    }
                                    // The shown discount is capped at the company fee. With a fee
                                    // of 8, vouchers of 5 + 5 show 8, while a single voucher of 5
                                    // shows 5.
                                    if (totalDenomination.compareTo(deliveryCompanyFee) > 0) {
                                        tv_delivery_discount_amount.setText("优惠" + String.valueOf(deliveryCompanyFee) + "元");
                                    } else {
                                        tv_delivery_discount_amount.setText("优惠" + totalDenomination + "元");
                                    }
                                    voucherPopup.dismiss();
                                }
                            });
                            voucherPopup.showView();
                        } else {
                            // A null voucher reply returns here, which skips super.handleMessage.
                            return;
                        }
                        break;
                    // Shows the buyer's accumulated debt, and the risk-grade name when a grade
                    // object is present.
                    case R.id.tv_debt:
                        JSONObject debtRisk = (JSONObject) msg.obj;
                        tv_debt.setText("累计欠款：" + debtRisk.getString("debt"));
                        if (debtRisk.containsKey("grade") && debtRisk.getJSONObject("grade") != null)
                            tv_risk_grade.setText("风险等级：" + debtRisk.getJSONObject("grade").getString("riskGradeName"));
                        break;
                    case R.id.btn_setpay:    //设置付款方式
                        ActivityUtil.showShortToast(OrderDetailActivity.this, "设置付款方式成功");
                        setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.btn_deliver:  //发货
                        ActivityUtil.showShortToast(OrderDetailActivity.this, "发货成功");
                        setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.btn_refund:  //退款
                        ActivityUtil.showShortToast(OrderDetailActivity.this, "退款成功");
                        setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.btn_avoid:  //抹平账目
                        ActivityUtil.showShortToast(OrderDetailActivity.this, "抹平账目成功");
                        setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.img_right:
                        progress.show();
                        String pdfUrl = (String) msg.obj;
                        // The file name is everything after the last '/', so x/y/order.pdf gives
                        // order.pdf. The download reply returns as message 3.
                        String fileName = pdfUrl.substring(pdfUrl.lastIndexOf("/") + 1);
                        orderApi.loadPdf(pdfUrl, path_order_doc, fileName, handler, 3);
                        break;
                }

                // Reached by every case except the early returns in cases 3 and
                // tv_delivery_discount_amount.
                super.handleMessage(msg);
            }
        };


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the printer's Bluetooth device picker are handled, identified by a
        // request code equal to PrinterDeviceUtil.device_type.
        if (resultCode == RESULT_OK && PrinterDeviceUtil.device_type == requestCode) {
            PrinterDeviceUtil.onActivityResultAfterChooseBlueToothDevice(data);
        }
    }
}
