/*
 * Feeds a list view with per-goods sales totals, each a JSONObject holding name, unit, amount,
 * quantity and picture URL. getView reuses rows through a ListItemView tag, rounds amount and
 * quantity to two decimals, and prefixes each value with a Chinese label. Each bind shows the
 * no_photo placeholder and tags the image view with the URL. loadBitmap then fetches the picture
 * through a Volley ImageLoader and draws it only if the tag still matches. The request queue is
 * static and made on first construction, with a fresh ImageLoader and BitmapCache per adapter.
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

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 经营统计-商品销售统计列表项
 */
public class GoodsSalesAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer;
    /**
     * Holds the caller's list itself, since the constructor replaces this empty initial list;
     * later changes appear after notifyDataSetChanged.
     */
    private List<JSONObject> goodsSales = new ArrayList<JSONObject>();
    private ImageLoader imageLoader;
    private static RequestQueue sRequestQueue;

    public GoodsSalesAdapter(Context context, List<JSONObject> goodsSales) {
        this.context = context;
        this.goodsSales = goodsSales;
        this.listContainer = LayoutInflater.from(context);

        // All adapters share one Volley request queue; each builds an ImageLoader backed by a
        // BitmapCache.
        if (sRequestQueue == null) {
            // Created once for all instances of this adapter class, from the application context
            // rather than the passed one.
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        imageLoader = new ImageLoader(sRequestQueue, new BitmapCache());
    }

    public int getCount() {
        return goodsSales.size();
    }

    public Object getItem(int position) {
        return goodsSales.get(position);
    }

    public long getItemId(int position) {
        // Uses the row's id field; fastjson's getLongValue gives 0 when id is absent.
        return goodsSales.get(position).getLongValue("id");
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        com.quateto.seller.adapter.statistics.GoodsSalesAdapter.ListItemView listItemView = null;

        if (convertView == null) {

            listItemView = new ListItemView();

            convertView = this.listContainer.inflate(
                    R.layout.layout_goods_sales_item, null);

            listItemView.tv_goods_name = (TextView) convertView
                    .findViewById(R.id.tv_goods_name);
            listItemView.tv_goods_unit = (TextView) convertView
                    .findViewById(R.id.tv_goods_unit);
            listItemView.tv_goods_quantity = (TextView) convertView
                    .findViewById(R.id.tv_goods_quantity);
            listItemView.tv_goods_price = (TextView) convertView
                    .findViewById(R.id.tv_goods_price);
            listItemView.img_photo = (ImageView) convertView
                    .findViewById(R.id.img_photo);

            convertView.setTag(listItemView);

        } else {
            listItemView = (com.quateto.seller.adapter.statistics.GoodsSalesAdapter.ListItemView) convertView
                    .getTag();
        }

        // With an empty list getCount is 0 and no rows are requested, so this guard only skips
        // binding.
        if (goodsSales != null && goodsSales.size() > 0) {
            JSONObject order = goodsSales.get(position);

            listItemView.tv_goods_name.setText(StringUtils.trimString(order
                    .getString("goodsName")));
            listItemView.tv_goods_unit.setText("单位："+StringUtils.trimString(order
                    .getString("goodsUnit")));
            // amount and quantity are rounded half up to two places, so 12.345 becomes 12.35 and 3
            // becomes 3.00. Both fields must be present, because fastjson's getBigDecimal gives
            // null for a missing key and setScale would then throw.
            listItemView.tv_goods_price.setText("销售额："+StringUtils.trimString(order.getBigDecimal("amount")
                    .setScale(2, BigDecimal.ROUND_HALF_UP)));
            listItemView.tv_goods_quantity.setText("数量："+StringUtils.trimString(order.getBigDecimal("quantity")
                    .setScale(2, BigDecimal.ROUND_HALF_UP)));
            // The placeholder covers any picture left over from the row's previous item until this
            // item's picture loads, or stays if there is none.
            listItemView.img_photo.setImageResource(R.drawable.no_photo);
            // The URL tag marks which picture this row wants now; loadBitmap's callback checks it
            // before drawing.
            listItemView.img_photo.setTag(order.getString("goodsPic"));

            if (StringUtils.isNotEmpty(order.getString("goodsPic"))) {
                loadBitmap(order.getString("goodsPic"),
                        listItemView.img_photo);
            }
        }


        return convertView;
    }

    private void loadBitmap(final String url, final ImageView imageView) {
        // Volley's ImageLoader may call onResponse first with a null bitmap while loading and
        // again with the result, so null bitmaps are skipped below.
        imageLoader.get(url, new ImageLoader.ImageListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {

            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response,
                                   boolean arg1) {
                Bitmap bitmap = response.getBitmap();
                // A response for a URL the row no longer shows is dropped. For example, after a
                // row moves from A to B, A's late picture is not drawn.
                if (bitmap != null && url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(ImageUtil.getCircleBitmap(bitmap));
                }

            }
        });
    }

    /**
     * Caches a row's view lookups so findViewById runs once per inflated row.
     */
    public final class ListItemView {
        public TextView tv_goods_name;
        public TextView tv_goods_unit;
        public TextView tv_goods_quantity;
        public TextView tv_goods_price;
        public ImageView img_photo;
    }
}
