/*
 * Lists buyers page by page with a keyword search and hands the tapped buyer back to the caller as
 * a JSON string in the "buyer" extra, with RESULT_OK. Butter Knife wires the views and click
 * handlers in onCreate, after the layout is set and before initData touches the bound fields. Each
 * load asks listAll for 10 rows of page pageindex. The handler appends what 1 results to dataList
 * and moves pageindex on, while a search clears the list and starts again from page 1.
 */
package com.quateto.seller.activity.buyer;

import android.annotation.SuppressLint;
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

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.buyer.BuyerAdapter;
import com.quateto.seller.api.buyer.BuyerFilesApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

public class BuyerSelectActivity extends BaseActivity implements AutoListView.OnLoadListener
{
	//数据
	private BuyerAdapter buyerAdapter;
	/**
	 * Package-private rather than private so the binder in this package can assign it.
	 */
	@Bind(R.id.lv_data)
	AutoListView autoListView;
	
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private int pageindex = 1;
    //标题
    @Bind(R.id.txt_title)
    TextView txt_title;
    //返回
    @Bind(R.id.img_back)
    ImageView img_back;
	//搜索
	@Bind(R.id.txt_search)
    EditText txt_search;
	@Bind(R.id.btn_search)
	Button btn_search;

	//接口
	private BuyerFilesApi buyerFilesApi;
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_autolist);
		// Must follow setContentView, which creates the views it looks up, and precede initData,
		// which uses the bound fields.
		ButterKnife.bind(this);
		initData();
		initHandle();
		loadData();
	}

	private void initData()
	{
		buyerFilesApi = new BuyerFilesApi(this);

		//标题
		txt_title.setText(getIntent().getStringExtra("title"));
		//返回
		img_back.setVisibility(View.VISIBLE);
		//适配器
		buyerAdapter = new BuyerAdapter(this, dataList);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(buyerAdapter);
	}

	@OnClick ({R.id.img_back,R.id.btn_search})
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.btn_search:
            flush();
			loadData();
			break;

		default:
			break;
		}
	}

	@OnItemClick(R.id.lv_data)
	void onItemClick(int position)
	{
		// The last position the list reports is skipped, so it never reaches dataList.get.
		if(position == autoListView.getCount() - 1)
			return;
		JSONObject buyer =dataList.get(position);
		Intent intent = new Intent();
		intent.putExtra("buyer", buyer.toJSONString());
		setResult(RESULT_OK, intent);
		ActivityUtil.finish(BuyerSelectActivity.this);
	}

	@SuppressLint("HandlerLeak")
	private void initHandle()
	{
		handler = new Handler()
		{
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 1:
					if(msg.obj == null)
					{
						return;
					}
					List<JSONObject> result = (List<JSONObject>)msg.obj;
					//--停止刷新
					autoListView.onLoadComplete();
					autoListView.onRefreshComplete();

					//--数据
					dataList.addAll(result);
					if(dataList.size() > 0)
					{
						autoListView.setResultSize(result.size(), dataList.size());
						//--页面索引
						pageindex = (int) (dataList.size() / 10 + 1);
						buyerAdapter.notifyDataSetChanged();
					}
					else
					{
						autoListView.setResultSize(result.size(), dataList.size());
					}
					break;
					
				case 10:
					//--错误消息
					String message = null;
					if(msg.obj != null)
					{
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(BuyerSelectActivity.this,message);
					break;
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}
	
	private void loadData()
	{
		String keyword = txt_search.getText().toString();
		// Uses the same page size and what code 1 that the handler expects, but calls listAll
		// rather than list.
		buyerFilesApi.listAll(keyword, 10, pageindex, handler, 1);
	}
	
	@Override
	public void onLoad()
	{
		loadData();
	}

	private void flush()
	{
		pageindex = 1;
		// Cleared before the reload so the new search's first page is not appended to the previous
		// results.
		dataList.clear();
		buyerAdapter.notifyDataSetChanged();
	}
}
