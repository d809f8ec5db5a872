/*
 * Lets the user pick several photos and several goods specs, then submits the photos for all
 * chosen specs and uploads the image files. Photos come from PhotoSelectorActivity (request 82);
 * each is compressed into picPath under a random 15-character name, kept in imgNames, and has its
 * thumbnail kept in bitmaps. Goods come from GoodsSpecMultiSelectActivity (request 34) and are
 * merged into goodsList by specNo. Saving sends the joined names and goods/spec pairs through
 * goodsApi.batchUploadPicture with code 3. On that reply the handler uploads each file to the
 * goodimg bucket and returns RESULT_OK once every upload has succeeded.
 */
package com.quateto.seller.activity.goods;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.util.ShowImageActivity;
import com.quateto.seller.adapter.common.ImageAdapter;
import com.quateto.seller.adapter.goods.GoodsImageBatchUploadAdapter;
import com.quateto.seller.api.goods.GoodsApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.view.HomeGridView;
import com.quateto.util.StringUtils;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 批量上传图片
 *
 */
public class GoodsImageBatchUploadActivity extends BaseActivity {

    @Bind(R.id.txt_right)
    TextView txt_right;
    @Bind(R.id.gv_pictures)
    HomeGridView gv_pictures;
    @Bind(R.id.btn_add_goods)
    Button btn_add_goods;
    @Bind(R.id.lv_goods)
    ListView lv_goods;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    
    private Handler handler;
    private List<JSONObject> goodsList = new ArrayList<JSONObject>();
    private List<String> imgNames = new ArrayList<String>();
    /**
     * Holds one thumbnail per imgNames entry, in the same order, followed by the add-button image,
     * so bitmaps.size() is imgNames.size() + 1 and a grid position below the last one indexes both
     * lists.
     */
    private List<Bitmap> bitmaps = new ArrayList<Bitmap>();
    private GoodsApi goodsApi;
    /**
     * Directory where compressed photos are written and later read back for upload; built in
     * initData.
     */
    private String picPath;
    private ImageAdapter imageAdapter;
    /**
     * Counts success replies from the per-file uploads of the current save; reset whenever a code
     * 3 reply arrives.
     */
    private int uploadSuccCount = 0;
    private GoodsImageBatchUploadAdapter goodsImageBatchUploadAdapter;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_goods_image_batchupload);
        ButterKnife.bind(this);
        initData();
        initHandle();
    }

    private void initData() {
        progress = new ProgressDialog(this);
        goodsApi = new GoodsApi(GoodsImageBatchUploadActivity.this);
        img_back.setVisibility(View.VISIBLE);
        txt_title.setText(getIntent().getStringExtra("title"));
        txt_right.setText("保存");
        picPath = Environment.getExternalStorageDirectory() + "/cxs_seller/goods/";
        goodsImageBatchUploadAdapter = new GoodsImageBatchUploadAdapter(this, goodsList);
        lv_goods.setAdapter(goodsImageBatchUploadAdapter);
        
        Drawable draw = getResources().getDrawable(R.drawable.bg_add);
        BitmapDrawable bd = (BitmapDrawable) draw;
        // The add tile goes in first and new photos are inserted before it, so it always stays the
        // last grid entry.
        bitmaps.add(bd.getBitmap());
        imageAdapter = new ImageAdapter(this, bitmaps, this.imgNames);
        gv_pictures.setAdapter(imageAdapter);
        
    }

    @OnClick({R.id.img_back,R.id.btn_add_goods,R.id.txt_right})
    void onClick(View v){
        switch (v.getId()) {
        case R.id.img_back:
            ActivityUtil.finish(this);
            break;
        case R.id.btn_add_goods:
            toChooseGoodsActivity();//选择商品
            break;
        case R.id.txt_right:
            doSave();
            break;
        }
    }

    @OnItemClick(R.id.gv_pictures)
    void onItemClick(int position) {
        // 添加图片按钮一直放在最后
        if (position == bitmaps.size() - 1) {
            ActivityUtil.start_ActivityForResult(this, PhotoSelectorActivity.class, 82);
        }else {
            // 点击事件：0-删除；1-查看原图
            String[] picOptions = {"删除", "查看原图"};
            BottomPopup picPopup = new BottomPopup(this, null, picOptions);
            picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                @Override
                public void onItemClick(int picPos) {
                    if (picPos == 0) {
                        // 从列表中移除图片
                        bitmaps.remove(position);
                        imgNames.remove(position);
                        imageAdapter.notifyDataSetChanged();
                    } else if (picPos == 1) {
                        // 查看原图
                        UserApplication.context().setImage(bitmaps.get(position));
                        ActivityUtil.start_Activity(GoodsImageBatchUploadActivity.this, ShowImageActivity.class);
                    }
                }
            });
            picPopup.showView();
        }
    }

    private void initHandle() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Every reply first dismisses the progress dialog; code 3 shows it again for the
                // file uploads.
                if (progress != null && progress.isShowing())
                    progress.dismiss();
                switch (msg.what) {
                case 3:
                    progress.show();
                    // 上传图片
                    uploadSuccCount = 0;
                    for(int i=0; i< imgNames.size(); i++){
                        final String imgName = imgNames.get(i);
                        // Each file gets its own handler. The file is read from picPath under the
                        // same name that doSave already sent in "pictures".
                        DFSUtil.upload(GoodsImageBatchUploadActivity.this, new File(picPath, imgName), imgName, DFSUtil.OSSBucket.goodimg, new Handler(){
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if(msg.what == 0){
                                    uploadSuccCount++;
                                    // With three images, only the third success reply shows the
                                    // toast and finishes. A failed upload is never counted, so the
                                    // screen stays open after its error toast.
                                    if(uploadSuccCount == imgNames.size()){
                                        ActivityUtil.showShortToast(GoodsImageBatchUploadActivity.this, "保存成功");
                                        setResult(Activity.RESULT_OK);
                                        ActivityUtil.finish(GoodsImageBatchUploadActivity.this);
                                    }
                                }else{
                                    if (progress != null && progress.isShowing())
                                        progress.dismiss();
                                    UserApplication.showToast("文件上传异常:" + msg.obj);
                                }
                            }
                        });
                    }
                    break;
                case 10:
                    String message = null;
                    if(msg.obj != null){
                        message = msg.obj.toString();
                    }
                    ActivityUtil.showShortToast(GoodsImageBatchUploadActivity.this, message);
                    break;
                default:
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }
    
    private void toChooseGoodsActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "选择商品");
        bundle.putString("type", "add");
        // The request code 34 set here is what onActivityResult matches to handle the chosen
        // goods.
        ActivityUtil.start_ActivityForResult(GoodsImageBatchUploadActivity.this, GoodsSpecMultiSelectActivity.class, 34, bundle);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 34) {
                // The picker returns its choice as a JSON array string under "selectGoods".
                JSONArray selectGoods = JSON.parseArray(data.getStringExtra("selectGoods"));
                refreshData_Add(selectGoods);
            } 
            // Only photo results with extras are read; an empty or missing "photos" list changes
            // nothing.
            if (requestCode == 82 && data != null && data.getExtras() != null) {
                List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable("photos");
                if (photos == null || photos.isEmpty()) {
                    return;
                }
                // Ensures the target directory exists before compressed copies are written into
                // it.
                FileUtil.createFile(picPath);
                for (PhotoModel photo : photos) {
                    String tempName = StringUtils.genRandomStr(15);
                    imgNames.add(tempName);
                    // Inserting at size() - 1 keeps the add tile last; for example, [add] becomes
                    // [p1, add] and then [p1, p2, add], while imgNames grows to [n1, n2] in step.
                    bitmaps.add(bitmaps.size() - 1, FileUtil.loadAndCompressBitmap(photo.getOriginalPath(), picPath + tempName));
                }
                imageAdapter.notifyDataSetChanged();
            }
        }
    }
    
    /**
     * Adds only goods whose specNo is not already in goodsList, comparing each selected item with
     * every existing entry. For example, picking specs 5 and 7 when 5 is listed adds just 7 and
     * gives count 1.
     */
    private void refreshData_Add(JSONArray selectGoods){
        int count = 0;
        for(int i=0 ; i< selectGoods.size(); i++){
            boolean exist = false;
            for(int j=0; j<goodsList.size(); j++){
                if(selectGoods.getJSONObject(i).getLongValue("specNo") == goodsList.get(j).getLongValue("specNo")){
                    exist = true;
                    break;
                }
            }
            if(!exist){
                goodsList.add(selectGoods.getJSONObject(i));
                count++;
            }
        }
        if(count == 0){
            ActivityUtil.showShortToast(this, "所选商品已在关联列表中，请重新选择！");
        }else{
            goodsImageBatchUploadAdapter.notifyDataSetChanged();
            // The list's height is recomputed from its rows after they change.
            ActivityUtil.setListViewHeightBasedOnChildren(lv_goods);
        }
    }
    
    
    /**
     * 保存
     */
    private void doSave(){
        // Both lists must be non-empty before anything is sent; images are checked first.
        if(imgNames.size() == 0){
            ActivityUtil.showShortToast(this, "请选择要上传的图片！");
            return;
        }
        
        if(goodsList.size() == 0){
            ActivityUtil.showShortToast(this, "请选择商品！");
            return;
        }
        
        Map<String, Object> params = new HashMap<String, Object>();
        StringBuffer pictures = new StringBuffer();
        for(String img :imgNames){
            pictures.append(img).append(",");
        }
        // Drops the trailing comma, so ["a", "b"] becomes "a,b"; the empty check above guarantees
        // at least one character exists.
        pictures.deleteCharAt(pictures.length()-1);
        
        List<JSONObject> goods_specs = new ArrayList<JSONObject>();
        for(JSONObject item : goodsList){
            JSONObject goodsItem = new JSONObject();
            // Item keys are renamed from goodsNo/specNo to the goods_no/spec_no keys sent in the
            // request.
            goodsItem.put("goods_no", item.get("goodsNo"));
            goodsItem.put("spec_no", item.get("specNo"));
            goods_specs.add(goodsItem);
        }
        
        params.put("pictures", pictures.toString());
        params.put("goods_specs", goods_specs);
        
        progress.show();
        // The file uploads start only when the handler receives the code 3 reply to this request.
        goodsApi.batchUploadPicture(params, handler, 3);
        
    }
}
