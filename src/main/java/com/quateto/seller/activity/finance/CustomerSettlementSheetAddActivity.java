/*
 * Builds a customer settlement sheet. The user picks a customer and the server is asked whether
 * that customer still has an unpaid sheet. If not, the customer's open orders and returns are
 * loaded into a list, all checked. Four amount fields (settle, discount, bill, balance) are kept
 * in step by text watchers and by recalculation from the checked rows. The allot button spreads
 * the discount and the paid amount over the checked rows, and save sends those rows with the
 * totals. Each server call reports back through one Handler, keyed by the message code passed with
 * that call.
 */
package com.quateto.seller.activity.finance;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.buyer.BuyerFilesActivity;
import com.quateto.seller.adapter.finance.CustomerSettlementSheetAddAdapter;
import com.quateto.seller.api.finance.FiBillApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.inputfilter.MoneyValueFilter;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Row state lives in orderList as JSONObjects. The keys checked, payAmount and payDiscountAmount
 * are written here and by the list adapter, which shares the same list instance.
 */
public class CustomerSettlementSheetAddActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_right)
    TextView txt_right;

    @Bind(R.id.et_settle_amount)
    EditText et_settle_amount;
    @Bind(R.id.et_discount_amount)
    EditText et_discount_amount;
    @Bind(R.id.et_bill_amount)
    EditText et_bill_amount;
    @Bind(R.id.et_balance_amount)
    EditText et_balance_amount;

    @Bind(R.id.tv_has_paid)
    TextView tv_has_paid;
    @Bind(R.id.et_remark)
    EditText et_remark;
    @Bind(R.id.btn_allot)
    Button btn_allot;
    @Bind(R.id.lv_data)
    ListView lv_data;
    @Bind(R.id.cb_all_selected)
    CheckBox cb_all_selected;
    @Bind(R.id.tv_buyer_name)
    TextView tv_buyer_name;

    /**
     * Every server request goes through this one FiBillApi instance, and each reply comes back to
     * handler.
     */
    private FiBillApi fiBillApi;
    private Handler handler;
    private WarnTipDialog warnTipDialog;

    /**
     * Created once and never replaced, because the adapter is built on this exact list object.
     * Reloads therefore clear and refill it rather than assigning a new list.
     */
    private List<JSONObject> orderList = new ArrayList<JSONObject>();
    private CustomerSettlementSheetAddAdapter customerSettlementSheetAddAdapter;
    /**
     * Index of the chosen option in the payment popup: 0 for the first option and 1 for the
     * second. doSave refuses to save while it is null.
     */
    private Integer has_paid;
    private BottomPopup hasPaidPopup;
    /**
     * Set only when a customer comes back from the picker, and reset to null when the unpaid-sheet
     * check refuses that customer, so doSave can tell whether a usable customer is chosen.
     */
    private Integer buyer_no;

    /**
     * Message code for the unpaid-sheet check reply, passed to fiBillApi.check and matched in the
     * handler switch.
     */
    public static final int STATE_CHECK = 30;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE); //去掉标题栏
        setContentView(R.layout.layout_customer_settlement_sheet_add);
        // Views must be bound before initData and initPopWindow, because both write to bound
        // fields.
        ButterKnife.bind(this);

        initData();

        initHandle();

        initPopWindow(); //初始化弹出的窗口
    }

    /**
     * Registers the list adapter, the select-all listener and the two amount watchers. All of
     * these must exist before any server reply can arrive.
     */
    private void initData() {
        progress = new ProgressDialog(this);
        fiBillApi = new FiBillApi(this);

        txt_title.setText(getIntent().getStringExtra("title"));
        txt_right.setText("保存");
        img_back.setVisibility(View.VISIBLE);

        //设置列表的适配器
        customerSettlementSheetAddAdapter = new CustomerSettlementSheetAddAdapter(this, orderList);
        lv_data.setAdapter(customerSettlementSheetAddAdapter);

        //全选框的选择事件处理
        cb_all_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // calcTotalSettleAmount calls setChecked, which also fires this listener. Without
                // the isPressed check, that recalculation would run the select-all loop again and
                // wipe every row's amounts.
                if (buttonView.isPressed()) { //判断到底是人为点击，还是setChecked
                    if (isChecked) {
                        //全选
                        for (JSONObject orderJsonObj : orderList) {
                            orderJsonObj.put("checked", true);
                            // Checking all sets every row to full payment with no discount, and
                            // unchecking all zeroes both. Any earlier allotment is lost either
                            // way.
                            orderJsonObj.put("payDiscountAmount",0);
                            orderJsonObj.put("payAmount",orderJsonObj.get("amount"));
                        }
                    } else {
                        //全选取消
                        for (JSONObject orderJsonObj : orderList) {
                            orderJsonObj.put("checked", false);
                            orderJsonObj.put("payDiscountAmount",0);
                            orderJsonObj.put("payAmount",0);
                        }
                    }

                    //重新计算总计金额
                    calcTotalSettleAmount();
                    customerSettlementSheetAddAdapter.notifyDataSetChanged();
                }
            }
        });

        //优惠金额的输入事件
        et_discount_amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入的是整数和小数，才计算
                String val = s.toString().trim();
                // Text that is not a decimal, such as an empty field while typing, leaves the
                // other fields unchanged.
                if (StringUtils.isDecimal(val)) {

                    BigDecimal valueOfDiscount = new BigDecimal(val);
                    BigDecimal settleAmount = getBigDecimalValue(et_settle_amount);

                    //优惠金额不超过应结总额时，实付金额 = 应结总额 - 优惠金额
                    if (settleAmount.compareTo(valueOfDiscount) >= 0) {

                        // Example: settle 100 with discount 15.5 gives bill 84.50 and balance 0.0.
                        // Writing the bill field also fires the bill watcher below, which
                        // recomputes the balance from these same values. When the discount exceeds
                        // the settle total, both fields drop to 0.0 instead.
                        et_bill_amount.setText(settleAmount.subtract(valueOfDiscount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());
                        et_balance_amount.setText("0.0");
                    } else {
                        et_bill_amount.setText("0.0");
                        et_balance_amount.setText("0.0");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //实付的输入事件
        et_bill_amount.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //输入的是整数和小数，才计算
                String val = s.toString().trim();
                if (StringUtils.isDecimal(val)) {
                    BigDecimal valueOfBill = new BigDecimal(val);

                    BigDecimal settleAmount = getBigDecimalValue(et_settle_amount);
                    BigDecimal discountAmount = getBigDecimalValue(et_discount_amount);

                    // The balance is whatever the settle total still lacks after discount and
                    // bill. Example: settle 100, discount 10, bill 80 gives 10.00. A zero or
                    // negative result is shown as 0.0.
                    BigDecimal valueOfBalanceAmount = settleAmount.subtract(discountAmount).subtract(valueOfBill).setScale(2, BigDecimal.ROUND_HALF_UP);


                    if ( valueOfBalanceAmount.compareTo(BigDecimal.ZERO) > 0) {
                        et_balance_amount.setText(valueOfBalanceAmount.toString());
                    } else {
                        et_balance_amount.setText("0.0");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //取输入框中的金额，为空或不是数字时返回0
    private BigDecimal getBigDecimalValue(EditText et_value){
        // An empty or non-decimal field counts as zero, so the watchers can read a half-typed
        // field without failing.
        String value = et_value.getText().toString().trim();
        if (StringUtils.isEmpty(value)){
            return BigDecimal.ZERO;
        }else{
            if(!StringUtils.isDecimal(value)){
                return BigDecimal.ZERO;
            }else{
                return StringUtils.decimalValue(value);
            }
        }
    }


    private void initPopWindow() {
        // The option index doubles as the has_paid value sent to the server, so the order of this
        // array matters.
        final String[] hasPaidOptions = {"线上支付","已线下付款"}; //预定义几个选项值
        hasPaidPopup = new BottomPopup(this,null,hasPaidOptions);
        hasPaidPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                has_paid = position;
                tv_has_paid.setText(hasPaidOptions[position]);
            }
        });
        //给默认值
        has_paid = 1;
        tv_has_paid.setText("已线下付款");
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        // Runs on the thread that created it. The last argument of each fiBillApi call in this
        // class (3, 1 or STATE_CHECK) decides which case handles the reply.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                //关闭对话框
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }

                String exc_msg = null;

                switch (msg.what) {
                    case 3: //保存成功
                        //显示成功的文本
                        ActivityUtil.showShortToast(CustomerSettlementSheetAddActivity.this, "保存成功");
                        // RESULT_OK lets the screen that opened this one know that a sheet was
                        // saved.
                        setResult(Activity.RESULT_OK);
                        ActivityUtil.finish(CustomerSettlementSheetAddActivity.this);
                        break;

                    case 1: //获取结算对账单的订单列表

                        if (msg.obj != null) {
                            // The list is refilled in place because the adapter holds this same
                            // object.
                            orderList.clear();

                            //应结总额初始化
                            BigDecimal settleAmount = new BigDecimal(0);

                            // msg.obj is assumed to be a list of JSONObjects. A null obj skips the
                            // whole case.
                            List<JSONObject> jsonObjects = (List<JSONObject>) msg.obj;
                            for (int i = 0; i < jsonObjects.size(); i++) {
                                //默认选中全部
                                jsonObjects.get(i).put("checked", true);

                                //添加列表数据
                                orderList.add(jsonObjects.get(i));

                                //累加应结总额
                                settleAmount = settleAmount.add(jsonObjects.get(i).getBigDecimal("amount"));

                                //回显时，同时也将实际汇总金额赋给实付金额
                                jsonObjects.get(i).put("payAmount", jsonObjects.get(i).getDouble("amount"));
                                jsonObjects.get(i).put("payDiscountAmount", 0);
                            }

                            // The fields are written in the order settle, discount, bill, balance.
                            // Each write fires the watchers, and the last writes decide what is
                            // shown.
                            settleAmount = settleAmount.setScale(2, BigDecimal.ROUND_HALF_UP);

                            //应结总额
                            et_settle_amount.setText(settleAmount.toString());
                            //优惠金额
                            et_discount_amount.setText("0.00");
                            //实际付款
                            et_bill_amount.setText(settleAmount.toString());
                            //调整差价
                            et_balance_amount.setText("0.00");

                            //针对实付和优惠的编辑，加上对应的输入范围限制
                            et_discount_amount.setFilters(new InputFilter[] { new MoneyValueFilter().setMaxValue(settleAmount) });
                            et_bill_amount.setFilters(new InputFilter[] { new MoneyValueFilter().setMaxValue(settleAmount) });

                            customerSettlementSheetAddAdapter.notifyDataSetChanged();

                            // The list's height is set from its rows after the data change.
                            ActivityUtil.setListViewHeightBasedOnChildren(lv_data);
                        }
                        break;

                    case STATE_CHECK:
                        // The reply object is read as an integer. A value of 0 means the customer
                        // has no unpaid sheet.
                        Integer checkResult = Integer.parseInt(msg.obj.toString());
                        if (checkResult.equals(0)) {
                            //可以导入
                            //加载未结订单
                            fiBillApi.order_list(buyer_no.toString(), true, handler, 1);
                        } else {
                            //不可导入
                            ActivityUtil.showShortToast(CustomerSettlementSheetAddActivity.this, "该客户存在未支付的结算单，请先处理！");
                            // Clearing the customer makes doSave refuse to save until another
                            // customer passes the check.
                            buyer_no = null;
                            tv_buyer_name.setText("");
                        }

                        break;

                    case 10: //异常
                        // A null reply object passes a null message to the toast.
                        exc_msg = null;
                        if (msg.obj != null) {
                            exc_msg = msg.obj.toString();
                        }
                        //弹出错误信息
                        ActivityUtil.showShortToast(CustomerSettlementSheetAddActivity.this, exc_msg);

                        break;
                    default:
                        break;
                }
                // Falls through to the base Handler once the case is handled.
                super.handleMessage(msg);
            }
        };
    }

    /**
     * 选择某一项时，重新计算总额
     */
    public void calcTotalSettleAmount() {
        // Rebuilds the four amount fields from the checked rows. The settle field gets the sum of
        // amount, the bill field the sum of payAmount, and the discount field the sum of
        // payDiscountAmount. The balance is settle minus discount minus bill. Example: one checked
        // row with amount 50, payAmount 50 and no discount gives 50.00, 0.00, 50.00 and 0.00.
        BigDecimal settleAmount = new BigDecimal(0);
        BigDecimal payDiscountAmount = new BigDecimal(0);
        BigDecimal payAmount = new BigDecimal(0);

        // Starts as true, so an empty list leaves the select-all box checked.
        boolean all_selected = true;
        for (JSONObject _orderJson : orderList) {
            // A row without the checked key counts as unchecked. Its amounts are left out of the
            // totals, and it also clears the select-all box.
            if (_orderJson.containsKey("checked") && _orderJson.getBooleanValue("checked") == true) {
                settleAmount = settleAmount.add(_orderJson.getBigDecimal("amount"));

                payAmount = payAmount.add(_orderJson.getBigDecimal("payAmount"));

                payDiscountAmount = payDiscountAmount.add(_orderJson.getBigDecimal("payDiscountAmount"));
            } else {
                all_selected = false;
            }
        }

        //应结总额
        et_settle_amount.setText(settleAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        //优惠金额
        et_discount_amount.setText(payDiscountAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        //实付总额
        et_bill_amount.setText(payAmount.setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        //调整的差价
        et_balance_amount.setText(settleAmount.subtract(payDiscountAmount).subtract(payAmount).setScale(2, BigDecimal.ROUND_HALF_UP).toString());

        // Because the select-all listener ignores changes that are not pressed, this setChecked
        // only updates the box and does not run the select-all loop.
        if (all_selected) {
            cb_all_selected.setChecked(true);
        } else {
            cb_all_selected.setChecked(false);
        }
    }

    /**
     * The annotation lists the same ids that the generated binder wires, and this one method
     * dispatches them by view id.
     */
    @OnClick({R.id.img_back, R.id.tv_buyer_name, R.id.tv_has_paid, R.id.iv_has_paid_tip, R.id.btn_allot, R.id.txt_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;

            case R.id.tv_buyer_name:
                //跳转选择一个客户进行选择，选择成功后，在onActivityResult中会接受结果，再取未结订单
                Bundle bundle = new Bundle();
                bundle.putString("title", "选择客户");
                bundle.putString("type", "choose"); //已选择方式进行
                // Request code 36 is matched in onActivityResult, which then receives the chosen
                // customer.
                ActivityUtil.start_ActivityForResult(this, BuyerFilesActivity.class, 36, bundle);
                break;

            case R.id.tv_has_paid:
                // The popup's item listener from initPopWindow updates has_paid and the label.
                hasPaidPopup.showView();
                break;

            case R.id.iv_has_paid_tip:
                showTipDialog("注：已线下付款表示商户已经收到客户线下货款，保存账单后则直接结算完成。线上付款需要客户在商城端线上支付货款。");
                break;

            // 分配
            case R.id.btn_allot:
                // Allot rewrites the per-row amounts on the list. It does not recompute the four
                // total fields.
                this.doAllot();
                break;

            case R.id.txt_right:
                this.doSave();
                break;
        }
    }

    //当选择一个客户后，需要先检查是否有未支付完成的结算单存在
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick keeps the current customer and list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 36:
                    // The picker is expected to return the customer as a JSON string extra named
                    // buyer.
                    JSONObject buyerJson = JSON.parseObject(data.getStringExtra("buyer"));
                    // getIntValue yields 0 when the buyerNo key is absent.
                    buyer_no = buyerJson.getIntValue("buyerNo");
                    //显示在文本框中
                    tv_buyer_name.setText(buyerJson.getString("buyerName"));

                    //检查是否有未支付的结算单，如有则不允许再出结算单
                    fiBillApi.check("" + buyer_no, handler, STATE_CHECK);

                    break;

                default:
                    break;
            }
        }
    }

    //============================ 分配功能，区分不同类型的金额 =====================================
    private void doAllot() {
        // Validates first and returns on the first failure without changing any row. Rows are
        // changed in place only after every check passes.
        if (orderList == null || orderList.size() == 0) {
            ActivityUtil.showShortToast(this, "没有待结算单据进行分配");
        } else {
            //对选中的进行拆分，得到：订单列表、订单对应的总金额；退货单列表，退货单金额
            List<JSONObject> toAllotList_Order = new ArrayList<JSONObject>();
            List<JSONObject> toAllotList_OrderReturn = new ArrayList<JSONObject>();

            //按说没有负数
            BigDecimal totalOrderAmount = BigDecimal.ZERO;
            //退货金额，按说可以是负数，或是0
            BigDecimal totalReturnAmount = BigDecimal.ZERO;

            //只对勾选的数据
            for (JSONObject _orderJson : orderList) {
                // Only checked rows take part. Status 1 rows are orders and status 2 rows are
                // returns, and rows with any other status are ignored.
                if (_orderJson.containsKey("checked") && _orderJson.getBooleanValue("checked")) {
                    //订单实体的状态
                    if (_orderJson.getString("status").equals("1")) {
                        toAllotList_Order.add(_orderJson);
                        totalOrderAmount = totalOrderAmount.add(_orderJson.getBigDecimal("amount"));
                    } else if (_orderJson.getString("status").equals("2")) {
                        toAllotList_OrderReturn.add(_orderJson);
                        totalReturnAmount = totalReturnAmount.add(_orderJson.getBigDecimal("amount"));
                    }
                }
            }
            //先整体校验
            if (toAllotList_Order.size() + toAllotList_OrderReturn.size()== 0) {
                ActivityUtil.showShortToast(this, "请选中待结算的单据");
                return;
            }
            if (StringUtils.isEmpty(et_discount_amount.getText().toString())) {
                ActivityUtil.showShortToast(this, "请输入优惠金额");
                return;
            }
            if (StringUtils.isEmpty(et_bill_amount.getText().toString())) {
                ActivityUtil.showShortToast(this, "请输入实付金额");
                return;
            }

            // The three totals are parsed from the fields as currently shown.
            BigDecimal settle_amount = new BigDecimal(et_settle_amount.getText().toString());
            BigDecimal discount_amount = new BigDecimal(et_discount_amount.getText().toString());
            BigDecimal bill_amount = new BigDecimal(et_bill_amount.getText().toString());
            //校验优惠金额和实付金额
            if (discount_amount.compareTo(new BigDecimal(0)) < 0) {
                ActivityUtil.showShortToast(this, "优惠金额不能小于0");
                return;
            } else if (discount_amount.add(bill_amount).subtract(settle_amount).doubleValue() > 0) {
                ActivityUtil.showShortToast(this, "优惠金额+实付金额超过应结算金额，请选择更多带结算单据或修改实付金额");
                return;
            } else if (bill_amount.compareTo(totalReturnAmount) < 0) {
                ActivityUtil.showShortToast(this, "实付金额过小不足以支付其余订单，请修改实付金额");
                return;
            }

            //① 优先全部抵扣所有退货单金额 ======================
            if (toAllotList_OrderReturn.size() > 0) {
                for (JSONObject orderReturnJson : toAllotList_OrderReturn) {
                    orderReturnJson.put("payDiscountAmount", 0);

                    orderReturnJson.put("payAmount", orderReturnJson.get("amount"));
                }
            }

            // ② 优惠金额按各订单金额占订单总额的比例分摊 ===============
            if (toAllotList_Order.size() > 0) {
                int len = toAllotList_Order.size();

                // Holds the part of the discount not yet handed out, so the last order can take
                // the exact remainder.
                BigDecimal leftDiscountAmount = new BigDecimal(discount_amount.toString());

                for (int i = 0; i < len - 1; i++) {
                    JSONObject singleJson = toAllotList_Order.get(i);

                    // Each share is the order's amount times the discount divided by the order
                    // total, rounded to 2 places. Example: discount 10 over three orders of 1 each
                    // gives 3.33, 3.33, and then 3.34 for the last.
                    BigDecimal thisDiscount = singleJson.getBigDecimal("amount").multiply(discount_amount).divide(totalOrderAmount, 2, BigDecimal.ROUND_HALF_UP);

                    singleJson.put("payDiscountAmount", thisDiscount);

                    leftDiscountAmount = leftDiscountAmount.subtract(thisDiscount);
                }

                //最后一个订单则获取剩余的优惠
                toAllotList_Order.get(len - 1).put("payDiscountAmount", leftDiscountAmount);
            }

            // ③ 实付金额加上退货金额的绝对值，按顺序分配到各订单上 ===========================
            if (toAllotList_Order.size() > 0) {

                // The pool is the bill plus the absolute return total, filled in list order. Each
                // order gets its amount minus its discount while the pool covers it. The first
                // order it cannot cover gets what is left, and later ones get 0. Example: pool 150
                // and net amounts 100, 80, 40 give 100, 50, 0. With a zero pool, every order gets
                // 0.
                BigDecimal leftBillAmount = bill_amount.add(totalReturnAmount.abs());

                for (int i = 0; i < toAllotList_Order.size(); i++) {
                    JSONObject singleJson = toAllotList_Order.get(i);

                    if (leftBillAmount.compareTo(singleJson.getBigDecimal("amount").subtract(singleJson.getBigDecimal("payDiscountAmount"))) >= 0) {
                        singleJson.put("payAmount", singleJson.getBigDecimal("amount").subtract(singleJson.getBigDecimal("payDiscountAmount")));
                        leftBillAmount = leftBillAmount.subtract(singleJson.getBigDecimal("payAmount"));
                    } else {
                        singleJson.put("payAmount", leftBillAmount);
                        leftBillAmount = new BigDecimal(0);
                    }
                }
            }

            // Refreshes the rows with the new payAmount and payDiscountAmount values.
            customerSettlementSheetAddAdapter.notifyDataSetChanged();
        }
    }

    // ============保存所有数据：如有未支付的需要提示
    private void doSave() {
        // Checked in order: customer chosen, rows present, discount and bill text well-formed,
        // payment option chosen. Each failure shows its own toast and sends nothing.
        if (buyer_no == null) {
            ActivityUtil.showShortToast(this, "请选择客户");
        } else if (orderList == null || orderList.size() == 0) {
            ActivityUtil.showShortToast(this, "没有订单可以保存");
        } else if (!decideDataType(et_discount_amount.getText().toString().trim())){
            ActivityUtil.showShortToast(this, "优惠金额不能为空，并且只能是数字，小数则保留两位");
        } else if (!decideDataType(et_bill_amount.getText().toString().trim())){
            ActivityUtil.showShortToast(this, "账单不能为空，并且只能是数字，小数则保留两位");
        } else if(has_paid != null){

            //将detail的信息给填充到这里
            List<JSONObject> bill_details = new ArrayList<JSONObject>();
            for (JSONObject orderJson : orderList) {
                // A checked row whose discount and payment are both 0 is left out of the details.
                if (orderJson.containsKey("checked") && orderJson.getBooleanValue("checked") == true && (orderJson.getDoubleValue("payDiscountAmount") != 0 || orderJson.getDoubleValue("payAmount") != 0)) {
                    JSONObject detailJson = new JSONObject();
                    // Row keys are renamed to the server's field names. status becomes biz_type,
                    // so 1 marks an order and 2 a return, as in doAllot.
                    detailJson.put("biz_type", orderJson.get("status"));
                    detailJson.put("biz_no", orderJson.get("orderNo"));
                    detailJson.put("biz_time", orderJson.get("create_time"));
                    detailJson.put("amount", orderJson.get("amount"));
                    detailJson.put("pay_discount_amount", orderJson.get("payDiscountAmount"));
                    detailJson.put("pay_amount", orderJson.get("payAmount"));
                    bill_details.add(detailJson);
                }
            }

            // Final, so the dialog's OK listener can capture it.
            final Map<String, Object> params = new HashMap<String, Object>();
            params.put("buyer_no", buyer_no);
            params.put("has_paid", has_paid);
            params.put("bill_amount", et_bill_amount.getText().toString().trim());
            params.put("discount_amount", et_discount_amount.getText().toString().trim());
            params.put("remark", et_remark.getText().toString().trim());
            params.put("bill_details", bill_details);

            // For the second option, paid offline, the user must confirm first, and the request is
            // sent only from the OK button. For any other option it is sent at once.
            if (has_paid == 1) {
                //对话框告知，是否已经收到客户的货款，然后再进行下一步
                warnTipDialog = new WarnTipDialog(this, "确定已经线下收到客户货款，保存结算单后直接结算完成，确定保存吗？");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //隐藏对话框
                        warnTipDialog.dismiss();
                        //显示对话框
                        progress.show();

                        //提交数据到后台
                        fiBillApi.save(params, handler, 3);
                    }
                });
                // The request is sent with code 3, so the success case closes the screen.
                warnTipDialog.show();
            } else {
                //显示对话框
                progress.show();

                //提交数据到后台
                fiBillApi.save(params, handler, 3);
            }
        }else {
            ActivityUtil.showShortToast(this, "请选择付款方式");
        }
    }

    //如果有小数点，小数点后面只能是一到两位数字，前面的不需要限制
    private boolean decideDataType(String text) {
       // Accepts digits with an optional leading plus and up to two digits after the separator.
       // For example, 12, 12.5 and +3.45 pass, while an empty string, -1 and 12.345 fail.
       Pattern pattern = Pattern.compile("^[+]?([0-9]+(.[0-9]{1,2})?)$");
       return pattern.matcher(text).matches();
    }
}
