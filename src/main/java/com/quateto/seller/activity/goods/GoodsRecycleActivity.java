/*
 * Lists recycled goods page by page, filtered by the search text, and opens a detail screen for a
 * tapped row. onCreate binds the views, registers with EventBus, builds the adapter over dataList,
 * creates the handler and requests page one. The handler appends each page of rows and recomputes
 * pageindex from the list size. A search, a RESULT_OK return for request code 34 or 35, and a
 * LoginEvent each run flush and then loadData to restart at page one. The EventBus registration
 * made in onCreate is undone in onDestroy.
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
import com.quateto.seller.adapter.goods.GoodsAdapter;
import com.quateto.seller.api.goods.GoodsApi;
import com.quateto.seller.event.LoginEvent;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsRecycleActivity extends BaseActivity implements AutoListView.OnLoadListener {
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.txt_search)
	EditText txt_search;
	@Bind(R.id.btn_search)
	Button btn_search;
	@Bind(R.id.lv_data)
	AutoListView autoListView;
	
	private int pageindex = 1;
	private Handler handler;
	private GoodsApi goodsApi;
	
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private GoodsAdapter goodsAdapter;
	
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_autolist);
		ButterKnife.bind(this);
		// Must stay paired with the unregister call in onDestroy; otherwise EventBus keeps a
		// reference to the finished activity and still delivers events to it.
		EventBus.getDefault().register(this);
		initData();
		initHandle();
		loadData();
	}
	
	private void initData(){
		goodsApi = new GoodsApi(this);
		txt_title.setText(this.getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		goodsAdapter = new GoodsAdapter(this, dataList);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(goodsAdapter);
	}
	
	@OnItemClick(R.id.lv_data)  
	void onItemClick(int index) {
		// the last row of the list is not a goods item
		if(index == autoListView.getCount()-1){
			return;
		}
		JSONObject dataObj = dataList.get(index);
		Bundle bundle = new Bundle();
		bundle.putString("title", "商品资料详情");
		// Each row must carry goodsNo, because the Integer from getInteger is unboxed for putInt.
		bundle.putInt("goodsNo",dataObj.getInteger("goodsNo"));
		bundle.putString("type", "detail");
		// Request code 35 is the one onActivityResult checks in order to reload the list after the
		// detail screen returns OK.
		ActivityUtil.start_ActivityForResult(this, GoodsEditActivity.class, 35, bundle);
	}
	
	@OnClick({ R.id.img_back,R.id.btn_search })  
	void onClick(View view) { 
		 switch (view.getId()) {  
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
	private void initHandle() {
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1: // 业务数据查询成功后的handle
					if(msg.obj == null ){
						return;
					}  
					List<JSONObject> data = (List<JSONObject>) msg.obj;
					autoListView.onLoadComplete();
					autoListView.onRefreshComplete();
					dataList.addAll(data);
					if (dataList.size() > 0) {
						autoListView.setResultSize(data.size(),dataList.size());
						// Ten rows per page, matching loadData; for example, after 30 rows have
						// loaded the next request is for page 4.
						pageindex = (dataList.size()/10)+1;
						goodsAdapter.notifyDataSetChanged();
					} else {
						autoListView.setResultSize(data.size(), dataList.size());
					}
					break;
				case 10:
					String msgErr = null;
					if(msg.obj != null ){
						msgErr = msg.obj.toString();
					}
					ActivityUtil.showShortToast(GoodsRecycleActivity.this, msgErr);
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}
	
	private void loadData() {
		// The search text is passed as recycle_list's first argument; it is an empty string when
		// the box is empty.
		String moduleNo = txt_search.getText().toString();
		goodsApi.recycle_list(moduleNo, 10, pageindex, handler, 1);
	}

	@Override
	public void onLoad() {
		loadData();
	}
	
	@Override
	protected void onActivityResult(int requestCode,int resultCode, Intent data) {  
		super.onActivityResult(requestCode, resultCode, data);  
		if (resultCode == RESULT_OK) {  
			// On RESULT_OK both request codes do the same thing: clear the list and reload from
			// page one.
			if(requestCode == 34){
				flush();
				loadData();
			}
			if(requestCode == 35){
				flush();
				loadData();
			}
		}
	}
	
	private void flush(){
		pageindex = 1;
		this.dataList.clear();
	    this.goodsAdapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	//授权成功调用
	@Subscribe(threadMode = ThreadMode.MAIN)  
	public void onLoginEvent(LoginEvent event){
		flush();
		loadData();
	}
}
