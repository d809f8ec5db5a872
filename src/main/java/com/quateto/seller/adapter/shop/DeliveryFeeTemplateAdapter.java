/*
 * Lists delivery-fee templates with their name, a renew-rule label and a toggle for whether the
 * template is active. A toggle tap sends the new status for the template's number to the server
 * through DeliveryFeeTemplateApi.updateStatus, which answers through a Handler. A reply with what
 * 0 updates the stored "status" fields and redraws. A reply with what 10 shows the error text and
 * redraws from the unchanged data. A template counts as active only when its stored "status" is 1.
 */
package com.quateto.seller.adapter.shop;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.api.shop.DeliveryFeeTemplateApi;
import com.quateto.seller.model.constants.DeliveryFeeRenewType;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 运费模板
 * @Name DeliveryFeeTemplateAdapter
 */
public class DeliveryFeeTemplateAdapter extends BaseAdapter {
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private Context context;
    /**
     * One API object per adapter, created from the same context as the inflater.
     */
    private DeliveryFeeTemplateApi deliveryFeeTemplateApi;

    private LayoutInflater listContainer;//视图容器

    public DeliveryFeeTemplateAdapter(Context context, List<JSONObject> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.listContainer = LayoutInflater.from(context);
        this.deliveryFeeTemplateApi = new DeliveryFeeTemplateApi(context);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ListItemView listItemView;
        if (convertView == null) {
            listItemView = new ListItemView();
            // New rows are inflated and keep their views in a tag holder; recycled rows reuse
            // them.
            convertView = listContainer.inflate(R.layout.layout_delivery_fee_template_item, null);

            listItemView.tv_template_name = (TextView) convertView.findViewById(R.id.tv_template_name);//模版名称
            listItemView.tv_renew_type = (TextView) convertView.findViewById(R.id.tv_renew_type);//配置方案
            listItemView.tb_status = (ToggleButton) convertView.findViewById(R.id.tb_status);//是否生效

            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (dataList != null && dataList.size() > 0) {
            final JSONObject dataItem = dataList.get(position);

            listItemView.tv_template_name.setText(StringUtils.trimString(dataItem.getString("template_name")));
            // getIntValue yields 0 when renew_type is missing, so the label comes from code 0 in
            // that case.
            listItemView.tv_renew_type.setText("配置规则：" + DeliveryFeeRenewType.getNameByCode(dataItem.getIntValue("renew_type")));

            int status = dataItem.getIntValue("status");
            // Any status other than 1, including a missing one read as 0, shows the toggle off.
            if (status == 1) {
                listItemView.tb_status.setChecked(true);
            } else {
                listItemView.tb_status.setChecked(false);
            }

            // ToggleButton flips its state before onClick runs, so isChecked here is the state the
            // user asked for.
            listItemView.tb_status.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    final ToggleButton toggleButton = (ToggleButton) v;
                    // Turning the toggle on sends 1; turning it off sends 0.
                    int status = 0;
                    if (toggleButton.isChecked()) {
                        status = 1;
                    }

                    // The Handler is created on the thread running onClick, the UI thread, so
                    // handleMessage can touch views and the list.
                    deliveryFeeTemplateApi.updateStatus(dataItem.getInteger("template_no"), status, new Handler() {

                        @Override
                        public void handleMessage(Message msg) {
                            switch (msg.what) {
                                case 0:
                                    // The toggle's state at reply time decides which branch
                                    // updates the data.
                                    if (toggleButton.isChecked()) {
                                        // only one template can be active at a time
                                        for (JSONObject jsonObject : dataList) {
                                            // E.g. template A active and B switched on: every item
                                            // is set to 0 first, then B gets 1, leaving A off.
                                            jsonObject.put("status", 0);
                                        }
                                        dataItem.put("status", 1);
                                        UserApplication.showToast("启用成功");
                                    } else {
                                        // Switching off changes only this template; the others
                                        // keep their stored status.
                                        dataItem.put("status", 0);
                                        UserApplication.showToast("停用成功");
                                    }
                                    notifyDataSetChanged();

                                    break;
                                case 10:
                                    // errorMessage stays null when the reply carries no obj.
                                    String errorMessage = null;
                                    if (msg.obj != null) {
                                        errorMessage = msg.obj.toString();
                                    }
                                    UserApplication.showToast(errorMessage);
                                    // Rebinding restores the toggle to the stored status.
                                    notifyDataSetChanged();

                                    break;
                            }

                            // Reply codes other than 0 and 10 change nothing locally.
                            super.handleMessage(msg);
                        }
                    }, 0);
                }
            });
        }

        return convertView;
    }

    public final class ListItemView {
        public TextView tv_template_name;
        public TextView tv_renew_type;
        public ToggleButton tb_status;
    }
}
