/*
 * Shows a searchable, pageable list of brands from GoodsBrandApi and returns the user's choice to
 * the calling activity. onCreate binds the views, builds the adapter and the handler, then calls
 * loadData, which sends the search box text to goodsBrandApi.list with the handler and message
 * code 1. The handler appends each page to dataList, which the adapter shares. Search clears
 * dataList before reloading, while AutoListView's load-more reloads without clearing. A single tap
 * returns one brand under "brand"; with the "multiSelect" extra, the confirm button returns all
 * checked rows under "brands".
 */
package com.quateto.seller.activity.goods;

import android.annotation.SuppressLint;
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
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.goods.GoodsBrandAdapter;
import com.quateto.seller.api.goods.GoodsBrandApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择品牌
 *
 */
@SuppressLint("HandlerLeak")
public class GoodsBrandSelectActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.lv_data)
    AutoListView autoListView;
    @Bind(R.id.txt_right)
    TextView txt_right;
    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.txt_search)
    EditText txt_search;
    private GoodsBrandAdapter goodsBrandAdapter;
    private Handler handler;
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private GoodsBrandApi goodsBrandApi;

    /**
     * Read from the "multiSelect" intent extra. It selects the adapter's mode, whether the confirm
     * view is shown, and whether row taps return a result.
     */
    private boolean multiSelect = false;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_autolist);
        ButterKnife.bind(this);
        initData();
        // The handler must exist before loadData, since loadData passes it to the API call that
        // delivers the results.
        initHandle();
        loadData();
    }

    private void initData() {
        goodsBrandApi = new GoodsBrandApi(GoodsBrandSelectActivity.this);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setText("确定");
        multiSelect = getIntent().getBooleanExtra("multiSelect", false);
        // The adapter receives the same dataList instance, so adding to or clearing dataList
        // followed by notifyDataSetChanged is how the visible list changes.
        goodsBrandAdapter = new GoodsBrandAdapter(this, dataList, multiSelect);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(goodsBrandAdapter);
        if(!multiSelect){
        	txt_right.setVisibility(View.GONE);
        }
    }

    @OnClick({R.id.img_back,R.id.btn_search,R.id.txt_right})
    public void onClick(View v){
        switch (v.getId()) {
        case R.id.img_back:
            ActivityUtil.finish(this);
            break;
        case R.id.btn_search:
            // Clearing first makes the search results replace the current rows; a load-more
            // through onLoad would append to them instead.
            flush();
            loadData();
            break;
        case R.id.txt_right:
            //保存
            doSave();
            break;
        }
    }

    @OnItemClick(R.id.lv_data)
    void onItemClick(int position) {
        // 单选模式下返回所点品牌，最后一行不可点击
        if (position != autoListView.getCount() - 1 && !multiSelect) {
            JSONObject brand = dataList.get(position);
            Intent intent = new Intent();
            intent.putExtra("brand", brand.toJSONString());
            setResult(Activity.RESULT_OK, intent);
            ActivityUtil.finish(this);
        }
    }

    private void doSave() {
    	JSONArray selectBrands = new JSONArray();
        for(JSONObject item : dataList){
            // Rows without a "checked" key count as unchecked, so brands the user never touched
            // are left out.
            if(item.containsKey("checked") && item.getBooleanValue("checked")){
            	selectBrands.add(item);
            }
        }
        // With nothing checked, the screen stays open and no result is set.
        if(selectBrands.size() == 0){
        	ActivityUtil.showShortToast(this, "请选择品牌");
        	return;
        }
        
        
        Intent intent = new Intent();
        intent.putExtra("brands", selectBrands.toJSONString());
        setResult(Activity.RESULT_OK, intent);
        ActivityUtil.finish(this);
    }
   
    private void initHandle() {
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 1:
                    // A message with no payload is dropped before any list or loading-state
                    // update.
                    if(msg.obj == null) return;
                    List<JSONObject> result = (List<JSONObject>) msg.obj;
                    // The footer and refresh states are ended before the new page is appended.
                    autoListView.onLoadComplete();
                    autoListView.onRefreshComplete();
                    dataList.addAll(result);
                    if(dataList.size() > 0) {
                        // Gets the page size and the running total; for example, a 20-row first
                        // page gives (20, 20) and a following 5-row page gives (5, 25). Both
                        // branches make this call, and only a non-empty list triggers a redraw.
                        autoListView.setResultSize(result.size(), dataList.size());
                        goodsBrandAdapter.notifyDataSetChanged();
                    }else{
                        autoListView.setResultSize(result.size(), dataList.size());
                    }
                    break;
                // Code 10 carries error text for a toast; a null payload passes a null message.
                case 10:
                    String message = null;
                    if(msg.obj != null){
                        message = msg.obj.toString();
                    }
                    ActivityUtil.showShortToast(GoodsBrandSelectActivity.this, message);
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void loadData() {
        // The keyword is read on every call, so load-more pages use whatever the search box holds
        // at that moment.
        String keyword = txt_search.getText().toString();
        goodsBrandApi.list(keyword, handler, 1);
    }

    @Override
    public void onLoad() {
        loadData();
    }
    
    private void flush() {
        dataList.clear();
        goodsBrandAdapter.notifyDataSetChanged();
    }
    
}
