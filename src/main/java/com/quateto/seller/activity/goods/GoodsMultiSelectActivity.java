/*
 * Shows a paged, searchable list of goods in which the user ticks several rows and returns them to
 * the caller as a JSON array. onCreate binds the views, builds the adapter over dataList, creates
 * the handler and then requests page one. The handler treats what 1 as a list of rows to append
 * and recomputes pageindex from the list size, and what 10 as an error text to show. A search runs
 * flush before reloading, and the list's load-more callback asks for the next page. A "checked"
 * flag kept inside each row's JSONObject is the selection state that the select-all box writes and
 * doSave reads.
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
import com.quateto.seller.adapter.goods.GoodsAdapter;
import com.quateto.seller.api.goods.GoodsApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GoodsMultiSelectActivity extends BaseActivity implements AutoListView.OnLoadListener {
	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.cb_all_selected)
	CheckBox cb_all_selected;
	@Bind(R.id.txt_right)
	TextView txt_right;
	@Bind(R.id.txt_search)
	EditText txt_search;
	@Bind(R.id.btn_search)
	Button btn_search;
	@Bind(R.id.lv_data)
	AutoListView autoListView;
	
	/**
	 * One-based page number for the next request; recalculated after every load and reset to 1 by
	 * flush.
	 */
	private int pageindex = 1;
	private Handler handler;
	private GoodsApi goodsApi;
	
	/**
	 * Rows are appended only by the handler and removed only by flush; each is a goods JSONObject
	 * that may carry a "checked" flag.
	 */
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private GoodsAdapter goodsAdapter;
	@Override 
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState); 
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_autolist);
		ButterKnife.bind(this);
		// initData and initHandle must run before loadData, which needs goodsApi to exist and
		// passes the handler that will receive the rows.
		initData();
		initHandle();
		loadData();
	}
	
	private void initData(){
		goodsApi = new GoodsApi(this);
		txt_title.setText(this.getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		txt_right.setVisibility(View.VISIBLE);
		txt_right.setText("确定");
		
		goodsAdapter = new GoodsAdapter(this, dataList,"multiSelect");
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(goodsAdapter);
		
		cb_all_selected.setVisibility(View.VISIBLE);
		cb_all_selected.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Reacting only while the box is pressed keeps programmatic setChecked calls from
				// rewriting every row's selection.
				if(buttonView.isPressed()){
					if(isChecked){
						// Only rows already loaded are marked; rows from later pages arrive
						// without a "checked" key and count as unselected.
						for(JSONObject goods : dataList){
							goods.put("checked", true);
						}
					}else{
						for(JSONObject goods : dataList){
							goods.put("checked", false);
						}
					}
					goodsAdapter.notifyDataSetChanged();
				}
			}
		});
	}
	
	@OnClick({ R.id.img_back,R.id.txt_right,R.id.btn_search })  
	void onClick(View view) {  
		 switch (view.getId()) {  
	        case R.id.img_back:
	        	ActivityUtil.finish(this);
	            break; 
	        case R.id.btn_search:
	        	flush();
	    		loadData();
	    		break;
	        case R.id.txt_right:
	        	doSave();
	    		break;
	        default:  
	            break;  
	    }
	}
	
	private void doSave(){
		JSONArray goodsArr = new JSONArray();
		// A row counts as selected only if it has a "checked" key whose boolean value is true.
		for(JSONObject purchaseItem : this.dataList){
			if(purchaseItem.containsKey("checked")){
				if(purchaseItem.getBooleanValue("checked")){
					goodsArr.add(purchaseItem);
				}
			}
		}
		// With nothing selected the user sees a toast and the screen stays open without setting a
		// result.
		if(goodsArr.size()==0){
			ActivityUtil.showShortToast(this, "请选择商品资料");
			return;
		}
		Intent intent = new Intent();
    	// The caller receives the selected rows as one JSON string under "selectGoods" together
    	// with RESULT_OK.
    	intent.putExtra("selectGoods", goodsArr.toJSONString());
    	setResult(RESULT_OK, intent);
    	ActivityUtil.finish(this);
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
						// This assumes ten rows per page, matching loadData; for example, after 20
						// rows have loaded the next request is for page 20/10+1 = 3.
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
					ActivityUtil.showShortToast(GoodsMultiSelectActivity.this, msgErr);
				default:
					break;
				}
				super.handleMessage(msg);
			}
		};
	}
	
	private void loadData() {
		JSONObject criteria = new JSONObject();
		// The search box text is sent as the keyword; it is an empty string when the box is empty.
		criteria.put("keyword", txt_search.getText().toString());
		String module = this.getIntent().getStringExtra("module");
		// A non-empty "module" extra switches to list_bymodule. Both calls ask for 10 rows of page
		// pageindex and reply to the handler with what 1.
		if(StringUtils.isNotEmpty(module)){
			goodsApi.list_bymodule(module, criteria, 10,pageindex, handler, 1);
		}else{
			goodsApi.list(criteria, 10,pageindex, handler, 1);
		}
	}

	@Override
	public void onLoad() {
		loadData();
	}
	
	/**
	 * Callers follow this with loadData, so a new search starts at page one instead of being
	 * appended to the old rows.
	 */
	private void flush(){
		pageindex = 1;
		this.dataList.clear();
	    this.goodsAdapter.notifyDataSetChanged();
	}
}
