/*
 * Shows the seller's statistics entry page: five tappable areas that each open a query or summary
 * screen. The layout is inflated once and cached. One click handler applies the same agreement,
 * shop-count and shop-approval checks before it navigates. Its Handler only turns message code 10
 * into a "request failed" toast.
 */
package com.quateto.seller.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.shop.ShopAdd2Activity;
import com.quateto.seller.activity.statistics.BuyerCountActivity;
import com.quateto.seller.activity.statistics.GoodsProfitActivity;
import com.quateto.seller.activity.statistics.GoodsSalesActivity;
import com.quateto.seller.activity.statistics.OrderCountActivity;
import com.quateto.seller.activity.statistics.OrderGoodsSummaryActivity;
import com.quateto.seller.activity.util.AgreementActivity;
import com.quateto.seller.util.ActivityUtil;
import com.umeng.analytics.MobclickAgent;

public class Fragment_Warn extends Fragment implements View.OnClickListener {

    private Activity context;
    private View layout;

    private Handler handler;

    public Fragment_Warn() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in the to-do fragment, the view is built once; on later calls it is detached from any
        // old parent and returned again.
        if (layout == null) {
            context = getActivity();
            layout = context.getLayoutInflater().inflate(R.layout.fragment_warn, null);
            initViews();
            setOnListener();
            initHandler();
        } else {
            ViewGroup parent = (ViewGroup) layout.getParent();
            if (parent != null) {
                parent.removeView(layout);
            }
        }
        return layout;
    }

    private void initViews() {
    }

    private void setOnListener() {
        // All five areas share this fragment as their listener, and onClick tells them apart by
        // view ID.
        layout.findViewById(R.id.ll_goods_profit).setOnClickListener(this);
        layout.findViewById(R.id.ll_ordergoods_summary).setOnClickListener(this);
        layout.findViewById(R.id.ll_notice).setOnClickListener(this);
        layout.findViewById(R.id.ll_stall).setOnClickListener(this);
        layout.findViewById(R.id.ll_stallproperty).setOnClickListener(this);
    }

    private void initHandler() {
        // Code 10 shows a fixed failure message; any other code is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 10:
                        ActivityUtil.showShortToast(context, "数据请求失败");
                        break;
                }
            }
        };
    }

    @Override
    public void onClick(View v) {
        // Checks run in order: the agreement first, then whether a shop exists, then whether the
        // shop is approved. An unapproved shop only gets a toast and does not navigate.
        if(!UserApplication.context().isAgree()) {
            ActivityUtil.showShortToast(context, "请阅读并同意《商户注册协议》！");
            ActivityUtil.start_Activity(context, AgreementActivity.class);
        } else if(UserApplication.context().getShopCount() == 0) {
            ActivityUtil.showShortToast(context, "您还没有开通店铺，请先完成开通店铺！");
            ActivityUtil.start_Activity(context, ShopAdd2Activity.class);
        } else if(!UserApplication.context().isShopApproved()) {
            ActivityUtil.showShortToast(context, "店铺未审核或已关闭，请联系管理员！");
        } else {
            // A fresh Bundle per click carries just the screen title. Each registered ID maps to
            // one statistics activity; an unregistered ID would fall through and open nothing.
            Bundle bundle = new Bundle();
            switch (v.getId()) {
                case R.id.ll_notice:
                    bundle.putString("title", "销量查询");
                    ActivityUtil.start_Activity(context, GoodsSalesActivity.class, bundle);
                    break;
                case R.id.ll_ordergoods_summary: // 订货商品汇总
                    bundle.putString("title", "订货商品汇总");
                    ActivityUtil.start_Activity(context, OrderGoodsSummaryActivity.class, bundle);
                    break;
                case R.id.ll_goods_profit: // 商品利润统计
                    bundle.putString("title", "商品利润统计");
                    ActivityUtil.start_Activity(context, GoodsProfitActivity.class, bundle);
                    break;
                case R.id.ll_stall:
                    bundle.putString("title", "订单查询");
                    ActivityUtil.start_Activity(context, OrderCountActivity.class, bundle);
                    break;
                case R.id.ll_stallproperty:
                    bundle.putString("title", "客户查询");
                    ActivityUtil.start_Activity(context, BuyerCountActivity.class, bundle);
                    break;
            }
        }
    }

    public void refresh() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the same "MainActivity" page name as the to-do fragment, so both fragments report
        // as one page in Umeng; it is closed in onPause.
        MobclickAgent.onPageStart("MainActivity"); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MainActivity");
    }
}
