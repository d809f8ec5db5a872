/*
 * Lists inspection violation records given as fastjson objects, one row per record, reusing
 * recycled row views through a ListItemView holder kept in the view's tag. Each bind copies the
 * record's stall, market, check date, fine amount, deducted points and inspector fields into
 * labelled text views, and maps the status code "0" to "3" to one of four state labels. Ids come
 * from each record's own "id" field rather than its position.
 */
package com.quateto.seller.adapter.market;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;

import java.util.ArrayList;
import java.util.List;

public class PeccancyRecordAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer;
    private List<JSONObject> peccancyRecordList = new ArrayList<>();

    public PeccancyRecordAdapter(Context context, List<JSONObject> peccancyRecordList) {
        this.context = context;
        // The caller's list replaces the empty initializer, so getCount, getItem and getView all
        // work on that same list.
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
        // The record's "id" field, read as a long, becomes the row id, so ids stay with records
        // when the list order changes.
        return peccancyRecordList.get(position).getLongValue("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;

        // A new row is inflated and its seven views looked up once; later binds of a recycled row
        // take the holder from the tag instead.
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.layout_peccancy_record_item, null);
            listItemView.tv_check_name = convertView.findViewById(R.id.tv_check_name);
            listItemView.tv_company_name = convertView.findViewById(R.id.tv_company_name);
            listItemView.tv_check_date = convertView.findViewById(R.id.tv_check_date);
            listItemView.tv_check_status = convertView.findViewById(R.id.tv_check_status);
            listItemView.tv_fine_money = convertView.findViewById(R.id.tv_fine_money);
            listItemView.tv_deduct_point = convertView.findViewById(R.id.tv_deduct_point);
            listItemView.tv_rummager = convertView.findViewById(R.id.tv_rummager);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (peccancyRecordList != null && peccancyRecordList.size() > 0) {
            JSONObject peccancyRecord = peccancyRecordList.get(position);
            // Each value is appended to its label as text; a key absent from the record shows as
            // null because getString gives null and concatenation prints it.
            listItemView.tv_check_name.setText("摊位名称：" + peccancyRecord.getString("stallName"));
            listItemView.tv_company_name.setText("所属市场：" + peccancyRecord.getString("companyName"));
            listItemView.tv_check_date.setText("检查时间：" + peccancyRecord.getString("checkDate"));
            listItemView.tv_fine_money.setText("罚款金额：" + peccancyRecord.getString("amount"));
            listItemView.tv_deduct_point.setText("扣除积分：" + peccancyRecord.getString("points"));
            listItemView.tv_rummager.setText("检查人：" + peccancyRecord.getString("contacts"));

            // Reset on every bind so a recycled row never keeps an old state; an unknown code such
            // as "4" leaves only the label.
            String status = "";
            // Codes are tested in order from "0" to "3"; a record with status "2", for example,
            // fails the first two tests and gets the paid label.
            if (peccancyRecord.getString("status").equals("0")) {
                status = "已通过";
            } else if (peccancyRecord.getString("status").equals("1")) {
                status = "未交款";
            } else if (peccancyRecord.getString("status").equals("2")) {
                status = "已交款";
            } else if (peccancyRecord.getString("status").equals("3")) {
                status = "已撤销";
            }
            listItemView.tv_check_status.setText("状态：" + status);
        }

        return convertView;
    }

    /**
     * Holder for the seven text views of one row, so lookups are not repeated on each bind.
     */
    public final class ListItemView {
        public TextView tv_check_name;
        public TextView tv_company_name;
        public TextView tv_check_date;
        public TextView tv_check_status;
        public TextView tv_fine_money;
        public TextView tv_deduct_point;
        public TextView tv_rummager;
    }
}
