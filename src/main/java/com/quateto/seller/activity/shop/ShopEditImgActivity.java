/*
 * Shows and edits a shop's certification data: three single photos (logo, doorplate and business
 * licence), a credential type with up to two credential pictures, and an insured flag with up to
 * four insurance pictures. onCreate binds the views, builds the adapters and popups, then asks
 * CommApi for credential types and ShopApi for shop info. Every reply comes back through one
 * Handler, keyed by msg.what, which fills the fields and views. Photos come from the camera or
 * gallery through onActivityResult and are saved under picPath with a random name, shown, and
 * uploaded through DFSUtil. doSave turns the collected names into a params map for
 * ShopApi.update_img, whose reply (what 3) closes the activity with RESULT_OK.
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
import android.view.Window;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.util.ShowImageActivity;
import com.quateto.seller.adapter.common.ImageAdapter2;
import com.quateto.seller.api.base.CommApi;
import com.quateto.seller.api.shop.ShopApi;
import com.quateto.seller.model.constants.ShopStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.util.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 更新门店图片，证件信息
 */
public class ShopEditImgActivity extends BaseActivity {

    /**
     * Request codes for the three single photos; grid pictures come back with request codes 81 and
     * 82 instead, handled at the end of onActivityResult.
     */
    public static final int REQUEST_CODE_PHOTO_PICK_N = 55; // 相册选取
    public static final int REQUEST_CODE_PHOTO_CAMERA_N = 54; // 照相

