/*
 * Lets the user pick a goods category in one of two modes, switched by btn_apply. In system mode,
 * three linked lists show a category tree, and picking a row in one level refills the levels below
 * it. In application mode, a single list shows the user's category application records. The
 * constructor wires the views and builds the tree from the supplied top-level list, then asks
 * GoodsApi for the application records. Search results come back through Handler callbacks on what
 * 0 and replace dataList or applyTypeList. Callers read the choice through getSelectedValue,
 * getApplyTypeValue and isSysType, and handle OK through getOkButton, because this class sets no
 * listener on it.
 */
package com.quateto.seller.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.adapter.dialog.ChooseTypeListAdapter;
import com.quateto.seller.api.goods.GoodsApi;
import com.quateto.seller.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseTypeDialog extends Dialog implements android.view.View.OnClickListener {
	private TextView btn_cancel;
	private TextView btn_ok;
	private TextView btn_apply;//切换类别申请按钮
	private LinearLayout ll_sys_type;//系统类别区域
	private LinearLayout ll_apply_type;//类别申请区域
	private ListView lv_content_city;
	private ListView lv_content_area;
	private ListView lv_content_town;
	private EditText txt_search;
	private Button btn_search;

	private ListView lv_apply_type;
	private List<JSONObject> applyTypeList = new ArrayList<JSONObject>();
	private EditText et_apply_type;

	private List<JSONObject> twoTypeList;
	private List<JSONObject> threeTypeList;

	/**
	 * Selection flags that run parallel to dataList, twoTypeList, threeTypeList and applyTypeList;
	 * a true entry marks the selected row, and getSelectedValue reads these arrays directly.
	 */
	private boolean[] state_one, state_two, state_three;
	private boolean[] state_apply;
	private List<JSONObject> dataList;
	private Context context;
	private GoodsApi goodsApi;

	/**
	 * Toggled by btn_apply; it decides which panel is visible and which request the search button
	 * sends.
	 */
	private boolean isSys=true;//是否是系统类别

	public ChooseTypeDialog(Context context, List<JSONObject> dataList) {

		super(context,R.style.dialog);
		setContentView(R.layout.layout_dialog_choosetype);

		this.dataList = dataList;
		this.context = context;
		// Order matters: initView creates goodsApi and finds the list views that buildAdapter and
		// initTypeApplyData use, and buildAdapter calls size() on dataList, so the list passed in
		// must not be null.
		initView();
		initListener();
		buildAdapter();
		//初始化类别申请
		initTypeApplyData();
	}

	//初始化类别申请
	private void initTypeApplyData() {
		// Loads the application records with no search text; a reply whose what is not 0 leaves
		// the list unchanged.
		goodsApi.list_type_apply(null, new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:
						// A null reply returns before super.handleMessage and keeps the previous
						// records.
						List<JSONObject> typeList= (List<JSONObject>) msg.obj;
						if (typeList==null){
							return;
						}
						applyTypeList.clear();
						applyTypeList.addAll(typeList);
						for (JSONObject jsonObject:applyTypeList){
							// Copies type_name into title so application records carry the same
							// name key that getSelectedValue reads from tree nodes.
							jsonObject.put("title",jsonObject.getString("type_name"));
						}
						// A new, all-false flag array sized to the new list, so no record starts
						// selected.
						state_apply=new boolean[applyTypeList.size()];
						// typeList holds the same JSONObject instances as applyTypeList, so the
						// titles added above are visible to this adapter.
						ChooseTypeListAdapter chooseTypeListAdapter=new ChooseTypeListAdapter(context,typeList,state_apply);
						//添加类别申请的列表选择监听事件
						chooseTypeListAdapter.setOnItemClickListener(new ChooseTypeListAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								// Copies the picked record's name into the edit box, which is what
								// getApplyTypeValue returns.
								et_apply_type.setText(applyTypeList.get(position).getString("type_name"));
							}
						});
						lv_apply_type.setAdapter(chooseTypeListAdapter);
						break;
					default:
						break;
				}
				super.handleMessage(msg);
			}
		},0);
	}

	//搜索系统类别，获取类别树
	private void searchSysType(String s) {
		// Replaces the whole tree with the search result and rebuilds all three levels; an empty
		// result shows a toast and then empties the lists.
		goodsApi.type_tree(s, new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:
						List<JSONObject> searchTypeList= (List<JSONObject>) msg.obj;
						if (searchTypeList.size()==0){
							ActivityUtil.showShortToast(context,"未搜索到商品类别");
						}
						dataList=searchTypeList;
						buildAdapter();
						break;
					default:
						break;
				}

				super.handleMessage(msg);
			}
		}, 0);
	}
	//搜索商品类别，从申请中的类别中搜索
	private void searchApplyType(String s) {

		// Same handling as initTypeApplyData, except it sends the search text and shows a toast
		// when nothing matches.
		goodsApi.list_type_apply(s, new Handler() {
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:
						List<JSONObject> typeList= (List<JSONObject>) msg.obj;
						if (typeList==null){
							return;
						}
						if (typeList.size()==0){
							ActivityUtil.showShortToast(context,"未搜索到类别申请记录");
						}
						applyTypeList.clear();
						applyTypeList.addAll(typeList);
						for (JSONObject jsonObject:applyTypeList){
							jsonObject.put("title",jsonObject.getString("type_name"));
						}
						state_apply=new boolean[applyTypeList.size()];
						ChooseTypeListAdapter chooseTypeListAdapter=new ChooseTypeListAdapter(context,typeList,state_apply);
						//添加类别申请的列表选择监听事件
						chooseTypeListAdapter.setOnItemClickListener(new ChooseTypeListAdapter.OnItemClickListener() {
							@Override
							public void onItemClick(View view, int position) {
								et_apply_type.setText(applyTypeList.get(position).getString("type_name"));
							}
						});
						lv_apply_type.setAdapter(chooseTypeListAdapter);
						break;
					default:
						break;
				}
				super.handleMessage(msg);
			}
		},0);
	}

	private void initView() {
		this.btn_cancel = (TextView) this.findViewById(R.id.btn_cancel);
		this.btn_ok = (TextView) this.findViewById(R.id.btn_ok);
		this.btn_apply = (TextView) findViewById(R.id.btn_apply);
		this.ll_sys_type = (LinearLayout) findViewById(R.id.ll_sys_type);
		this.ll_apply_type = (LinearLayout) findViewById(R.id.ll_apply_type);
		this.lv_apply_type = (ListView) findViewById(R.id.lv_apply_type);
		this.lv_content_city = (ListView) this.findViewById(R.id.lv_content_city);
		this.lv_content_area = (ListView) this.findViewById(R.id.lv_content_area);
		this.lv_content_town = (ListView) this.findViewById(R.id.lv_content_town);
		this.txt_search = (EditText) this.findViewById(R.id.txt_search);
		this.et_apply_type = (EditText) this.findViewById(R.id.et_apply_type);
		this.btn_search = (Button) this.findViewById(R.id.btn_search);
		// goodsApi exists only after initView, so no request may be sent before it.
		goodsApi = new GoodsApi(context);

	}

	/**
	 * Always returns a new list, which is empty when the array is null or has no items; this
	 * covers nodes read with getJSONArray that have no children key.
	 */
	private List<JSONObject> convertJsonArray2List(JSONArray jsonArray) {
		List<JSONObject> result = new ArrayList<JSONObject>();
		if (jsonArray == null || jsonArray.size() == 0)
			return result;

		for (int i = 0; i < jsonArray.size(); i++) {

			result.add(jsonArray.getJSONObject(i));

		}

		return result;
	}

	/**
	 * btn_ok is left out here on purpose; the caller attaches its own handler through getOkButton.
	 */
	private void initListener() {
		this.btn_cancel.setOnClickListener(this);
		this.btn_search.setOnClickListener(this);
		this.btn_apply.setOnClickListener(this);

	}

	/**
	 * Builds the three levels from dataList: level two holds the children of the first top item,
	 * level three holds the children of level two's first item, and row 0 of each level starts
	 * selected. For example, 3 top items, 2 children and 4 grandchildren give [T,F,F], [T,F] and
	 * [T,F,F,F]. An empty dataList gives three empty arrays.
	 */
	public void buildAdapter() {
		twoTypeList = new ArrayList<JSONObject>();
		threeTypeList = new ArrayList<JSONObject>();
		if (dataList.size() > 0) {

			twoTypeList.addAll(convertJsonArray2List(dataList.get(0).getJSONArray("children")));

		}

		if (twoTypeList.size() > 0) {

			threeTypeList.addAll(convertJsonArray2List(twoTypeList.get(0).getJSONArray("children")));
		}

		state_one = new boolean[dataList.size()];
		state_two = new boolean[twoTypeList.size()];
		state_three = new boolean[threeTypeList.size()];
		if (state_one.length > 0)
			state_one[0] = true;
		if (state_two.length > 0)
			state_two[0] = true;
		if (state_three.length > 0)
			state_three[0] = true;

		// The adapters keep the twoTypeList and threeTypeList instances, so the listeners clear
		// and refill those same lists and call notifyDataSetChanged instead of creating new
		// adapters.
		final ChooseTypeListAdapter oneAdapter = new ChooseTypeListAdapter(context, dataList, state_one);
		final ChooseTypeListAdapter twoAdapter = new ChooseTypeListAdapter(context, twoTypeList, state_two);
		final ChooseTypeListAdapter threeAdapter = new ChooseTypeListAdapter(context, threeTypeList, state_three);
		oneAdapter.setOnItemClickListener(new ChooseTypeListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Position -1 is ignored.
				if (position != -1) {
					twoTypeList.clear();
					twoTypeList.addAll(convertJsonArray2List(dataList.get(position).getJSONArray("children")));
					// Swaps in a new flag array and hands it to the adapter through setState, so
					// the field and the adapter share one array. Changing the top level resets
					// level two to its first row.
					state_two = new boolean[twoTypeList.size()];
					if (state_two.length > 0)
						state_two[0] = true;
					twoAdapter.setState(state_two);
					twoAdapter.notifyDataSetChanged();

					// Level three is rebuilt from the first child of the new level two, because
					// that is the row just selected.
					threeTypeList.clear();
					if (twoTypeList.size() > 0) {
						// Only nodes that have a children key fill level three; otherwise it stays
						// empty.
						if (twoTypeList.get(0).containsKey("children"))
							threeTypeList.addAll(convertJsonArray2List(twoTypeList.get(0).getJSONArray("children")));
					}
					state_three = new boolean[threeTypeList.size()];
					if (state_three.length > 0)
						state_three[0] = true;
					threeAdapter.setState(state_three);
					threeAdapter.notifyDataSetChanged();
				}

			}
		});
		twoAdapter.setOnItemClickListener(new ChooseTypeListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				// Picking a level-two row changes only level three, which is refilled from that
				// row's children with its first entry selected.
				if (position != -1) {
					threeTypeList.clear();
					if (twoTypeList.get(position).containsKey("children"))
						threeTypeList.addAll(convertJsonArray2List(twoTypeList.get(position).getJSONArray("children")));
					state_three = new boolean[threeTypeList.size()];
					if (state_three.length > 0)
						state_three[0] = true;
					threeAdapter.setState(state_three);
					threeAdapter.notifyDataSetChanged();
				}
			}
		});
		// The third level has no dependent list, so its click handler does nothing.
		threeAdapter.setOnItemClickListener(new ChooseTypeListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {

			}
		});

		this.lv_content_city.setAdapter(oneAdapter);
		this.lv_content_area.setAdapter(twoAdapter);
		this.lv_content_town.setAdapter(threeAdapter);
	}

	public TextView getOkButton() {
		return this.btn_ok;
	}

	//是否是系统类别
	public boolean isSysType(){
		return isSys;
	}

	/**
	 * Result slots: 0, 1 and 2 hold the catalogueNo of each level, 3 holds the level-three title,
	 * 4 holds its img, and 5 holds the full path joined with "/". Slots 0 to 2 and 4 stay null
	 * when a level has no selected row. If more than one flag is true, later rows overwrite the
	 * codes and their names are appended.
	 */
	public String[] getSelectedValue() {

		String[] result = new String[6];
		StringBuffer name = new StringBuffer();
		//如：家用电器/大家电/冰箱冰柜
		StringBuffer allName=new StringBuffer();

		for (int i = 0; i < state_one.length; i++) {
			if (state_one[i]) {

				result[0] = dataList.get(i).getString("catalogueNo");
				allName.append(dataList.get(i).getString("title"));
			}

		}
		for (int i = 0; i < state_two.length; i++) {
			if (state_two[i]) {

				result[1] = twoTypeList.get(i).getString("catalogueNo");
				allName.append("/").append(twoTypeList.get(i).getString("title"));
			}
		}

		for (int i = 0; i < state_three.length; i++) {
			if (state_three[i]) {

				result[2] = threeTypeList.get(i).getString("catalogueNo");
				name.append(threeTypeList.get(i).getString("title"));
				allName.append("/").append(threeTypeList.get(i).getString("title"));
				result[4] = threeTypeList.get(i).getString("img");
			}
		}
		result[3] = name.toString();
		result[5]=allName.toString();

		return result;

	}
	//获取申请的类别名称
	public String getApplyTypeValue(){
		// Trimmed, so a box with only spaces returns an empty string.
		return et_apply_type.getText().toString().trim();
	}


	@Override
	public void onClick(View view) {

		switch (view.getId()) {

			case R.id.btn_cancel:
				if (this.isShowing())
					super.dismiss();

				break;
			case R.id.btn_search:
				// The trimmed text is sent even when it is empty.
				String searchStr=txt_search.getText().toString().trim();
				if (isSys){
					searchSysType(searchStr);
				}else {
					//若是类别申请，搜索以提交的类别申请记录
					searchApplyType(searchStr);
				}
				break;
			case R.id.btn_apply:
				// Flips the mode and shows the matching panel; the button label names the other
				// mode, the one the next tap switches to.
				isSys=!isSys;
				if (isSys){
					btn_apply.setText("申请类别");
					ll_sys_type.setVisibility(View.VISIBLE );
					ll_apply_type.setVisibility(View.GONE);
				}else {
					btn_apply.setText("系统类别");
					ll_sys_type.setVisibility(View.GONE);
					ll_apply_type.setVisibility(View.VISIBLE);
				}
				break;
		}

	}

}
