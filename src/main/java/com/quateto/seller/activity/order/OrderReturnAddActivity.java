/*
 * Sets up an after-sales return for one order. onCreate binds views, builds the handler, then
 * requests the order header (what 1) and returnable goods (what 4), which fill the screen and the
 * orderGoods rows. Up to three proof photos are picked through the grid and kept in imgNames
 * alongside imgBitmaps. Apply asks for confirmation, then doSave validates and posts the return
 * with the photo names. The reply (what 3) triggers one upload per photo and finishes the screen
 * once all succeed, while what 10 carries a failure message shown as a toast.
 */
package com.quateto.seller.activity.order;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.util.ShowImageActivity;
import com.quateto.seller.adapter.common.ImageAdapter;
import com.quateto.seller.adapter.order.OrderReturnAddAdapter;
import com.quateto.seller.api.order.OrderApi;
import com.quateto.seller.model.constants.OrderReturnType;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.view.HomeGridView;
import com.quateto.util.StringUtils;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新增售后申请
 */
public class OrderReturnAddActivity extends BaseActivity {
    @Bind(R.id.btn_apply)
    Button btn_apply;//提交
    @Bind(R.id.tv_refund_amount)
    TextView tv_refund_amount;
    @Bind(R.id.et_remark)
    EditText et_remark;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_buyer_name)
    TextView tv_buyer_name;
    @Bind(R.id.lv_data)
    ListView lv_data;
    @Bind(R.id.tv_order_no)
    TextView tv_order_no;
    @Bind(R.id.gv_img)
    HomeGridView gv_img;
    @Bind(R.id.txt_title)
    TextView txt_title;

    private OrderApi orderApi;
    private String orderNo;
    private Handler handler;
    private OrderReturnAddAdapter orderReturnAddAdapter;
    /**
     * One row per returnable spec, shared by reference with orderReturnAddAdapter. calcTotalAmount
     * and doSave read quantity, price and returnType back from these same objects.
     */
    private List<JSONObject> orderGoods = new ArrayList<JSONObject>();
    /**
     * Null until the what 1 reply arrives; doSave sends it as buyerNo.
     */
    private Integer buyer_no;
    private WarnTipDialog warnTipDialog;
    private ImageAdapter imageAdapter;
    /**
     * Holds one bitmap per chosen photo plus a trailing plus-sign cell, so its size is always
     * imgNames.size() + 1.
     */
    private List<Bitmap> imgBitmaps = new ArrayList<>();
    /**
     * Random file names under picPath, index-aligned with imgBitmaps; they serve as the upload
     * keys and the pictureUrl entries.
     */
    private List<String> imgNames = new ArrayList<>();
    private String picPath;
    /**
     * Counts successful uploads for the current save, compared against imgNames.size() to decide
     * when to finish.
     */
    private int uploadSuccCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_order_return_add);
        // Binding must precede initData, which touches the bound views. initHandle must precede
        // loadData, or the requests would receive a null handler.
        ButterKnife.bind(this);
        initData();
        initHandle();
        loadData();
    }


    private void initData() {
        orderNo = getIntent().getStringExtra("orderNo");
        orderApi = new OrderApi(this);

        // progress is inherited from BaseActivity; the handler dismisses it on every message.
        progress = new ProgressDialog(this);
        img_back.setVisibility(View.VISIBLE);
        txt_title.setText(getIntent().getStringExtra("title"));

        orderReturnAddAdapter = new OrderReturnAddAdapter(this, orderGoods);
        lv_data.setAdapter(orderReturnAddAdapter);
        tv_refund_amount.setText("￥0.00");

        // Seeds the grid with the plus cell so an empty selection still shows one tappable slot.
        imgBitmaps.add(getEmptyPlusBitmap());
        imageAdapter = new ImageAdapter(OrderReturnAddActivity.this, imgBitmaps, imgNames);
        gv_img.setAdapter(imageAdapter);

        picPath = Environment.getExternalStorageDirectory() + "/cxs_seller/orderreturn/";

        // Leaves the folder holding only files created during this visit.
        FileUtil.delFiles(picPath); // 进来前先清空文件夹中内容

    }

    private Bitmap getEmptyPlusBitmap() {
        // 最后一个+号的bitmap
        Drawable draw = getResources().getDrawable(R.drawable.bg_add);
        BitmapDrawable bd = (BitmapDrawable) draw;
        return bd.getBitmap();
    }

    /**
     * Each reply is delivered to handler with the what code passed here.
     */
    private void loadData() {
        //加载订单信息
        orderApi.load(orderNo, handler, 1);
        //加载可退商品
        orderApi.returnableGoods(orderNo, handler, 4);

    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Dismissing first means any reply, success or failure, ends the spinner before
                // the case runs.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                switch (msg.what) {
                    case 1:
                        //加载订单信息
                        JSONObject order = (JSONObject) msg.obj;

                        //订单可退换
                        if (!order.getInteger("returnable").equals(1)) {
                            // Any returnable value other than 1 closes the screen before the
                            // header fields are filled.
                            UserApplication.showToast("订单不可退换！");
                            ActivityUtil.finish(OrderReturnAddActivity.this);
                            return;
                        }
                        tv_order_no.setText(order.getString("order_no"));
                        tv_buyer_name.setText(StringUtils.trimString(order.getString("buyer_name")));
                        buyer_no = order.getInteger("buyer_no");
                        break;
                    // Reached once saveOrderReturn replies. The record is already saved with the
                    // photo names, so the files under picPath are now pushed to the orderimg
                    // bucket.
                    case 3:
                        //保存
                        if (imgNames.size() > 0) {
                            progress.show();
                            // Reset so that counts from a previous attempt cannot reach the target
                            // early.
                            uploadSuccCount = 0;
                            for (int i = 0; i < imgNames.size(); i++) {
                                //上传图片
                                DFSUtil.upload(OrderReturnAddActivity.this, new File(picPath, imgNames.get(i)), imgNames.get(i), DFSUtil.OSSBucket.orderimg,
                                        new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                super.handleMessage(msg);
                                                if (msg.what == 0) {
                                                    uploadSuccCount++;
                                                    // With three photos, the screen finishes only on the
                                                    // third success message, whatever order the uploads
                                                    // complete in.
                                                    if (uploadSuccCount == imgNames.size()) {
                                                        ActivityUtil.showShortToast(OrderReturnAddActivity.this, "保存成功");
                                                        setResult(RESULT_OK);
                                                        ActivityUtil.finish(OrderReturnAddActivity.this);
                                                    }
                                                } else {
                                                    // A failed upload leaves the screen open and shows
                                                    // the error carried in msg.obj.
                                                    if (progress != null && progress.isShowing()) {
                                                        progress.dismiss();
                                                    }
                                                    UserApplication.showToast("文件上传异常:" + msg.obj);
                                                }
                                            }
                                        });
                            }
                        } else {
                            ActivityUtil.showShortToast(OrderReturnAddActivity.this, "保存成功");
                            setResult(RESULT_OK);
                            ActivityUtil.finish(OrderReturnAddActivity.this);
                        }
                        break;
                    case 4:
                        //加载可退商品
                        @SuppressWarnings("unchecked")
                        List<JSONObject> returnableGoods = (List<JSONObject>) msg.obj;
                        // An empty reply returns early, skipping notifyDataSetChanged and
                        // super.handleMessage.
                        if (returnableGoods == null || returnableGoods.size() == 0) {
                            return;
                        }
                        for (int i = 0; i < returnableGoods.size(); i++) {
                            JSONObject goodsItem = returnableGoods.get(i);
                            JSONObject item = new JSONObject();
                            item.put("specNo", goodsItem.get("specNo"));
                            item.put("goodsNo", goodsItem.get("goodsNo"));
                            item.put("goodsName", goodsItem.get("goodsName"));
                            item.put("goodsUnit", goodsItem.get("goodsUnit"));
                            // The server keys are renamed for the adapter: salePrice becomes price
                            // and canReturnQuantity becomes returnableQuantity. doSave maps price
                            // back to salePrice.
                            item.put("price", goodsItem.get("salePrice"));
                            item.put("returnableQuantity", goodsItem.get("canReturnQuantity"));
                            // Each row starts at quantity 0 with type 退货. doSave skips rows still
                            // at 0, and calcTotalAmount counts only 退货 rows.
                            item.put("quantity", Integer.valueOf(0));
                            //售后类型
                            item.put("returnType", OrderReturnType.退货.getCode());
                            orderGoods.add(item);
                        }
                        orderReturnAddAdapter.notifyDataSetChanged();
                        // Resizes the list to fit its new rows after the data change.
                        ActivityUtil.setListViewHeightBasedOnChildren(lv_data);
                        break;
                    case 10:
                        //失败
                        String message = null;
                        if (msg.obj != null) {
                            message = msg.obj.toString();
                        }
                        // message stays null when the reply carries no object.
                        ActivityUtil.showShortToast(OrderReturnAddActivity.this, message);
                        break;
                }
                // Runs after any break, but not after the early returns in cases 1 and 4.
                super.handleMessage(msg);
            }
        };
    }

    @OnClick({R.id.img_back, R.id.btn_apply})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_apply:
                // Saving happens only from the dialog's OK button, which dismisses the dialog
                // before calling doSave.
                warnTipDialog = new WarnTipDialog(this, "确定申请退货吗?");
                warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        warnTipDialog.dismiss();
                        //保存
                        doSave();
                    }
                });
                warnTipDialog.show();
                break;
        }
    }

    @OnItemClick({R.id.gv_img})
    void onItemClick(final int position) {
        // The plus cell is always last, because onActivityResult inserts new photos before it. For
        // example, with two photos the size is 3 and position 2 opens the picker.
        if (position == imgBitmaps.size() - 1) {
            //最后一个+号，增加图片
            ActivityUtil.start_ActivityForResult(this, PhotoSelectorActivity.class, 82);
        } else {
            //显示删除或者查看图片
            String[] picOptions = {"删除", "查看原图"};
            BottomPopup picPopup = new BottomPopup(OrderReturnAddActivity.this, null, picOptions);
            picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                @Override
                public void onItemClick(int picPos) {
                    if (picPos == 0) {
                        // 删除
                        imgBitmaps.remove(position);
                        imgNames.remove(position);
                        imageAdapter.notifyDataSetChanged();
                    } else if (picPos == 1) {
                        // 查看原图
                        UserApplication.context().setImage((Bitmap) imgBitmaps.get(position));
                        ActivityUtil.start_Activity(OrderReturnAddActivity.this, ShowImageActivity.class);
                    }
                }
            });
            picPopup.showView();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 82 matches the picker started from the plus cell.
        if (resultCode == RESULT_OK && requestCode == 82 && data != null && data.getExtras() != null) {
            // 从图库选择图片返回
            List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable("photos");
            if (photos != null && !photos.isEmpty()) {
                // The limit applies to the whole batch. For example, two existing photos plus two
                // selected gives 4, so none of the batch is added.
                if (imgNames.size() + photos.size() <= 3) {
                    FileUtil.createFile(picPath);
                    // 按选择的图片顺序显示
                    for (PhotoModel photo : photos) {
                        // This name becomes the file name under picPath that case 3 later uploads,
                        // and an entry in pictureUrl.
                        String tempName = StringUtils.genRandomStr(15);
                        imgNames.add(tempName);//图片名字
                        // Inserting at size() - 1 places each photo just before the plus cell,
                        // keeping the selection order.
                        imgBitmaps.add(imgBitmaps.size() - 1,
                                FileUtil.loadAndCompressBitmap(photo.getOriginalPath(), picPath + tempName));
                    }
                    imageAdapter.notifyDataSetChanged();
                } else {
                    UserApplication.showToast("凭证图片最多上传3张，请重新选择！");
                }
            }
        }
    }

    /**
     * Sums quantity × price over 退货 rows only and shows the result formatted by doubleRtTwo. For
     * example, quantities 2 at 12.5 and 1 at 3 give 28.0.
     */
    public double calcTotalAmount() {
        double refundAmount = 0;
        for (JSONObject item : orderGoods) {
            if (item.getInteger("returnType").equals(OrderReturnType.退货.getCode())) {
                refundAmount += item.getDoubleValue("quantity") * item.getDoubleValue("price");
            }
        }
        tv_refund_amount.setText("￥" + StringUtils.doubleRtTwo(refundAmount));
        return refundAmount;
    }

    /**
     * Validation runs in order: a non-blank remark, at least one photo, then at least one row with
     * a quantity above zero. Each failure shows a toast and sends nothing.
     */
    private void doSave() {
        String remark = et_remark.getText().toString().trim();

        if (StringUtils.isEmpty(remark)) {
            ActivityUtil.showShortToast(this, "请输入问题描述");
            et_remark.requestFocus();
        } else if (imgNames.size() == 0) {
            ActivityUtil.showShortToast(this, "请上传凭证图片");
        } else {
            StringBuffer pictureUrl = new StringBuffer();
            for (String img : imgNames) {
                pictureUrl.append(img).append(";");
            }
            // Drops the trailing separator, so names a and b give "a;b". This is safe because
            // imgNames is non-empty in this branch.
            pictureUrl.deleteCharAt(pictureUrl.length() - 1);

            Map<String, Object> params = new HashMap<String, Object>();
            params.put("orderNo", orderNo);
            params.put("buyerNo", buyer_no);
            params.put("remark", remark);
            params.put("pictureUrl", pictureUrl.toString());
            //售后商品
            List<JSONObject> orderReturnGoodsList = new ArrayList<JSONObject>();
            for (int i = 0; i < orderGoods.size(); i++) {
                JSONObject item = orderGoods.get(i);
                JSONObject saveItem;
                // Quantity is compared as a BigDecimal, so a row left at 0 is not submitted.
                if (item.getBigDecimal("quantity").compareTo(BigDecimal.ZERO) > 0) {
                    saveItem = new JSONObject();
                    saveItem.put("specNo", item.get("specNo"));
                    saveItem.put("goodsNo", item.get("goodsNo"));
                    saveItem.put("goodsName", item.get("goodsName"));
                    saveItem.put("goodsUnit", item.get("goodsUnit"));
                    // Keys are mapped back to the server's names, salePrice and returnQuantity.
                    saveItem.put("salePrice", item.get("price"));
                    saveItem.put("returnQuantity", item.get("quantity"));
                    saveItem.put("returnType", item.get("returnType"));
                    orderReturnGoodsList.add(saveItem);
                }
            }
            if (orderReturnGoodsList.size() == 0) {
                ActivityUtil.showShortToast(this, "请选择退换商品并输入退换数量");
                return;
            }
            params.put("orderReturnGoodsList", orderReturnGoodsList);

            progress.show();
            // The reply arrives as what 3 on success, which starts the photo uploads.
            orderApi.saveOrderReturn(params, handler, 3);
        }
    }
}
