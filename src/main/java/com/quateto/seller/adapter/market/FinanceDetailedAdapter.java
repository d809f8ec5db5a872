/*
 * Shows finance entries given as fastjson objects, one row per entry, reusing recycled row views
 * through a ListItemView holder kept in the view's tag. Each row is filled from the entry's
 * stallName, companyName, createTime, amount and contacts fields, each after a fixed label, and
 * the entry's type code is turned into one of three payment labels.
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

public class FinanceDetailedAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer;
    /**
     * The empty list from this initializer is replaced in the constructor, so the list the caller
     * passes is the one counted and read.
     */
    private List<JSONObject> financeDetailedList = new ArrayList<>();

    public FinanceDetailedAdapter(Context context, List<JSONObject> financeDetailedList) {
        this.context = context;
        this.financeDetailedList = financeDetailedList;
        this.listContainer = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return financeDetailedList.size();
    }

    @Override
    public Object getItem(int position) {
        return financeDetailedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the entry's "id" field read as a long, so ids follow the record rather
        // than its position in the list.
        return financeDetailedList.get(position).getLongValue("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;

        // Views are looked up only when a row is first inflated; a recycled row reuses the holder
        // stored as its tag.
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.layout_finance_detailed_item, null);
            listItemView.tv_check_name = convertView.findViewById(R.id.tv_check_name);
            listItemView.tv_company_name = convertView.findViewById(R.id.tv_company_name);
            listItemView.tv_create_time = convertView.findViewById(R.id.tv_create_time);
            listItemView.tv_amount = convertView.findViewById(R.id.tv_amount);
            listItemView.tv_check_status = convertView.findViewById(R.id.tv_check_status);
            listItemView.tv_contacts = convertView.findViewById(R.id.tv_contacts);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (financeDetailedList != null && financeDetailedList.size() > 0) {
            JSONObject peccancyRecord = financeDetailedList.get(position);
            // getString turns any JSON value into text; a field missing from the entry appears as
            // the word null after its label through string concatenation.
            listItemView.tv_check_name.setText("摊位名称：" + peccancyRecord.getString("stallName"));
            listItemView.tv_company_name.setText("所属市场：" + peccancyRecord.getString("companyName"));
            listItemView.tv_create_time.setText("时间：" + peccancyRecord.getString("createTime"));
            listItemView.tv_amount.setText("款项金额\t：" + peccancyRecord.getString("amount"));
            listItemView.tv_contacts.setText("经办人：" + peccancyRecord.getString("contacts"));

            // The status text starts empty on every bind, so a type other than "1", "2" or "3"
            // shows the label with nothing after it instead of the previous row's value.
            String status = "";
            // The match is on the string form, so a numeric 1 in the JSON also matches "1"; for
            // example type 2 fails the first test and takes the second label.
            if (peccancyRecord.getString("type").equals("1")) {
                status = "摊位费";
            } else if (peccancyRecord.getString("type").equals("2")) {
                status = "物业费";
            } else if (peccancyRecord.getString("type").equals("3")) {
                status = "押金";
            }
            listItemView.tv_check_status.setText("款项：" + status);
        }

        return convertView;
    }

    /**
     * Holder for the six text views of one row, filled once per inflated view.
     */
    public final class ListItemView {
        public TextView tv_check_name;
        public TextView tv_company_name;
        public TextView tv_create_time;
        public TextView tv_amount;
        public TextView tv_check_status;
        public TextView tv_contacts;
    }
}
