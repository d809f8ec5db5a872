/*
 * Feeds a list view with profit figures per goods category, reusing the goods-profit row layout.
 * getView recycles rows through a ListItemView tag and binds goodsTypeName into the name field. It
 * formats sale amount, purchase amount and profit with StringUtils.doubleRtTwo, shows the profit
 * rate as received, and hides the picture view. Item ids are positions.
 */
package com.quateto.seller.adapter.statistics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营统计-商品分类盈利数据统计adapter
 */
public class GoodsTypeProfitAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer;
    /**
     * Holds the caller's list itself, since the constructor replaces this empty initial list.
     */
    private List<JSONObject> dataList = new ArrayList<JSONObject>();

    public GoodsTypeProfitAdapter(Context context, List<JSONObject> dataList) {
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
        // The item id is the position, so ids follow list order and shift when items are inserted
        // or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        com.quateto.seller.adapter.statistics.GoodsTypeProfitAdapter.ListItemView listItemView = null;

        if (convertView == null) {

            listItemView = new ListItemView();

            // Shares layout_report_goods_profit_item with GoodsProfitAdapter, so the ids looked up
            // below must stay in that layout for both adapters.
            convertView = this.listContainer.inflate(
                    R.layout.layout_report_goods_profit_item, null);

            listItemView.tv_goods_name = (TextView) convertView
                    .findViewById(R.id.tv_goods_name);
            listItemView.tv_sale_amount = (TextView) convertView
                    .findViewById(R.id.tv_sale_amount);
            listItemView.tv_purchase_amount = (TextView) convertView
                    .findViewById(R.id.tv_purchase_amount);
            listItemView.tv_profit = (TextView) convertView.findViewById(R.id.tv_profit);
            listItemView.tv_profit_rate = (TextView) convertView
                    .findViewById(R.id.tv_profit_rate);
            listItemView.img_photo = (ImageView) convertView
                    .findViewById(R.id.img_photo);

            convertView.setTag(listItemView);

        } else {
            listItemView = (com.quateto.seller.adapter.statistics.GoodsTypeProfitAdapter.ListItemView) convertView
                    .getTag();
        }

        // With an empty list getCount is 0 and no rows are requested, so this guard only skips
        // binding.
        if (dataList != null && dataList.size() > 0) {
            JSONObject orderGoods = dataList.get(position);

            // The name field shows the category name, not a goods name.
            listItemView.tv_goods_name.setText(orderGoods.getString("goodsTypeName"));
            listItemView.tv_sale_amount.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("saleAmount")));
            listItemView.tv_purchase_amount.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("purchaseAmount")));
            listItemView.tv_profit.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("profit")));
            listItemView.tv_profit_rate.setText(orderGoods.getString("profitRate"));
            // Hidden on every bind, so the image view stays out of this list whatever the layout's
            // default visibility is.
            listItemView.img_photo.setVisibility(View.GONE);

        }


        return convertView;
    }


    /**
     * img_photo is kept only so each bind can hide it.
     */
    public final class ListItemView {
        public TextView tv_goods_name;
        public TextView tv_sale_amount;
        public TextView tv_purchase_amount;
        public TextView tv_profit;
        public TextView tv_profit_rate;
        public ImageView img_photo;
    }
}
