/*
 * Lets a seller fill in a new goods record, attach pictures per spec and for three certification
 * kinds, and submit it. onCreate binds the views. initData then builds adapters over shared lists,
 * initHandle creates the Handler that every async call reports to, and initPopWindow sets up the
 * choice popups. Sub-screens report back through onActivityResult by request code, appending to or
 * editing the spec and picture lists. doSave validates, turns those lists into JSON and saves
 * through goodsApi with reply code 3; the handler then uploads the locally held images and closes
 * the screen once every upload has succeeded. Each picture bitmap list keeps a plus tile as its
 * last entry, so names and bitmaps share indexes.
 */
package com.quateto.seller.activity.goods;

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
import com.quateto.seller.api.buyer.BuyerTypeApi;
import com.quateto.seller.api.goods.GoodsApi;
import com.quateto.seller.model.constants.GoodsShelfStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.FileUtil;
import com.quateto.seller.view.dialog.ChooseTypeDialog;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.dialog.popup.GoodsTypePopup;
import com.quateto.seller.view.view.HomeGridView;
import com.quateto.util.StringUtils;
import com.photoselector.model.PhotoModel;
import com.photoselector.ui.PhotoSelectorActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 商品新增界面
 */
public class GoodsAddActivity extends BaseActivity {
    @Bind(R.id.txt_right)
    TextView txt_right;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_tab_base)
    TextView tv_tab_base;
    @Bind(R.id.tv_tab_img)
    TextView tv_tab_img;
    @Bind(R.id.tv_shelf_status)
    TextView tv_shelf_status;
    @Bind(R.id.tv_standard_status)
    TextView tv_standard_status;
    @Bind(R.id.btn_add_spec)
    Button btn_add_spec;
    @Bind(R.id.lv_goods_unit)
    ListView lv_goods_unit;
    @Bind(R.id.tv_goods_catalogue)
    TextView tv_goods_catalogue;
    @Bind(R.id.tv_goods_type)
    TextView tv_goods_type;
    @Bind(R.id.et_goods_name)
    EditText et_goods_name;
    @Bind(R.id.et_goods_spell)
    EditText et_goods_spell;
    @Bind(R.id.et_goods_code)
    EditText et_goods_code;
    @Bind(R.id.et_goods_alias)
    EditText et_goods_alias;
    @Bind(R.id.et_goods_intro)
    EditText et_goods_intro;
    @Bind(R.id.et_brand)
    EditText et_brand;
    @Bind(R.id.et_producing_area)
    EditText et_producing_area;
    @Bind(R.id.et_quality_guarantee_period)
    EditText et_quality_guarantee_period;
    @Bind(R.id.tb_green_status)
    ToggleButton tb_green_status;
    @Bind(R.id.tb_no_pollution_status)
    ToggleButton tb_no_pollution_status;
    @Bind(R.id.tb_organic_status)
    ToggleButton tb_organic_status;
    @Bind(R.id.gv_green_picture)
    HomeGridView gv_green_picture;
    @Bind(R.id.gv_no_pollution_picture)
    HomeGridView gv_no_pollution_picture;
    @Bind(R.id.gv_organic_picture)
    HomeGridView gv_organic_picture;
    @Bind(R.id.iv_goods_pic)
    ImageView iv_goods_pic;

    /**
     * Created in initHandle and passed to the API and image-load calls; their replies arrive here
     * on the main thread, keyed by msg.what.
     */
    private Handler handler;
    private GoodsApi goodsApi;
    private BuyerTypeApi buyerTypeApi;
    private GoodsTypePopup goodsTypePopup;
    /**
     * Two-option popups for shelf and standard status, built once in initPopWindow and shown from
     * onClick.
     */
    private BottomPopup shelfStatusPopup;
    private BottomPopup standardStatusPopup;
    /**
     * Adapter over the spec list and the five per-spec picture lists below, received by reference,
     * so changes made here appear after notifyDataSetChanged.
     */
    private GoodsAddAdapter goodsAddAdapter;
    private ImageAdapter imageAdapter_Green;
    private ImageAdapter imageAdapter_NoPollution;
    private ImageAdapter imageAdapter_Organic;
    private ChooseTypeDialog chooseTypeDialog;
    /**
     * Typed name of a type to apply for; set to an empty string when a system type is picked, and
     * null before any choice.
     */
    private String applyTypeName;

    /**
     * One entry per spec, parsed from the spec screen's JSON; index i here matches index i in
     * imgBitmaps, imgNames, img_Main, imgBitmaps_Attach and imgNames_Attach, because request 34
     * appends to all of them together.
     */
    private List<JSONObject> goodsSpecList = new ArrayList<JSONObject>();
    /**
     * Per spec, the display bitmaps ending with the plus tile; new pictures go in at size minus
     * one, so a spec holding two pictures has [p1, p2, plus] here and [n1, n2] in imgNames.
     */
    private List<ArrayList<Bitmap>> imgBitmaps = new ArrayList<ArrayList<Bitmap>>();
    private List<ArrayList<String>> imgNames = new ArrayList<ArrayList<String>>();
    /**
     * Per spec, parallel to imgNames: 1 marks the main picture (the type image or the first
     * picture added), 0 the rest; doSave maps 1 to index 0 and anything else to index 1.
     */
    private List<ArrayList<Integer>> img_Main = new ArrayList<ArrayList<Integer>>();
    private List<ArrayList<Bitmap>> imgBitmaps_Attach = new ArrayList<ArrayList<Bitmap>>();
    private List<ArrayList<String>> imgNames_Attach = new ArrayList<ArrayList<String>>();
    /**
     * Certification pictures: each bitmap list starts with only the plus tile from initData, and
     * each name list holds only real pictures, so an empty name list means nothing was added.
     */
    private List<Bitmap> imgBitmaps_Green = new ArrayList<Bitmap>();
    private List<Bitmap> imgBitmaps_NoPollution = new ArrayList<Bitmap>();
    private List<Bitmap> imgBitmaps_Organic = new ArrayList<Bitmap>();
    private List<String> imgNames_Green = new ArrayList<String>();
    private List<String> imgNames_NoPollution = new ArrayList<String>();
    private List<String> imgNames_Organic = new ArrayList<String>();
    /**
     * 上传成功次数统计
     */
    private int uploadSuccCount = 0;
    /**
     * Spec row that the next cropped or picked image belongs to; -1 until setCurrentSpecPos or
     * setCurrentPosAndType is called.
     */
    private int currentSpecPos = -1;
    /**
     * Image of the chosen system type, filled in later by the what 13 reply; a spec added while it
     * is set starts with it as its main picture, named goodsTypeImgUrl.
     */
    private Bitmap goodsTypeImgBitmap;
    private String goodsTypeImgUrl;
    /**
     * null until the first btn_add_spec reply; after that, the spec screens receive it as JSON.
     */
    private List<JSONObject> buyerTypeList = null;
    /**
     * 1 or 0 as chosen in the shelf popup, default 1; sent only with a system type, because an
     * applied type is saved with the draft code instead.
     */
    private int shelf_status = 1;
    /**
     * 0 or 1 from the standard popup, default 0, matching the initial label set in initData.
     */
    private int standard_status = 0;
    /**
     * System type number, or -1 while none is chosen or after switching to applying for a new
     * type; doSave treats any value at or below zero as no system type.
     */
    private int goods_type_no = -1;
    /**
     * Catalogue numbers from the catalogue screen (request 36), sent unchanged as catalogueList;
     * doSave refuses to save while this is empty.
     */
    private String catalogueNos;
    /**
     * Reused across save attempts, so doSave removes the key of the type mode not chosen, keeping
     * a value from an earlier attempt out of the request.
     */
    private JSONObject goods = new JSONObject();
    /**
     * Reply code for the type image load; the handler matches it as the literal 13.
     */
    private static final int STATE_LOAD_GOODSTYPEIMG = 13;
    /**
     * Request code shared by all three certification grids; picture_type tells onActivityResult
     * which grid's lists receive the photos.
     */
    public static final int REQUEST_CODE_PHOTO_PICK_GREEN = 41;
    public static final int REQUEST_CODE_CHOOSE_BRAND = 48;
    /**
     * Picture kind for the next picked image, and the index into picPrefix: 0 spec picture, 1 spec
     * attachment, 2 green, 3 no pollution, 4 organic; -1 until a grid tap or setCurrentPosAndType
     * sets it.
     */
    private int picture_type = -1;
    /**
     * Name prefixes indexed by picture_type; a local picture name is the prefix plus 15 random
     * characters, and that same name is passed to the upload.
     */
    private String[] picPrefix = {"goodsSpec_", "goodsAttach_", "goodsGreen_", "goodsNoPollution_", "goodsOrganic_"};
    /**
     * Names collected by the last doSave for upload; the what 3 reply walks it, and success is
     * declared when uploadSuccCount equals its size.
     */
    private List<String> imgs_toSave;
    /**
     * Local folder holding the compressed pictures under external storage; uploads read files from
     * here by name.
     */
    private String picPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_goods_add);
        // bind must run before initData, which writes to the bound views; handler is created
        // before any tap can start an API call that reports to it.
        ButterKnife.bind(this);

        initData();
        initHandle();
        initPopWindow();
    }

    /**
     * Records which spec row the next image belongs to, leaving picture_type as it is.
     */
    public void setCurrentSpecPos(int currentSpecPos) {
        this.currentSpecPos = currentSpecPos;
    }

    /**
     * Sets the spec row and picture kind together; onActivityResult reads both when crop results
     * (84) or picked attachments (83) arrive, so this must be called before those screens open.
     */
    public void setCurrentPosAndType(int currentSpecPos, int picture_type) {
        this.currentSpecPos = currentSpecPos;
        this.picture_type = picture_type;
    }

    /**
     * Recomputes the unit list's height from its rows, which is needed whenever rows are added or
     * change size.
     */
    public void setListViewHeight() {
        ActivityUtil.setListViewHeightBasedOnChildren(lv_goods_unit);
    }

    private void initPopWindow() {
        String[] shelfStatusOptions = {"上架", "下架"};
        shelfStatusPopup = new BottomPopup(this, null, shelfStatusOptions);
        shelfStatusPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 means on shelf (code 1) and position 1 means off shelf (code 0);
                // label and code change together, so the text matches what gets sent.
                if (position == 0) {
                    tv_shelf_status.setText("上架");
                    shelf_status = 1;
                } else if (position == 1) {
                    tv_shelf_status.setText("下架");
                    shelf_status = 0;
                }
            }
        });

        String[] standardStatusOptions = {"散装", "预包装"};
        standardStatusPopup = new BottomPopup(this, null, standardStatusOptions);
        standardStatusPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Position 0 maps to code 0 and position 1 to code 1, matching the default label
                // set in initData.
                if (position == 0) {
                    tv_standard_status.setText("散装");
                    standard_status = 0;
                } else if (position == 1) {
                    tv_standard_status.setText("预包装");
                    standard_status = 1;
                }
            }
        });

        goodsTypePopup = new GoodsTypePopup(this);
        goodsTypePopup.setOkClickListener(new GoodsTypePopup.OnOkClickListener() {
            @Override
            public void onOkClick(boolean sysType, JSONObject goodsType) {
                // true means a catalogue entry was picked; false means the user typed a new type
                // name to apply for.
                if (sysType) {
                    // catalogue_no3 becomes the type number that doSave sends as goodsTypeNo.
                    goods_type_no = goodsType.getInteger("catalogue_no3");
                    tv_goods_type.setText(goodsType.getString("catalogue_name"));

                    // Clears the previous type's image first, so a spec added before the new image
                    // arrives does not get the old one; the what 13 reply fills it in later.
                    goodsTypeImgBitmap = null;
                    goodsTypeImgUrl = goodsType.getString("img");
                    if (StringUtils.isNotEmpty(goodsTypeImgUrl)) {
                        goodsApi.loadImg(goodsTypeImgUrl, handler, STATE_LOAD_GOODSTYPEIMG);
                    }

                    // Uses the last path segment as the default text: a catalogue_name of
                    // "Fruit/Apple" gives "Apple" for name, alias and intro; a name without "/" is
                    // used whole.
                    String[] catalogueNames = goodsType.getString("catalogue_name").split("/");
                    String catalogueName = catalogueNames[catalogueNames.length - 1];

                    et_goods_name.setText(catalogueName);
                    et_goods_alias.setText(catalogueName);
                    et_goods_intro.setText(catalogueName);
                    et_goods_spell.setText(StringUtils.getSpell(catalogueName));

                    // An empty applyTypeName together with a positive goods_type_no makes doSave
                    // send goodsTypeNo.
                    applyTypeName = "";
                } else {
                    // An empty value keeps the popup open with a prompt; otherwise the typed name
                    // replaces any system type.
                    String value = goodsTypePopup.getApplyTypeValue();
                    if (StringUtils.isEmpty(value)) {
                        UserApplication.showToast("请输入要申请的类别");
                    } else {
                        applyTypeName = value;
                        tv_goods_type.setText(applyTypeName);
                        // -1 and an empty url make doSave take the apply branch, and stop new
                        // specs from getting a type image.
                        goods_type_no = -1;
                        goodsTypeImgUrl = "";
                        goodsTypeImgBitmap = null;

                        et_goods_name.setText(applyTypeName);
                        et_goods_alias.setText(applyTypeName);
                        et_goods_intro.setText(applyTypeName);
                        et_goods_spell.setText(StringUtils.getSpell(applyTypeName));

                        goodsTypePopup.dismiss();
                    }
                }
            }
        });
    }

    private void initData() {
        progress = new ProgressDialog(this);
        goodsApi = new GoodsApi(this);
        buyerTypeApi = new BuyerTypeApi(this);
        // Pictures live in a cxs_seller/goods folder on external storage; delFiles on each open
        // clears files left there from an earlier session.
        picPath = Environment.getExternalStorageDirectory() + "/cxs_seller/goods/";
        FileUtil.delFiles(picPath);

        img_back.setVisibility(View.VISIBLE);
        txt_title.setText(getIntent().getStringExtra("title"));
        txt_right.setText("保存");
        tv_shelf_status.setText("上架");
        tv_standard_status.setText("散装");

        // The adapter gets the same list objects this class changes, so edits from
        // onActivityResult appear after notifyDataSetChanged.
        goodsAddAdapter = new GoodsAddAdapter(this, goodsSpecList, imgBitmaps, imgNames, img_Main, imgBitmaps_Attach, imgNames_Attach);
        lv_goods_unit.setAdapter(goodsAddAdapter);

        // Each certification grid starts with a single plus tile; tapping the last cell opens the
        // photo picker.
        imgBitmaps_Green.add(getEmptyPlusBitmap());
        imgBitmaps_NoPollution.add(getEmptyPlusBitmap());
        imgBitmaps_Organic.add(getEmptyPlusBitmap());
        imageAdapter_Green = new ImageAdapter(this, imgBitmaps_Green, imgNames_Green);
        imageAdapter_NoPollution = new ImageAdapter(this, imgBitmaps_NoPollution, imgNames_NoPollution);
        imageAdapter_Organic = new ImageAdapter(this, imgBitmaps_Organic, imgNames_Organic);
        gv_green_picture.setAdapter(imageAdapter_Green);
        gv_no_pollution_picture.setAdapter(imageAdapter_NoPollution);
        gv_organic_picture.setAdapter(imageAdapter_Organic);

        // Any change to the name, including setText from the type pickers, recomputes the spell
        // field from the trimmed name and overwrites whatever was typed there.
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

    @OnClick({R.id.img_back, R.id.iv_goods_pic, R.id.tv_goods_catalogue, R.id.tv_goods_type, R.id.tv_brand, R.id.tv_shelf_status, R.id.tv_standard_status, R.id.btn_add_spec, R.id.tb_green_status, R.id.tb_no_pollution_status, R.id.tb_organic_status, R.id.txt_right})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.tv_goods_type:
                goodsTypePopup.showView();
                break;
            case R.id.tv_brand:
                Bundle bundle = new Bundle();
                bundle.putString("title", "选择品牌");
                bundle.putBoolean("multiSelect", false);
                // Brand picker in single-select mode; its result returns as request 48.
                ActivityUtil.start_ActivityForResult(this, GoodsBrandSelectActivity.class, REQUEST_CODE_CHOOSE_BRAND, bundle);
                break;
            case R.id.tv_goods_catalogue:
                Bundle bundle1 = new Bundle();
                bundle1.putString("title", "选择商品类目");
                bundle1.putString("type", "choose");
                // 36 is the request code that onActivityResult checks for the catalogue result.
                ActivityUtil.start_ActivityForResult(this, ShopCatalogueActivity.class, 36, bundle1);
                break;
            case R.id.tv_shelf_status:
                shelfStatusPopup.showView();
                break;
            case R.id.tv_standard_status:
                standardStatusPopup.showView();
                break;
            case R.id.btn_add_spec:
                // Buyer types are fetched once; the reply (what btn_add_spec) stores them and
                // opens the spec screen, and later taps go straight there.
                if (buyerTypeList == null) {
                    buyerTypeApi.list(null, handler, R.id.btn_add_spec);
                } else {
                    toAddSpecActivity();
                }
                break;
            case R.id.tb_green_status:
                ToggleButton tb_green_status = (ToggleButton) v;
                // The toggle has already flipped when this runs, so isChecked is the new state;
                // checked shows the section that holds the matching picture grid.
                if (tb_green_status.isChecked()) {
                    findViewById(R.id.ll_green_picture).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_green_picture).setVisibility(View.GONE);
                }
                break;
            case R.id.tb_no_pollution_status:
                ToggleButton tb_no_pollution_status = (ToggleButton) v;
                if (tb_no_pollution_status.isChecked()) {
                    findViewById(R.id.ll_no_pollution_picture).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_no_pollution_picture).setVisibility(View.GONE);
                }
                break;
            case R.id.tb_organic_status:
                ToggleButton tb_organic_status = (ToggleButton) v;
                if (tb_organic_status.isChecked()) {
                    findViewById(R.id.ll_organic_picture).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.ll_organic_picture).setVisibility(View.GONE);
                }
                break;
            // Saving starts from the header action.
            case R.id.txt_right:
                doSave();
                break;
            default:
                break;
        }
    }

    /**
     * Opens the spec screen in edit mode with the row's JSON and the whole list; the position
     * comes back with result 35, so the edited spec replaces the same entry.
     */
    @OnItemClick(R.id.lv_goods_unit)
    void onItemClick(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("title", "修改规格");
        bundle.putString("type", "edit");
        bundle.putInt("position", position);
        bundle.putString("quality_guarantee_period", et_quality_guarantee_period.getText().toString());
        bundle.putString("goodsSpec", goodsSpecList.get(position).toJSONString());
        bundle.putString("goodsSpecList", JSON.toJSONString(goodsSpecList));
        bundle.putString("buyerTypeList", JSON.toJSONString(buyerTypeList));
        ActivityUtil.start_ActivityForResult(this, GoodsAddSpecActivity.class, 35, bundle);
    }

    @OnItemClick(R.id.gv_green_picture)
    void onItemClick_Green(final int position) {
        // Set before the picker opens, so onActivityResult sends the photos to the green lists.
        picture_type = 2;
        if (position == imgBitmaps_Green.size() - 1) {
            ActivityUtil.start_ActivityForResult(GoodsAddActivity.this, PhotoSelectorActivity.class, REQUEST_CODE_PHOTO_PICK_GREEN);
        } else {
            String[] picOptions = {"删除", "查看原图"};
            BottomPopup picPopup = new BottomPopup(GoodsAddActivity.this, null, picOptions);
            picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                @Override
                public void onItemClick(int position1) {
                    if (position1 == 0) {
                        imgBitmaps_Green.remove(position);
                        imgNames_Green.remove(position);
                        imageAdapter_Green.notifyDataSetChanged();
                    } else if (position1 == 1) {
                        // The bitmap is handed over through the application object before the
                        // viewer starts, not through the intent.
                        UserApplication.context().setImage(imgBitmaps_Green.get(position));
                        ActivityUtil.start_Activity(GoodsAddActivity.this, ShowImageActivity.class);
                    }
                }
            });
            picPopup.showView();
        }
    }

    @OnItemClick(R.id.gv_no_pollution_picture)
    void onItemClick_NoPollution(final int position) {
        // 3 sends picked photos to the no-pollution lists.
        picture_type = 3;
        if (position == imgBitmaps_NoPollution.size() - 1) {
            ActivityUtil.start_ActivityForResult(GoodsAddActivity.this, PhotoSelectorActivity.class, REQUEST_CODE_PHOTO_PICK_GREEN);
        } else {
            String[] picOptions = {"删除", "查看原图"};
            BottomPopup picPopup = new BottomPopup(GoodsAddActivity.this, null, picOptions);
            picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                @Override
                public void onItemClick(int position1) {
                    if (position1 == 0) {
                        imgBitmaps_NoPollution.remove(position);
                        imgNames_NoPollution.remove(position);
                        imageAdapter_NoPollution.notifyDataSetChanged();
                    } else if (position1 == 1) {
                        UserApplication.context().setImage(imgBitmaps_NoPollution.get(position));
                        ActivityUtil.start_Activity(GoodsAddActivity.this, ShowImageActivity.class);
                    }
                }
            });
            picPopup.showView();
        }
    }

    @OnItemClick(R.id.gv_organic_picture)
    void onItemClick_Organic(final int position) {
        // 4 sends picked photos to the organic lists.
        picture_type = 4;
        if (position == imgBitmaps_Organic.size() - 1) {
            ActivityUtil.start_ActivityForResult(GoodsAddActivity.this, PhotoSelectorActivity.class, REQUEST_CODE_PHOTO_PICK_GREEN);
        } else {
            String[] picOptions = {"删除", "查看原图"};
            BottomPopup picPopup = new BottomPopup(GoodsAddActivity.this, null, picOptions);
            picPopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
                @Override
                public void onItemClick(int position1) {
                    if (position1 == 0) {
                        imgBitmaps_Organic.remove(position);
                        imgNames_Organic.remove(position);
                        imageAdapter_Organic.notifyDataSetChanged();
                    } else if (position1 == 1) {
                        UserApplication.context().setImage(imgBitmaps_Organic.get(position));
                        ActivityUtil.start_Activity(GoodsAddActivity.this, ShowImageActivity.class);
                    }
                }
            });
            picPopup.showView();
        }
    }

    /**
     * Hides both panels and greys both tabs, then shows and highlights only the tapped tab's
     * panel; any other id leaves both hidden.
     */
    public void onTabClick(View v) {
        findViewById(R.id.ll_base_info).setVisibility(View.GONE);
        findViewById(R.id.ll_img_info).setVisibility(View.GONE);
        tv_tab_base.setTextColor(getResources().getColor(R.color.font_value));
        tv_tab_img.setTextColor(getResources().getColor(R.color.font_value));

        switch (v.getId()) {
            case R.id.tv_tab_base:
                findViewById(R.id.ll_base_info).setVisibility(View.VISIBLE);
                tv_tab_base.setTextColor(getResources().getColor(R.color.blue6));
                break;
            case R.id.tv_tab_img:
                findViewById(R.id.ll_img_info).setVisibility(View.VISIBLE);
                tv_tab_img.setTextColor(getResources().getColor(R.color.blue6));
                break;
            default:
                break;
        }
    }

    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Every reply first closes the progress dialog, so a spinner shown before a
                // request ends on whatever comes back.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }

                switch (msg.what) {
                    // Reply to goodsApi.loadImg; a null obj leaves the bitmap null, so new specs
                    // get no type image.
                    case 13:
                        if (msg.obj != null) {
                            goodsTypeImgBitmap = (Bitmap) msg.obj;
                        }
                        break;
                    // Builds a type chooser from the returned list; an empty list still opens the
                    // dialog after the toast.
                    case R.id.tv_goods_type:
                        List<JSONObject> types = (List<JSONObject>) msg.obj;
                        if (types.size() == 0) {
                            ActivityUtil.showShortToast(GoodsAddActivity.this, "未查询到商品类别");
                        }
                        chooseTypeDialog = new ChooseTypeDialog(GoodsAddActivity.this, types);
                        chooseTypeDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (chooseTypeDialog.isSysType()) {
                                    // values positions: 2 is the type number, 3 the short name
                                    // used for name, alias, intro and spell, 4 the image url, and
                                    // 5 the label shown on the type field.
                                    String[] values = chooseTypeDialog.getSelectedValue();//three type and four name
                                    goods_type_no = Integer.parseInt(values[2]);
                                    tv_goods_type.setText(values[5]);

                                    goodsTypeImgBitmap = null;
                                    goodsTypeImgUrl = values[4];
                                    if (StringUtils.isNotEmpty(goodsTypeImgUrl)) {
                                        goodsApi.loadImg(goodsTypeImgUrl, handler, STATE_LOAD_GOODSTYPEIMG);
                                    }

                                    et_goods_name.setText(values[3]);
                                    et_goods_alias.setText(values[3]);
                                    et_goods_intro.setText(values[3]);
                                    et_goods_spell.setText(StringUtils.getSpell(values[3]));

                                    applyTypeName = "";
                                    chooseTypeDialog.dismiss();
                                } else {
                                    String value = chooseTypeDialog.getApplyTypeValue();
                                    if (StringUtils.isEmpty(value)) {
                                        UserApplication.showToast("请输入要申请的类别");
                                    } else {
                                        applyTypeName = value;
                                        tv_goods_type.setText(applyTypeName);
                                        goods_type_no = -1;
                                        goodsTypeImgUrl = "";
                                        goodsTypeImgBitmap = null;

                                        et_goods_name.setText(applyTypeName);
                                        et_goods_alias.setText(applyTypeName);
                                        et_goods_intro.setText(applyTypeName);
                                        et_goods_spell.setText(StringUtils.getSpell(applyTypeName));

                                        chooseTypeDialog.dismiss();
                                    }
                                }
                            }
                        });

                        //将上拉菜单显示在底部
                        WindowManager m = getWindowManager();
                        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
                        Window dialogWindow = chooseTypeDialog.getWindow();
                        WindowManager.LayoutParams p = dialogWindow.getAttributes(); //获取对话框当前的参数值
                        dialogWindow.setGravity(Gravity.LEFT | Gravity.TOP);

                        p.x = 0;
                        // Places the dialog on the bottom half: on a screen 1920 pixels tall, y is
                        // 960 and height is 960, at full width from x 0.
                        p.y = (int) (d.getHeight() * 0.5);
                        p.width = d.getWidth();
                        p.height = (int) (d.getHeight() * 0.5);
                        dialogWindow.setAttributes(p);

                        chooseTypeDialog.show();
                        break;
                    case R.id.btn_add_spec:
                        // The list is assigned before the null check, so even a null reply marks
                        // buyer types as loaded and later taps open the spec screen with an empty
                        // list.
                        buyerTypeList = new ArrayList<JSONObject>();
                        if (msg.obj != null) {
                            buyerTypeList.addAll((List<JSONObject>) msg.obj);
                            toAddSpecActivity();
                        }
                        break;
                    // Error reply: the text of obj is shown; a null obj gives a null message.
                    case 10:
                        String errMsg = null;
                        if (msg.obj != null) {
                            errMsg = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(GoodsAddActivity.this, errMsg);
                        break;
                    case 3:
                        // Reply to goodsApi.save. Uploads start together, each with its own
                        // handler; uploadSuccCount is reset first, and the screen closes only when
                        // the successes reach the list size, for example 3 names need 3 what 0
                        // replies. A failed upload closes the spinner and shows a toast, and the
                        // screen stays open.
                        if (imgs_toSave.size() > 0) {
                            progress.show();
                            uploadSuccCount = 0;
                            for (int i = 0; i < imgs_toSave.size(); i++) {
                                DFSUtil.upload(GoodsAddActivity.this, new File(picPath, imgs_toSave.get(i)), imgs_toSave.get(i), DFSUtil.OSSBucket.goodimg, new Handler() {
                                    @Override
                                    public void handleMessage(Message msg) {
                                        super.handleMessage(msg);
                                        if (msg.what == 0) {
                                            uploadSuccCount++;
                                            if (uploadSuccCount == imgs_toSave.size()) {
                                                ActivityUtil.showShortToast(GoodsAddActivity.this, "保存成功");
                                                GoodsAddActivity.this.setResult(RESULT_OK);
                                                ActivityUtil.finish(GoodsAddActivity.this);
                                            }
                                        } else {
                                            if (progress != null && progress.isShowing()) {
                                                progress.dismiss();
                                            }
                                            UserApplication.showToast("文件上传异常:" + msg.obj);
                                        }
                                    }
                                });
                            }
                        } else {
                            // No local picture to upload, for example when the only spec picture
                            // is the type image, so the save is complete.
                            ActivityUtil.showShortToast(GoodsAddActivity.this, "保存成功");
                            GoodsAddActivity.this.setResult(RESULT_OK);
                            ActivityUtil.finish(GoodsAddActivity.this);
                        }
                        break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /**
     * Passes the current guarantee period, the existing specs and the buyer types as JSON strings;
     * the result comes back as request 34.
     */
    private void toAddSpecActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "新增规格");
        bundle.putString("type", "add");
        bundle.putString("quality_guarantee_period", et_quality_guarantee_period.getText().toString());
        bundle.putString("goodsSpecList", JSON.toJSONString(goodsSpecList));
        bundle.putString("buyerTypeList", JSON.toJSONString(buyerTypeList));
        ActivityUtil.start_ActivityForResult(this, GoodsAddSpecActivity.class, 34, bundle);
    }

    /**
     * Plus tile from bg_add; the cast requires that drawable to be a bitmap drawable.
     */
    private Bitmap getEmptyPlusBitmap() {
        Drawable draw = getResources().getDrawable(R.drawable.bg_add);
        BitmapDrawable bd = (BitmapDrawable) draw;
        return bd.getBitmap();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK is handled; each request code updates its own part of the state, and the
        // 83 and 41 branches return early on an empty photo list.
        if (resultCode == RESULT_OK) {
            // New spec: one entry is appended to each parallel per-spec list so indexes stay
            // aligned; its picture list starts with the type image, flagged main, when one is
            // loaded, followed by the plus tile.
            if (requestCode == 34) {
                JSONObject goodsSpec = JSON.parseObject(data.getStringExtra("goodsSpec"));
                goodsSpecList.add(goodsSpec);

                ArrayList<Bitmap> bitmapsSpec = new ArrayList<Bitmap>();
                ArrayList<String> imgNamesSpec = new ArrayList<String>();
                ArrayList<Integer> imgMainSpec = new ArrayList<Integer>();
                if (goodsTypeImgBitmap != null) {
                    bitmapsSpec.add(goodsTypeImgBitmap);
                    imgNamesSpec.add(goodsTypeImgUrl);
                    imgMainSpec.add(1);
                }
                bitmapsSpec.add(getEmptyPlusBitmap());
                imgBitmaps.add(bitmapsSpec);
                imgNames.add(imgNamesSpec);
                img_Main.add(imgMainSpec);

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
                // Replaces the spec in place and leaves that spec's pictures untouched.
                goodsSpecList.set(position, goodsSpec);

                goodsAddAdapter.notifyDataSetChanged();
            }
            if (requestCode == 36) {
                // catalogueNo is kept for saving and catalogueName is shown on the label.
                JSONObject catalogue = JSON.parseObject(data.getStringExtra("catalogue"));
                catalogueNos = catalogue.getString("catalogueNo");
                tv_goods_catalogue.setText(catalogue.getString("catalogueName"));
            }
            if (requestCode == 48) {
                JSONObject brand = JSON.parseObject(data.getStringExtra("brand"));
                // Only brand_name is kept; it goes into the editable brand field, which doSave
                // sends as is.
                et_brand.setText(brand.getString("brand_name"));
            }
            if (requestCode == 82) {
                Uri uri = data.getData();
                // The picked image's Uri and the prefix for the current picture_type are handed to
                // crop; for example, type 0 uses goodsSpec_.
                crop(uri, picPrefix[picture_type]);
            }
            // Camera capture result; it is cropped only when tempCameraFile exists.
            if (requestCode == 81 && tempCameraFile.exists()) {
                crop(Uri.fromFile(tempCameraFile), picPrefix[picture_type]);
            }
            // The crop file's name becomes the picture name; the bitmap comes from
            // loadAndCompressBitmap with picPath plus that name, which is the path the upload
            // later reads, and is inserted before the plus tile.
            if (requestCode == 84 && tempCropFile.exists()) {
                String tempName = tempCropFile.getName();
                if (picture_type == 0) {
                    imgNames.get(currentSpecPos).add(tempName);
                    // The first picture of a spec with none becomes main (1); a spec that already
                    // holds the type image has its 1, so cropped pictures there get 0.
                    if (img_Main.get(currentSpecPos).size() == 0) {
                        img_Main.get(currentSpecPos).add(1);
                    } else {
                        img_Main.get(currentSpecPos).add(0);
                    }
                    imgBitmaps.get(currentSpecPos).add(imgBitmaps.get(currentSpecPos).size() - 1, FileUtil.loadAndCompressBitmap(tempCropFile.getPath(), picPath + tempName));

                    goodsAddAdapter.notifyDataSetChanged();
                    ActivityUtil.setListViewHeightBasedOnChildren(lv_goods_unit);
                } else if (picture_type == 1) {
                    imgNames_Attach.get(currentSpecPos).add(tempName);
                    imgBitmaps_Attach.get(currentSpecPos).add(imgBitmaps_Attach.get(currentSpecPos).size() - 1, FileUtil.loadAndCompressBitmap(tempCropFile.getPath(), picPath + tempName));

                    goodsAddAdapter.notifyDataSetChanged();
                    ActivityUtil.setListViewHeightBasedOnChildren(lv_goods_unit);
                }
            }
            // Attachment photos for currentSpecPos: each gets goodsAttach_ plus 15 random
            // characters, and createFile is called on picPath before any picture is stored there.
            if (requestCode == 83 && data != null && data.getExtras() != null) {
                List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable("photos");
                if (photos == null || photos.isEmpty()) {
                    return;
                }

                FileUtil.createFile(picPath);
                for (PhotoModel photo : photos) {
                    String tempName = picPrefix[1] + StringUtils.genRandomStr(15);
                    imgNames_Attach.get(currentSpecPos).add(tempName);
                    imgBitmaps_Attach.get(currentSpecPos).add(imgBitmaps_Attach.get(currentSpecPos).size() - 1, FileUtil.loadAndCompressBitmap(photo.getOriginalPath(), picPath + tempName));
                }

                goodsAddAdapter.notifyDataSetChanged();
                ActivityUtil.setListViewHeightBasedOnChildren(lv_goods_unit);
            }
            // Certification photos: picture_type 2, 3 or 4 picks the grid; any other value adds
            // nothing.
            if (requestCode == REQUEST_CODE_PHOTO_PICK_GREEN && data != null && data.getExtras() != null) {
                List<PhotoModel> photos = (List<PhotoModel>) data.getExtras().getSerializable("photos");
                if (photos == null || photos.isEmpty()) {
                    return;
                }

                FileUtil.createFile(picPath);
                switch (picture_type) {
                    case 2:
                        for (PhotoModel photo : photos) {
                            String tempName = picPrefix[picture_type] + StringUtils.genRandomStr(15);
                            imgNames_Green.add(tempName);
                            // Inserting at size minus one keeps the plus tile last: [plus] becomes
                            // [p1, plus], then [p1, p2, plus].
                            imgBitmaps_Green.add(imgBitmaps_Green.size() - 1, FileUtil.loadAndCompressBitmap(photo.getOriginalPath(), picPath + tempName));
                        }
                        imageAdapter_Green.notifyDataSetChanged();
                        break;
                    case 3:
                        for (PhotoModel photo : photos) {
                            String tempName = picPrefix[picture_type] + StringUtils.genRandomStr(15);
                            imgNames_NoPollution.add(tempName);
                            imgBitmaps_NoPollution.add(imgBitmaps_NoPollution.size() - 1, FileUtil.loadAndCompressBitmap(photo.getOriginalPath(), picPath + tempName));
                        }
                        imageAdapter_NoPollution.notifyDataSetChanged();
                        break;
                    case 4:
                        for (PhotoModel photo : photos) {
                            String tempName = picPrefix[picture_type] + StringUtils.genRandomStr(15);
                            imgNames_Organic.add(tempName);
                            imgBitmaps_Organic.add(imgBitmaps_Organic.size() - 1, FileUtil.loadAndCompressBitmap(photo.getOriginalPath(), picPath + tempName));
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
        // Checks run in order and only the first failure is shown: name, type (system or applied),
        // catalogue, at least one spec, then a picture for each checked certification.
        if (StringUtils.isEmpty(goods_name)) {
            ActivityUtil.showShortToast(GoodsAddActivity.this, "请输入商品名称！");
        } else if (goods_type_no <= 0 && StringUtils.isEmpty(applyTypeName)) {
            ActivityUtil.showShortToast(GoodsAddActivity.this, "请选择商品类别！");
        } else if (StringUtils.isEmpty(catalogueNos)) {
            ActivityUtil.showShortToast(GoodsAddActivity.this, "请选择商品类目！");
        } else if (goodsSpecList.size() == 0) {
            ActivityUtil.showShortToast(GoodsAddActivity.this, "请新增商品规格！");
        } else if (tb_green_status.isChecked() && imgNames_Green.size() == 0) {
            ActivityUtil.showShortToast(GoodsAddActivity.this, "请上传绿色凭证图片！");
        } else if (tb_no_pollution_status.isChecked() && imgNames_NoPollution.size() == 0) {
            ActivityUtil.showShortToast(GoodsAddActivity.this, "请上传无公害凭证图片！");
        } else if (tb_organic_status.isChecked() && imgNames_Organic.size() == 0) {
            ActivityUtil.showShortToast(GoodsAddActivity.this, "请上传有机凭证图片！");
        } else {
            // Rebuilt on each attempt, so names gathered by an aborted earlier attempt are not
            // uploaded twice.
            imgs_toSave = new ArrayList<String>();
            for (int i = 0; i < goodsSpecList.size(); i++) {
                List<String> imgs = imgNames.get(i);
                List<Integer> isMain = img_Main.get(i);
                JSONArray imgsArr = new JSONArray();

                for (int j = 0; j < imgs.size(); j++) {
                    JSONObject temp = new JSONObject();
                    if (isMain.get(j) != null && isMain.get(j).equals(1)) {
                        temp.put("index", 0);
                    } else {
                        temp.put("index", 1);
                    }
                    // The type image is recognised by its name matching goodsTypeImgUrl; it is
                    // sent as its last path segment (a/b/c.jpg gives c.jpg) and left out of
                    // imgs_toSave.
                    if (StringUtils.trimString(goodsTypeImgUrl).equals(imgs.get(j))) {//系统商品图片
                        temp.put("name", imgs.get(j).substring(imgs.get(j).lastIndexOf("/") + 1));
                    } else {
                        temp.put("name", imgs.get(j));
                        imgs_toSave.add(imgs.get(j));
                    }
                    imgsArr.add(temp);
                }

                // A spec with no picture aborts the save with a prompt; specs before it already
                // carry their pictureShowList.
                if (imgsArr.size() == 0) {
                    UserApplication.showToast("请上传商品规格图片");
                    return;
                }

                // Stored as a JSON string inside the spec object, not as a nested array.
                goodsSpecList.get(i).put("pictureShowList", imgsArr.toJSONString());

                List<String> imgs_Attach = imgNames_Attach.get(i);
                JSONArray imgsArr_Attach = new JSONArray();
                for (int j = 0; j < imgs_Attach.size(); j++) {
                    JSONObject temp = new JSONObject();
                    // Attachments are indexed by their order: 0, 1, 2 and so on.
                    temp.put("index", j);
                    temp.put("name", imgs_Attach.get(j));
                    imgsArr_Attach.add(temp);
                    imgs_toSave.add(imgs_Attach.get(j));
                }
                goodsSpecList.get(i).put("pictureAttachmentList", imgsArr_Attach.toJSONString());
            }

            JSONArray greenPic = new JSONArray();
            JSONArray noPollutionPic = new JSONArray();
            JSONArray organicPic = new JSONArray();
            // Certification lists are filled only when their toggle is on; otherwise "[]" is sent.
            if (tb_green_status.isChecked() && imgNames_Green.size() > 0) {
                for (String pic : imgNames_Green) {
                    JSONObject temp = new JSONObject();
                    temp.put("name", pic);
                    greenPic.add(temp);
                    imgs_toSave.add(pic);
                }
            }
            if (tb_no_pollution_status.isChecked() && imgNames_NoPollution.size() > 0) {
                for (String pic : imgNames_NoPollution) {
                    JSONObject temp = new JSONObject();
                    temp.put("name", pic);
                    noPollutionPic.add(temp);
                    imgs_toSave.add(pic);
                }
            }
            if (tb_organic_status.isChecked() && imgNames_Organic.size() > 0) {
                for (String pic : imgNames_Organic) {
                    JSONObject temp = new JSONObject();
                    temp.put("name", pic);
                    organicPic.add(temp);
                    imgs_toSave.add(pic);
                }
            }

            goods.put("goodsName", goods_name);
            // An empty spell field falls back to the spell of the name.
            if (StringUtils.isEmpty(goods_spell)) {
                goods_spell = StringUtils.getSpell(goods_name);
            }
            goods.put("goodsSpell", goods_spell);
            // A positive type number is sent with the chosen shelf status; otherwise the applied
            // type name is sent with the draft shelf code. Each branch removes the other's key
            // from the reused goods object.
            if (goods_type_no > 0) {
                goods.put("goodsTypeNo", goods_type_no);
                goods.put("shelfStatus", shelf_status);
                goods.remove("applyTypeName");
            } else if (StringUtils.isNotEmpty(applyTypeName)) {
                goods.put("applyTypeName", applyTypeName);
                goods.remove("goodsTypeNo");
                goods.put("shelfStatus", GoodsShelfStatus.草稿.getCode());
            }
            goods.put("goodsAlias", goods_alias);
            goods.put("standardStatus", standard_status);
            goods.put("goodsIntro", goods_intro);
            goods.put("goodsCode", goods_code);
            goods.put("catalogueList", catalogueNos);
            // The spec list, now carrying its picture strings, is placed as is and serialized as a
            // nested array.
            goods.put("goodsSpecPricePojo", goodsSpecList);

            goods.put("producingArea", et_producing_area.getText().toString());
            goods.put("brand", et_brand.getText().toString());
            // The guarantee period field is sent under releaseDate.
            goods.put("releaseDate", et_quality_guarantee_period.getText().toString());
            // The flags are sent as the strings "true" or "false".
            goods.put("greenPollutionFree", Boolean.toString(tb_green_status.isChecked()));
            goods.put("nuisanceless", Boolean.toString(tb_no_pollution_status.isChecked()));
            goods.put("organic", Boolean.toString(tb_organic_status.isChecked()));
            goods.put("greenList", greenPic.toJSONString());
            goods.put("nuisancelessList", noPollutionPic.toJSONString());
            goods.put("organicList", organicPic.toJSONString());

            String jsonStr = goods.toJSONString();
            // Replaces every occurrence of dict_no in the serialized text, in keys and values
            // alike, with buyerTypeNo.
            jsonStr = jsonStr.replaceAll("dict_no", "buyerTypeNo");
            progress.show();
            // The save reply arrives as what 3, where the pictures gathered above are uploaded
            // before the screen closes.
            goodsApi.save(jsonStr, handler, 3);
        }
    }
}
