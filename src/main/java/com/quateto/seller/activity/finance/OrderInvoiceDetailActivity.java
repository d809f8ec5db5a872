/*
 * Shows one order invoice and lets the user issue it. The invoice JSON comes in as an intent
 * extra; initData parses it and sets up the save button and the read-only fields, and initHandle
 * builds the handler. Only after both does loadData request the full detail by invoiceNo, because
 * the request needs the parsed invoice and the handler. The handler fills the form and the order
 * list on what 1, shows an error text on what 10, and on what 3 returns the invoice, now marked
 * with status "1", to the caller with RESULT_OK.
 */
package com.quateto.seller.activity.finance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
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
import com.quateto.seller.adapter.finance.OrderInvoiceDetailAdapter;
import com.quateto.seller.api.finance.OrderInvoiceApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class OrderInvoiceDetailActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.lv_data)
    ListView lv_data;

    @Bind(R.id.et_buyer_name)
    EditText et_buyer_name;
    @Bind(R.id.ll_bank_name)
    LinearLayout ll_bank_name;
    @Bind(R.id.et_bank_name)
    EditText et_bank_name;
    @Bind(R.id.ll_bank_account)
    LinearLayout ll_bank_account;
    @Bind(R.id.et_bank_account)
    EditText et_bank_account;
    @Bind(R.id.ll_phone)
    LinearLayout ll_phone;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.ll_registered_address)
    LinearLayout ll_registered_address;
    @Bind(R.id.et_registered_address)
    EditText et_registered_address;
    @Bind(R.id.et_tax)
    EditText et_tax;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.et_create_time)
    EditText et_create_time;
    @Bind(R.id.et_invoice_type)
    EditText et_invoice_type;
    @Bind(R.id.et_company_name)
    EditText et_company_name;
    @Bind(R.id.et_invoice_money)
    EditText et_invoice_money;

    /**
     * Order rows of this invoice, shared with the adapter and filled once from the detail
     * response.
     */
    private List<JSONObject> orderList = new ArrayList<>();

    private OrderInvoiceDetailAdapter orderInvoiceDetailAdapter;

    private OrderInvoiceApi orderInvoiceApi;

    private Handler handler;

    private int pageindex = 1;

    /**
     * Parsed from the intent extra in initData; this same object is sent back to the caller after
     * a successful issue.
     */
    JSONObject invoice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.layout_order_invoice_detail);
        ButterKnife.bind(this);

        initData();
        initHandle();
        loadData();

    }

    private void initData() {
        orderInvoiceApi = new OrderInvoiceApi(this);
        orderInvoiceDetailAdapter = new OrderInvoiceDetailAdapter(this, orderList);
        txt_title.setText(this.getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);

        // The "invoice" extra is required, since the status check below, loadData and doMake all
        // read fields of this object.
        invoice = JSONObject.parseObject(getIntent().getStringExtra("invoice"));
        // Status "0" shows the save button with the issue label; "1" hides it; any other value
        // leaves the visibility set by the layout.
        if (invoice.getString("invoiceStatus").equals("0")) {
            btn_save.setVisibility(View.VISIBLE);
            btn_save.setText("开票");
        } else if (invoice.getString("invoiceStatus").equals("1")) {
            btn_save.setVisibility(View.GONE);
        }

        // These five fields are display-only for every invoice type; the bank, account, phone and
        // address fields are locked later, and only when they are shown.
        et_buyer_name.setEnabled(false);
        et_create_time.setEnabled(false);
        et_invoice_money.setEnabled(false);
        et_company_name.setEnabled(false);
        et_tax.setEnabled(false);
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: {// 加载发票详情
                        if (msg.obj != null) {
                            JSONObject result = (JSONObject) msg.obj;

                            // Type "1" hides the bank, account, phone and address rows; type "2"
                            // shows and fills them; any other type leaves those rows as laid out
                            // and the type text unset.
                            if (result.getString("invoiceType").equals("1")) {// 增值税普通发票：增值税普通发票单位名称、纳税人识别号
                                et_invoice_type.setText("增值税普通发票");
                                ll_bank_name.setVisibility(View.GONE);
                                ll_bank_account.setVisibility(View.GONE);
                                ll_phone.setVisibility(View.GONE);
                                ll_registered_address.setVisibility(View.GONE);
                            } else if (result.getString("invoiceType").equals("2")) {// 增值税专用发票：增值税专用发票单位名称、纳税人识别号、开户行、银行账户、电话、注册地址
                                et_invoice_type.setText("增值税专用发票");
                                ll_bank_name.setVisibility(View.VISIBLE);
                                ll_bank_account.setVisibility(View.VISIBLE);
                                ll_phone.setVisibility(View.VISIBLE);
                                ll_registered_address.setVisibility(View.VISIBLE);

                                et_bank_name.setText(result.getString("bankName"));
                                et_bank_account.setText(result.getString("bankAccount"));
                                et_phone.setText(result.getString("phone"));
                                et_registered_address.setText(result.getString("registeredAddress"));

                                et_bank_name.setEnabled(false);
                                et_bank_account.setEnabled(false);
                                et_phone.setEnabled(false);
                                et_registered_address.setEnabled(false);
                            }

                            et_buyer_name.setText(result.getString("buyerName"));
                            et_create_time.setText(result.getString("createTime"));
                            et_invoice_money.setText(result.getString("invoiceAmount"));
                            et_company_name.setText(result.getString("companyName"));
                            et_tax.setText(result.getString("taxId"));

                            // Each item of the "list" array is appended to orderList; the adapter
                            // is attached only here, after the detail response has arrived.
                            JSONArray arrayList = result.getJSONArray("list");
                            for (int i = 0; i < arrayList.size(); i++) {
                                JSONObject item = (JSONObject) arrayList.get(i);
                                orderList.add(item);
                            }
                            lv_data.setAdapter(orderInvoiceDetailAdapter);

                            orderInvoiceDetailAdapter.notifyDataSetChanged();
                            // Runs after the adapter is notified, so it works on the full set of
                            // rows.
                            ActivityUtil.setListViewHeightBasedOnChildren(lv_data);
                        }
                    }
                    break;
                    case 3: {//开票
                        ActivityUtil.showShortToast(OrderInvoiceDetailActivity.this, "开票成功");

                        Intent intent = new Intent();
                        // The list screen matches this JSON by invoiceNo and replaces its row, so
                        // the status set in doMake is what it then shows.
                        intent.putExtra("invoice", invoice.toJSONString());
                        OrderInvoiceDetailActivity.this.setResult(RESULT_OK, intent);
                        ActivityUtil.finish(OrderInvoiceDetailActivity.this);
                    }
                    break;
                    case 10: {//Error
                        String des = null;
                        if (msg.obj != null) {
                            des = msg.obj.toString();
                        }
                        // The toast shows whatever text the error message carried; the screen
                        // stays open so the user can try again.
                        ActivityUtil.showShortToast(OrderInvoiceDetailActivity.this, des);
                    }
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void doMake() {
        // The local copy is marked as issued before the request, so the object returned on success
        // carries status "1" without a reload.
        invoice.put("invoiceStatus", "1");
        // The handler receives the success as what 3, and that case returns the invoice and closes
        // the screen.
        orderInvoiceApi.make(invoice.getString("invoiceNo"), "1", handler, 3);
    }

    @OnClick({ R.id.img_back, R.id.btn_save })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
            break;
            case R.id.btn_save:
                // Each tap of save sends one issue request for this invoiceNo.
                doMake();
            break;
            default:
            break;
        }
    }

    private void loadData() {
        // Requests the detail by invoiceNo; the handler receives the response as what 1.
        orderInvoiceApi.load(invoice.getString("invoiceNo"), handler, 1);
    }

    /**
     * The paging callback does nothing; the order list is filled once from the detail response.
     */
    @Override
    public void onLoad() {
    }

}
