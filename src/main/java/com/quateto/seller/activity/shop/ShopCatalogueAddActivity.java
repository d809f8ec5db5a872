/*
 * Collects a new catalogue's name, sort number and linked goods, then submits them through
 * CatalogueApi. Goods come back from GoodsMultiSelectActivity (request 34) as a JSON array string
 * and are merged into goodsList by goodsNo, skipping any already present; the adapter displays
 * that same list. Save checks both text fields, builds a top-level entry (parentNo 0, depth 1)
 * whose goods list holds only each goodsNo, shows progress and sends it with reply code 3. The
 * handler hides progress, then on code 3 returns RESULT_OK and closes, or on code 10 shows the
 * error text.
 */
package com.quateto.seller.activity.shop;

import android.app.Activity;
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
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品分类新增
 */
public class ShopCatalogueAddActivity extends BaseActivity {
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_right)
    TextView txt_right;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.et_catalogue_name)
    EditText et_catalogue_name;
    @Bind(R.id.et_sort_no)
    EditText et_sort_no;
    @Bind(R.id.lv_goods)
    ListView lv_goods;
    @Bind(R.id.btn_add_goods)
    Button btn_add_goods;
    private List<JSONObject> goodsList = new ArrayList<JSONObject>();
    private ShopCatalogueAddAdapter shopCatalogueAddAdapter;
    private CatalogueApi catalogueApi;
    private Handler handler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_shop_catalogue_add);
        ButterKnife.bind(this);
        initData();
        initHandle();
    }

    private void initData() {
        // progress is not declared in this class, so it comes from BaseActivity. Creating it here
        // gives doSave a dialog to show and the handler one to dismiss.
        progress = new ProgressDialog(this);
        catalogueApi = new CatalogueApi(this);
        img_back.setVisibility(View.VISIBLE);
        txt_title.setText(getIntent().getStringExtra("title"));
        // The right-hand title text becomes the save action, and tapping it runs doSave.
        txt_right.setText("保存");
        shopCatalogueAddAdapter = new ShopCatalogueAddAdapter(ShopCatalogueAddActivity.this, goodsList);
        lv_goods.setAdapter(shopCatalogueAddAdapter);
    }

    @OnClick({R.id.img_back, R.id.btn_add_goods, R.id.txt_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_add_goods://新增商品
                toChooseGoodsActivity();
                break;
            case R.id.txt_right://保存
                doSave();
                break;
        }
    }

	/**
	 * 消息处理
	 */
	private void initHandle() {
		handler = new Handler() {
			public void handleMessage(Message msg) {
				// 取消进度显示
				if (progress != null && progress.isShowing()) {
					progress.dismiss();
				}
				String message = null;
				switch (msg.what) {
				case 3:
					ActivityUtil.showShortToast(
							ShopCatalogueAddActivity.this, "保存成功");
					// The result is set before finishing so the caller receives RESULT_OK. The
					// list screen then clears and reloads on its request 34.
					ShopCatalogueAddActivity.this.setResult(Activity.RESULT_OK);
					ActivityUtil.finish(ShopCatalogueAddActivity.this);
					break;
				case 10:
					message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(
							ShopCatalogueAddActivity.this, message);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

    private void toChooseGoodsActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("title", "选择商品");
        // These extras set the selection screen's mode. Request 34 here is this activity's own
        // code and is matched in onActivityResult.
        bundle.putString("type", "add");
        bundle.putString("module", "catalogue");
        ActivityUtil.start_ActivityForResult(this, GoodsMultiSelectActivity.class, 34, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 34) {//商品多选
                // The selected goods arrive as a JSON array string in "selectGoods". An OK result
                // is expected to carry that extra.
                JSONArray goodsList = JSON.parseArray(data.getStringExtra("selectGoods"));
                refreshData_Add(goodsList);
            }
        }
    }

    /**
     * 商品新增
     *
     * @param addGoodsList
     */
    private void refreshData_Add(JSONArray addGoodsList) {
        // num counts how many selected goods were actually appended, and isExist is reset for each
        // candidate.
        int num = 0;
        boolean isExist = false;
        for (int i = 0; i < addGoodsList.size(); i++) {
            isExist = false;
            for (int j = 0; j < goodsList.size(); j++) {
                // Goods are matched on goodsNo as a long. Because the inner loop scans the growing
                // goodsList, duplicates inside one selection are also skipped. For example, with
                // existing [101, 102] and selected [102, 103, 103], only the first 103 is appended
                // and num ends at 1.
                if (addGoodsList.getJSONObject(i).getLongValue("goodsNo") == goodsList.get(j).getLongValue("goodsNo")) {
                    isExist = true;
                    break;
                }
            }
            if (!isExist) {//不存在，则追加
                goodsList.add(addGoodsList.getJSONObject(i));
                num++;
            }
        }

        // When nothing new was added, including an empty selection, the user is told the goods are
        // already linked and the list is not redrawn.
        if (num == 0) {
            ActivityUtil.showShortToast(ShopCatalogueAddActivity.this, "所选商品已在关联列表中，请重新选择！");
        } else {
            shopCatalogueAddAdapter.notifyDataSetChanged();
            ActivityUtil.setListViewHeightBasedOnChildren(lv_goods);
        }

    }

    /**
     * 保存
     */
    private void doSave() {
        // Both fields are trimmed before checking. The name is checked first, so with both empty
        // only the name prompt appears.
        String catalogue_name = et_catalogue_name.getText().toString().trim();
        String sort_no = et_sort_no.getText().toString().trim();
        
        if(StringUtils.isEmpty(catalogue_name)){
        	ActivityUtil.showShortToast(
					ShopCatalogueAddActivity.this, "请输入类目名称！");
        }else if(StringUtils.isEmpty(sort_no)){
        	ActivityUtil.showShortToast(
					ShopCatalogueAddActivity.this, "请输入排序编号！");
        }else{
        	Map<String, Object> map = new HashMap<String, Object>();
            
            map.put("catalogueName", catalogue_name);
            // The sort number is sent as the trimmed text, not parsed into a number.
            map.put("sortNo", sort_no);
            // New catalogues are always created at the top level: parent 0, depth 1.
            map.put("parentNo", 0);
            map.put("depth", 1);

            List<JSONObject> catalogueGoodsDTOList = new ArrayList<JSONObject>();
            JSONObject item1 = null;
            // Each good is reduced to a new object holding only its goodsNo. An empty goodsList
            // sends an empty list.
            for (JSONObject item : goodsList) {
                item1 = new JSONObject();
                item1.put("goodsNo", item.get("goodsNo"));
                catalogueGoodsDTOList.add(item1);
            }
            map.put("catalogueGoodsDTOList", catalogueGoodsDTOList);
			progress.show();
			// Code 3 selects the success branch in the handler, and failures are expected to
			// arrive as code 10.
			catalogueApi.save(map, handler, 3);
        }

    }

}
