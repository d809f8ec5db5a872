/*
 * Lists return orders, each a fastjson JSONObject, in rows of layout_order_return_item. The
 * caller's list is read by reference, and getItemId takes the record's id field. getView recycles
 * rows through a ListItemView holder in the view tag. It writes the buyer name, return time and
 * return number behind fixed labels, the refund amount in red via Html.fromHtml, and the status
 * text mapped from return_status.
 */
package com.quateto.seller.adapter.order;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.model.constants.OrderReturnStatus;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 退货单
 * 
 */
public class OrderReturnAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer; // 视图容器
    private List<JSONObject> dataList = new ArrayList<JSONObject>();

    /**
     * Caches the five TextViews of an inflated row so that recycled rows are refilled without new
     * lookups.
     */
    public final class ListItemView { // 自定义控件集合
        public TextView tv_buyer_name;
        public TextView tv_create_time;
        public TextView tv_return_no;
        public TextView tv_refund_amount;
        public TextView tv_return_status;
    }

    public OrderReturnAdapter(Context context, List<JSONObject> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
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
        // Uses the record's id rather than its position; fastjson getLongValue gives 0 when the id
        // is missing.
        return dataList.get(position).getLongValue("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 自定义视图
        ListItemView listItemView = null;
        if (convertView == null) {
            listItemView = new ListItemView();
            // 获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.layout_order_return_item, null);
            // 获取控件对象
            listItemView.tv_buyer_name = (TextView) convertView.findViewById(R.id.tv_buyer_name);
            listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
            listItemView.tv_return_no = (TextView) convertView.findViewById(R.id.tv_return_no);
            listItemView.tv_refund_amount = (TextView) convertView.findViewById(R.id.tv_refund_amount);
            listItemView.tv_return_status = (TextView) convertView.findViewById(R.id.tv_return_status);
            // 设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (dataList != null && dataList.size() > 0) {
            JSONObject order = dataList.get(position);
            listItemView.tv_buyer_name.setText(StringUtils.trimString(order.getString("buyer_name")));
            listItemView.tv_create_time.setText("退单时间：" + StringUtils.trimString(order.getString("create_time")));
            listItemView.tv_return_no.setText("退单编号：" + StringUtils.trimString(order.getString("return_no")));
            // Html.fromHtml turns the font tag into a colored span, so only the ￥ sign and the
            // amount are red while the label keeps the default color; refund_amount 30 renders as
            // 退款金额：￥30 with ￥30 in #ff0000.
            listItemView.tv_refund_amount.setText(Html.fromHtml("退款金额：<font color=\"#ff0000\">￥" + order.getString("refund_amount")
                    + "</font>"));
            // return_status must be present: getInteger returns an Integer, and calling intValue
            // on a missing value throws NullPointerException before
            // OrderReturnStatus.getNameByCode is reached.
            listItemView.tv_return_status.setText(OrderReturnStatus.getNameByCode(order.getInteger("return_status")
                    .intValue()));
        }
        return convertView;
    }

}
