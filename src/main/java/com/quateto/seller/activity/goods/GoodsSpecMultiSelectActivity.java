/*
 * Shows a paged, searchable list of goods specs with checkboxes and returns the checked items as a
 * JSON array string. Each page request goes through GoodsApi with a page size of 10. Replies come
 * back to the Handler with what 1, which appends rows to dataList. The adapter and the select-all
 * box share that list and mark rows through a "checked" key. Searching clears the list and
 * restarts at page 1, and reaching the end of the list asks for the next page through onLoad.
 */
package com.quateto.seller.activity.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.goods.GoodsSpecAdapter;
import com.quateto.seller.api.goods.GoodsApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsSpecMultiSelectActivity extends BaseActivity implements AutoListView.OnLoadListener {

    /**
     * 1-based number of the next page to request. It is recomputed from the loaded row count after
     * each reply and reset to 1 by flush.
     */
    private int pageindex=1;
    private GoodsApi goodsApi;
    /**
     * The adapter is built on this same list, so any change here needs notifyDataSetChanged to
     * show.
     */
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private GoodsSpecAdapter goodsSpecAdapter;
    private Handler handler;

    @Bind(R.id.lv_data)
    AutoListView autoListView;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_search)
    EditText txt_search;
    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.cb_all_selected)
    CheckBox cb_all_selected;
    @Bind(R.id.txt_right)
    TextView txt_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_autolist);
        ButterKnife.bind(this);
        initData();
        initHandle();
        // initHandle must run before loadData, because the request carries handler and would
        // otherwise pass null.
        loadData();
    }

    private void initData() {
        goodsApi = new GoodsApi(this);
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);

        txt_right.setVisibility(View.VISIBLE);
        txt_right.setText("确定");

        goodsSpecAdapter= new GoodsSpecAdapter(this,dataList,"multiSelect");

        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(goodsSpecAdapter);

        cb_all_selected.setVisibility(View.VISIBLE);
        cb_all_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // isPressed is true only for a direct user toggle, so programmatic checkbox
                // changes don't rewrite every row's checked flag.
                if(buttonView.isPressed()) {
                    if (isChecked) {
                        // Only rows already loaded are marked; pages that load later arrive
                        // unmarked.
                        for (JSONObject item : dataList) {
                            item.put("checked", true);
                        }
                    } else {
                        for (JSONObject item : dataList) {
                            item.put("checked", false);
                        }
                    }
                    goodsSpecAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String message=null;
                switch (msg.what) {
                    case 10:
                        if(msg.obj!=null) message = msg.obj.toString();
                        ActivityUtil.showShortToast(GoodsSpecMultiSelectActivity.this, message);
                        break;

                    // A null obj is ignored, so the list's loading and refresh indicators are
                    // cleared only when a result list arrives.
                    case 1:
                        if(msg.obj!=null){
                            List<JSONObject> result = (List<JSONObject>)msg.obj;
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();
                            dataList.addAll(result);
                            if(dataList.size()>0) {
                                autoListView.setResultSize(result.size(),dataList.size());
                                // The next page is derived from the rows held: 30 rows gives
                                // 30/10+1 = 4, while 25 rows gives 25/10+1 = 3.
                                pageindex=(dataList.size()/10)+1;
                                goodsSpecAdapter.notifyDataSetChanged();
                            }else
                                autoListView.setResultSize(result.size(), dataList.size());
                        }
                        break;
                }
                super.handleMessage(msg);
            }
        };

    }

    /**
     * Resets paging and empties the list so the next loadData starts a fresh result set.
     */
    private void flush(){
        pageindex=1;
        dataList.clear();
        goodsSpecAdapter.notifyDataSetChanged();
    }

    private void loadData(){
        JSONObject params = new JSONObject();
        // The search box's current text is read on every request, including page loads from
        // onLoad.
        params.put("keyword",txt_search.getText().toString());
        String module = getIntent().getStringExtra("module");
        // A non-empty module extra selects the module-specific endpoint. "order" adds the buyer_no
        // extra and "batch_pricing" adds the buyer_type_no extra; other modules send only the
        // keyword.
        if(StringUtils.isNotEmpty(module)){
            if("order".equals(module)){
                params.put("buyer_no",getIntent().getStringExtra("buyer_no"));
            }
            if("batch_pricing".contentEquals(module)){
                params.put("buyer_type_no",getIntent().getStringExtra("buyer_type_no"));
            }
            goodsApi.list_spec_bymodule(module,params,10,pageindex,handler,1);
        }else
            goodsApi.list_spec(params, 10, pageindex, handler, 1);
    }

    @Override
    public void onLoad() {
        loadData();
    }

    @OnClick({R.id.img_back,R.id.txt_right,R.id.btn_search})
    void onClick(View view){
        switch (view.getId()){
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;

            case R.id.txt_right:
                doSave();
                break;

            case R.id.btn_search:
                flush();
                loadData();
                break;

        }
    }

    /**
     * Collects rows whose checked flag is true; rows never toggled have no key and are skipped.
     * Rows are added whole, so all their fields go into the result.
     */
    private void doSave(){
        JSONArray selectGoods = new JSONArray();
        for(JSONObject item: dataList){
            if(item.containsKey("checked")){
                if(item.getBooleanValue("checked")){
                    selectGoods.add(item);
                }
            }
        }
        // When nothing is checked, the screen stays open with a toast and no result is set.
        if(selectGoods.size()==0)
            ActivityUtil.showShortToast(this, "请选择商品资料");
        else {
            Intent intent = new Intent();
            intent.putExtra("selectGoods", selectGoods.toJSONString());
            setResult(RESULT_OK, intent);
            ActivityUtil.finish(this);
        }
    }

}
