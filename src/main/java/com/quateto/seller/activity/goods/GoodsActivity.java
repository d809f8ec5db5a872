/*
 * Lists goods page by page, with a keyword search and a title-bar popup menu that opens the add,
 * batch upload, batch pricing, filter and violation screens. Every list request goes through
 * loadData. It sends the shared params object, with the current search text as keyword, plus page
 * size 10 and pageindex to GoodsApi. Replies come back through the main-thread handler as what 1
 * for a page or 10 for an error text. A search, a login event, or an OK result from the add, edit
 * or filter screen each calls flush and then loadData, so paging restarts at page 1 on an empty
 * list. The activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.quateto.seller.activity.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.goods.GoodsAdapter;
import com.quateto.seller.api.goods.GoodsApi;
import com.quateto.seller.event.LoginEvent;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.TitleMenu.ActionItem;
import com.quateto.seller.view.dialog.TitleMenu.TitlePopup;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品资料
 */
public class GoodsActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.lv_data)
    AutoListView autoListView;

    @Bind(R.id.btn_search)
    Button btn_search;

    @Bind(R.id.img_right)
    ImageView img_right;

    @Bind(R.id.txt_title)
    TextView txt_title;

    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.txt_search)
    EditText txt_search;

    /**
     * 1-based page to request next. flush resets it, and it is recomputed from dataList's size
     * after each page.
     */
    private int pageindex = 1;
    private GoodsAdapter goodsAdapter;
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private Handler handler;
    private TitlePopup titlePopup;
    private GoodsApi goodsApi;
    /**
     * Filter criteria sent with every list request. The filter screen's result replaces the whole
     * object, while the keyword entry is overwritten from the search field on each load.
     */
    private JSONObject params = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_autolist);
        ButterKnife.bind(this);
        // This registration is balanced by the unregister in onDestroy, and between the two, login
        // events reload the list.
        EventBus.getDefault().register(this);
        initData();
        // The handler must exist before loadData passes it to GoodsApi.
        initHandle();
        loadData();
        initPopWindow();
    }

    private void initData() {
        goodsApi = new GoodsApi(this);
        txt_title.setText(getIntent().getStringExtra("title"));

        img_back.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_add);

        goodsAdapter = new GoodsAdapter(this, dataList);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(goodsAdapter);
    }

    @OnClick({ R.id.img_back, R.id.btn_search, R.id.img_right })
    void onClick(View v) {
        switch (v.getId()) {
        case R.id.img_back:
            ActivityUtil.finish(this);
            break;
        case R.id.btn_search:
            // A search restarts from page 1 with the new keyword, which loadData reads from the
            // search field.
            flush();
            loadData();
            break;
        case R.id.img_right:
            // Anchors the popup to the title bar view layout_bar.
            titlePopup.show(findViewById(R.id.layout_bar));
            break;
        }
    }

    @OnItemClick(R.id.lv_data)
    void onItemClick(int position) {
        // The last row the list reports is not a goods row, so taps on it do nothing.
        if (position != autoListView.getCount() - 1) {
            JSONObject goods = dataList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("title", "修改商品资料");
            bundle.putInt("goodsNo", goods.getInteger("goodsNo"));
            bundle.putString("type", "edit");
            // Opens the editor for this goodsNo with request code 35, and an OK result reloads the
            // list from page 1.
            ActivityUtil
                    .start_ActivityForResult(this, GoodsEditActivity.class, 35,
                            bundle);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            public void handleMessage(final Message msg) {
                switch (msg.what) {
                case 1:
                    if (msg.obj != null) {
                        List<JSONObject> result = (List<JSONObject>) msg.obj;
                        autoListView.onLoadComplete();
                        autoListView.onRefreshComplete();
                        dataList.addAll(result);
                        if (dataList.size() > 0) {
                            autoListView.setResultSize(result.size(),
                                    dataList.size());
                            // At ten rows per page, holding 30 rows gives 30 / 10 + 1 = 4 as the
                            // next page to request.
                            pageindex = dataList.size() / 10 + 1;
                            goodsAdapter.notifyDataSetChanged();
                        } else {
                            autoListView.setResultSize(result.size(),
                                    dataList.size());
                        }
                    } else {
                        // For a null page, the handler returns before super.handleMessage and
                        // leaves the list indicators untouched.
                        return;
                    }
                    break;
                case 10:
                    String errorMsg = null;
                    if (msg.obj != null) {
                        errorMsg = msg.obj.toString();
                    }
                    ActivityUtil.showShortToast(GoodsActivity.this, errorMsg);
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void loadData() {
        // Overwrites any keyword the filter screen put in params with the text now in the search
        // field.
        params.put("keyword", txt_search.getText().toString());
        goodsApi.list(params, 10, pageindex, handler,
                1);
    }

    @Override
    public void onLoad() {
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results trigger a reload, so a cancelled screen leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == 34) {
                flush();
                loadData();
            }

            if (requestCode == 35) {
                flush();
                loadData();
            }

            if (requestCode == 36) {
                // The filter screen returns its criteria as a JSON string under params. That JSON
                // replaces the whole object before the reload.
                params = JSON.parseObject(data.getStringExtra("params"));
                flush();
                loadData();
            }

        }
    }

    /**
     * Clears the rows and resets paging so the next loadData fetches page 1. Every caller in this
     * class follows it with loadData.
     */
    private void flush() {
        pageindex = 1;
        dataList.clear();
        goodsAdapter.notifyDataSetChanged();
    }

    private void initPopWindow() {
        titlePopup = new TitlePopup(this, LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        titlePopup.addAction(new ActionItem(this, R.string.menu_add,
                R.drawable.icon_menu_add));
        titlePopup.addAction(new ActionItem(this,
                R.string.menu_batch_upload_image, R.drawable.icon_default));
        titlePopup.addAction(new ActionItem(this,
                R.string.menu_batch_pricing, R.drawable.icon_menu_edit));
        titlePopup.addAction(new ActionItem(this, R.string.screen,
                R.drawable.icon_screen));
        titlePopup.addAction(new ActionItem(this, R.string.violation,
                R.drawable.icon_violation));
        // Positions follow the order in which the five actions were added above, so adding or
        // reordering actions means updating this switch.
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                Bundle bundle = new Bundle();
                switch (position) {
                case 0:
                    bundle.putString("title", "新增商品资料");
                    ActivityUtil.start_ActivityForResult(GoodsActivity.this,
                            GoodsAddActivity.class, 34, bundle);
                    break;
                case 1:
                    bundle.putString("title", "批量上传图片");
                    ActivityUtil.start_ActivityForResult(GoodsActivity.this,
                            GoodsImageBatchUploadActivity.class, 38, bundle);
                    break;
                case 2:
                    bundle.putString("title", "批量核价");
                    ActivityUtil.start_ActivityForResult(GoodsActivity.this,
                            GoodsBatchPricingActivity.class, 38, bundle);
                    break;
                case 3:
                    bundle.putString("title", "高级筛选");
                    // The current criteria go to the filter screen as a JSON string so it can
                    // start from them, and its result comes back under request code 36.
                    bundle.putString("params", params.toJSONString());
                    ActivityUtil.start_ActivityForResult(GoodsActivity.this,
                            GoodsScreenActivity.class, 36, bundle);
                    break;
                case 4:
                    bundle.putString("title", "违规记录");
                    // Violation records open without a request code, so returning from them never
                    // reloads the list.
                    ActivityUtil.start_Activity(GoodsActivity.this,
                            GoodsViolationActivity.class, bundle);
                    break;
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        flush();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops login events from reaching the activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
