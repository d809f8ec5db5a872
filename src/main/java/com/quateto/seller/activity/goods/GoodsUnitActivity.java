/*
 * Lists goods units in an AutoListView, filtered by the search box text, and either returns a
 * picked unit to the caller or opens screens to add, pick system units, edit or delete units.
 * onCreate binds the views. initData then wires the adapter and row clicks, initHandle creates the
 * Handler that GoodsUnitApi.list replies to, and loadData sends the first request. Replies arrive
 * as message 1 and are appended to dataList, so flush empties the list before any full reload.
 * Child screens are started for results with request codes 34, 35 and 36, and onActivityResult
 * either reloads the list or patches one row.
 */
package com.quateto.seller.activity.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.goods.GoodsUnitAdapter;
import com.quateto.seller.api.goods.GoodsUnitApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.TitleMenu.ActionItem;
import com.quateto.seller.view.dialog.TitleMenu.TitlePopup;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsUnitActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.lv_data)
    AutoListView autoListView;
    @Bind(R.id.txt_search)
    EditText txt_search;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.btn_search)
    Button btn_search;

    private TitlePopup titlePopup;
    /**
     * Receives GoodsUnitApi.list replies: what 1 carries the result list and what 10 a text to
     * toast.
     */
    private Handler handler;

    private GoodsUnitApi goodsUnitApi;
    /**
     * Rows backing goodsUnitAdapter. Replies are appended here, so a new query must be preceded by
     * flush or old and new rows mix.
     */
    private List<JSONObject> dataList = new ArrayList<>();
    private GoodsUnitAdapter goodsUnitAdapter;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_autolist);
        ButterKnife.bind(this);

        // Order matters here. loadData uses goodsUnitApi from initData and the handler from
        // initHandle, so calling it earlier would pass the API a null callback target.
        initData();
        initHandle();
        loadData();
        initPopWindow();
    }

    private void initData() {
        goodsUnitApi = new GoodsUnitApi(this);

        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_add);

        goodsUnitAdapter = new GoodsUnitAdapter(this, dataList);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(goodsUnitAdapter);

        autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the last row is the list footer
                if (position != autoListView.getCount() - 1) {
                    JSONObject goodsUnit = dataList.get(position);
                    // With extra type "choose" the activity acts as a picker and returns the row's
                    // JSON to the caller as extra goodsUnit with RESULT_OK. Any other type opens
                    // the edit screen under request code 35.
                    String type = getIntent().getStringExtra("type");
                    if("choose".equals(type)){
                        Intent intent = new Intent();
                        intent.putExtra("goodsUnit", goodsUnit.toJSONString());
                        setResult(Activity.RESULT_OK, intent);
                        ActivityUtil.finish(GoodsUnitActivity.this);
                    }else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "商品单位");
                        bundle.putString("goodsUnit", goodsUnit.toJSONString());
                        ActivityUtil.start_ActivityForResult(GoodsUnitActivity.this, GoodsUnitEditActivity.class, 35, bundle);
                    }

                }
            }
        });
    }

    @OnClick({R.id.img_back, R.id.btn_search, R.id.img_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(GoodsUnitActivity.this);
                break;
            case R.id.btn_search:
                // Search clears the current rows first because loadData appends. The new request
                // uses whatever is typed in txt_search, including an empty box.
                flush();
                loadData();
                break;
            case R.id.img_right:
                // The add menu pops up anchored to the title bar view layout_bar.
                titlePopup.show(findViewById(R.id.layout_bar));
                break;
        }
    }

    @SuppressLint ("HandlerLeak") private void initHandle() {
        handler = new Handler() {
            @Override public void handleMessage(Message msg) {
                switch (msg.what) {
                    // 1 is the code loadData passes to GoodsUnitApi.list; msg.obj is cast to the
                    // list of unit objects.
                    case 1:
                        // A null payload leaves both the rows and the list's load indicators
                        // untouched.
                        if (msg.obj == null) {
                            return;
                        }
                        List<JSONObject> result = (List<JSONObject>) msg.obj;
                        autoListView.onLoadComplete();
                        autoListView.onRefreshComplete();
                        dataList.addAll(result);
                        // The else branch is reached only when the old list and the result were
                        // both empty, so the adapter has nothing new to draw. For example, a first
                        // reply of 5 units calls setResultSize(1, 5), and an empty first reply
                        // calls setResultSize(0, 0).
                        if (dataList.size() > 0) {
                            autoListView.setResultSize(1, dataList.size());
                            goodsUnitAdapter.notifyDataSetChanged();
                        } else {
                            autoListView.setResultSize(result.size(), dataList.size());
                        }
                        break;
                    // 10 toasts msg.obj as text; a null payload is passed on as a null message.
                    case 10:
                        String message = null;
                        if (msg.obj != null) {
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(GoodsUnitActivity.this, message);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void loadData() {
        String keyword = txt_search.getText().toString();
        // The reply comes back to handler as what 1.
        goodsUnitApi.list(keyword, handler, 1);
    }

    /**
     * Called by AutoListView when it asks for more rows. It repeats the same keyword query, and
     * the results are appended after the existing rows.
     */
    @Override public void onLoad() {
        loadData();
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as the user backing out, change nothing.
        if (resultCode == Activity.RESULT_OK) {
            // 34 is the add screen started from the popup; a full reload shows the new unit.
            if (requestCode == 34) {
                flush();
                loadData();
            }
            if (requestCode == 35) {
                // 35 is the edit screen. An updated goodsUnit extra is patched into its row in
                // place, while a delete flag forces a full reload because the row must disappear.
                if (data == null) {
                    return;
                }
                if (data.hasExtra("goodsUnit")) {
                    refreshData(JSON.parseObject(data.getStringExtra("goodsUnit")));
                } else {
                    boolean delete = data.getBooleanExtra("delete", false);
                    if (delete) {
                        flush();
                        loadData();
                    }
                }
            }
            // 36 is GoodsUnitSysSelectActivity, started from the popup's second item; the list is
            // reloaded.
            if (requestCode == 36) {
                flush();
                loadData();
            }
        }
    }

    /**
     * Replaces the first row whose dict_no equals the edited unit's dict_no, comparing Integer
     * values with equals. If nothing matches, the list is unchanged but the adapter is still
     * refreshed. For example, an edited unit with dict_no 7 held at index 2 replaces dataList
     * entry 2.
     */
    private void refreshData(JSONObject buyerType) {
        for (int i = 0; i < dataList.size(); i++) {
            if (buyerType.getInteger("dict_no").equals(dataList.get(i).getInteger("dict_no"))) {
                dataList.set(i, buyerType);
                break;
            }
        }
        goodsUnitAdapter.notifyDataSetChanged();
    }

    /**
     * Empties the rows and notifies the adapter at once, so the view stops drawing rows that no
     * longer exist before the reload arrives.
     */
    private void flush() {
        dataList.clear();
        goodsUnitAdapter.notifyDataSetChanged();
    }

    private void initPopWindow() {
        titlePopup = new TitlePopup(this, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(this, R.string.menu_add, R.drawable.icon_menu_add));
        titlePopup.addAction(new ActionItem(this, R.string.menu_sys_goodsunit, R.drawable.icon_menu_import));
        // position follows the addAction order above: 0 is the add item (request 34) and 1 the
        // system-unit item (request 36). These request codes are what onActivityResult dispatches
        // on.
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override public void onItemClick(ActionItem item, int position) {
                Bundle bundle = new Bundle();
                switch (position) {
                    case 0:
                        bundle.putString("title", "新增商品单位");
                        ActivityUtil.start_ActivityForResult(GoodsUnitActivity.this, GoodsUnitAddActivity.class, 34, bundle);
                        break;
                    case 1:
                        bundle.putString("title", "导入系统单位");
                        ActivityUtil.start_ActivityForResult(GoodsUnitActivity.this, GoodsUnitSysSelectActivity.class, 36, bundle);
                        break;
                }
            }
        });
    }
}
