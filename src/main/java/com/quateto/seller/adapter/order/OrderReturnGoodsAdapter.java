/*
 * Binds a list of goods-return JSON records to list rows that show the goods name, quantity with
 * unit, unit price, refund amount, return type and a picture. getView reuses inflated rows through
 * a ListItemView holder kept in each row's tag. Each bind resets the picture to a placeholder and
 * tags the ImageView with the picture URL. It then asks loadBitmap to fetch the image through a
 * Volley ImageLoader on the shared queue. The load callback only applies the circle-cropped bitmap
 * while the ImageView's tag still names that URL, so a recycled row never shows the picture of the
 * item it held before.
 */
package com.quateto.seller.adapter.order;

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
import com.quateto.seller.model.constants.OrderReturnType;
import com.quateto.seller.util.BitmapCache;
import com.quateto.seller.util.ImageUtil;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 退货申请汇总表格
 * @Name OrderReturnGoodsAdapter
 */
public class OrderReturnGoodsAdapter extends BaseAdapter {
    /**
     * Replaced by the caller's list in the constructor and read directly, so changes the caller
     * makes to that list show up once the adapter is notified.
     */
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private Context context;
    private LayoutInflater listContainer;//视图容器
    private ImageLoader imageLoader;
    /**
     * Static so the queue outlives any single adapter; it is built from the application context
     * rather than the passed-in context.
     */
    private static RequestQueue requestQueue;

    /**
     * All adapter instances share one Volley request queue for item pictures.
     */
    public OrderReturnGoodsAdapter(Context context, List<JSONObject> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.listContainer = LayoutInflater.from(context);
        // Only the first construction creates the queue; later adapters reuse it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        // Each adapter gets its own ImageLoader and a new BitmapCache on top of the shared queue,
        // so cached bitmaps are not shared between adapter instances.
        imageLoader = new ImageLoader(requestQueue, new BitmapCache());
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
        // The row id is just the position; rows have no stable id taken from the data.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final ListItemView listItemView;
        // A fresh row is inflated and its child views are looked up once; a recycled row gets them
        // back from its tag instead.
        if (convertView == null) {
            listItemView = new ListItemView();
            convertView = listContainer.inflate(R.layout.layout_order_return_goods_item, null);

            listItemView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);//商品名称
            listItemView.tv_return_quantity = (TextView) convertView.findViewById(R.id.tv_return_quantity);//商品数量
            listItemView.tv_sale_price = (TextView) convertView.findViewById(R.id.tv_sale_price);//退货单价
            listItemView.tv_refund_amount = (TextView) convertView.findViewById(R.id.tv_refund_amount);//退货金额
            listItemView.tv_return_type = (TextView) convertView.findViewById(R.id.tv_return_type);//退货类型
            listItemView.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);//商品图片

            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        // With an empty list the recycled or new row is returned without binding any fields.
        if (dataList != null && dataList.size() > 0) {
            JSONObject orderGoods = dataList.get(position);

            listItemView.tv_goods_name.setText(orderGoods.getString("goods_name"));//商品名称
            listItemView.tv_sale_price.setText("退货单价：￥" + StringUtils.trimString(orderGoods.getString("sale_price")));//退货单价
            listItemView.tv_refund_amount.setText("退货金额：￥" + StringUtils.trimString(orderGoods.getString("refund_amount")));//退货金额
            // Quantity and unit are joined directly, e.g. return_quantity 2 and goods_unit "箱"
            // give "数量：2箱".
            listItemView.tv_return_quantity.setText(StringUtils.trimString("数量：" + orderGoods.getString("return_quantity")) + StringUtils.trimString(orderGoods.getString("goods_unit")));//商品数量
            listItemView.tv_return_type.setText("退货类型：" + OrderReturnType.getNameByCode(orderGoods.getInteger("return_type")));//退货类型
            // The placeholder is set before any load, so a recycled row does not keep the previous
            // item's bitmap while the new one loads or when this item has no picture.
            listItemView.img_photo.setImageResource(R.drawable.no_photo);//商品图片
            // The tag records which URL this row wants now; loadBitmap's callback compares against
            // it to drop late results for rows that have since been rebound.
            listItemView.img_photo.setTag(orderGoods.getString("goods_pic"));
            // An empty picture URL starts no request, and the placeholder stays.
            if (StringUtils.isNotEmpty(orderGoods.getString("goods_pic"))) {
                loadBitmap(orderGoods.getString("goods_pic"), listItemView.img_photo);
            }
        }

        return convertView;
    }

    public final class ListItemView {
        public TextView tv_goods_name;
        public TextView tv_return_quantity;
        public TextView tv_sale_price;
        public TextView tv_refund_amount;
        public TextView tv_return_type;
        public ImageView img_photo;
    }

    /**
     * Requests the picture through the ImageLoader and installs a circle-cropped copy only if the
     * target view still wants this URL.
     */
    private void loadBitmap(final String pic, final ImageView imageView) {
        imageLoader.get(pic, new ImageLoader.ImageListener() {

            // Load errors are ignored, which leaves the placeholder in place.
            @Override
            public void onErrorResponse(VolleyError arg0) {
            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean arg1) {
                Bitmap bitmap = response.getBitmap();
                if (null != bitmap && pic.equals(imageView.getTag())) {
                    imageView.setImageBitmap(ImageUtil.getCircleBitmap(bitmap));
                }
            }
        });
    }
}
