/*
 * Lets the user edit, row by row, which goods of an order are returned and how many, and writes
 * each change straight into that row's fastjson JSONObject. Each row reads goodsName, goodsUnit,
 * price, quantity, returnableQuantity and returnType. The plus and minus buttons, the quantity
 * field and the return-type toggle each update quantity or returnType in the shared list. Button
 * and toggle changes call notifyDataSetChanged so that visible rows are rebound, and every change
 * then calls calcTotalAmount, which forwards to OrderReturnAddActivity when that activity is the
 * context.
 */
package com.quateto.seller.adapter.order;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.order.OrderReturnAddActivity;
import com.quateto.seller.model.constants.OrderReturnType;
import com.quateto.seller.util.inputfilter.MoneyValueFilter;
import com.quateto.util.StringUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/***
 * 退货单
 * 
 */
public class OrderReturnAddAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer; // 视图容器
    private List<JSONObject> dataList = new ArrayList<JSONObject>();

    /**
     * Holds the row's views plus the watcher currently attached to its quantity field; one holder
     * lives as long as its row view, across many positions.
     */
    public final class ListItemView { // 自定义控件集合
        public TextView tv_goods_name;
        public TextView tv_goods_unit;
        public TextView tv_price;
        public TextView tv_returnable_quantity;
        public TextView tv_amount;
        public EditText et_quantity;
        public ImageView iv_add;
        public ImageView iv_minus;
        public TextView tv_return_type;
        public ToggleButton tb_return_type;
        // 当前绑定在 et_quantity 上的监听，复用视图时需先移除
        public TextWatcher quantityWatcher;
    }

    public OrderReturnAddAdapter(Context context, List<JSONObject> dataList) {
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
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // 自定义视图
        final ListItemView listItemView;
        if (convertView == null) {
            listItemView = new ListItemView();
            // 获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.layout_order_return_add_item, null);
            // 获取控件对象
            listItemView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            listItemView.tv_goods_unit = (TextView) convertView.findViewById(R.id.tv_goods_unit);
            listItemView.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            listItemView.tv_returnable_quantity = (TextView) convertView.findViewById(R.id.tv_returnable_quantity);
            listItemView.tv_amount = (TextView) convertView.findViewById(R.id.tv_amount);
            listItemView.et_quantity = (EditText) convertView.findViewById(R.id.et_quantity);
            listItemView.iv_add = (ImageView) convertView.findViewById(R.id.iv_add);
            listItemView.iv_minus = (ImageView) convertView.findViewById(R.id.iv_minus);
            listItemView.tv_return_type = (TextView) convertView.findViewById(R.id.tv_return_type);
            listItemView.tb_return_type = (ToggleButton) convertView.findViewById(R.id.tb_return_type);
            // 设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (dataList != null && dataList.size() > 0) {
            // Listeners and the watcher are recreated on every bind so that their closures capture
            // this position's orderGoods and holder; setOnClickListener replaces the previous
            // listener, but the text watcher has to be removed by hand.
            final JSONObject orderGoods = dataList.get(position);
            listItemView.tv_goods_name.setText(orderGoods.getString("goodsName"));
            listItemView.tv_goods_unit.setText("(规格:" + orderGoods.getString("goodsUnit") + ")");
            // The old watcher has to be removed before setText; otherwise the text set for this
            // item would fire the watcher of the item this recycled row showed before and
            // overwrite that item's quantity.
            if (listItemView.quantityWatcher != null) {
                listItemView.et_quantity.removeTextChangedListener(listItemView.quantityWatcher);
            }
            listItemView.et_quantity.setText(orderGoods.getString("quantity"));
            // Shows what remains returnable after the chosen quantity: returnableQuantity 5 and
            // quantity 2 show 3. Both keys must hold numbers, or subtract throws.
            listItemView.tv_returnable_quantity.setText(orderGoods.getBigDecimal("returnableQuantity")
                    .subtract(orderGoods.getBigDecimal("quantity")).toString());
            listItemView.tv_price.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("price")));
            // returnType must be present, because equals is called on the Integer read from it. A
            // 退货 row shows quantity times price, so 2 × 3.5 gives 7.0 before doubleRtTwo formats
            // it; any other type shows 0.00 and checks the toggle.
            if (orderGoods.getInteger("returnType").equals(OrderReturnType.退货.getCode())) {
                listItemView.tv_amount.setText(StringUtils.doubleRtTwo(orderGoods.getDoubleValue("quantity")
                        * orderGoods.getDoubleValue("price")));
                listItemView.tb_return_type.setChecked(false);
                listItemView.tv_return_type.setText("退货");
            } else {
                listItemView.tv_amount.setText("0.00");
                listItemView.tb_return_type.setChecked(true);
                listItemView.tv_return_type.setText("换货");
            }
            listItemView.tb_return_type.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The toggle has already flipped when onClick runs, so checked means 换货 and
                    // unchecked means 退货, the same mapping used during binding above.
                    if (listItemView.tb_return_type.isChecked()) {
                        listItemView.tv_return_type.setText("换货");
                        orderGoods.put("returnType", OrderReturnType.换货.getCode());
                    } else {
                        listItemView.tv_return_type.setText("退货");
                        orderGoods.put("returnType", OrderReturnType.退货.getCode());
                    }
                    // Rebinding the rows refreshes this row's amount, which depends on returnType,
                    // before the activity updates its total.
                    notifyDataSetChanged();
                    calcTotalAmount();
                }
            });
            listItemView.iv_add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigDecimal quantity = orderGoods.getBigDecimal("quantity");
                    // compareTo ignores scale, so 2 and 2.0 count as equal and the button does
                    // nothing at the maximum. Below the maximum it adds one and clamps the result:
                    // returnableQuantity 2.5 and quantity 2 give 3, clamped to 2.5.
                    if (quantity.compareTo(orderGoods.getBigDecimal("returnableQuantity")) != 0) {
                        quantity = quantity.add(BigDecimal.ONE);
                        if (quantity.compareTo(orderGoods.getBigDecimal("returnableQuantity")) > 0) {
                            quantity = orderGoods.getBigDecimal("returnableQuantity");
                        }
                        orderGoods.put("quantity", quantity);
                        notifyDataSetChanged();
                        calcTotalAmount();
                    }
                }
            });
            listItemView.iv_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigDecimal quantity = orderGoods.getBigDecimal("quantity");
                    // Acts only above zero, and the result of subtracting one is floored at zero,
                    // so 0.5 becomes 0 rather than -0.5.
                    if (quantity.compareTo(BigDecimal.ZERO) > 0) {
                        quantity = quantity.subtract(BigDecimal.ONE);
                        if (quantity.compareTo(BigDecimal.ZERO) < 0) {
                            quantity = BigDecimal.ZERO;
                        }
                        orderGoods.put("quantity", quantity);
                        notifyDataSetChanged();
                        calcTotalAmount();
                    }
                }
            });
            // Filters are replaced on each bind so that typed input is limited by this item's
            // returnableQuantity, which is handed to MoneyValueFilter through setMaxValue.
            listItemView.et_quantity.setFilters(new InputFilter[] { new MoneyValueFilter().setMaxValue(orderGoods
                    .getBigDecimal("returnableQuantity")) });
            listItemView.quantityWatcher = new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String quantity = s.toString().trim();
                    // Text that StringUtils.isDouble rejects, such as an empty field after
                    // everything is deleted, stores quantity as the string 0, which getBigDecimal
                    // still parses; valid text is stored as a Double.
                    if (!StringUtils.isDouble(quantity)) {
                        orderGoods.put("quantity", "0");
                        // Only the remaining-quantity label and the activity total are refreshed
                        // here; notifyDataSetChanged is not called, so the field being typed into
                        // is not reset by the setText in getView.
                        listItemView.tv_returnable_quantity.setText(orderGoods.getBigDecimal("returnableQuantity")
                                .subtract(orderGoods.getBigDecimal("quantity")).toString());
                        calcTotalAmount();
                    } else {
                        orderGoods.put("quantity", Double.parseDouble(quantity));
                        listItemView.tv_returnable_quantity.setText(orderGoods.getBigDecimal("returnableQuantity")
                                .subtract(orderGoods.getBigDecimal("quantity")).toString());
                        calcTotalAmount();
                    }
                }
            };
            // Attached only after the setText above, so filling the field during binding does not
            // trigger it.
            listItemView.et_quantity.addTextChangedListener(listItemView.quantityWatcher);
        }

        return convertView;
    }

    private void calcTotalAmount() {
        // Does nothing when the adapter is used in any other context.
        if (context instanceof OrderReturnAddActivity) {
            ((OrderReturnAddActivity) context).calcTotalAmount();
        }
    }

}
