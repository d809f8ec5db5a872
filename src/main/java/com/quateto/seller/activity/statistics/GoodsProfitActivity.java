/*
 * Shows a paged list of goods profit, or of goods-type profit when the intent extra "type" is
 * "goods_type", filtered by a date range and a search keyword. onCreate binds the views, chooses
 * the adapter, builds the date popup and the handler, then loads the first page. loadData sends
 * the shared params, a page size of 10 and pageindex to GoodsSalesApi, with the handler as the
 * reply target. Changing the filter through search or the date popup calls flush and then
 * loadData. Scrolling calls onLoad to fetch the next page with the same params.
 */
package com.quateto.seller.activity.statistics;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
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
import com.quateto.seller.adapter.statistics.GoodsProfitAdapter;
import com.quateto.seller.adapter.statistics.GoodsTypeProfitAdapter;
import com.quateto.seller.api.statistics.GoodsSalesApi;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.DateSectionDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品毛利汇总
 */
public class GoodsProfitActivity extends BaseActivity implements AutoListView.OnLoadListener {

	@Bind(R.id.btn_search)
	Button btn_search;
	
	@Bind(R.id.img_back)
	ImageView img_back;
	
	@Bind(R.id.tv_beginend_date)
	TextView tv_beginend_date;
	
	@Bind(R.id.txt_search)
	EditText txt_search;
	
	@Bind(R.id.tv_date_label)
	TextView tv_date_label;
	
	@Bind(R.id.txt_title)
	TextView txt_title;
	
	@Bind(R.id.lv_data)
	AutoListView autoListView;

