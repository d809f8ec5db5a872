/*
 * Builds the seller home screen from one cached layout. Tile grids have click handlers that map a
 * tapped position to an activity and a title, the seller's function type decides which sections
 * are visible, and group-buy approval decides the last order tiles. Most handlers first pass
 * checkShopOpen, which otherwise sends the user to the agreement or shop-setup screen. Network
 * replies arrive as Handler messages: one shared handler fills the order totals and to-do
 * counters, while status switches and group-buy applications use their own. Account state is read
 * from UserApplication.context() on each use, and a RefreshHomeDataEvent from EventBus reloads the
 * counters and the status row.
 */
package com.quateto.seller.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.book.PurchaseOnlineOrderActivity;
import com.quateto.seller.activity.buyer.BuyerFilesActivity;
import com.quateto.seller.activity.buyer.BuyerTypeActivity;
import com.quateto.seller.activity.finance.CustomerGeneralLedgerActivity;
import com.quateto.seller.activity.finance.CustomerSettlementSheetActivity;
import com.quateto.seller.activity.finance.DeliverySettleActivity;
import com.quateto.seller.activity.finance.OrderInvoiceActivity;
import com.quateto.seller.activity.finance.OrderVoucherActivity;
import com.quateto.seller.activity.finance.PayStatActivity;
import com.quateto.seller.activity.goods.GoodsActivity;
import com.quateto.seller.activity.goods.GoodsRecycleActivity;
import com.quateto.seller.activity.goods.GoodsUnitActivity;
import com.quateto.seller.activity.order.OrderActivity;
import com.quateto.seller.activity.order.OrderDeliveryActivity;
import com.quateto.seller.activity.order.OrderEvaluateActivity;
import com.quateto.seller.activity.order.OrderPricingActivity;
import com.quateto.seller.activity.order.OrderReturnActivity;
import com.quateto.seller.activity.shop.DeliveryFeeTemplateActivity;
import com.quateto.seller.activity.shop.ShopAdd2Activity;
import com.quateto.seller.activity.shop.ShopCatalogueActivity;
import com.quateto.seller.activity.shop.ShopDeliveryTimeActivity;
import com.quateto.seller.activity.shop.ShopPromotionActivity;
import com.quateto.seller.activity.shop.ShopPromotionGoodsActivity;
import com.quateto.seller.activity.statistics.PurchaseOnlineSummaryActivity;
import com.quateto.seller.activity.tuan.TuanActivityActivity;
import com.quateto.seller.activity.tuan.TuanOrderActivity;
import com.quateto.seller.activity.util.AgreementActivity;
import com.quateto.seller.activity.util.TipActivity;
import com.quateto.seller.adapter.index.HomeGridAdapter;
import com.quateto.seller.adapter.index.HomeGridTodoAdapter;
import com.quateto.seller.api.base.HomeApi;
import com.quateto.seller.api.shop.ShopApi;
import com.quateto.seller.api.tuan.TuanApplyApi;
import com.quateto.seller.event.RefreshHomeDataEvent;
import com.quateto.seller.model.constants.BillStatus;
import com.quateto.seller.model.constants.OrderReturnStatus;
import com.quateto.seller.model.constants.OrderStatus;
import com.quateto.seller.model.constants.SellerFunctionType;
import com.quateto.seller.model.constants.ShopOperatingStatus;
import com.quateto.seller.model.constants.ShopStatus;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.CommonParam;
import com.quateto.seller.view.dialog.ProgressDialog;
import com.quateto.seller.view.dialog.TuanApplyDialog;
import com.quateto.seller.view.dialog.WarnTipDialog;
import com.quateto.seller.view.view.HomeGridView;
import com.quateto.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class Fragment_Home2 extends Fragment {

    /**
     * Set from getActivity() on the first onCreateView and used as the Context for every adapter,
     * API object, dialog and activity start, so it must be assigned before initData runs.
     */
    Activity context;
    /**
     * Inflated once and kept when the view is re-created; onCreateView skips all setup whenever
     * this is already non-null.
     */
    View layout;
    /**
     * Fields are package-private because the view binder in this package assigns them directly;
     * they are null before binding and after unbind.
     */
    @Bind(R.id.gridview_todo)
    HomeGridView gridview_todo;
    @Bind(R.id.gridview_order)
    HomeGridView gridview_order;
    @Bind(R.id.gridview_goods)
    HomeGridView gridview_goods;
    @Bind(R.id.gridview_finance)
    HomeGridView gridview_finance;
    @Bind(R.id.gridview_buyer)
    HomeGridView gridview_buyer;
    @Bind(R.id.gridview_delivery)
    HomeGridView gridview_delivery;
    @Bind(R.id.gridview_book)
    HomeGridView gridview_book;
    @Bind(R.id.gridview_set)
    HomeGridView gridview_set;
    public Typeface iconfont;

    @Bind(R.id.rl_hometip)
    RelativeLayout rl_hometip;
    @Bind(R.id.tv_tip_msg)
    TextView tv_tip_msg;
    @Bind(R.id.iv_close)
    ImageView iv_close;

    @Bind(R.id.ll_finance)
    LinearLayout ll_finance;
    @Bind(R.id.ll_delivery)
    LinearLayout ll_delivery;
    @Bind(R.id.ll_buyer)
    LinearLayout ll_buyer;
    @Bind(R.id.ll_book)
    LinearLayout ll_book;
    @Bind(R.id.ll_todo)
    LinearLayout ll_todo;
    @Bind(R.id.ll_stat)
    LinearLayout ll_stat;
    @Bind(R.id.ll_set)
    LinearLayout ll_set;
    @Bind(R.id.ll_goods)
    LinearLayout ll_goods;
    @Bind(R.id.ll_order)
    LinearLayout ll_order;

    @Bind(R.id.tv_order_count)
    TextView tv_order_count;
    @Bind(R.id.tv_order_amount)
    TextView tv_order_amount;
    @Bind(R.id.ll_operating_status)
    LinearLayout ll_operating_status;
    @Bind(R.id.tv_operating_status)
    TextView tv_operating_status;
    @Bind(R.id.tv_edit_operating_status)
    TextView tv_edit_operating_status;

    /**
     * Kept as a field so the message handler can call notifyDataSetChanged after the counters
     * change.
     */
    private HomeGridTodoAdapter todoGridAdapter;
    /**
     * Holds five counters in the to-do grid's label order. The STATE_LOAD_TODO branch overwrites
     * the entries in place, so the array length and index order must stay in step with the to-do
     * labels in initData.
     */
    private String[] todoStatVals;
    List<JSONObject> notices = new ArrayList<>();
    /**
     * onItemClick_Todo replaces this with a fresh Bundle before each start, so extras from an
     * earlier tile are not carried into the next activity.
     */
    private Bundle bundle;
    /**
     * The shared reply target passed to HomeApi in loadData; it is created in initHandler, so
     * loadData must not run before that.
     */
    private Handler handler;
    /**
     * Message code for the to-do statistics reply; it is kept apart from 1 and 10, the other codes
     * the same handler switches on.
     */
    public static final int STATE_LOAD_TODO = 11;
    /**
     * One map reused by nearly every tile handler. Each use clears it first so keys from a
     * previous tile, such as "type" from the delivery grid, do not leak into the next activity
     * start.
     */
    private Map<String, String> keyMap; //数据传入
    /**
     * Shown while an operating-status update is in flight and dismissed by that request's reply
     * handler.
     */
    public ProgressDialog progress;
    /**
     * API clients are created once in initData, bound to the host activity.
     */
    private HomeApi homeApi;
    private TuanApplyApi tuanApplyApi;
    private ShopApi shopApi;


    /**
     * The first call inflates, binds, builds the menus, prepares the handler, starts loading and
     * registers for events, in that order. Binding must come before initData because initData
     * fills the bound views, and initHandler must come before loadData because loadData hands over
     * the handler. Later calls reuse the cached layout, so registration happens once per instance,
     * matching the single unregister in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (layout == null) {
            context = getActivity();
            layout = context.getLayoutInflater().inflate(R.layout.fragment_home2, container, false);
            ButterKnife.bind(this, layout);
            initData();
            initHandler();
            loadData();
            EventBus.getDefault().register(this);
        } else {
            // An Android view can have only one parent, so the cached layout is detached from its
            // old container before being returned again. Without this, adding it to the new
            // container would fail.
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    /**
     * buildMenu runs first and reads function type, approval and operating status from the
     * application state at that moment. The order and delivery grids and the section visibility
     * are set only by buildMenu.
     */
    private void initData() {
        iconfont = CommonParam.getIconFont(context);
        buildMenu();

        // 商品管理
        gridview_goods.setAdapter(new HomeGridAdapter(context, new String[]{"商品管理", "商品回收站", "促销活动", "促销商品"}, new Integer[]{
                R.string.icon_goods,
                R.string.icon_goods_recycle,
                R.string.icon_shop_promotion,
                R.string.icon_shop_sale},
                new Integer[]{
                R.color.icon_red2,
                R.color.icon_green2,
                R.color.icon_yellow2,
                R.color.icon_orange}));

        // 设置
        gridview_set.setAdapter(new HomeGridAdapter(context, new String[]{"商品单位", "商品类目", "客户类型", "运费模板", "配送时间"}, new Integer[]{
                R.string.icon_goods_unit,
                R.string.icon_shop_catalogue,
                R.string.icon_buyer_type,
                R.string.icon_set_deliveryfeetemplate,
                R.string.icon_set_deliverytime},
                new Integer[]{
                R.color.icon_green3,
                R.color.icon_violet,
                R.color.icon_red3,
                R.color.icon_green2,
                R.color.icon_blue}));

        // 财务管理
        gridview_finance.setAdapter(new HomeGridAdapter(context, new String[]{"客户结算单", "客户汇总账", "订单发票", "优惠券结算", "在线支付"}, new Integer[]{
                R.string.icon_finance_kehujiesuandan,
                R.string.icon_finance_kehuhuizongzhang,
                R.string.icon_finance_dingdanfapiao,
                R.string.icon_finance_youhuiquanjiesuan,
                R.string.icon_finance_youhuiquanjiesuan},
                new Integer[]{
                        R.color.icon_red4,
                        R.color.icon_violet2,
                        R.color.icon_green4,
                        R.color.icon_blue3,
                        R.color.icon_yellow2}));

        // 档案管理
        gridview_buyer.setAdapter(new HomeGridAdapter(context, new String[]{"客户档案"}, new Integer[]{
                R.string.icon_buyer},
                new Integer[]{
                        R.color.icon_blue2}));

        // 采购
        gridview_book.setAdapter(new HomeGridAdapter(context, new String[]{"线上采购", "线上采购汇总"}, new Integer[]{
                R.string.icon_order,
                R.string.icon_finance_kehuhuizongzhang},
                new Integer[]{
                        R.color.icon_violet,
                        R.color.icon_blue}));

        // 待办事项
        todoStatVals = new String[]{"0", "0", "0", "0", "0"};
        todoGridAdapter = new HomeGridTodoAdapter(context, new String[]{"待接单", "待发货", "待退款", "待开发票", "已出账单"}, todoStatVals);
        gridview_todo.setAdapter(todoGridAdapter);

        // Initial capacity of three; no handler stores more than two keys.
        keyMap = new HashMap<String, String>(3);
        homeApi = new HomeApi(context);
        tuanApplyApi = new TuanApplyApi(context);
        shopApi = new ShopApi(context);
        // A single progress dialog instance is reused for every status change.
        progress = new ProgressDialog(context);
    }

    /**
     * 构建营业状态
     */
    private void buildOperatingStatus(){
        // When the application holds no operating status the whole row is hidden; otherwise the
        // label shows the name mapped from the stored code.
        Integer operatingStatus = UserApplication.context().getOperatingStatus();
        if (operatingStatus == null) {
            ll_operating_status.setVisibility(View.GONE);
        } else {
            tv_operating_status.setText(ShopOperatingStatus.getNameByCode(operatingStatus));
            ll_operating_status.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 构建菜单
     */
    public void buildMenu(){
        // The order and delivery grids are set before visibility is chosen. Each branch then sets
        // all nine sections explicitly, so calling this again after a function-type change leaves
        // no section in its earlier state.
        buildOperatingStatus();
        buildOrderMenu();
        buildDeliveryMenu();
        // Any result other than the three constants compared below, including null, falls into the
        // final branch, which hides every section.
        SellerFunctionType functionType = SellerFunctionType.get(UserApplication.context().getFunctionType());
        // Delivery-only sellers see only the delivery section.
        if (SellerFunctionType.配送功能.equals(functionType)) {
            ll_todo.setVisibility(View.GONE);
            ll_stat.setVisibility(View.GONE);
            ll_order.setVisibility(View.GONE);
            ll_delivery.setVisibility(View.VISIBLE);
            ll_goods.setVisibility(View.GONE);
            ll_finance.setVisibility(View.GONE);
            ll_buyer.setVisibility(View.GONE);
            ll_book.setVisibility(View.GONE);
            ll_set.setVisibility(View.GONE);
        } else if (SellerFunctionType.店铺与配送职能.equals(functionType)) {
            ll_todo.setVisibility(View.VISIBLE);
            ll_stat.setVisibility(View.VISIBLE);
            ll_order.setVisibility(View.VISIBLE);
            ll_delivery.setVisibility(View.VISIBLE);
            ll_goods.setVisibility(View.VISIBLE);
            ll_finance.setVisibility(View.VISIBLE);
            ll_buyer.setVisibility(View.VISIBLE);
            ll_book.setVisibility(View.VISIBLE);
            ll_set.setVisibility(View.VISIBLE);
        } else if (SellerFunctionType.店铺职能.equals(functionType)) {
            ll_todo.setVisibility(View.VISIBLE);
            ll_stat.setVisibility(View.VISIBLE);
            ll_order.setVisibility(View.VISIBLE);
            ll_delivery.setVisibility(View.GONE);
            ll_goods.setVisibility(View.VISIBLE);
            ll_finance.setVisibility(View.VISIBLE);
            ll_buyer.setVisibility(View.VISIBLE);
            ll_book.setVisibility(View.VISIBLE);
            ll_set.setVisibility(View.VISIBLE);
        } else {
            ll_todo.setVisibility(View.GONE);
            ll_stat.setVisibility(View.GONE);
            ll_order.setVisibility(View.GONE);
            ll_delivery.setVisibility(View.GONE);
            ll_goods.setVisibility(View.GONE);
            ll_finance.setVisibility(View.GONE);
            ll_buyer.setVisibility(View.GONE);
            ll_book.setVisibility(View.GONE);
            ll_set.setVisibility(View.GONE);
        }
    }

    private void buildOrderMenu() {
        // Approved sellers get seven tiles, where positions 5 and 6 open group-buy activities and
        // orders. Everyone else gets six tiles, where position 5 starts the application flow and
        // there is no position 6.
        if (UserApplication.context().isTuanApplyApproved()) {
            gridview_order.setAdapter(new HomeGridAdapter(context, new String[]{"订单查询", "退单查询", "批量核价", "评价管理", "配送申请", "团购活动", "团购订单"},
                    new Integer[]{
                            R.string.icon_order,
                            R.string.icon_order_return,
                            R.string.icon_order_pricing,
                            R.string.icon_order_evaluate,
                            R.string.icon_order_delivery,
                            R.string.icon_tuan_activity,
                            R.string.icon_tuan_order},
                    new Integer[]{
                            R.color.icon_green,
                            R.color.icon_red,
                            R.color.icon_yellow,
                            R.color.icon_blue,
                            R.color.icon_violet,
                            R.color.icon_blue2,
                            R.color.icon_green}));
        } else {
            gridview_order.setAdapter(new HomeGridAdapter(context, new String[]{"订单查询", "退单查询", "批量核价", "评价管理", "配送申请", "开通团购"},
                    new Integer[]{
                            R.string.icon_order,
                            R.string.icon_order_return,
                            R.string.icon_order_pricing,
                            R.string.icon_order_evaluate,
                            R.string.icon_order_delivery,
                            R.string.icon_tuan_activity},
                    new Integer[]{
                            R.color.icon_green,
                            R.color.icon_red,
                            R.color.icon_yellow,
                            R.color.icon_blue,
                            R.color.icon_violet,
                            R.color.icon_blue2}));
        }
    }

    private void buildDeliveryMenu() {
        // The tile count follows the function type: three for delivery-only, two for shop plus
        // delivery, none otherwise. As a result, position 2 in onItemClick_Delivery can only be
        // reached by delivery-only sellers.
        SellerFunctionType functionType = SellerFunctionType.get(UserApplication.context().getFunctionType());
        if (SellerFunctionType.配送功能.equals(functionType)) {
            //配送管理
            gridview_delivery.setAdapter(new HomeGridAdapter(context, new String[]{"配送管理", "配送结算单", "运费模板"},
                    new Integer[]{
                            R.string.icon_order_delivery,
                            R.string.icon_finance_kehujiesuandan,
                            R.string.icon_set_deliveryfeetemplate},
                    new Integer[]{
                            R.color.icon_violet,
                            R.color.red,
                            R.color.icon_green2}));
        } else if (SellerFunctionType.店铺与配送职能.equals(functionType)) {
            //配送管理
            gridview_delivery.setAdapter(new HomeGridAdapter(context, new String[]{"配送管理", "配送结算单"},
                    new Integer[]{
                            R.string.icon_order_delivery,
                            R.string.icon_finance_kehujiesuandan},
                    new Integer[]{
                            R.color.icon_orange,
                            R.color.red}));
        } else {
            //配送
            gridview_delivery.setAdapter(new HomeGridAdapter(context, new String[]{},
                    new Integer[]{},
                    new Integer[]{}));
        }
    }

    // 待办事项
    @OnItemClick(R.id.gridview_todo)
    void onItemClick_Todo(int position) {
        // Each case puts a title and one status filter in a new Bundle. The filter key differs per
        // target activity, for example orderStatus for orders, returnStatus for returns and
        // billStatus for settlement sheets.
        if (checkShopOpen()) {
            switch (position) {
                case 0://待接单
                    bundle = new Bundle();
                    bundle.putString("title", "待接单");
                    bundle.putInt("orderStatus", OrderStatus.待接单.getCode());
                    ActivityUtil.start_Activity(context, OrderActivity.class, bundle);
                    break;
                case 1://待发货
                    bundle = new Bundle();
                    bundle.putString("title", "待发货");
                    // Position 1 filters on the accepted-order status code, the same code that the
                    // STATE_LOAD_TODO branch counts into index 1.
                    bundle.putInt("orderStatus", OrderStatus.已接单.getCode());
                    ActivityUtil.start_Activity(context, OrderActivity.class, bundle);
                    break;
                case 2://待退款
                    bundle = new Bundle();
                    bundle.putString("title", "退单待审核");
                    bundle.putInt("returnStatus", OrderReturnStatus.待审核.getCode());
                    ActivityUtil.start_Activity(context, OrderReturnActivity.class, bundle);
                    break;
                case 3://待开发票
                    bundle = new Bundle();
                    bundle.putString("title", "订单发票申请");
                    bundle.putInt("invoiceStatus", 0);
                    ActivityUtil.start_Activity(context, OrderInvoiceActivity.class, bundle);
                    break;
                case 4://账单待结算
                    bundle = new Bundle();
                    bundle.putString("title", "账单待结算");
                    bundle.putInt("billStatus", BillStatus.待支付.getCode());
                    ActivityUtil.start_Activity(context, CustomerSettlementSheetActivity.class, bundle);
                    break;
            }
        }
    }

    // 订单管理
    @OnItemClick(R.id.gridview_order)
    void onItemClick_Order(int position) {
        // Order tiles pass only a title through keyMap, unlike the to-do tiles, which also pass a
        // status code in a Bundle.
        if (checkShopOpen()) {
            switch (position) {
                case 0: // 订单查询
                    keyMap.clear();
                    keyMap.put("title", "订单查询");
                    ActivityUtil.startActivity(context, OrderActivity.class, keyMap);
                    break;
                case 1: //退单查询
                    keyMap.clear();
                    keyMap.put("title", "退单查询");
                    ActivityUtil.startActivity(context, OrderReturnActivity.class, keyMap);
                    break;
                case 2: //批量核价
                    keyMap.clear();
                    keyMap.put("title", "批量核价");
                    ActivityUtil.startActivity(context, OrderPricingActivity.class, keyMap);
                    break;
                case 3: //评价管理
                    keyMap.clear();
                    keyMap.put("title", "评价管理");
                    ActivityUtil.startActivity(context, OrderEvaluateActivity.class, keyMap);
                    break;
                case 4: //配送申请
                    keyMap.clear();
                    keyMap.put("title", "配送申请");
                    ActivityUtil.startActivity(context, OrderDeliveryActivity.class, keyMap);
                    break;
                case 5: //商家团购
                    // Position 5 branches on group-buy state. Approved opens the activity list;
                    // status -1 (no application yet) shows the apply dialog; 0 (pending) shows a
                    // tip; 2 (rejected) shows the apply dialog with the rejection reason. Any
                    // other status does nothing.
                    if (UserApplication.context().isTuanApplyApproved()) {
                        keyMap.clear();
                        keyMap.put("title", "团购活动");
                        ActivityUtil.startActivity(context, TuanActivityActivity.class, keyMap);
                    } else if (UserApplication.context().getTuanApplyStatus() == -1) {//没有发起商家团购申请，显示申请弹出层
                        TuanApplyDialog tuanApplyDialog = new TuanApplyDialog(context);
                        tuanApplyDialog.setOnOkListener(
                                new TuanApplyDialog.OnOkListener() {
                                    @Override
                                    public void onOk() {
                                        // The save reply acts only on code 0. It marks the
                                        // application pending locally and closes the dialog, so a
                                        // later tap shows the pending tip instead of the dialog.
                                        // Other codes leave the dialog open.
                                        tuanApplyApi.save(new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                switch (msg.what){
                                                    case 0:
                                                        UserApplication.showToast("申请成功，请等待运营平台审核...");
                                                        UserApplication.context().setTuanApplyStatus(0);
                                                        tuanApplyDialog.dismiss();
                                                        break;
                                                    default:break;
                                                }
                                                super.handleMessage(msg);
                                            }
                                        }, 0);
                                    }
                                });
                        tuanApplyDialog.show();
                    } else if (UserApplication.context().getTuanApplyStatus() == 0) { //待审核提示
                        showTipDialog("团购功能已申请开通，请等待运营平台审核...");
                    } else if (UserApplication.context().getTuanApplyStatus() == 2) { //审核不通过
                        // Same flow as the -1 branch, but the dialog text is a fixed rejection
                        // message followed by the stored reason.
                        String reason = "团购功能申请驳回，驳回原因：" +  UserApplication.context().getTuanApplyReason();
                        TuanApplyDialog tuanApplyDialog = new TuanApplyDialog(context, reason);
                        tuanApplyDialog.setOnOkListener(
                                new TuanApplyDialog.OnOkListener() {
                                    @Override
                                    public void onOk() {
                                        tuanApplyApi.save(new Handler() {
                                            @Override
                                            public void handleMessage(Message msg) {
                                                switch (msg.what){
                                                    case 0:
                                                        UserApplication.showToast("申请成功，请等待运营平台审核...");
                                                        UserApplication.context().setTuanApplyStatus(0);
                                                        tuanApplyDialog.dismiss();
                                                        break;
                                                    default:break;
                                                }
                                                super.handleMessage(msg);
                                            }
                                        }, 0);
                                    }
                                });
                        tuanApplyDialog.show();
                    }
                    break;
                case 6: //团购订单
                    // Position 6 exists only in the approved grid. The check still prevents
                    // starting the order list if approval has changed since the grid was built.
                    if (UserApplication.context().isTuanApplyApproved()) {
                        keyMap.clear();
                        keyMap.put("title", "团购订单");
                        ActivityUtil.startActivity(context, TuanOrderActivity.class, keyMap);
                    }
                    break;
            }
        }
    }

    // 配送管理
    @OnItemClick(R.id.gridview_delivery)
    void onItemClick_Delivery(int position) {
        // Unlike the other grids, this handler skips checkShopOpen, so delivery tiles open even
        // without an agreement or a shop.
        switch (position) {
            case 0: // 配送管理
                keyMap.clear();
                keyMap.put("title", "配送单查询");
                // Only this tile adds "type"; the clear in every other handler keeps it out of
                // their activities.
                keyMap.put("type", "company");
                ActivityUtil.startActivity(context, OrderDeliveryActivity.class, keyMap);
                break;
            case 1: //配送结算单
                keyMap.clear();
                keyMap.put("title", "配送结算单");
                ActivityUtil.startActivity(context, DeliverySettleActivity.class, keyMap);
                break;
            case 2: //运费模板
                keyMap.clear();
                keyMap.put("title", "运费模板");
                ActivityUtil.startActivity(context, DeliveryFeeTemplateActivity.class, keyMap);
                break;
        }
    }

    // 商品资料
    @OnItemClick(R.id.gridview_goods)
    void onItemClick_Goods(int position) {
        // Positions follow the label order passed in initData; a position with no matching case
        // does nothing.
        if (checkShopOpen()) {
            switch (position) {
                case 0: // 商品资料
                    keyMap.clear();
                    keyMap.put("title", "商品资料");
                    ActivityUtil.startActivity(context, GoodsActivity.class, keyMap);
                    break;
                case 1: //商品回收站
                    keyMap.clear();
                    keyMap.put("title", "商品回收站");
                    ActivityUtil.startActivity(context, GoodsRecycleActivity.class, keyMap);
                    break;
                case 2: //促销活动
                    keyMap.clear();
                    keyMap.put("title", "促销活动");
                    ActivityUtil.startActivity(context, ShopPromotionActivity.class, keyMap);
                    break;
                case 3: //促销商品
                    keyMap.clear();
                    keyMap.put("title", "促销商品");
                    ActivityUtil.startActivity(context, ShopPromotionGoodsActivity.class, keyMap);
                    break;
            }
        }
    }

    // 设置
    @OnItemClick(R.id.gridview_set)
    void onItemClick_Set(int position) {
        if (checkShopOpen()) {
            switch (position) {
                case 0: // 商品单位
                    keyMap.clear();
                    keyMap.put("title", "商品单位");
                    ActivityUtil.startActivity(context, GoodsUnitActivity.class, keyMap);
                    break;
                case 1: //商品类目
                    keyMap.clear();
                    keyMap.put("title", "商品类目");
                    ActivityUtil.startActivity(context, ShopCatalogueActivity.class, keyMap);
                    break;
                case 2: //客户类型
                    keyMap.clear();
                    keyMap.put("title", "客户类型");
                    ActivityUtil.startActivity(context, BuyerTypeActivity.class, keyMap);
                    break;
                case 3: //运费模板
                    keyMap.clear();
                    keyMap.put("title", "运费模板");
                    ActivityUtil.startActivity(context, DeliveryFeeTemplateActivity.class, keyMap);
                    break;
                case 4: //配送时间
                    keyMap.clear();
                    keyMap.put("title", "配送时间");
                    ActivityUtil.startActivity(context, ShopDeliveryTimeActivity.class, keyMap);
                    break;
            }
        }
    }

    // 档案管理
    @OnItemClick(R.id.gridview_buyer)
    void onItemClick_Buyer(int position) {
        // Single-tile grid, so only position 0 has an action.
        if (checkShopOpen()) {
            switch (position) {
                case 0: // 客户档案
                    keyMap.clear();
                    keyMap.put("title", "客户档案");
                    ActivityUtil.startActivity(context, BuyerFilesActivity.class, keyMap);
                    break;
            }
        }
    }

    @OnItemClick(R.id.gridview_book)
    void onItemClick_Book(int position) {
        // Both purchase tiles sit behind the same shop check as the other sections.
        if (checkShopOpen()) {
            switch (position) {
                case 0: // 线上采购
                    keyMap.clear();
                    keyMap.put("title", "线上采购");
                    ActivityUtil.startActivity(context, PurchaseOnlineOrderActivity.class, keyMap);
                    break;
                case 1: // 线上采购汇总
                    keyMap.clear();
                    keyMap.put("title", "线上采购汇总");
                    ActivityUtil.startActivity(context, PurchaseOnlineSummaryActivity.class, keyMap);
                    break;
            }
        }
    }

    // 财务管理
    @OnItemClick(R.id.gridview_finance)
    void onItemClick_Finance(int position) {
        // Each position starts its activity with only a title. Position 0 opens the settlement
        // sheet list without the billStatus filter that the to-do tile adds.
        if (checkShopOpen()) {
            switch (position) {
                case 0: // 客户结算单
                    keyMap.clear();
                    keyMap.put("title", "客户结算单");
                    ActivityUtil.startActivity(context, CustomerSettlementSheetActivity.class, keyMap);
                    break;
                case 1: //客户汇总帐
                    keyMap.clear();
                    keyMap.put("title", "客户汇总帐");
                    ActivityUtil.startActivity(context, CustomerGeneralLedgerActivity.class, keyMap);
                    break;
                case 2: //订单发票
                    keyMap.clear();
                    keyMap.put("title", "订单发票");
                    ActivityUtil.startActivity(context, OrderInvoiceActivity.class, keyMap);
                    break;
                case 3: //优惠券结算
                    keyMap.clear();
                    keyMap.put("title", "优惠券结算");
                    ActivityUtil.startActivity(context, OrderVoucherActivity.class, keyMap);
                    break;
                case 4: //在线支付统计
                    keyMap.clear();
                    keyMap.put("title", "在线支付统计");
                    ActivityUtil.startActivity(context, PayStatActivity.class, keyMap);
                    break;
            }
        }
    }


    /**
     * The view binder routes all three views here. Both status views start the same switch flow,
     * while the close icon only hides the banner, which stays hidden until showHideApproveTip
     * shows it again.
     */
    @OnClick({ R.id.tv_operating_status, R.id.tv_edit_operating_status, R.id.iv_close})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_operating_status:
            case R.id.tv_edit_operating_status:
                changeOperatingStatus();
                break;
            case R.id.iv_close:
                rl_hometip.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 切换营业状态
     */
    private void changeOperatingStatus() {
        // Declared final so the confirm callback toggles from the value read when the dialog was
        // built, not the value at confirm time.
        final Integer operatingStatus = UserApplication.context().getOperatingStatus();
        // Returns silently, with no dialog, when either the status or the seller user is missing;
        // doChangeOperatingStatus reads shopNo from that seller user.
        if (operatingStatus == null) {
            return;
        }
        JSONObject userObj = UserApplication.context().getSellerUser();
        if (userObj == null) {
            return ;
        }
        String tip;
        // Status 1 prompts a switch to closed; any other value prompts a switch to open.
        if (operatingStatus.equals(1)) {
            tip = "确定要将店铺营业状态切换成歇业中吗？";
        } else {
            tip = "确定要将店铺营业状态切换成营业中吗？";
        }
        final WarnTipDialog warnTipDialog = new WarnTipDialog(context, tip);
        warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                warnTipDialog.dismiss();
                doChangeOperatingStatus(operatingStatus);
            }
        });
        warnTipDialog.show();

    }

    private void doChangeOperatingStatus(final Integer operatingStatus) {
        // The progress dialog is shown before the request and dismissed in the reply for every
        // code, including codes not handled below.
        progress.show();
        final Map<String, Object> params = new HashMap<>();
        params.put("shopNo", UserApplication.context().getSellerUser().getInteger("shopNo"));
        // Subtracting from 1 flips the two expected codes: 1 becomes 0 and 0 becomes 1.
        params.put("operatingStatus", 1 - operatingStatus);
        shopApi.update_operating_status(params, new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (progress != null && progress.isShowing()) {
                    progress.dismiss();
                }
                switch (msg.what) {
                    case 0:
                        UserApplication.showToast("切换成功");
                        // The stored status and the label change only on code 0, so a failed
                        // request leaves the old status on screen. Code 10 shows the text carried
                        // in msg.obj.
                        UserApplication.context().setOperatingStatus(1 - operatingStatus);
                        tv_operating_status.setText(ShopOperatingStatus.getNameByCode(1 - operatingStatus));
                        break;
                    case 10:
                        UserApplication.showToast(StringUtils.trimString(msg.obj));
                        break;
                }
                super.handleMessage(msg);
            }
        }, 0);
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        // One handler serves both HomeApi calls from loadData plus error code 10. It is built on
        // the thread running initHandler, which is the main thread during onCreateView, so its
        // branches may update views.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 10:
                        String message = null;
                        // A null obj is passed to the toast as a null message rather than the
                        // string "null".
                        if (msg.obj != null) {
                            message = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(context, message);
                        break;
                    case STATE_LOAD_TODO://加载待办数量
                        // Each counter key joins a prefix with a status code, for example "order_"
                        // plus the pending-acceptance code, and the indexes match the to-do
                        // labels. The cast assumes the sender posted a JSONObject.
                        JSONObject statJson = (JSONObject) msg.obj;
                        todoStatVals[0] = statJson.getString("order_" + OrderStatus.待接单.getCode());
                        todoStatVals[1] = statJson.getString("order_" + OrderStatus.已接单.getCode());
                        todoStatVals[2] = statJson.getString("orderreturn_" + OrderReturnStatus.待审核.getCode());
                        todoStatVals[3] = statJson.getString("invoiceApply");
                        todoStatVals[4] = statJson.getString("bill_" + BillStatus.待支付.getCode());
                        // The array entries were replaced in place, so notifying the adapter
                        // redraws the grid with the new counts.
                        todoGridAdapter.notifyDataSetChanged();
                        break;
                    case 1:
                        JSONObject returnValue = (JSONObject) msg.obj;
                        tv_order_count.setText(returnValue.getString("orderNum"));
                        // orderAmount must be present because setScale is called directly on the
                        // result; the amount is shown with two decimal places.
                        tv_order_amount.setText(returnValue.getBigDecimal("orderAmount").setScale(2, 4).toString());
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void loadData() {
        // The codes 1 and STATE_LOAD_TODO passed here are the ones the shared handler switches on.
        // Each branch updates its own views, so the order of the two replies does not matter.
        homeApi.count(handler, 1);
        homeApi.statTodo(handler, STATE_LOAD_TODO);
    }

    //检查店铺是否开通
    private boolean checkShopOpen() {
        // The agreement check runs first, so a seller who has not agreed is sent to the agreement
        // even when no shop exists. Returns true only when both checks pass; otherwise a toast has
        // already been shown and the matching screen started.
        boolean shopOpen = false;
        if (!UserApplication.context().isAgree()) {
            ActivityUtil.showShortToast(context, "请阅读并同意《商户注册协议》！");
            ActivityUtil.start_Activity(context, AgreementActivity.class);
        } else if (UserApplication.context().getShopCount() == 0) {
            ActivityUtil.showShortToast(context, "您还没有开通店铺，请先完成开通店铺！");
            ActivityUtil.start_Activity(context, ShopAdd2Activity.class);
        } else {
            shopOpen = true;
        }
        return shopOpen;
    }

    /**
     * A single-button notice: the cancel button is hidden and OK only dismisses.
     */
    public void showTipDialog(String content) {
        final WarnTipDialog warnTipDialog = new WarnTipDialog(context, content);
        warnTipDialog.setBtnOkLinstener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                warnTipDialog.dismiss();
            }
        });
        warnTipDialog.hideCancelBtn();
        warnTipDialog.show();
    }

    /**
     * Public entry point for the banner. A null shop status leaves the banner unchanged, and any
     * status other than pending, failed or closed hides it. The reason is used only for the failed
     * and closed cases.
     */
    public void showHideApproveTip(String reason) {
        if (UserApplication.context().getShopStatus() != null) {
            if (UserApplication.context().getShopStatus().equals(ShopStatus.待审核.getCode())) { //待审核
                showShopApproveTip();
            } else if (UserApplication.context().getShopStatus().equals(ShopStatus.审核失败.getCode())) {
                showShopApproveFailTip(reason);
            } else if (UserApplication.context().getShopStatus().equals(ShopStatus.已关闭.getCode())) {
                showShopCloseTip(reason);
            } else {
                rl_hometip.setVisibility(View.GONE);
            }
        }
    }

    private void showShopApproveTip() {
        rl_hometip.setVisibility(View.VISIBLE);
        tv_tip_msg.setText("店铺尚未审核通过，请等待...");
        // The empty listener replaces any listener set by the failed or closed tip, so tapping the
        // pending message no longer opens the old reason page.
        tv_tip_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    private void showShopApproveFailTip(final String reason) {
        rl_hometip.setVisibility(View.VISIBLE);
        tv_tip_msg.setText("店铺未通过审核，原因：" + reason);
        tv_tip_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping opens a full page that repeats the same reason text under its own title.
                Bundle bundle = new Bundle();
                bundle.putString("title", "店铺未审核通过");
                bundle.putString("tip", "店铺未通过审核，原因：" + reason);
                ActivityUtil.start_Activity(context, TipActivity.class, bundle);
            }
        });
    }

    private void showShopCloseTip(final String reason) {
        rl_hometip.setVisibility(View.VISIBLE);
        tv_tip_msg.setText("店铺已被强制关闭，原因：" + reason);
        tv_tip_msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("title", "店铺已被强制关闭");
                bundle.putString("tip", "店铺已被强制关闭，原因：" + reason);
                ActivityUtil.start_Activity(context, TipActivity.class, bundle);
            }
        });
    }

    /**
     * Updates the status label, reloads totals and counters, then runs buildOperatingStatus, which
     * also hides the row when the status is null. The annotation delivers this on the main thread
     * so it may update views. Menus and grids are not rebuilt here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(RefreshHomeDataEvent event){
        Integer operatingStatus = UserApplication.context().getOperatingStatus();
        tv_operating_status.setText(ShopOperatingStatus.getNameByCode(operatingStatus));
        loadData();
        buildOperatingStatus();
    }

    /**
     * 刷新数据
     */
    public void refresh(){
        // Reloads totals and counters only; menus, visibility and the status row stay as they are.
        loadData();
    }

    //页面跟踪
    @Override
    public void onResume(){
        super.onResume();
        // Start and end calls are paired across onResume and onPause under the same page name.
        MobclickAgent.onPageStart("MainActivity");
    }

    @Override
    public void onPause(){
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so no event reaches a destroyed fragment; this balances the
        // single register in the first onCreateView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
