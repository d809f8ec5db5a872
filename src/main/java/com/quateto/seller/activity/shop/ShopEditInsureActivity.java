/*
 * Lets a seller view and change whether the shop is insured, and attach up to four insurance
 * certificate pictures. onCreate builds the views, the four picture slots, the reply Handler and
 * the insured/not-insured popup, then requests the shop info. The Handler fills the screen from
 * that reply (what 1), closes the screen after a successful save (what 3), or shows an error (what
 * 10). Pictures arrive in onActivityResult, which fills the slot last chosen through setImageIndex
 * and uploads the file. doSave joins the slot names into a comma list and sends it together with
 * the insure flag.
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
import com.quateto.seller.adapter.common.ImageAdapter2;
import com.quateto.seller.api.shop.ShopApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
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

public class ShopEditInsureActivity extends BaseActivity {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_right)
    TextView txt_right;
    @Bind(R.id.gv_insure_picture)
    GridView gv_insure_picture;
    @Bind(R.id.tv_insure)
    TextView tv_insure;
    @Bind(R.id.tv_insure_status)
    TextView tv_insure_status;
    private ShopApi shopApi;


    /**
     * Stays null until the load reply arrives; doSave refuses to save while it is null.
     */
    private JSONObject shopInfo;

    /**
     * imgNames_Insure and bitmaps_Insure are parallel lists: index i in both refers to the same
     * picture slot, and both are handed to the adapter.
     */
    private List<String> imgNames_Insure = new ArrayList<String>();
    private List<Bitmap> bitmaps_Insure = new ArrayList<Bitmap>();
    /**
     * Maps the url of each picture loaded from the server to its name, so that doSave sends the
     * name and not the url.
     */
    private Map<String, String> imgNamesSrc = new HashMap<>();


    /**
     * -1 means nothing chosen yet, 1 means insured and 0 means not insured; doSave rejects -1.
     */
    private int insure = -1;
    /**
     * Kept as an Integer because the key may be absent. A null becomes "null" through
     * String.valueOf, and formatInsureStatus then shows it as "".
     */
    private Integer insureStatus;
    /**
     * The picture slot that the next onActivityResult fills; it must be 0 to 3 by then.
     */
    private int imageIndex = -1;
    private BottomPopup insurePopup;
    private ImageAdapter2 imageAdapter_Insure;

    private String picPath;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_shop_edit_insure);
        ButterKnife.bind(this);
        initData();
        // initHandle must run before loadData, because loadData passes the handler field to the
        // request.
        initHandle();
        initPopWindow();
        loadData();
    }


    private void initData() {
        shopApi = new ShopApi(this);
        picPath = Environment.getExternalStorageDirectory() + "/cxs_seller/shop/";
        progress = new ProgressDialog(this);
        txt_title.setText("店铺投保信息");
        img_back.setVisibility(View.VISIBLE);
        txt_right.setText("保存");
        // Four null placeholders make slots 0 to 3 exist, so that later set(i, …) calls work; set
        // on an empty list would throw IndexOutOfBoundsException.
        bitmaps_Insure.add(null);
        bitmaps_Insure.add(null);
        bitmaps_Insure.add(null);
        bitmaps_Insure.add(null);
        imgNames_Insure.add(null);
        imgNames_Insure.add(null);
        imgNames_Insure.add(null);
        imgNames_Insure.add(null);
        // The adapter receives the same lists this activity later changes in place with set,
        // followed by notifyDataSetChanged.
        imageAdapter_Insure = new ImageAdapter2(this, picPath, "shopInsure_",1, bitmaps_Insure, imgNames_Insure);
        gv_insure_picture.setAdapter(imageAdapter_Insure);
    }


    private void loadData() {
        shopApi.loadInfo(handler, 1);
    }

    private void initPopWindow() {
        final String[] insureOptions = new String[]{"已投保", "未投保"};
        insurePopup = new BottomPopup(this, null, insureOptions);
        insurePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int index) {
                tv_insure.setText(insureOptions[index]);
                // Popup index 0 (insured) gives insure 1, and index 1 (not insured) gives 0,
                // matching the "1"/"0" codes in formatInsure.
                insure = 1 - index;
                if (index == 0) {
                    findViewById(R.id.ll_insure_picture).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_insure_picture).setVisibility(View.GONE);
                }
            }
        });
    }


    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                // The progress dialog is dismissed for every reply, whether success or error.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                switch (msg.what) {
                    case 1:
                        shopInfo = (JSONObject) msg.obj;
                        // fastjson's getIntValue returns 0 for a missing key, so a reply without
                        // "insure" is treated as not insured.
                        insure = shopInfo.getIntValue("insure");
                        insureStatus = shopInfo.getInteger("insureStatus");
                        tv_insure_status.setText(formatInsureStatus(String.valueOf(insureStatus)));
                        if (insure == 1) {
                            findViewById(R.id.ll_insure_picture).setVisibility(View.VISIBLE);
                            // Status 1 (approved) locks the form: the popup trigger is disabled,
                            // the pictures cannot be edited, and save is hidden.
                            if (insureStatus != null && insureStatus.equals(1)) {
                                tv_insure.setEnabled(false);
                                imageAdapter_Insure.setCanEdit(false);
                                txt_right.setVisibility(View.GONE);
                                String insureEffective = shopInfo.getString("insureEffective");
                                // When getIntevalDays from today to insureEffective is negative,
                                // the approved coverage is shown as expired and the form is
                                // unlocked again.
                                if (StringUtils.isNotEmpty(insureEffective) && DateUtils.getIntevalDays(DateUtils.getCurrDateStr(), insureEffective) < 0) {
                                    tv_insure_status.setText("已到期");
                                    tv_insure.setEnabled(true);
                                    imageAdapter_Insure.setCanEdit(true);
                                    txt_right.setVisibility(View.VISIBLE);
                                }
                            }
                        } else {
                            findViewById(R.id.ll_insure_picture).setVisibility(View.GONE);
                            tv_insure_status.setVisibility(View.GONE);
                        }
                        // Uses the raw string, so an absent or unexpected "insure" value leaves
                        // the text blank even though insure is 0.
                        tv_insure.setText(formatInsure(shopInfo.getString("insure")));
                        if (shopInfo.containsKey("insurePicture") && StringUtils.isNotEmpty(shopInfo.getString("insurePicture"))) {
                            JSONArray insurePicture = shopInfo.getJSONArray("insurePicture");
                            // At most four pictures are used. For example, six pictures from the
                            // server fill slots 0 to 3, and the rest are dropped.
                            int size = Math.min(4, insurePicture.size());
                            for (int i = 0; i < size; i++) {
                                imgNamesSrc.put(insurePicture.getJSONObject(i).getString("url"), insurePicture.getJSONObject(i).getString("name"));
                                // Clears any bitmap in the slot, so that the slot holds only the
                                // url name.
                                bitmaps_Insure.set(i, null);
                                imgNames_Insure.set(i, insurePicture.getJSONObject(i).getString("url"));
                            }
                            imageAdapter_Insure.notifyDataSetChanged();
                        }
                        break;
                    case 3:
                        ActivityUtil.showShortToast(ShopEditInsureActivity.this, "修改成功");
                        // The result is set before finishing, so the calling screen receives
                        // RESULT_OK.
                        setResult(RESULT_OK);
                        ActivityUtil.finish(ShopEditInsureActivity.this);
                        break;
                    case 10:
                        String errorMsg = null;
                        if (msg.obj != null) {
                            errorMsg = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(ShopEditInsureActivity.this, errorMsg);
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }

        };
    }


    /**
     * Maps "1" to insured and "0" to not insured; any other value, including null, gives "".
     */
    private String formatInsure(String insure) {
        if ("1".equals(insure)) {
            return "已投保";
        } else if ("0".equals(insure)) {
            return "未投保";
        } else {
            return "";
        }
    }


    /**
     * Maps the review status codes 0 (pending), 1 (approved) and 2 (rejected); any other value
     * gives "".
     */
    private String formatInsureStatus(String insureStatus) {
        if ("0".equals(insureStatus)) {
            return "待审核";
        } else if ("1".equals(insureStatus)) {
            return "审核通过";
        } else if ("2".equals(insureStatus)) {
            return "审核不通过";
        } else {
            return "";
        }
    }

    private void doSave() {
        if (insure == -1) {
            ActivityUtil.showShortToast(this, "请选择是否投保！");
        } else {
            if (shopInfo == null) {
                ActivityUtil.showShortToast(this, "店铺信息加载中，请稍后再试！");
                return;
            }
            Map<String, Object> params = new HashMap<>();
            params.put("shopNo", shopInfo.getString("shopNo"));
            // insure is sent as 1 or 0. It cannot be -1 here because of the check above.
            params.put("insure", insure);
            // initData gives the list four slots and only set changes it afterwards, so this check
            // is always true and certificates is always sent, even as "".
            if (imgNames_Insure.size() > 0) {
                StringBuffer certificates = new StringBuffer();
                // Empty slots are skipped; loaded urls are replaced by their names, and newly
                // picked keys are sent unchanged. Example: slots [urlA, null, "shopInsure_x",
                // null] with urlA mapped to "a.jpg" give "a.jpg,shopInsure_x".
                for (String img : imgNames_Insure) {
                    if (!StringUtils.isEmpty(img)) {
                        if (imgNamesSrc.containsKey(img)) {
                            certificates.append(imgNamesSrc.get(img)).append(",");
                        } else {
                            certificates.append(img).append(",");
                        }
                    }
                }
                if (certificates.length() > 0) {
                    // Removes the trailing comma left by the loop.
                    certificates.deleteCharAt(certificates.length() - 1);
                }
                params.put("certificates", certificates.toString());
            }
            // The dialog shown here is dismissed by the handler when the reply (what 3 or 10)
            // arrives.
            progress.show();
            shopApi.update_insure(params, handler, 3);
        }
    }

    @OnClick({R.id.img_back, R.id.txt_right, R.id.tv_insure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.tv_insure:
                insurePopup.showView();
                break;
            case R.id.txt_right:
                doSave();
                break;
            default:
                break;

        }
    }

    /**
     * Selects which picture slot the next camera or gallery result fills in onActivityResult.
     */
    public void setImageIndex(int imageIndex) {
        this.imageIndex = imageIndex;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 81: picture written to picPath under the current image name
            if (requestCode == 81) {
                // Reuses the name already in the slot as both the file name and the upload key.
                // The slot must hold a name and imageIndex must be set; the -1 default would make
                // get throw.
                String imgKey = imgNames_Insure.get(imageIndex);
                Bitmap bitmap = FileUtil.loadAndCompressBitmap(picPath + imgNames_Insure.get(imageIndex));
                bitmaps_Insure.set(imageIndex, bitmap);
                imageAdapter_Insure.notifyDataSetChanged();
                // The upload result is reported only by toast: what 0 means success, and anything
                // else shows msg.obj.
                DFSUtil.upload(this, new File(picPath, imgKey), imgKey, DFSUtil.OSSBucket.approveimg, new Handler() {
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
            // 82: picture picked from the gallery
            } else if (requestCode == 82) {
                Uri uri = data.getData();
                try {
                    // Each gallery pick gets a new random key with the "shopInsure_" prefix, and
                    // this key replaces the slot's earlier name. A replaced url therefore no
                    // longer goes through imgNamesSrc.
                    String imgKey = "shopInsure_" + StringUtils.genRandomStr(15);
                    Bitmap bit = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                    // The picture is written to picPath before the upload, because the upload
                    // reads the file from there.
                    FileUtil.saveFile(bit, picPath, imgKey);
                    imgNames_Insure.set(imageIndex, imgKey);
                    bitmaps_Insure.set(imageIndex, bit);
                    imageAdapter_Insure.notifyDataSetChanged();
                    DFSUtil.upload(this, new File(picPath, imgKey), imgKey, DFSUtil.OSSBucket.approveimg, new Handler() {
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
                    ActivityUtil.showShortToast(this, "图片读取失败");
                } catch (IOException e) {
                    e.printStackTrace();
                    ActivityUtil.showShortToast(this, "图片读取失败");
                }
            }
        }
    }
}
