/*
 * Binds delivery records, held as JSON objects, to selectable rows that show a delivery number,
 * creation time and fee rounded to two places. Selection is kept in each record's own "checked"
 * key, not in the views, so every bind redraws the checkbox from that key. A tap on the row or on
 * its checkbox writes the key, calls calcTotalSettleAmount when the context is a
 * DeliverySettleAddActivity, then calls notifyDataSetChanged so the visible rows are rebound from
 * the updated records.
 */
package com.quateto.seller.adapter.finance;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.finance.DeliverySettleAddActivity;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class DeliverySettleAddAdapter extends BaseAdapter {

    private LayoutInflater listContainer;
    private Context context;
    /**
     * The constructor replaces this with the caller's list, so the "checked" flags written here
     * are on the caller's own records.
     */
    private List<JSONObject> dataList = new ArrayList<JSONObject>();

    public DeliverySettleAddAdapter(Context context, List<JSONObject> dataList) {
        this.context = context;
        this.dataList = dataList;
        listContainer = LayoutInflater.from(this.context);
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ListItemView  listItemView = null;
        // A new row inflates the layout once and caches its four child views in a ListItemView
        // tag; a recycled row takes them from the tag.
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.layout_finance_delivery_settle_add_item, null);
            listItemView.tv_biz_no = (TextView) convertView.findViewById(R.id.tv_biz_no);
            listItemView.tv_biz_time = (TextView) convertView.findViewById(R.id.tv_biz_time);
            listItemView.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            listItemView.cb_selected = (CheckBox) convertView.findViewById(R.id.cb_selected);
            convertView.setTag(listItemView);
        }else {
            listItemView = (ListItemView)convertView.getTag();
        }

        if(dataList != null && dataList.size() > 0){
            // Final because both listeners capture it; they are re-attached on each bind so a
            // recycled row acts on its current record, not on the record it showed before.
            final JSONObject model = dataList.get(position);
            listItemView.tv_biz_no.setText("配送单号："+model.get("delivery_no"));
            listItemView.tv_biz_time.setText(model.getString("create_time"));
            // Rounds half up, e.g. 12.345 shows as 12.35 and 8 as 8.00; delivery_amount must be
            // present, since setScale cannot be called on a null result.
            listItemView.tv_amount.setText("配送费："+model.getBigDecimal("delivery_amount").setScale(2, BigDecimal.ROUND_HALF_UP).toString());
            // A record without the key counts as unchecked. setChecked runs while the listener
            // from the row's previous bind is still attached, which is why that listener filters
            // on isPressed.
            if(model.containsKey("checked")&&model.getBooleanValue("checked")){
                listItemView.cb_selected.setChecked(true);
            }else{
                listItemView.cb_selected.setChecked(false);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggle: no key yet becomes true, true becomes false, false becomes true.
                    if(!model.containsKey("checked")){
                        model.put("checked", true);
                    }else{
                        if(model.getBooleanValue("checked")){
                            model.put("checked", false);
                        }else{
                            model.put("checked", true);
                        }
                    }
                    // The flag is written before this call so the recalculation sees the new
                    // selection; any other context only gets the redraw.
                    if(context instanceof DeliverySettleAddActivity){
                        ((DeliverySettleAddActivity)context).calcTotalSettleAmount();
                    }
                    notifyDataSetChanged();
                }
            });

            listItemView.cb_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // only react to user taps, not to programmatic setChecked calls
                    if(buttonView.isPressed()){
                        // Unlike the row click, this copies the checkbox state directly instead of
                        // toggling, so the record matches what the user sees.
                        if(isChecked){
                            model.put("checked",true);
                        }else{
                            model.put("checked",false);
                        }
                        if(context instanceof DeliverySettleAddActivity){
                            ((DeliverySettleAddActivity)context).calcTotalSettleAmount();
                        }
                        notifyDataSetChanged();
                    }
                }
            });
        }
        return convertView;
    }



    /**
     * Holder for one row's child views, stored as the row's tag.
     */
    public final class ListItemView {
        public CheckBox cb_selected;
        public TextView tv_biz_no;
        public TextView tv_biz_time;
        public TextView tv_amount;
    }
}
