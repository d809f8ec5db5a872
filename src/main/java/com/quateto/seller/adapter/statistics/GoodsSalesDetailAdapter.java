/*
 * Feeds a list view with the individual order lines behind one goods' sales figure, one JSONObject
 * per line. getView reuses rows through a ListItemView tag. It shows buyer name, order time and
 * order number as received, and shows quantity with unit and the amount rounded to two decimals.
 * It loads no pictures and keeps no state beyond the caller's list.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 经营统计-商品销售统计明细adapter
 */
public class GoodsSalesDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer;
    /**
     * Holds the caller's list itself, since the constructor replaces this empty initial list.
     */
    private List<JSONObject> dataList = new ArrayList<JSONObject>();

    public GoodsSalesDetailAdapter(Context context, List<JSONObject> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.listContainer = LayoutInflater.from(context);

    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        // Uses the row's id field; fastjson's getLongValue gives 0 when id is absent.
        return dataList.get(position).getLongValue("id");
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        ListItemView listItemView = null;

        if (convertView == null) {

            listItemView = new ListItemView();

            convertView = this.listContainer.inflate(
                    R.layout.layout_goods_sales_detail_item, null);

            listItemView.tv_buyer_name = (TextView) convertView
                    .findViewById(R.id.tv_buyer_name);
            listItemView.place_order_date = (TextView) convertView
                    .findViewById(R.id.place_order_date);
            listItemView.tv_order_no = (TextView) convertView
                    .findViewById(R.id.tv_order_no);
            listItemView.tv_goods_quantity = (TextView) convertView
                    .findViewById(R.id.tv_goods_quantity);
            listItemView.tv_goods_amount = (TextView) convertView
                    .findViewById(R.id.tv_goods_amount);

            convertView.setTag(listItemView);

        } else {
            listItemView = (ListItemView) convertView
                    .getTag();
        }

        // With an empty list getCount is 0 and no rows are requested, so this guard only skips
        // binding.
        if (dataList != null && dataList.size() > 0) {
            JSONObject data = dataList.get(position);

            listItemView.tv_buyer_name.setText(data.getString("buyerName"));
            // createTime is shown as the raw string, with no date formatting here.
            listItemView.place_order_date.setText(data.getString("createTime"));
            listItemView.tv_order_no.setText("订单编号："+data.getString("orderNo"));
            // saleQuantity and saleAmount are rounded half up to two places, so 2.5 with unit 件
            // gives 数量：2.50件. Both must be present, because a missing key yields null before
            // setScale.
            listItemView.tv_goods_quantity.setText("数量："+data.getBigDecimal("saleQuantity").setScale(2, BigDecimal.ROUND_HALF_UP)+data.getString("goodsUnit"));
            listItemView.tv_goods_amount.setText("金额："+data.getBigDecimal("saleAmount").setScale(2, BigDecimal.ROUND_HALF_UP));
        }
        return convertView;
    }

    /**
     * Caches a row's view lookups so findViewById runs once per inflated row.
     */
    public final class ListItemView {
        public TextView  tv_buyer_name;
        public TextView  place_order_date;
        public TextView  tv_order_no;
        public TextView  tv_goods_quantity;
        public TextView  tv_goods_amount;

    }
}
