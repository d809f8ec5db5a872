/*
 * Lists the orders covered by an invoice, one row per JSON record showing its order number and
 * amount. Rows are inflated once with their two text views cached in a tag, and both fields are
 * rewritten on every bind, so recycled rows show only the current record.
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

import java.util.ArrayList;
import java.util.List;

public class OrderInvoiceDetailAdapter  extends BaseAdapter {

    private LayoutInflater listContainer;
    private Context context;
    private List<JSONObject> orderList=new ArrayList<JSONObject>();

    public OrderInvoiceDetailAdapter(Context context, List<JSONObject> orderList) {
        this.context = context;
        this.orderList = orderList;
        listContainer = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return orderList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from each record's "id"; a missing field gives 0.
        return this.orderList.get(position).getLongValue("id");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ListItemView listItemView;
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.layout_order_invoice_detail_item, null);
            listItemView.tv_order_no = (TextView) convertView.findViewById(R.id.tv_order_no);
            listItemView.tv_order_money = (TextView) convertView.findViewById(R.id.tv_order_money);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        if (orderList != null && orderList.size() > 0) {
            JSONObject order = this.orderList.get(position);
            listItemView.tv_order_no.setText("订单编号："+order.getString("orderNo"));
            // The order amount shown is read from the record's invoiceAmount key; a missing key
            // shows as the text "null" through string concatenation.
            listItemView.tv_order_money.setText("订单金额："+order.getString("invoiceAmount"));

        }
        return convertView;
    }

    /**
     * Holder for the two cached text views.
     */
    public final class ListItemView {
        public TextView tv_order_no;
        public TextView tv_order_money;

    }
}
