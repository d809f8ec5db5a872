/*
 * Shows the supplied JSON records in a list inside a titleless dialog. onCreate inflates the
 * layout, binds its views and sets an OrderPayRecordAdapter over the list. The OK button just
 * closes the dialog.
 */
package com.quateto.seller.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.adapter.order.OrderPayRecordAdapter;

import java.util.List;

public class OrderPayRecordDialog extends Dialog {
    private Context context;
    /**
     * Stored until onCreate, because the list view exists only after binding.
     */
    private List<JSONObject> dataList;

    @Bind(R.id.btn_ok)
    TextView btn_ok;
    @Bind(R.id.lv_data)
    ListView lv_data;

    public OrderPayRecordDialog(Context context, List<JSONObject> dataList) {
        super(context);
        this.context = context;
        this.dataList = dataList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request must come before setContentView, and bind must come before initData
        // so that lv_data is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_dialog_order_payrecord);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        OrderPayRecordAdapter orderPayRecordAdapter = new OrderPayRecordAdapter(context, dataList);
        lv_data.setAdapter(orderPayRecordAdapter);
    }

    @OnClick({R.id.btn_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                if (isShowing()) {
                    super.dismiss();
                }
                break;
        }
    }


}
