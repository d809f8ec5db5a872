/*
 * Builds the seller home screen from four parts: a menu grid of sixteen shortcuts, a grid of nine
 * statistic cells, a to-do grid of five badge counts, and a scrolling notice strip, plus a
 * shop-review banner. The view is inflated once and cached. On that first creation the views are
 * bound, a Handler is made, two count requests and one notice request are sent with that Handler,
 * and the tap listeners are attached. Each reply comes back as a Message whose what code selects
 * the update: count replies write into the statVals array and a to-do badge array, then tell the
 * adapters to redraw. Every grid tap first passes the same three account checks, then opens a
 * screen chosen by the tapped position.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.buyer.BuyerFilesActivity;
import com.quateto.seller.activity.buyer.BuyerTypeActivity;
import com.quateto.seller.activity.finance.CustomerGeneralLedgerActivity;
import com.quateto.seller.activity.finance.CustomerSettlementSheetActivity;
import com.quateto.seller.activity.finance.FinanceMenuActivity;
import com.quateto.seller.activity.finance.OrderInvoiceActivity;
import com.quateto.seller.activity.finance.OrderVoucherActivity;
import com.quateto.seller.activity.goods.GoodsActivity;
import com.quateto.seller.activity.goods.GoodsRecycleActivity;
import com.quateto.seller.activity.goods.GoodsUnitActivity;
import com.quateto.seller.activity.message.MessageActivity;
import com.quateto.seller.activity.message.MessageDetailActivity;
import com.quateto.seller.activity.order.OrderActivity;
import com.quateto.seller.activity.order.OrderEvaluateActivity;
import com.quateto.seller.activity.order.OrderPricingActivity;
import com.quateto.seller.activity.order.OrderReturnActivity;
import com.quateto.seller.activity.shop.ShopAdd2Activity;
import com.quateto.seller.activity.shop.ShopCatalogueActivity;
import com.quateto.seller.activity.shop.ShopPromotionActivity;
import com.quateto.seller.activity.shop.ShopPromotionGoodsActivity;
import com.quateto.seller.activity.util.AgreementActivity;
import com.quateto.seller.activity.util.TipActivity;
import com.quateto.seller.adapter.index.HomeGridAdapter;
import com.quateto.seller.adapter.index.HomeGridCountAdapter;
import com.quateto.seller.api.base.HomeApi;
import com.quateto.seller.api.message.MessageApi;
import com.quateto.seller.event.RefreshHomeDataEvent;
import com.quateto.seller.model.common.AutoVerticalViewData;
import com.quateto.seller.model.constants.BillStatus;
import com.quateto.seller.model.constants.OrderReturnStatus;
import com.quateto.seller.model.constants.OrderStatus;
import com.quateto.seller.model.constants.ShopStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.CommonParam;
import com.quateto.seller.util.NetUtil;
import com.quateto.seller.view.view.HomeGridView;
import com.quateto.seller.view.widght.AutoVerticalView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The fragment itself is the click listener for the error row, the close icon, the more-messages
 * link and the finance entry; grid taps use separate anonymous listeners.
 */
public class Fragment_Home extends Fragment implements View.OnClickListener {

    /**
     * The what code for the to-do counts reply. It differs from 1 (store counts), 10 (toast) and
     * R.id.scroll_msg (notices), so handleMessage can tell the four kinds of reply apart.
     */
    public static final int STATE_LOAD_TODO = 11;

    /**
     * Host activity, cached on the first creation and used as the Context for adapters, API
     * objects, toasts and navigation.
     */
    private Activity context;
    /**
     * Root view, inflated once. A non-null value means the views, Handler and listeners already
     * exist, so onCreateView only reattaches it.
     */
    private View layout;
    private HomeGridView gridview;

    private HomeGridView gridview_todo;
    private HomeGridView gridview_count;
    /**
     * Review banner, shown or hidden by showHideApproveTip and hidden again by the close icon.
     */
    private RelativeLayout rl_hometip;
    /**
     * Error row; its click opens the system network settings through onClick.
     */
    public RelativeLayout errorItem;
    private TextView tv_more_msg;
    private TextView tv_finance_icon;
    /**
     * Shared by the to-do and count grid listeners; each tap replaces it with a new Bundle before
     * filling it.
     */
    private Bundle bundle;
    private AutoVerticalView scroll_msg;
    public Typeface iconfont;
    private ImageView iv_close;