    /**
     * These fields are filled by ShopEditImgActivity$$ViewBinder during ButterKnife.bind and
     * nulled by its unbind, so they must stay non-private.
     */
    @Bind(R.id.pic1)
    ImageView pic1;
    @Bind(R.id.pic2)
    ImageView pic2;
    @Bind(R.id.pic3)
    ImageView pic3;
    @Bind(R.id.pic1_remove)
    TextView pic1_remove;
    @Bind(R.id.pic2_remove)
    TextView pic2_remove;
    @Bind(R.id.pic3_remove)
    TextView pic3_remove;
    @Bind(R.id.pic1_cover)
    ImageView pic1_cover;
    @Bind(R.id.pic2_cover)
    ImageView pic2_cover;
    @Bind(R.id.pic3_cover)
    ImageView pic3_cover;
    @Bind(R.id.tv_insure)
    TextView tv_insure;
    @Bind(R.id.tv_credentials_type)
    TextView tv_credentials_type;
    @Bind(R.id.gv_credentials_picture)
    GridView gv_credentials_picture;// 证件图片
    @Bind(R.id.gv_insure_picture)
    GridView gv_insure_picture; // 投保图片
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.btn_save)
    Button btn_save; // 保存
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.tv_credentials_status)
    TextView tv_credentials_status;// 证件状态
    @Bind(R.id.tv_insure_status)
    TextView tv_insure_status;// 投保状态

    /**
     * The name and bitmap lists run in parallel: index i of each describes the same grid slot, and
     * a null name marks an empty slot. Both are handed to imageAdapter_Credentials, and every
     * change to them here is followed by notifyDataSetChanged.
     */
    private List<String> imgNames_Credentials = new ArrayList<String>();
    private List<Bitmap> bitmaps_Credentials = new ArrayList<Bitmap>();
    /**
     * Same pairing for the insurance grid, which starts with four empty slots instead of two.
     */
    private List<String> imgNames_Insure = new ArrayList<String>();
    private List<Bitmap> bitmaps_Insure = new ArrayList<Bitmap>();

    private ImageAdapter2 imageAdapter_Credentials;
    private ImageAdapter2 imageAdapter_Insure;

    private CommApi commApi; // 通用API
    private ShopApi shopApi; // 门店API

    private Handler handler;
    /**
     * Indexed 0 logo, 1 doorplate, 2 business licence, matching shopPicPrefix and imgType; a null
     * or empty name means doSave sends nothing for that photo.
     */
    private String[] imgNames = new String[3];
    private Bitmap[] bitmaps = new Bitmap[3];
    /**
     * Holds the slot's name from before a camera capture, so it can be put back if the capture is
     * cancelled.
     */
    private String prevImgName; // 拍照前的图片名

    /**
     * The prefix for a new photo name is picked by imgType, so the array order must match the 0 to
     * 2 indexes of imgNames.
     */
    private String[] shopPicPrefix = { "shopLogo_", "doorplatePicture_",
            "businessLicense_" };
    /**
     * Set to 0, 1 or 2 by the cover clicks before picPopup opens; both the popup and
     * onActivityResult read it to know which photo to replace.
     */
    private int imgType; // 操作的图片类型

    /**
     * Maps a picture url from the loaded shop info to its stored name. doSave sends the mapped
     * name for pictures already on the server and the raw key for newly added ones.
     */
    private Map<String, String> imgNamesSrc = new HashMap<String, String>(); // 证照图片原文件名

    /**
     * -1 means not chosen yet, and doSave refuses to save while either value is -1. insure is 1
     * for insured and 0 for not insured.
     */
    private int credentials_type = -1;// 证件类型id
    private int insure = -1;// 是否投保
    /**
     * Null until the what 1 reply arrives; doSave needs its shopNo.
     */
    private JSONObject shopInfo; // 门店信息
    private BottomPopup insurePopup;// 是否投保
    private BottomPopup credentialsTypePopup;// 证件类型
    private BottomPopup picPopup;// 拍照
    /**
     * Review states from the shop info, read by formatInsureStatus as 0 pending, 1 approved and 2
     * rejected; the value 1 locks editing.
     */
    private Integer credentialsStatus;// 证件上传状态
    private Integer insureStatus;// 投保状态
    /**
     * Entries carry dict_name and id, and position i of the credential type popup maps to entry i.
     */
    private List<JSONObject> credentialsTypeList = new ArrayList<JSONObject>();
    /**
     * Directory on external storage where new photos are written and from which they are read back
     * and uploaded.
     */
    private String picPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the window feature has to happen before setContentView; Android rejects it
        // afterwards.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_shop_edit_img);
        ButterKnife.bind(this);
        // initData needs the views bound just above. loadData passes handler to the APIs, so it
        // must come after initHandle, otherwise it would pass null.
        initData();
        initHandle();
        initPopWindow();
        loadData();
    }

    private void initData() {
        shopApi = new ShopApi(this);
        commApi = new CommApi(this);
        picPath = Environment.getExternalStorageDirectory()
                + "/cxs_seller/shop/";
        progress = new ProgressDialog(this);
        txt_title.setText("认证信息");
        img_back.setVisibility(View.VISIBLE);
        // Start with two empty credential slots and four empty insurance slots, matching the
        // Math.min caps applied when shop info arrives.
        bitmaps_Credentials.add(null);
        bitmaps_Credentials.add(null);
        imgNames_Credentials.add(null);
        imgNames_Credentials.add(null);
        imageAdapter_Credentials = new ImageAdapter2(this, picPath,
                "shopCredentials_", 0, bitmaps_Credentials, imgNames_Credentials);
        gv_credentials_picture.setAdapter(imageAdapter_Credentials);

        bitmaps_Insure.add(null);
        bitmaps_Insure.add(null);
        bitmaps_Insure.add(null);
        bitmaps_Insure.add(null);
        imgNames_Insure.add(null);
        imgNames_Insure.add(null);
        imgNames_Insure.add(null);
        imgNames_Insure.add(null);
        imageAdapter_Insure = new ImageAdapter2(this, picPath, "shopInsure_", 1,
                bitmaps_Insure, imgNames_Insure);
        gv_insure_picture.setAdapter(imageAdapter_Insure);
        // Also called again when shop info arrives, because setShopStatus there can change the
        // approval state.
        buildDisabled();
    }

    /**
     * 审核通过后禁止删除和更换营业执照图片
     */
    private void buildDisabled() {
        // Only the licence's remove and cover controls are hidden; pic3 stays clickable for the
        // full-size view.
        if (UserApplication.context().isShopApproved()) {
            pic3_remove.setVisibility(View.GONE);
            pic3_cover.setVisibility(View.GONE);
        }
    }

    private void loadData() {
        // Both calls share one handler, so handleMessage tells the replies apart by msg.what:
        // R.id.tv_credentials_type for the type list and 1 for the shop info.
        commApi.list_credentials_type(handler, R.id.tv_credentials_type);
        shopApi.loadInfo(handler, 1);
    }

    private void initPopWindow() {
        final String[] insureOptions = { "已投保", "未投保" };
        insurePopup = new BottomPopup(this, null, insureOptions);
        insurePopup
                .setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ShopEditImgActivity.this.tv_insure
                                .setText(insureOptions[position]);
                        // Position 0 (insured) gives insure 1 and position 1 gives 0, the same
                        // encoding used by the shop info's insure field and formatInsure.
                        insure = 1 - position;
                        // The insurance picture area is shown only while insured is selected.
                        if (position == 0) {
                            findViewById(R.id.ll_insure_picture).setVisibility(
                                    View.VISIBLE);
                        } else {
                            findViewById(R.id.ll_insure_picture).setVisibility(
                                    View.GONE);
                        }
                    }
                });
        final String[] picOptions = { "拍照", "从相册选择" };
        picPopup = new BottomPopup(this, null, picOptions);
        picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos == 0) {
                    // The camera writes straight to a file under picPath, so external storage must
                    // be mounted; otherwise a toast asks the user to check the SD card.
                    if (Environment.MEDIA_MOUNTED.equals(Environment
                            .getExternalStorageState())) {
                        FileUtil.createFile(picPath);
                        Intent intent = new Intent(
                                MediaStore.ACTION_IMAGE_CAPTURE);
                        // The new name is assigned before the capture starts because the camera
                        // writes to that file. For imgType 2 the new name is businessLicense_
                        // followed by 15 characters from genRandomStr.
                        prevImgName = imgNames[imgType];
                        imgNames[imgType] = shopPicPrefix[imgType]
                                + StringUtils.genRandomStr(15);
                        intent.putExtra(
                                MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(picPath,
                                        imgNames[imgType])));
                        startActivityForResult(intent,
                                REQUEST_CODE_PHOTO_CAMERA_N);
                    } else {
                        ActivityUtil.showShortToast(ShopEditImgActivity.this,
                                "请检查SD卡!");
                    }
                } else if (pos == 1) {
                    // For a gallery pick the name is only generated once a result arrives, so a
                    // cancel leaves nothing to restore.
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, REQUEST_CODE_PHOTO_PICK_N);
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        // Created on the UI thread in onCreate, so messages are handled there and views can be
        // updated directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every reply closes the progress dialog, including image loads and errors.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                switch (msg.what) {
                case 1:
                    shopInfo = (JSONObject) msg.obj;
                    // The shop status is stored globally before buildDisabled so it sees the fresh
                    // approval state.
                    UserApplication.context().setShopStatus(
                            shopInfo.getInteger("shopStatus"));
                    buildDisabled();
                    // getIntValue yields 0 for a missing key, so a missing insure or
                    // credentialsType becomes 0 rather than -1 and doSave's -1 checks then pass.
                    insure = shopInfo.getIntValue("insure");
                    credentials_type = shopInfo.getIntValue("credentialsType");
                    insureStatus = shopInfo.getInteger("insureStatus");// 投保状态
                    credentialsStatus = shopInfo.getInteger("credentialsStatus");// 证件上传状态
                    // A null status becomes the text null through String.valueOf, which
                    // formatInsureStatus maps to an empty label.
                    tv_credentials_status.setText(formatInsureStatus(String
                            .valueOf(credentialsStatus)));// 证件状态
                    // Approved credentials (status 1) lock both the type choice and the picture
                    // grid.
                    if (credentialsStatus != null && credentialsStatus.equals(1)) {
                        tv_credentials_type.setEnabled(false);
                        imageAdapter_Credentials.setCanEdit(false);
                    }
                    tv_insure_status.setText(formatInsureStatus(String
                            .valueOf(insureStatus)));// 投保状态
                    // Insured shops keep the picture area and lock it once approved; any other
                    // insure value hides both the pictures and their status text.
                    if (insure == 1) {
                        if (insureStatus != null && insureStatus.equals(1)) {
                            tv_insure.setEnabled(false);
                            imageAdapter_Insure.setCanEdit(false);
                        }
                    } else {
                        findViewById(R.id.ll_insure_picture).setVisibility(
                                View.GONE);
                        tv_insure_status.setVisibility(View.GONE);
                    }
                    tv_credentials_type.setText(StringUtils
                            .trimString(shopInfo
                                    .getString("credentialsTypeName")));
                    tv_insure.setText(formatInsure(shopInfo.getString("insure")));
                    // Each existing photo is fetched separately and comes back with what equal to
                    // the matching ImageView id, handled by the R.id.pic cases below.
                    if (StringUtils.isNotEmpty(shopInfo.getString("shopLogo"))) {
                        shopApi.loadImg(shopInfo.getString("shopLogo"), handler,
                                R.id.pic1);
                    }
                    if (StringUtils.isNotEmpty(shopInfo
                            .getString("doorplatePicture"))) {
                        shopApi.loadImg(shopInfo.getString("doorplatePicture"),
                                handler, R.id.pic2);
                    }
                    if (StringUtils.isNotEmpty(shopInfo
                            .getString("businessLicense"))) {
                        shopApi.loadImg(shopInfo.getString("businessLicense"),
                                handler, R.id.pic3);
                    }

                    // Server pictures replace the placeholder slots: each url goes into the name
                    // list with a null bitmap, and url to name is recorded for doSave. At most two
                    // are kept, and empty slots are added back only while not approved. Example:
                    // one picture with status 0 gives [url, null]; with status 1 it gives just
                    // [url], so no empty slot is offered.
                    if (shopInfo.containsKey("credentialsPicture")
                            && StringUtils.isNotEmpty(shopInfo
                                    .getString("credentialsPicture"))) {
                        JSONArray credentialsPicture = shopInfo
                                .getJSONArray("credentialsPicture");
                        int size = Math.min(2, credentialsPicture.size());
                        bitmaps_Credentials.clear();
                        imgNames_Credentials.clear();
                        for (int i = 0; i < size; i++) {
                            imgNamesSrc.put(credentialsPicture.getJSONObject(i)
                                    .getString("url"), credentialsPicture
                                    .getJSONObject(i).getString("name"));
                            bitmaps_Credentials.add(null);
                            imgNames_Credentials.add(credentialsPicture
                                    .getJSONObject(i).getString("url"));
                        }
                        if (credentialsStatus == null
                                || !credentialsStatus.equals(1)) {
                            for (int i = 0; i < 2 - size; i++) {
                                bitmaps_Credentials.add(null);
                                imgNames_Credentials.add(null);
                            }
                        }
                        imageAdapter_Credentials.notifyDataSetChanged();
                    }

                    // Same as above with four slots, padded only when insured and not approved.
                    // For example, three pictures while pending give three urls plus one empty
                    // slot.
                    if (shopInfo.containsKey("insurePicture")
                            && StringUtils.isNotEmpty(shopInfo
                                    .getString("insurePicture"))) {
                        JSONArray insurePicture = shopInfo
                                .getJSONArray("insurePicture");
                        int size = Math.min(4, insurePicture.size());
                        bitmaps_Insure.clear();
                        imgNames_Insure.clear();
                        for (int i = 0; i < size; i++) {
                            imgNamesSrc.put(insurePicture.getJSONObject(i)
                                    .getString("url"), insurePicture
                                    .getJSONObject(i).getString("name"));
                            bitmaps_Insure.add(null);
                            imgNames_Insure.add(insurePicture.getJSONObject(i)
                                    .getString("url"));
                        }
                        if (insure == 1
                                && (insureStatus == null || !insureStatus
                                        .equals(1))) {
                            for (int i = 0; i < 4 - size; i++) {
                                bitmaps_Insure.add(null);
                                imgNames_Insure.add(null);
                            }
                        }
                        imageAdapter_Insure.notifyDataSetChanged();
                    }
                    break;
                case 3:
                    // Update reply: if the shop was in the failed-review state and the server now
                    // reports pending review, the new status is stored and the user is told it was
                    // resubmitted; otherwise a plain success toast is shown. Either way the
                    // activity returns RESULT_OK and closes.
                    JSONObject shopJson = JSONObject.parseObject(msg.obj
                            .toString());
                    if (UserApplication.context().getShopStatus()
                            .equals(ShopStatus.审核失败.getCode())
                            && shopJson.getInteger("shopStatus").equals(
                                    ShopStatus.待审核.getCode())) {
                        UserApplication.context().setShopStatus(
                                shopJson.getInteger("shopStatus"));
                        UserApplication.showToast("店铺已重新提交审核，请等待...");
                    } else {
                        UserApplication.showToast("修改成功");
                    }
                    setResult(RESULT_OK);
                    ActivityUtil.finish(ShopEditImgActivity.this);
                    break;
                case 10:
                    // Error reply: shows msg.obj as text, or null when no object came with it.
                    String message = null;
                    if (msg.obj != null) {
                        message = msg.obj.toString();
                    }
                    ActivityUtil
                            .showShortToast(ShopEditImgActivity.this, message);
                    break;
                // Image replies replace the bitmap only when one arrived, so a failed load leaves
                // the view as it was.
                case R.id.pic1: // 店铺标志
                    if (msg.obj != null) {
                        bitmaps[0] = (Bitmap) msg.obj;
                        pic1.setImageBitmap(bitmaps[0]);
                    }
                    break;
                case R.id.pic2: // 门店照片
                    if (msg.obj != null) {
                        bitmaps[1] = (Bitmap) msg.obj;
                        pic2.setImageBitmap(bitmaps[1]);
                    }
                    break;
                case R.id.pic3: // 营业执照
                    if (msg.obj != null) {
                        bitmaps[2] = (Bitmap) msg.obj;
                        pic3.setImageBitmap(bitmaps[2]);
                    }
                    break;
                case R.id.tv_credentials_type: // 证件类型
                    if (msg.obj != null) {
                        // Entries are appended to credentialsTypeList and the options array is
                        // rebuilt from the whole list, keeping positions aligned with entries.
                        credentialsTypeList.addAll((List<JSONObject>) msg.obj);
                        final String[] options = new String[credentialsTypeList
                                .size()];
                        for (int i = 0; i < credentialsTypeList.size(); i++) {
                            options[i] = credentialsTypeList.get(i)
                                    .getString("dict_name");
                        }
                        // The popup exists only after this reply, which is why onClick checks
                        // credentialsTypePopup for null.
                        credentialsTypePopup = new BottomPopup(
                                ShopEditImgActivity.this, null, options);

                        credentialsTypePopup
                                .setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                                    @Override
                                    public void onItemClick(int position) {
                                        tv_credentials_type
                                                .setText(options[position]);
                                        // The chosen position indexes credentialsTypeList
                                        // directly, so options and the list must stay in the same
                                        // order.
                                        credentials_type = credentialsTypeList
                                                .get(position).getIntValue("id");
                                    }
                                });
                        break;
                    }
                    // With no list in the reply, return skips super.handleMessage; the break above
                    // leaves the switch and reaches it.
                    return;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Maps the shop info's insure text: 1 insured, 0 not insured, and anything else, including
     * null, an empty label.
     */
    private String formatInsure(String insure) {
        if ("1".equals(insure)) {
            return "已投保";
        } else if ("0".equals(insure)) {
            return "未投保";
        }
        return "";
    }

    /**
     * Used for both credential and insurance status: 0 pending, 1 approved, 2 rejected, otherwise
     * an empty label.
     */
    private String formatInsureStatus(String insureStatus) {
        if ("0".equals(insureStatus)) {
            return "待审核";
        } else if ("1".equals(insureStatus)) {
            return "审核通过";
        } else if ("2".equals(insureStatus)) {
            return "审核不通过";
        }
        return "";
    }

    private void doSave() {
        // The checks run in this order, so the toast names the first missing choice.
        if (credentials_type == -1) {
            ActivityUtil.showShortToast(this, "请选择证件类型！");
            return;
        }
        if (insure == -1) {
            ActivityUtil.showShortToast(this, "请选择是否投保！");
            return;
        }
        // shopInfo stays null until the what 1 reply arrives, and shopNo comes from it.
        if (shopInfo == null) {
            ActivityUtil.showShortToast(this, "店铺信息加载中，请稍后再试！");
            return;
        }
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("shopNo", shopInfo.getString("shopNo"));
        // Only photos that have a name are sent; a removed photo has a null name and is left out
        // of params.
        if (StringUtils.isNotEmpty(imgNames[0])) {
            params.put("shopLogo", imgNames[0]);// 店铺标志
        }
        if (StringUtils.isNotEmpty(imgNames[1])) {
            params.put("doorplatePicture", imgNames[1]);// 门店照片
        }
        if (StringUtils.isNotEmpty(imgNames[2])) {
            params.put("businessLicense", imgNames[2]);// 营业执照
        }
        params.put("credentialsType", credentials_type); // 证件类型
        params.put("insure", insure); // 是否投保
        // Joins the non-empty insurance slots with commas, using the stored name for server
        // pictures. Example: [urlA, shopInsure_x, null, null] with urlA mapped to a.jpg gives
        // a.jpg,shopInsure_x. With no non-empty slot the value is an empty string.
        if (imgNames_Insure.size() > 0) {
            StringBuffer certificates = new StringBuffer();
            for (String img : imgNames_Insure) {
                if (!StringUtils.isEmpty(img)) {
                    if (imgNamesSrc.containsKey(img)) {
                        certificates.append(imgNamesSrc.get(img)).append(",");
                    } else {
                        certificates.append(img).append(",");
                    }
                }
            }
            // Drops the trailing comma left by the last append.
            if (certificates.length() > 0) {
                certificates.deleteCharAt(certificates.length() - 1);
            }
            params.put("certificates", certificates.toString());
        }

        // Same joining rule for the credential slots, sent as credentialsPicture.
        if (imgNames_Credentials.size() > 0) {
            StringBuffer credentialsPicture = new StringBuffer();
            for (String img : imgNames_Credentials) {
                if (!StringUtils.isEmpty(img)) {
                    if (imgNamesSrc.containsKey(img)) {
                        credentialsPicture.append(imgNamesSrc.get(img)).append(
                                ",");
                    } else {
                        credentialsPicture.append(img).append(",");
                    }
                }
            }
            if (credentialsPicture.length() > 0) {
                credentialsPicture.deleteCharAt(credentialsPicture.length() - 1);
            }
            params.put("credentialsPicture", credentialsPicture.toString());
        }

        // The dialog is closed by whichever reply next arrives on handler.
        progress.show();
        shopApi.update_img(params, handler, 3);
    }

    @OnClick({ R.id.img_back, R.id.btn_save, R.id.pic1_cover, R.id.pic1,
            R.id.pic1_remove, R.id.pic2_cover, R.id.pic2, R.id.pic2_remove,
            R.id.pic3_cover, R.id.pic3, R.id.pic3_remove,
            R.id.tv_credentials_type, R.id.tv_insure })
    public void onClick(View v) {
        // One method serves all thirteen clickable views, routed by id.
        switch (v.getId()) {
        case R.id.img_back: {
            ActivityUtil.finish(this);
            break;
        }
        case R.id.btn_save: {
            doSave();
            break;
        }
        case R.id.pic1_cover: {
            // imgType must be set before the popup opens, because the popup and onActivityResult
            // both use it to pick the photo slot.
            imgType = 0;
            picPopup.showView();
            break;
        }
        case R.id.pic1: {
            // The full-size view receives the bitmap through UserApplication, so it opens only
            // when a bitmap exists.
            if (bitmaps[0] != null) {
                UserApplication.context().setImage(bitmaps[0]);
                ActivityUtil.start_Activity(this, ShowImageActivity.class);
            }
            break;
        }
        case R.id.pic1_remove: {
            // Clearing the name makes doSave omit shopLogo; pic1 stays hidden until
            // showBitmapImage makes it visible with a new photo.
            bitmaps[0] = null;
            imgNames[0] = null;
            pic1.setImageResource(R.drawable.no_photo);
            pic1.setVisibility(View.GONE);
            break;
        }
        case R.id.pic2_cover: {
            imgType = 1;
            picPopup.showView();
            break;
        }
        case R.id.pic2: {
            if (bitmaps[1] != null) {
                UserApplication.context().setImage(bitmaps[1]);
                ActivityUtil.start_Activity(this, ShowImageActivity.class);
            }
            break;
        }
        case R.id.pic2_remove: {
            bitmaps[1] = null;
            imgNames[1] = null;
            pic2.setImageResource(R.drawable.no_photo);
            pic2.setVisibility(View.GONE);
            break;
        }
        case R.id.pic3_cover: {
            imgType = 2;
            picPopup.showView();
            break;
        }
        case R.id.pic3: {
            if (bitmaps[2] != null) {
                UserApplication.context().setImage(bitmaps[2]);
                ActivityUtil.start_Activity(this, ShowImageActivity.class);
            }
            break;
        }
        case R.id.pic3_remove: {
            bitmaps[2] = null;
            imgNames[2] = null;
            pic3.setImageResource(R.drawable.no_photo);
            pic3.setVisibility(View.GONE);
            break;
        }
        case R.id.tv_credentials_type: {// 证件类型
            // Null until the credential type list arrives, so earlier taps do nothing.
            if (credentialsTypePopup != null) {
                credentialsTypePopup.showView();
            }
            break;
        }
        case R.id.tv_insure: {// 是否投保
            insurePopup.showView();
            break;
        }
        default:
            break;
        }
    }

    /**
     * Set through the public setters before results with request codes 81 and 82 arrive;
     * onActivityResult uses them to pick the grid and the slot.
     */
    private int imageIndex = -1; // 操作的图片Index
    private int imgFlag = -1; // 操作的图片类型， 0：证件图片 1：投保图片

    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    public void setImgFlag(int imgFlag) {
        this.imgFlag = imgFlag;
    }

    /**
     * Reads the photo back from picPath plus its name, so the file must already exist there,
     * written either by the camera or by FileUtil.saveFile.
     */
    private void showBitmapImage() {
        bitmaps[imgType] = FileUtil.loadAndCompressBitmap(picPath
                + imgNames[imgType]);
        switch (imgType) {
        case 0:
            pic1.setVisibility(View.VISIBLE);
            pic1.setImageBitmap(bitmaps[imgType]);
            break;
        case 1:
            pic2.setVisibility(View.VISIBLE);
            pic2.setImageBitmap(bitmaps[imgType]);
            break;
        case 2:
            pic3.setVisibility(View.VISIBLE);
            pic3.setImageBitmap(bitmaps[imgType]);
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed capture restores the name saved in prevImgName, because the slot's
        // name was replaced when the capture began.
        if (resultCode != RESULT_OK && requestCode == REQUEST_CODE_PHOTO_CAMERA_N) {
            imgNames[imgType] = prevImgName;
        }
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE_PHOTO_CAMERA_N) {
                showBitmapImage();
                // Licence photos (imgType 2) go to the approveimg bucket and the others to
                // shopImg; the upload result is only reported by toast, with what 0 meaning
                // success.
                DFSUtil.OSSBucket bucket = DFSUtil.OSSBucket.shopImg;
                if (imgType == 2) {
                    bucket = DFSUtil.OSSBucket.approveimg;
                }
                DFSUtil.upload(this, new File(picPath, imgNames[imgType]),
                        imgNames[imgType], bucket, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == 0) {
                                    UserApplication.showToast("文件上传成功");
                                } else {
                                    UserApplication.showToast("文件上传异常:"
                                            + msg.obj);
                                }
                            }
                        });
            } else if (requestCode == REQUEST_CODE_PHOTO_PICK_N) {
                Uri uri = data.getData();
                // prevName lets either catch block restore the slot's old name if the picked image
                // cannot be read.
                String prevName = imgNames[imgType];
                try {
                    imgNames[imgType] = shopPicPrefix[imgType]
                            + StringUtils.genRandomStr(15);
                    Bitmap bit = MediaStore.Images.Media.getBitmap(
                            this.getContentResolver(), uri);
                    // The picked image is saved under the new name first, so showBitmapImage and
                    // the upload read the same file.
                    FileUtil.saveFile(bit, picPath, imgNames[imgType]);
                    showBitmapImage();
                    DFSUtil.OSSBucket bucket = DFSUtil.OSSBucket.shopImg;
                    if (imgType == 2) {
                        bucket = DFSUtil.OSSBucket.approveimg;
                    }
                    DFSUtil.upload(this, new File(picPath, imgNames[imgType]),
                            imgNames[imgType], bucket, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    if (msg.what == 0) {
                                        UserApplication.showToast("文件上传成功");
                                    } else {
                                        UserApplication.showToast("文件上传异常:"
                                                + msg.obj);
                                    }
                                }
                            });
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    imgNames[imgType] = prevName;
                    ActivityUtil.showShortToast(this, "图片读取失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    imgNames[imgType] = prevName;
                    ActivityUtil.showShortToast(this, "图片读取失败");
                }
            }
            // Request code 81: the slot's name already refers to a file under picPath; it is
            // reloaded, shown in its grid and uploaded under that same name to approveimg.
            if (requestCode == 81) {
                String imgKey = null;
                if (imgFlag == 0) {
                    imgKey = imgNames_Credentials.get(imageIndex);
                    Bitmap bitmap = FileUtil.loadAndCompressBitmap(picPath + imgNames_Credentials.get(imageIndex));
                    bitmaps_Credentials.set(imageIndex, bitmap);
                    imageAdapter_Credentials.notifyDataSetChanged();
                } else if (imgFlag == 1) {
                    imgKey = imgNames_Insure.get(imageIndex);
                    Bitmap bitmap = FileUtil.loadAndCompressBitmap(picPath + imgNames_Insure.get(imageIndex));
                    bitmaps_Insure.set(imageIndex, bitmap);
                    imageAdapter_Insure.notifyDataSetChanged();
                }
                DFSUtil.upload(this, new File(picPath, imgKey),
                        imgKey, DFSUtil.OSSBucket.approveimg, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                super.handleMessage(msg);
                                if (msg.what == 0) {
                                    UserApplication.showToast("文件上传成功");
                                } else {
                                    UserApplication.showToast("文件上传异常:"
                                            + msg.obj);
                                }
                            }
                        });

            } else if (requestCode == 82) {
                // Request code 82: a gallery pick for a grid slot gets a new prefixed name,
                // replaces that slot's name and bitmap, is saved under picPath and is uploaded to
                // approveimg.
                Uri uri = data.getData();
                try {
                    String imgKey = null;
                    if (imgFlag == 0) {
                        imgKey = "shopCredentials_"
                                + StringUtils.genRandomStr(15);
                        Bitmap bit = MediaStore.Images.Media.getBitmap(
                                this.getContentResolver(), uri);
                        imgNames_Credentials.set(imageIndex, imgKey);
                        bitmaps_Credentials.set(imageIndex, bit);
                        FileUtil.saveFile(bit, picPath, imgKey);
                        imageAdapter_Credentials.notifyDataSetChanged();
                    } else if (imgFlag == 1) {
                        imgKey = "shopInsure_" + StringUtils.genRandomStr(15);
                        Bitmap bit = MediaStore.Images.Media.getBitmap(
                                this.getContentResolver(), uri);
                        imgNames_Insure.set(imageIndex, imgKey);
                        bitmaps_Insure.set(imageIndex, bit);
                        FileUtil.saveFile(bit, picPath, imgKey);
                        imageAdapter_Insure.notifyDataSetChanged();
                    }

                    DFSUtil.upload(this, new File(picPath, imgKey),
                            imgKey, DFSUtil.OSSBucket.approveimg, new Handler() {
                                @Override
                                public void handleMessage(Message msg) {
                                    super.handleMessage(msg);
                                    if (msg.what == 0) {
                                        UserApplication.showToast("文件上传成功");
                                    } else {
                                        UserApplication.showToast("文件上传异常:"
                                                + msg.obj);
                                    }
                                }
                            });

                } catch (FileNotFoundException e) {
                    // getBitmap runs before the slot is overwritten, so a read failure leaves the
                    // slot unchanged and only a toast is shown.
                    e.printStackTrace();
                    ActivityUtil.showShortToast(this, "图片读取失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    ActivityUtil.showShortToast(this, "图片读取失败");
                }
            }
        }
    }
}
