/*
 * Lists goods by goodsName, each with a delete icon. After the user confirms in a WarnTipDialog,
 * the icon removes that goods entry from the caller's list and redraws. The icon is hidden for
 * goods whose exist value is the string "1".
 */
package com.quateto.seller.adapter.shop;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * Title: ShopCatalogueAddAdapter
 * </p>
 * <p>
 * Description: 添加店铺分类适配器
 * </p>
 * 
 */
public class ShopCatalogueAddAdapter extends BaseAdapter {
    private Context context;
    private String type;
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private LayoutInflater listContainer;

    public ShopCatalogueAddAdapter(Context context, List<JSONObject> dataList) {
        this.context = context;
        this.dataList = dataList;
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
        if (convertView == null) {
            listItemView = new ListItemView();

            // 设置布局
            convertView = listContainer.inflate(R.layout.layout_shop_catalogue_add_item, null);
            listItemView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            listItemView.icon_delete = (TextView) convertView.findViewById(R.id.icon_delete);
            convertView.setTag(listItemView);

        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (dataList != null && dataList.size() > 0) {
            final JSONObject model = dataList.get(position);
            // The icon is reset to visible before the checks that hide it, because a recycled view
            // may still be hidden from an earlier row.
            listItemView.icon_delete.setVisibility(View.VISIBLE);
            if("detail".equals(type)){
                listItemView.icon_delete.setVisibility(View.GONE);
            }
            // 已经在分类中的，直接隐藏
            if ("1".equals(model.get("exist"))) {
                // The check uses String equality, so only the string "1" under exist hides the
                // icon; a numeric 1 stored there does not match.
                listItemView.icon_delete.setVisibility(View.GONE);
            }
            // Precondition: the context must be a BaseActivity, whose iconfont typeface draws the
            // delete glyph; any other context makes this cast throw.
            listItemView.icon_delete.setTypeface(((BaseActivity) context).iconfont);
            listItemView.tv_goods_name.setText(StringUtils.trimString(model.getString("goodsName")));
            // The handler is set again on each bind, so it uses this call's position. The row is
            // removed only when OK is pressed, and the dialog is dismissed before the list
            // changes.
            listItemView.icon_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final WarnTipDialog warnTipDialog = new WarnTipDialog(context, "确定删除该条商品吗？");
                    warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            warnTipDialog.dismiss();
                            dataList.remove(position);
                            notifyDataSetChanged();
                        }
                    });

                    warnTipDialog.show();
                }
            });
        }
        return convertView;
    }

    public final class ListItemView {
        public TextView tv_goods_name;
        public TextView icon_delete;
    }
}
