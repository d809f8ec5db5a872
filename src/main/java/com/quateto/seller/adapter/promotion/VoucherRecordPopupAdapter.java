/*
 * Popup list for choosing vouchers to set against a delivery fee. The selection is stored as a
 * "checked" boolean inside each voucher JSONObject, so the caller's own list carries the result. A
 * new voucher can be selected only while the sum of the already-checked face values is below
 * deliveryFee; unchecking is always allowed. Both a tap on the row and a tap on the checkbox apply
 * this rule, and the row tap redraws the list afterwards.
 */
package com.quateto.seller.adapter.promotion;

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
import com.quateto.seller.activity.UserApplication;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择优惠券弹窗列表表格
 * @Name VoucherRecordPopupAdapter
 */
public class VoucherRecordPopupAdapter extends BaseAdapter {
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private Context context;
    private LayoutInflater listContainer;//视图容器
    /**
     * Limit that the checked total is compared against before any new voucher may be checked.
     */
    private BigDecimal deliveryFee;//配送费

    public VoucherRecordPopupAdapter(Context context, List<JSONObject> dataList, BigDecimal deliveryFee) {
        this.context = context;
        this.dataList = dataList;
        this.deliveryFee = deliveryFee;
        this.listContainer = LayoutInflater.from(context);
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

    /**
     * Adds the denomination of every item whose "checked" is true; a missing "checked" reads as
     * false, e.g. checked vouchers of 5 and 3 give 8.
     */
    private BigDecimal getSelectedTotal() {
        BigDecimal sum = BigDecimal.ZERO;
        for (JSONObject dataItem : dataList) {
            if (dataItem.getBooleanValue("checked")) {
                sum = sum.add(dataItem.getBigDecimal("denomination"));
            }
        }
        return sum;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        // New rows are inflated and hold their views in a tag; recycled rows reuse them.
        final ListItemView listItemView;
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.popup_voucher_item, null);

            listItemView.tv_denomination = (TextView) convertView.findViewById(R.id.tv_denomination);//面值
            listItemView.tv_title = (TextView) convertView.findViewById(R.id.tv_title);//标题
            listItemView.tv_date = (TextView) convertView.findViewById(R.id.tv_date);//有效日期
            listItemView.cb_selected = (CheckBox) convertView.findViewById(R.id.cb_selected);//是否选择

            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (dataList != null && dataList.size() > 0) {
            final JSONObject dataItem = dataList.get(position);

            listItemView.tv_denomination.setText("￥" + StringUtils.trimString(dataItem.getString("denomination")));
            listItemView.tv_title.setText(StringUtils.trimString(dataItem.getString("title")));
            listItemView.tv_date.setText(dataItem.getString("begin_date") + "~" + dataItem.getString("end_date"));
            // Both branches set the box explicitly because a recycled checkbox keeps the state of
            // the item it showed before.
            if (dataItem.containsKey("checked") && dataItem.getBooleanValue("checked")) {
                listItemView.cb_selected.setChecked(true);
            } else {
                listItemView.cb_selected.setChecked(false);
            }

            // The listener is replaced on every bind so it refers to this position's dataItem
            // rather than a previous one.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The new state is the opposite of the stored one, and an item with no
                    // "checked" key is treated as unselected, so a tap selects it.
                    boolean checked = true;
                    if (!dataItem.containsKey("checked")) {
                        checked = true;
                    } else if (dataItem.getBooleanValue("checked")) {//已勾选
                        checked = false;
                    } else {
                        checked = true;
                    }

                    // The test uses the total before this voucher is added: with a fee of 10 and 6
                    // already checked, an 8 voucher is still accepted (total 14), but once 10 or
                    // more is checked any further pick is refused.
                    if (checked && getSelectedTotal().compareTo(deliveryFee) >= 0) {
                        UserApplication.showToast("请先取消已勾选优惠券再进行选择");
                    } else {
                        dataItem.put("checked", checked);
                        // Redraws so the checkbox picks up the changed stored state.
                        notifyDataSetChanged();
                    }
                }
            });

            // A checkbox tap stores the change directly, without a redraw, because the box already
            // shows the new state.
            listItemView.cb_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // setChecked during binding also fires the listener left on a recycled box,
                    // and isPressed is false then, so only a user touch changes the data.
                    if (buttonView.isPressed()) {
                        if (isChecked) {//选择
                            if (getSelectedTotal().compareTo(deliveryFee) >= 0) {//大于等于配送费
                                UserApplication.showToast("请先取消已勾选优惠券再进行选择");
                                // Unticks the box so it matches the refused selection.
                                buttonView.setChecked(false);
                            } else {
                                dataItem.put("checked", true);
                            }
                        } else {
                            // Deselecting never checks the total.
                            dataItem.put("checked", false);
                        }
                    }
                }
            });
        }

        return convertView;
    }

    public final class ListItemView {
        public TextView tv_denomination;
        public TextView tv_title;
        public TextView tv_date;
        public CheckBox cb_selected;
    }
}
