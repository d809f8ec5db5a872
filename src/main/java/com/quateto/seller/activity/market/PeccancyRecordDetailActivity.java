/*
 * Shows one violation record: a horizontal strip of its pictures, a grid of category tabs and the
 * rows of the selected category. initData parses the "peccancy" extra into peccancyRecord, and
 * loadData sends its checkNo and companyNo to the detail api with what code 1. The Handler builds
 * the picture list and grid, then getTypeList collects every row into dataAllList and one tab per
 * distinct parentNo. getDataList filters dataAllList by the tab at selectedIndex and rebuilds the
 * list, and tapping a tab updates selectedIndex and refilters.
 */
package com.quateto.seller.activity.market;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.util.ShowImageActivity;
import com.quateto.seller.adapter.common.TabAdapter;
import com.quateto.seller.adapter.common.TabImageAdapter;
import com.quateto.seller.adapter.market.PeccancyRecordDetailAdapter;
import com.quateto.seller.api.market.PeccancyRecordApi;
import com.quateto.seller.model.common.Tab;
import com.quateto.seller.model.common.TabImage;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DensityUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 违章详情
 */
public class PeccancyRecordDetailActivity extends BaseActivity {

    private int pageindex = 1;

    /**
     * Index into tabList of the chosen tab; getDataList filters rows by that tab's value.
     */
    private int selectedIndex = 0;

    private List<TabImage> tabImageList = new ArrayList<>();

    private List<Tab> tabList = new ArrayList<>();

    /**
     * Rows of the selected tab only, rebuilt from dataAllList on every filter.
     */
    private List<JSONObject> dataList = new ArrayList<>();

    /**
     * All rows from the detail response, kept so switching tabs needs no new request.
     */
    private List<JSONObject> dataAllList = new ArrayList<>();

