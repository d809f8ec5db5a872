/*
 * Shows voucher rows with a currency-prefixed face value, a title and a validity range joined by
 * "~". getView reuses inflated rows through a ListItemView holder kept in each row's tag.
 * setDataList lets the caller swap the backing list.
 */
package com.quateto.seller.adapter.promotion;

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
 * 优惠券列表表格
 * @Name VoucherRecordAdapter
 */
public class VoucherRecordAdapter extends BaseAdapter {
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private Context context;
    private LayoutInflater listContainer;//视图容器

    public VoucherRecordAdapter(Context context, List<JSONObject> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.listContainer = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // Counts the current backing list, which setDataList may have replaced.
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
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ListItemView listItemView;
        // Only new rows are inflated and have their child views looked up; recycled rows read the
        // holder from their tag.
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.layout_promotion_voucher_item, null);

            listItemView.tv_denomination = (TextView) convertView.findViewById(R.id.tv_denomination);//面值
            listItemView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);//标题
            listItemView.tv_date = (TextView) convertView.findViewById(R.id.tv_date);//有效日期

            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        // An empty list leaves the row unbound.
        if (dataList != null && dataList.size() > 0) {
            JSONObject model = dataList.get(position);

            listItemView.tv_denomination.setText("￥" + StringUtils.trimString(model.getString("denomination")));
            listItemView.tv_title.setText(StringUtils.trimString(model.getString("title")));
            // Start and end are joined as they come, e.g. begin A and end B show as "A~B"; a
            // missing field prints as "null" through string concatenation.
            listItemView.tv_date.setText(model.getString("begin_date") + "~" + model.getString("end_date"));
        }

        return convertView;
    }

    public final class ListItemView {
        public TextView tv_denomination;
        public TextView tv_title;
        public TextView tv_date;
    }

    /**
     * Replaces the list without calling notifyDataSetChanged, so the caller must notify for the
     * list view to redraw.
     */
    public void setDataList(List<JSONObject> dataList) {
        this.dataList = dataList;
    }
}
