/*
 * Feeds a list view with the goods lines of one trading partner's orders, returns and exchanges,
 * each a JSONObject. getView recycles rows through a ListItemView tag and writes the name, type
 * label, quantity with unit, amount and time. The type code chooses the time label and the type
 * colour. When goodsPic is present, loadBitmap asks a Volley ImageLoader for the picture, and the
 * callback draws it only if the image view's tag still holds that URL, so a late response is not
 * drawn into a row since rebound to another item. The request queue is static and created on first
 * construction, and each adapter gets its own ImageLoader and BitmapCache.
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
 * 经营统计-往来单位统计明细Adapter
 */
public class BuyerCountDetailAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater listContainer;
    private List<JSONObject> buyerCount = new ArrayList<JSONObject>();
    private ImageLoader imageLoader;
    /**
     * Static, so one queue serves every instance of this adapter class. It is built from the
     * application context, so it keeps no reference to the context passed to the first adapter.
     */
    private static RequestQueue sRequestQueue;

    public BuyerCountDetailAdapter(Context context, List<JSONObject> buyerFiles) {
        this.context = context;
        this.buyerCount = buyerFiles;
        this.listContainer = LayoutInflater.from(context);

        // All adapters share one Volley request queue; each builds an ImageLoader backed by a
        // BitmapCache for the goods pictures.
        if (sRequestQueue == null) {
            sRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        imageLoader = new ImageLoader(sRequestQueue, new BitmapCache());
    }

    public int getCount() {
        return buyerCount.size();
    }

    public Object getItem(int position) {
        return buyerCount.get(position);
    }

    public long getItemId(int position) {
        // Uses the row's id field; fastjson's getLongValue gives 0 when id is absent.
        return buyerCount.get(position).getLongValue("id");
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        com.quateto.seller.adapter.statistics.BuyerCountDetailAdapter.ListItemView listItemView = null;

        if (convertView == null) {

            listItemView = new ListItemView();

            convertView = this.listContainer.inflate(
                    R.layout.layout_buyer_count_detail_item, null);

            listItemView.tv_goods_name = (TextView) convertView
                    .findViewById(R.id.tv_goods_name);
            listItemView.tv_type = (TextView) convertView
                    .findViewById(R.id.tv_type);
            listItemView.tv_goods_quantity = (TextView) convertView
                    .findViewById(R.id.tv_goods_quantity);
            listItemView.tv_goods_price = (TextView) convertView
                    .findViewById(R.id.tv_goods_price);
            listItemView.tv_order_time = (TextView) convertView
                    .findViewById(R.id.tv_order_time);
            listItemView.img_photo = (ImageView) convertView
                    .findViewById(R.id.img_photo);

            convertView.setTag(listItemView);

        } else {
            listItemView = (com.quateto.seller.adapter.statistics.BuyerCountDetailAdapter.ListItemView) convertView
                    .getTag();
        }

        // With an empty list getCount is 0 and no rows are requested, so this guard only skips
        // binding.
        if (buyerCount != null && buyerCount.size() > 0) {
            JSONObject buyer = buyerCount.get(position);
            // Holds the raw type code, used below to pick the time label and colour; formatType
            // reads the same field for the label text.
            String type = buyer.getString("type");

            listItemView.tv_goods_name.setText(StringUtils.trimString(buyer
                    .getString("goodsName")));
            listItemView.tv_type.setText(formatType(buyer.getString("type")));
            // quantity and goodsUnit are joined as stored, without trimming. For example, 5 and 箱
            // give 数量：5箱.
            listItemView.tv_goods_quantity.setText("数量："+buyer.getString("quantity")+buyer.getString("goodsUnit"));
            listItemView.tv_goods_price.setText("金额："+StringUtils.trimString(buyer
                    .getString("amount")));

            // Only code 0 counts as an order; 1, 2, any other value, or a missing type take the
            // return/exchange time label and red text. For example, type 2 shows 换货 in red with
            // the 退换时间 label.
            if("0".equals(type)){
                listItemView.tv_order_time.setText("下单时间："+StringUtils.trimString(buyer
                        .getString("createTime")));
                listItemView.tv_type.setTextColor(context.getResources().getColor(
                        R.color.font_value));
            }else{
                listItemView.tv_order_time.setText("退换时间："+StringUtils.trimString(buyer
                        .getString("createTime")));
                listItemView.tv_type.setTextColor(context.getResources().getColor(
                        R.color.red));//字体设置为红色
            }

            // Tagging the view with the URL before the request records which picture this row now
            // wants; loadBitmap's callback compares against it.
            listItemView.img_photo.setTag(buyer.getString("goodsPic"));
            if (StringUtils.isNotEmpty(buyer.getString("goodsPic"))) {
                loadBitmap(buyer.getString("goodsPic"),
                        listItemView.img_photo);
            } else {
                // Clears any picture left from the row's previous use when this item has none.
                listItemView.img_photo.setImageDrawable(null);
            }
        }
        return convertView;
    }

    /**
     * Maps the type code to its label; any code other than 0, 1 or 2, including null, gives an
     * empty string.
     */
    private String formatType(String type) {

        return "0".equals(type) ? "订单" : "1".equals(type) ? "退货"
                : "2".equals(type) ? "换货" : "";
    }


    /**
     * Volley's ImageLoader may call onResponse first with a null bitmap while the download is
     * pending and again once it arrives. A null bitmap is therefore ignored.
     */
    private void loadBitmap(final String url, final ImageView imageView) {
        imageLoader.get(url, new ImageLoader.ImageListener() {

            @Override
            public void onErrorResponse(VolleyError arg0) {

            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response,
                                   boolean arg1) {
                Bitmap bitmap = response.getBitmap();
                // Draws only while the view still wants this URL. For example, a row rebound from
                // picture A to picture B ignores A's late response. The bitmap is shown after
                // passing through ImageUtil.getCircleBitmap.
                if (bitmap != null && url.equals(imageView.getTag())) {
                    imageView.setImageBitmap(ImageUtil.getCircleBitmap(bitmap));
                }

            }
        });
    }


    public final class ListItemView {
        public TextView tv_goods_name;
        public TextView tv_type;                  //订单类型（0-订单;1-退货；2-换货）
        public TextView tv_goods_quantity;        //购买数量
        public TextView tv_goods_price;           //购买金额
        public TextView tv_order_time;            //下单/退换时间
        public ImageView img_photo;
    }
}
