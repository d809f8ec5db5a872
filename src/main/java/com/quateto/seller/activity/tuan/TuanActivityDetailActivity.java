/*
 * Shows the stored details of one tuan activity, chosen by the tuan_no intent extra, in the form
 * fields and web view of layout_tuan_activity_edit. onCreate binds the views, builds the progress
 * dialog, API client and image adapter, and creates the Handler before asking TuanActivityApi for
 * the detail, because the request carries that handler. Replies arrive as Messages: code 1 fills
 * every field and the picture grid from the returned JSONObject, code 3 ends the screen with
 * RESULT_OK, and code 10 shows a toast. Three parallel lists, one entry per picture, back the grid
 * adapter.
 */
package com.quateto.seller.activity.tuan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.util.ShowImageActivity;
import com.quateto.seller.adapter.common.ImageAdapter;
import com.quateto.seller.api.tuan.TuanActivityApi;
import com.quateto.seller.model.constants.TuanDeliveryType;
import com.quateto.seller.model.constants.TuanPrepayType;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.TitleMenu.ActionItem;
import com.quateto.seller.view.dialog.TitleMenu.TitlePopup;
import com.quateto.seller.view.view.HomeGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * The lint suppression covers the anonymous Handler built in initHandle, which keeps a reference
 * to this activity while its messages wait in the queue.
 */
