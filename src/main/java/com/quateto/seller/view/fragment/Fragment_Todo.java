/*
 * Shows the seller's home-page to-do list: a ListView of pending order, return, bill, invoice and
 * violation items, each with a badge count, and opens the matching list screen when a row is
 * tapped. On first view creation it builds the menu from the seller's function type, creates a
 * Handler, asks HomeApi.statTodo for counts with that handler and message code 1, then wires row
 * clicks. The Handler turns the returned JSONObject into one count per row and shows or hides the
 * host MainActivity's to-do badge. RefreshHomeDataEvent and refresh() both repeat the count
 * request.
 */
package com.quateto.seller.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.finance.CustomerSettlementSheetActivity;
import com.quateto.seller.activity.finance.OrderInvoiceActivity;
import com.quateto.seller.activity.index.MainActivity;
import com.quateto.seller.activity.order.OrderActivity;
import com.quateto.seller.activity.order.OrderReturnActivity;
import com.quateto.seller.activity.shop.ShopAdd2Activity;
import com.quateto.seller.activity.shop.ViolationActivity;
import com.quateto.seller.activity.util.AgreementActivity;
import com.quateto.seller.adapter.index.TodoAdapter;
import com.quateto.seller.api.base.HomeApi;
import com.quateto.seller.event.RefreshHomeDataEvent;
import com.quateto.seller.model.constants.BillStatus;
import com.quateto.seller.model.constants.OrderReturnStatus;
import com.quateto.seller.model.constants.OrderStatus;
import com.quateto.seller.model.constants.SellerFunctionType;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.CommonParam;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Todo extends Fragment {

    /**
     * Host activity, captured once on first view creation and reused as the Context for the API,
     * adapter, toasts and navigation.
     */
    private Activity context;
    /**
     * Inflated root view, kept across onCreateView calls so the fragment reuses one view tree
     * instead of rebuilding it.
     */
    private View layout;

    private HomeApi homeApi;
    public Typeface iconfont;

    private ListView lv_data;

    /**
     * Shared holder for navigation extras; each click case assigns a fresh Bundle, so no extras
     * carry over from a previous tap.
     */
    private Bundle bundle;

    /**
     * Receives the statTodo result (what 1) and a message to toast (what 10); created in
     * initHandler and passed into HomeApi by loadData.
     */
    private Handler handler;
    private TodoAdapter todoAdapter;

    public Fragment_Todo() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setup runs only when no cached view exists; later calls reuse the same layout.
        if (layout == null) {
            context = getActivity();
            layout = context.getLayoutInflater().inflate(R.layout.fragment_todo, null);
            // Order matters: initView creates homeApi and lv_data, initHandler creates handler,
            // and loadData needs both.
            initView();
            initHandler();
            loadData();
            setOnListener();

            // Registered only on the first pass, so one registration is paired with the unregister
            // in onDestroy.
            EventBus.getDefault().register(this);
        } else {
            // A cached view may still be attached to its previous container; it is detached here
            // so the framework can attach it again without an "already has a parent" error.
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    private void initView() {
        homeApi = new HomeApi(context);
        this.iconfont = CommonParam.getIconFont(context);
        lv_data = (ListView) layout.findViewById(R.id.lv_data);

        buildMenu();
    }

    //构建首页展示菜单
    public void buildMenu() {
        // Only the two shop-related function types get the ten to-do rows; any other type,
        // including an unmatched one, gets an empty list.
        SellerFunctionType functionType = SellerFunctionType.get(UserApplication.context().getFunctionType());
        if(SellerFunctionType.店铺与配送职能.equals(functionType) || SellerFunctionType.店铺职能.equals(functionType)) {
            // The label, icon and colour arrays are parallel, one entry per row. Their order must
            // match both the count array built in the Handler and the position cases in
            // setOnListener.
            todoAdapter = new TodoAdapter(context,
                    new String[]{"订单待接单", "订单待发货", "订单待结算",
                            "退单待审核", "退单待揽件", "退单待收货", "退单待结算",
                            "账单待结算","订单发票申请", "待处理违规"
                    },
                    new int[]{R.string.icon_order_daijiedan, R.string.icon_order_daifahuo, R.string.icon_font_finance,
                            R.string.icon_orderreturn_daishenhe, R.string.icon_orderreturn_dailanjian, R.string.icon_orderreturn_daishouhuo, R.string.icon_font_finance, R.string.icon_font_finance,
                            R.string.icon_font_finance, R.string.icon_font_violation,
                    },
                    new int[]{R.color.icon_blue,R.color.icon_orange,R.color.icon_red,
                            R.color.icon_yellow,R.color.icon_deep_blue,R.color.icon_green, R.color.icon_zise,R.color.icon_lgreen,
                            R.color.icon_red, R.color.icon_yellow });
            lv_data.setAdapter(todoAdapter);
            // Resizes the ListView to fit all its rows, presumably so it can sit inside a
            // scrolling parent; it runs after setAdapter so the rows exist when they are measured.
            ActivityUtil.setListViewHeightBasedOnChildren(lv_data);
        } else {
            // 无店铺职能时不展示待办项
            todoAdapter = new TodoAdapter(context, new String[]{},
                    new int[]{},
                    new int[]{});
            lv_data.setAdapter(todoAdapter);
            ActivityUtil.setListViewHeightBasedOnChildren(lv_data);
        }
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // The no-argument Handler binds to the looper of the thread that runs initHandler (the UI
        // thread in onCreateView), so handleMessage can update views directly.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        JSONObject statJson = (JSONObject) msg.obj;

                        // 待处理状态计数
                        int[] todoWarnCount = new int[]{
                                statJson.getIntValue("order_" + OrderStatus.待接单.getCode()),// 待接单
                                statJson.getIntValue("order_" + OrderStatus.已接单.getCode()),// 代发货
                                statJson.getIntValue("order_" + OrderStatus.待结算.getCode()),// 订单待结算

                                statJson.getIntValue("orderreturn_" + OrderReturnStatus.待审核.getCode()),// 退单待审核
                                statJson.getIntValue("orderreturn_" + OrderReturnStatus.已审核.getCode()), // 退单待揽件
                                statJson.getIntValue("orderreturn_" + OrderReturnStatus.已揽件.getCode()), // 退单待收货


                                statJson.getIntValue("orderreturn_" + OrderReturnStatus.待结算.getCode()),// 待结算

                                statJson.getIntValue("bill_" + BillStatus.待支付.getCode()),// 待缴费账单

                                statJson.getIntValue("invoiceApply"), // 订单发票申请

                                statJson.getIntValue("violation") // 待处理违规
                        };
                        todoAdapter.setWarnCount(todoWarnCount);
                        todoAdapter.notifyDataSetChanged();

                        // Sums all ten counts for the host badge. For example, counts
                        // {2,0,0,1,0,0,0,0,0,0} give a total of 3, so showTodoWarn runs; all zeros
                        // call hideTodoWarn.
                        int total = 0;
                        for (int i = 0; i < todoWarnCount.length; i++) {
                            total += todoWarnCount[i];
                        }
                        // The badge is updated only when the host is MainActivity; in any other
                        // host, only the list counts change.
                        if(context instanceof MainActivity) {
                            if (total > 0) {
                                ((MainActivity)context).showTodoWarn();
                            } else {
                                ((MainActivity)context).hideTodoWarn();
                            }
                        }

                        break;
                    case 10:
                        // The toast text is msg.obj's toString(); if obj is null, message stays
                        // null.
                        String message = null;
                        if (msg.obj != null) {
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(context, message);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    // 加载数据
    private void loadData() {
        // Repeats the buildMenu check, so no count request is made for sellers whose menu is
        // empty.
        SellerFunctionType functionType = SellerFunctionType.get(UserApplication.context().getFunctionType());
        if(SellerFunctionType.店铺与配送职能.equals(functionType) || SellerFunctionType.店铺职能.equals(functionType)) {
            homeApi.statTodo(handler, 1);
        }
    }

    private void setOnListener() {
        lv_data.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row passes the same gates in order. A seller who has not agreed goes to
                // the agreement screen; one with no shop goes to shop creation. Only then is the
                // row opened.
                if(!UserApplication.context().isAgree()) {
                    ActivityUtil.showShortToast(context, "请阅读并同意《商户注册协议》！");
                    ActivityUtil.start_Activity(context, AgreementActivity.class);
                } else if(UserApplication.context().getShopCount() == 0) {
                    ActivityUtil.showShortToast(context, "您还没有开通店铺，请先完成开通店铺！");
                    ActivityUtil.start_Activity(context, ShopAdd2Activity.class);
                } else {
                    // Positions follow the buildMenu order. Rows 0–2 open OrderActivity filtered
                    // by order status, 3–6 open OrderReturnActivity filtered by return status, and
                    // 7–9 open the bill, invoice and violation screens. The status codes match the
                    // keys the counts were read from.
                    switch (position) {
                        case 0:
                            bundle = new Bundle();
                            bundle.putString("title", "待接单");
                            bundle.putInt("orderStatus", OrderStatus.待接单.getCode());
                            ActivityUtil.start_Activity(context, OrderActivity.class, bundle);
                            break;
                        case 1:
                            bundle = new Bundle();
                            bundle.putString("title", "待发货");
                            bundle.putInt("orderStatus", OrderStatus.已接单.getCode());
                            ActivityUtil.start_Activity(context, OrderActivity.class, bundle);
                            break;
                        case 2:
                            bundle = new Bundle();
                            bundle.putString("title", "订单待结算");
                            bundle.putInt("orderStatus", OrderStatus.待结算.getCode());
                            ActivityUtil.start_Activity(context, OrderActivity.class, bundle);
                            break;
                        case 3:
                            bundle = new Bundle();
                            bundle.putString("title", "退单待审核");
                            bundle.putInt("returnStatus", OrderReturnStatus.待审核.getCode());
                            ActivityUtil.start_Activity(context, OrderReturnActivity.class, bundle);
                            break;
                        case 4:
                            bundle = new Bundle();
                            bundle.putString("title", "退单待揽件");
                            bundle.putInt("returnStatus", OrderReturnStatus.已审核.getCode());
                            ActivityUtil.start_Activity(context, OrderReturnActivity.class, bundle);
                            break;
                        case 5:
                            bundle = new Bundle();
                            bundle.putString("title", "退单待确认");
                            bundle.putInt("returnStatus", OrderReturnStatus.已揽件.getCode());
                            ActivityUtil.start_Activity(context, OrderReturnActivity.class, bundle);
                            break;
                        case 6:
                            bundle = new Bundle();
                            bundle.putString("title", "退单待结算");
                            bundle.putInt("returnStatus", OrderReturnStatus.待结算.getCode());
                            ActivityUtil.start_Activity(context, OrderReturnActivity.class, bundle);
                            break;

                        case 7:
                            bundle = new Bundle();
                            bundle.putString("title", "账单待结算");
                            bundle.putInt("billStatus", BillStatus.待支付.getCode());
                            ActivityUtil.start_Activity(context, CustomerSettlementSheetActivity.class, bundle);
                            break;

                        case 8:
                            bundle = new Bundle();
                            bundle.putString("title", "订单发票申请");
                            bundle.putInt("invoiceStatus", 0);
                            ActivityUtil.start_Activity(context, OrderInvoiceActivity.class, bundle);
                            break;

                        case 9:
                            bundle = new Bundle();
                            bundle.putString("title", "待处理违规");
                            bundle.putString("status", "0,1");
                            ActivityUtil.start_Activity(context, ViolationActivity.class, bundle);
                            break;
                    }
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN) // ThreadMode是订阅方法的线程模式，MAIN代表事件的处理会在UI线程中执行。同时，想要订阅事件就必须调用EventBus的register()方法进行注册
    public void onLoginEvent(RefreshHomeDataEvent event) {
        loadData();
    }

    /**
     * Public hook for the host to re-request the counts; like the event handler, it leaves the
     * menu rows unchanged.
     */
    public void refresh() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so Umeng records a page-view duration; both use the
        // page name "MainActivity".
        MobclickAgent.onPageStart("MainActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
    }

    @Override
    public void onDestroy() {
        // Unregisters before the fragment goes away, so EventBus no longer calls onLoginEvent on a
        // destroyed fragment.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
