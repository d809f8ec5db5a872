/*
 * Screen for creating a shop promotion from a theme, a picture, begin and end times, a sort number
 * and a list of goods with prices. onCreate binds the views, then initData, initHandle and
 * initPopWindow prepare the adapter, the picture folder, the result handler and the picture menu.
 * A picture taken with the camera or picked from the gallery comes back through onActivityResult,
 * where it is stored under picPath, shown as a preview and uploaded through DFSUtil; imgName
 * records its name. Goods chosen in GoodsSpecMultiSelectActivity arrive under request code 36 and
 * are merged into dataList without duplicates. doSave checks every field and sends one map through
 * ShopPromotionApi.save together with handler.
 */
package com.quateto.seller.activity.shop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.goods.GoodsSpecMultiSelectActivity;
import com.quateto.seller.activity.util.ShowImageActivity;
import com.quateto.seller.adapter.shop.ShopPromotionAddAdapter;
import com.quateto.seller.api.shop.ShopPromotionApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.view.dialog.DateTimeDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.TitleMenu.ActionItem;
import com.quateto.seller.view.dialog.TitleMenu.TitlePopup;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description 新增促销
 */
public class ShopPromotionAddActivity extends BaseActivity {

    /**
     * Created in initHandle; doSave passes it to ShopPromotionApi.save, and it closes the progress
     * dialog and reacts to what codes 3 and 10.
     */
    private Handler handler;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.lv_data)
    ListView listView;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.et_promotion_theme)
    EditText et_promotion_theme;
    @Bind(R.id.iv_promotion_pic)
    ImageView iv_promotion_pic;
    @Bind(R.id.tv_begin_time)
    TextView tv_begin_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.et_sort_no)
    EditText et_sort_no;
    @Bind(R.id.btn_add_goods)
    Button btn_add_goods;

    /**
     * The last compressed preview. Option 2 of the picture menu shows it full screen, and it stays
     * null until a picture has loaded.
     */
    private Bitmap bitmap_img;

    /**
     * Set in initData and ends with a slash, so picPath + name gives a full file path.
     */
    private String picPath;
    /**
     * Name of the picture that was saved and handed to upload. doSave refuses to save while it is
     * empty and sends it as promotionPic.
     */
    private String imgName;
    /**
     * Name of the file the camera is asked to write. It becomes imgName only when the capture
     * completes.
     */
    private String cameraImgName;
    private BottomPopup picPopup;
    private TitlePopup titlePopup;   //头部顶部选择菜单
    private ShopPromotionAddAdapter shopPromotionAddAdapter;
    /**
     * Handed to the adapter in initData. refreshData_Add appends to it, and doSave checks each
     * entry's prices and sends the whole list.
     */
    private List<JSONObject> dataList = new ArrayList<>();
    private ShopPromotionApi shopPromotionApi;
    /**
     * Request codes matched in onActivityResult. They must differ from each other and from the
     * literal 36 used for goods selection.
     */
    private int PHOTO_REQUEST_CAMERA = 17;
    private int PHOTO_REQUEST_PICK = 18;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_shop_promotion_add);
        // Binding must follow setContentView so the views exist, and must precede initData, which
        // uses listView, txt_title and img_back.
        ButterKnife.bind(this);

        initData();
        initHandle();
        initPopWindow();
    }

    private void initData(){
        // Assigned here, before any save can show it; the handler dismisses it.
        progress = new ProgressDialog(this);

        shopPromotionApi = new ShopPromotionApi(this);

        shopPromotionAddAdapter = new ShopPromotionAddAdapter(this, dataList);
        listView.setAdapter(shopPromotionAddAdapter);
        shopPromotionAddAdapter.notifyDataSetChanged();
        shopPromotionAddAdapter.setCanEdit(true);

        txt_title.setText(getIntent().getStringExtra("title"));

        img_back.setVisibility(View.VISIBLE);

        // Location on external storage where camera captures and copies of gallery picks are
        // written.
        picPath = Environment.getExternalStorageDirectory()+"/cxs_seller/"+"user"+"/";
    }

    private void initPopWindow(){
        // The handler below relies on this order: position 0 is camera, 1 is gallery and 2 is view
        // the original.
        String[] picOptions = new String[]{"拍照", "从相册选择", "查看原图"};
        picPopup = new BottomPopup(this, null, picOptions);
        picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(position == 0){           //拍照
                    String state = Environment.getExternalStorageState();
                    // The camera is only launched while external storage is mounted; otherwise a
                    // toast asks the user to check the SD card.
                    if(state.equals(Environment.MEDIA_MOUNTED)){
                        // Called with the folder path so the folder is in place before the camera
                        // writes into it.
                        FileUtil.createFile(picPath);

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        // The name is set before launching, so onActivityResult can find the file
                        // at picPath + cameraImgName.
                        cameraImgName = "promotion_" + StringUtils.genRandomStr(15);
                        // EXTRA_OUTPUT makes the camera write the full image to this file, and
                        // onActivityResult then reads it back from picPath + cameraImgName.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picPath, cameraImgName)));
                        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                    }else{
                        ActivityUtil.showShortToast(ShopPromotionAddActivity.this, "请检查SD卡!");
                    }
                }else if(position == 1){     //从相册选择
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // The chosen image comes back as a content Uri in onActivityResult under
                    // PHOTO_REQUEST_PICK.
                    startActivityForResult(intent, PHOTO_REQUEST_PICK);
                }else if(position == 2){     //查看原图
                    // The preview opens only when a bitmap exists; otherwise the tap does nothing.
                    if(bitmap_img != null){
                        // The bitmap is passed through the application object rather than in the
                        // Intent, and ShowImageActivity is started afterwards.
                        UserApplication.context().setImage(bitmap_img);
                        ActivityUtil.start_Activity(ShopPromotionAddActivity.this, ShowImageActivity.class);
                    }
                }
            }
        });

        //实例化标题栏弹窗
        titlePopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(this, R.string.menu_add, R.drawable.icon_menu_add));
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                switch (position) {
                    case 0:
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private void initHandle(){
        // The handler is created on the main thread, so its handleMessage calls run on the UI
        // thread and can touch views.
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // The progress dialog is dismissed for every message before the what code is
                // examined.
                if(progress!=null && progress.isShowing()){
                    progress.dismiss();
                }

                switch (msg.what) {
                    case 10:
                        String message = null;
                        // When obj is null, the toast is given a null message.
                        if(msg.obj!=null ) message=msg.obj.toString();
                        ActivityUtil.showShortToast(ShopPromotionAddActivity.this, message);
                        break;
                    case 3:
                        // The screen closes only if the message carries a non-null obj. RESULT_OK
                        // tells the caller that a promotion was saved.
                        if(msg.obj!=null){
                            UserApplication.showToast("保存成功");
                            setResult(RESULT_OK);
                            ActivityUtil.finish(ShopPromotionAddActivity.this);
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Checks run in this order: theme, both times, begin not after end, at least one item, each
     * item's prices, picture, sort number. The first check that fails shows a toast and stops the
     * save.
     */
    private void doSave(){
        String beginTime = tv_begin_time.getText().toString().trim();
        String endTime = tv_end_time.getText().toString().trim();

        if(StringUtils.isEmpty(et_promotion_theme.getText().toString().trim())){
            ActivityUtil.showShortToast(this, "请输入促销主题！");
        }else if(StringUtils.isEmpty(beginTime) || StringUtils.isEmpty(endTime)){
            ActivityUtil.showShortToast(this, "请选择促销活动起止时间！");
        }else{
            // A negative interval means the end is before the begin. Equal times give 0 and pass.
            if(DateUtils.getIntevalMinutes(beginTime, endTime) < 0L) {
                ActivityUtil.showShortToast(this, "开始时间不能大于结束时间");
                return;
            }

            if (dataList.size() == 0) {
                ActivityUtil.showShortToast(this, "请选择促销商品！");
                return;
            } else {
                for(JSONObject item : dataList) {

                    // fastjson's getDouble returns null for a missing key. The null test must come
                    // first, because comparing a null Double with 0 unboxes it and throws.
                    if(item.getDouble("bargainPrice") == null || item.getDouble("bargainPrice") == 0){
                        ActivityUtil.showShortToast(this, "请输入折扣价！");
                        return;
                    }

                    // getDoubleValue gives 0 for a missing sellPrice, so any positive bargainPrice
                    // then fails. For example, bargainPrice 80 with sellPrice 100 passes, while
                    // 100 with 100 is rejected.
                    if(item.getDouble("bargainPrice") >= item.getDoubleValue("sellPrice")){
                        ActivityUtil.showShortToast(this, "请修改促销价，促销价格不能大于等于市场价！");
                        return;
                    }
                }
            }

            // imgName is filled only by a successful camera or gallery result in onActivityResult.
            if(StringUtils.isEmpty(imgName)){
                ActivityUtil.showShortToast(this, "请上传图片！");
                return;
            }
            if(StringUtils.isEmpty(et_sort_no.getText().toString().trim())){
                ActivityUtil.showShortToast(this, "请输入排序号！");
            }else{
                Map<String, Object> promotion = new HashMap<>();
                promotion.put("promotionTheme", et_promotion_theme.getText().toString().trim());
                promotion.put("promotionPic", imgName);
                // A seconds part ":00" is appended to the time text chosen in the dialog; endTime
                // is treated the same way.
                promotion.put("beginTime", tv_begin_time.getText().toString().trim() + ":00");
                promotion.put("endTime", tv_end_time.getText().toString().trim() + ":00");
                promotion.put("sortNo", et_sort_no.getText().toString().trim());
                // The list itself is sent, including whatever prices were edited in its items
                // through the adapter.
                promotion.put("promotionGoodsSpecDTOList", dataList);

                // Shown before the request; handler dismisses it when any result message arrives.
                progress.show();
                shopPromotionApi.save(promotion, handler, 3);
            }
        }
    }

    /**
     * The ids listed here match the views the ViewBinder wires to this method.
     */
    @OnClick({R.id.img_back, R.id.btn_save, R.id.btn_add_goods, R.id.iv_promotion_pic, R.id.tv_begin_time, R.id.tv_end_time})
    void onClick(View v){
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_save: // 数据保存
                doSave();
            break;
            case R.id.btn_add_goods:
                Bundle bundle = new Bundle();
                bundle.putString("title", "选择商品");
                bundle.putString("type", "add");
                bundle.putString("module", "promotion");
                // Request code 36 must match the check in onActivityResult. The "type" and
                // "module" extras are read by the selection screen.
                ActivityUtil.start_ActivityForResult(this, GoodsSpecMultiSelectActivity.class, 36, bundle);
                break;
            case R.id.iv_promotion_pic:   // 选择促销商品图
                picPopup.showView();
                break;
            case R.id.tv_begin_time:
                // A new dialog is created on each tap. Its OK button writes getDateTime() into the
                // TextView, which is the text doSave reads and validates.
                final DateTimeDialog beginTimeDialog = new DateTimeDialog(ShopPromotionAddActivity.this,null);

                beginTimeDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String dateTime = beginTimeDialog.getDateTime();
                        beginTimeDialog.dismiss();
                        tv_begin_time.setText(dateTime);
                    }
                });
                beginTimeDialog.show();
            break;
            case R.id.tv_end_time:
                final DateTimeDialog endTimeDialog = new DateTimeDialog(ShopPromotionAddActivity.this,null);

                endTimeDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String dateTime = endTimeDialog.getDateTime();
                        endTimeDialog.dismiss();
                        tv_end_time.setText(dateTime);
                    }
                });
                endTimeDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored, so the earlier imgName, preview and list stay
        // as they were.
        if(resultCode == RESULT_OK){
            if (requestCode == PHOTO_REQUEST_CAMERA){     //拍照界面录制完成后保存图片
                // cameraImgName is copied into imgName only here, so a cancelled capture never
                // replaces a picture that was already chosen.
                imgName = cameraImgName;
                bitmap_img = FileUtil.loadAndCompressBitmap(picPath + imgName);
                iv_promotion_pic.setImageBitmap(bitmap_img);

                // Uploads under imgName to the userimg bucket. The callback treats what 0 as
                // success and otherwise shows msg.obj in the error toast.
                DFSUtil.upload(this, new File(picPath, imgName), imgName, DFSUtil.OSSBucket.userimg, new Handler() {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        if (msg.what == 0) {
                            UserApplication.showToast("文件上传成功");
                        } else {
                            UserApplication.showToast("文件上传异常:" + msg.obj);
                        }
                    }
                });
            }else if(requestCode == PHOTO_REQUEST_PICK){  //本地相册选择完成后保存图片
                Uri uri = data.getData();
                try {
                    // imgName is changed only after getBitmap and saveFile succeed. If either
                    // throws, the exception is printed and the previous picture stays in place.
                    String newImgName = "promotion_" + StringUtils.genRandomStr(15);
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    FileUtil.saveFile(bitmap, picPath, newImgName);
                    imgName = newImgName;

                    bitmap_img = FileUtil.loadAndCompressBitmap(picPath+imgName);

                    iv_promotion_pic.setImageBitmap(bitmap_img);
                    DFSUtil.upload(this, new File(picPath, imgName), imgName, DFSUtil.OSSBucket.userimg, new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 0) {
                                UserApplication.showToast("文件上传成功");
                            } else {
                                UserApplication.showToast("文件上传异常:" + msg.obj);
                            }
                        }
                    });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // This is a separate check that runs after the picture branches; because the codes
            // differ, only one branch applies. selectGoods arrives as a JSON array string.
            if (requestCode == 36) {
                JSONArray selectGoods = JSONArray.parseArray(data.getStringExtra("selectGoods"));
                refreshData_Add(selectGoods);
            }
        }
    }

    /**
     * Appends each selected item whose goodsNo is not already in dataList and counts the
     * additions. Because dataList grows during the loop, repeats within one selection are skipped
     * too: with 5 in the list and a selection of 5, 7, 7, only the first 7 is added and count is
     * 1. A missing goodsNo reads as 0 through getLongValue.
     */
    private void refreshData_Add(JSONArray selectGoods){
        int count = 0;

        // 重复选择商品
        for (int i=0;i<selectGoods.size();i++) {
            boolean inList = false;
            for (int j=0;j<dataList.size();j++) {
                if (selectGoods.getJSONObject(i).getLongValue("goodsNo") == dataList.get(j).getLongValue("goodsNo")) {
                    inList = true;
                    break;
                }
            }

            if (!inList) {
                dataList.add(selectGoods.getJSONObject(i));
                count ++;
            }
        }

        // When nothing new was added, a toast says the goods are already listed. Otherwise the
        // adapter is notified and the ListView height is recalculated from its rows.
        if (count==0) {
            ActivityUtil.showShortToast(this, "所选商品已在关联列表中，请重新选择！");
        } else {
            shopPromotionAddAdapter.notifyDataSetChanged();
            ActivityUtil.setListViewHeightBasedOnChildren(listView);
        }
    }
}
