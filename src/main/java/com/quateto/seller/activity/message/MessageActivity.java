/*
 * Lists either server system messages or locally stored push messages of one type. With type 0 it
 * pages through messageApi.list, which returns JSONObjects. With type greater than 0 it pages
 * through list_local, which returns MessageVO items. Both modes share one AutoListView, one
 * handler code and the same paging rule. type decides which list, adapter and tap action apply: a
 * local message is marked read in MessageDB and its link is opened, while a server message opens
 * the detail screen by id.
 */
package com.quateto.seller.activity.message;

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
import com.quateto.seller.adapter.message.MessageAdapter;
import com.quateto.seller.adapter.message.MessageLocalAdapter;
import com.quateto.seller.api.message.MessageApi;
import com.quateto.seller.message.MessageVO;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.LinkUtil;
import com.quateto.seller.util.db.MessageDB;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息列表；带 type 时是本地保存的该类推送消息
 */
public class MessageActivity extends BaseActivity implements AutoListView.OnLoadListener {

	private AutoListView autoListView;
	private TextView txt_title;
	private ImageView img_back;

	private Handler handler;
	private int pageindex = 1;

	private MessageApi messageApi;
	private MessageAdapter messageAdapter;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	/** 推送消息类型，0 为系统消息 */
	private int type;
	private MessageLocalAdapter messageLocalAdapter;
	private List<MessageVO> localList = new ArrayList<MessageVO>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_autolist);
		autoListView = (AutoListView) findViewById(R.id.lv_data);
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_back = (ImageView) findViewById(R.id.img_back);
		initData();
		initHandle();
		loadData();
	}

	private void initData() {
		messageApi = new MessageApi(this);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
		img_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityUtil.finish(MessageActivity.this);
			}
		});
		findViewById(R.id.layout_search).setVisibility(View.GONE);

		// Without the extra, type is 0 and system messages are shown. It is read before setAdapter
		// so the matching adapter is attached.
		type = getIntent().getIntExtra("type", 0);
		messageAdapter = new MessageAdapter(this, dataList);
		messageLocalAdapter = new MessageLocalAdapter(this, localList);
		autoListView.setOnLoadListener(this);
		// Only one adapter is attached; the list behind the other one stays empty.
		autoListView.setAdapter(type > 0 ? messageLocalAdapter : messageAdapter);
		autoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// 最后一行是列表底部
				if (position == autoListView.getCount() - 1) {
					return;
				}
				if (type > 0) {
					// 标为已读，有链接时打开
					MessageVO messageVO = localList.get(position);
					// Opens a MessageDB for this one update and destroys it right after.
					MessageDB messageDB = new MessageDB();
					messageDB.markAsRead(messageVO.getId());
					messageDB.destroy();
					// The in-memory item is updated too, so the row redraws as read without
					// reloading from the database.
					messageVO.setIsRead(1);
					messageLocalAdapter.notifyDataSetChanged();
					LinkUtil.opLink(MessageActivity.this, messageVO.getLink());
					return;
				}
				Bundle bundle = new Bundle();
				bundle.putString("title", "消息详情");
				// Only the message id is passed to the detail screen.
				bundle.putString("id", dataList.get(position).getString("id"));
				ActivityUtil.start_Activity(MessageActivity.this, MessageDetailActivity.class, bundle);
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
					// A raw List because the items are MessageVO in local mode and JSONObject
					// otherwise. They are appended to whichever list matches type.
					List result = (List) msg.obj;
					autoListView.onLoadComplete();
					autoListView.onRefreshComplete();
					List list = type > 0 ? localList : dataList;
					list.addAll(result);
					autoListView.setResultSize(result.size(), list.size());
					if (list.size() > 0) {
						// Same paging rule as the other lists: 12 items give 12/10+1 = 2.
						pageindex = list.size() / 10 + 1;
						(type > 0 ? messageLocalAdapter : messageAdapter).notifyDataSetChanged();
					}
					break;
				case 10:
					String message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(MessageActivity.this, message);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	private void loadData() {
		if (type > 0) {
			// The local query takes the message type along with the same page size of 10 and the
			// page number.
			messageApi.list_local(type, 10, pageindex, handler, 1);
		} else {
			messageApi.list(10, pageindex, handler, 1);
		}
	}

	@Override
	public void onLoad() {
		// Loads the page number computed from the previous reply, in whichever mode type selects.
		loadData();
	}
}
