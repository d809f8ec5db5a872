/*
 * Shows one order return, fetched by its return number, and lets the seller review, receive,
 * settle and refund it, or print it. onCreate sets up the API, adapters and a single Handler, then
 * requests the return. Every API reply comes back to that Handler keyed by msg.what: 1 for the
 * load, 10 for errors, a button id for each action, R.id.btn_refund for refunds and 3 for a PDF
 * download. Each successful action sets RESULT_OK and calls refreshData, so the screen reloads and
 * shows only the buttons that fit the new status. The action methods read return_no or order_no
 * from orderReturn, so they depend on a completed load.
 */
package com.quateto.seller.activity.order;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.common.TabImageAdapter;
import com.quateto.seller.adapter.order.OrderReturnGoodsAdapter;
import com.quateto.seller.api.order.OrderApi;
import com.quateto.seller.model.common.Tab;
import com.quateto.seller.model.common.TabImage;
import com.quateto.seller.model.constants.OrderReturnStatus;
import com.quateto.seller.printer.PrinterDeviceUtil;
import com.quateto.seller.printer.PrinterUtil;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DensityUtil;
import com.quateto.seller.util.PrintUtil;
import com.quateto.seller.view.dialog.ChooseTabDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.seller.view.dialog.WarnTipInputDialog;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class OrderReturnDetailActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.tv_return_no)
    TextView tv_return_no;
    @Bind(R.id.tv_order_no)
    TextView tv_order_no;
    @Bind(R.id.tv_buyer_name)
    TextView tv_buyer_name;
    @Bind(R.id.tv_create_time)
    TextView tv_create_time;
    @Bind(R.id.tv_return_status)
    TextView tv_return_status;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.tv_refund_amount)
    TextView tv_refund_amount;
    @Bind(R.id.lv_data)
    ListView lv_data;
    @Bind(R.id.btn_cancel)
    Button btn_cancel;
    @Bind(R.id.btn_approve)
    Button btn_approve;
    @Bind(R.id.btn_take)
    Button btn_take;
    @Bind(R.id.btn_receive)
    Button btn_receive;
    @Bind(R.id.btn_settle)
    Button btn_settle;
    @Bind(R.id.gv_pictrue)
    GridView gv_pictrue;

    /**
     * Rebuilt on every load that has pictures, because the picture list and grid size change with
     * each load.
     */
    private TabImageAdapter tabImageAdapter;
    /**
     * One entry per comma-separated URL in the return's picture_url. It is cleared on every load.
     */
    private List<TabImage> tabImageList = new ArrayList<>();

    private Handler handler;
    /**
     * The same list instance is held by orderReturnGoodsAdapter. It is cleared and refilled in
     * place, never replaced, so the adapter sees new rows after notifyDataSetChanged.
     */
    private List<JSONObject> returnGoods = new ArrayList<JSONObject>();
    private OrderApi orderApi;
    private OrderReturnGoodsAdapter orderReturnGoodsAdapter;

    /**
     * Taken from the "returnNo" intent extra and used only for loading; the action methods use the
     * loaded record's return_no instead.
     */
    private String returnNo;
    /**
     * Null until the first load message arrives. After that it holds the "return" object from the
     * latest load, and every action and print reads from it.
     */
    private JSONObject orderReturn;

    /**
     * Folder under external storage where a downloaded PDF is saved before it is printed.
     */
    String path_order_doc;
    private PrintUtil printUtil;
    private  ChooseTabDialog refundDialog;
    private WarnTipDialog warnTipDialog;
    private WarnTipInputDialog warnTipInputDialog;
    /**
     * Overwritten by each settle reply; it decides whether the refund prompt offers an online
     * option.
     */
    private boolean isOnlineRefundable = false;

    /**
     * Order matters here. requestWindowFeature must run before setContentView. ButterKnife.bind
     * must run before initData, which uses the bound views. initHandle must run before loadData,
     * which passes the handler to the API.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_order_return_detail);
        ButterKnife.bind(this);

        initData();
        initHandle();
        loadData();
    }

    private void loadData() {

        // The reply arrives with what 1, which the Handler sends to initViewValue.
        orderApi.return_load(returnNo, handler, 1);
    }

    /**
     * initViewValue only ever makes the bottom bar and buttons visible, so everything is hidden
     * here first. Without this, a button from the previous status, such as approve after a
     * successful approval, would stay on screen.
     */
    private void refreshData() {
        findViewById(R.id.relative_bottom).setVisibility(View.GONE);
        btn_cancel.setVisibility(View.GONE);
        btn_approve.setVisibility(View.GONE);
        btn_take.setVisibility(View.GONE);
        btn_receive.setVisibility(View.GONE);
        btn_settle.setVisibility(View.GONE);
        loadData();
    }

    /**
     * A null dto leaves the screen untouched. The status picks the buttons: 待审核 shows approve and
     * cancel, 已审核 and 已揽件 show receive, and 待结算 shows settle. Any other status shows no action
     * bar.
     */
    private void initViewValue(JSONObject orderReturnDto) {

        if (orderReturnDto != null) {
            this.orderReturn = orderReturnDto.getJSONObject("return");

            // return_status must be present, because unboxing a null Integer into an int throws.
            int return_status = orderReturn.getInteger("return_status");
            if (return_status == OrderReturnStatus.待审核.getCode()) {
                findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
                btn_approve.setVisibility(View.VISIBLE);
                btn_cancel.setVisibility(View.VISIBLE);
            } else if (return_status == OrderReturnStatus.已审核.getCode()) {
                findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
                btn_receive.setVisibility(View.VISIBLE);
            } else if (return_status == OrderReturnStatus.已揽件.getCode()) {
                findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
                btn_receive.setVisibility(View.VISIBLE);
            } else if (return_status == OrderReturnStatus.待结算.getCode()) {
                findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
                btn_settle.setVisibility(View.VISIBLE);
            }

            tv_create_time.setText("退单时间：" + StringUtils.trimString(orderReturn.getString("create_time")));
            tv_buyer_name.setText("客户：" + StringUtils.trimString(orderReturn.getString("buyer_name")));
            tv_return_no.setText("退单编号：" + StringUtils.trimString(orderReturn.getString("return_no")));
            tv_order_no.setText("订单编号：" + StringUtils.trimString(orderReturn.getString("order_no")));
            tv_return_status.setText("订单状态：" + OrderReturnStatus.getNameByCode(orderReturn.getInteger("return_status")));
            tv_refund_amount.setText("退货金额：" + StringUtils.trimString(orderReturn.getString("refund_amount")));
            tv_remark.setText("退换货原因：" + StringUtils.trimString(orderReturn.getString("remark")));


            // returnGoods must be present in the dto, because size() is called on the array
            // without a null check.
            JSONArray returnGoodsArr = orderReturnDto.getJSONArray("returnGoods");
            returnGoods.clear();
            for (int i = 0; i < returnGoodsArr.size(); i++) {
                returnGoods.add(returnGoodsArr.getJSONObject(i));
            }
            orderReturnGoodsAdapter.notifyDataSetChanged();
            // This runs after the adapter is notified, so it works on the refreshed rows; the list
            // is then sized to its content.
            ActivityUtil.setListViewHeightBasedOnChildren(lv_data);
            tabImageList.clear();
            // For example, "a.jpg,b.jpg" gives two TabImage entries and a two-column grid. An
            // empty value hides the picture label and picture container instead.
            String picture_url = StringUtils.trimString(orderReturn.getString("picture_url"));
            if (StringUtils.isNotEmpty(picture_url)) {
                String[] picUrls = picture_url.split(",");
                for (String picUrl : picUrls) {
                    tabImageList.add(new TabImage(picUrl));
                }
                setGridView();
                tabImageAdapter = new TabImageAdapter(this, tabImageList);
                gv_pictrue.setAdapter(tabImageAdapter);

            } else {
                findViewById(R.id.tv_pictrue_label).setVisibility(View.GONE);
                findViewById(R.id.ll_pictrue).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Lays the pictures out in a single row: there is one column per picture, the grid is size ×
     * dip2px(84) wide, and each column is dip2px(80) wide. If dip2px(84) returns 168, three
     * pictures make the grid 504 px wide. The spacing of 5 is in raw pixels, not dp.
     */
    private void setGridView() {
        int size = tabImageList.size();
        int length = 84;
        int gridviewWidth = size * (DensityUtil.dip2px(this, length));
        int itemWidth = 80;
        // LinearLayout.LayoutParams is used, so this assumes gv_pictrue sits inside a
        // LinearLayout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                gridviewWidth, LinearLayout.LayoutParams.MATCH_PARENT);
        gv_pictrue.setLayoutParams(params);
        gv_pictrue.setColumnWidth(DensityUtil.dip2px(this, itemWidth));
        gv_pictrue.setHorizontalSpacing(5); // 间距
        gv_pictrue.setStretchMode(GridView.NO_STRETCH);
        gv_pictrue.setNumColumns(size);
    }

    private void initData() {
        progress = new ProgressDialog(this);
        orderApi = new OrderApi(this);
        img_back.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_print);
        // The screen title comes from the caller through the "title" extra, not from the loaded
        // record.
        String returnStatus = getIntent().getStringExtra("title");
        txt_title.setText(returnStatus);

        orderReturnGoodsAdapter = new OrderReturnGoodsAdapter(this, returnGoods);
        lv_data.setAdapter(orderReturnGoodsAdapter);
        returnNo = getIntent().getStringExtra("returnNo");

        // The PDF download path is fixed once here and reused for every print.
        path_order_doc = Environment.getExternalStorageDirectory() + "/cxs_seller/order/";
        printUtil = new PrintUtil(OrderReturnDetailActivity.this);

    }

    /**
     * Each case shows a confirmation dialog first and only then calls the matching action method.
     * The dialog is kept in a field so its own listener can dismiss it.
     */
    @OnClick({R.id.img_back, R.id.btn_approve, R.id.btn_settle, R.id.btn_cancel, R.id.btn_take, R.id.btn_receive, R.id.img_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:// 返回
                ActivityUtil.finish(this);
                break;
            case R.id.btn_approve: //审核
                warnTipDialog = new WarnTipDialog(this, "确定审核通过吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        approve();
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.btn_settle://结算
                warnTipDialog = new WarnTipDialog(this, "确定结算吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        settle();
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.btn_cancel://拒单
                // The dialog stays open while the reason is empty, and cancel() only runs with a
                // non-empty reply.
                warnTipInputDialog = new WarnTipInputDialog(this, "请输入拒单原因", null);
                warnTipInputDialog.setOnOkListener(new WarnTipInputDialog.OnOkListener() {
                    @Override
                    public void onOk() {
                        String reply = warnTipInputDialog.getInputContent();
                        if (StringUtils.isEmpty(reply)) {
                            ActivityUtil.showShortToast(OrderReturnDetailActivity.this, "请输入拒单原因！");
                        } else {
                            warnTipInputDialog.dismiss();
                            cancel(reply);
                        }
                    }
                });

                warnTipInputDialog.show();
                break;
            case R.id.btn_take://揽件
                warnTipDialog = new WarnTipDialog(this, "确定揽件吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        take();
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.btn_receive://收货
                warnTipDialog = new WarnTipDialog(this, "确定收货吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        receive();
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.img_right:// 打印
                // The print icon is disabled for 5000 ms to block repeat prints. The Thread is
                // used only as a Runnable: postDelayed runs its run() on the handler's looper, so
                // the icon is re-enabled on the UI thread.
                img_right.setEnabled(false);
                handler.postDelayed(new Thread(new Runnable() {
                    @Override
                    public void run() {
                        img_right.setEnabled(true);
                    }
                }), 5000);

                // Before the first load, orderReturn is still null when it is passed here.
                PrinterUtil.printOrderReturn(this,this.orderReturn, returnGoods);
                break;
        }
    }

    /**
     * 拒单
     */
    void cancel(String reply) {
        // Each action passes its own button id as the reply's what, so the Handler's case for that
        // button handles the success. The progress dialog is dismissed by whichever message comes
        // back.
        String returnNo = orderReturn.getString("return_no");
        progress.show();
        orderApi.return_reject(returnNo, reply, handler, R.id.btn_cancel);
    }

    /**
     * 审核
     */

    void approve() {
        String returnNo = orderReturn.getString("return_no");
        progress.show();
        orderApi.return_approve(returnNo, handler, R.id.btn_approve);
    }

    /**
     * 揽件
     */

    void take() {
        String returnNo = orderReturn.getString("return_no");
        progress.show();
        orderApi.return_take(returnNo, handler, R.id.btn_take);
    }

    /**
     * 收货
     */

    void receive() {
        String returnNo = orderReturn.getString("return_no");
        progress.show();
        orderApi.return_confirm(returnNo, handler, R.id.btn_receive);
    }

    /**
     * 结算
     */

    void settle() {
        String returnNo = orderReturn.getString("return_no");
        progress.show();
        orderApi.return_settle(returnNo, handler, R.id.btn_settle);
    }

    /**
     * 线下退款
     */
    void offlineRefund(BigDecimal arrearage) {
        progress.show();
        // The amount goes to the API as a double. Both refund paths report back under
        // R.id.btn_refund, which the Handler treats as "settled and refunded".
        orderApi.offlineRefund(orderReturn.getString("order_no"), arrearage.doubleValue(), handler, R.id.btn_refund);
    }

    /**
     * 线上退款
     */
    void onlineRefund( BigDecimal arrearage) {
        progress.show();
        orderApi.onlineRefund(orderReturn.getString("order_no"), arrearage.doubleValue(), handler, R.id.btn_refund);
    }

    private void initHandle() {

        // Created on the main thread in onCreate, so this Handler uses the main looper and all
        // replies update the views on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any reply ends the wait, including errors. The PDF case shows the progress
                // dialog again for the download.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                switch (msg.what) {
                    case 1://单据加载
                        JSONObject orderReturnDto = (JSONObject) msg.obj;
                        initViewValue(orderReturnDto);
                        break;
                    case 10: {//错误消息
                        String message = null;
                        if (msg.obj != null)
                            message = msg.obj.toString();
                        ActivityUtil.showShortToast(OrderReturnDetailActivity.this, message);
                    }
                    break;
                    case R.id.btn_cancel: {
                        ActivityUtil.showShortToast(OrderReturnDetailActivity.this, "拒单成功");
                        OrderReturnDetailActivity.this.setResult(RESULT_OK);
                        refreshData();
                    }
                    break;
                    case R.id.btn_approve:
                        ActivityUtil.showShortToast(OrderReturnDetailActivity.this, "审核成功");
                        OrderReturnDetailActivity.this.setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.btn_take:
                        ActivityUtil.showShortToast(OrderReturnDetailActivity.this, "揽件成功");
                        OrderReturnDetailActivity.this.setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.btn_receive:
                        ActivityUtil.showShortToast(OrderReturnDetailActivity.this, "确认收货成功");
                        OrderReturnDetailActivity.this.setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.btn_settle:
                        JSONObject settleResult = (JSONObject) msg.obj;
                        // A negative arrearage means money is owed back to the buyer; zero or more
                        // means the refund was absorbed. For example, -25.50 prompts for a refund
                        // of 25.50 yuan, while 0 only shows the offset toast. Both arrearage and
                        // isOnlineRefundable must be present in the result, or the compare or
                        // unboxing throws.
                        final BigDecimal arrearage  = settleResult.getBigDecimal("arrearage");
                        isOnlineRefundable = settleResult.getBoolean("isOnlineRefundable");
                        if (arrearage.compareTo(BigDecimal.ZERO) < 0) {
                            if (isOnlineRefundable){
                                // Tab value "1" means offline. Any other selected value, here "2",
                                // goes to the online refund.
                                List<Tab> refundTypeDatas = new ArrayList<>();
                                refundTypeDatas.add(new Tab("线下退款", "1"));
                                refundTypeDatas.add(new Tab("线上退款", "2"));
                                refundDialog = new ChooseTabDialog(OrderReturnDetailActivity.this, "确定退款" + arrearage.abs() + "元？",refundTypeDatas,false);
                                refundDialog.setOnOkListener(new ChooseTabDialog.OnOkListener() {
                                    @Override
                                    public void onOk() {
                                        Tab selectTab = refundDialog.getSingleSelect();
                                        // With nothing selected, the dialog stays open until a
                                        // refund type is chosen.
                                        if (selectTab == null) {
                                            ActivityUtil.showShortToast(OrderReturnDetailActivity.this, "请选择退款方式");
                                        } else {
                                            if (selectTab.getTabValue().equals("1")){
                                                offlineRefund(arrearage.abs());

                                            }else {
                                                onlineRefund(arrearage.abs());
                                            }

                                            refundDialog.dismiss();
                                        }
                                    }
                                });

                                // Settlement has already succeeded at this point, so skipping the
                                // refund still sets RESULT_OK and reloads the record.
                                refundDialog.setCancelListener(new ChooseTabDialog.CancelListener() {
                                    @Override
                                    public void onCancel() {
                                        ActivityUtil.showShortToast(OrderReturnDetailActivity.this, "退单结算成功，但退款未退给客户，请到退单查询中处理");
                                        OrderReturnDetailActivity.this.setResult(RESULT_OK);
                                        refreshData();
                                    }
                                });
                                refundDialog.show();
                                // ChooseTabDialog binds its buttons when shown
                                refundDialog.setOkText("已退款");

                            }else{
                                // Without online refunds, the only choice is to confirm an offline
                                // payment or to leave the refund pending.
                                warnTipDialog = new WarnTipDialog(OrderReturnDetailActivity.this, "确定线下向客户支付退款" + arrearage.abs() + "元，要进行退款操作吗?");
                                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        warnTipDialog.dismiss();
                                        offlineRefund( arrearage.abs());
                                    }
                                });
                                warnTipDialog.setOkText("已退款");
                                warnTipDialog.setBtnCancelListener(new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        ActivityUtil.showShortToast(OrderReturnDetailActivity.this, "退单结算成功，但退款未退给客户，请到订单查询中处理");
                                        OrderReturnDetailActivity.this.setResult(RESULT_OK);
                                        refreshData();
                                    }
                                });
                                warnTipDialog.show();

                            }
                        } else {
                            ActivityUtil.showShortToast(OrderReturnDetailActivity.this, "结算成功，退款金额已抵充货款");
                            OrderReturnDetailActivity.this.setResult(RESULT_OK);
                            refreshData();
                        }
                        break;
                    case R.id.btn_refund://退款
                        ActivityUtil.showShortToast(OrderReturnDetailActivity.this, "结算并退款成功");
                        OrderReturnDetailActivity.this.setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.img_right:// 下载pdf
                        progress.show();
                        // The file name is the text after the last slash; for example,
                        // ".../docs/r1.pdf" saves as r1.pdf. The download reply comes back with
                        // what 3.
                        String pdfUrl = (String) msg.obj;
                        int startIndex = pdfUrl.lastIndexOf("/");
                        String fileName = pdfUrl.substring(startIndex + 1);

                        orderApi.loadPdf(pdfUrl, path_order_doc, fileName, handler, 3);
                        break;
                    case 3:
                        // A null path means the download failed. This branch returns early, so
                        // super.handleMessage is skipped for it.
                        if (msg.obj == null) {
                            ActivityUtil.showShortToast(OrderReturnDetailActivity.this, "文书下载失败!");
                            return;
                        }

                        printUtil.printDoc((String) msg.obj);
                        break;
                }

                super.handleMessage(msg);
            }
        };
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //用户选择蓝牙打印机
        if (resultCode == RESULT_OK && PrinterDeviceUtil.device_type == requestCode) {
            PrinterDeviceUtil.onActivityResultAfterChooseBlueToothDevice(data);
        }
    }
}
