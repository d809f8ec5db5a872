/*
 * Shows a paged, searchable list of promotion goods and opens the edit screen for a tapped row.
 * loadData asks ShopPromotionApi for 10 items at pageindex with the current keyword, and the reply
 * comes back on the Handler as message 1. That reply is appended to dataList, which the adapter
 * shares, and the next page number is recomputed from the list size. A search or a successful edit
 * calls flush and then loadData: this resets paging, empties the list and swaps in a new Handler.
 */
package com.quateto.seller.activity.shop;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import com.quateto.seller.adapter.shop.ShopPromotionGoodsAdapter;
import com.quateto.seller.api.shop.ShopPromotionApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 促销商品
 */
public class ShopPromotionGoodsActivity extends BaseActivity implements
		AutoListView.OnLoadListener{
	
	@Bind(R.id.txt_search) EditText txt_search;
	@Bind(R.id.lv_data) AutoListView autoListView;
	@Bind(R.id.txt_title) TextView txt_title;
	@Bind(R.id.btn_search) Button btn_search;
	@Bind(R.id.img_back) ImageView img_back;
	
	private ShopPromotionApi shopPromotionApi;
	private ShopPromotionGoodsAdapter  shopPromotionGoodsAdapter;
	private Handler handler;
	/**
	 * This list object is handed to the adapter in initData, so it must be changed in place
	 * (addAll, clear) and never reassigned.
	 */
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	/**
	 * This is the one-based page number sent with each request. It is reset to 1 by flush and
	 * otherwise derived from dataList's size.
	 */
	private int pageindex=1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_autolist);
		ButterKnife.bind(this);
		initData();
		initHandle();
		loadData();
	}
	
	private void initData() {
		shopPromotionApi = new ShopPromotionApi(this);
		shopPromotionGoodsAdapter = new ShopPromotionGoodsAdapter(this, dataList);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(shopPromotionGoodsAdapter);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
	}
	
	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@SuppressWarnings("unchecked")
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					// A reply without a payload is ignored, and the list's loading indicators are
					// not cleared.
					if (null == msg.obj) return;
					// Replies to a handler that flush has replaced belong to an earlier query.
					if (this != handler) return;
					List<JSONObject> result = (List<JSONObject>) msg.obj;
					// Both indicators are closed because the same reply serves the first load,
					// pull-to-refresh and load-more.
					autoListView.onLoadComplete();
					autoListView.onRefreshComplete();
					dataList.addAll(result);
					if (dataList.size() > 0) {
						autoListView.setResultSize(result.size(),dataList.size());
						// With pages of 10, a list of 20 items gives 20/10+1 = 3, so the next
						// load-more requests page 3.
						pageindex = dataList.size() / 10+1;
						shopPromotionGoodsAdapter.notifyDataSetChanged();
					}else
						autoListView.setResultSize(result.size(),dataList.size());
					break;
				case 10:
					// Message 10 carries an error text. A null payload is passed through to the
					// toast as null.
					String res = null;
					if(msg.obj != null){
						res = msg.obj.toString();
					}
					ActivityUtil.showShortToast(ShopPromotionGoodsActivity.this, res);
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
	/**
	 * 加载数据
	 */
	private void loadData() {
		// The keyword is read at request time, so load-more pages use whatever text is in the box
		// now, not the text from the last search.
		String keyword = txt_search.getText().toString().trim();
		shopPromotionApi.goods(keyword,10, pageindex, handler, 1);
	}
	
	/**
	 * 刷新
	 */
	private void flush(){
		// flush must run before loadData: initHandle replaces the handler field first, so the new
		// request replies to the new handler while late replies to the old one are discarded.
		pageindex=1;
		dataList.clear();
		initHandle();
		shopPromotionGoodsAdapter.notifyDataSetChanged();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode==Activity.RESULT_OK){
			// 35 is the request code that onItemClick passes when it opens the edit screen.
			// RESULT_OK means the goods were saved or deleted there, so the list is reloaded from
			// page 1.
			if(35==requestCode){
				flush();
				loadData();
			}			
		}
	}

	@OnItemClick(R.id.lv_data)
	void onItemClick(int position) {
		// The last adapter position opens nothing; every lower position indexes dataList directly.
		if (position == autoListView.getCount() - 1)
			return;
		JSONObject promotionGoods = dataList.get(position);
		Bundle bundle = new Bundle();
		bundle.putString("title", "促销商品详情");
		// The whole row is passed as a JSON string, and the edit screen parses it back with its
		// keys.
		bundle.putString("promotionGoods",promotionGoods.toJSONString());
		ActivityUtil.start_ActivityForResult(ShopPromotionGoodsActivity.this,ShopPromotionGoodsEditActivity.class, 35, bundle);
	}
	
	@OnClick({R.id.img_back,R.id.btn_search})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_search:
			flush();
			loadData();
			break;
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		default:
			break;
		}
	}
}
