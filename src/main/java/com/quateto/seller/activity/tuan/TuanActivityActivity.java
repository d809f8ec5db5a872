/*
 * Shows a paged, searchable and filterable list of group-buy activities and opens a detail screen
 * for a tapped row. `loadData` puts the current keyword into `params` and asks `TuanActivityApi`
 * for 10 rows at `pageindex`. The reply comes back through `handler` as message 1, which appends
 * the rows to `dataList`, derives the next `pageindex` and refreshes the adapter. `flush` resets
 * the page to 1 and empties the list. Every full reload (search button, filter choice, OK result
 * from request 34 or 35) calls `flush` then `loadData`. Scrolling to the end calls `loadData`
 * alone, so rows accumulate.
 */
package com.quateto.seller.activity.tuan;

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

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.tuan.TuanActivityAdapter;
import com.quateto.seller.api.tuan.TuanActivityApi;
import com.quateto.seller.model.constants.TuanActivityStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.TitleMenu.ActionItem;
import com.quateto.seller.view.dialog.popup.TopPopup;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 团购活动
 */
public class TuanActivityActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.txt_title)
    TextView txt_title;

    @Bind(R.id.img_right)
    ImageView img_right;

    @Bind(R.id.txt_search)
    EditText txt_search;

    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.lv_data)
    AutoListView autoListView;

    @Bind(R.id.btn_search)
    Button btn_search;

    private TuanActivityApi tuanActivityApi;

    private TuanActivityAdapter tuanActivityAdapter;

    private TopPopup topPopup;

    /**
     * `dataList` is handed to the adapter at construction; the handler appends to it and `flush`
     * clears it, each followed by `notifyDataSetChanged`.
     */
    private List<JSONObject> dataList = new ArrayList<JSONObject>();

    /**
     * Receives the list results (what 1) and messages to toast (what 10) posted by
     * `tuanActivityApi.list`.
     */
    private Handler handler;

    /**
     * 页号
     */
    private int pageindex = 1;
    /**
     * 查询参数
     */
    private JSONObject params = new JSONObject();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Android requires window features to be requested before `setContentView`.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.layout_autolist);

        // Binding must follow `setContentView` so the ids exist in the inflated layout.
        ButterKnife.bind(this);

        // `initData` creates the API and the adapter that `loadData` relies on.
        initData();
        // `initHandle` runs before `loadData` because the handler object is passed into the
        // request; a null handler would have nowhere to deliver the rows.
        initHandle();
        loadData(); // 加载数据
        initPopWindow();
    }

    private void initData() {
        tuanActivityApi = new TuanActivityApi(this);
        tuanActivityAdapter = new TuanActivityAdapter(this, dataList);
        // 加载更多
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(tuanActivityAdapter);
        // 标题
        txt_title.setText(getIntent().getStringExtra("title"));
        // 返回键可见
        img_back.setVisibility(View.VISIBLE);
        // 右侧按钮
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_mingxi);
    }

    /**
     * 初始化 筛选PopWindow
     */
    private void initPopWindow() {
        // Index 0 is the "all" entry; the entries after it follow `TuanActivityStatus.values()`
        // order and use each constant's `name()` as the title.
        topPopup = new TopPopup(this, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        topPopup.addAction(new ActionItem(this, "全部"));
        for (TuanActivityStatus activityStatus : TuanActivityStatus.values()) {
            topPopup.addAction(new ActionItem(this, activityStatus.name()));
        }
        // 默认选中 项
        topPopup.selectByIndex(0);
        topPopup.setItemOnClickListener(new TopPopup.OnItemOnClickListener() {

            @Override
            public void onItemClick(ActionItem item, int position) {
                // The tapped title is mapped back to a status. When no status matches, the status
                // key is removed, so the next query is unfiltered.
                TuanActivityStatus activityStatus = TuanActivityStatus.getByName(StringUtils.trimString(item.mTitle));
                if (activityStatus != null) {
                    params.put("status", activityStatus.getCode());
                } else {
                    params.remove("status");
                }
                topPopup.selectByIndex(position);// 选中第几项
                // `flush` comes first so the filtered query starts at page 1 on an empty list
                // rather than appending to rows of the old filter.
                flush();
                loadData();
            }
        });

    }

    @SuppressLint("HandlerLeak")
    private void initHandle() {
        handler = new Handler() {
            @SuppressWarnings("unchecked")
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                case 1: // 初始化数据
                    // A null payload returns before the list view's loading and refresh states are
                    // reset.
                    if (msg.obj == null) {
                        return;
                    }
                    List<JSONObject> result = (List<JSONObject>) msg.obj;
                    autoListView.onLoadComplete();
                    autoListView.onRefreshComplete();
                    dataList.addAll(result);
                    if (dataList.size() > 0) {
                        // Passes this page's row count and the new total so `AutoListView` can
                        // judge whether more pages remain.
                        autoListView.setResultSize(result.size(), dataList.size()); // 加载数据完成
                        // The next page number is derived from the total, assuming pages of 10
                        // (the size sent in `loadData`). For example, 10 rows give 10/10+1 = 2,
                        // and 20 rows give 3.
                        pageindex = (dataList.size() / 10) + 1;
                        tuanActivityAdapter.notifyDataSetChanged();
                    } else {// 无数据
                        autoListView.setResultSize(result.size(), dataList.size()); // 加载数据完成
                    }
                    break;
                case 10:
                    String message = null;
                    if (msg.obj != null) {
                        // With no payload the toast is shown with a null message.
                        message = msg.obj.toString();
                    }
                    ActivityUtil.showShortToast(TuanActivityActivity.this, message);
                    break;
                }
                super.handleMessage(msg);
            }
        };
    }

    @Override
    public void onLoad() {
        loadData();
    }

    private void loadData() {
        // The keyword is re-read on every call, so load-more pages use whatever text is in the box
        // now, not necessarily the text of the first search.
        String keyword = txt_search.getText().toString().trim();
        params.put("keyword", keyword);
        // Page size 10 must match the divisor in the handler. The final 1 is the `msg.what`
        // handled as list data.
        tuanActivityApi.list(10, pageindex, params, handler, 1);
    }

    private void flush() {
        pageindex = 1;
        dataList.clear();
        tuanActivityAdapter.notifyDataSetChanged();// 刷新数据
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result triggers a reload. Request code 35 is the one used when opening the
        // detail screen from `onItemClick`.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 34:
                // 刷新数据
                flush();
                loadData();
                break;

            case 35:
                // 刷新数据
                flush();
                loadData();
                break;
            default:
                break;
            }
        }
    }

    /**
     * 点击事件
     * 
     * @param position
     */
    @OnItemClick(R.id.lv_data)
    void onItemClick(int position) {
        // The list view's last position is ignored. Every other position indexes `dataList`
        // directly.
        if (position != autoListView.getCount() - 1) {
            JSONObject tuanActivity = dataList.get(position);
            Bundle bundle = new Bundle();
            bundle.putString("title", "团购活动详情");
            // `getInteger` returns an `Integer`, which `putInt` unboxes.
            bundle.putInt("tuan_no", tuanActivity.getInteger("tuan_no"));
            // Started with request code 35, so an OK result from the detail screen reloads this
            // list from page 1.
            ActivityUtil.start_ActivityForResult(this, TuanActivityDetailActivity.class, 35, bundle);
        }
    }

    @OnClick({ R.id.img_back, R.id.img_right, R.id.btn_search })
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.img_back: // 返回
            ActivityUtil.finish(this);
            break;
        case R.id.img_right:// 筛选
            // 显示窗口
            topPopup.show(this.findViewById(R.id.layout_bar));
            break;
        case R.id.btn_search:// 搜索
            // A new search discards loaded pages before querying with the fresh keyword.
            flush();
            loadData();
            break;
        }
    }

}
