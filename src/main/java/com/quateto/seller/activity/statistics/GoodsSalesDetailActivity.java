/*
 * Lists sale records for one goods spec within a date range received from GoodsSalesActivity.
 * initData reads the title, the spec JSON and both dates from the intent, and attaches the adapter
 * over goodsItems. initHandle builds the Handler, and loadData asks for 10 rows at pageindex,
 * filtered by specNo. Results are appended to goodsItems and advance pageindex, and the list's
 * load-more callback fetches the next page.
 */
package com.quateto.seller.activity.statistics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.statistics.GoodsSalesDetailAdapter;
import com.quateto.seller.api.statistics.GoodsSalesApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class GoodsSalesDetailActivity extends BaseActivity implements AutoListView.OnLoadListener {
    private GoodsSalesApi goodsSalesApi;
    private GoodsSalesDetailAdapter goodsSalesDetailAdapter;
    private Handler handler;

    /**
     * Parsed from the "spec" extra; only its specNo is read.
     */
    private JSONObject spec;
    private int pageindex = 1;
    private String begindate;
    private String enddate;

    @Bind(R.id.lv_data)
    AutoListView lv_data;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_back)
    ImageView img_back;

    @OnClick({R.id.img_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_goods_sales_detail);
        ButterKnife.bind(this);
        initData();
        initHandle();
        loadData();
    }

    private void initData() {
        goodsSalesApi = new GoodsSalesApi(this);

        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);

        // spec must be set here, because loadData reads specNo from it during onCreate.
        spec = JSONObject.parseObject(getIntent().getStringExtra("spec"));
        begindate = getIntent().getStringExtra("begindate");
        enddate = getIntent().getStringExtra("enddate");
        // goodsItems is a field initialised when the object is constructed, so it already exists
        // here even though it is declared further down.
        goodsSalesDetailAdapter = new GoodsSalesDetailAdapter(this, goodsItems);

        lv_data.setOnLoadListener(this);
        lv_data.setAdapter(goodsSalesDetailAdapter);

        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (position == lv_data.getCount() - 1) {

                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                String message = null;
                switch (msg.what) {
                    case 1:
                        // A null result returns before super.handleMessage and leaves the list's
                        // loading state as it was.
                        if (msg.obj != null) {
                            List<JSONObject> result = (List<JSONObject>) msg.obj;
                            lv_data.onLoadComplete();
                            lv_data.onRefreshComplete();
                            goodsItems.addAll(result);
                            if (goodsItems.size() > 0) {
                                lv_data.setResultSize(result.size(), goodsItems.size());
                                // Same paging rule as the list screen: for example, 30 rows give
                                // page 30 / 10 + 1 = 4.
                                pageindex = goodsItems.size() / 10 + 1;
                                goodsSalesDetailAdapter.notifyDataSetChanged();
                            } else {
                                lv_data.setResultSize(result.size(), goodsItems.size());
                            }
                        } else
                            return;
                        break;
                    // Code 10 shows obj's text as a short toast.
                    case 10:
                        if (msg.obj != null)
                            message = msg.obj.toString();
                        ActivityUtil.showShortToast(GoodsSalesDetailActivity.this, message);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private List<JSONObject> goodsItems = new ArrayList<JSONObject>();

    /**
     * Sends specNo together with the range the list screen used, so the records match the row that
     * was tapped.
     */
    private void loadData() {
        JSONObject params = new JSONObject();
        params.put("specNo", spec.getString("specNo"));
        params.put("begindate", begindate);
        params.put("enddate", enddate);
        goodsSalesApi.detailList(params, 10, pageindex, handler, 1);
    }


    /**
     * Called by the list when it wants more rows; it loads the page pageindex points to.
     */
    @Override
    public void onLoad() {
        loadData();
    }
}
