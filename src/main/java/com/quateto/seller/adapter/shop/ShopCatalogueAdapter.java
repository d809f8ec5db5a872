/*
 * Shows shop categories by catalogueName. When built with type "multiSelect", tapping a row
 * toggles a boolean checked flag on that row's JSONObject. The flag is written into the objects of
 * the caller's list, so the caller reads the selection back from that same list.
 */
package com.quateto.seller.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * Title: ShopCatalogueAdapter
 * </p>
 * <p>
 * Description: 店铺分类适配器
 * </p>
 * 
 */
public class ShopCatalogueAdapter extends BaseAdapter {
    private Context context;
    /**
     * Only the value "multiSelect" changes behaviour; with the two-argument constructor it stays
     * null and rows are display-only.
     */
    private String type;
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private LayoutInflater listContainer;

    public ShopCatalogueAdapter(Context context, List<JSONObject> dataList) {
        this.context = context;
        this.dataList = dataList;
        listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
    }

    public ShopCatalogueAdapter(Context context, List<JSONObject> dataList, String type) {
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
        // A new view gets a fresh holder stored in its tag; a recycled view reuses that holder and
        // skips the findViewById lookups.
        if (convertView == null) {
            listItemView = new ListItemView();

            // 设置布局
            convertView = listContainer.inflate(R.layout.layout_shop_catalogue_item, null);
            listItemView.tv_shop_catalogue_name = (TextView) convertView.findViewById(R.id.tv_shop_catalogue_name);
            listItemView.cb_selected = (CheckBox) convertView.findViewById(R.id.cb_selected);
            convertView.setTag(listItemView);

        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (dataList != null && dataList.size() > 0) {
            final JSONObject dataItem = dataList.get(position);
            listItemView.tv_shop_catalogue_name.setText(StringUtils.trimString(dataItem.getString("catalogueName")));

            // The checkbox is shown and set from the flag on each bind, since a recycled view
            // still shows the last row's state; a missing checked key counts as unchecked.
            if ("multiSelect".equals(type)) {
                listItemView.cb_selected.setVisibility(View.VISIBLE);
                if (dataItem.containsKey("checked") && dataItem.getBooleanValue("checked")) {
                    listItemView.cb_selected.setChecked(true);
                } else {
                    listItemView.cb_selected.setChecked(false);
                }
                // The listener is replaced on each bind, so it captures this row's object. Toggle
                // example: a missing checked key becomes true, true becomes false and false
                // becomes true; notifyDataSetChanged then redraws the checkboxes.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!dataItem.containsKey("checked")) {
                            dataItem.put("checked", true);
                        } else if (dataItem.getBooleanValue("checked")) {
                            dataItem.put("checked", false);
                        } else {
                            dataItem.put("checked", true);
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }
        return convertView;
    }

    public final class ListItemView {
        public TextView tv_shop_catalogue_name;
        public CheckBox cb_selected;
    }
}
