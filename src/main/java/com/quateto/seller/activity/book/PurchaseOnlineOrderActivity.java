/*
 * Shows a paged list of online purchase orders that can be filtered by keyword, order-date range
 * and status tab. Each filter change calls flush to reset paging, clear the list and replace the
 * Handler, then calls loadData to send the shared params to PurchaseOnlineApi.order_list together
 * with that handler. The handler appends each result to orders and computes the page that
 * AutoListView's onLoad asks for next. Tapping an order opens its detail screen, and a login event
 * reloads from page one.
 */
package com.quateto.seller.activity.book;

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
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.book.PurchaseOnlineOrderAdapter;
import com.quateto.seller.adapter.common.TabAdapter;
import com.quateto.seller.api.statistics.PurchaseOnlineApi;
import com.quateto.seller.event.LoginEvent;
import com.quateto.seller.model.common.Tab;
import com.quateto.seller.model.constants.OrderStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.DensityUtil;
import com.quateto.seller.view.dialog.DateSectionDialog;
import com.quateto.seller.view.dialog.popup.BottomPopup;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.util.DateUtils;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 采购单页面
 */
public class PurchaseOnlineOrderActivity extends BaseActivity implements AutoListView.OnLoadListener{

	private PurchaseOnlineApi purchaseOnlineApi;

    private PurchaseOnlineOrderAdapter orderAdapter;

	private TabAdapter tabAdapter;

    @Bind(R.id.gv_order_status)
    GridView gv_order_status;

    @Bind(R.id.lv_data)
    AutoListView autoListView;

    @Bind(R.id.btn_search)
    Button btn_search;

    @Bind(R.id.img_right)
    ImageView img_right;

    @Bind(R.id.img_back)
    ImageView img_back;

    @Bind(R.id.txt_search)
    EditText txt_search;

    @Bind(R.id.txt_right)
    TextView txt_right;

    @Bind(R.id.txt_title)
    TextView txt_title;

    private BottomPopup datePopup;

	/**
	 * Next page to request; flush resets it to 1, and it is recomputed from the loaded count after
	 * each result.
	 */
	private int pageindex = 1;

	/**
	 * Recreated by every flush; only the instance currently stored here has its results accepted.
	 */
	private Handler handler;

    private List<Tab> tabs = new ArrayList();

    private List<JSONObject> orders = new ArrayList();

    private int selectedIndex = 0;

    /**
     * Start and end date strings chosen in the date popup; null until the user picks one, so no
     * range is sent before that.
     */
    private String[] beginEndDate;

