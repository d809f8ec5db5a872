/*
 * Edits one existing shop catalogue, covering its name, sort number and linked goods, or deletes
 * it. The catalogue arrives as a JSON string extra. onCreate fills the form, creates the Handler
 * and requests the catalogue's goods, whose reply (what 1) fills goodsList for the adapter. Goods
 * picked in GoodsMultiSelectActivity are merged in without duplicate goodsNo values. Update and
 * delete go through CatalogueApi with replies on the same Handler (what 3 and what 2), and each of
 * these finishes with RESULT_OK; what 10 carries an error text for a toast.
 */
package com.quateto.seller.activity.shop;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.goods.GoodsMultiSelectActivity;
import com.quateto.seller.adapter.shop.ShopCatalogueAddAdapter;
import com.quateto.seller.api.shop.CatalogueApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopCatalogueEditActivity extends BaseActivity {
    @Bind(R.id.et_sort_no)
    EditText et_sort_no;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.btn_add_goods)
    Button btn_add_goods;
    @Bind(R.id.et_catalogue_name)
    EditText et_catalogue_name;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.lv_goods)
    ListView lv_goods;

    private ShopCatalogueAddAdapter shopCatalogueAddAdapter;
    private Handler handler;
    /**
     * The same list object is handed to the adapter and is changed in place before
     * notifyDataSetChanged, so it must not be reassigned.
     */
    private List<JSONObject> goodsList = new ArrayList<>();
    private CatalogueApi catalogueApi;
    /**
     * Parsed from the catalogueDto extra; its catalogueNo is the key used by load, delete and
     * update.
     */
    private JSONObject catalogueDto;
    /**
     * Created on the first delete tap and reused on later taps, so its OK listener is set only
     * once.
     */
    private WarnTipDialog warnTipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_shop_catalogue_add);
        ButterKnife.bind(this);
        // The order matters: initData creates catalogueApi and catalogueDto, and initHandle
        // creates the handler, all of which loadData needs.
        initData();
        initHandle();
        loadData();
    }

    private void loadData() {
        catalogueApi.load(catalogueDto.getString("catalogueNo"), handler, 1);
    }

    private void initData() {
        // progress is a BaseActivity field; the Handler dismisses it on any reply, including the
        // initial load, which never shows it.
        progress = new ProgressDialog(this);
        catalogueApi = new CatalogueApi(this);
        img_back.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_del);
        img_right.setVisibility(View.VISIBLE);
        txt_title.setText(getIntent().getStringExtra("title"));
        shopCatalogueAddAdapter = new ShopCatalogueAddAdapter(this, goodsList);
        lv_goods.setAdapter(shopCatalogueAddAdapter);
        // Requires a catalogueDto extra holding a JSON object, since the next lines and every API
        // call read from it.
        catalogueDto = JSON.parseObject(getIntent().getStringExtra("catalogueDto"));
        et_catalogue_name.setText(StringUtils.trimString(catalogueDto.getString("catalogueName")));
        et_sort_no.setText(StringUtils.trimString(catalogueDto.getString("sortNo")));
        findViewById(R.id.relative_bottom).setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.img_back, R.id.btn_save, R.id.btn_add_goods, R.id.img_right})
    void onClick(View rightBtn) {
        // One method serves four views and dispatches on the clicked view's id.
        switch (rightBtn.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_save:
                doSave();
                break;
            case R.id.btn_add_goods:
                toChooseGoodsActivity();
                break;
            case R.id.img_right:
                if (warnTipDialog == null) {
                    warnTipDialog = new WarnTipDialog(this, "是否删除该类目?");
                    warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            warnTipDialog.dismiss();
                            progress.show();
                            // The reply arrives as what 2, which finishes the activity with
                            // RESULT_OK.
                            catalogueApi.delete(catalogueDto.getString("catalogueNo"), handler, 2);
                        }
                    });
                }
                warnTipDialog.show();
                break;
        }
    }


    private void initHandle() {
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                // Runs before the switch, so the dialog closes on success and error replies alike.
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                switch (msg.what) {
                    case 1:
                        // For what 1, msg.obj is the loaded catalogue; each catalogueGoods entry
                        // is marked exist=1 before it joins goodsList. Goods merged in later by
                        // refreshData_Add do not get this key here.
                        JSONArray temp = ((JSONObject)msg.obj).getJSONArray("catalogueGoods");
                        for (int i = 0;i<temp.size();i++) {
                            temp.getJSONObject(i).put("exist", "1");
                            goodsList.add(temp.getJSONObject(i));
                        }
                        shopCatalogueAddAdapter.notifyDataSetChanged();
                        // Called after each change to goodsList, together with
                        // notifyDataSetChanged.
                        ActivityUtil.setListViewHeightBasedOnChildren(lv_goods);
                        break;
                    case 2:
                        ActivityUtil.showShortToast(ShopCatalogueEditActivity.this, "删除成功");
                        setResult(RESULT_OK);
                        ActivityUtil.finish(ShopCatalogueEditActivity.this);
                        break;
                    case 3:
                        ActivityUtil.showShortToast(ShopCatalogueEditActivity.this, "保存成功");
                        setResult(RESULT_OK);
                        ActivityUtil.finish(ShopCatalogueEditActivity.this);
                        break;
                    // Shows msg.obj as text; a null obj passes null to the toast.
                    case 10:
                        String str = null;
                        if (msg.obj != null) {
                            str = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(ShopCatalogueEditActivity.this, str);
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
        bundle.putString("type", "add"); //add表示是增加商品类目关联的商品
        bundle.putString("module",  "catalogue"); //catalogue表示目前是在商品类目的环境下
        // Request code 34 is the one onActivityResult checks.
        ActivityUtil.start_ActivityForResult(this, GoodsMultiSelectActivity.class, 34, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 34 is read, so a cancelled pick leaves goodsList
        // unchanged.
        if(resultCode == RESULT_OK && requestCode == 34){
            JSONArray selectGoods= JSON.parseArray(data.getStringExtra("selectGoods"));
            refreshData_Add(selectGoods);
        }
    }

    /**
     * Appends each selected goods whose goodsNo is not yet in goodsList, comparing with
     * getLongValue, so a missing goodsNo counts as 0. Because the check runs against goodsList
     * while it grows, a goodsNo repeated within the selection is also added once. For example,
     * with goodsList holding 5 and 7 and a selection of 7 and 9, only 9 is added, size is 1 and
     * the list refreshes. Selecting only 7 leaves size at 0 and shows the already-linked toast
     * instead.
     */
    private void refreshData_Add(JSONArray selectList) {
        int i, j;
        int size = 0;
        for (i = 0;i<selectList.size();i++) {
            j = 0;
            boolean isMatched = false;
            for (;j<goodsList.size();j++) {
                if (selectList.getJSONObject(i).getLongValue("goodsNo") == goodsList.get(j).getLongValue("goodsNo")) {
                    isMatched = true;
                    break;
                }
            }
            if (!isMatched) {
                goodsList.add(selectList.getJSONObject(i));
                size++;
            }
        }
        if (size == 0) {
            ActivityUtil.showShortToast(this, "所选商品已在关联列表中，请重新选择！");
        } else {
            shopCatalogueAddAdapter.notifyDataSetChanged();
            ActivityUtil.setListViewHeightBasedOnChildren(lv_goods);
        }
    }

    /**
     * Checks the trimmed name first and then the sort number, and shows a toast for the first
     * empty one without sending anything. Otherwise it sends the catalogue as top level, with
     * parentNo 0 and depth 1, together with the whole current goodsList reduced to goodsNo-only
     * objects.
     */
    private void doSave() {
        String catalogue_name = et_catalogue_name.getText().toString().trim();
        String sort_no = et_sort_no.getText().toString().trim();
        if (StringUtils.isEmpty(catalogue_name)) {
            ActivityUtil.showShortToast(this, "请输入类目名称！");
        } else if (StringUtils.isEmpty(sort_no)) {
            ActivityUtil.showShortToast(this, "请输入排序编号！");
        } else {
            Map<String, Object> params = new HashMap<>();
            params.put("catalogueNo", catalogueDto.getString("catalogueNo"));
            params.put("catalogueName", catalogue_name);
            params.put("sortNo", sort_no);
            params.put("parentNo", 0);
            params.put("depth", 1);
            List<JSONObject> catalogueGoodsList = new ArrayList<>();
            for (JSONObject item : goodsList) {
                JSONObject tempItem = new JSONObject();
                tempItem.put("goodsNo", item.get("goodsNo"));
                catalogueGoodsList.add(tempItem);
            }
            params.put("catalogueGoodsDTOList", catalogueGoodsList);
            // The what 3 reply dismisses progress, shows the saved toast and finishes.
            progress.show();
            catalogueApi.update(params, handler, 3);
        }
    }
}