    private TextView tv_tip_msg;
    // 统计值
    private String[] statVals;
    /**
     * Notices in the order they appear in the scrolling strip; a strip click position indexes
     * straight into this list.
     */
    List<JSONObject> notices = new ArrayList<JSONObject>();

    private HomeApi homeApi;
    private HomeGridAdapter todoGridAdapter;
    private HomeGridCountAdapter countAdapter;
    /**
     * Shared extras map for the main grid and onClick. It is cleared before each use so a title
     * never carries over to the next screen.
     */
    private Map<String, String> keyMap;

    /**
     * Receives every API reply. initHandler must run before loadData and the notice request,
     * because both pass this field to the APIs.
     */
    private Handler handler;
    private MessageApi messageApi;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only the first call builds the screen. initView must come before the requests because it
        // creates homeApi and messageApi, and initHandler must come before them because the
        // Handler is passed along with each request.
        if (layout == null) {
            context = getActivity();
            // Inflated without a parent so the same view can be returned again on later calls.
            layout = context.getLayoutInflater().inflate(R.layout.fragment_home, null);

            initView();
            initHandler();
            loadData();
            // Notices are asked for once here; refresh() reloads only the counts.
            messageApi.list(10, 1, handler, R.id.scroll_msg);
            setOnListener();

            // Registered only together with the first build; onDestroy unregisters it.
            EventBus.getDefault().register(this);
        } else {

            // 缓存的rootView需要判断是否已经被加过parent，如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }

        return layout;
    }

    private void initView() {
        // The icon font is applied here to the finance icon text.
        iconfont = CommonParam.getIconFont(context);
        errorItem = (RelativeLayout) layout.findViewById(R.id.rl_error_item);
        gridview = (HomeGridView) layout.findViewById(R.id.gridview);
        gridview_count = (HomeGridView) layout.findViewById(R.id.gridview_count);
        gridview_todo = (HomeGridView) layout.findViewById(R.id.gridview_todo);

        scroll_msg = (AutoVerticalView) layout.findViewById(R.id.scroll_msg);
        tv_tip_msg = (TextView) layout.findViewById(R.id.tv_tip_msg);

        tv_more_msg = (TextView) layout.findViewById(R.id.tv_more_msg);
        tv_finance_icon = (TextView) layout.findViewById(R.id.tv_finance_icon);
        iv_close = (ImageView) layout.findViewById(R.id.iv_close);
        rl_hometip = (RelativeLayout) layout.findViewById(R.id.rl_hometip);

        tv_finance_icon.setTypeface(iconfont);
        // Labels, icon strings and colours are parallel arrays, so the item at position n uses
        // entry n of each. The gridview listener's switch assumes this same order, from position 0
        // (order query) through 15 (coupon settlement).
        gridview.setAdapter(new HomeGridAdapter(context, new String[] { "订单查询", "退单查询", "批量核价", "评价管理", "商品管理", "商品回收站", "商品单位", "商品类目", "促销活动", "促销商品", "客户档案", "客户类型", "客户结算单", "客户汇总账", "订单发票", "优惠券结算" }, new Integer[] {
                R.string.icon_order, R.string.icon_order_return, R.string.icon_order_pricing, R.string.icon_order_evaluate, R.string.icon_goods, R.string.icon_goods_recycle, R.string.icon_goods_unit, R.string.icon_shop_catalogue, R.string.icon_shop_promotion,
                R.string.icon_shop_sale, R.string.icon_buyer, R.string.icon_buyer_type, R.string.icon_finance_kehujiesuandan, R.string.icon_finance_kehuhuizongzhang, R.string.icon_finance_dingdanfapiao, R.string.icon_finance_youhuiquanjiesuan }, new Integer[] {
                R.color.icon_green, // 订单
                R.color.icon_red, // 退单
                R.color.icon_yellow, // 批量核价
                R.color.icon_blue, // 评价
                R.color.icon_red2, // 商品
                R.color.icon_green2, // 商品回收站
                R.color.icon_green3, // 商品单位
                R.color.icon_violet, // 商品类目
                R.color.icon_yellow2, // 促销
                R.color.icon_orange, // 促销商品
                R.color.icon_blue2, // 客户档案
                R.color.icon_red3, // 客户类型
                R.color.icon_red4, // 客户结算单
                R.color.icon_violet2, // 客户汇总账
                R.color.icon_green4, // 订单发票
                R.color.icon_blue3 }));

        // Nine values for the nine labels below. Until replies arrive every count cell shows "0".
        // The counts reply fills indexes 0, 2, 6 and 7, the to-do reply fills 1, 3, 4 and 5, and
        // index 8 stays an empty string, so the last cell is blank.
        statVals = new String[] { "0", "0", "0", "0", "0", "0", "0", "0", "" };
        countAdapter = new HomeGridCountAdapter(context, new String[] { "今日订单数", "退款中", "出售中", "待接单", "待发货", "订单待结算", "今日成交额", "昨日成交额", "" }, statVals);
        gridview_count.setAdapter(countAdapter);

        // Five to-do items. handleMessage builds the badge array in this same order, and the
        // gridview_todo listener maps positions 0 to 4 to the matching order, return, invoice and
        // bill screens.
        todoGridAdapter = new HomeGridAdapter(context, new String[] { "待接单", "待发货", "待退款", "待开发票", "已出账单" }, new Integer[] { R.string.icon_order_daijiedan, R.string.icon_order_daifahuo, R.string.icon_orderreturn_daishenhe, R.string.icon_daikaifapiao,
                R.string.icon_yichuzhangdan }, new Integer[] { R.color.icon_blue, R.color.icon_blue, R.color.icon_blue, R.color.icon_blue, R.color.icon_blue });
        gridview_todo.setAdapter(todoGridAdapter);

        // Only a "title" entry is ever stored in this map.
        keyMap = new HashMap<String, String>(3);
        homeApi = new HomeApi(context);
        messageApi = new MessageApi(context);
    }

