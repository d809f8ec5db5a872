/*
 * Lists invoice applications held as JSON objects, one row each with buyer name, invoice number,
 * application date, amount and status. getView inflates or recycles a row, then writes every field
 * from the record at that position. The amount goes through Html.fromHtml so it appears in red
 * with a currency sign, and the status code is mapped to one of two fixed labels.
 */
package com.quateto.seller.adapter.finance;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;

import java.util.ArrayList;
import java.util.List;

public class OrderInvoiceAdapter extends BaseAdapter {

    private LayoutInflater listContainer;
    private Context context;
    private List<JSONObject> orderInvoiceList=new ArrayList<JSONObject>();

    public OrderInvoiceAdapter(Context context, List<JSONObject> orderInvoiceList) {
        this.context = context;
        this.orderInvoiceList = orderInvoiceList;
        listContainer = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return orderInvoiceList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderInvoiceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Uses the record's "id" field as the item id; fastjson's getLongValue gives 0 when the
        // field is missing, so such records all share id 0.
        return this.orderInvoiceList.get(position).getLongValue("id");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ListItemView listItemView;
        // The first use inflates the row and caches its five text views in a tag; recycled rows
        // read them from the tag.
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.layout_order_invoice_item, null);
            listItemView.tv_invoice_no = (TextView) convertView.findViewById(R.id.tv_invoice_no);
            listItemView.tv_buyer_name = (TextView) convertView.findViewById(R.id.tv_buyer_name);
            listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
            listItemView.tv_invoice_amount = (TextView) convertView.findViewById(R.id.tv_invoice_amount);
            listItemView.tv_invoice_status = (TextView) convertView.findViewById(R.id.tv_invoice_status);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        if (orderInvoiceList != null && orderInvoiceList.size() > 0) {
            JSONObject orderInvoice = this.orderInvoiceList.get(position);
            // Every text view is set on each bind, including the status fallback below, so nothing
            // from a recycled row's previous record remains.
            listItemView.tv_buyer_name.setText(orderInvoice.getString("buyerName"));

            listItemView.tv_invoice_no.setText("单据编号："+orderInvoice.getString("invoiceNo"));
            listItemView.tv_create_time.setText("申请日期："+orderInvoice.getString("createTime"));
            // The amount string goes into the markup as-is, e.g. "100.00" becomes a red "￥100.00"
            // after the label; no rounding happens here.
            listItemView.tv_invoice_amount.setText(Html.fromHtml("发票金额："+"<font color=\"#ff0000\">￥"+orderInvoice.getString("invoiceAmount")+"</font>"));
            // Only "0" (pending) and "1" (issued) set a label. Any other value clears the
            // label.
            if("0".equals(orderInvoice.getString("invoiceStatus"))){
                listItemView.tv_invoice_status.setText("待开票");
            }else  if ("1".equals(orderInvoice.getString("invoiceStatus"))){
                listItemView.tv_invoice_status.setText("已开票");
            }else{
                listItemView.tv_invoice_status.setText("");
            }
        }
        return convertView;
    }

    /**
     * Holder for one row's text views, kept as the row's tag.
     */
    public final class ListItemView {
        public TextView tv_invoice_no;
        public TextView tv_buyer_name;
        public TextView tv_create_time;
        public TextView tv_invoice_amount;
        public TextView tv_invoice_status;

    }
}
