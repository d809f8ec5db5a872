/*
 * Binds a list of order log records, each a fastjson JSONObject, to rows of layout_order_log_item
 * for a ListView. The list passed to the constructor is held by reference and is the only source
 * for the count, the items and the row content. getView reuses recycled rows through a
 * ListItemView holder kept in the row's tag and fills three text fields from each record.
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
import com.quateto.seller.model.constants.OperatorType;

import java.util.ArrayList;
import java.util.List;

/***
 * 订单操作日志
 * 
 */
public class OrderLogAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer; // 视图容器
    private List<JSONObject> dataList = new ArrayList<JSONObject>();

    /**
     * Holds the three TextViews of one row, so a recycled row can be refilled without calling
     * findViewById again.
     */
    public final class ListItemView { // 自定义控件集合
        public TextView tv_operator_type;
        public TextView tv_log_time;
        public TextView tv_remark;
    }

    public OrderLogAdapter(Context context, List<JSONObject> dataList) {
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
        // Row ids are just positions, so they shift when records are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 自定义视图
        ListItemView listItemView = null;
        // A null convertView means no recycled row is available, so one is inflated and given a
        // new holder; otherwise the holder set on that row earlier is read back from its tag.
        if (convertView == null) {
            listItemView = new ListItemView();
            // 获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.layout_order_log_item, null);
            // 获取控件对象
            listItemView.tv_operator_type = (TextView) convertView.findViewById(R.id.tv_operator_type);
            listItemView.tv_log_time = (TextView) convertView.findViewById(R.id.tv_log_time);
            listItemView.tv_remark = (TextView) convertView.findViewById(R.id.tv_remark);
            // 设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (dataList != null && dataList.size() > 0) {
            JSONObject data = dataList.get(position);
            listItemView.tv_operator_type.setText(OperatorType.getNameByCode(data.getInteger("operator_type")));
            listItemView.tv_log_time.setText(data.getString("log_time"));
            listItemView.tv_remark.setText(data.getString("remark"));
        }
        return convertView;
    }
}
