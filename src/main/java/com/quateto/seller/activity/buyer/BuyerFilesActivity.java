/*
 * Shows a paged, searchable list of buyer records and either returns the tapped record to the
 * caller or opens it for editing. Each load sends the search box text, a page size of 10 and
 * pageindex to the list API. Results arrive on the main-thread handler as what 1 and are appended
 * to dataList, which the adapter renders. A search or a successful edit clears the list and
 * restarts at page 1, while reaching the list's end asks for the next page through onLoad.
 */
package com.quateto.seller.activity.buyer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.buyer.BuyerFilesAdapter;
import com.quateto.seller.api.buyer.BuyerFilesApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户档案
 */
public class BuyerFilesActivity extends BaseActivity implements AutoListView.OnLoadListener,View.OnClickListener
{
	//数据
	private BuyerFilesAdapter buyerFilesAdapter;
	private AutoListView autoListView;
	/**
	 * Filled and cleared in place, and the adapter built on it is notified after each change.
	 */
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	/**
	 * 1-based page number sent with the next request; it is recomputed from the row count after
	 * each non-empty result.
	 */
	private int pageindex = 1;
    //标题
    private TextView txt_title;
    //返回
    private ImageView img_back;
    //选项按钮
	private ImageView img_right;
	//搜索
	private EditText txt_search;
	private Button btn_search;
	
	//接口
	private BuyerFilesApi buyerFilesApi;
	private Handler handler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_autolist);
		initView();
		initListener();
		initHandle();
		loadData();
	}

	@SuppressLint("InlinedApi")
	private void initView()
	{
		buyerFilesApi = new BuyerFilesApi(this);
		autoListView = (AutoListView) findViewById(R.id.lv_data);
		//标题
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText(getIntent().getStringExtra("title"));
		//返回
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		//选项按钮
		img_right = (ImageView) findViewById(R.id.img_right);
		img_right.setVisibility(View.GONE);
		img_right.setImageResource(R.drawable.icon_add);
		//搜索
        btn_search = (Button) findViewById(R.id.btn_search);
		txt_search = (EditText) findViewById(R.id.txt_search);
	}
	
	private void initListener()
	{
		buyerFilesAdapter = new BuyerFilesAdapter(this, dataList);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(buyerFilesAdapter);
		autoListView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The last position the list reports is ignored, so a tap there never indexes into
				// dataList.
				if(position == autoListView.getCount() - 1)
					return;
				JSONObject buyerFile =dataList.get(position);
				String type = getIntent().getStringExtra("type");
				// When started with type "choose", the tapped buyer goes back to the caller as
				// JSON in the "buyer" extra instead of opening the editor.
				if("choose".equals(type))
				{
					Intent intent = new Intent();
					intent.putExtra("buyer", buyerFile.toJSONString());
					setResult(RESULT_OK, intent);
					ActivityUtil.finish(BuyerFilesActivity.this);
				}
				else
				{
					Bundle bundle = new Bundle();
					bundle.putString("title", "客户修改");
					bundle.putString("buyerFile", buyerFile.toJSONString());
					// Request code 35 is the one onActivityResult answers by reloading from page
					// 1.
					ActivityUtil.start_ActivityForResult(BuyerFilesActivity.this, BuyerFilesEditActivity.class, 35,bundle);
				}
			}
		});
        img_back.setOnClickListener(this);
        img_right.setOnClickListener(this);
        btn_search.setOnClickListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK)
		{
			if(requestCode == 35)
			{
                // Clearing and resetting the page first means the reload starts from page 1
                // instead of being appended after the old rows.
                flush();
                loadData();
			}
		}
	}
	
	private void flush()
	{
		pageindex = 1;
        dataList.clear();
        buyerFilesAdapter.notifyDataSetChanged();
	}

	@Override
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
					// what 1 carries the rows that loadData asked for; a null payload is ignored.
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
						buyerFilesAdapter.notifyDataSetChanged();
					}
					else
					{
						autoListView.setResultSize(result.size(), dataList.size());
					}
					break;
					
				// what 10 carries an error text in obj, which is shown as a short toast.
				case 10:
					//--错误消息
					String message = null;
					if(msg.obj != null)
					{
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(BuyerFilesActivity.this,message);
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
		// The last argument, 1, is the what code the handler treats as list results.
		buyerFilesApi.list(keyword, 10, pageindex, handler, 1);
	}
	
	@Override
	public void onLoad()
	{
		loadData();
	}
}
