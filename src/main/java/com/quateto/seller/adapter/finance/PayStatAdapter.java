/*
 * Lists per-order payment figures held as JSON objects: order number, online payment total,
 * amounts awaiting and done with split, refunding and refunded, plus an order-type label. getView
 * recycles rows through a tag holder, fills the money fields as plain strings, then picks the type
 * label by comparing OrderType.get of order_type with four constants. A buyer_bill record also
 * gets a different number prefix.
 */
package com.quateto.seller.adapter.finance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.model.constants.OrderType;

import java.util.ArrayList;
import java.util.List;

public class PayStatAdapter extends BaseAdapter {

    private LayoutInflater listContainer;
    private Context context;
    private List<JSONObject> dataList = new ArrayList<JSONObject>();

    public PayStatAdapter(Context context, List<JSONObject> dataList) {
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
        // The first use inflates the row and caches its seven text views in the tag; recycled rows
        // read them back.
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.layout_paystat_item, null);
            listItemView.tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
            listItemView.tv_order_type = (TextView) convertView.findViewById(R.id.tv_order_type);
            listItemView.tv_total = (TextView) convertView.findViewById(R.id.tv_total);
            listItemView.tv_unsettlement = (TextView) convertView.findViewById(R.id.tv_unsettlement);
            listItemView.tv_settlement = (TextView) convertView.findViewById(R.id.tv_settlement);
            listItemView.tv_refunding = (TextView) convertView.findViewById(R.id.tv_refunding);
            listItemView.tv_refund = (TextView) convertView.findViewById(R.id.tv_refund);
            convertView.setTag(listItemView);
        }else {
            listItemView = (ListItemView)convertView.getTag();
        }

        if(dataList != null && dataList.size() > 0){
            JSONObject model = dataList.get(position);
            // Set with the order prefix on every bind, so a recycled row that last showed a bill
            // loses the bill prefix here before the type checks run.
            listItemView.tv_order_no.setText("订单编号："+model.getString("order_no"));
            listItemView.tv_total.setText("在线支付总计："+model.getString("total"));
            listItemView.tv_unsettlement.setText("待分账："+model.getString("unsettlement"));
            listItemView.tv_settlement.setText("已分账："+model.getString("settlement"));
            listItemView.tv_refunding.setText("退款中："+model.getString("refunding"));
            listItemView.tv_refund.setText("已退款："+model.getString("refund"));
            // Checks run in order and the first match sets the type label. A type that matches
            // none leaves the label empty.
            listItemView.tv_order_type.setText("");
            // The label is cleared first because rows are recycled; an unmatched type would
            // otherwise keep the previous record's label. OrderType.get is called again in each
            // branch with the same value, and getInteger passes a missing order_type as null.
            if(OrderType.order_fresh.equals(OrderType.get(model.getInteger("order_type"))))
                listItemView.tv_order_type.setText("生鲜订单");
            else if(OrderType.tuan_order.equals(OrderType.get(model.getInteger("order_type"))))
                listItemView.tv_order_type.setText("团购订单");
            else if(OrderType.buyer_bill.equals(OrderType.get(model.getInteger("order_type")))){
                // Only bills overwrite the number line, swapping the order-number prefix for a
                // bill-number prefix on the same order_no value.
                listItemView.tv_order_no.setText("账单编号："+model.getString("order_no"));
                listItemView.tv_order_type.setText("客户结算单");
            }
            else if(OrderType.delivery_order.equals(OrderType.get(model.getInteger("order_type"))))
                listItemView.tv_order_type.setText("配送单");
        }
        return convertView;
    }

    /**
     * Holder for the seven cached text views.
     */
    public final class ListItemView {
        public TextView tv_order_no;
        public TextView tv_order_type;
        public TextView tv_total;
        public TextView tv_unsettlement;
        public TextView tv_settlement;
        public TextView tv_refunding;
        public TextView tv_refund;
    }
}
