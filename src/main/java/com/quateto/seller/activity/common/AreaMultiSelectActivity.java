/*
 * Loads the area hierarchy through ShopApi.listArea and shows it as an expandable, checkable tree,
 * then returns the checked areas. The reply (what 1) is a list of nested JSON objects with
 * "children"; convertTree2Node flattens them into dataList, and a new SimpleTreeAdapter is set on
 * the list. On confirm, getSelectValue keeps only checked nodes whose idPath has seven
 * '*'-separated parts and returns them with RESULT_OK as the JSON string extra "areas"; if none
 * qualify, the screen stays open.
 */
package com.quateto.seller.activity.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.common.SimpleTreeAdapter;
import com.quateto.seller.api.shop.ShopApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.multilevel.treelist.Node;

import java.util.ArrayList;
import java.util.List;

public class AreaMultiSelectActivity extends BaseActivity {

	@Bind(R.id.txt_right) TextView txt_right;
	@Bind(R.id.img_back) ImageView img_back;
	@Bind(R.id.lv_data) ListView lv_data;
	@Bind(R.id.txt_title) TextView txt_title;

	private ShopApi shopApi;
	private Handler handler;
	/**
	 * Flat list of every area node, shared by the adapter and getSelectValue; it is cleared before
	 * each refill.
	 */
	private List<Node> dataList = new ArrayList<Node>();
	private SimpleTreeAdapter simpleTreeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.common_tree);
		ButterKnife.bind(this);
		initData();
		// The handler must exist before loadData passes it to listArea, so initHandle has to run
		// first.
		initHandle();
		loadData();
	}

	private void initData() {
		shopApi = new ShopApi(this);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		txt_right.setVisibility(View.VISIBLE);
		txt_right.setText("确定");
		// The first adapter covers the still-empty list; a new one replaces it when the area data
		// arrives.
		simpleTreeAdapter = new SimpleTreeAdapter(lv_data, this, dataList, 4, R.drawable.icon_plus,
				R.drawable.icon_minus);
		lv_data.setAdapter(simpleTreeAdapter);
	}

	private void loadData() {
		shopApi.listArea(handler, 1);
	}

	/**
	 * Flattens depth-first with each parent placed before its children: a province with cities A
	 * and B, where A has a town, gives [province, A, town, B]. Each node keeps its source JSON
	 * object as its bean, which getSelectValue reads later.
	 */
	private void convertTree2Node(List<JSONObject> datas) {
		if (datas == null || datas.size() == 0) return;
		for (JSONObject obj : datas) {
			Node node = new Node(obj.getString("id"), obj.getString("parentId"), obj.getString("title"), obj);
			dataList.add(node);
			if (obj.containsKey("children")) {
				JSONArray children = obj.getJSONArray("children");
				// An empty children array adds nothing, so that object stays a leaf in the list.
				if (children.size() != 0){
					List<JSONObject> datas1 = new ArrayList<JSONObject>();
					for (int i = 0; i < children.size(); i++)
						datas1.add(children.getJSONObject(i));
					convertTree2Node(datas1);
				}
			}
		}
	}

	private void initHandle() {
		handler = new Handler() {

			@SuppressWarnings("unchecked")
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 10: // 请求发生错误
						String text = null;
						if (msg.obj != null) {
							text = msg.obj.toString();
						}
						ActivityUtil.showShortToast(AreaMultiSelectActivity.this, text);
						break;
					case 1:
						// A reply with no data returns before super.handleMessage, leaving the
						// current tree as it is.
						if(msg.obj == null) return;
						List<JSONObject> result =(List<JSONObject>) msg.obj;
						dataList.clear();
						convertTree2Node(result);
						// A fresh adapter is built over the refilled dataList and set on the list
						// view.
						simpleTreeAdapter = new SimpleTreeAdapter(lv_data, AreaMultiSelectActivity.this,
								dataList, 4, R.drawable.icon_plus,R.drawable.icon_minus);
						lv_data.setAdapter(simpleTreeAdapter);
						break;
				}

				super.handleMessage(msg);
			}

		};
	}

	@OnClick({R.id.img_back,R.id.txt_right})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				ActivityUtil.finish(this);
				break;
			case R.id.txt_right:
				JSONArray areaDatas = getSelectValue();
				// The list is empty when nothing is checked or when every checked node has a path
				// shorter than seven levels.
				if(areaDatas.size() == 0){
					ActivityUtil.showShortToast(AreaMultiSelectActivity.this,"请选择具体乡镇区域");
					return;
				}
				Intent intent = new Intent();
				intent.putExtra("areas", areaDatas.toJSONString());
				setResult(RESULT_OK, intent);
				ActivityUtil.finish(this);
				break;
		}
	}

	/**
	 * 获得选中的乡镇区域（idPath 共 7 级）
	 */
	private JSONArray getSelectValue(){
		JSONArray areaDatas = new JSONArray();
		for (Node n : dataList) {
			if (n.isChecked()) {
				JSONObject areaData = (JSONObject) n.bean;
				// The '*' is escaped because split takes a regex. For example, "a*b*c*d*e*f*g"
				// gives 7 parts and is kept, while "a*b*c*d*e*f" gives 6 and is skipped, even if
				// checked.
				String[] idPaths = areaData.getString("idPath").split("\\*");
				if(idPaths.length == 7)
					areaDatas.add(areaData);
			}
		}
		return areaDatas;
	}
}
