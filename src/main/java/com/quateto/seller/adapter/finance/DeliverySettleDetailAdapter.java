/*
 * Shows delivery records read-only. It reuses the selectable delivery row layout but hides the
 * checkbox, and fills the delivery number, creation time and fee rounded to two places. The number
 * and fee come from the camel-case keys deliveryNo and deliveryAmount, while the time still comes
 * from create_time.
 */
package com.quateto.seller.adapter.finance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DeliverySettleDetailAdapter extends BaseAdapter {

    private LayoutInflater listContainer;
    private Context context;
    private List<JSONObject> dataList = new ArrayList<JSONObject>();

    public DeliverySettleDetailAdapter(Context context, List<JSONObject> dataList) {
        this.context = context;
        this.dataList = dataList;
        listContainer = LayoutInflater.from(this.context);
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
        // The position doubles as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView  listItemView = null;
        // Inflates once and caches the child views in a tag; recycled rows read them back.
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.layout_finance_delivery_settle_add_item, null);
            listItemView.tv_biz_no = (TextView) convertView.findViewById(R.id.tv_biz_no);
            listItemView.tv_biz_time = (TextView) convertView.findViewById(R.id.tv_biz_time);
            listItemView.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            listItemView.cb_selected = (CheckBox) convertView.findViewById(R.id.cb_selected);
            convertView.setTag(listItemView);
        }else {
            listItemView = (ListItemView)convertView.getTag();
        }

        if(dataList != null && dataList.size() > 0){
            JSONObject model = dataList.get(position);
            // Hidden because the shared layout includes a selection box that this list never uses.
            listItemView.cb_selected.setVisibility(View.GONE);
            listItemView.tv_biz_no.setText("配送单号："+model.get("deliveryNo"));
            listItemView.tv_biz_time.setText(model.getString("create_time"));
            // Rounds half up, so 5.005 shows as 5.01 and 5 as 5.00; deliveryAmount must be
            // present, or setScale is called on null.
            listItemView.tv_amount.setText("配送费："+model.getBigDecimal("deliveryAmount").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
        }
        return convertView;
    }



    public final class ListItemView {
        public CheckBox cb_selected;
        public TextView tv_biz_no;
        public TextView tv_biz_time;
        public TextView tv_amount;
    }
}