	private GoodsSalesApi goodsSalesApi;
	private Handler handler;
	private List<JSONObject> dataList = new ArrayList<JSONObject>();
	private BaseAdapter goodsProfitAdapter;
	private JSONObject params = new JSONObject();
	private int pageindex = 1;
	private BottomPopup datePopup;
	private String[] beginEndDate;
	private String type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView adds content, so
		// this call must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_report_ordergoods_summary);
		// The init methods read the bound fields, so binding must come before them.
		ButterKnife.bind(this);
		initData();
		initPopupWindow();
		initHandle();
		loadData();
	}


	private void initData() {

		// type picks both the adapter here and the API method in loadData, so the two always
		// agree.
		type = getIntent().getStringExtra("type");
		tv_date_label.setText("下单时间：");
		goodsSalesApi = new GoodsSalesApi(this);
		txt_title.setText(getIntent().getStringExtra("title"));
		img_back.setVisibility(View.VISIBLE);
        String today = DateUtils.getCurrDateStr();
        // Begin and end both default to today, so the first load covers a single day.
        beginEndDate = new String[]{today, today};
        tv_beginend_date.setText(today);
		// The adapter receives dataList. The handler later appends rows to that list and calls
		// notifyDataSetChanged.
		if("goods_type".equals(type)){
			goodsProfitAdapter = new GoodsTypeProfitAdapter(this, dataList);
		}else {
			goodsProfitAdapter = new GoodsProfitAdapter(this, dataList);
		}
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(goodsProfitAdapter);
	}
	
	private void initPopupWindow() {
		// 日期选择
		final String[] options = new String[] { "昨天", "今天", "近7天", "近30天", "近60天","按时间段选择"};
		datePopup = new BottomPopup(this, "预期送达时间", options);
		datePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {

			@Override
			public void onItemClick(int position) {
				// A custom range is applied only when the dialog's OK button is pressed and both
				// dates pass validation.
				if ("按时间段选择".equals(options[position])) {
					final DateSectionDialog dateSectionDialog = new DateSectionDialog(GoodsProfitActivity.this);
					dateSectionDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
							String[] beginEndDate = dateSectionDialog.getDate();
							if (!StringUtils.isEmpty(beginEndDate[0]) && !StringUtils.isEmpty(beginEndDate[1])) {
								// A negative interval means the begin date is after the end date.
								// The toast is shown and the dialog stays open.
								long index = DateUtils.getIntevalDays(beginEndDate[0], beginEndDate[1]);
								if(index<0){
									ActivityUtil.showShortToast(GoodsProfitActivity.this, "开始日期不能大于结束日期");
									return;
								}
								// The outer field is named explicitly because the local array of
								// the same name shadows it.
								GoodsProfitActivity.this.beginEndDate = beginEndDate;
								tv_beginend_date.setText(beginEndDate[0] + "~" + beginEndDate[1]);
								dateSectionDialog.dismiss();
								// flush resets the page, the list and the handler, so the new
								// range starts again from page 1.
								flush();
								loadData();
							} else {
								ActivityUtil.showShortToast(GoodsProfitActivity.this, "请选择开始日期或结束日期");
								return;
							}
						}
					});
					dateSectionDialog.show();
				}else {
					// 根据选择日期的枚举类型来判断开始和结束时间，然后调用接口获取数据
					beginEndDate = getDateByType(options[position]);
					tv_beginend_date.setText(options[position]);
					flush();
					loadData();
				}
			}
		});
	}

	/**
	 * 根据日期枚举类型获取开始和结束时间
	 */
	private String[] getDateByType(String type){
		String begindate = null;
		String enddate = null;
		if ("昨天".equals(type)) {
			// 获取昨天日期
			begindate = DateUtils.getDateAddDays(-1);
			enddate = begindate;
		} else if ("今天".equals(type)) {
			// 获取今天日期
			begindate = DateUtils.getCurrDateStr();
			enddate = begindate;
		} else if ("近7天".equals(type)) {
			// 获取7天前日期
			begindate = DateUtils.getDateAddDays(-7);
			enddate = DateUtils.getCurrDateStr();
		} else if ("近30天".equals(type)) {
			// 获取30天前日期
			begindate = DateUtils.getDateAddDays(-30);
			enddate = DateUtils.getCurrDateStr();
		} else if ("近60天".equals(type)){
			// 获取60天前日期
			begindate = DateUtils.getDateAddDays(-60);
			enddate = DateUtils.getCurrDateStr();
		}
		// Any label not matched above returns two nulls. The popup only sends preset labels here,
		// because the range option takes the other branch.
		return new String[]{begindate, enddate};
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					if (msg.obj == null)
						return;
					// A result from a handler replaced by flush belongs to an earlier filter.
					if (this != handler)
						return;
					// The reply is a list of rows for one page. An empty list still reaches
					// setResultSize.
					List<JSONObject> result = (List<JSONObject>) msg.obj;
					autoListView.onLoadComplete();
					autoListView.onRefreshComplete();
                    // New rows are appended and never replace the list, so pages build up until
                    // flush clears it.
                    dataList.addAll(result);
					if (dataList.size() > 0) {
						autoListView.setResultSize(result.size(), dataList.size());
						// The next page number comes from how many rows are loaded. For example,
						// 20 rows give 20/10+1 = 3.
						pageindex = dataList.size() / 10 + 1;
						goodsProfitAdapter.notifyDataSetChanged();
					}else {
						autoListView.setResultSize(result.size(), dataList.size());
					}
					break;
				case 10:
					// A what value of 10 carries text to show. A null obj results in a toast with
					// null text.
					String msgText = null;
					if (msg.obj != null)
						msgText = msg.obj.toString();
					ActivityUtil.showShortToast(GoodsProfitActivity.this, msgText);
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * 请求接口，调用GoodsSalesApi方法获取数据
	 */
	private void loadData() {
		// The same params object is reused and its keys are overwritten. The keyword is set at
		// the first load and by flush, so a later page keeps the keyword of its search.
		if (!params.containsKey("keyword"))
			params.put("keyword", txt_search.getText().toString());
		params.put("begindate", beginEndDate[0]);
		params.put("enddate", beginEndDate[1]);
		if("goods_type".equals(type)){
			// The page size of 10 must match the divisor used for pageindex in the handler. The
			// reply arrives with what = 1.
			goodsSalesApi.pageGoodsTypeProfit(params, 10, pageindex, handler, 1);
		}else {
			goodsSalesApi.pageProfit(params, 10, pageindex, handler, 1);
		}
	}
	
	/**
	 * 事件
	 */
	@OnClick({ R.id.img_back, R.id.btn_search, R.id.tv_beginend_date })
	void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.btn_search:
            // A search starts again from page 1 with the current keyword and the date range.
            flush();
			loadData();
			break;
		case R.id.tv_beginend_date:
			datePopup.showView();
			break;
		}
	}
	
	@OnItemClick(R.id.lv_data)
	void onItemClick(int position){
		
	}


	/**
	 * AutoListView calls onLoad when more rows are needed, so it reuses the stored params and the
	 * current pageindex.
	 */
	@Override
	public void onLoad() {
		loadData();
	}

	private void flush(){
        pageindex = 1;
        // Only flush replaces the keyword, so text typed without pressing search does not affect
        // later pages.
        params.put("keyword", txt_search.getText().toString());
        // A new handler makes replies to the old one fail the identity check, so late results for
        // the previous filter are dropped.
        initHandle();
        dataList.clear();
        goodsProfitAdapter.notifyDataSetChanged();
    }
}
