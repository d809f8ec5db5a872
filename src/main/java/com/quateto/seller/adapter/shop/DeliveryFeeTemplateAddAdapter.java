/*
 * Backs an editable list of delivery fee tiers, one JSONObject per row, and writes what the user
 * types in the EditText boxes straight back into that row object. getView copies a row's
 * BigDecimal values into the boxes and uses the renew type to show or hide the weight and distance
 * sections. Each inflated row view gets one ListItemView, which attaches the input filters, text
 * watchers and delete click once. All of these read the holder's position field, so getView must
 * set that field before it fills the boxes. The list passed in is kept by reference, so edits and
 * deletions land in the caller's list.
 */
package com.quateto.seller.adapter.shop;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.model.constants.DeliveryFeeRenewType;
import com.quateto.seller.util.inputfilter.MoneyValueFilter;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * Title: DeliveryFeeTemplateAddAdapter
 * </p>
 * <p>
 * Description: 添加运费模板适配器
 * </p>
 * 
 */
public class DeliveryFeeTemplateAddAdapter extends BaseAdapter {
    private Context context;// 运行上下文
    /**
     * The caller's own list, not a copy: the text watchers put parsed values into its objects and
     * the delete icon removes entries from it, so the caller sees every edit when it reads the
     * list back.
     */
    private List<JSONObject> dataList = new ArrayList<JSONObject>();// 数据集合
    private LayoutInflater listContainer;// 视图容器
    /**
     * Decides which optional sections each row shows; null is handled like 基础运费 and hides both
     * sections.
     */
    private DeliveryFeeRenewType renewType;// 续费类型

    public DeliveryFeeTemplateAddAdapter(Context context, List<JSONObject> dataList, DeliveryFeeRenewType renewType) {
        this.context = context;
        this.dataList = dataList;
        this.renewType = renewType;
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
        // The id is just the row index, so the ids of later rows shift after a row above them is
        // deleted.
        return position;
    }

    /**
     * Only stores the type; rows already drawn keep their section visibility until the adapter
     * redraws them, for example after notifyDataSetChanged.
     */
    public void setRenewType(DeliveryFeeRenewType renewType) {
        this.renewType = renewType;
    }

    public DeliveryFeeRenewType getRenewType() {
        return renewType;
    }

    /**
     * When a recycled view is passed in, the holder kept in its tag is reused, so filters and
     * watchers are attached only once per view; the view is then rebound to the row at position.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ListItemView listItemView = null;
        if (convertView == null) {
            convertView = listContainer.inflate(R.layout.layout_delivery_fee_template_add_item, null);
            listItemView = new ListItemView(convertView);
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (dataList != null && dataList.size() > 0) {
            // Must come before the setText calls below: setText fires the watchers, which write
            // into dataList.get(position) through this field, so a stale index would copy this
            // row's values into whichever row the view showed before.
            listItemView.position = position;
            JSONObject data = dataList.get(position);
            // Precondition: the context must be a BaseActivity, or this cast throws
            // ClassCastException; its iconfont typeface draws the delete glyph.
            listItemView.icon_delete.setTypeface(((BaseActivity) context).iconfont);
            // Each setText also runs that box's watcher, so the text just shown is parsed again
            // and stored back under the same key of this row.
            listItemView.et_minimum_amount.setText(StringUtils.trimString(data.getBigDecimal("minimum_amount")));
            listItemView.et_maximum_amount.setText(StringUtils.trimString(data.getBigDecimal("maximum_amount")));
            listItemView.et_basic_fee.setText(StringUtils.trimString(data.getBigDecimal("basic_fee")));
            listItemView.et_weight_standard.setText(StringUtils.trimString(data.getBigDecimal("weight_standard")));
            listItemView.et_weight_more_fee.setText(StringUtils.trimString(data.getBigDecimal("weight_more_fee")));
            listItemView.et_distance_standard.setText(StringUtils.trimString(data.getBigDecimal("distance_standard")));
            listItemView.et_distance_more_fee.setText(StringUtils.trimString(data.getBigDecimal("distance_more_fee")));

            // 续费类型
            if (renewType != null && !renewType.equals(DeliveryFeeRenewType.基础运费)) {
                // Visibility is set again on each bind because a recycled view keeps whatever
                // visibility it had for its last row. For example, 按重量续费 shows ll_weight and hides
                // ll_distance, while 按重量和配送距离续费 shows both.
                if (renewType.equals(DeliveryFeeRenewType.按重量续费)) {
                    listItemView.ll_weight.setVisibility(View.VISIBLE);
                    listItemView.ll_distance.setVisibility(View.GONE);
                } else if (renewType.equals(DeliveryFeeRenewType.按配送距离续费)) {
                    listItemView.ll_weight.setVisibility(View.GONE);
                    listItemView.ll_distance.setVisibility(View.VISIBLE);
                } else if (renewType.equals(DeliveryFeeRenewType.按重量和配送距离续费)) {
                    listItemView.ll_weight.setVisibility(View.VISIBLE);
                    listItemView.ll_distance.setVisibility(View.VISIBLE);
                }
            } else {
                // Reached when renewType is null or 基础运费: the weight and distance sections are
                // both hidden.
                listItemView.ll_weight.setVisibility(View.GONE);
                listItemView.ll_distance.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    /**
     * Row view holder; it is an inner class so its listeners can reach the enclosing adapter's
     * dataList and notifyDataSetChanged.
     */
    public final class ListItemView {
        public TextView icon_delete;
        public EditText et_minimum_amount;// 门槛金额:大于等于
        public EditText et_maximum_amount;// 分界金额:小于
        public EditText et_basic_fee;// 基础运费
        public EditText et_weight_standard;// 重量标准
        public EditText et_weight_more_fee;// 续重运费
        public EditText et_distance_standard;// 距离标准
        public EditText et_distance_more_fee;// 续公里运费
        public LinearLayout ll_weight;// 重量布局
        public LinearLayout ll_distance;// 距离布局
        /**
         * Index of the row this view currently shows. getView updates it on each bind, so the
         * listeners created once in the constructor always act on the current row.
         */
        public int position;// 数据集合索引

