/*
 * Shows a searchable list of system units, lets the user tick units one at a time or all at once,
 * and submits the ticked units' dict_name values as one comma-joined batch. onCreate binds the
 * views, builds the adapter over dataList, creates the Handler and then requests the first
 * results. Replies come back through the Handler: what 1 appends rows, what 3 confirms the save
 * and closes with RESULT_OK, and what 10 shows an error text. Each row's "checked" key holds its
 * selection; the select-all box writes it and doSave reads it.
 */
package com.quateto.seller.activity.goods;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.quateto.seller.adapter.goods.GoodsUnitSysAdapter;
import com.quateto.seller.api.goods.GoodsUnitApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统单位
 *
 *
 */
public class GoodsUnitSysSelectActivity extends BaseActivity implements AutoListView.OnLoadListener {
    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.lv_data)
    AutoListView autoListView;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.txt_right)
    TextView txt_right;
    @Bind(R.id.cb_all_selected)
    CheckBox cb_all_selected;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.txt_search)
    EditText txt_search;

    private GoodsUnitSysAdapter goodsUnitSysAdapter;

    /**
     * The adapter receives this same list instance, so it is only cleared or appended in place and
     * then followed by notifyDataSetChanged, never reassigned.
     */
    private List<JSONObject> dataList = new ArrayList<>();

    private GoodsUnitApi goodsUnitApi;

    private Handler handler;

    /************************************ 初始化 *********************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_autolist);

        ButterKnife.bind(this);

        initData();
        // The Handler must exist before loadData runs, because loadData passes the handler field
        // to the request; in the other order the request would carry null.
        initHandle();
        loadData();
    }

    private void initData() {
        goodsUnitApi = new GoodsUnitApi(this);

        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        txt_right.setVisibility(View.VISIBLE);
        txt_right.setText("确定");
        cb_all_selected.setVisibility(View.VISIBLE);

        goodsUnitSysAdapter = new GoodsUnitSysAdapter(this, dataList);

        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(goodsUnitSysAdapter);

        cb_all_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a tap by the user counts, so changing the box's checked state from code
                // does not tick or untick every row.
                if(buttonView.isPressed()) {
                    if (isChecked) {
                        for (JSONObject data : dataList) {
                            data.put("checked", true);
                        }
                    } else {
                        for (JSONObject data : dataList) {
                            data.put("checked", false);
                        }
                    }

                    // One refresh after the loop redraws every row's new state.
                    goodsUnitSysAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /*********************************** UI事件 *********************************/
    @OnClick({R.id.img_back,R.id.btn_search,R.id.txt_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_search:
                // The list is cleared before the request because results are appended, so a new
                // keyword would otherwise add to the old rows.
                flush();
                loadData();
                break;
            case R.id.txt_right:
                doSave();
                break;
        }
    }

    /************************ 保存**************************/
    private void doSave() {
        JSONArray selectUnits = new JSONArray();
        for (JSONObject data : dataList) {
            if (data.containsKey("checked") && data.getBooleanValue("checked")) {
                selectUnits.add(data);
            }
        }

        // With nothing ticked, a toast is shown and no request is sent.
        if(selectUnits.size()==0) {
            ActivityUtil.showShortToast(this, "请选择系统单位");
            return;
        }

        // Each name is followed by a comma and the last comma is then removed, so the rows "kg"
        // and "box" become "kg,box,", then "kg,box".
        StringBuffer dictNames = new StringBuffer();
        for(int i=0;i<selectUnits.size();i++) {
            dictNames.append(selectUnits.getJSONObject(i).getString("dict_name")).append(",");
        }

        if(dictNames.length()>0) {
            dictNames.deleteCharAt(dictNames.length()-1);
        }

        // The code 3 is what the Handler matches to report success and close the screen.
        goodsUnitApi.save_batch(dictNames.toString(), handler, 3);
    }


    /**************************** 回调处理 *******************************/
    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        // A null payload is dropped before anything else in this case runs.
                        if(msg.obj==null) {
                            return;
                        }

                        List<JSONObject> result = (List<JSONObject>) msg.obj;

                        // Both calls are made so that whichever started the request, a footer load
                        // or a pull refresh, is marked done.
                        autoListView.onLoadComplete();
                        autoListView.onRefreshComplete();

                        dataList.addAll(result);
                        if (dataList.size() > 0) {
                            // A fixed 1 is passed as the first argument whenever there are rows;
                            // the real result count is passed only when the list is still empty.
                            autoListView.setResultSize(1, dataList.size());
                            goodsUnitSysAdapter.notifyDataSetChanged();
                        } else {
                            autoListView.setResultSize(result.size(), dataList.size());
                        }

                        break;
                    case 3:
                        ActivityUtil.showShortToast(GoodsUnitSysSelectActivity.this, "导入成功");

                        // Tells the screen that opened this one for a result that the units were
                        // imported.
                        setResult(Activity.RESULT_OK);
                        ActivityUtil.finish(GoodsUnitSysSelectActivity.this);
                        break;
                    case 10:
                        String message = null;
                        if(msg.obj!=null) {
                            message = msg.obj.toString();
                        }

                        ActivityUtil.showShortToast(GoodsUnitSysSelectActivity.this, message);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    /************************** 获取数据 ****************************/
    private void loadData() {
        // The current search text, empty or not, is sent as the keyword.
        String keyword = txt_search.getText().toString();
        goodsUnitApi.list_sys(keyword, handler, 1);
    }

    /************************ 监听滚动事件 *****************************/
    @Override
    public void onLoad() {
        // A scroll-triggered load sends the same keyword again, and its results are appended by
        // what 1.
        loadData();
    }

    /***************************** 刷新数据 *****************************/
    private void flush() {
        dataList.clear();

        goodsUnitSysAdapter.notifyDataSetChanged();
    }
}
