/*
 * Shows goods rows from layout_order_pricing_add_item, each a fastjson JSONObject, with name,
 * unit, last_buyprice, new_price and a photo loaded through Volley's ImageLoader. getView binds a
 * new or recycled row and shows or hides the edit icon according to canEdit. It then resets the
 * photo to a placeholder, cancels any image request still attached to that ImageView, and starts a
 * new request when goods_pic is set. loadBitmap stores the returned ImageContainer in the
 * ImageView tag, which is how a later bind of the same view finds and cancels it. The context must
 * be a BaseActivity, because its iconfont is applied to the edit icon.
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
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.util.BitmapCache;
import com.quateto.seller.util.ImageUtil;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/***
 * 核价单
 * 
 */
public class OrderPricingAddAdapter extends BaseAdapter {

    private Context context;

    private LayoutInflater listContainer; // 视图容器

    private List<JSONObject> dataList = new ArrayList<JSONObject>();

    public final class ListItemView { // 自定义控件集合
        public TextView icon_edit;
        public TextView tv_goods_name;
        public TextView tv_goods_unit;
        public TextView tv_last_buyprice;
        public TextView tv_new_price;
        public ImageView img_photo;
    }

    public OrderPricingAddAdapter(Context context, List<JSONObject> dataList) {
        this.context = context;
        this.dataList = dataList;
        this.listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
        // All adapters share one Volley request queue; each builds its own BitmapCache, so images
        // are cached per adapter instance.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        this.imageLoader = new ImageLoader(requestQueue, new BitmapCache());
    }

    /**
     * Static, so the first instance creates it and every later OrderPricingAddAdapter reuses it;
     * it is built from the application context rather than the activity.
     */
    private static RequestQueue requestQueue;

    private ImageLoader imageLoader;

    /**
     * canEdit is read on every bind, so after setCanEdit the rows already on screen change only
     * when the list rebinds them, for example after notifyDataSetChanged.
     */
    private boolean canEdit;

    public boolean isCanEdit() {
        return canEdit;
    }

    public void setCanEdit(boolean canEdit) {
        this.canEdit = canEdit;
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
        // 自定义视图

        ListItemView listItemView = null;
        if (convertView == null) {
            listItemView = new ListItemView();
            // 获取list_item布局文件的视图
            convertView = listContainer.inflate(R.layout.layout_order_pricing_add_item, null);
            // 获取控件对象
            listItemView.icon_edit = (TextView) convertView.findViewById(R.id.icon_edit);
            listItemView.tv_goods_name = (TextView) convertView.findViewById(R.id.tv_goods_name);
            listItemView.tv_goods_unit = (TextView) convertView.findViewById(R.id.tv_goods_unit);
            listItemView.tv_last_buyprice = (TextView) convertView.findViewById(R.id.tv_last_buyprice);
            listItemView.tv_new_price = (TextView) convertView.findViewById(R.id.tv_new_price);
            listItemView.img_photo = (ImageView) convertView.findViewById(R.id.img_photo);
            // 设置控件集到convertView
            convertView.setTag(listItemView);
        } else {
            listItemView = (ListItemView) convertView.getTag();
        }

        if (dataList != null && dataList.size() > 0) {
            JSONObject model = dataList.get(position);
            // Casts the context to BaseActivity on every bind to use its iconfont typeface; any
            // other kind of Context throws ClassCastException here.
            listItemView.icon_edit.setTypeface(((BaseActivity) context).iconfont);
            if (canEdit) {
                listItemView.icon_edit.setVisibility(View.VISIBLE);
            } else {
                listItemView.icon_edit.setVisibility(View.GONE);
            }
            listItemView.tv_goods_name.setText(StringUtils.trimString(model.getString("goods_name")));
            listItemView.tv_goods_unit.setText("单位：" + StringUtils.trimString(model.getString("goods_unit")));
            listItemView.tv_last_buyprice.setText("上一次进价：￥" + StringUtils.trimString(model.getString("last_buyprice")));
            listItemView.tv_new_price.setText("市场价：￥" + StringUtils.trimString(model.getString("new_price")));
            // The placeholder goes in first and any earlier request is cancelled, because a
            // recycled row still shows, and may still be waiting for, the photo of the item it
            // displayed before; without the cancel, that older response could land on this row.
            listItemView.img_photo.setImageResource(R.drawable.no_photo);
            Object pending = listItemView.img_photo.getTag();
            if (pending instanceof ImageLoader.ImageContainer) {
                ((ImageLoader.ImageContainer) pending).cancelRequest();
            }
            // Clearing the tag means a row without goods_pic keeps the placeholder and has nothing
            // to cancel on its next bind.
            listItemView.img_photo.setTag(null);
            if (StringUtils.isNotEmpty(model.getString("goods_pic"))) {
                loadBitmap(model.getString("goods_pic"), listItemView.img_photo);
            }
        }
        return convertView;
    }

    private void loadBitmap(String url, final ImageView imageView) {
        // ImageLoader.get returns an ImageContainer at once; keeping it as the view's tag lets
        // getView cancel it when the row is reused.
        imageView.setTag(imageLoader.get(url, new ImageLoader.ImageListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                Bitmap bitmap = response.getBitmap();
                if (null != bitmap) {
                    imageView.setImageBitmap(ImageUtil.getCircleBitmap(bitmap));
                }
            }
        }));
    }
}
