/*
 * Shows one goods record loaded by number for viewing or editing, chosen by the "type" extra, and
 * sends the edited record back to the server. onCreate binds the views, reads the intent, builds a
 * single Handler and the popups, then fires three requests whose replies all arrive on that
 * Handler, told apart by message what. The goods reply fills the form and builds index-aligned
 * lists of spec data, spec pictures and certificate pictures. Spec, brand, catalogue and photo
 * choices return through onActivityResult and grow those lists. doSave checks the form and turns
 * the lists into JSON picture records, then sends an update; on that reply it uploads newly added
 * local images before finishing with RESULT_OK.
 */
package com.quateto.seller.activity.goods;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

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
import com.quateto.seller.activity.shop.ShopCatalogueActivity;
import com.quateto.seller.activity.util.ShowImageActivity;
import com.quateto.seller.adapter.common.ImageAdapter;
import com.quateto.seller.adapter.goods.GoodsAddAdapter;
import com.quateto.seller.adapter.shop.ViolationAdapter;
import com.quateto.seller.api.buyer.BuyerTypeApi;
import com.quateto.seller.api.goods.GoodsApi;
import com.quateto.seller.api.shop.ShopViolationApi;
import com.quateto.seller.model.constants.GoodsShelfStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.Constants;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.view.dialog.ChooseTypeDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.TitleMenu.ActionItem;
import com.quateto.seller.view.dialog.TitleMenu.TitlePopup;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.dialog.popup.GoodsTypePopup;
import com.quateto.seller.view.view.HomeGridView;
import com.quateto.util.StringUtils;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsEditActivity extends BaseActivity {
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.tv_shelf_status)
    TextView tv_shelf_status;
    @Bind(R.id.et_goods_name)
    EditText et_goods_name;
    @Bind(R.id.et_goods_spell)
    EditText et_goods_spell;
    @Bind(R.id.et_goods_code)
    EditText et_goods_code;
    @Bind(R.id.et_goods_alias)
    EditText et_goods_alias;
    @Bind(R.id.et_producing_area)
    EditText et_producing_area;
    @Bind(R.id.et_goods_intro)
    EditText et_goods_intro;
    @Bind(R.id.et_quality_guarantee_period)
    EditText et_quality_guarantee_period;
    @Bind(R.id.tv_goods_catalogue)
    TextView tv_goods_catalogue;
    @Bind(R.id.tv_standard_status)
    TextView tv_standard_status;
    @Bind(R.id.iv_goods_pic)
    ImageView iv_goods_pic;
    @Bind(R.id.gv_green_picture)
    HomeGridView gv_green_picture;
    @Bind(R.id.gv_no_pollution_picture)
    HomeGridView gv_no_pollution_picture;
    @Bind(R.id.gv_organic_picture)
    HomeGridView gv_organic_picture;
    @Bind(R.id.lv_goods_unit)
    ListView lv_goods_unit;
    @Bind(R.id.lv_violation)
    ListView lv_violation;
    @Bind(R.id.tv_tab_base)
    TextView tv_tab_base;
    @Bind(R.id.tv_tab_img)
    TextView tv_tab_img;
    @Bind(R.id.tv_tab_violation)
    TextView tv_tab_violation;
    @Bind(R.id.tv_green_audit)
    TextView tv_green_audit;
    @Bind(R.id.tv_no_pollution_audit)
    TextView tv_no_pollution_audit;
    @Bind(R.id.tv_organic_audit)
    TextView tv_organic_audit;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.et_brand)
    EditText et_brand;
    @Bind(R.id.btn_add_spec)
    Button btn_add_spec;
    @Bind(R.id.tb_green_status)
    ToggleButton tb_green_status;
    @Bind(R.id.tb_no_pollution_status)
    ToggleButton tb_no_pollution_status;
    @Bind(R.id.tb_organic_status)
    ToggleButton tb_organic_status;
    @Bind(R.id.btn_save)
    Button btn_save;
    @Bind(R.id.tv_tip_msg)
    TextView tv_tip_msg;
    @Bind(R.id.iv_close)
    ImageView iv_close;
    @Bind(R.id.tv_goods_type)
    TextView tv_goods_type;
    /**
     * All the listed ids share this one method. In view mode, initViewDisabled disables most of
     * the input widgets, so their branches are not reached there.
     */
    @OnClick({R.id.img_back, R.id.btn_save, R.id.iv_close, R.id.tv_goods_type, R.id.tv_brand,
            R.id.tv_goods_catalogue, R.id.tv_shelf_status, R.id.tv_standard_status, R.id.iv_goods_pic, R.id.btn_add_spec,
            R.id.tb_green_status, R.id.tb_no_pollution_status, R.id.tb_organic_status, R.id.img_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back://返回按钮
            	ActivityUtil.finish(this);
                break;
            case R.id.btn_save:
                doSave();
                break;
            case R.id.iv_close:
                // Hides the banner that initViewValue shows when the loaded goods carries an
                // applyReason.
                findViewById(R.id.rl_applytip).setVisibility(View.GONE);
                break;
            case R.id.tv_goods_type:
                // The popup's OK listener, set in initPopWindow, writes goods_type_no and
                // applyTypeName, and doSave later checks both.
                goodsTypePopup.showView();
                break;
            case R.id.tv_brand:
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", "选择品牌");
                bundle2.putBoolean("multiSelect", false);
                // Starts a single-select brand picker. Its result is read under
                // REQUEST_CODE_CHOOSE_BRAND, and only the brand name text is copied into et_brand.
                ActivityUtil.start_ActivityForResult(GoodsEditActivity.this, GoodsBrandSelectActivity.class, REQUEST_CODE_CHOOSE_BRAND, bundle2);
                break;
            case R.id.tv_goods_catalogue:
                Bundle bundle = new Bundle();
                bundle.putString("title", "选择商品类目");
                bundle.putString("type", "choose");
                // Request code 36 returns a catalogue JSON; onActivityResult stores its
                // catalogueNo in catalogueNos, which doSave requires.
                ActivityUtil.start_ActivityForResult(GoodsEditActivity.this, ShopCatalogueActivity.class, 36, bundle);
                break;
            case R.id.tv_shelf_status:
                shelfStatusPopup.showView();
                break;
            case R.id.tv_standard_status:
                standardStatusPopup.showView();
                break;
            case R.id.btn_add_spec:
                toAddSpecActivity();
                break;
            case R.id.tb_green_status:
                // The toggle has already flipped by the time this runs, so showing or hiding the
                // picture section follows the new checked state.
                ToggleButton togbtn1 = (ToggleButton) v;
                if (togbtn1.isChecked()) {
                    findViewById(R.id.ll_green_picture).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_green_picture).setVisibility(View.GONE);
                }
                break;
            case R.id.tb_no_pollution_status:
                ToggleButton togbtn2 = (ToggleButton) v;
                if (togbtn2.isChecked()) {
                    findViewById(R.id.ll_no_pollution_picture).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_no_pollution_picture).setVisibility(View.GONE);
                }
                break;
            case R.id.tb_organic_status:
                ToggleButton togbtn3 = (ToggleButton) v;
                if (togbtn3.isChecked()) {
                    findViewById(R.id.ll_organic_picture).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_organic_picture).setVisibility(View.GONE);
                }
                break;
            case R.id.img_right:
                // In edit mode the right icon deletes after a confirmation; the reply comes back
                // as what 2, which closes the screen with RESULT_OK.
                if (isEdit) {
                    // The dialog is built once and reused on later taps. Its listener reads
                    // goodsDto at confirm time, so the value comes from the loaded record.
                    if (warnTipDialog == null) {
                        warnTipDialog = new WarnTipDialog(this, "是否将该商品加入回收站?");
                        warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                warnTipDialog.dismiss();
                                progress.show();
                                goodsApi.delete(goodsDto.getString("goodsNo"), handler, 2);
                            }
                        });
                    }
                    warnTipDialog.show();
                } else {
                    // In view mode the same icon opens the recover / delete-completely menu built
                    // in initPopWindow, anchored under the title bar.
                    titlePopup.show(findViewById(R.id.layout_bar));
                }
                break;
        }
    }

    /**
     * The three certificate grid handlers differ only in their lists, adapter and picture_type (2,
     * 3 or 4).
     */
    @OnItemClick({R.id.gv_green_picture})
    void onItemClick_Green(final int position) {
        if (!isEdit) {
            // The tapped bitmap goes to the viewer through the application-wide setImage, not
            // through the Intent.
            UserApplication.context().setImage(imgBitmaps_Green.get(position));
            ActivityUtil.start_Activity(GoodsEditActivity.this, ShowImageActivity.class);
        } else {
            // The type is stored before the picker starts because all three grids share one
            // request code, and onActivityResult uses picture_type to pick the target list.
            picture_type = 2;
            // In edit mode the last cell is the add tile that initViewValue appends. Example: two
            // pictures plus the tile give size 3, so tapping position 2 opens the photo picker.
            if (position == imgBitmaps_Green.size() - 1) {
                ActivityUtil.start_ActivityForResult(GoodsEditActivity.this, PhotoSelectorActivity.class, REQUEST_CODE_PHOTO_PICK_GREEN);
            } else {
                // Any other cell offers two choices: index 0 removes the picture and index 1 opens
                // it in the viewer.
                final String[] picOptions = {"删除", "查看原图"};
                BottomPopup picPopup = new BottomPopup(GoodsEditActivity.this, null, picOptions);
                picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                    @Override
                    public void onItemClick(int picPos) {
                        if (picPos == 0) {
                            // The same position is removed from both the bitmap list and the name
                            // list. Because the add tile sits after every named picture, the two
                            // lists stay aligned by index.
                            imgBitmaps_Green.remove(position);
                            imgNames_Green.remove(position);
                            imageAdapter_Green.notifyDataSetChanged();
                        } else if (picPos == 1) {
                            UserApplication.context().setImage(imgBitmaps_Green.get(position));
                            ActivityUtil.start_Activity(GoodsEditActivity.this, ShowImageActivity.class);
                        }
                    }
                });
                picPopup.showView();
            }
        }
    }

    @OnItemClick({R.id.gv_no_pollution_picture})
    void onItemClick_NoPollution(final int position) {
        if (!isEdit) {
            UserApplication.context().setImage(imgBitmaps_NoPollution.get(position));
            ActivityUtil.start_Activity(GoodsEditActivity.this, ShowImageActivity.class);
        } else {
            // Same flow as the green grid, using the no-pollution lists and picture_type 3.
            picture_type = 3;
            if (position == imgBitmaps_NoPollution.size() - 1) {
                // This is the shared certificate request code; picture_type 3 sends the result
                // into the no-pollution lists.
                ActivityUtil.start_ActivityForResult(GoodsEditActivity.this, PhotoSelectorActivity.class, REQUEST_CODE_PHOTO_PICK_GREEN);
            } else {
                final String[] picOptions = {"删除", "查看原图"};
                BottomPopup picPopup = new BottomPopup(GoodsEditActivity.this, null, picOptions);
                picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                    @Override
                    public void onItemClick(int picPos) {
                        if (picPos == 0) {
                            imgBitmaps_NoPollution.remove(position);
                            imgNames_NoPollution.remove(position);
                            imageAdapter_NoPollution.notifyDataSetChanged();
                        } else if (picPos == 1) {
                            UserApplication.context().setImage(imgBitmaps_NoPollution.get(position));
                            ActivityUtil.start_Activity(GoodsEditActivity.this, ShowImageActivity.class);
                        }
                    }
                });
                picPopup.showView();
            }
        }
    }

    @OnItemClick({R.id.gv_organic_picture})
    void onItemClick_Organic(final int position) {
        if (!isEdit) {
            UserApplication.context().setImage(imgBitmaps_Organic.get(position));
            ActivityUtil.start_Activity(GoodsEditActivity.this, ShowImageActivity.class);
        } else {
            // Same flow again, using the organic lists and picture_type 4.
            picture_type = 4;
            if (position == imgBitmaps_Organic.size() - 1) {
                ActivityUtil.start_ActivityForResult(GoodsEditActivity.this, PhotoSelectorActivity.class, REQUEST_CODE_PHOTO_PICK_GREEN);
            } else {
                final String[] picOptions = {"删除", "查看原图"};
                BottomPopup picPopup = new BottomPopup(GoodsEditActivity.this, null, picOptions);
                picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                    @Override
                    public void onItemClick(int picPos) {
                        if (picPos == 0) {
                            imgBitmaps_Organic.remove(position);
                            imgNames_Organic.remove(position);
                            imageAdapter_Organic.notifyDataSetChanged();
                        } else if (picPos == 1) {
                            UserApplication.context().setImage(imgBitmaps_Organic.get(position));
                            ActivityUtil.start_Activity(GoodsEditActivity.this, ShowImageActivity.class);
                        }
                    }
                });
                picPopup.showView();
            }
        }
    }

    /**
     * Opens the spec editor for the tapped row with request code 35. The result replaces
     * goodsSpecList at the "position" value it returns.
     */
    @OnItemClick({R.id.lv_goods_unit})
    void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改规格");
        bundle.putString("type", "edit");
        bundle.putInt("position", position);
        bundle.putString("quality_guarantee_period", et_quality_guarantee_period.getText().toString());
        // The editor receives the row's own JSON and also the whole list and the buyer types as
        // JSON strings; buyerTypeList stays null until its reply arrives.
        bundle.putString("goodsSpec", goodsSpecList.get(position).toJSONString());
        bundle.putString("goodsSpecList", JSON.toJSONString(goodsSpecList));
        bundle.putString("buyerTypeList", JSON.toJSONString(buyerTypeList));
        ActivityUtil.start_ActivityForResult(GoodsEditActivity.this, GoodsAddSpecActivity.class, 35, bundle);
    }

    /**
     * Not bound through ButterKnife. It first hides all three sections and greys all three tab
     * labels, then shows and colours only the one that was clicked; for example, a tap on
     * tv_tab_img leaves only ll_img_info visible.
     */
    public void onTabClick(View v) {
        findViewById(R.id.ll_base_info).setVisibility(View.GONE);
        findViewById(R.id.ll_img_info).setVisibility(View.GONE);
        findViewById(R.id.lv_violation).setVisibility(View.GONE);
        tv_tab_base.setTextColor(getResources().getColor(R.color.font_value));
        tv_tab_img.setTextColor(getResources().getColor(R.color.font_value));
        tv_tab_violation.setTextColor(getResources().getColor(R.color.font_value));
        switch (v.getId()) {
            case R.id.tv_tab_base:
                findViewById(R.id.ll_base_info).setVisibility(View.VISIBLE);
                tv_tab_base.setTextColor(getResources().getColor(R.color.blue6));
                break;
            case R.id.tv_tab_img:
                findViewById(R.id.ll_img_info).setVisibility(View.VISIBLE);
                tv_tab_img.setTextColor(getResources().getColor(R.color.blue6));
                break;
            case R.id.tv_tab_violation:
                findViewById(R.id.lv_violation).setVisibility(View.VISIBLE);
                tv_tab_violation.setTextColor(getResources().getColor(R.color.blue6));
                break;
        }
    }

    private String type = null;
    /**
     * Three confirmation dialogs, one each for delete, permanent delete and recovery; each is
     * created on first use and then reused.
     */
    private WarnTipDialog warnTipDialog, warnTipDialog_Delete, warnTipDialog_Recovery;
    /**
     * Set from the "type" extra in initData. initViewValue can switch it back to false when the
     * loaded goods has delStatus 1.
     */
    private boolean isEdit = false;
    /**
     * Holds the catalogue value as a string, either from the loaded goods or from the catalogue
     * picker.
     */
    private String catalogueNos;
    /**
     * goodsSpecList and the five List fields below it are parallel: index i in each one refers to
     * the same spec. They are appended together in initViewValue and for request 34, and doSave
     * reads them by the same i.
     */
    private List<JSONObject> goodsSpecList = new ArrayList<JSONObject>();
    /**
     * Per-spec main picture bitmaps. In edit mode each inner list ends with the add tile, which
     * has no entry in imgNames.
     */
    private List<ArrayList<Bitmap>> imgBitmaps = new ArrayList<ArrayList<Bitmap>>();
    private List<ArrayList<String>> imgNames = new ArrayList<ArrayList<String>>();
    /**
     * Per-spec flags that match imgNames by index: 1 marks the main picture and 0 marks the
     * others.
     */
    private List<ArrayList<Integer>> img_Main = new ArrayList<ArrayList<Integer>>();
    private List<ArrayList<Bitmap>> imgBitmaps_Attach = new ArrayList<ArrayList<Bitmap>>();
    private List<ArrayList<String>> imgNames_Attach = new ArrayList<ArrayList<String>>();
    /**
     * Certificate picture bitmaps. Pictures from the server are null placeholders, and in edit
     * mode each list ends with the add tile.
     */
    private List<Bitmap> imgBitmaps_Green = new ArrayList<Bitmap>();
    private List<Bitmap> imgBitmaps_NoPollution = new ArrayList<Bitmap>();
    private List<Bitmap> imgBitmaps_Organic = new ArrayList<Bitmap>();
    /**
     * Certificate picture names: a server url for stored pictures, or a generated local file name
     * for pictures added here.
     */
    private List<String> imgNames_Green = new ArrayList<String>();
    private List<String> imgNames_NoPollution = new ArrayList<String>();
    private List<String> imgNames_Organic = new ArrayList<String>();
    private GoodsAddAdapter goodsAddAdapter;
    private ImageAdapter imageAdapter_Green, imageAdapter_NoPollution, imageAdapter_Organic;// 图片Adapter
    private GoodsApi goodsApi;
    private BuyerTypeApi buyerTypeApi;
    private Handler handler;
    /**
     * Folder where compressed local images are written; the uploads in handler what 3 read from it
     * by name.
     */
    private String picPath;
    /**
     * Maps each server picture url to its stored name. doSave uses membership in this map to tell
     * already-stored pictures from new ones that must be uploaded.
     */
    private Map<String, String> imgNamesSrc = new HashMap<String, String>();
    /**
     * Counts successful uploads during one save and is reset each time uploads begin.
     */
    private int uploadSuccCount = 0;
    /**
     * Index of the spec that the next picture result applies to; it stays -1 until one of the
     * setters runs.
     */
    private int currentSpecPos = -1;
    private JSONObject goodsDto;
    private List<JSONObject> buyerTypeList = null;
    private BottomPopup shelfStatusPopup, standardStatusPopup;
    private TitlePopup titlePopup;
    /**
     * The shelf popup sets 1 for its first option and 0 for its second; the loaded goods overrides
     * both values below.
     */
    private int shelf_status = 1;
    private int standard_status = 0;
    private Integer goodsNo;
    /**
     * A positive value is a chosen system type, and -1 means none. doSave accepts the form only
     * when this is positive or applyTypeName is non-empty.
     */
    private int goods_type_no = -1;
    private String applyTypeName;
    /**
     * Reused across saves; each doSave overwrites its keys before serialising.
     */
    private JSONObject goods = new JSONObject();
    /**
     * Rebuilt in every doSave with the names of pictures that are not yet on the server.
     */
    private List<String> imgs_toSave;
    private GoodsTypePopup goodsTypePopup;
    private ShopViolationApi shopViolationApi;
    /**
     * Shared by all three certificate grids; picture_type tells onActivityResult which grid the
     * result is for.
     */
    public static final int REQUEST_CODE_PHOTO_PICK_GREEN = 0x29;
    public static final int REQUEST_CODE_CHOOSE_BRAND = 0x30;
    private int picture_type = -1;// 请求拍照或相册类型 0:基本 1:附件 2:绿色凭证 3:无公害 4:有机

    /**
     * Indexed by picture_type (0 to 4). Each new local file name is one of these prefixes followed
     * by 15 random characters.
     */
    private String[] picPrefix = {"goodsSpec_", "goodsAttach_", "goodsGreen_", "goodsNoPollution_", "goodsOrganic_"};
    /**
     * These what codes sit alongside 1, 2, 3 and 10 on the one handler, so each code must stay
     * distinct.
     */
    public static final int STATE_LOAD_VIOLATION = 0X0F;
    public static final int STATE_SAVE_RECOVERY = 0X05;

    /**
     * The order matters. Binding comes before initData, which touches bound views. initData
     * creates the API objects and initHandle creates the handler, and loadData needs both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_goods_add);
        ButterKnife.bind(this);
        initData();
        initHandle();
        initPopWindow();
        loadData();
    }

    /**
     * 设置当前的规格位置
     *
     * @param currentSpecPos
     */
    public void setCurrentSpecPos(int currentSpecPos) {
        this.currentSpecPos = currentSpecPos;
    }

    /**
     * Sets the spec index and the picture kind together. picture_type also chooses the file-name
     * prefix for crop results.
     */
    public void setCurrentPosAndType(int currentSpecPos, int picture_type) {
        this.currentSpecPos = currentSpecPos;
        this.picture_type = picture_type;
    }

    /**
     * Resizes the spec list through ActivityUtil; the same call follows every change to the spec
     * lists in this class.
     */
    public void setListViewHeight() {
        ActivityUtil.setListViewHeightBasedOnChildren(lv_goods_unit);
    }

    private void initData() {
        type = getIntent().getStringExtra("type");
        // Any type other than "edit", including a missing extra, opens the screen read-only.
        isEdit = "edit".equals(type);
        progress = new ProgressDialog(this);
        goodsApi = new GoodsApi(this);
        buyerTypeApi = new BuyerTypeApi(this);
        shopViolationApi = new ShopViolationApi(this);
        // Images are kept under external storage so that doSave's upload step can find them again
        // by name.
        picPath = Environment.getExternalStorageDirectory() + "/cxs_seller/goods/";
        img_back.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_del);
        img_right.setVisibility(View.VISIBLE);
        txt_title.setText(getIntent().getStringExtra("title"));
        tv_shelf_status.setText("上架");
        tv_standard_status.setText("非标品");

        // The adapter is given these same list instances, so later appends show up after
        // notifyDataSetChanged with no need to set a new adapter.
        goodsAddAdapter = new GoodsAddAdapter(this, goodsSpecList, type, imgBitmaps, imgNames, img_Main, imgBitmaps_Attach, imgNames_Attach);
        lv_goods_unit.setAdapter(goodsAddAdapter);
        // If the extra is absent the number defaults to 0, and loadData still sends it as "0".
        goodsNo = getIntent().getIntExtra("goodsNo", 0);
        findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);// 底部按钮

        // Runs after the default icon is set: in view mode it swaps the icon and disables the
        // inputs.
        initViewDisabled();
        // The spell field is regenerated on every name change, which overwrites anything typed
        // there. initViewValue sets the name before it sets the spell, so the loaded spell is the
        // one that stays.
        et_goods_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                et_goods_spell.setText(StringUtils.getSpell(s.toString().trim()));
            }
        });
    }

    /**
     * Only ever disables widgets and never re-enables them. It runs from initData and again when a
     * loaded goods turns out to be deleted.
     */
    private void initViewDisabled() {
        if (isEdit) {
            img_right.setImageResource(R.drawable.icon_del);
        } else {// 查看
            img_right.setImageResource(R.drawable.icon_add);
            btn_add_spec.setVisibility(View.GONE);
            findViewById(R.id.relative_bottom).setVisibility(View.GONE);// 底部按钮

            tv_goods_type.setEnabled(false);
            et_goods_name.setEnabled(false);
            et_goods_spell.setEnabled(false);
            et_goods_code.setEnabled(false);
            et_goods_alias.setEnabled(false);
            et_goods_intro.setEnabled(false);
            et_producing_area.setEnabled(false);
            et_brand.setEnabled(false);
            findViewById(R.id.tv_brand).setEnabled(false);
            et_quality_guarantee_period.setEnabled(false);
            tv_goods_catalogue.setEnabled(false);
            tv_shelf_status.setEnabled(false);
            tv_standard_status.setEnabled(false);
            tb_green_status.setEnabled(false);
            tb_no_pollution_status.setEnabled(false);
            tb_organic_status.setEnabled(false);
        }
    }

    /**
     * Three requests share one handler and are told apart by what: 1 for the goods,
     * STATE_LOAD_VIOLATION for violations, and R.id.btn_add_spec for buyer types.
     */
    private void loadData() {
        goodsApi.load(goodsNo.toString(), handler, 1);// 查询商品信息
        shopViolationApi.goodsViolation(goodsNo.toString(), handler, STATE_LOAD_VIOLATION);
        buyerTypeApi.list(null, handler, R.id.btn_add_spec);// 查询买家类型
    }

    /**
     * Gives a label for 1, 0 and 2; any other value shows as an empty string.
     */
    private String formatAudit(int audit) {
        return audit == 1 ? "审核通过" : (audit == 0 ? "待审核" : (audit == 2 ? "审核不通过" : ""));
    }

    /**
     * Runs only from handler what 1 with a non-null object. It fills the form and appends to every
     * picture and spec list.
     */
    private void initViewValue() {
        if (goodsDto != null) {
            //如果删除状态是已删除则界面都不能编辑
            int delStatus = goodsDto.getIntValue("delStatus");
            // Runs before the isEdit checks below. A deleted goods therefore gets no add tiles and
            // has its inputs disabled.
            if (delStatus == 1){
                isEdit = false;
                initViewDisabled();
            }
            if (StringUtils.isNotEmpty(goodsDto.getString("applyReason"))) {
                findViewById(R.id.rl_applytip).setVisibility(View.VISIBLE);
                tv_tip_msg.setText("类别申请审核不通过:" + goodsDto.getString("applyReason"));
            }

            // fastjson's getIntValue gives 0 for a missing key, so a missing shelfStatus or
            // goodsTypeNo becomes 0. For goodsTypeNo, 0 fails doSave's positive check.
            shelf_status = goodsDto.getIntValue("shelfStatus");
            standard_status = goodsDto.getIntValue("standardStatus");
            goods_type_no = goodsDto.getIntValue("goodsTypeNo");
            applyTypeName = StringUtils.trimString(goodsDto.getString("applyTypeName"));
            tv_goods_type.setText(goodsDto.getString("typeName"));
            catalogueNos = goodsDto.getString("catalogueList");
            tv_goods_catalogue.setText(StringUtils.trimString(goodsDto.getString("catalogueNameList")));

            tv_shelf_status.setText(Constants.formatShelfStatus(shelf_status));
            // Matches the standard popup: 1 shows the second option's label and any other value
            // shows the first.
            tv_standard_status.setText(standard_status == 1 ? "预包装" : "散装");
            et_goods_name.setText(goodsDto.getString("goodsName"));
            et_goods_spell.setText(goodsDto.getString("goodsSpell"));
            et_goods_code.setText(goodsDto.getString("goodsCode"));
            et_goods_alias.setText(goodsDto.getString("goodsAlias"));
            et_goods_intro.setText(goodsDto.getString("goodsIntro"));
            et_producing_area.setText(goodsDto.getString("producingArea"));
            et_brand.setText(goodsDto.getString("brand"));
            // The quality guarantee field is shown from releaseDate, and doSave writes it back
            // under the same key.
            et_quality_guarantee_period.setText(goodsDto.getString("releaseDate"));


            int green_status = goodsDto.getIntValue("greenPollutionFree");
            int no_pollution_status = goodsDto.getIntValue("nuisanceless");
            int organic_status = goodsDto.getIntValue("organic");
            tb_green_status.setChecked(green_status == 1);
            tb_no_pollution_status.setChecked(no_pollution_status == 1);
            tb_organic_status.setChecked(organic_status == 1);

            tv_green_audit.setText(formatAudit(goodsDto.getIntValue("greenAudit")));
            tv_no_pollution_audit.setText(formatAudit(goodsDto.getIntValue("noPollutionAudit")));
            tv_organic_audit.setText(formatAudit(goodsDto.getIntValue("organicAudit")));

            // Section visibility mirrors the loaded toggle states, just as the toggle branches in
            // onClick do.
            if (tb_green_status.isChecked()) {
                findViewById(R.id.ll_green_picture).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_green_picture).setVisibility(View.GONE);
            }
            if (tb_no_pollution_status.isChecked()) {
                findViewById(R.id.ll_no_pollution_picture).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_no_pollution_picture).setVisibility(View.GONE);
            }
            if (tb_organic_status.isChecked()) {
                findViewById(R.id.ll_organic_picture).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.ll_organic_picture).setVisibility(View.GONE);
            }

            JSONArray goodsSpecArr = goodsDto.getJSONArray("goodsSpecPricePojo");
            JSONArray pictureList = goodsDto.getJSONArray("pictureList");
            JSONArray greenFoodList = goodsDto.getJSONArray("greenFoodList");
            JSONArray nuisancelessFoodList = goodsDto.getJSONArray("nuisancelessFoodList");
            JSONArray organicFoodList = goodsDto.getJSONArray("organicFoodList");
            // Every url from the spec pictures is recorded so doSave will send its stored name and
            // will not upload it again.
            for (int i = 0; i < pictureList.size(); i++) {
                imgNamesSrc.put(pictureList.getJSONObject(i).getString("url"), pictureList.getJSONObject(i).getString("name"));
            }
            for (int i = 0; i < greenFoodList.size(); i++) {
                imgNamesSrc.put(greenFoodList.getJSONObject(i).getString("url"), greenFoodList.getJSONObject(i).getString("name"));
                // One null bitmap per server picture keeps the bitmap list aligned with the name
                // list.
                imgBitmaps_Green.add(null);
                imgNames_Green.add(greenFoodList.getJSONObject(i).getString("url"));
            }
            for (int i = 0; i < nuisancelessFoodList.size(); i++) {
                imgNamesSrc.put(nuisancelessFoodList.getJSONObject(i).getString("url"), nuisancelessFoodList.getJSONObject(i).getString("name"));
                imgBitmaps_NoPollution.add(null);
                imgNames_NoPollution.add(nuisancelessFoodList.getJSONObject(i).getString("url"));
            }
            for (int i = 0; i < organicFoodList.size(); i++) {
                imgNamesSrc.put(organicFoodList.getJSONObject(i).getString("url"), organicFoodList.getJSONObject(i).getString("name"));
                imgBitmaps_Organic.add(null);
                imgNames_Organic.add(organicFoodList.getJSONObject(i).getString("url"));
            }
            // The add tile goes last, after the loaded pictures. Example: two green pictures give
            // [null, null, tile].
            if (isEdit) {
                imgBitmaps_Green.add(getEmptyPlusBitmap());
                imgBitmaps_NoPollution.add(getEmptyPlusBitmap());
                imgBitmaps_Organic.add(getEmptyPlusBitmap());
            }
            imageAdapter_Green = new ImageAdapter(GoodsEditActivity.this, imgBitmaps_Green, imgNames_Green);
            imageAdapter_NoPollution = new ImageAdapter(GoodsEditActivity.this, imgBitmaps_NoPollution, imgNames_NoPollution);
            imageAdapter_Organic = new ImageAdapter(GoodsEditActivity.this, imgBitmaps_Organic, imgNames_Organic);
            gv_green_picture.setAdapter(imageAdapter_Green);
            gv_no_pollution_picture.setAdapter(imageAdapter_NoPollution);
            gv_organic_picture.setAdapter(imageAdapter_Organic);

            // For each spec, its pictures are picked out of the shared pictureList by specNo.
            for (int i = 0; i < goodsSpecArr.size(); i++) {
                goodsSpecList.add(goodsSpecArr.getJSONObject(i));
                ArrayList<Bitmap> bitmapsSpec = new ArrayList<Bitmap>();
                ArrayList<Bitmap> bitmapsSpec_Attach = new ArrayList<Bitmap>();
                ArrayList<String> imgNamesSpec = new ArrayList<String>();
                ArrayList<String> imgNamesSpec_Attach = new ArrayList<String>();
                ArrayList<Integer> imgMainSpec = new ArrayList<Integer>();
                for (int j = 0; j < pictureList.size(); j++) {
                    // Compares Integer objects with equals, so the value decides the match, not
                    // object identity.
                    if (goodsSpecArr.getJSONObject(i).getInteger("specNo").equals(pictureList.getJSONObject(j).getInteger("specNo"))) {
                        // pictureType 0 goes to the main list and 1 goes to attachments; any other
                        // value is skipped.
                        if (pictureList.getJSONObject(j).getIntValue("pictureType") == 0) {
                            bitmapsSpec.add(null);
                            imgNamesSpec.add(pictureList.getJSONObject(j).getString("url"));
                        } else if (pictureList.getJSONObject(j).getIntValue("pictureType") == 1) {
                            bitmapsSpec_Attach.add(null);
                            imgNamesSpec_Attach.add(pictureList.getJSONObject(j).getString("url"));
                        }
                    }
                }
                // The first main picture is flagged as main. Example: three pictures give flags
                // [1, 0, 0].
                for (int k = 0; k < imgNamesSpec.size(); k++) {
                    if (k == 0) {
                        imgMainSpec.add(1);
                    } else {
                        imgMainSpec.add(0);
                    }
                }
                if (isEdit) {
                    bitmapsSpec.add(getEmptyPlusBitmap());
                    bitmapsSpec_Attach.add(getEmptyPlusBitmap());
                }
                // All five lists receive one entry for this spec in the same pass, which keeps
                // index i aligned with goodsSpecList.
                imgBitmaps.add(bitmapsSpec);
                imgNames.add(imgNamesSpec);
                img_Main.add(imgMainSpec);
                imgBitmaps_Attach.add(bitmapsSpec_Attach);
                imgNames_Attach.add(imgNamesSpec_Attach);
            }
            goodsAddAdapter.notifyDataSetChanged();
            ActivityUtil.setListViewHeightBasedOnChildren(lv_goods_unit);
        }
    }

    /**
     * Returns the bitmap behind the bg_add drawable; the cast assumes that resource is a
     * BitmapDrawable.
     */
    private Bitmap getEmptyPlusBitmap() {
        Drawable draw = getResources().getDrawable(R.drawable.bg_add);
        BitmapDrawable bd = (BitmapDrawable) draw;
        Bitmap addBitmap = bd.getBitmap();
        return addBitmap;
    }

    private void initPopWindow() {
        String[] shelfStatusOptions = new String[]{"上架", "下架"};
        shelfStatusPopup = new BottomPopup(this, null, shelfStatusOptions);
        shelfStatusPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Option 0 sets shelf status 1 and option 1 sets 0; doSave compares this with the
                // loaded shelfStatus.
                if (position == 0) {
                    tv_shelf_status.setText("上架");
                    shelf_status = 1;
                } else if (position == 1) {
                    tv_shelf_status.setText("下架");
                    shelf_status = 0;
                }
            }
        });
        String[] standardStatusOptions = new String[]{"散装", "预包装"};
        standardStatusPopup = new BottomPopup(this, null, standardStatusOptions);
        standardStatusPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Option 0 sets standard status 0 and option 1 sets 1, matching how initViewValue
                // labels the loaded value.
                if (position == 0) {
                    tv_standard_status.setText("散装");
                    standard_status = 0;
                } else if (position == 1) {
                    tv_standard_status.setText("预包装");
                    standard_status = 1;
                }
            }
        });
        // The menu positions match the two addAction calls: 0 is recover and 1 is permanent
        // delete.
        titlePopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(this, R.string.menu_recovery, R.drawable.icon_recovery));
        titlePopup.addAction(new ActionItem(this, R.string.menu_delete_completely, R.drawable.icon_del));
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                switch (position) {
                    case 0://确认恢复
                        if (warnTipDialog_Recovery == null) {
                            warnTipDialog_Recovery = new WarnTipDialog(GoodsEditActivity.this, "确定要恢复该商品吗?");
                            warnTipDialog_Recovery.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    warnTipDialog_Recovery.dismiss();
                                    progress.show();
                                    // The recovery reply comes back as STATE_SAVE_RECOVERY.
                                    goodsApi.recycle_recover(goodsDto.getString("goodsNo"), handler, STATE_SAVE_RECOVERY);
                                }
                            });

                        }
                        warnTipDialog_Recovery.show();
                        break;
                    case 1:
                        if (warnTipDialog_Delete == null) {
                            warnTipDialog_Delete = new WarnTipDialog(GoodsEditActivity.this, "确定要彻底删除该商品吗?");
                            warnTipDialog_Delete.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    warnTipDialog_Delete.dismiss();
                                    progress.show();
                                    // Permanent delete reuses what 2, the same reply code as the
                                    // plain delete, so both end the same way.
                                    goodsApi.recycle_delete(goodsDto.getString("goodsNo"), handler, 2);
                                }
                            });

                        }
                        warnTipDialog_Delete.show();
                        break;
                }
            }
        });
        //商品类别选择
        goodsTypePopup = new GoodsTypePopup(this);
        goodsTypePopup.setOkClickListener(new GoodsTypePopup.OnOkClickListener() {
            @Override
            public void onOkClick(boolean isSysType, JSONObject goodsType) {
                // A system type sets goods_type_no from catalogue_no3 and clears applyTypeName. A
                // typed request clears goods_type_no to -1 instead, so only one of the two is ever
                // set.
                if (isSysType) {
                    goods_type_no = goodsType.getInteger("catalogue_no3");
                    tv_goods_type.setText(goodsType.getString("catalogue_name"));
                    applyTypeName = "";
                    goodsTypePopup.dismiss();
                } else {
                    String value = goodsTypePopup.getApplyTypeValue();
                    // An empty request name keeps the popup open and shows a toast.
                    if (StringUtils.isEmpty(value)) {
                        UserApplication.showToast("请输入要申请的类别");
                    } else {
                        applyTypeName = value;
                        tv_goods_type.setText(applyTypeName);
                        goods_type_no = -1;
                        goodsTypePopup.dismiss();
                    }
                }
            }
        });
    }

    private void initHandle() {
        // Created in onCreate on the main thread, so every reply and every view update below runs
        // on the UI thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The progress dialog is dismissed on every message; branch 3 shows it again if it
                // has uploads to do.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                switch (msg.what) {
                    case 1:
                        if (msg.obj == null) {
                            ActivityUtil.showShortToast(GoodsEditActivity.this, "未查询到商品信息");
                        } else {
                            // The reply object is stored first because initViewValue and the later
                            // delete, recovery and save steps all read goodsDto.
                            goodsDto = (JSONObject) msg.obj;
                            initViewValue();
                        }
                        break;
                    case 2:
                        ActivityUtil.showShortToast(GoodsEditActivity.this, "删除成功");
                        setResult(RESULT_OK);
                        ActivityUtil.finish(GoodsEditActivity.this);
                        break;
                    case 3:
                        // The update reply: if doSave found new pictures they are uploaded now,
                        // and otherwise the screen closes at once.
                        if (imgs_toSave.size() > 0) {
                            progress.show();
                            uploadSuccCount = 0;
                            for (int i = 0; i < imgs_toSave.size(); i++) {
                                // Each file is read from picPath under its generated name and
                                // uploaded under that same name to the goodimg bucket, with its
                                // own callback handler.
                                DFSUtil.upload(GoodsEditActivity.this, new File(picPath, imgs_toSave.get(i)),
                                        imgs_toSave.get(i), DFSUtil.OSSBucket.goodimg, new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                super.handleMessage(msg);
                                                if (msg.what == 0) {// 成功
                                                    uploadSuccCount++;
                                                    // The screen closes only when the success count
                                                    // reaches the total. Example: with 3 files, the
                                                    // third successful callback finishes.
                                                    if (uploadSuccCount == imgs_toSave.size()) {
                                                        ActivityUtil.showShortToast(GoodsEditActivity.this, "保存成功");
                                                        setResult(RESULT_OK);
                                                        ActivityUtil.finish(GoodsEditActivity.this);
                                                    }
                                                } else {
                                                    // A failed upload keeps the screen open and shows
                                                    // the error; the successes counted so far are only
                                                    // reset on the next save.
                                                    if (progress != null && progress.isShowing()) {
                                                        progress.dismiss();
                                                    }
                                                    UserApplication.showToast("文件上传异常:" + msg.obj);
                                                }
                                            }
                                        });
                            }
                        } else {
                            ActivityUtil.showShortToast(GoodsEditActivity.this, "保存成功");
                            setResult(RESULT_OK);
                            ActivityUtil.finish(GoodsEditActivity.this);
                        }
                        break;
                    case STATE_LOAD_VIOLATION://违规记录
                        if (msg.obj != null) {
                            List<JSONObject> violations = (List<JSONObject>) msg.obj;
                            // The violation tab stays as it is unless at least one record arrives.
                            if (violations.size() != 0) {
                                tv_tab_violation.setVisibility(View.VISIBLE);
                                ViolationAdapter violationAdapter = new ViolationAdapter(GoodsEditActivity.this, violations);
                                lv_violation.setAdapter(violationAdapter);
                                // An empty footer view is added after the adapter, just before the
                                // height is measured.
                                lv_violation.addFooterView(new View(GoodsEditActivity.this));
                                ActivityUtil.setListViewHeightBasedOnChildren2(GoodsEditActivity.this, lv_violation);
                            }
                        }
                        break;
                    case STATE_SAVE_RECOVERY:
                        ActivityUtil.showShortToast(GoodsEditActivity.this, "恢复成功");
                        setResult(RESULT_OK);
                        ActivityUtil.finish(GoodsEditActivity.this);
                        break;
                    // Builds a type dialog from the reply list; the dialog still opens after the
                    // empty-list toast.
                    case R.id.tv_goods_type:
                        final List<JSONObject> typeList = (List<JSONObject>) msg.obj;
                        if (typeList.size() == 0) {
                            ActivityUtil.showShortToast(GoodsEditActivity.this, "未查询到商品类别");
                        }
                        chooseTypeDialog = new ChooseTypeDialog(GoodsEditActivity.this, typeList);
                        chooseTypeDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (chooseTypeDialog.isSysType()) {
                                    String[] values = chooseTypeDialog.getSelectedValue();
                                    // The type number comes from index 2 and the display name from
                                    // index 5 of the selected values.
                                    goods_type_no = Integer.parseInt(values[2]);
                                    tv_goods_type.setText(values[5]);
                                    chooseTypeDialog.dismiss();
                                } else {
                                    String value = chooseTypeDialog.getApplyTypeValue();
                                    if (StringUtils.isEmpty(value)) {
                                        UserApplication.showToast("请输入要申请的类别");
                                    } else {
                                        applyTypeName = value;
                                        tv_goods_type.setText(applyTypeName);
                                        goods_type_no = -1;
                                        chooseTypeDialog.dismiss();
                                    }
                                }
                            }
                        });
                        //设置对话框的位置
                        WindowManager windowManager = getWindowManager();
                        Display display = windowManager.getDefaultDisplay();
                        Window dialogWindow = chooseTypeDialog.getWindow();
                        WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                        // Anchored at the top-left, so the x and y below are offsets from the
                        // screen's top-left corner.
                        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);
                        //按照屏幕显示高度 显示位置
                        layoutParams.x = 0;
                        // Puts the dialog in the lower half of the screen. Example: on a
                        // 1920-pixel-high display it starts at y 960 and is 960 pixels high, at
                        // full width.
                        layoutParams.y = (int) (display.getHeight() * 0.5);
                        layoutParams.width = display.getWidth();
                        layoutParams.height = (int) (display.getHeight() * 0.5);
                        dialogWindow.setAttributes(layoutParams);

                        chooseTypeDialog.show();
                        break;
                    case R.id.btn_add_spec:
                        // Replaced on every reply; a null reply leaves an empty list rather than
                        // null.
                        buyerTypeList = new ArrayList<JSONObject>();
                        if (msg.obj != null) {
                            buyerTypeList.addAll((List<JSONObject>) msg.obj);
                        }
                        break;
                    // Shows msg.obj's text as a toast, or a null message when there is no object.
                    case 10:
                        String message = null;
                        if (msg.obj != null) {
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(GoodsEditActivity.this, message);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private ChooseTypeDialog chooseTypeDialog;

    /**
     * Opens the spec editor in add mode with request code 34 and passes the existing specs and
     * buyer types.
     */
    private void toAddSpecActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "新增规格");
        bundle.putString("type", "add");
        bundle.putString("quality_guarantee_period", et_quality_guarantee_period.getText().toString());
        bundle.putString("goodsSpecList", JSON.toJSONString(goodsSpecList));
        bundle.putString("buyerTypeList", JSON.toJSONString(buyerTypeList));
        ActivityUtil.start_ActivityForResult(GoodsEditActivity.this, GoodsAddSpecActivity.class, 34, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            // A new spec is appended to all six parallel lists at once. Its main and attachment
            // bitmap lists each start with only the add tile.
            if (requestCode == 34) {
                JSONObject goodsSpec = JSON.parseObject(data.getStringExtra("goodsSpec"));
                goodsSpecList.add(goodsSpec);
                ArrayList<Bitmap> bitmapsSpec = new ArrayList<Bitmap>();
                bitmapsSpec.add(getEmptyPlusBitmap());
                imgBitmaps.add(bitmapsSpec);
                imgNames.add(new ArrayList<String>());
                img_Main.add(new ArrayList<Integer>());
                ArrayList<Bitmap> bitmapsSpec_Attach = new ArrayList<Bitmap>();
                bitmapsSpec_Attach.add(getEmptyPlusBitmap());
                imgBitmaps_Attach.add(bitmapsSpec_Attach);
                imgNames_Attach.add(new ArrayList<String>());
                goodsAddAdapter.notifyDataSetChanged();
                ActivityUtil.setListViewHeightBasedOnChildren(lv_goods_unit);
            }
            if (requestCode == 35) {
                JSONObject goodsSpec = JSON.parseObject(data.getStringExtra("goodsSpec"));
                int position = data.getIntExtra("position", -1);
                // Replaces the edited spec in place; its picture lists stay unchanged.
                goodsSpecList.set(position, goodsSpec);
                goodsAddAdapter.notifyDataSetChanged();
            }
            if (requestCode == 36) {
                JSONObject catalogue = JSON.parseObject(data.getStringExtra("catalogue"));
                catalogueNos = catalogue.getString("catalogueNo");
                tv_goods_catalogue.setText(catalogue.getString("catalogueName"));
            }
            if (requestCode == REQUEST_CODE_CHOOSE_BRAND) {
                JSONObject brand = JSON.parseObject(data.getStringExtra("brand"));
                et_brand.setText(brand.getString("brand_name"));
            }
            // A gallery result hands its Uri to crop with the prefix for the current picture_type.
            if (requestCode == 82) {
                Uri uri = data.getData();
                crop(uri, picPrefix[picture_type]);
            }
            // A camera result is cropped only if the temporary camera file exists.
            if (requestCode == 81) {
                if (tempCameraFile.exists()) {
                    crop(Uri.fromFile(tempCameraFile), picPrefix[picture_type]);
                }
            }
            // A crop result is added to the current spec's main pictures (type 0) or its
            // attachments (type 1); other types are ignored.
            if (requestCode == 84) {
                if (tempCropFile.exists()) {
                    String tempName = tempCropFile.getName();
                    if (picture_type == 0) {
                        imgNames.get(currentSpecPos).add(tempName);
                        // The first main picture added to a spec becomes the main one. Example: an
                        // empty flag list gets 1, and each later picture gets 0.
                        if (img_Main.get(currentSpecPos).size() == 0) {
                            img_Main.get(currentSpecPos).add(1);
                        } else {
                            img_Main.get(currentSpecPos).add(0);
                        }
                        // Inserting at size minus 1 keeps the add tile last. Example: [a, tile]
                        // becomes [a, new, tile].
                        imgBitmaps.get(currentSpecPos).add(imgBitmaps.get(currentSpecPos).size() - 1,
                                FileUtil.loadAndCompressBitmap(tempCropFile.getPath(), picPath + tempName));
                        goodsAddAdapter.notifyDataSetChanged();
                        ActivityUtil.setListViewHeightBasedOnChildren(lv_goods_unit);
                    } else if (picture_type == 1) {
                        imgNames_Attach.get(currentSpecPos).add(tempName);
                        imgBitmaps_Attach.get(currentSpecPos).add(imgBitmaps_Attach.get(currentSpecPos).size() - 1,
                                FileUtil.loadAndCompressBitmap(tempCropFile.getPath(), picPath + tempName));
                        goodsAddAdapter.notifyDataSetChanged();
                        ActivityUtil.setListViewHeightBasedOnChildren(lv_goods_unit);
                    }
                }
            }
            // Several attachments can arrive from the photo selector; each is compressed into
            // picPath under a new "goodsAttach_" name.
            if (requestCode == 83) {
                if (data == null || data.getExtras() == null) {
                    return;
                }
                @SuppressWarnings("unchecked")
                List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable("photos");
                if (photos == null || photos.isEmpty()) {
                    return;
                }
                FileUtil.createFile(picPath);
                for (PhotoModel photo : photos) {
                    String tempName = picPrefix[1] + StringUtils.genRandomStr(15);
                    imgNames_Attach.get(currentSpecPos).add(tempName);
                    imgBitmaps_Attach.get(currentSpecPos).add(imgBitmaps_Attach.get(currentSpecPos).size() - 1,
                            FileUtil.loadAndCompressBitmap(photo.getOriginalPath(), picPath + tempName));
                }
                goodsAddAdapter.notifyDataSetChanged();
                ActivityUtil.setListViewHeightBasedOnChildren(lv_goods_unit);
            }
            if (requestCode == REQUEST_CODE_PHOTO_PICK_GREEN) {
                if (data == null || data.getExtras() == null) {
                    return;
                }
                @SuppressWarnings("unchecked")
                List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable("photos");
                if (photos == null || photos.isEmpty()) {
                    return;
                }
                FileUtil.createFile(picPath);
                // picture_type was set by whichever certificate grid was tapped; any other value
                // leaves all three lists unchanged.
                switch (picture_type) {
                    case 2://绿色凭证
                        for (PhotoModel photo : photos) {
                            String tempName = picPrefix[picture_type] + StringUtils.genRandomStr(15);
                            imgNames_Green.add(tempName);
                            // As with spec pictures, each new bitmap is inserted before the
                            // trailing add tile.
                            imgBitmaps_Green.add(imgBitmaps_Green.size() - 1,
                                    FileUtil.loadAndCompressBitmap(photo.getOriginalPath(), picPath + tempName));
                        }
                        imageAdapter_Green.notifyDataSetChanged();
                        break;
                    case 3://无公害
                        for (PhotoModel photo : photos) {
                            String tempName = picPrefix[picture_type] + StringUtils.genRandomStr(15);
                            imgNames_NoPollution.add(tempName);
                            imgBitmaps_NoPollution.add(imgBitmaps_NoPollution.size() - 1,
                                    FileUtil.loadAndCompressBitmap(photo.getOriginalPath(), picPath + tempName));
                        }
                        imageAdapter_NoPollution.notifyDataSetChanged();
                        break;
                    case 4://有机
                        for (PhotoModel photo : photos) {
                            String tempName = picPrefix[picture_type] + StringUtils.genRandomStr(15);
                            imgNames_Organic.add(tempName);
                            imgBitmaps_Organic.add(imgBitmaps_Organic.size() - 1,
                                    FileUtil.loadAndCompressBitmap(photo.getOriginalPath(), picPath + tempName));
                        }
                        imageAdapter_Organic.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    private void doSave() {
        String goods_name = et_goods_name.getText().toString().trim();
        String goods_spell = et_goods_spell.getText().toString().trim();
        String goods_code = et_goods_code.getText().toString().trim();
        String goods_alias = et_goods_alias.getText().toString().trim();
        String goods_intro = et_goods_intro.getText().toString().trim();

        // The checks run in order. The first one that fails shows its toast and nothing is sent.
        if (StringUtils.isEmpty(goods_name)) {
            ActivityUtil.showShortToast(this, "请输入商品名称！");
        } else if (goods_type_no <= 0 && StringUtils.isEmpty(applyTypeName)) {
            ActivityUtil.showShortToast(this, "请选择商品类别！");
        } else if (StringUtils.isEmpty(catalogueNos)) {
            ActivityUtil.showShortToast(this, "请选择商品类目！");
        } else if (goodsSpecList.size() == 0) {
            ActivityUtil.showShortToast(this, "请新增商品规格！");
        } else if (tb_green_status.isChecked() && imgNames_Green.size() == 0) {
            ActivityUtil.showShortToast(this, "请上传绿色凭证图片！");
        } else if (tb_no_pollution_status.isChecked() && imgNames_NoPollution.size() == 0) {
            ActivityUtil.showShortToast(this, "请上传无公害凭证图片！");
        } else if (tb_organic_status.isChecked() && imgNames_Organic.size() == 0) {
            ActivityUtil.showShortToast(this, "请上传有机凭证图片！");
        } else {
            // Everything below rebuilds the upload list and the picture records from the current
            // lists.
            imgs_toSave = new ArrayList<String>();
            for (int i = 0; i < goodsSpecList.size(); i++) {
                List<String> imgs = imgNames.get(i);
                List<Integer> isMain = img_Main.get(i);
                JSONArray imgsArr = new JSONArray();
                for (int j = 0; j < imgs.size(); j++) {
                    JSONObject temp = new JSONObject();
                    // The main picture is sent with index 0 and every other picture with index 1.
                    if (isMain.get(j) != null && isMain.get(j).equals(1)) {
                        temp.put("index", 0);
                    } else {
                        temp.put("index", 1);
                    }
                    // A known server url is replaced by its stored name. A local name is sent as
                    // it is and also queued for upload.
                    if (imgNamesSrc.containsKey(imgs.get(j))) {
                        temp.put("name", imgNamesSrc.get(imgs.get(j)));
                    } else {
                        temp.put("name", imgs.get(j));
                        imgs_toSave.add(imgs.get(j));
                    }
                    imgsArr.add(temp);
                }

                // A spec with no main picture stops the save. Specs handled before it keep their
                // pictureShowList, but nothing is sent.
                if (imgsArr.size() == 0) {
                    UserApplication.showToast("商品规格图片至少传一张");
                    return;
                }
                // The picture records are stored on each spec as a JSON string, not as a nested
                // array.
                goodsSpecList.get(i).put("pictureShowList", imgsArr.toJSONString());

                List<String> imgs_Attach = imgNames_Attach.get(i);
                JSONArray imgsArr_Attach = new JSONArray();
                for (int j = 0; j < imgs_Attach.size(); j++) {
                    JSONObject temp = new JSONObject();
                    // Attachments are sent with their position in the list as their index.
                    temp.put("index", j);
                    if (imgNamesSrc.containsKey(imgs_Attach.get(j))) {
                        temp.put("name", imgNamesSrc.get(imgs_Attach.get(j)));
                    } else {
                        temp.put("name", imgs_Attach.get(j));
                        imgs_toSave.add(imgs_Attach.get(j));
                    }
                    imgsArr_Attach.add(temp);
                }
                goodsSpecList.get(i).put("pictureAttachmentList", imgsArr_Attach.toJSONString());
            }

            JSONArray greenPic = new JSONArray();
            JSONArray noPollutionPic = new JSONArray();
            JSONArray organicPic = new JSONArray();
            // Certificate pictures are sent only while their toggle is on; otherwise an empty
            // array string is sent.
            if (tb_green_status.isChecked() && imgNames_Green.size() > 0) {
                for (String pic : imgNames_Green) {
                    JSONObject temp = new JSONObject();
                    if (imgNamesSrc.containsKey(pic)) {
                        temp.put("name", imgNamesSrc.get(pic));
                    } else {
                        temp.put("name", pic);
                        imgs_toSave.add(pic);
                    }
                    greenPic.add(temp);
                }
            }
            if (tb_no_pollution_status.isChecked() && imgNames_NoPollution.size() > 0) {
                for (String pic : imgNames_NoPollution) {
                    JSONObject temp = new JSONObject();
                    if (imgNamesSrc.containsKey(pic)) {
                        temp.put("name", imgNamesSrc.get(pic));
                    } else {
                        temp.put("name", pic);
                        imgs_toSave.add(pic);
                    }
                    noPollutionPic.add(temp);
                }
            }
            if (tb_organic_status.isChecked() && imgNames_Organic.size() > 0) {
                for (String pic : imgNames_Organic) {
                    JSONObject temp = new JSONObject();
                    if (imgNamesSrc.containsKey(pic)) {
                        temp.put("name", imgNamesSrc.get(pic));
                    } else {
                        temp.put("name", pic);
                        imgs_toSave.add(pic);
                    }
                    organicPic.add(temp);
                }
            }

            // If the shelf status has changed from the loaded value, every spec's specStatus is
            // set to match. If it has not changed, specStatus is left as it was.
            if (shelf_status == GoodsShelfStatus.下架.getCode() && goodsDto.getIntValue("shelfStatus") != GoodsShelfStatus.下架.getCode()) {
                for (int i = 0; i < goodsSpecList.size(); i++) {
                    goodsSpecList.get(i).put("specStatus", GoodsShelfStatus.下架.getCode());
                }
            }
            if (shelf_status == GoodsShelfStatus.上架.getCode() && goodsDto.getIntValue("shelfStatus") != GoodsShelfStatus.上架.getCode()) {
                for (int i = 0; i < goodsSpecList.size(); i++) {
                    goodsSpecList.get(i).put("specStatus", GoodsShelfStatus.上架.getCode());
                }
            }
            goods.put("goodsNo", goodsDto.getString("goodsNo"));
            goods.put("goodsName", goods_name);
            if (StringUtils.isEmpty(goods_spell)) {// 拼音为空自动生成
                goods_spell = StringUtils.getSpell(goods_name);
            }
            goods.put("goodsSpell", goods_spell);
            // Example: with goods_type_no -1 and applyTypeName "X", the draft code is written and
            // the check on the next branch does not overwrite it. With a positive type, or with no
            // applyTypeName, shelf_status is what gets sent.
            if (goods_type_no > 0) {
                goods.put("goodsTypeNo", goods_type_no);
                goods.put("shelfStatus", shelf_status);
            } else if (StringUtils.isNotEmpty(applyTypeName)) {
                goods.put("applyTypeName", applyTypeName);
                goods.put("shelfStatus", GoodsShelfStatus.草稿.getCode());//申请新类别默认草稿状态
            }

            goods.put("goodsAlias", goods_alias);
            if (goods_type_no > 0 || StringUtils.isEmpty(applyTypeName)) {
                goods.put("shelfStatus", shelf_status);
            }
            goods.put("standardStatus", standard_status);
            goods.put("goodsIntro", goods_intro);
            goods.put("goodsCode", goods_code);

            goods.put("catalogueList", catalogueNos);
            goods.put("goodsSpecPricePojo", goodsSpecList);

            goods.put("producingArea", et_producing_area.getText().toString());
            goods.put("brand", et_brand.getText().toString());

            goods.put("releaseDate", et_quality_guarantee_period.getText().toString());
            // The three certificate flags are sent as the strings "true" or "false".
            goods.put("greenPollutionFree", Boolean.toString(tb_green_status.isChecked()));
            goods.put("nuisanceless", Boolean.toString(tb_no_pollution_status.isChecked()));
            goods.put("organic", Boolean.toString(tb_organic_status.isChecked()));
            goods.put("greenList", greenPic.toJSONString());
            goods.put("nuisancelessList", noPollutionPic.toJSONString());
            goods.put("organicList", organicPic.toJSONString());

            String jsonStr = goods.toJSONString();
            // Replaces every occurrence of "dict_no" anywhere in the text, keys and values alike,
            // before sending.
            jsonStr = jsonStr.replaceAll("dict_no", "buyerTypeNo");
            progress.show();
            // The reply returns as what 3, which uploads the queued images and then closes the
            // screen.
            goodsApi.update(jsonStr, handler, 3);

        }
    }

}
