/*
 * Feeds a list view with one row per trading-partner summary, each row a fastjson JSONObject from
 * the caller's list. getView inflates layout_buyer_count_item only when no row is recycled, keeps
 * the row's six text views in a ListItemView stored as the row's tag, and fills them from the
 * name, order and refund counts and amounts, and the subtotal. Each value passes through
 * StringUtils.trimString, and every value except the name gets a Chinese label prefix.
 */
package com.quateto.seller.adapter.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营统计-报表-往来单位统计Adapter
 */
public class BuyerCountAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer;
    /**
     * Holds the caller's list itself, not a copy, because the constructor replaces this empty
     * initial list. Changes the caller makes to that list appear after notifyDataSetChanged.
     */
    private List<JSONObject> buyerCount = new ArrayList<JSONObject>();

    public BuyerCountAdapter(Context context, List<JSONObject> buyerFiles) {
        this.context = context;
        this.buyerCount = buyerFiles;
        this.listContainer = LayoutInflater.from(context);
    }

    public int getCount() {
        return buyerCount.size();
    }

    public Object getItem(int position) {
        return buyerCount.get(position);
    }

    public long getItemId(int position) {
        // Uses the row's own id field as the item id; fastjson's getLongValue gives 0 when id is
        // absent.
        return buyerCount.get(position).getLongValue("id");
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        com.quateto.seller.adapter.statistics.BuyerCountAdapter.ListItemView listItemView = null;

        // A null convertView means the list has no row to recycle, so a new one is inflated and
        // its views are looked up once. Recycled rows reach those lookups through the tag instead.
        if (convertView == null) {

            listItemView = new ListItemView();

            convertView = this.listContainer.inflate(
                    R.layout.layout_buyer_count_item, null);

            listItemView.tv_buyer_name = (TextView) convertView
                    .findViewById(R.id.tv_buyer_name);
            listItemView.tv_order_num = (TextView) convertView
                    .findViewById(R.id.tv_order_num);
            listItemView.tv_order_money = (TextView) convertView
                    .findViewById(R.id.tv_order_money);
            listItemView.tv_return_num = (TextView) convertView
                    .findViewById(R.id.tv_return_num);
            listItemView.tv_return_money = (TextView) convertView
                    .findViewById(R.id.tv_return_money);
            listItemView.tv_money_subtotal = (TextView) convertView
                    .findViewById(R.id.tv_money_subtotal);

            convertView.setTag(listItemView);

        } else {
            // Relies on every recycled row having been built by this method, so its tag is always
            // a ListItemView.
            listItemView = (com.quateto.seller.adapter.statistics.BuyerCountAdapter.ListItemView) convertView
                    .getTag();
        }

        // getCount is the list size, so with an empty list the ListView asks for no rows and this
        // guard only skips binding.
        if (buyerCount != null && buyerCount.size() > 0) {
            JSONObject buyer = buyerCount.get(position);

            listItemView.tv_buyer_name.setText(StringUtils.trimString(buyer
                    .getString("buyerName")));
            listItemView.tv_order_num.setText("订单数："+StringUtils.trimString(buyer
                    .getString("orderCount")));
            listItemView.tv_order_money.setText("订单金额："+StringUtils.trimString(buyer
                    .getString("orderAmount")));
            listItemView.tv_return_num.setText("退单数："+StringUtils.trimString(buyer
                    .getString("refundCount")));
            listItemView.tv_return_money.setText("退货金额："+StringUtils.trimString(buyer
                    .getString("refundAmount")));
            listItemView.tv_money_subtotal.setText("小计金额："+StringUtils.trimString(buyer
                    .getString("totalAmount")));
        }
        return convertView;
    }


    /**
     * Caches a row's view lookups so findViewById runs once per inflated row rather than on every
     * bind.
     */
    public final class ListItemView {
        public TextView tv_buyer_name;            //往来单位名称

        public TextView tv_order_num;        //订单数

        public TextView tv_order_money;            //订单金额

        public TextView tv_return_num;            //退单数

        public TextView tv_return_money;            //退货金额

        public TextView tv_money_subtotal;            //小计金额


    }
}
