/*
 * Shows a searchable list of shop catalogue entries and lets the user pick one, open one for
 * editing, or add a new one from a title-bar popup. onCreate binds the views, puts the adapter
 * over dataList, builds the handler and requests the list filtered by the search box text. The
 * reply arrives as message 1, and its rows are appended to dataList. Search, and an OK return from
 * add (34) or edit (35), clear dataList before reloading. AutoListView's onLoad calls the same
 * load without clearing, so its rows are appended after the existing ones.
 */
package com.quateto.seller.activity.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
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
import com.quateto.seller.adapter.shop.ShopCatalogueAdapter;
import com.quateto.seller.api.shop.CatalogueApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.TitleMenu.ActionItem;
import com.quateto.seller.view.dialog.TitleMenu.TitlePopup;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品管理
 */
public class ShopCatalogueActivity extends BaseActivity implements AutoListView.OnLoadListener {
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.lv_data)
    AutoListView autoListView;
    @Bind(R.id.btn_search)
    Button btn_search;
    @Bind(R.id.txt_search)
    EditText txt_search;
    /**
     * Built in initPopWindow and shown under the title bar when img_right is tapped.
     */
    private TitlePopup titlePopup;
    private ShopCatalogueAdapter shopCatalogueAdapter;
    /**
     * The adapter is given this same list, so every clear or addAll must be followed by
     * notifyDataSetChanged for the screen to match.
     */
    private List<JSONObject> dataList = new ArrayList<JSONObject>();
    private CatalogueApi catalogueApi;
    private Handler handler;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_autolist);
        ButterKnife.bind(this);
        // Order matters: initData creates catalogueApi and initHandle assigns handler, and
        // loadData passes both to the request.
        initData();
        initHandle();
        loadData();//加载数据
        initPopWindow();//初始化弹层
    }

    private void initData() {
        catalogueApi = new CatalogueApi(this);
        // The caller supplies the screen title through the "title" extra.
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_add);
        shopCatalogueAdapter = new ShopCatalogueAdapter(ShopCatalogueActivity.this, dataList);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(shopCatalogueAdapter);
    }

    @OnClick({R.id.img_back, R.id.btn_search, R.id.img_right})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            // Clearing first makes the search results replace the current rows rather than follow
            // them.
            case R.id.btn_search://查询
                flush();
                loadData();
                break;
            case R.id.img_right:
                // The popup is anchored to the layout_bar view.
                titlePopup.show(this.findViewById(R.id.layout_bar));
                break;
        }
    }

    /**
     * 列表点击事件
     */
    @OnItemClick(R.id.lv_data)
    void onItemClick(int position) {
        // A tap on the last position the list reports is ignored, and every other position indexes
        // dataList directly. For example, if getCount() returns 6, position 5 does nothing and
        // positions 0–4 map to dataList entries.
        if (position != (autoListView.getCount() - 1)) {
            JSONObject item = dataList.get(position);

            String type = getIntent().getStringExtra("type");
            // In "choose" mode the row's JSON goes back to the caller as the "catalogue" extra
            // with RESULT_OK. In any other mode the row opens the edit screen with request 35, and
            // an OK result from that screen triggers a reload.
            if ("choose".equals(type)) {//类目选择
                Intent intent = new Intent();
                intent.putExtra("catalogue", item.toJSONString());
                this.setResult(Activity.RESULT_OK, intent);
                ActivityUtil.finish(this);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("title", "修改商品类目");
                bundle.putString("catalogueDto", item.toJSONString());
                ActivityUtil.start_ActivityForResult(this, ShopCatalogueEditActivity.class, 35, bundle);
            }
        }
    }

    
    /**
     * 消息处理
     */
	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				String message = null;
				switch (msg.what) {
				case 1:
					// A null payload returns here before the list's load and refresh completion
					// calls run.
					if (msg.obj == null) {
						return;
					}
					List<JSONObject> rows_list = (List<JSONObject>) msg.obj;
					autoListView.onLoadComplete();
					autoListView.onRefreshComplete();
					dataList.addAll(rows_list);

					// After appending, a non-empty dataList reports (1, size) to the list. An
					// empty one can only follow an empty reply, so it reports (0, 0).
					if (dataList.size() > 0) {
						autoListView.setResultSize(1, dataList.size());
						shopCatalogueAdapter.notifyDataSetChanged();
					} else {
						autoListView.setResultSize(rows_list.size(), dataList
								.size());
					}
					break;
				// Message 10 carries error text, and a null payload toasts a null message.
				case 10:
					message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(ShopCatalogueActivity.this,
							message);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

    /**
     * 加载数据
     */
    private void loadData() {
        // The current search text is the keyword. An untouched box sends an empty keyword.
        String keyword = txt_search.getText().toString();
        // Reply code 1 selects the rows branch in the handler.
        catalogueApi.list(keyword, handler, 1);
    }

    /**
     * Called by AutoListView when it wants more data. It reloads with the same keyword and does
     * not clear.
     */
    public void onLoad() {
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave the list untouched. Add (34) and edit (35) both
        // refetch from scratch.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 34) {//新增商品分类
                flush();
                loadData();
            }
            if (requestCode == 35) {//修改商品分类
                flush();
                loadData();
            }
        }
    }

    /**
     * Empties the shared list and refreshes the adapter so old rows do not show while the new
     * request is pending.
     */
    private void flush() {
        dataList.clear();
        shopCatalogueAdapter.notifyDataSetChanged();
    }

    /**
     * 弹出列表
     */
	private void initPopWindow() {
		// The popup has a single action, so position 0 is its only case. It opens the add screen
		// with request 34, which onActivityResult matches.
		titlePopup = new TitlePopup(this,
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		titlePopup.addAction(new ActionItem(this,
				R.string.menu_add, R.drawable.icon_menu_add));

		titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
			@Override
			public void onItemClick(ActionItem item, int position) {
				switch (position) {
				case 0:
					Bundle bundle = new Bundle();
					bundle.putString("title", "新增商品类目");
					ActivityUtil
							.start_ActivityForResult(
									ShopCatalogueActivity.this,
									ShopCatalogueAddActivity.class,
									34,
									bundle);
					break;
				default:
					break;
				}
			}
		});
	}
}
