/*
 * Edits one existing shop promotion that arrives as a JSON string extra: the seller can change its
 * theme, time range, sort number, picture and discounted goods, then save, delete, stop or start
 * it. onCreate builds the Handler first, then fills the form from the extra, requests the
 * promotion's goods list and sets up the picture popup. Every server call goes through
 * ShopPromotionApi with this Handler and a message code, and handleMessage switches on that code
 * to fill the list or the picture or to finish with RESULT_OK. Taking or picking a picture and
 * choosing goods come back through onActivityResult, and a finished picture upload leaves its name
 * in imgName for the next save.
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
import com.quateto.seller.util.Constants;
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

public class ShopPromotionEditActivity extends BaseActivity
{

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;


    @Bind(R.id.tv_promotion_status)
    TextView tv_promotion_status;
    @Bind(R.id.tv_begin_time)
    TextView tv_begin_time;
    @Bind(R.id.tv_end_time)
    TextView tv_end_time;
    @Bind(R.id.lv_data)
    ListView listView;
    @Bind(R.id.et_promotion_theme)
    EditText et_promotion_theme;
    @Bind(R.id.iv_promotion_pic)
    ImageView iv_promotion_pic;
    @Bind(R.id.et_sort_no)
    EditText et_sort_no;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.btn_del)
    Button btn_del;
    @Bind(R.id.btn_start)
    Button btn_start;
    @Bind(R.id.btn_add_goods)
    Button btn_add_goods;
    @Bind(R.id.btn_stop)
    Button btn_stop;

    private TitlePopup titlePopup;
    private BottomPopup picPopup;//图片选择

    private ShopPromotionApi shopPromotionApi;
    /**
     * Holds the goods rows shown by the list and sent on save. The adapter is built over this
     * list, so every add is followed by notifyDataSetChanged.
     */
    private List<JSONObject> dataList = new ArrayList<>();

    /**
     * Set by the stored-picture load or by a newly taken or picked picture. doUpdate refuses to
     * save while it is null, and "view original" only opens once it is set.
     */
    private Bitmap bitmap_img;
    private ShopPromotionAddAdapter shopPromotionAddAdapter;

    //activity跳转过来的数据
    private JSONObject promotionAll = new JSONObject();

    /**
     * Receives every ShopPromotionApi reply. The message code passed with each call selects the
     * branch in handleMessage.
     */
    private Handler handler;
    /**
     * 图像文件路径
     */
    private String picPath;

    /**
     * Request codes for the camera and gallery, matched in onActivityResult. Goods selection uses
     * 36, so these must stay different from it.
     */
    private int PHOTO_REQUEST_CAMERA = 17;
    private int PHOTO_REQUEST_PICK = 18;
    /**
     * Handler codes for the stop and start replies. They must not equal 1, 2, 3 or 10, which
     * handleMessage already uses for other replies.
     */
    public final static int STATE_STOP = 11;
    public final static int STATE_START = 12;


    //上传到OSS的图片名
    private String imgName;
    //拍照时预先设置的图片名
    private String pendingImgName;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_shop_promotion_edit);
        ButterKnife.bind(this);

        //初始化
        initHandle();
        // initHandle runs first because initData passes handler to loadImg; a null handler there
        // would lose the picture reply. loadData comes next because it needs shopPromotionApi and
        // promotionAll, which initData sets.
        initData();
        loadData();
        initPopWindow();
    }

    private void initData()
    {
        progress = new ProgressDialog(this);
        shopPromotionApi = new ShopPromotionApi(this);

        // The adapter starts editable, and editing is switched off again below for status 3 or 4.
        shopPromotionAddAdapter = new ShopPromotionAddAdapter(this, dataList);
        listView.setAdapter(shopPromotionAddAdapter);
        shopPromotionAddAdapter.notifyDataSetChanged();
        shopPromotionAddAdapter.setCanEdit(true);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);

        //设置图片路径
        picPath = Environment.getExternalStorageDirectory()
                + "/cxs_seller/user/";


        // fastjson returns null for a missing extra. In that case the whole block is skipped and
        // the form stays empty and editable.
        promotionAll = JSONObject.parseObject(getIntent().getStringExtra("promotion"));
        if (promotionAll != null)
        {
            // getIntValue gives 0 when the key is absent, so none of the branches match. The form
            // then stays editable and neither stop nor start is shown.
            int promotionStatus = promotionAll.getIntValue("promotionStatus");
            if (promotionStatus == 1 || promotionStatus == 2)//未开始或进行中
            {
                btn_stop.setVisibility(View.VISIBLE);
            }
            else if (promotionStatus == 3)
            {
                // Status 3 hides save and add-goods and disables every input, so the promotion can
                // be viewed but not changed.
                btn_save.setVisibility(View.GONE);
                btn_add_goods.setVisibility(View.GONE);
                shopPromotionAddAdapter.setCanEdit(false);
                et_promotion_theme.setEnabled(false);
                et_sort_no.setEnabled(false);
                tv_begin_time.setEnabled(false);
                tv_end_time.setEnabled(false);
                iv_promotion_pic.setEnabled(false);
            }
            else if (promotionStatus == 4)
            {
                // Status 4 locks the form the same way as status 3, and also shows the start
                // button.
                btn_start.setVisibility(View.VISIBLE);
                btn_save.setVisibility(View.GONE);
                btn_add_goods.setVisibility(View.GONE);
                shopPromotionAddAdapter.setCanEdit(false);
                et_promotion_theme.setEnabled(false);
                et_sort_no.setEnabled(false);
                tv_begin_time.setEnabled(false);
                tv_end_time.setEnabled(false);
                iv_promotion_pic.setEnabled(false);
            }
            et_promotion_theme.setText(promotionAll.getString("promotionTheme"));
            tv_begin_time.setText(promotionAll.getString("beginTime"));
            tv_end_time.setText(promotionAll.getString("endTime"));
            et_sort_no.setText(promotionAll.getString("sortNo"));
            tv_promotion_status.setText("状态：" + Constants.formatPromotionStatus(promotionAll.getInteger("promotionStatus")));

            //加载促销图片
            shopPromotionApi.loadImg(promotionAll.getString("promotionPic"), handler, R.id.iv_promotion_pic);

        }
    }

    private void initPopWindow()
    {
        //初始化图片选择弹出框
        String[] picOptions = {"拍照", "从相册选择", "查看原图"};
        // Popup positions 0, 1 and 2 follow the order of picOptions and are matched by index in
        // onItemClick.
        picPopup = new BottomPopup(this, null, picOptions);
        picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener()
        {
            @Override
            public void onItemClick(int position)
            {
                if (position == 0)//拍照
                {
                    // The camera is only launched when external storage is mounted, because the
                    // photo is written under picPath on that storage.
                    String status = Environment.getExternalStorageState();
                    if (status.equals(Environment.MEDIA_MOUNTED))
                    {
                        FileUtil.createFile(picPath);

                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        //提前设置拍照照片的相关信息
                        pendingImgName = "promotion_" + StringUtils.genRandomStr(15);
                        // The camera writes the full photo to picPath/pendingImgName.
                        // onActivityResult reads the file back under that same name.
                        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                                Uri.fromFile(new File(picPath, pendingImgName)));
                        startActivityForResult(intent, PHOTO_REQUEST_CAMERA);
                    }
                    else
                    {
                        ActivityUtil.showShortToast(ShopPromotionEditActivity.this, "请检查SD卡!");
                    }

                }
                else if (position == 1)//从相册选择
                {
                    Intent intent = new Intent();
                    // 从相册中选择图片
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(intent, PHOTO_REQUEST_PICK);
                }
                else if (position == 2)//查看原图
                {
                    // With no picture loaded yet, this choice does nothing. The bitmap is handed
                    // to ShowImageActivity through the application object, not through the Intent.
                    if (bitmap_img != null)
                    {
                        UserApplication.context().setImage(bitmap_img);
                        ActivityUtil.start_Activity(ShopPromotionEditActivity.this, ShowImageActivity.class);
                    }
                }
            }
        });

        titlePopup = new TitlePopup(this, -2, -2);

        // 给标题栏弹窗添加子类
        titlePopup.addAction(new ActionItem(this, R.string.menu_add, R.drawable.icon_menu_add));

        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener()
        {
            @Override
            public void onItemClick(ActionItem item, int position)
            {
                switch (position)
                {
                    default:
                        break;
                }
            }

        });
    }//end initPopWindow

    @SuppressLint("HandlerLeak")
    private void initHandle()
    {
        handler = new Handler()
        {

            @Override
            public void handleMessage(Message msg)
            {
                // The progress dialog is dismissed for every reply, whatever request it answers,
                // before the code is switched on.
                if (progress != null && progress.isShowing())
                {
                    progress.dismiss();
                }

                switch (msg.what)
                {
                    // Reply to the stored-picture load. Keeping the bitmap lets doUpdate pass its
                    // picture check without a new upload.
                    case R.id.iv_promotion_pic:
                        if (msg.obj != null)
                        {
                            bitmap_img = (Bitmap) msg.obj;
                            iv_promotion_pic.setImageBitmap(bitmap_img);
                        }
                        break;
                    case STATE_STOP:
                        ActivityUtil.showShortToast(ShopPromotionEditActivity.this, "停用成功");
                        setResult(RESULT_OK);
                        ActivityUtil.finish(ShopPromotionEditActivity.this);
                        break;
                    case STATE_START:
                        ActivityUtil.showShortToast(ShopPromotionEditActivity.this, "启用成功");
                        setResult(RESULT_OK);
                        ActivityUtil.finish(ShopPromotionEditActivity.this);
                        break;
                    // Code 10 carries the failure text in obj, if there is one.
                    case 10://请求失败
                        String errMsg = null;
                        if (msg.obj != null)
                        {
                            errMsg = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(ShopPromotionEditActivity.this, errMsg);
                        break;
                    case 1:
                    {
                        //解析商品列表
                        if (msg.obj == null)
                        {
                            // Returns without reaching super.handleMessage when the goods reply
                            // has no payload.
                            return;
                        }
                        // Each element of the reply's "list" is appended to dataList as it is;
                        // rows already in dataList stay.
                        JSONObject obj = JSONObject.parseObject(msg.obj.toString());
                        JSONArray array = obj.getJSONArray("list");
                        for (Object o : array)
                        {
                            JSONObject object = JSONObject.parseObject(o.toString());
                            dataList.add(object);
                        }
                        shopPromotionAddAdapter.notifyDataSetChanged();
                        // Called after every change to dataList, as in refreshData_Add, so the
                        // list view is resized to its rows.
                        ActivityUtil.setListViewHeightBasedOnChildren(listView);
                    }
                    break;
                    case 2://删除成功
                        ActivityUtil.showShortToast(ShopPromotionEditActivity.this, "删除成功");
                        setResult(RESULT_OK);
                        ActivityUtil.finish(ShopPromotionEditActivity.this);
                        break;
                    // Any non-null reply to the update counts as success and closes the screen
                    // with RESULT_OK.
                    case 3:
                    {
                        //解析保存结果
                        if (msg.obj == null)
                        {
                            return;
                        }
                        UserApplication.showToast("保存成功");

                        setResult(RESULT_OK);
                        ActivityUtil.finish(ShopPromotionEditActivity.this);
                    }
                    break;
                    default:
                        break;
                }

                super.handleMessage(msg);
            }
        };
    }//end initHandle

    private void loadData()
    {
        // Asks for the goods already in this promotion; the reply comes back as code 1.
        shopPromotionApi.addGoodsList(promotionAll.getString("promotionNo"), handler, 1);
    }

    /**
     * Checks theme, times, goods, picture and sort number in that order. The first failing check
     * shows a toast and returns without sending anything.
     */
    private void doUpdate()
    {
        String begin = tv_begin_time.getText().toString().trim();
        String end = tv_end_time.getText().toString().trim();

        if (StringUtils.isEmpty(et_promotion_theme.getText().toString().trim()))
        {
            ActivityUtil.showShortToast(this, "请输入促销主题！");
            return;
        }
        if (StringUtils.isEmpty(begin) || StringUtils.isEmpty(end))
        {
            ActivityUtil.showShortToast(this, "请选择促销活动起止时间！");
            return;
        }
        else
        {
            // Only a negative interval is rejected, so a begin time equal to the end time passes.
            if (DateUtils.getIntevalMinutes(begin, end) < 0)
            {
                ActivityUtil.showShortToast(this, "开始时间不能大于结束时间");
                return;
            }
        }

        //判断商品
        if (dataList.size() == 0)
        {
            ActivityUtil.showShortToast(this, "请选择促销商品！");
            return;
        }
        else
        {
            for (JSONObject object : dataList)
            {
                // A single row with a missing or zero bargainPrice blocks the whole save.
                if (object.getDouble("bargainPrice") == null || object.getDouble("bargainPrice") == 0)
                {
                    ActivityUtil.showShortToast(this, "请输入折扣价！");
                    return;
                }
            }
        }

        // A picture that was loaded from the server satisfies this check. If a new picture's
        // upload has not finished, imgName is still empty and promotionPic is left out of the
        // request.
        if (bitmap_img == null)
        {
            ActivityUtil.showShortToast(this, "请上传图片！");
            return;
        }
        if (StringUtils.isEmpty(et_sort_no.getText().toString().trim()))
        {
            ActivityUtil.showShortToast(this, "请输入排序号！");
            return;
        }

        Map<String, Object> promotion = new HashMap<>();
        promotion.put("promotionTheme", et_promotion_theme.getText().toString().trim());
        promotion.put("promotionNo", promotionAll.getString("promotionNo"));
        // The date dialog's text gets a seconds field appended before it is sent.
        promotion.put("beginTime", tv_begin_time.getText().toString().trim() + ":00");
        promotion.put("endTime", tv_end_time.getText().toString().trim() + ":00");
        promotion.put("sortNo", et_sort_no.getText().toString().trim());
        promotion.put("promotionGoodsSpecDTOList", dataList);

        // imgName is set only when a newly taken or picked picture has finished uploading, so the
        // key is left out and the stored picture kept otherwise.
        if (StringUtils.isNotEmpty(imgName))
        {
            promotion.put("promotionPic", imgName);
        }

        progress.show();
        // The reply comes back as code 3, which closes the screen. The progress shown here is
        // dismissed by handleMessage.
        shopPromotionApi.update(promotion, handler, 3);

    }

    private void doDel()
    {
        // Sends the delete right away, with no confirmation step; success comes back as code 2.
        shopPromotionApi.del(promotionAll.getString("promotionNo"), handler, 2);
    }

    @OnClick({R.id.img_back, R.id.btn_add_goods, R.id.iv_promotion_pic, R.id.tv_begin_time, R.id.tv_end_time, R.id.btn_save, R.id.btn_del, R.id.btn_start, R.id.btn_stop})
    void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.img_back:
                ActivityUtil.finish(ShopPromotionEditActivity.this);
                break;
            case R.id.btn_save:
                doUpdate();
                break;
            case R.id.btn_add_goods:
            {
                Bundle bundle = new Bundle();
                bundle.putString("title", "选择商品");
                bundle.putString("type", "add");
                bundle.putString("module", "promotion");
                // The selection screen returns to onActivityResult with request code 36, carrying
                // the chosen goods in the "selectGoods" extra.
                ActivityUtil.start_ActivityForResult(this, GoodsSpecMultiSelectActivity.class,
                        36, bundle);

            }
            break;
            case R.id.iv_promotion_pic:
                picPopup.showView();
                break;

            case R.id.tv_begin_time:
            {
                // The dialog's OK button is given a new listener that copies getDateTime into the
                // field and closes the dialog. doUpdate later reads the time from that field's
                // text.
                final DateTimeDialog beginTimeDialog = new DateTimeDialog(this, null);
                beginTimeDialog.getOkButton().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String dateTime = beginTimeDialog.getDateTime();
                        beginTimeDialog.dismiss();
                        tv_begin_time.setText(dateTime);
                    }
                });
                beginTimeDialog.show();
            }
            break;
            case R.id.tv_end_time:
            {
                final DateTimeDialog endTimeDialog = new DateTimeDialog(this, null);
                endTimeDialog.getOkButton().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        String dateTime = endTimeDialog.getDateTime();
                        endTimeDialog.dismiss();
                        tv_end_time.setText(dateTime);
                    }
                });
                endTimeDialog.show();
            }
            break;
            case R.id.btn_del:
                doDel();
                break;
            case R.id.btn_stop:
            {
                // Stop and start both show progress, and handleMessage dismisses it when the
                // STATE_STOP or STATE_START reply arrives.
                progress.show();
                shopPromotionApi.stop(promotionAll.getString("promotionNo"), handler, STATE_STOP);
            }
            break;
            case R.id.btn_start:
            {
                progress.show();
                shopPromotionApi.start(promotionAll.getString("promotionNo"), handler, STATE_START);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, gallery or goods screen returns another result code, so nothing
        // changes.
        if (resultCode == RESULT_OK)
        {
            if (requestCode == PHOTO_REQUEST_CAMERA)
            {
                // The name is copied into a final local so the upload callback records this
                // photo's name, even if another capture changes pendingImgName before the upload
                // ends.
                final String uploadName = pendingImgName;
                bitmap_img = FileUtil.loadAndCompressBitmap(picPath + uploadName);
                iv_promotion_pic.setImageBitmap(bitmap_img);

                //上传到OSS
                DFSUtil.upload(this, new File(picPath, uploadName), uploadName, DFSUtil.OSSBucket.userimg, new Handler()
                {
                    @Override
                    public void handleMessage(Message msg)
                    {
                        super.handleMessage(msg);
                        // Only code 0 sets imgName. On any other code imgName keeps its earlier
                        // value, so the next save sends the previous upload or no picture at all.
                        if (msg.what == 0)
                        {
                            imgName = uploadName;
                            UserApplication.showToast("文件上传成功");
                        }
                        else
                        {
                            UserApplication.showToast("文件上传异常:" + msg.obj);
                        }
                    }
                });
            }
            else if (requestCode == PHOTO_REQUEST_PICK)
            {
                Uri uri = data.getData();
                try
                {
                    //设置图片名
                    final String uploadName = "promotion_" + StringUtils.genRandomStr(15);
                    Bitmap bit = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    FileUtil.saveFile(bit, picPath, uploadName);
                    bitmap_img = FileUtil.loadAndCompressBitmap(picPath + uploadName);
                    iv_promotion_pic.setImageBitmap(bitmap_img);

                    //上传到OSS
                    DFSUtil.upload(this, new File(picPath, uploadName), uploadName, DFSUtil.OSSBucket.userimg, new Handler()
                    {
                        @Override
                        public void handleMessage(Message msg)
                        {
                            super.handleMessage(msg);
                            if (msg.what == 0)
                            {
                                imgName = uploadName;
                                UserApplication.showToast("文件上传成功");
                            }
                            else
                            {
                                UserApplication.showToast("文件上传异常:" + msg.obj);
                            }
                        }
                    });
                }
                catch (FileNotFoundException e)
                {
                    // A read failure here only prints the stack trace. bitmap_img and imgName keep
                    // their earlier values.
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
            // This is a plain if rather than an else-if, but 36 differs from both picture codes,
            // so only one branch runs per result.
            if (requestCode == 36)//更新选择的商品
            {
                JSONArray selectGoods = JSONArray.parseArray(data.getStringExtra("selectGoods"));
                refreshData_Add(selectGoods);
            }
        }
    }

    /**
     * Adds each selected row whose goodsNo is not already in dataList. For example, if the
     * selection holds goodsNo 5 and 7 and the list already has 5, only 7 is added and count is 1.
     * Because dataList grows during the loop, a goodsNo that appears twice in the selection is
     * added once. fastjson's getLongValue gives 0 for a missing goodsNo, so all rows without one
     * count as the same goods.
     */
    private void refreshData_Add(JSONArray selectGoods)
    {
        int count = 0;
        for (int i = 0; i < selectGoods.size(); i++)
        {
            boolean canAdd = true;
            for (int j = 0; j < dataList.size(); j++)
            {
                //判断是否存在相同条目
                if (selectGoods.getJSONObject(i).getLongValue("goodsNo")
                        == dataList.get(j).getLongValue("goodsNo"))
                {
                    canAdd = false;
                    break;
                }
            }
            if (canAdd)
            {
                dataList.add(selectGoods.getJSONObject(i));
                count++;
            }
        }
        // A count of 0 means every selected row was already listed, so the list is left as it was
        // and a toast asks for a new selection.
        if (count == 0)
        {
            ActivityUtil.showShortToast(this, "所选商品已在关联列表中，请重新选择！");
        }
        else
        {
            shopPromotionAddAdapter.notifyDataSetChanged();
            ActivityUtil.setListViewHeightBasedOnChildren(listView);
        }

    }

}
