/*
 * Builds a new delivery settlement bill. The user picks a seller, that seller's unsettled
 * deliveries load with every row checked, the user unchecks rows, and the checked rows are saved.
 * Requests go through DeliverySettleApi with the shared handler and a message code. The handler
 * dispatches the seller list (code R.id.tv_seller_name), delivery rows (1), save success (3) and
 * errors (10). Each row's "checked" flag in dataList is the one selection state read by the sum,
 * the select-all box and the save.
 */
package com.quateto.seller.activity.finance;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.adapter.finance.DeliverySettleAddAdapter;
import com.quateto.seller.api.finance.DeliverySettleApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 配送结算单新增
 */
public class DeliverySettleAddActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_right)
    TextView txt_right;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.cb_all_selected)
    CheckBox cb_all_selected;
    @Bind(R.id.tv_seller_name)
    TextView tv_seller_name;
    @Bind(R.id.et_settle_amount)
    EditText et_settle_amount;
    @Bind(R.id.lv_data)
    ListView lv_data;
    /**
     * Row objects are shared with the adapter, and each carries a "checked" flag added alongside
     * the server fields.
     */
    private List<JSONObject> dataList = new ArrayList<>();
    private DeliverySettleAddAdapter deliverySettleAddAdapter;
    // 商户选择框
    private BottomPopup sellerPopup;
    /**
     * Kept after the first fetch so later taps reuse the popup instead of querying again.
     */
    private List<JSONObject> sellerList = new ArrayList<>();
    private Handler handler;
    /**
     * Null until a seller is picked, and doSave refuses to run while it is null.
     */
    private Integer sellerNo;
    private DeliverySettleApi deliverySettleApi;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_finance_delivery_settle_add);
        ButterKnife.bind(this);
        initData();
        initHandle();
    }

    private void initData() {
        // progress is inherited; it is created here so the handler and doSave can show and dismiss
        // it.
        progress = new ProgressDialog(this);
        deliverySettleApi = new DeliverySettleApi(this);
        txt_title.setText(getIntent().getStringExtra("title"));
        txt_right.setText("保存");
        img_back.setVisibility(View.VISIBLE);
        deliverySettleAddAdapter = new DeliverySettleAddAdapter(this, dataList);
        lv_data.setAdapter(deliverySettleAddAdapter);
        cb_all_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only during a user tap, so the setChecked calls in
                // calcTotalSettleAmount and the handler do not rewrite every row's flag.
                if(buttonView.isPressed()) {
                    //用户点击全选框, 遍历所有物流单
                    if(isChecked) {
                        for(JSONObject jsonObject: dataList) {
                            jsonObject.put("checked", true);
                        }
                    }
                    // 用户点击全不选
                    else {
                        for(JSONObject jsonObject: dataList) {
                            jsonObject.put("checked", false);
                        }
                    }
                    // 根据选中情况计算结算金额
                    calcTotalSettleAmount();
                    deliverySettleAddAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every reply closes the progress dialog first, whichever code it carries.
                if (progress != null && progress.isShowing())
                    progress.dismiss();
                switch (msg.what) {
                    // 商户未结算配送单查询
                    case 1:
                        if (msg.obj != null) {
                            // Picking another seller replaces the rows instead of appending to
                            // them.
                            dataList.clear();
                            BigDecimal totalSettleAmount = new BigDecimal(0);
                            List<JSONObject> listdata = (List<JSONObject>) msg.obj;
                            for(JSONObject jsonObject: listdata) {
                                jsonObject.put("checked", true);
                                dataList.add(jsonObject);
                                // For example, amounts 10.005 and 2 sum to 12.005, and the scale
                                // step below rounds that half-up to 12.01.
                                totalSettleAmount = totalSettleAmount.add(jsonObject.getBigDecimal("delivery_amount"));
                            }
                            totalSettleAmount = totalSettleAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
                            et_settle_amount.setText(totalSettleAmount.toString());
                            // Matches the all-checked rows; the listener ignores this change
                            // because the box is not pressed.
                            cb_all_selected.setChecked(true);
                            deliverySettleAddAdapter.notifyDataSetChanged();
                            ActivityUtil.setListViewHeightBasedOnChildren(lv_data);
                        } else return;
                        break;
                    // 商户查询
                    case R.id.tv_seller_name:
                        if (msg.obj != null) {
                            sellerList.clear();
                            sellerList.addAll((List<JSONObject>) msg.obj);
                            // An empty seller list shows a toast and returns before a popup is
                            // built, so sellerPopup stays unset and the next tap queries again.
                            if (sellerList.size() == 0) {
                                UserApplication.showToast("暂无待结算的商户配送单");
                                return;
                            }
                            final String[] sellerOptions = new String[sellerList.size()];
                            for (int i = 0; i < sellerList.size(); i++) {
                                sellerOptions[i] = sellerList.get(i).getString("seller_name");
                            }
                            sellerPopup = new BottomPopup(DeliverySettleAddActivity.this, null, sellerOptions);
                            sellerPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                                @Override
                                public void onItemClick(int index) {
                                    tv_seller_name.setText(sellerOptions[index]);
                                    // The chosen index points to the same seller in sellerList,
                                    // because sellerOptions was filled in that order.
                                    sellerNo = sellerList.get(index).getIntValue("seller_no");
                                    // 商户未结算配送单查询
                                    deliverySettleApi.listUnSettleDelivery(sellerNo, handler, 1);
                                }
                            });
                            sellerPopup.showView();
                        } else return;
                        break;
                    // 配送结算单保存
                    case 3:
                        UserApplication.showToast("保存成功");
                        // RESULT_OK makes the list screen, which started this one with code 34,
                        // clear its list and reload.
                        setResult(RESULT_OK);
                        ActivityUtil.finish(DeliverySettleAddActivity.this);
                        break;
                    // 公用错误提示
                    case 10:
                        String msgText = null;
                        if (msg.obj != null) msgText = msg.obj.toString();
                        ActivityUtil.showShortToast(DeliverySettleAddActivity.this, msgText);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    public void calcTotalSettleAmount() {
        BigDecimal totalSettleAmount = new BigDecimal(0);
        boolean allSelected = true;
        // A row without a "checked" key counts as unchecked. Three rows of 5.00 with one unchecked
        // give 10.00 and an unticked box; an empty list gives 0.00 and a ticked box.
        for(JSONObject jsonObject: dataList) {
            if(jsonObject.containsKey("checked") && jsonObject.getBooleanValue("checked"))
                totalSettleAmount = totalSettleAmount.add(jsonObject.getBigDecimal("delivery_amount"));
            else
                allSelected = false;
        }
        totalSettleAmount = totalSettleAmount.setScale(2, BigDecimal.ROUND_HALF_UP);
        // Writing the sum into the editable field replaces any amount the user typed there.
        et_settle_amount.setText(totalSettleAmount.toString());
        if(allSelected) {
            cb_all_selected.setChecked(true);
        }
        else cb_all_selected.setChecked(false);
    }

    @OnClick({R.id.img_back, R.id.txt_right, R.id.tv_seller_name})
    public void onClick(View v) {
        switch (v.getId()) {
            // 返回
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            // 商户名称列表查询
            case R.id.tv_seller_name:
                // The first tap fetches sellers using the view id as message code; once sellerList
                // holds entries, later taps only reopen the popup.
                if(sellerList.size() == 0) {
                    // 待结算商户列表查询
                    deliverySettleApi.listUnSettleSeller(handler, R.id.tv_seller_name);
                }
                else sellerPopup.showView();
                break;
            // 配送结算单保存
            case R.id.txt_right:
               doSave();
                break;
        }
    }
   /*
    *   配送结算单保存
    */
    private void doSave() {
        // Checks run in order (seller chosen, rows loaded, at least one row checked), and each
        // failure shows a toast and sends nothing.
        if(sellerNo == null) {
            ActivityUtil.showShortToast(this, "请选择待结算商户");
            return;
        }
        if(dataList == null || dataList.size() == 0) {
            ActivityUtil.showShortToast(this, "没有配送单可以保存");
            return;
        }
        List<JSONObject> deliverySettleDetailVOList = new ArrayList<>();
        for(JSONObject jsonObject: dataList) {
            if(jsonObject.containsKey("checked") && jsonObject.getBooleanValue("checked")) {
                JSONObject deliverySettDetailVO = new JSONObject();
                // Only the delivery number and amount of each checked row are sent; the local
                // "checked" flag and other row fields stay behind.
                deliverySettDetailVO.put("delivery_no", jsonObject.get("delivery_no"));
                deliverySettDetailVO.put("delivery_amount", jsonObject.get("delivery_amount"));
                deliverySettleDetailVOList.add(deliverySettDetailVO);
            }
        }
        if(deliverySettleDetailVOList.size() == 0) {
            ActivityUtil.showShortToast(this, "没有配送单可以保存");
            return;
        }
        // 封装参数
        Map<String, Object> params = new HashMap<>();
        params.put("seller_no", sellerNo);
        params.put("deliverySettleDetailVOList", deliverySettleDetailVOList);
        // The handler dismisses this dialog when any reply arrives, whether success or error.
        progress.show();
        // 配送结算单保存
        deliverySettleApi.save(params, handler, 3);
    }

}