    @Bind(R.id.lv_data)
    ListView lv_data;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.gv_type)
    GridView gv_type;

    @Bind(R.id.gv_pictrue)
    GridView gv_pictrue;


    private JSONObject peccancyRecord;

    private TabImageAdapter tabImageAdapter;

    private TabAdapter tabAdapter;

    private PeccancyRecordDetailAdapter peccancyRecordDetailAdapter;

    private Handler handler;

    private Map<String, String> keyMap;

    private PeccancyRecordApi peccancyRecordApi;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_peccancy_record_detail);
        ButterKnife.bind(this);
        initData();
        initHandle();
        loadData();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Relies on initData for peccancyRecord and peccancyRecordApi and on initHandle for
        // handler, matching the order in onCreate.
        peccancyRecordApi.detail(peccancyRecord.getString("checkNo"), peccancyRecord.getString("companyNo"),handler, 1);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        peccancyRecordApi = new PeccancyRecordApi(this);
        txt_title.setText(getIntent().getStringExtra("title"));

        img_back.setVisibility(View.VISIBLE);

        keyMap = new HashMap<>(4);
        // The extra holds a JSON string whose checkNo and companyNo keys are read by loadData.
        peccancyRecord = JSONObject.parseObject(getIntent().getStringExtra("peccancy"));
    }

    /**
     * 相册宽度
     */

    private void setGridView() {

        int size = tabImageList.size();
        // 计算所有子项的width
        int gridWidth = size * (DensityUtil.dip2px(this, 58 + 26));

        // Each picture is allotted 84dp converted by dip2px, so 3 pictures make the grid 3 ×
        // dip2px(84) wide, while each column is dip2px(80).
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(gridWidth, LinearLayout.LayoutParams.MATCH_PARENT);

        // 给GridView设置LayoutParams
        gv_pictrue.setLayoutParams(lp);
        gv_pictrue.setColumnWidth(DensityUtil.dip2px(this, 58 + 22));

        // The spacing is 5 raw pixels and is not converted from dp.
        gv_pictrue.setHorizontalSpacing(5);

        // 列宽不拉伸
        gv_pictrue.setStretchMode(GridView.NO_STRETCH);

        // 每张图片一列
        gv_pictrue.setNumColumns(size);
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1://加载数据成功
                        if (null != msg.obj) {
                            // Emptied so that a new response replaces the pictures, tabs and shown
                            // rows instead of adding to them.
                            tabImageList.clear();
                            tabList.clear();
                            dataList.clear();
                            JSONObject result = JSONObject.parseObject(msg.obj.toString());
                            // The response is a JSON object; each object in imagesList gives one
                            // TabImage from its pictrue value.
                            JSONArray jsonArray = JSONArray.parseArray(result.get("imagesList").toString());
                            for (Object obj : jsonArray) {
                                JSONObject imgsList = JSONObject.parseObject(obj.toString());
                                tabImageList.add(new TabImage(imgsList.getString("pictrue")));
                            }

                            // Sizes the grid from tabImageList, so it must run after the pictures
                            // are collected.
                            setGridView();

                            tabImageAdapter = new TabImageAdapter(PeccancyRecordDetailActivity.this, tabImageList);
                            gv_pictrue.setAdapter(tabImageAdapter);


                            JSONArray array = JSONArray.parseArray(result.get("list").toString());
                            // tabList is still empty at this point; getTypeList fills it
                            // afterwards.
                            tabAdapter = new TabAdapter(PeccancyRecordDetailActivity.this, tabList);

                            gv_type.setAdapter(tabAdapter);
                            getTypeList(array);

                        }
                        break;
                    case 10:
                        String msgString = null;
                        if (null != msg.obj) {
                            msgString = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(PeccancyRecordDetailActivity.this, msgString);
                        break;
                    case 20:
                        if (null != msg.obj) {
                            // The bitmap is stored on the application object before
                            // ShowImageActivity is started.
                            UserApplication.context().setImage((Bitmap) msg.obj);
                            ActivityUtil.start_Activity(PeccancyRecordDetailActivity.this, ShowImageActivity.class);
                        }
                        break;
                }

                super.handleMessage(msg);
            }
        };

    }


    @OnItemClick(R.id.gv_type)
    void onItemClick_Grid(int position) {
        // Marks and redraws the tapped tab, then refilters the rows for that position.
        tabAdapter.setSelectedIndex(position);
        tabAdapter.notifyDataSetChanged();
        selectedIndex = position;
        getDataList();
    }

    @OnClick(value = {R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                ActivityUtil.finish(this);
                break;
        }
    }

    /**
     * 获取数据列表
     */
    private void getTypeList(JSONArray array) {
        for (Object obj : array) {
            JSONObject jsonObject = JSONObject.parseObject(obj.toString());

            dataAllList.add(jsonObject);

            // Dedupe by parentNo: isExist ends false only when some tab already has the row's
            // parentNo. For rows A, B, A the tabs become A, B, and the first A meets an empty
            // tabList so it stays true.
            boolean isExist = true;
            for (Tab tab : tabList) {
                String parentName = tab.getTabValue();
                if (parentName.equals(jsonObject.getString("parentNo"))) {
                    isExist = false;
                    break;
                }
                isExist = true;
            }

            if (isExist) {
                tabList.add(new Tab(jsonObject.getString("parentName"), jsonObject.getString("parentNo")));
            }


        }
        // Shows rows for the current selectedIndex, which is 0 (the first tab) unless a tab was
        // tapped.
        getDataList();
    }


    /**
     * 获取列表
     */
    private void getDataList() {
        dataList.clear();
        if (dataAllList.size() == 0) {
            // With no rows there is nothing to filter, and tabList would then hold no tab for the
            // lookup below.
            return;
        }

        for (JSONObject item : dataAllList) {
            // Keeps rows whose parentNo equals the selected tab's value; with rows A, B, A and tab
            // A selected, two rows are kept.
            if (item.getString("parentNo").equals(tabList.get(selectedIndex).getTabValue())) {
                dataList.add(item);
            }
        }

        // A new adapter over the refilled dataList is set on each filter.
        peccancyRecordDetailAdapter = new PeccancyRecordDetailAdapter(this, dataList);
        lv_data.setAdapter(peccancyRecordDetailAdapter);
        peccancyRecordDetailAdapter.notifyDataSetChanged();

        /**
         * 计算Listview的高度
         */
        ActivityUtil.setListViewHeightBasedOnChildren(lv_data);
    }
}
