/*
 * Shows the details of one online purchase order. The order number arrives as an intent extra, a
 * detail request goes out through PurchaseOnlineApi, and the reply comes back as a Message to a
 * Handler on the main thread. On what 1 the reply fills the header text views with labeled values,
 * rounds every money field to two places, and loads the ordered goods and the returned goods into
 * two lists whose adapters share this activity's lists. On what 10 a toast shows the failure text,
 * and any reply dismisses the progress dialog.
 */
package com.quateto.seller.activity.book;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.adapter.book.PurchaseOnlineOrderGoodsAdapter;
import com.quateto.seller.adapter.order.OrderReturnGoodsAdapter;
import com.quateto.seller.api.statistics.PurchaseOnlineApi;
import com.quateto.seller.model.constants.OrderStatus;
import com.quateto.seller.model.constants.PayStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class PurchaseOnlineOrderDetailActivity extends BaseActivity {
    /**
     * Holds the "detail" object of the last reply; set only in initViewValue.
     */
    private JSONObject order;

    private PurchaseOnlineApi purchaseOnlineApi;

    @Bind(R.id.lv_data_return)
    ListView lv_data_return;

    @Bind(R.id.tv_create_time)
    TextView tv_create_time;
    @Bind(R.id.tv_sale_amount)
    TextView tv_sale_amount;
    @Bind(R.id.tv_booking_amount)
    TextView tv_booking_amount;
    @Bind(R.id.tv_discount_amount)
    TextView tv_discount_amount;


    @Bind(R.id.tv_pay_status)
    TextView tv_pay_status;
    @Bind(R.id.tv_order_status)
    TextView tv_order_status;
    @Bind(R.id.tv_settle_discount_amount)
    TextView tv_settle_discount_amount;
    @Bind(R.id.tv_buyer_contacts)
    TextView tv_buyer_contacts;
    @Bind(R.id.tv_delivery_address)
    TextView tv_delivery_address;

    @Bind(R.id.tv_refund_amount)
    TextView tv_refund_amount;
    @Bind(R.id.tv_arrearage)
    TextView tv_arrearage;
    @Bind(R.id.tv_delivery_fee)
    TextView tv_delivery_fee;
    @Bind(R.id.tv_paid_amount)
    TextView tv_paid_amount;
    @Bind(R.id.tv_order_amount)
    TextView tv_order_amount;
    @Bind(R.id.tv_voucher_amount)
    TextView tv_voucher_amount;
    /**
     * Created in initHandle before loadData passes it to the request, so the reply has somewhere
     * to go.
     */
    private Handler handler;
    @Bind(R.id.lv_data)
    ListView lv_data;
    @Bind(R.id.txt_title)
    TextView txt_title;

    @Bind(R.id.img_back)
    ImageView img_back;
    private PurchaseOnlineOrderGoodsAdapter orderGoodsAdapter;
    private OrderReturnGoodsAdapter returnGoodsAdapter;
    /**
     * The adapters are built over these two lists, which are cleared and refilled in place, never
     * replaced, before each notifyDataSetChanged.
     */
    private List<JSONObject> orderGoods = new ArrayList<>();
    private List<JSONObject> returnGoods = new ArrayList<>();
    private String orderNo;
    @Bind(R.id.tv_order_no)
    TextView tv_order_no;
    @Bind(R.id.tv_expected_delivery_date)
    TextView tv_expected_delivery_date;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature must be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_book_purchaseonline_order_detail);
        // Binding needs the inflated layout, so it follows setContentView.
        ButterKnife.bind(this);
        // Order matters: initData creates the api and reads orderNo, initHandle creates the
        // handler, and loadData needs all three.
        initData();
        initHandle();
        loadData();
    }

    private void loadData() {
        // The handler treats msg.what 1 as a loaded order, matching the 1 passed here.
        purchaseOnlineApi.order_detail(orderNo, handler, 1);
    }

    /**
     * Does nothing for a null reply; header fields come from the "detail" object, the two item
     * arrays from "list" and "return".
     */
    private void initViewValue(JSONObject orderDto) {
        if (null != orderDto) {
            order = orderDto.getJSONObject("detail");
            tv_order_no.setText("订单编号：" + StringUtils.trimString(order.getString("orderNo")));
            tv_create_time.setText("下单时间：" + StringUtils.trimString(order.getString("createTime")));
            // Date and time come from two fields joined by one space.
            tv_expected_delivery_date.setText("预期送达时间：" + StringUtils.trimString(order.getString("expectedDeliveryDate")) + " " + StringUtils.trimString(order.getString("expectedDeliveryTime")));
            // The phone is appended in parentheses only when non-empty: contact A with phone 123
            // shows as A(123), without a phone just A.
            String buyerName = order.getString("buyerContacts");
            if (StringUtils.isNotEmpty(order.getString("buyerContactsPhone"))) {
                buyerName += "(" + order.getString("buyerContactsPhone") + ")";
            }
            tv_buyer_contacts.setText("采购员：" + buyerName);
            tv_delivery_address.setText("配送地址：" + StringUtils.trimString(order.getString("deliveryAddress")));
            // Status codes are turned into display names by OrderStatus and PayStatus.
            tv_order_status.setText("订单状态：" + OrderStatus.getNameByCode(order.getInteger("orderStatus")));
            tv_pay_status.setText("支付状态：" + PayStatus.getNameByCode(order.getInteger("payStatus").intValue()));

            // Each amount is rounded to two decimals, half up: 12.345 shows as 12.35, 12.344 as
            // 12.34, and 5 as 5.00.
            tv_booking_amount.setText("预定金额：" + order.getBigDecimal("bookingAmount").setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_sale_amount.setText("实际金额：" + order.getBigDecimal("saleAmount").setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_delivery_fee.setText("配送费：" + order.getBigDecimal("deliveryFee").setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_discount_amount.setText("优惠金额：" + order.getBigDecimal("discountAmount").setScale(2, BigDecimal.ROUND_HALF_UP));

            tv_order_amount.setText("订单金额：" + order.getBigDecimal("orderAmount").setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_voucher_amount.setText("优惠券抵扣：" + order.getBigDecimal("voucherAmount").setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_settle_discount_amount.setText("结算已优惠：" + order.getBigDecimal("settleDiscountAmount").setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_paid_amount.setText("实付金额：" + order.getBigDecimal("paidAmount").setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_refund_amount.setText("退款金额：" + order.getBigDecimal("refundAmount").setScale(2, BigDecimal.ROUND_HALF_UP));
            tv_arrearage.setText("实际欠款：" + order.getBigDecimal("arrearage").setScale(2, BigDecimal.ROUND_HALF_UP));
            JSONArray goodsArr = orderDto.getJSONArray("list");
            // Cleared before the refill, so a second reply replaces the rows instead of appending
            // to them.
            orderGoods.clear();
            for (int i = 0; i < goodsArr.size(); i++) {
                orderGoods.add(goodsArr.getJSONObject(i));
            }

            orderGoodsAdapter.notifyDataSetChanged();
            // The height helper runs after the adapter is notified, so it works from the new rows.
            ActivityUtil.setListViewHeightBasedOnChildren(lv_data);

            returnGoods.clear();
            JSONArray returnArr = orderDto.getJSONArray("return");
            for (int i = 0; i < returnArr.size(); i++) {
                JSONObject item = returnArr.getJSONObject(i);
                // Each camelCase field is copied under a snake_case key on the same object; the
                // camelCase keys stay, so the item carries both spellings.
                item.put("goods_name", item.get("goodsName"));
                item.put("return_quantity", item.get("returnQuantity"));
                item.put("sale_price", item.get("salePrice"));
                item.put("refund_amount", item.get("refundAmount"));
                item.put("goods_unit", item.get("goodsUnit"));
                item.put("return_type", item.get("returnType"));
                item.put("goods_pic", item.get("goodsPic"));
                returnGoods.add(item);
            }
            // The return section is made visible only when there is at least one returned item;
            // nothing here hides it again.
            if (returnGoods.size() > 0) {
                findViewById(R.id.tv_return_goods).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_return_goods).setVisibility(View.VISIBLE);
            }
            returnGoodsAdapter.notifyDataSetChanged();
            // A different helper, which also takes the activity, is used for the return list.
            ActivityUtil.setListViewHeightBasedOnChildren2(this, lv_data_return);
        }
    }

    private void initData() {
        // Kept in progress so the handler can dismiss it on any reply.
        progress = new ProgressDialog(this);
        purchaseOnlineApi = new PurchaseOnlineApi(this);

        img_back.setVisibility(View.VISIBLE);

        // The title text comes from the "title" intent extra.
        txt_title.setText(getIntent().getStringExtra("title"));

        orderGoodsAdapter = new PurchaseOnlineOrderGoodsAdapter(this, orderGoods);
        lv_data.setAdapter(orderGoodsAdapter);
        returnGoodsAdapter = new OrderReturnGoodsAdapter(this, returnGoods);
        lv_data_return.setAdapter(returnGoodsAdapter);

        // Read here, before loadData sends it with the request.
        orderNo = getIntent().getStringExtra("orderNo");
    }

    /**
     * Bound to img_back only; the back image finishes the activity through ActivityUtil.
     */
    @OnClick({R.id.img_back})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            default:
                break;
        }
    }


    private void initHandle() {
        // Created on the main thread in onCreate, so the Handler uses the main looper and
        // handleMessage runs where the views may be updated.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                // The dialog is dismissed before the switch, so it closes for every what value,
                // not just 1 and 10.
                if (null != progress && progress.isShowing()) {
                    progress.dismiss();
                }
                switch (msg.what) {
                    // Failure: the text of msg.obj, or null when no object was sent, is shown as a
                    // toast.
                    case 10:// fail
                        String message = null;
                        if (msg.obj != null)
                            message = msg.obj.toString();
                        UserApplication.showToast(message);
                        break;
                    case 1:
                        // Success: msg.obj must be a JSONObject, or the cast throws.
                        JSONObject orderDto = (JSONObject) msg.obj;
                        initViewValue(orderDto);
                        break;

                }
                // The message is passed on to Handler's default handling after the switch.
                super.handleMessage(msg);
            }
        };
    }

}