        /**
         * Runs once per inflated row view: it looks up the widgets, then attaches the filters and
         * listeners, which stay with the view while it is recycled across rows.
         */
        public ListItemView(View view) {
            icon_delete = (TextView) view.findViewById(R.id.icon_delete);
            et_minimum_amount = (EditText) view.findViewById(R.id.et_minimum_amount);
            et_maximum_amount = (EditText) view.findViewById(R.id.et_maximum_amount);
            et_basic_fee = (EditText) view.findViewById(R.id.et_basic_fee);
            et_weight_standard = (EditText) view.findViewById(R.id.et_weight_standard);
            et_weight_more_fee = (EditText) view.findViewById(R.id.et_weight_more_fee);
            et_distance_standard = (EditText) view.findViewById(R.id.et_distance_standard);
            et_distance_more_fee = (EditText) view.findViewById(R.id.et_distance_more_fee);

            ll_weight = (LinearLayout) view.findViewById(R.id.ll_weight);
            ll_distance = (LinearLayout) view.findViewById(R.id.ll_distance);

            // 设置控件过滤器
            et_minimum_amount.setFilters(new InputFilter[] { new MoneyValueFilter() });
            // Each box gets its own MoneyValueFilter instance, and setFilters replaces any filters
            // declared in the layout.
            et_maximum_amount.setFilters(new InputFilter[] { new MoneyValueFilter() });
            et_basic_fee.setFilters(new InputFilter[] { new MoneyValueFilter() });
            et_weight_standard.setFilters(new InputFilter[] { new MoneyValueFilter() });
            et_weight_more_fee.setFilters(new InputFilter[] { new MoneyValueFilter() });
            et_distance_standard.setFilters(new InputFilter[] { new MoneyValueFilter() });
            et_distance_more_fee.setFilters(new InputFilter[] { new MoneyValueFilter() });

            // 输入框添加数据变化监听事件
            et_minimum_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                // Only afterTextChanged does any work, so the stored value follows the final text
                // after each change.
                @Override
                public void afterTextChanged(Editable s) {
                    String  value = s.toString().trim();
                    // Text that StringUtils.isDecimal rejects is stored as BigDecimal.ZERO, and
                    // the method returns before decimalValue is called on it.
                    if(!StringUtils.isDecimal(value)){
                        dataList.get(position).put("minimum_amount", BigDecimal.ZERO);
                        return;
                    }
                    dataList.get(position).put("minimum_amount", StringUtils.decimalValue(value));
                }
            });
            et_maximum_amount.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String  value = s.toString().trim();
                    // Unlike the other fields, text that does not parse stores null under
                    // maximum_amount rather than zero.
                    if(!StringUtils.isDecimal(value)){
                        dataList.get(position).put("maximum_amount", null);
                        return;
                    }
                    dataList.get(position).put("maximum_amount", StringUtils.decimalValue(value));
                }
            });
            et_basic_fee.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String  value = s.toString().trim();
                    if(!StringUtils.isDecimal(value)){
                        dataList.get(position).put("basic_fee", BigDecimal.ZERO);
                        return;
                    }
                    dataList.get(position).put("basic_fee", StringUtils.decimalValue(value));
                }
            });
            // The weight and distance boxes are filled and watched even while their section is
            // hidden, so their keys are still written on each bind.
            et_weight_standard.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String  value = s.toString().trim();
                    if(!StringUtils.isDecimal(value)){
                        dataList.get(position).put("weight_standard", BigDecimal.ZERO);
                        return;
                    }
                    dataList.get(position).put("weight_standard", StringUtils.decimalValue(value));
                }
            });
            et_weight_more_fee.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String  value = s.toString().trim();
                    if(!StringUtils.isDecimal(value)){
                        dataList.get(position).put("weight_more_fee", BigDecimal.ZERO);
                        return;
                    }
                    dataList.get(position).put("weight_more_fee", StringUtils.decimalValue(value));
                }
            });
            et_distance_standard.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String  value = s.toString().trim();
                    if(!StringUtils.isDecimal(value)){
                        dataList.get(position).put("distance_standard", BigDecimal.ZERO);
                        return;
                    }
                    dataList.get(position).put("distance_standard", StringUtils.decimalValue(value));
                }
            });
            et_distance_more_fee.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    String  value = s.toString().trim();
                    if(!StringUtils.isDecimal(value)){
                        dataList.get(position).put("distance_more_fee", BigDecimal.ZERO);
                        return;
                    }
                    dataList.get(position).put("distance_more_fee", StringUtils.decimalValue(value));
                }
            });
            
            // 删除该行运费设置
            icon_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the row at the holder's current position from the shared list at
                    // once, with no confirmation, then redraws so that later rows move up one
                    // index.
                    dataList.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
    }
}
