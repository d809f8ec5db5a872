/*
 * Feeds a list view with per-goods profit figures, each a JSONObject holding goods name, sale and
 * purchase amounts, profit, profit rate and picture URL. getView reuses rows through a
 * ListItemView tag, formats the three money values with StringUtils.doubleRtTwo, and shows the
 * rate string as received. Each bind first shows the no_photo placeholder and tags the image view
 * with the URL. loadBitmap then asks a Volley ImageLoader for the picture and draws it only if the
 * tag still matches. The request queue is static and made on first construction; each adapter has
 * its own ImageLoader and BitmapCache.
 */
package com.quateto.seller.adapter.statistics;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.quateto.seller.R;
import com.quateto.seller.util.BitmapCache;
import com.quateto.seller.util.ImageUtil;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 经营统计-商品获利界面Adapter
 */
public class GoodsProfitAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer;
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private ImageLoader imageLoader;
    /**
     * One queue for every instance of this adapter class, created from the application context so
     * it keeps no reference to the context passed to the first adapter.
     */
    private static RequestQueue sRequestQueue;

    public GoodsProfitAdapter(Context context, List<JSONObject> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.listContainer = LayoutInflater.from(context);

        // All adapters share one Volley request queue; each builds an ImageLoader backed by a
        // BitmapCache.
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        imageLoader = new ImageLoader(sRequestQueue, new BitmapCache());
    }

    public int getCount() {
        return dataList.size();
    }

    public Object getItem(int position) {
        return dataList.get(position);
    }

    public long getItemId(int position) {
        // The item id is simply the position, so ids follow list order and shift when items are
        // inserted or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        com.quateto.seller.adapter.statistics.GoodsProfitAdapter.ListItemView listItemView = null;

        if (convertView == null) {

            listItemView = new ListItemView();

            convertView = this.listContainer.inflate(
                    R.layout.layout_report_goods_profit_item, null);

            listItemView.tv_goods_name = (TextView) convertView
                    .findViewById(R.id.tv_goods_name);
            listItemView.tv_sale_amount = (TextView) convertView
                    .findViewById(R.id.tv_sale_amount);
            listItemView.tv_purchase_amount = (TextView) convertView
                    .findViewById(R.id.tv_purchase_amount);
            listItemView.tv_profit = (TextView) convertView.findViewById(R.id.tv_profit);
            listItemView.tv_profit_rate = (TextView) convertView
                    .findViewById(R.id.tv_profit_rate);
            listItemView.img_photo = (ImageView) convertView
                    .findViewById(R.id.img_photo);

            convertView.setTag(listItemView);

        } else {
            listItemView = (com.quateto.seller.adapter.statistics.GoodsProfitAdapter.ListItemView) convertView
                    .getTag();
        }

        // With an empty list getCount is 0 and no rows are requested, so this guard only skips
        // binding.
        if (dataList != null && dataList.size() > 0) {
            JSONObject orderGoods = dataList.get(position);

            listItemView.tv_goods_name.setText(orderGoods.getString("goodsName"));
            // Money fields are read as doubles and formatted by doubleRtTwo. profitRate below is
            // shown untouched, so any percent sign or rounding must already be in the data.
            listItemView.tv_sale_amount.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("saleAmount")));
            listItemView.tv_purchase_amount.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("purchaseAmount")));
            listItemView.tv_profit.setText(StringUtils.doubleRtTwo(orderGoods.getDouble("profit")));
            listItemView.tv_profit_rate.setText(orderGoods.getString("profitRate"));
            // Resetting to the placeholder on every bind replaces the picture a recycled row
            // showed for its previous item until this item's picture arrives.
            listItemView.img_photo.setImageResource(R.drawable.no_photo);
            listItemView.img_photo.setTag(orderGoods.getString("goodsPic"));

            // With no URL the placeholder simply stays.
            if (StringUtils.isNotEmpty(orderGoods.getString("goodsPic"))) {
                loadBitmap(orderGoods.getString("goodsPic"),
                        listItemView.img_photo);
            }

        }


        return convertView;
    }

    private void loadBitmap(final String url, final ImageView imageView) {
        // Volley's ImageLoader may call onResponse first with a null bitmap while the download is
        // pending and again when it completes. The null case is skipped below.
        imageLoader.get(url, new ImageLoader.ImageListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {

            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response,
                                   boolean arg1) {
                Bitmap bitmap = response.getBitmap();
                // Draws only if the view's tag still equals this URL. For example, a row moved
                // from picture A to picture B ignores A's late response and keeps waiting for B.
                if (bitmap != null && url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(ImageUtil.getCircleBitmap(bitmap));
                }

            }
        });
    }

    public final class ListItemView {
        public TextView tv_goods_name;
        public TextView tv_sale_amount;
        public TextView tv_purchase_amount;
        public TextView tv_profit;
        public TextView tv_profit_rate;
        public ImageView img_photo;
    }
}
