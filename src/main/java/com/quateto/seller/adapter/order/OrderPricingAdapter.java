/*
 * Lists records, each a fastjson JSONObject with make_date, serial_no and maker fields, in rows of
 * layout_order_pricing_item. The adapter reads the list it was given by reference. getView
 * recycles rows through a ListItemView holder in the view tag and prints each record's fields
 * behind fixed labels, while getItemId exposes the record's own id instead of its position.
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
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 核价单
 * 
 */
public class OrderPricingAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater listContainer; // 视图容器

    private List<JSONObject> dataList = new ArrayList<JSONObject>();

    /**
     * Caches the three TextViews of an inflated row so that rebinding a recycled row skips the
     * findViewById lookups.
     */
    public final class ListItemView { // 自定义控件集合
        public TextView tv_make_date;

        public TextView tv_serial_no;

        public TextView tv_maker;

    }

    public OrderPricingAdapter(Context context, List<JSONObject> dataList) {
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
        // Reads the record's id field with getLongValue, which in fastjson yields 0 when the key
        // is missing, so records without an id all share id 0.
        return dataList.get(position).getLongValue("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 自定义视图

        ListItemView listItemView = null;
        if (convertView == null) {
            listItemView = new ListItemView();
            // 获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.layout_order_pricing_item, null);
            // 获取控件对象
            listItemView.tv_make_date = (TextView) convertView.findViewById(R.id.tv_make_date);
            listItemView.tv_serial_no = (TextView) convertView.findViewById(R.id.tv_serial_no);
            listItemView.tv_maker = (TextView) convertView.findViewById(R.id.tv_maker);
            // 设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (dataList != null && dataList.size() > 0) {
            JSONObject model = dataList.get(position);
            // Each field passes through StringUtils.trimString before it is appended to its fixed
            // label; for example, serial_no A001 shows as 流水号：A001.
            listItemView.tv_make_date.setText("核价日期：" + StringUtils.trimString(model.getString("make_date")));
            listItemView.tv_serial_no.setText("流水号：" + StringUtils.trimString(model.getString("serial_no")));
            listItemView.tv_maker.setText("制单人：" + StringUtils.trimString(model.getString("maker")));
        }
        return convertView;
    }

}