    /**
     * Shared request body for every order_list call, reused rather than rebuilt for each load.
     */
    private JSONObject params = new JSONObject();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.layout_order);
        // Binding comes before initData, which reads and sets the bound views right away.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
		this.initData();
        // initHandle has to run before loadData because the handler is passed into the request.
        this.initHandle();
        this.loadData();
        this.initPopupWindow();
	}
	
	private void initData() {
        purchaseOnlineApi = new PurchaseOnlineApi(this);
        txt_title.setText(this.getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        img_right.setVisibility(View.VISIBLE);
        img_right.setImageResource(R.drawable.icon_menu_date);
        this.findViewById(R.id.layout_search).setVisibility(View.VISIBLE);
        this.findViewById(R.id.ll_order_status).setVisibility(View.GONE);

        // The "全部" tab with code "0" comes first, followed by one tab per OrderStatus value that
        // uses its name and numeric code.
        tabs.add(new Tab("全部", "0"));
        OrderStatus[] statuss = OrderStatus.values();
        for (OrderStatus orderStatus : statuss){
            tabs.add(new Tab(orderStatus.name() ,orderStatus.getCode() + ""));
        }
        // Called after the tabs are filled because the grid's width and column count are taken
        // from tabs.size().
        setGridView();
        tabAdapter = new TabAdapter(this, tabs);
        gv_order_status.setAdapter(tabAdapter);
        orderAdapter = new PurchaseOnlineOrderAdapter(this, orders);
		autoListView.setOnLoadListener(this);
		autoListView.setAdapter(orderAdapter);
    }

    /**
     * 状态选择框
     */
    private void setGridView(){
        // 根据列表数量设置GridView宽度
        int gridviewWidth = tabs.size() * (DensityUtil.dip2px(this, 74));
        // Width is tabs.size() times 74dp; for example, five tabs give 370dp converted to pixels,
        // which leaves room for one 70dp column per tab plus the spacing.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(gridviewWidth, LinearLayout.LayoutParams.FILL_PARENT);
        gv_order_status.setLayoutParams(params);
        int length = 70;
        gv_order_status.setColumnWidth(DensityUtil.dip2px(this, length));// 设置列表项宽
        gv_order_status.setHorizontalSpacing(5);// 设置列表项水平间距
        gv_order_status.setStretchMode(GridView.NO_STRETCH);
        gv_order_status.setNumColumns(tabs.size());// 设置列数量=列表集合数
    }

    private void initPopupWindow(){
        final String[] options={"昨天","今天","近7天","近30天","近60天","按时间段选择"};
        datePopup = new BottomPopup(this, "下单时间", options);
        datePopup.setItemClickListener(new BottomPopup.onPopupWindowItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only the last option opens the range dialog; the other options map straight to
                // dates through getDateByType.
                if ("按时间段选择".equals(options[position])){
                    final DateSectionDialog dateSectionDialog = new DateSectionDialog(PurchaseOnlineOrderActivity.this);
                    dateSectionDialog.getOkButton().setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String[] dates = dateSectionDialog.getDate();
                            // If either check fails, the dialog stays open and nothing is loaded;
                            // a negative getIntevalDays result is treated as the start falling
                            // after the end.
                            if (StringUtils.isEmpty(dates[0]) || StringUtils.isEmpty(dates[1])){
                                ActivityUtil.showShortToast(PurchaseOnlineOrderActivity.this, "请选择开始日期或结束日期");
                            }else if (DateUtils.getIntevalDays(dates[0], dates[1]) < 0){
                                ActivityUtil.showShortToast(PurchaseOnlineOrderActivity.this, "开始日期不能大于结束日期");
                            }else{
                                beginEndDate = dates;
                                txt_right.setText(beginEndDate[0] + "~" + beginEndDate[1]);
                                // Hiding the date icon leaves the chosen range text in txt_right,
                                // which also opens the popup when tapped.
                                img_right.setVisibility(View.GONE);
                                dateSectionDialog.dismiss();
                                flush();
                                loadData();
                            }
                        }
                    });
                    dateSectionDialog.show();
                }else{
                    beginEndDate = getDateByType(options[position]);
                    txt_right.setText(options[position]);
                    img_right.setVisibility(View.GONE);
                    flush();
                    loadData();
                }
            }
        });
    }

    /**
     * Maps a preset label to a begin and end date through DateUtils. For example, "近7天" gives the
     * date seven days back through today, while "昨天" and "今天" use the same day for both ends. A
     * label that matches no case yields two nulls, but the popup never passes "按时间段选择" here.
     */
    private String[] getDateByType(String type){
        String begindate = null,enddate = null;
        if ("昨天".equals(type)){
            begindate = DateUtils.getDateAddDays(-1);
            enddate = begindate;
        }else if ("今天".equals(type)){
            begindate = DateUtils.getCurrDateStr();
            enddate = begindate;
        }else if ("近7天".equals(type)){
            begindate = DateUtils.getDateAddDays(-7);
            enddate = DateUtils.getCurrDateStr();
        }else if ("近30天".equals(type)){
            begindate = DateUtils.getDateAddDays(-30);
            enddate = DateUtils.getCurrDateStr();
        }else if ("近60天".equals(type)){
            begindate = DateUtils.getDateAddDays(-60);
            enddate = DateUtils.getCurrDateStr();
        }
        return new String[]{begindate,enddate};
    }

    @OnClick({R.id.img_back,R.id.btn_search,R.id.txt_right,R.id.img_right})
    void onClick(View v){
        switch (v.getId()){
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.btn_search:
                flush();
                loadData();
                break;
            case R.id.txt_right:
            case R.id.img_right:
                datePopup.showView();
                break;
        }
    }

    @OnItemClick(R.id.lv_data)
    void onItemClick(int position){
        // A click on the last position of the list's own count is ignored, so only earlier
        // positions index into orders.
        if (position == autoListView.getCount() - 1){
            return;
        }
        JSONObject jsonObject = orders.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("orderNo", jsonObject.getString("orderNo"));
        bundle.putString("title", "采购单详情");
        // Only the order number and a title are passed; the detail screen is started for a result
        // with request code 35.
        ActivityUtil.start_ActivityForResult(this, PurchaseOnlineOrderDetailActivity.class, 35, bundle);
    }

    @OnItemClick(R.id.gv_order_status)
    void onItemClick_Grid(int position){
        // The tab highlight is updated first, then the list reloads from page one.
        tabAdapter.setSelectedIndex(position);
        tabAdapter.notifyDataSetChanged();
        selectedIndex = position;
        flush();
        loadData();
    }
	
	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
                    // Shows msg.obj as a toast; when there is no object, the toast text is null.
                    case 10:
                        String message = null;
                        if (msg.obj != null){
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(PurchaseOnlineOrderActivity.this, message);
                        break;
                    case 1:
                        // A null result, or one for a query replaced since, returns here without
                        // calling super.handleMessage and without ending the list's load or refresh state.
                        if (msg.obj != null && this == handler){
                            List<JSONObject> result = (List<JSONObject>) msg.obj;
                            // Both calls run on every accepted result because the same message
                            // answers both a first-page refresh and a next-page load.
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();
                            orders.addAll(result);
                            if (orders.size() > 0){
                                autoListView.setResultSize(result.size(), orders.size());
                                // The next page is derived from the count with pages of 10: 20
                                // orders give page 3, and 15 orders give page 2.
                                pageindex = orders.size() / 10 +1;
                                orderAdapter.notifyDataSetChanged();
                            }else{
                                // The sizes are reported even when nothing has loaded; only the
                                // adapter refresh is skipped.
                                autoListView.setResultSize(result.size(), orders.size());
                            }
                        }else{
                            return;
                        }
				}
				super.handleMessage(msg);
			}
		};

	}

    /**
     * 加载数据
     */
	private void loadData(){
        // Dates are written only once a range exists, and after that they stay in params for later
        // loads until params is replaced.
        if (beginEndDate != null && beginEndDate.length == 2){
            params.put("begindate", beginEndDate[0]);
            params.put("enddate", beginEndDate[1]);
        }
        // The keyword is read from the search box on every load, including next-page loads, so
        // edited text also applies to later pages without pressing search.
        params.put("keyword", txt_search.getText().toString());
        // The reply goes to whichever handler is current at this moment, tagged 1.
        purchaseOnlineApi.order_list(10, pageindex, params, handler, 1);
    }

	@Override
	public void onLoad() {
		// Called by AutoListView for the next page; the last result has already advanced
		// pageindex.
		loadData();
	}

    /**
     * 刷新参数
     */
    private void flush(){
        pageindex = 1;
        // A new Handler makes the identity check in handleMessage reject replies still in flight
        // for the previous query.
        initHandle();
        // Clearing the list here keeps it consistent with pageindex starting again at 1.
        orders.clear();
        orderAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 36){
            String dataParams = data.getStringExtra("params");
            // Replaces the whole params object with the returned JSON, dropping earlier keys;
            // loadData then adds the dates and keyword back.
            params = JSON.parseObject(dataParams);
            this.flush();
            this.loadData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event){
        // A login event restarts from page one with the current filters.
        flush();
        loadData();
    }

    @Override
    protected void onDestroy() {
        // Unregisters to match the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
