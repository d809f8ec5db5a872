/*
 * Shows the payment records of an order, each a fastjson JSONObject, in rows of
 * layout_order_payrecord_item. The constructor keeps the caller's list by reference, and getCount,
 * getItem and getView all read it directly. getView recycles rows through the ListItemView holder
 * stored in each row's tag before it writes the amount, account type and creation time.
 */
package com.quateto.seller.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.model.constants.AccountType;

import java.util.ArrayList;
import java.util.List;

/***
 * 支付记录
 * 
 */
public class OrderPayRecordAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer;// 视图容器
    private List<JSONObject> dataList = new ArrayList<JSONObject>();

    /**
     * Caches the row's TextViews; it is created once per inflated row and reused whenever that row
     * is recycled.
     */
    public final class ListItemView {// 自定义控件集合
        public TextView tv_amount;
        public TextView tv_account_type;
        public TextView tv_create_time;
    }

    public OrderPayRecordAdapter(Context context, List<JSONObject> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.listContainer = LayoutInflater.from(context);// 创建视图容器并设置上下文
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
        // The position doubles as the id, so an id does not stay with a record when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 自定义视图
        ListItemView listItemView = null;
        if (convertView == null) {
            listItemView = new ListItemView();
            // 获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.layout_order_payrecord_item, null);
            // 获取控件对象
            listItemView.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            listItemView.tv_account_type = (TextView) convertView.findViewById(R.id.tv_account_type);
            listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
            // 设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (dataList != null && dataList.size() > 0) {
            JSONObject data = dataList.get(position);
            // The amount string is shown after a ￥ sign as received, so amount 12.5 becomes ￥12.5.
            listItemView.tv_amount.setText("￥"+data.getString("amount"));
            // account_type is read as an Integer code and turned into display text by
            // AccountType.getNameByCode.
            listItemView.tv_account_type.setText(AccountType.getNameByCode(data.getInteger("account_type")));
            listItemView.tv_create_time.setText(data.getString("create_time"));
        }
        return convertView;
    }
}
