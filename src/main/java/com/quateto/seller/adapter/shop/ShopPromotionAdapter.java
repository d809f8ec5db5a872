/*
 * Lists promotions, showing each one's theme, valid period, publish time and a status label. It is
 * read-only: no listeners are attached, and the list is never changed.
 */
package com.quateto.seller.adapter.shop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.util.Constants;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺促销适配器
 * 
 * <p>
 * Title: ShopPromotionAdapter
 * </p>
 * 
 */
public class ShopPromotionAdapter extends BaseAdapter {
    private Context context;
    private List<JSONObject> promotionList = new ArrayList<JSONObject>();
    private LayoutInflater listContainer;

    public ShopPromotionAdapter(Context context, List<JSONObject> promotionList) {
        this.context = context;
        this.promotionList = promotionList;
        listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
    }

    @Override
    public int getCount() {
        return promotionList.size();
    }

    @Override
    public Object getItem(int position) {
        return promotionList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the row's id field rather than its position, so a promotion keeps its
        // id if the list is reordered.
        return promotionList.get(position).getLongValue("id");
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ListItemView listItemView = null;
        // A new view has its four TextViews looked up once and kept in its tag, and recycled views
        // reuse them.
        if (convertView == null) {
            listItemView = new ListItemView();

            // 设置布局
            convertView = listContainer.inflate(R.layout.layout_shop_promotion_item, null);
            listItemView.tv_promotion_theme = (TextView) convertView.findViewById(R.id.tv_promotion_theme);
            listItemView.tv_begin_end_time = (TextView) convertView.findViewById(R.id.tv_begin_end_time);
            listItemView.tv_create_time = (TextView) convertView.findViewById(R.id.tv_create_time);
            listItemView.tv_promotion_status = (TextView) convertView.findViewById(R.id.tv_promotion_status);
            convertView.setTag(listItemView);

        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (promotionList != null && promotionList.size() > 0) {
            // The labels are built by string concatenation, for example 有效时间：begin~end, so a field
            // that getString returns as null shows as the text null. The integer status is turned
            // into display text by Constants.formatPromotionStatus.
            JSONObject promotion =  promotionList.get(position);
            //促销主题
            listItemView.tv_promotion_theme.setText(promotion.getString("promotionTheme"));
            //有效时间
            listItemView.tv_begin_end_time.setText("有效时间："+promotion.getString("beginTime")+"~"+promotion.getString("endTime"));
            //创建时间
            listItemView.tv_create_time.setText("发布时间："+promotion.getString("createTime"));
            //促销状态
            listItemView.tv_promotion_status.setText(Constants.formatPromotionStatus(promotion.getInteger("promotionStatus")));
        }
        // A recycled view is returned with all four texts overwritten, so nothing from its
        // previous row remains.
        return convertView;
    }

    public final class ListItemView {
        public TextView tv_promotion_theme;
        public TextView tv_begin_end_time;
        public TextView tv_create_time;
        public TextView tv_promotion_status;
    }

}