    /**
     * The anonymous Handler binds to the Looper of the thread that runs initHandler, which is the
     * main thread during onCreateView, so replies update views on that thread.
     */
    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // msg.what is the code sent with each request: 1 for counts, STATE_LOAD_TODO for
                // to-do counts, R.id.scroll_msg for notices, and 10 for a text to toast.
                switch (msg.what) {
                case 1:
                    JSONObject statJson = (JSONObject) msg.obj;

                    // getString returns null for a missing key, so a missing field puts null into
                    // its cell instead of keeping the initial "0".
                    statVals[0] = statJson.getString("orderNum");
                    statVals[2] = statJson.getString("goodsCount");
                    statVals[6] = statJson.getString("orderAmount");
                    statVals[7] = statJson.getString("yesterdayAmount");

                    countAdapter.notifyDataSetChanged();
                    break;
                case STATE_LOAD_TODO:
                    JSONObject statJson2 = (JSONObject) msg.obj;

                    // Keys are a prefix plus a status code, for example "order_" followed by the
                    // code of 待接单. getIntValue yields 0 for a missing key, so a reply with
                    // order_<pending code> = 3 and no invoiceApply key gives a first badge of 3
                    // and a fourth badge of 0. The badge order must match the to-do labels.
                    Integer[] todoWarnCount = new Integer[] { statJson2.getIntValue("order_" + OrderStatus.待接单.getCode()), statJson2.getIntValue("order_" + OrderStatus.已接单.getCode()),
                            statJson2.getIntValue("orderreturn_" + OrderReturnStatus.待审核.getCode()), statJson2.getIntValue("invoiceApply"), statJson2.getIntValue("bill_" + BillStatus.待支付.getCode()) };
                    todoGridAdapter.setWarnCount(todoWarnCount);
                    todoGridAdapter.notifyDataSetChanged();

                    // The same reply also feeds four statistic cells. These use getString, so
                    // unlike the badges a missing key here gives null rather than 0.
                    statVals[1] = statJson2.getString("orderreturn_" + OrderReturnStatus.待审核.getCode());
                    statVals[3] = statJson2.getString("order_" + OrderStatus.待接单.getCode());
                    statVals[4] = statJson2.getString("order_" + OrderStatus.已接单.getCode());
                    // The 待结算 count is read only for this statistic cell; it has no to-do badge.
                    statVals[5] = statJson2.getString("order_" + OrderStatus.待结算.getCode());

                    countAdapter.notifyDataSetChanged();

                    break;
                case R.id.scroll_msg:
                    // A null list hides the whole notice section and returns before
                    // super.handleMessage.
                    if (msg.obj == null) {
                        layout.findViewById(R.id.ll_notice).setVisibility(View.GONE);
                        return;
                    }

                    // Appends to any earlier notices. The request is sent once per fragment, from
                    // the first onCreateView, so the list is empty when this runs.
                    notices.addAll((List<JSONObject>) msg.obj);
                    if (notices.size() == 0) {
                        layout.findViewById(R.id.ll_notice).setVisibility(View.GONE);
                        return;
                    }

                    // One strip entry per notice, titled by msg_title with an empty second field.
                    // Entries are built in list order, so a strip position equals the notice's
                    // index in notices.
                    List<AutoVerticalViewData> data = new ArrayList<AutoVerticalViewData>();
                    for (JSONObject notice : notices) {
                        data.add(new AutoVerticalViewData(notice.getString("msg_title"), ""));
                    }
                    scroll_msg.setViews(data);
                    scroll_msg.setOnItemClickListener(new AutoVerticalView.OnItemClickListener() {

                        @Override
                        public void onItemClick(int position) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", "消息详情");
                            // The detail screen receives the tapped notice's id.
                            bundle.putString("id", notices.get(position).getString("id"));

                            ActivityUtil.start_Activity(context, MessageDetailActivity.class, bundle);
                        };
                    });

