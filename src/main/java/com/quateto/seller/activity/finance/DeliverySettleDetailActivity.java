/*
 * Shows one delivery settlement bill, identified by the billNo intent extra, and lets the user
 * approve, reject, settle or delete it. loadData asks DeliverySettleApi for the detail, and every
 * API call reports back through the shared handler. Its message codes are 1 for the detail, 10 for
 * a text to show as a toast, and the clicked view's id for each action. The detail fills the list
 * and amount, then shows only the buttons that fit the bill status. Successful approve, reject and
 * settle hide all actions and reload, while delete closes the screen; each action first goes
 * through a confirm or input dialog.
 */
package com.quateto.seller.activity.finance;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.order.OrderDeliveryDetailActivity;
import com.quateto.seller.adapter.finance.DeliverySettleDetailAdapter;
import com.quateto.seller.api.finance.DeliverySettleApi;
import com.quateto.seller.model.constants.DeliverySettleBillStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.seller.view.dialog.WarnTipInputDialog;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Descriptions:配送结算单类
 */
public class DeliverySettleDetailActivity extends BaseActivity {
    private DeliverySettleDetailAdapter deliverySettleDetailAdapter;
    /**
     * Raw detail response as handed over in message 1; its load object holds the bill header and
     * its list array holds the rows.
     */
    private JSONObject deliverySettle;
    @Bind(R.id.et_settle_amount)
    EditText et_settle_amount;
    @Bind(R.id.tv_seller_name)
    TextView tv_seller_name;
    @Bind(R.id.lv_data)
    ListView lv_data;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.btn_settle)
    Button btn_settle;
    @Bind(R.id.btn_reject)
    Button btn_reject;
    @Bind(R.id.btn_approve)
    Button btn_approve;
    private Handler handler;
    /**
     * Refilled in place by initViewValue; the adapter is built over this list in initData.
     */
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    /**
     * Read from the intent once and sent with every API call, so all actions on this screen
     * address the same bill.
     */
    private String billNo;
    private DeliverySettleApi deliverySettleApi;
    private WarnTipDialog warnTipDialog;
    private WarnTipInputDialog warnTipInputDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE); // 设置窗口没有标题
        setContentView(R.layout.layout_finance_delivery_settle_detail);
        // Binding has to come before initData, which writes to the bound views straight away.
        ButterKnife.bind(this);
        initData();
        // handler must exist before loadData passes it to the API; calling loadData before
        // initHandle would hand over null.
        initHandle();
        loadData();
    }

    private void initData() {
        // progress is shown by loadData and the action dialogs and dismissed by the handler, so it
        // is created before the first load.
        progress = new ProgressDialog(this);
        deliverySettleApi = new DeliverySettleApi(this);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_del);
        deliverySettleDetailAdapter = new DeliverySettleDetailAdapter(this, dataList);
        lv_data.setAdapter(deliverySettleDetailAdapter);
        billNo = getIntent().getStringExtra("billNo");
    }

    private void loadData() {
        progress.show();
        // The result arrives on handler with what 1, and progress stays up until a message comes
        // back.
        deliverySettleApi.detail(billNo, handler, 1);
    }

    private void refreshData() {
        // initViewValue only ever makes the action views visible, so they are hidden here first;
        // without this, approve and reject would stay shown after the bill moves to the approved
        // state.
        findViewById(R.id.relative_bottom).setVisibility(View.GONE);
        btn_approve.setVisibility(View.GONE);
        btn_reject.setVisibility(View.GONE);
        btn_settle.setVisibility(View.GONE);
        img_right.setVisibility(View.GONE);
        loadData();
    }

    private void initViewValue() {
        JSONObject settle = deliverySettle.getJSONObject("load");
        JSONArray list = deliverySettle.getJSONArray("list");
        tv_seller_name.setText(settle.getString("seller_name"));
        // Rounded half up to two places for display, e.g. 12.345 becomes "12.35" and 7 becomes
        // "7.00".
        et_settle_amount.setText(settle.getBigDecimal("bill_amount").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        // Cleared first so that a reload after an action replaces the rows instead of appending to
        // them.
        dataList.clear();
        for (int i = 0; i < list.size(); i++) {
            dataList.add(list.getJSONObject(i));
        }
        deliverySettleDetailAdapter.notifyDataSetChanged();
        ActivityUtil.setListViewHeightBasedOnChildren(lv_data);

        // The bill status decides the actions. 待审核 shows approve, reject and the delete icon, 审核通过
        // shows only settle, and 已拒绝 shows only the delete icon. Any other status leaves every
        // action hidden after a refresh.
        DeliverySettleBillStatus billStatus = DeliverySettleBillStatus.get(settle.getInteger("bill_status"));
        if (DeliverySettleBillStatus.待审核.equals(billStatus)) {
            findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
            btn_approve.setVisibility(View.VISIBLE);
            btn_reject.setVisibility(View.VISIBLE);
            img_right.setVisibility(View.VISIBLE);
        } else if (DeliverySettleBillStatus.审核通过.equals(billStatus)) {
            findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
            btn_settle.setVisibility(View.VISIBLE);
        } else if (DeliverySettleBillStatus.已拒绝.equals(billStatus)) {
            img_right.setVisibility(View.VISIBLE);
        }
    }

    @OnItemClick(R.id.lv_data)
    void onItemClick(int position) {
        // position is the row index passed by the binder and indexes dataList directly.
        JSONObject detail = dataList.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("title", "配送单详情");
        bundle.putString("deliveryNo", detail.getString("deliveryNo"));
        ActivityUtil.start_Activity(this, OrderDeliveryDetailActivity.class, bundle);
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        // Created on the thread that runs onCreate, so messages are handled on the UI thread,
        // where touching views is allowed.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                // Every message ends the progress display first, whatever its code; the isShowing
                // check also covers the reject path, which never shows it.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                // Action results use the id of the button that started them as the code, which is
                // how approve and reject, both sent through approve(), are told apart.
                switch (msg.what) {
                    case 1:
                        deliverySettle = (JSONObject) msg.obj;
                        initViewValue();
                        break;
                    case 10:
                        String message = null;
                        if (msg.obj != null) {
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(DeliverySettleDetailActivity.this, message);
                        break;
                    case R.id.btn_approve:
                        UserApplication.showToast("审核成功");
                        // The result is marked OK for the starting screen even though this screen
                        // stays open and reloads.
                        setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.btn_settle:
                        UserApplication.showToast("结算成功");
                        setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.btn_reject:
                        UserApplication.showToast("驳回成功");
                        setResult(RESULT_OK);
                        refreshData();
                        break;
                    case R.id.img_right:
                        UserApplication.showToast("删除成功");
                        setResult(RESULT_OK);
                        // Delete closes the screen instead of reloading the bill.
                        ActivityUtil.finish(DeliverySettleDetailActivity.this);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @OnClick({R.id.img_back, R.id.btn_approve, R.id.btn_settle, R.id.btn_reject, R.id.img_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_approve:
                // The field is reassigned on every click and the OK listener reads the field, so
                // it dismisses whichever dialog was created last.
                warnTipDialog = new WarnTipDialog(this, "确定审核通过该结算单吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        progress.show();
                        Map<String, Object> params = new HashMap<String, Object>();
                        params.put("bill_no", billNo);
                        // con true marks approval; reject sends the same call with con false plus
                        // approve_remark.
                        params.put("con", true);
                        deliverySettleApi.approve(params, handler, R.id.btn_approve);
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.btn_settle:
                warnTipDialog = new WarnTipDialog(this, "确认已经线下收到商户的配送费用，要结算此单据吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        progress.show();
                        // Only billNo is sent; the reply comes back with what R.id.btn_settle.
                        deliverySettleApi.settle(billNo, handler, R.id.btn_settle);
                    }
                });
                warnTipDialog.show();
                break;
            case R.id.btn_reject:
                warnTipInputDialog = new WarnTipInputDialog(this, "请输入拒单原因", null);
                warnTipInputDialog.setOnOkListener(new WarnTipInputDialog.OnOkListener() {
                    @Override
                    public void onOk() {
                        String remark = warnTipInputDialog.getInputContent();
                        // An empty remark keeps the dialog open and only shows a toast, so a
                        // reject is never sent without a reason.
                        if (StringUtils.isEmpty(remark)) {
                            UserApplication.showToast("请输入驳回原因！");
                        } else {
                            // The dialog is dismissed before the call, and reject shows no
                            // progress display.
                            warnTipInputDialog.dismiss();
                            Map<String, Object> params = new HashMap<String, Object>();
                            params.put("bill_no", billNo);
                            params.put("approve_remark", remark);
                            params.put("con", false);
                            deliverySettleApi.approve(params, handler, R.id.btn_reject);
                        }
                    }
                });
                warnTipInputDialog.show();
                break;
            case R.id.img_right:
                warnTipDialog = new WarnTipDialog(this, "确定删除该结算单吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        progress.show();
                        deliverySettleApi.delete(billNo, handler, R.id.img_right);
                    }
                });
                warnTipDialog.show();
                break;
        }
    }
}