@SuppressLint("HandlerLeak")
public class TuanActivityDetailActivity extends BaseActivity {

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back) //返回建
            ImageView img_back;
    @Bind(R.id.et_tuan_title)
    EditText et_tuan_title;//团活动标题
    @Bind(R.id.tv_begin_time)
    TextView tv_begin_time;//团活动开始时间
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;//团活动结束时间
    @Bind(R.id.tv_goods_name)
    TextView tv_goods_name;//商品名称
    @Bind(R.id.et_price)
    EditText et_price;//价格
    @Bind(R.id.tv_goods_unit)
    TextView tv_goods_unit;//商品单位
    @Bind(R.id.et_total_quantity)
    EditText et_total_quantity;//限量
    @Bind(R.id.et_minimum_quantity)
    EditText et_minimum_quantity;//起售量
    @Bind(R.id.et_incremental_quantity)
    EditText et_incremental_quantity;//递增量
    @Bind(R.id.tv_prepay_type)
    TextView tv_prepay_type;//预付类型
    @Bind(R.id.et_prepay_ratio)
    EditText et_prepay_ratio;//预付比例
    @Bind(R.id.et_prepay_minimum)
    EditText et_prepay_minimum;//最低预付款
    @Bind(R.id.tv_delivery_type)
    TextView tv_delivery_type;//配送方式
    @Bind(R.id.et_delivery_address)
    EditText et_delivery_address;//配送地址
    @Bind(R.id.et_tuan_desc)
    EditText et_tuan_desc;//团描述
    @Bind(R.id.gv_pics)
    HomeGridView gv_pics;//商品预览列表
    @Bind(R.id.wv_tuan_detail)
    WebView wv_tuan_detail;  //团详情

    private TitlePopup titlePopup;
    /**
     * Last detail object delivered with message code 1; it stays null until that reply arrives.
     */
    private JSONObject tuanActivity;//团活动
    //数据
    private List<Bitmap> imgBitmaps = new ArrayList<>();
    /**
     * imgBitmaps, imgNames and mains are parallel: index i in each holds the bitmap, URL and
     * is_main value of picture i, and onItemClick indexes imgBitmaps by grid position.
     */
    private List<String> imgNames = new ArrayList<String>();
    List<Integer> mains = new ArrayList<Integer>();
    private ImageAdapter imageAdapter;

    //api
    private TuanActivityApi tuanActivityApi;
    private Handler handler;

    //参数
    private Integer tuanNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView or Android throws. ButterKnife.bind
        // follows inflation because only then do the bound views exist.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_tuan_activity_edit);
        ButterKnife.bind(this);
        // initData and initHandle must run before loadData, since the request uses the
        // tuanActivityApi and handler those two calls create.
        initData();
        initHandle();
        loadData();
        initPopWindow();
    }


    /*
    * 说明：初始化数据
    * */
    private void initData() {
        // The progress dialog is kept in an inherited field; the handler dismisses it on every
        // message it receives.
        progress = new ProgressDialog(this);
        tuanActivityApi = new TuanActivityApi(this);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        // A missing extra yields 0, which is then sent as the tuan number in loadData.
        tuanNo = getIntent().getIntExtra("tuan_no", 0);

        // The adapter is built over the three list objects that the handler later appends to
        // before calling notifyDataSetChanged.
        imageAdapter = new ImageAdapter(this, imgBitmaps, imgNames,
                mains);
        gv_pics.setAdapter(imageAdapter);
    }

    private void initPopWindow() {
        // Builds a wrap-content popup holding a single add action.
        titlePopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(this, R.string.menu_add, R.drawable.icon_menu_add));
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                switch (position) {

                }
            }
        });

    }

    //初始化handle
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every reply, including error code 10, closes the progress dialog before the
                // switch runs.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                switch (msg.what) {
                    case 1:
                        // A null payload returns early, which also skips super.handleMessage at
                        // the end.
                        if (msg.obj == null) return;
                        tuanActivity = (JSONObject) msg.obj;
                        et_tuan_title.setText(tuanActivity.getString("tuan_title"));
                        et_tuan_desc.setText(tuanActivity.getString("tuan_desc"));
                        tv_begin_time.setText(tuanActivity.getString("begin_time"));
                        tv_end_time.setText(tuanActivity.getString("end_time"));
                        tv_goods_name.setText(tuanActivity.getString("goods_name"));
                        // The unit is shown as a price suffix; for example, goods_unit "斤"
                        // displays as "元/斤".
                        tv_goods_unit.setText("元/" + tuanActivity.getString("goods_unit"));
                        et_price.setText(tuanActivity.getString("price"));
                        et_total_quantity.setText(tuanActivity.getString("total_quantity"));
                        et_minimum_quantity.setText(tuanActivity.getString("minimum_quantity"));
                        et_incremental_quantity.setText(tuanActivity.getString("incremental_quantity"));
                        tv_prepay_type.setText(TuanPrepayType.getNameByCode(tuanActivity.getInteger("prepay_type")));
                        // When prepay_type maps to TuanPrepayType.预付全款, the ratio and minimum rows
                        // are hidden, though their text fields are still filled below.
                        if (TuanPrepayType.预付全款.equals(TuanPrepayType.getByCode(tuanActivity.getInteger("prepay_type")))) {
                            findViewById(R.id.ll_prepay_ratio).setVisibility(View.GONE);
                            findViewById(R.id.ll_prepay_minimum).setVisibility(View.GONE);
                        }
                        et_prepay_ratio.setText(tuanActivity.getString("prepay_ratio"));
                        et_prepay_minimum.setText(tuanActivity.getString("prepay_minimum"));
                        tv_delivery_type.setText(TuanDeliveryType.getNameByCode(tuanActivity.getInteger("delivery_type")));
                        // When delivery_type maps to TuanDeliveryType.送货上门, the address row is
                        // hidden; its text is still set afterwards.
                        if (TuanDeliveryType.送货上门.equals(TuanDeliveryType.getByCode(tuanActivity.getInteger("delivery_type")))) {
                            findViewById(R.id.ll_delivery_address).setVisibility(View.GONE);
                        }
                        et_delivery_address.setText(tuanActivity.getString("delivery_address"));
                        //商品图片处理
                        JSONArray pics = tuanActivity.getJSONArray("pics");
                        // Each picture adds a null bitmap with its url and is_main value, keeping
                        // the three lists the same length. Entries are appended rather than
                        // replaced, so each delivery of code 1 adds to the images already listed.
                        for (int i = 0; i < pics.size(); i++) {
                            imgBitmaps.add(null);
                            imgNames.add(pics.getJSONObject(i).getString("url"));
                            mains.add(pics.getJSONObject(i).getInteger("is_main"));
                        }
                        imageAdapter.notifyDataSetChanged();

                        // The tuan_detail string is rendered as HTML; the null encoding argument
                        // leaves the charset to the MIME type string.
                        wv_tuan_detail.loadData(tuanActivity.getString("tuan_detail"),
                                "text/html; charset=UTF-8", null);

                        break;
                    case 3:
                        if (msg.obj == null) return;
                        UserApplication.showToast("保存成功");
                        // RESULT_OK tells the caller that a save went through before the screen
                        // closes.
                        setResult(RESULT_OK);//设置返回数据
                        ActivityUtil.finish(TuanActivityDetailActivity.this);
                        break;
                    case 10:
                        // Shows the message text, or passes null when no payload came with code
                        // 10.
                        ActivityUtil.showShortToast(TuanActivityDetailActivity.this, msg.obj == null ? null : msg.obj.toString());
                        break;

                }
                super.handleMessage(msg);
            }
        };
    }

    private void loadData() {
        // The 1 passed here is the what code that the handler's case 1 branch reads as the detail
        // reply.
        tuanActivityApi.detail(tuanNo, handler, 1);
    }

    //控件点击事件处理
    @OnClick({R.id.img_back})
    void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_back:
                ActivityUtil.finish(this);
                break;

        }
    }

    /**
     * Opens a full-screen preview only for entries whose bitmap is non-null; the entries the
     * handler appends start as null. The bitmap is passed through the application object rather
     * than through the intent.
     */
    @OnItemClick(R.id.gv_pics)
    void onItemClick(int position) {//预览图
        if (imgBitmaps.get(position) != null) {
            UserApplication.context().setImage(imgBitmaps.get(position));
            ActivityUtil.start_Activity(TuanActivityDetailActivity.this, ShowImageActivity.class);
        }
    }

    /**
     * No request codes are handled here, so every result goes straight to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
