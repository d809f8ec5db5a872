/*
 * Shows the merchant's staff as a sorted, searchable list with an alphabet side bar, then either
 * returns a picked user to the caller or opens the edit screen for it. onCreate binds the views,
 * initData builds the floating letter view, the search header and the adapter, initHandle creates
 * the handler, and loadData sends the list request. Replies come back on the handler under what =
 * 1, which replaces userList, sorts it and redraws the list. Adding or editing a user comes back
 * through onActivityResult with request 34 or 35, and either one calls refresh.
 */
package com.quateto.seller.activity.user;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.index.FirendsAdapter;
import com.quateto.seller.api.user.SellerUserApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.StringComparator;
import com.quateto.seller.view.widght.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 商户员工
 */
public class SellerUserActivity extends BaseActivity {

	@Bind(R.id.img_back)
	ImageView img_back;
	@Bind(R.id.txt_title)
	TextView txt_title;
	@Bind(R.id.img_right)
	ImageView img_right;
	@Bind(R.id.lvContact)
	ListView lvContact;
	@Bind(R.id.sideBar)
	SideBar sideBar;
	private Button btn_search;
	private EditText txt_search;
	private FirendsAdapter contactAdapter;
	private Handler handler;
	private SellerUserApi sellerUserApi;
	/**
	 * The adapter holds this same list instance, so changing it and then calling
	 * notifyDataSetChanged is enough to redraw the rows.
	 */
	private List<JSONObject> userList = new ArrayList<JSONObject>();
	private WindowManager mWindowManager;
	private TextView mDialogText;
	/**
	 * Comes from the "role" intent extra and is passed to every list request; it is null when the
	 * caller sets no such extra.
	 */
	private String role;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_seller_user);
		ButterKnife.bind(this);
		// Order matters: initData creates txt_search, which loadData reads, and initHandle must
		// create the handler before loadData passes it to the request.
		initData();
		initHandle();
		loadData();
	}

	private void initData() {
		role = getIntent().getStringExtra("role");
		sellerUserApi = new SellerUserApi(this);

		txt_title.setText(this.getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		
		img_right.setVisibility(View.VISIBLE);		
		img_right.setImageResource(R.drawable.icon_add);
		

		mWindowManager = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
		// Inflated with no parent because it is added straight to the window, not to the layout,
		// and then handed to the side bar through setTextView.
		mDialogText = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
		mDialogText.setVisibility(View.INVISIBLE);
		mDialogText.setTextSize(40f);
		sideBar.setListView(lvContact);
		// FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE let touches and focus pass through the overlay
		// to the list below it.
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, LayoutParams.TYPE_APPLICATION,
				LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_NOT_TOUCHABLE, PixelFormat.TRANSLUCENT);
		// This window view must be removed in onDestroy, or the activity would leak the window.
		mWindowManager.addView(mDialogText, lp);
		sideBar.setTextView(mDialogText);

		View layout_head = getLayoutInflater().inflate(R.layout.layout_head_friend, null);
		// The header takes list position 0, so every row's position is one more than its index in
		// userList.
		lvContact.addHeaderView(layout_head);
		txt_search = (EditText) layout_head.findViewById(R.id.txt_search);
		btn_search = (Button) layout_head.findViewById(R.id.btn_search);
		btn_search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				refresh();
			}
		});
		

		contactAdapter = new FirendsAdapter(this, userList);
		lvContact.setAdapter(contactAdapter);
		lvContact.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position 0 is the search header
				if (position < 1) {
					return;
				}
				// For example, a tap on position 1 reads userList index 0.
				JSONObject userInfo = userList.get(position - 1);
				String type = getIntent().getStringExtra("type");
				// In "choose" mode the user goes back to the caller as a JSON string in the
				// "userInfo" extra, together with RESULT_OK.
				if ("choose".equals(type)) {
					Intent intent = new Intent();
					intent.putExtra("userInfo", userInfo.toJSONString());
					setResult(RESULT_OK, intent);
					ActivityUtil.finish(SellerUserActivity.this);
				} else {
					Bundle bundle = new Bundle();
					bundle.putString("title", "用户修改");
					// Each user object must carry userNo, because the Integer is unboxed for
					// putInt.
					bundle.putInt("userNo", userInfo.getInteger("userNo"));
					// Request code 35 matches the edit branch in onActivityResult.
					ActivityUtil.start_ActivityForResult(SellerUserActivity.this, SellerUserEditActivity.class, 35, bundle);
				}
			}
		});
	}

	private void loadData() {
		String keyword = txt_search.getText().toString().trim();
		// The handler replaces the list with the reply under what = 1. Call refresh to reload so
		// the list is emptied while the request runs.
		sellerUserApi.list(keyword, role, 100, 1, handler, 1);
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		this.handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					// what = 10 carries a message text for a toast; a null obj gives the toast a
					// null text.
					case 10:
						String value = null;
						if (msg.obj != null) {
							value = msg.obj.toString();
						}
						ActivityUtil.showShortToast(SellerUserActivity.this, value);
						break;
					case 1:
						if (msg.obj != null) {
							@SuppressWarnings("unchecked")
							List<JSONObject> list = (List<JSONObject>) msg.obj;
							// Each reply replaces the list, so overlapping reloads do not duplicate rows.
							// Sorting after every batch keeps the order the side bar's index
							// relies on.
							userList.clear();
							userList.addAll(list);
							Collections.sort(userList, new StringComparator());
							contactAdapter.notifyDataSetChanged();
							break;
						}
						// A what = 1 reply with a null obj returns here, skips super and leaves
						// the list as it is.
						return;
				}
				// Every what other than 1 and 10 goes straight to the base handler.
				super.handleMessage(msg);
			}
		};
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results that are not RESULT_OK, and any other request codes, change nothing.
		if (resultCode == RESULT_OK) {
			if (requestCode == 34) {
				refresh();
			}
			if (requestCode == 35) {
				refresh();
			}
		}
	}

	/**
	 * Public and also called by the search button, so whatever is typed in the header becomes the
	 * keyword for the next request.
	 */
	public void refresh() {
		userList.clear();
		contactAdapter.notifyDataSetChanged();
		loadData();
	}	

	@Override
	protected void onDestroy() {
		// Takes the letter overlay off the window before the activity is torn down.
		mWindowManager.removeView(mDialogText);
		super.onDestroy();
	}

	@OnClick({ R.id.img_back, R.id.img_right })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				ActivityUtil.finish(this);
				break;
			case R.id.img_right:
				Bundle bundle = new Bundle();
				bundle.putString("title", "新增用户");
				// Request code 34 matches the add branch in onActivityResult.
				ActivityUtil.start_ActivityForResult(this, SellerUserAddActivity.class, 34, bundle);
				break;
		}
	}
}
