/*
 * Lists the individual items of one violation record, one row per fastjson object, reusing
 * recycled rows through a ListItemView holder kept in the view's tag. Each bind shows the item's
 * content and amount1 fields and turns its noPass code into a passed or failed label. The layout's
 * own status colours are saved when a row is first inflated, so every bind can restore them before
 * a failed item turns the status text red.
 */
package com.quateto.seller.adapter.market;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;

import java.util.ArrayList;
import java.util.List;

public class PeccancyRecordDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer;
    private List<JSONObject> peccancyRecordList = new ArrayList<>();

    public PeccancyRecordDetailAdapter(Context context, List<JSONObject> peccancyRecordList) {
        this.context = context;
        this.peccancyRecordList = peccancyRecordList;
        this.listContainer = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return peccancyRecordList.size();
    }

    @Override
    public Object getItem(int position) {
        return peccancyRecordList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each item's "id" field as a long, not from its position.
        return peccancyRecordList.get(position).getLongValue("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;

        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.layout_peccancy_record_detail_item, null);
            listItemView.tv_project_name = convertView.findViewById(R.id.tv_project_name);
            listItemView.tv_amount1 = convertView.findViewById(R.id.tv_amount1);
            listItemView.tv_status = convertView.findViewById(R.id.tv_status);
            // Captured once per inflated row, before any bind can change the colour, so it always
            // holds the layout's default status colours.
            listItemView.statusColors = listItemView.tv_status.getTextColors();
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (peccancyRecordList != null && peccancyRecordList.size() > 0) {
            JSONObject peccancyRecord = peccancyRecordList.get(position);
            listItemView.tv_project_name.setText("项目名称：" + peccancyRecord.getString("content"));
            listItemView.tv_amount1.setText("罚款金额：" + peccancyRecord.getString("amount1"));

            // Recycled rows may still carry the red colour of a failed item
            listItemView.tv_status.setTextColor(listItemView.statusColors);
            String status = "";
            // "0" keeps the restored default colours, "1" adds red, and any other value leaves the
            // label empty in the default colours.
            if (peccancyRecord.getString("noPass").equals("0")) {
                status = "已通过";
            } else if (peccancyRecord.getString("noPass").equals("1")) {
                status = "未通过";
                // Red is set after the reset above, so it lasts only until the row is next bound.
                listItemView.tv_status.setTextColor(context.getResources().getColor(R.color.red));
            }

            listItemView.tv_status.setText("状态：" + status);
        }

        return convertView;
    }

    public final class ListItemView {
        public TextView tv_project_name;
        public TextView tv_amount1;
        public TextView tv_status;
        /**
         * Default status colours of this row's layout, used to undo the red of an earlier bind.
         */
        public ColorStateList statusColors;
    }
}
