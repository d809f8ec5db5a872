/*
 * Shows one member account of the kind named in the intent. It lists the account's entries page by
 * page, and for the 红包 kind it also fills a three-cell grid of amounts and shows a right-hand icon
 * that opens a menu. onCreate binds the views, then initData reads the kind and wires the
 * adapters, initHandle creates the Handler, initPopWindow builds the menu, and loadData sends the
 * requests. loadData runs last because it uses the kind and the handler. Replies arrive on the
 * Handler, which appends rows to dataList and fills statVals. Screens started from the menu report
 * back through onActivityResult, which resets and reloads the list.
 */
package com.quateto.seller.activity.member;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.adapter.index.HomeGridCountAdapter;
import com.quateto.seller.adapter.member.MemberAccountAdapter;
import com.quateto.seller.api.member.MemberAccountApi;
import com.quateto.seller.model.constants.AccountKind;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.dialog.TitleMenu.ActionItem;
import com.quateto.seller.view.dialog.TitleMenu.TitlePopup;
import com.quateto.seller.view.view.AutoListView;
import com.quateto.seller.view.view.HomeGridView;
import com.quateto.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberAccountActivity extends BaseActivity implements AutoListView.OnLoadListener {

    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.img_right)
    ImageView img_right;
    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.lv_data)
    AutoListView autoListView;
    private TitlePopup titlePopup;// 标题右侧按钮弹出菜单
    private MemberAccountAdapter memberAccountAdapter;
    private MemberAccountApi memberAccountApi;
    @Bind(R.id.gridview_money)
    HomeGridView gridview_money;
    /**
     * Grid adapter that reads statVals. The handler updates that array in place and then notifies
     * this adapter.
     */
    private HomeGridCountAdapter countAdapter;
    private Bundle bundle;
    /**
     * Formatted figures for the three grid cells. They start as three zero amounts and are filled
     * from balance, frozen and usableBalance, in that order, when the summary reply arrives.
     */
    private String[] statVals;

    private Handler handler;
    private List<JSONObject> dataList = new ArrayList<>();
    /**
     * Next page of entries to request. It is recomputed after each reply and reset to 1 by flush.
     */
    private int pageindex = 1;
    private AccountKind accountKind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.layout_member_account);

        ButterKnife.bind(this);
        initData();
        initHandle();
        initPopWindow();
        loadData();
    }

    private void initData(){
        // getByCode receives the raw string extra, and its result is used below and in loadData,
        // so callers must pass a code that AccountKind recognises.
        accountKind = AccountKind.getByCode(this.getIntent().getStringExtra("accountKind"));
        memberAccountApi = new MemberAccountApi(this);
        memberAccountAdapter = new MemberAccountAdapter(this,dataList);
        autoListView.setOnLoadListener(this);
        autoListView.setAdapter(memberAccountAdapter);
        txt_title.setText(this.getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        // Only the 红包 kind shows the right icon here. That icon opens titlePopup through onClick.
        if(accountKind.getCode().equals(AccountKind.红包.getCode())){
            img_right.setImageResource(R.drawable.icon_add);
            img_right.setVisibility(View.VISIBLE);
        }

        statVals = new String[]{"￥0.00","￥0.00","￥0.00"};
        countAdapter = new HomeGridCountAdapter(this,new String[]{"红包余额","冻结金额","可用余额"},statVals );
        gridview_money.setAdapter(countAdapter);
        // Only the second cell, at position 1, reacts to taps. It opens the freeze list with a
        // plain start rather than for a result, so coming back from it does not reload this
        // screen.
        gridview_money.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                switch (position){
                    case 1:
                        bundle = new Bundle();
                        bundle.putString("accountKind", accountKind.getCode());
                        bundle.putString("title", "冻结明细");
                        ActivityUtil.start_Activity(MemberAccountActivity.this, MemberAccountFreezeActivity.class, bundle);
                        break;
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private void initHandle(){
        handler = new Handler(){
            @Override
            public void handleMessage(Message msg) {
                // Code 1 is a page of entries, code 4 is the summary object requested in loadData,
                // and code 10 is a text shown as a toast.
                switch (msg.what){
                    case 1:
                        if(msg.obj!=null){
                            List<JSONObject> result = (List<JSONObject>) msg.obj;
                            autoListView.onLoadComplete();
                            autoListView.onRefreshComplete();
                            dataList.addAll(result);
                            if(dataList.size() > 0){
                                autoListView.setResultSize(result.size(), dataList.size());
                                // Pages hold 10 rows, as requested in loadData. With 30 rows held,
                                // 30 / 10 + 1 = 4 becomes the next page.
                                int n = dataList.size() / 10 + 1;
                                pageindex = n;
                                memberAccountAdapter.notifyDataSetChanged();
                            }
                            else{
                                autoListView.setResultSize(result.size(), dataList.size());
                            }
                        }
                        else{
                            return;
                        }
                        break;
                    case 4:
                        // The summary is read as a JSON object. Each amount is formatted through
                        // StringUtils.doubleRtTwo and prefixed with ￥, and then the grid is
                        // refreshed.
                        JSONObject statJson = (JSONObject) msg.obj;
                        statVals[0] ="￥" + StringUtils.doubleRtTwo(statJson.getDouble("balance"));
                        statVals[1] ="￥" + StringUtils.doubleRtTwo(statJson.getDouble("frozen"));
                        statVals[2] ="￥" + StringUtils.doubleRtTwo(statJson.getDouble("usableBalance"));
                        countAdapter.notifyDataSetChanged();
                        break;
                    case 10:
                        String msgstr = null;
                        if(msg.obj!=null){
                            msgstr = msg.obj.toString();
                        }
                        ActivityUtil.showShortToast(MemberAccountActivity.this, msgstr);
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }

    private void loadData() {
        // The summary request, and hiding the grid, depend on the kind. Because onLoad also calls
        // this method, every further page loaded for 红包 requests the summary again too.
        if(accountKind.getCode().equals(AccountKind.红包.getCode())){
            memberAccountApi.summary(accountKind.getCode(), handler, 4);
        }
        else{
            gridview_money.setVisibility(View.GONE);
        }

        // Asks for 10 entries of page pageindex and replies to handler with code 1.
        memberAccountApi.list(accountKind.getCode(), 10, pageindex,handler, 1);
    }

    /*
	 * 初始化标题栏弹出菜单
	 */
    private void initPopWindow() {
        // 实例化标题栏弹窗
        titlePopup = new TitlePopup(this, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 给标题栏弹窗添加菜单项
        titlePopup.addAction(new ActionItem(this, R.string.menu_withdrawapply, R.drawable.icon_withdrawapply));
        titlePopup.addAction(new ActionItem(this, R.string.menu_withdrawlist, R.drawable.icon_list));
        titlePopup.addAction(new ActionItem(this, R.string.menu_freezelist, R.drawable.icon_mingxi));

        // Positions follow the addAction order above, so 0, 1 and 2 match the menu_withdrawapply,
        // menu_withdrawlist and menu_freezelist items. Each one passes the account kind code and a
        // title, and starts its screen with request code 0x22, which onActivityResult checks.
        titlePopup.setItemOnClickListener(new TitlePopup.OnItemOnClickListener() {
            @Override
            public void onItemClick(ActionItem item, int position) {
                switch (position) {
                    case 0:
                        bundle = new Bundle();
                        bundle.putString("accountKind", accountKind.getCode());
                        bundle.putString("title", "申请提现");
                        ActivityUtil.start_ActivityForResult(MemberAccountActivity.this,
                                MemberAccountWithdrawAddActivity.class, 0x22, bundle);
                        break;
                    case 1:
                        bundle = new Bundle();
                        bundle.putString("accountKind", accountKind.getCode());
                        bundle.putString("title", "提现记录");
                        ActivityUtil.start_ActivityForResult(MemberAccountActivity.this,
                                MemberAccountWithdrawActivity.class, 0x22, bundle);
                        break;
                    case 2:
                        bundle = new Bundle();
                        bundle.putString("accountKind", accountKind.getCode());
                        bundle.putString("title", "冻结明细");
                        ActivityUtil.start_ActivityForResult(MemberAccountActivity.this, MemberAccountFreezeActivity.class, 0x22, bundle);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from a screen started with 0x22 triggers a reload. The list is flushed
        // first, so the page count restarts at 1 and old rows are not kept.
        if (resultCode == RESULT_OK && requestCode == 0x22) {
            flush();
            loadData();
        }
    }

    @OnClick({R.id.img_back,R.id.img_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.img_right:
                // The popup is anchored to the layout_bar view found in the current layout.
                titlePopup.show(findViewById(R.id.layout_bar));
                break;
        }
    }

    /**
     * Resets paging and empties the shared list in place, then notifies the adapter so stale rows
     * vanish before the new page arrives.
     */
    private void flush() {
        pageindex = 1;
        dataList.clear();
        memberAccountAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoad() {
        loadData();
    }
}
