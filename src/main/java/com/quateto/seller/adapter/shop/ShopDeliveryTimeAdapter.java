/*
 * Lists delivery time slots as begin_time~end_time. When built with type "edit", each row shows a
 * delete icon that drops the slot from the caller's list at once and redraws.
 */
package com.quateto.seller.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * Title: ShopDeliveryTimeAdapter
 * </p>
 * <p>
 * Description: 店铺配送时间适配器
 * </p>
 * 
 */
public class ShopDeliveryTimeAdapter extends BaseAdapter {
    private Context context;
    /**
     * Only the value "edit" shows the delete icon; the two-argument constructor leaves it null.
     */
    private String type;
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private LayoutInflater listContainer;

    public ShopDeliveryTimeAdapter(Context context, List<JSONObject> dataList) {
        this.context = context;
        this.dataList = dataList;
        listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
    }

    public ShopDeliveryTimeAdapter(Context context, List<JSONObject> dataList, String type) {
        this.context = context;
        this.dataList = dataList;
        this.type = type;
        listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ListItemView listItemView = null;
        if (convertView == null) {
            listItemView = new ListItemView();

            // 设置布局
            convertView = listContainer.inflate(R.layout.layout_shop_delivery_time_item, null);
            listItemView.tv_delivery_time = (TextView) convertView.findViewById(R.id.tv_delivery_time);
            listItemView.icon_delete = (TextView) convertView.findViewById(R.id.icon_delete);
            convertView.setTag(listItemView);

        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (dataList != null && dataList.size() > 0) {
            final JSONObject dataItem = dataList.get(position);

            // 只有是编辑状态下才显示删除
            if ("edit".equals(type)) {
                // The icon is only ever set to VISIBLE here, so outside edit mode it keeps the
                // visibility the layout gives it.
                listItemView.icon_delete.setVisibility(View.VISIBLE);
            }
            
            listItemView.icon_delete.setTypeface(((BaseActivity) context).iconfont);
            // Example: begin_time "08:00" and end_time "12:00" give "08:00~12:00". A missing key
            // shows as the text null, because String.valueOf and StringBuilder.append both turn a
            // null String into "null".
            listItemView.tv_delivery_time.setText(new StringBuilder(String.valueOf(dataItem.getString("begin_time"))).append("~").append(dataItem.getString("end_time")).toString());
            // Removes the row immediately, with no confirmation dialog; the handler is rebuilt on
            // each bind, so position is the row now shown.
            listItemView.icon_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final JSONObject object = dataList.get(position);
                    dataList.remove(position);
                    notifyDataSetChanged();

                }
            });
        }
        return convertView;
    }

    public final class ListItemView {
        public TextView tv_delivery_time;
        public TextView icon_delete;
    }
}
