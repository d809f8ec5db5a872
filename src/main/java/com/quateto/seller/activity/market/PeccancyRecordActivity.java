/*
 * Paged list of violation records, fetched 10 per page through PeccancyRecordApi. Each reply under
 * what 1 is appended to dataList, and the AutoListView load callback asks for the next page.
 * Tapping a row opens the detail screen with that record as a JSON string.
 */
package com.quateto.seller.activity.market;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.market.PeccancyRecordAdapter;
import com.quateto.seller.api.market.PeccancyRecordApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 违章记录列表
 */
public class PeccancyRecordActivity extends BaseActivity implements AutoListView.OnLoadListener {

	private AutoListView autoListView;
	private TextView txt_title;
	private ImageView img_back;

	private Handler handler;
	/**
	 * Page number starting at 1. It is recomputed from the list size after each reply rather than
	 * incremented.
	 */
	private int pageindex = 1;

	private PeccancyRecordApi peccancyRecordApi;
	private PeccancyRecordAdapter peccancyRecordAdapter;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_goods_sales_detail);
		autoListView = (AutoListView) findViewById(R.id.lv_data);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_back = (ImageView) findViewById(R.id.img_back);
		initData();
		initHandle();
		loadData();
	}

	private void initData() {
		peccancyRecordApi = new PeccancyRecordApi(this);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtil.finish(PeccancyRecordActivity.this);
			}
		});

		peccancyRecordAdapter = new PeccancyRecordAdapter(this, dataList);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(peccancyRecordAdapter);
		autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 最后一行是列表底部
				if (position == autoListView.getCount() - 1) {
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("title", "违章详情");
				// The whole record is handed over as a JSON string, not just an id.
				bundle.putString("peccancy", dataList.get(position).toJSONString());
				ActivityUtil.start_Activity(PeccancyRecordActivity.this, PeccancyRecordDetailActivity.class, bundle);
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
				case 1:
					if (msg.obj == null) {
						return;
					}
					List<JSONObject> result = (List<JSONObject>) msg.obj;
					autoListView.onLoadComplete();
					autoListView.onRefreshComplete();
					dataList.addAll(result);
					// Passes both this page's count and the running total to the list view.
					autoListView.setResultSize(result.size(), dataList.size());
					if (dataList.size() > 0) {
						// Integer division: 25 records give 25/10+1 = 3, so the next load asks for
						// page 3.
						pageindex = dataList.size() / 10 + 1;
						peccancyRecordAdapter.notifyDataSetChanged();
					}
					break;
				case 10:
					String message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(PeccancyRecordActivity.this, message);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private void loadData() {
		// 10 is the page size and must match the /10 in the handler, or the page number would be
		// wrong.
		peccancyRecordApi.list(10, pageindex, handler, 1);
	}

	@Override
	public void onLoad() {
		// Called by the list for the next page, using the page number computed from the last
		// reply.
		loadData();
	}
}