                    break;
                case 10:
                    // Shows whatever text the reply carried; when obj is null, null is passed to
                    // showShortToast.
                    String message = null;

                    if (msg.obj != null) {
                        message = msg.obj.toString();
                    }

                    ActivityUtil.showShortToast(context, message);
                    break;
                }

                // Reached by every case except the two early returns in the notice case.
                super.handleMessage(msg);
            }

        };

    }

    /**
     * Sends the two count requests, and each reply comes back through handler with the code given
     * here. It runs on the first creation, from refresh() and on the refresh event, so repeated
     * calls simply overwrite the same cells.
     */
    private void loadData() {
        homeApi.count(handler, 1);
        homeApi.statTodo(handler, STATE_LOAD_TODO);
    }

    /**
     * 店铺未通过/待审核弹窗
     */
    public void showHideApproveTip(String reason) {
        // With no shop status known, nothing changes and the banner keeps its current visibility.
        // A pending-review status shows a fixed message, a failed-review status shows the given
        // reason, and any other status hides the banner.
        if (UserApplication.context().getShopStatus() != null) {
            if (UserApplication.context().getShopStatus().equals(ShopStatus.待审核.getCode())) {
                showShopApproveTip();
            } else if (UserApplication.context().getShopStatus().equals(ShopStatus.审核失败.getCode())) {
                showShopApproveFailTip(reason);
            } else {
                rl_hometip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 店铺待审核弹窗
     */
    private void showShopApproveTip() {
        rl_hometip.setVisibility(View.VISIBLE);
        tv_tip_msg.setText("店铺尚未审核通过，请等待...");
        // The click listener is replaced with one that does nothing, so a listener left by the
        // failed-review banner no longer opens the tip screen.
        tv_tip_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    /**
     * 店铺审核未通过
     */
    private void showShopApproveFailTip(final String reason) {
        rl_hometip.setVisibility(View.VISIBLE);
        // The reason is concatenated as it is, so a null reason shows as the text "null".
        tv_tip_msg.setText("店铺未通过审核，原因：" + reason);
        // Tapping opens TipActivity with the same message as its tip text.
        tv_tip_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "店铺未审核通过");
                bundle.putString("tip", "店铺未通过审核，原因：" + reason);

                ActivityUtil.start_Activity(context, TipActivity.class, bundle);

            }
        });

    }

    private void setOnListener() {
        // The three checks run in this order, and each one ends the tap. If the agreement is not
        // accepted, the user goes to the agreement screen; if the shop count is zero, they go to
        // shop creation; if the shop is not approved, only a toast is shown.
        gridview_todo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long number) {
                if (!UserApplication.context().isAgree()) {
                    ActivityUtil.showShortToast(context, "请阅读并同意《商户注册协议》！");
                    ActivityUtil.start_Activity(context, AgreementActivity.class);
                    return;
                }
                if (UserApplication.context().getShopCount().intValue() == 0) {
                    ActivityUtil.showShortToast(context, "您还没有开通店铺，请先完成开通店铺！");
                    ActivityUtil.start_Activity(context, ShopAdd2Activity.class);
                    return;
                }
                if (!UserApplication.context().isShopApproved()) {
                    ActivityUtil.showShortToast(context, "店铺未审核或已关闭，请联系管理员！");
                    return;
                }

                // Positions follow the to-do labels. 待发货 opens orders with the 已接单 status code,
                // which matches the badge built from that same code. The invoice screen gets a
                // literal invoiceStatus of 0.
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
                    bundle.putString("title", "退单待审核");
                    bundle.putInt("returnStatus", OrderReturnStatus.待审核.getCode());
                    ActivityUtil.start_Activity(context, OrderReturnActivity.class, bundle);
                    break;
                case 3:
                    bundle = new Bundle();
                    bundle.putString("title", "订单发票申请");
                    bundle.putInt("invoiceStatus", 0);
                    ActivityUtil.start_Activity(context, OrderInvoiceActivity.class, bundle);
                    break;
                case 4:
                    bundle = new Bundle();
                    bundle.putString("title", "账单待结算");
                    bundle.putInt("billStatus", BillStatus.待支付.getCode());
                    ActivityUtil.start_Activity(context, CustomerSettlementSheetActivity.class, bundle);
                    break;
                default:
                    break;
                }
            }
        });

        // The same three checks as the to-do grid, in the same order.
        gridview_count.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long number) {
                if (!UserApplication.context().isAgree()) {
                    ActivityUtil.showShortToast(context, "请阅读并同意《商户注册协议》！");
                    ActivityUtil.start_Activity(context, AgreementActivity.class);
                    return;
                }
                if (UserApplication.context().getShopCount().intValue() == 0) {
                    ActivityUtil.showShortToast(context, "您还没有开通店铺，请先完成开通店铺！");
                    ActivityUtil.start_Activity(context, ShopAdd2Activity.class);
                    return;
                }
                if (!UserApplication.context().isShopApproved()) {
                    ActivityUtil.showShortToast(context, "店铺未审核或已关闭，请联系管理员！");
                    return;
                }

                // Only the count cells for returns, goods on sale and the three order states open
                // a screen. Positions 0, 6, 7 and 8 (today's orders, the two sales totals and the
                // blank cell) fall to default and do nothing.
                switch (position) {
                case 1:
                    bundle = new Bundle();
                    bundle.putString("title", "退单待审核");
                    bundle.putInt("returnStatus", OrderReturnStatus.待审核.getCode());
                    ActivityUtil.start_Activity(context, OrderReturnActivity.class, bundle);
                    break;
                case 2:
                    bundle = new Bundle();
                    bundle.putString("title", "商品资料");
                    ActivityUtil.start_Activity(context, GoodsActivity.class, bundle);
                    break;
                case 3:
                    bundle = new Bundle();
                    bundle.putString("title", "待接单");
                    bundle.putInt("orderStatus", OrderStatus.待接单.getCode());
                    ActivityUtil.start_Activity(context, OrderActivity.class, bundle);
                    break;
                case 4:
                    bundle = new Bundle();
                    bundle.putString("title", "待发货");
                    bundle.putInt("orderStatus", OrderStatus.已接单.getCode());
                    ActivityUtil.start_Activity(context, OrderActivity.class, bundle);
                    break;
                case 5:
                    bundle = new Bundle();
                    bundle.putString("title", "订单待结算");
                    bundle.putInt("orderStatus", OrderStatus.待结算.getCode());
                    ActivityUtil.start_Activity(context, OrderActivity.class, bundle);
                    break;
                default:
                    break;
                }
            }
        });

        // The same three checks guard the main menu grid.
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapter, View view, int position, long number) {
                if (!UserApplication.context().isAgree()) {
                    ActivityUtil.showShortToast(context, "请阅读并同意《商户注册协议》！");
                    ActivityUtil.start_Activity(context, AgreementActivity.class);
                    return;
                }
                if (UserApplication.context().getShopCount().intValue() == 0) {
                    ActivityUtil.showShortToast(context, "您还没有开通店铺，请先完成开通店铺！");
                    ActivityUtil.start_Activity(context, ShopAdd2Activity.class);
                    return;
                }
                if (!UserApplication.context().isShopApproved()) {
                    ActivityUtil.showShortToast(context, "店铺未审核或已关闭，请联系管理员！");
                    return;
                }

                // Each case clears the shared keyMap and sets only a title, and the
                // position-to-screen mapping mirrors the label order in initView. With no default
                // case, any position beyond 15 does nothing.
                switch (position) {
                case 0:
                    keyMap.clear();
                    keyMap.put("title", "订单查询");
                    ActivityUtil.startActivity(context, OrderActivity.class, keyMap);
                    break;
                case 1:
                    keyMap.clear();
                    keyMap.put("title", "退单查询");
                    ActivityUtil.startActivity(context, OrderReturnActivity.class, keyMap);
                    break;
                case 2:
                    keyMap.clear();
                    keyMap.put("title", "批量核价");
                    ActivityUtil.startActivity(context, OrderPricingActivity.class, keyMap);
                    break;
                case 3:
                    keyMap.clear();
                    keyMap.put("title", "评价管理");
                    ActivityUtil.startActivity(context, OrderEvaluateActivity.class, keyMap);
                    break;
                case 4:
                    keyMap.clear();
                    keyMap.put("title", "商品资料");
                    ActivityUtil.startActivity(context, GoodsActivity.class, keyMap);
                    break;
                case 5:
                    keyMap.clear();
                    keyMap.put("title", "商品回收站");
                    ActivityUtil.startActivity(context, GoodsRecycleActivity.class, keyMap);
                    break;
                case 6:
                    keyMap.clear();
                    keyMap.put("title", "商品单位");
                    ActivityUtil.startActivity(context, GoodsUnitActivity.class, keyMap);
                    break;
                case 7:
                    keyMap.clear();
                    keyMap.put("title", "商品类目");
                    ActivityUtil.startActivity(context, ShopCatalogueActivity.class, keyMap);
                    break;
                case 8:
                    keyMap.clear();
                    keyMap.put("title", "促销活动");
                    ActivityUtil.startActivity(context, ShopPromotionActivity.class, keyMap);
                    break;
                case 9:
                    keyMap.clear();
                    keyMap.put("title", "促销商品");
                    ActivityUtil.startActivity(context, ShopPromotionGoodsActivity.class, keyMap);
                    break;
                case 10:
                    keyMap.clear();
                    keyMap.put("title", "客户档案");
                    ActivityUtil.startActivity(context, BuyerFilesActivity.class, keyMap);
                    break;
                case 11:
                    keyMap.clear();
                    keyMap.put("title", "客户类型");
                    ActivityUtil.startActivity(context, BuyerTypeActivity.class, keyMap);
                    break;
                case 12:
                    keyMap.clear();
                    keyMap.put("title", "客户结算单");
                    ActivityUtil.startActivity(context, CustomerSettlementSheetActivity.class, keyMap);
                    break;
                case 13:
                    keyMap.clear();
                    keyMap.put("title", "客户汇总帐");
                    ActivityUtil.startActivity(context, CustomerGeneralLedgerActivity.class, keyMap);
                    break;
                case 14:
                    keyMap.clear();
                    keyMap.put("title", "订单发票");
                    ActivityUtil.startActivity(context, OrderInvoiceActivity.class, keyMap);
                    break;
                case 15:
                    keyMap.clear();
                    keyMap.put("title", "优惠券结算");
                    ActivityUtil.startActivity(context, OrderVoucherActivity.class, keyMap);
                    break;
                }
            }
        });

        // These four views route to onClick below, which dispatches on the view id.
        errorItem.setOnClickListener(this);

        iv_close.setOnClickListener(this);

        tv_more_msg.setOnClickListener(this);
        // The finance entry is looked up here rather than kept in a field.
        layout.findViewById(R.id.ll_finance).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.rl_error_item:
            // Opens the system network settings from the error row.
            NetUtil.openSetNetWork(getActivity());
            break;
        case R.id.tv_more_msg:
            keyMap.clear();
            keyMap.put("title", "系统消息");
            ActivityUtil.startActivity(context, MessageActivity.class, keyMap);
            break;
        case R.id.ll_finance:
            keyMap.clear();
            keyMap.put("title", "财务管理");
            ActivityUtil.startActivity(context, FinanceMenuActivity.class, keyMap);
            break;
        case R.id.iv_close:
            // Hides the review banner until showHideApproveTip shows it again.
            rl_hometip.setVisibility(View.GONE);
            break;
        default:
            break;

        }
    }

    /**
     * EventBus接收刷新事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(RefreshHomeDataEvent event) {
        // Delivered on the main thread, so loadData sends its requests from there, just as on the
        // first creation. The notice strip is left as it is.
        loadData();
    }

    /**
     * Public entry for the host to reload the counts; it has the same effect as the refresh event.
     */
    public void refresh() {
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing is reported under the name "MainActivity", paired with onPageEnd
        // in onPause.
        MobclickAgent.onPageStart("MainActivity");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in the first onCreateView. Without it the event bus would
        // keep this fragment and deliver refresh events to it after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
