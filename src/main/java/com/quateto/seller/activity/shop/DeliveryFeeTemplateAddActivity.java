/*
 * Creates or edits one freight template: a name, a maximum fee, a renew rule picked from
 * DeliveryFeeRenewType, and a list of detail rows. When launched with a template_no extra,
 * loadData fetches that template and the handler fills the form and rows; without it the form
 * starts empty. onCreate must run initData, initPopWindow and initHandle before loadData, since
 * the request needs the handler and the reply needs the adapter. Saving validates the form, sends
 * it through DeliveryFeeTemplateApi.save, and on reply code 3 returns RESULT_OK to the caller
 * before finishing.
 */
package com.quateto.seller.activity.shop;

import android.content.Intent;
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

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.adapter.shop.DeliveryFeeTemplateAddAdapter;
import com.quateto.seller.api.shop.DeliveryFeeTemplateApi;
import com.quateto.seller.model.constants.DeliveryFeeRenewType;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 添加修改运费模板界面
 *
 */

public class DeliveryFeeTemplateAddActivity extends BaseActivity {

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.lv_template_details)
    ListView lv_template_details;

    /**
     * Backs the adapter and is sent as details on save; in this class rows are only appended,
     * never removed.
     */
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private DeliveryFeeTemplateAddAdapter deliveryFeeTemplateAddAdapter;
    private DeliveryFeeTemplateApi deliveryFeeTemplateApi;
    private Handler handler;
    /**
     * Set only in edit mode; its presence decides whether a detail request is made and whether
     * save sends template_no.
     */
    private String template_no;
    @Bind(R.id.et_maximum_fee)
    EditText et_maximum_fee;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.tv_add_detail)
    TextView tv_add_detail;
    @Bind(R.id.et_template_name)
    EditText et_template_name;
    @Bind(R.id.tv_renew_type)
    TextView tv_renew_type;
    private BottomPopup renewTypePopup;
    /**
     * Null until a rule is picked or a template is loaded; adding rows and saving both refuse to
     * proceed while it is null.
     */
    private Integer renew_type;

    /**
     * Taken from the launch extras with 1 as the default, then replaced by the loaded template's
     * type in edit mode.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_delivery_fee_template_add);
        ButterKnife.bind(this);
        initData();
        initPopWindow();
        initHandle();
        loadData();
    }

    private void initData() {
        template_no = getIntent().getStringExtra("template_no");
        progress = new ProgressDialog(this);
        deliveryFeeTemplateApi = new DeliveryFeeTemplateApi(this);
        img_back.setVisibility(View.VISIBLE);
        txt_title.setText(getIntent().getStringExtra("title"));
        deliveryFeeTemplateAddAdapter = new DeliveryFeeTemplateAddAdapter(this, dataList, null);
        lv_template_details.setAdapter(deliveryFeeTemplateAddAdapter);

        type = getIntent().getIntExtra("type", 1);
    }

    private void loadData() {
        // Add mode makes no request, so the handler never sees what 1 and the form stays blank.
        if (StringUtils.isNotEmpty(template_no)) {
            deliveryFeeTemplateApi.detail(template_no, handler, 1);
        }
    }

    private void initPopWindow() {
        // Options follow the enum's declaration order, so a popup position maps straight back
        // through values()[position]; e.g. position 1 shows the second constant's name and stores
        // its code.
        final String[] options = new String[DeliveryFeeRenewType.values().length];
        for (int i = 0; i < DeliveryFeeRenewType.values().length; i++) {
            options[i] = DeliveryFeeRenewType.values()[i].name();
        }
        renewTypePopup = new BottomPopup(this, null, options);
        renewTypePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                tv_renew_type.setText(options[position]);
                renew_type = DeliveryFeeRenewType.values()[position].getCode();
                // The adapter gets the chosen rule before its rows are redrawn.
                deliveryFeeTemplateAddAdapter.setRenewType(DeliveryFeeRenewType.values()[position]);
                deliveryFeeTemplateAddAdapter.notifyDataSetChanged();
                ActivityUtil.setListViewHeightBasedOnChildren(lv_template_details);
            }
        });
    }

    @OnClick({R.id.img_back, R.id.btn_save, R.id.tv_renew_type, R.id.iv_maximum_fee_tip, R.id.tv_add_detail})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_save:
                doSave();
                break;
            case R.id.tv_renew_type:
                renewTypePopup.showView();
                break;
            case R.id.iv_maximum_fee_tip:
                showTipDialog("当设置最大运费，若按照配置的规则计算出的运费超过此值，运费按照最大运费计算");
                break;
            case R.id.tv_add_detail:
                if (renew_type == null) {
                    UserApplication.showToast("请选择配置规则！");
                    return;
                }
                JSONObject jsonObject = new JSONObject();
                // Each new row continues from the last one: if the last row has maximum_amount 5
                // and basic_fee 3, the new row starts with minimum_amount 5 and basic_fee 3; the
                // first row starts empty.
                if (dataList.size() > 0) {
                    JSONObject last = dataList.get(dataList.size() - 1);
                    jsonObject.put("minimum_amount", last.get("maximum_amount"));
                    jsonObject.put("basic_fee", last.get("basic_fee"));
                }
                dataList.add(jsonObject);
                deliveryFeeTemplateAddAdapter.notifyDataSetChanged();
                ActivityUtil.setListViewHeightBasedOnChildren(lv_template_details);
                break;
        }
    }

    private void initHandle() {
        handler = new Handler() {
            public void handleMessage(Message msg) {
                // Dismissed on every reply; doSave is the only place here that shows it.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                switch (msg.what) {
                    case 1:
                        // Expects a JSONObject holding a template object and a details array;
                        // renew_type and type are read from the template, and each detail is
                        // appended to dataList.
                        JSONObject templateJson = (JSONObject) msg.obj;
                        JSONObject template = templateJson.getJSONObject("template");
                        renew_type = template.getInteger("renew_type");
                        et_template_name.setText(template.getString("template_name"));
                        et_maximum_fee.setText(template.getString("maximum_fee"));
                        // The label shows the rule's name and the adapter gets the matching enum
                        // constant, both looked up by the numeric code.
                        tv_renew_type.setText(DeliveryFeeRenewType.getNameByCode(renew_type));
                        deliveryFeeTemplateAddAdapter.setRenewType(DeliveryFeeRenewType.get(renew_type));
                        type = template.getIntValue("type");
                        JSONArray details = templateJson.getJSONArray("details");
                        for (int i = 0; i < details.size(); i++) {
                            dataList.add(details.getJSONObject(i));
                        }
                        deliveryFeeTemplateAddAdapter.notifyDataSetChanged();
                        ActivityUtil.setListViewHeightBasedOnChildren(lv_template_details);
                        break;
                    // The save reply: setResult(RESULT_OK) is what makes the list screen reload
                    // when this one finishes.
                    case 3:
                        ActivityUtil.showShortToast(DeliveryFeeTemplateAddActivity.this, "保存成功");
                        setResult(RESULT_OK);
                        ActivityUtil.finish(DeliveryFeeTemplateAddActivity.this);
                        break;
                    case 10: // 错误的情况
                        String errorMessage = null;
                        if (null != msg.obj) {
                            errorMessage = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(DeliveryFeeTemplateAddActivity.this, errorMessage);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 保存运费模板
     */
    private void doSave() {
        // Checks run in order and stop at the first failure with a toast: empty name, no rule,
        // then no detail rows.
        if (StringUtils.isEmpty(et_template_name.getText().toString())) {
            UserApplication.showToast("请输入模板名称");
        } else if (renew_type == null) {
            UserApplication.showToast("请选择续费方式");
        } else if (dataList.size() == 0) {
            UserApplication.showToast("请新增模板明细");
        } else {
            Map<String, Object> params = new HashMap<String, Object>();
            // template_no is sent only in edit mode, so an add request carries no id.
            if (StringUtils.isNotEmpty(template_no)) {
                params.put("template_no", template_no);
            }
            params.put("template_name", et_template_name.getText().toString().trim());
            // Both text fields are trimmed when sent; maximum_fee is sent even when empty, since
            // only the name is checked.
            params.put("maximum_fee", et_maximum_fee.getText().toString().trim());
            params.put("renew_type", renew_type);
            params.put("status", 1);
            params.put("type", type);
            params.put("details", dataList);
            // The dialog stays up until the handler dismisses it on the reply, whatever the reply
            // code.
            progress.show();
            deliveryFeeTemplateApi.save(params, handler, 3);
        }
    }
}
