/*
 * Manages buyer types: shows the list from the type API, filtered by the search box, and opens
 * screens to add or edit one. Every what 1 result replaces dataList, and no page is sent, so a
 * load-more from onLoad requests the same list again. The title-bar add icon opens a popup whose
 * single entry starts the add screen with request 34. Tapping a row starts the edit screen with
 * request 35. onActivityResult reloads after an add or a delete, and after an edit it swaps the
 * returned record into place by dict_no.
 */
package com.quateto.seller.activity.buyer;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.buyer.BuyerTypeAdapter;
import com.quateto.seller.api.buyer.BuyerTypeApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.TitleMenu.ActionItem;
import com.quateto.seller.view.dialog.TitleMenu.TitlePopup;
import com.quateto.seller.view.view.AutoListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户类型
 */
public class BuyerTypeActivity extends BaseActivity implements AutoListView.OnLoadListener,View.OnClickListener
{
	//数据
	private BuyerTypeAdapter buyerTypeAdapter;
	private AutoListView autoListView;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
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
	private BuyerTypeApi buyerTypeApi;
	private Handler handler;

	//菜单
	private TitlePopup titlePopup;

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
		// titlePopup is used only from the img_right click, which cannot be dispatched before
		// onCreate returns.
		initPopWindow();
	}

	@SuppressLint("InlinedApi")
	private void initView()
	{
		buyerTypeApi = new BuyerTypeApi(this);
		autoListView = (AutoListView) findViewById(R.id.lv_data);
		//标题
		txt_title = (TextView) findViewById(R.id.txt_title);
		txt_title.setText(getIntent().getStringExtra("title"));
		//返回
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setVisibility(View.VISIBLE);
		//选项按钮
		img_right = (ImageView) findViewById(R.id.img_right);
		img_right.setVisibility(View.VISIBLE);
		img_right.setImageResource(R.drawable.icon_add);
		//搜索
        btn_search = (Button) findViewById(R.id.btn_search);
		txt_search = (EditText) findViewById(R.id.txt_search);
	}
	
	private void initListener()
	{
		buyerTypeAdapter = new BuyerTypeAdapter(this, dataList);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(buyerTypeAdapter);
		autoListView.setOnItemClickListener(new OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// The last position the list reports is ignored, so a tap there never reaches
				// dataList.get.
				if(position == autoListView.getCount() - 1)
					return;
				JSONObject buyerType =dataList.get(position);
				Bundle bundle = new Bundle();
				bundle.putString("title", "客户类型");
				bundle.putString("buyerType", buyerType.toJSONString());
				// Request 35 results are matched in onActivityResult: a returned "buyerType" extra
				// updates the row in place, and a "delete" flag triggers a reload.
				ActivityUtil.start_ActivityForResult(BuyerTypeActivity.this, BuyerTypeEditActivity.class, 35,bundle);
			}
		});
        img_back.setOnClickListener(this);
        img_right.setOnClickListener(this);
        btn_search.setOnClickListener(this);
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
					dataList.clear();
					dataList.addAll(result);
					if(dataList.size() > 0)
					{
						autoListView.setResultSize(result.size(), dataList.size());
						buyerTypeAdapter.notifyDataSetChanged();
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
					ActivityUtil.showShortToast(BuyerTypeActivity.this,message);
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
		// No page size or index is sent; what code 1 routes the reply to the list branch of the
		// handler.
		buyerTypeApi.list(keyword, handler, 1);
	}
	
	@Override
	public void onLoad()
	{
		loadData();
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.img_right:
			// The menu is shown against the layout_bar view.
			titlePopup.show(findViewById(R.id.layout_bar));
			break;
		case R.id.btn_search:
            flush();
			loadData();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		if(resultCode == RESULT_OK)
		{
			// 34 comes back from the add screen after its save succeeds.
			if(requestCode == 34)
			{
				flush();
				loadData();
			}
			if(requestCode == 35)
			{
				if(data != null)
				{
					// An edit that returns the updated record avoids a full reload; a result with
					// only delete=true needs one because a row has gone.
					if(data.hasExtra("buyerType"))
					{
						refreshData(JSON.parseObject(data.getStringExtra("buyerType")));
					}
					else if(data.getBooleanExtra("delete", false))
					{
						flush();
						loadData();
					}
				}
			}
		}
	}

	private void refreshData(JSONObject buyerType)
	{
		for(int i = 0; i < dataList.size(); i++)
		{
			// Rows are matched on the integer dict_no; for example, a returned record with dict_no
			// 7 replaces the row whose dict_no is 7, and with no match the list stays as it is.
			if(buyerType.getInteger("dict_no").equals(dataList.get(i).getInteger("dict_no")))
			{
				dataList.set(i,buyerType);
				break;
			}
		}
		buyerTypeAdapter.notifyDataSetChanged();
	}

	private void flush()
	{
        // There is no page index to reset here; the list is cleared so the view empties while the
        // new search runs.
        dataList.clear();
        buyerTypeAdapter.notifyDataSetChanged();
	}

	private void initPopWindow()
	{
		//右上角菜单
		titlePopup = new TitlePopup(this, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titlePopup.addAction(new ActionItem(this, R.string.menu_add, R.drawable.icon_menu_add));
		titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener()
		{
			@Override
			public void onItemClick(ActionItem item, int position)
			{
				switch (position)
				{
					// Position 0 is the only action added, the menu_add item.
					case 0:
						Bundle bundle = new Bundle();
						bundle.putString("title", "新增客户类型");
						ActivityUtil.start_ActivityForResult(BuyerTypeActivity.this, BuyerTypeAddActivity.class, 34, bundle);
						break;

					default:
						break;
				}
			}
		});
	}
}
