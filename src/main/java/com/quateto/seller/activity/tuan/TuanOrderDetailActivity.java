/*
 * Shows a single group-buy order, fetched by the order number passed in the intent, and lets the
 * seller deliver, close or settle it. onCreate binds the views, reads the extras, builds the
 * Handler and then requests the detail. Every TuanOrderApi call is given that Handler together
 * with a what code: 1 for the detail, the button id for each action, and 10 for a failure case.
 * The Handler stores the returned JSON in tuanOrder and redraws from it. After a successful action
 * it marks the result RESULT_OK and reloads, so the visible buttons always follow the latest order
 * status.
 */
package com.quateto.seller.activity.tuan;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.api.tuan.TuanOrderApi;
import com.quateto.seller.model.constants.PayStatus;
import com.quateto.seller.model.constants.TuanOrderStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.inputfilter.MoneyValueFilter;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.util.StringUtils;

public class TuanOrderDetailActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.txt_title)
    TextView txt_title;

    @Bind(R.id.btn_deliver)
    Button btn_deliver;

    @Bind(R.id.btn_cancel)
    Button btn_cancel;

    @Bind(R.id.btn_settle)
    Button btn_settle;

    @Bind(R.id.tv_order_no)
    TextView tv_order_no;

    @Bind(R.id.tv_create_time)
    TextView tv_create_time;

    @Bind(R.id.tv_buyer_name)
    TextView tv_buyer_name;

    @Bind(R.id.tv_buyer_contacts)
    TextView tv_buyer_contacts;

    @Bind(R.id.tv_tuan_title)
    TextView tv_tuan_title;

    @Bind(R.id.tv_goods_name)
    TextView tv_goods_name;

    @Bind(R.id.tv_price)
    TextView tv_price;

    @Bind(R.id.tv_quantity)
    TextView tv_quantity;

    @Bind(R.id.tv_order_amount)
    TextView tv_order_amount;

    @Bind(R.id.tv_paid_amount)
    TextView tv_paid_amount;

    @Bind(R.id.tv_arrearage)
    TextView tv_arrearage;

    @Bind(R.id.et_pay_amount)
    EditText et_pay_amount;

    @Bind(R.id.tv_order_status)
    TextView tv_order_status;

    @Bind(R.id.tv_pay_status)
    TextView tv_pay_status;

    /**
     * Created in initHandle on the main thread, before loadData passes it to the API. A null
     * handler would reach the first request if that order were swapped.
     */
    private Handler handler;

    /**
     * Comes from the "orderNo" extra and is null when the caller leaves it out. Every API call
     * uses it as the order key.
     */
    private String orderNo;

    private TuanOrderApi tuanOrderApi;

    /**
     * Stays null until the detail message arrives. tv_tuan_title clicks and initViewValue check
     * for that.
     */
    private JSONObject tuanOrder;

    /**
     * Replaced on each action click. The OK listener dismisses whatever dialog this field holds
     * when the button is pressed.
     */
    private WarnTipDialog warnTipDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_tuan_order_detail);
        // Must follow setContentView; otherwise the required view lookups would find nothing.
        ButterKnife.bind(this);
        // initData creates tuanOrderApi and reads orderNo, and initHandle creates the handler.
        // Both must run before loadData uses all three.
        initData();
        initHandle();
        loadData();
    }

    private void loadData() {
        // The what code 1 matches the detail case in the Handler.
        tuanOrderApi.detail(orderNo,handler,1);
    }

    private void initData() {
        // progress is inherited from BaseActivity. Each action shows it, and the Handler dismisses
        // it on any message.
        progress = new ProgressDialog(this);
        tuanOrderApi = new TuanOrderApi(this);
        img_back.setVisibility(View.VISIBLE);
        txt_title.setText(getIntent().getStringExtra("title"));
        orderNo = getIntent().getStringExtra("orderNo");
    }

    /**
     * 更新数据
     */
    private void refreshData() {
        // Hides every action widget first, because initViewValue only ever sets widgets to
        // VISIBLE. Without this reset, a button from the previous status, such as Deliver after
        // the order has already been delivered, would stay on screen.
        findViewById(R.id.relative_bottom).setVisibility(View.GONE);
        findViewById(R.id.ll_settle).setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        btn_deliver.setVisibility(View.GONE);
        btn_settle.setVisibility(View.GONE);
        loadData();
    }

    private void initViewValue(){
        if(tuanOrder!=null){
            // order_status must be present, since the Integer is unboxed into an int.
            int order_status = tuanOrder.getInteger("order_status");
            // Exactly three statuses show the bottom bar. 已成团待发货 shows Deliver and Cancel, 已发货
            // shows only Cancel, and 待结算 shows the settle block with its button. Any other code
            // leaves all of these hidden.
            if(order_status == TuanOrderStatus.已成团待发货.getCode()){
                findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
                btn_deliver.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
            }else if(order_status == TuanOrderStatus.已发货.getCode()){
                findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
            }else if(order_status == TuanOrderStatus.待结算.getCode()){
                findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_settle).setVisibility(View.VISIBLE);
                btn_settle.setVisibility(View.VISIBLE);
            }

            tv_order_no.setText("订单编号："+StringUtils.trimString(tuanOrder.getString("order_no")));
            tv_create_time.setText("下单时间："+StringUtils.trimString(tuanOrder.getString("create_time")));
            tv_buyer_name.setText("客户："+StringUtils.trimString(tuanOrder.getString("buyer_name")));
            tv_buyer_contacts.setText("联系人："+StringUtils.trimString(tuanOrder.getString("buyer_contacts"))+"("+StringUtils.trimString(tuanOrder.getString("buyer_contacts_phone"))+")");
            tv_order_status.setText("订单状态："+ TuanOrderStatus.getNameByCode(tuanOrder.getInteger("order_status")));
            tv_pay_status.setText("支付状态："+PayStatus.getNameByCode(tuanOrder.getInteger("pay_status")));
            tv_tuan_title.setText("活动主题："+StringUtils.trimString(tuanOrder.getString("tuan_title")));
            tv_goods_name.setText("商品名称："+StringUtils.trimString(tuanOrder.getString("goods_name")));
            tv_price.setText("活动价格："+StringUtils.trimString(tuanOrder.getString("price"))+"元/"+StringUtils.trimString(tuanOrder.getString("goods_unit")));
            tv_quantity.setText("购买数量："+StringUtils.trimString(tuanOrder.getString("quantity")));
            tv_order_amount.setText("订单金额："+tuanOrder.getBigDecimal("order_amount"));
            tv_paid_amount.setText("实付金额："+tuanOrder.getBigDecimal("paid_amount"));
            tv_arrearage.setText("实际欠款："+tuanOrder.getBigDecimal("arrearage"));

            // Prefills the amount with the full arrearage; for example, an arrearage of 150.00
            // appears as "150.00". The text is set before the filter is installed, so only later
            // edits pass through MoneyValueFilter, which receives the arrearage as its maximum.
            et_pay_amount.setText(tuanOrder.getBigDecimal("arrearage").toString());
            et_pay_amount.setFilters(new InputFilter[]{new MoneyValueFilter().setMaxValue(tuanOrder.getBigDecimal("arrearage"))});
        }
    }

    @OnClick({R.id.btn_settle, R.id.btn_cancel, R.id.btn_deliver, R.id.img_back,R.id.tv_tuan_title})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_deliver:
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
            case R.id.btn_cancel:
                warnTipDialog = new WarnTipDialog(this, "确定关闭订单吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        cancel();
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.btn_settle:
                String payAmount = et_pay_amount.getText().toString();
                // Settlement goes ahead only when the field is non-empty and StringUtils.isDecimal
                // accepts it. Otherwise a toast appears and no dialog opens.
                if(StringUtils.isEmpty(payAmount) || !StringUtils.isDecimal(payAmount)){
                    UserApplication.showToast("请输入付款金额");
                }else {
                    // The typed amount is shown in the prompt, but settle() reads the field again
                    // rather than reusing this local.
                    warnTipDialog = new WarnTipDialog(this, "确定线下收到客户货款" + payAmount + "元，要进行结算吗?");
                    warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            warnTipDialog.dismiss();
                            settle();
                        }
                    });
                    warnTipDialog.show();
                }
                break;
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.tv_tuan_title:
                // Before the detail has arrived, the tap does nothing. tuan_no is unboxed, so the
                // key must be present.
                if(tuanOrder!=null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "团购活动详情");
                    bundle.putInt("tuan_no", tuanOrder.getInteger("tuan_no"));
                    ActivityUtil.start_Activity(this, TuanActivityDetailActivity.class, bundle);
                }
                break;
        }
    }

    /**********************************发货begin******************************************************/
    void deliver() {
        progress.show();
        // Passing the button id as the what code lets the Handler tell which action succeeded.
        tuanOrderApi.deliver(orderNo, handler, R.id.btn_deliver);
    }

    /**********************************发货end******************************************************/

    /**********************************关闭begin******************************************************/
    void cancel() {
        progress.show();
        tuanOrderApi.cancel(orderNo, handler, R.id.btn_cancel);
    }

    /**********************************关闭end******************************************************/

    /**********************************结算begin******************************************************/
    void settle() {
        String payAmount = et_pay_amount.getText().toString();
        progress.show();
        // The raw text is converted by StringUtils.decimalValue. It was checked with isDecimal in
        // onClick before the dialog was shown.
        tuanOrderApi.settle(orderNo, StringUtils.decimalValue(payAmount),handler, R.id.btn_settle);
    }


    /**********************************结算end******************************************************/



    private void initHandle() {
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so handleMessage can touch views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Runs for every message, including failures, so the spinner never stays up after
                // a reply.
                if(progress!=null && progress.isShowing()){
                    progress.dismiss();
                }
                switch (msg.what) {
                    case R.id.btn_deliver:
                        ActivityUtil.showShortToast(TuanOrderDetailActivity.this, "发货成功");
                        // RESULT_OK tells the opening screen that the order changed. refreshData
                        // then resets the buttons and requests the detail again.
                        setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.btn_cancel:
                        ActivityUtil.showShortToast(TuanOrderDetailActivity.this, "取消成功");
                        setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.btn_settle:
                        ActivityUtil.showShortToast(TuanOrderDetailActivity.this, "结算成功");
                        setResult(RESULT_OK);
                        refreshData();
                        break;

                    case 1://团购详情
                        // Replaces any previous order, and initViewValue redraws from it. A
                        // refresh therefore shows the new status after an action.
                        tuanOrder= (JSONObject) msg.obj;
                        initViewValue();
                        break;
                    case 10://执行失败 toast提示
                        // errorMessage stays null when the message carries no object, and that
                        // null is passed to the toast as is.
                        String errorMessage=null;
                        if(msg.obj!=null){
                            errorMessage=msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(TuanOrderDetailActivity.this, errorMessage);
                        break;

                    default:
                        break;
                }
                // Passes the message on to the base Handler after the local handling.
                super.handleMessage(msg);
            }
        };
    }

}
