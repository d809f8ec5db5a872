/*
 * Lists voucher usages held as JSON objects, one row each with buyer name, date used, discount
 * amount, platform settlement status and voucher type name. getView recycles rows through a tag
 * holder and rewrites all five fields on each bind. formatSettleStatus turns the nullable
 * settlement code into a label, and VoucherType.getNameByCode supplies the type name.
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
import com.quateto.seller.model.constants.VoucherType;

import java.util.ArrayList;
import java.util.List;

public class OrderVoucherAdapter  extends BaseAdapter {

    private LayoutInflater listContainer;
    private Context context;
    private List<JSONObject> orderVoucherList=new ArrayList<JSONObject>();

    public OrderVoucherAdapter(Context context, List<JSONObject> orderVoucherList) {
        this.context = context;
        this.orderVoucherList = orderVoucherList;
        listContainer = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return orderVoucherList.size();
    }

    @Override
    public Object getItem(int position) {
        return orderVoucherList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids come from the "id" field; records without it get 0.
        return this.orderVoucherList.get(position).getLongValue("id");
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ListItemView listItemView;
        if (convertView == null) {
            listItemView = new ListItemView();
            // Inflated once per new row, with its five text views cached in the tag for reuse.
            convertView = listContainer.inflate(R.layout.layout_order_voucher_item, null);
            listItemView.tv_place_time = (TextView) convertView.findViewById(R.id.tv_place_time);
            listItemView.tv_buyer_name = (TextView) convertView.findViewById(R.id.tv_buyer_name);
            listItemView.tv_settle_amount = (TextView) convertView.findViewById(R.id.tv_settle_amount);
            listItemView.tv_settle_status = (TextView) convertView.findViewById(R.id.tv_settle_status);
            listItemView.tv_voucher_type = (TextView) convertView.findViewById(R.id.tv_voucher_type);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }
        if (orderVoucherList != null && orderVoucherList.size() > 0) {
            JSONObject orderVoucher = this.orderVoucherList.get(position);
            listItemView.tv_buyer_name.setText(orderVoucher.getString("buyerName"));

            listItemView.tv_place_time.setText("使用日期："+orderVoucher.getString("createTime"));
            listItemView.tv_settle_amount.setText("优惠金额："+orderVoucher.getString("amount"));
            // getInteger keeps a missing value as null, which formatSettleStatus turns into an
            // empty label instead of reading it as 0 and showing the unsettled label.
            listItemView.tv_settle_status.setText(formatSettleStatus(orderVoucher.getInteger("platformSettlement")));

            // getIntValue turns a missing voucherType into 0 before the lookup.
            listItemView.tv_voucher_type.setText(VoucherType.getNameByCode(orderVoucher.getIntValue("voucherType")));
        }
        return convertView;
    }

    /**
     * null gives an empty label, 0 the unsettled label, 1 the settled label, and any other code,
     * such as 2, an empty label again.
     */
    private String formatSettleStatus(Integer settleStatus){
        return settleStatus ==null?"":
                (settleStatus ==0?"未结算":
                (settleStatus ==1?"已结算":""));
    }

    /**
     * Holder for one row's five text views.
     */
    public final class ListItemView {
        public TextView tv_place_time;
        public TextView tv_buyer_name;
        public TextView tv_settle_amount;
        public TextView tv_settle_status;
        public TextView tv_voucher_type;

    }
}
