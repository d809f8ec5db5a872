package com.quateto.seller.activity.index;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.message.MessageMenuActivity;
import com.quateto.seller.activity.set.SetMenuActivity;
import com.quateto.seller.api.base.LoginApi;
import com.quateto.seller.api.seller.SellerApi;
import com.quateto.seller.api.shop.ShopApi;
import com.quateto.seller.api.user.SellerUserApi;
import com.quateto.seller.event.LoginEvent;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.view.fragment.Fragment_Home2;
import com.quateto.seller.view.fragment.Fragment_My;
import com.quateto.seller.view.fragment.Fragment_Todo;
import com.quateto.seller.view.fragment.Fragment_Warn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面：首页、待办、统计、我的四个页签。
 * 先加载会话数据（用户、商户、店铺、协议）到 UserApplication，再建页签，页签的菜单依赖这些数据。
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/** 设置页面的请求码，返回 exit=1 表示已退出登录 */
	private static final int REQUEST_SET = 37;

	private TextView txt_title;
	private ImageView img_right;
	private TextView unread_todo_number;
	private View[] tabs;
	private TextView[] tabTexts;

	private Fragment_Home2 homeFragment;
	private Fragment_Todo todoFragment;
	private Fragment_Warn warnFragment;
	private Fragment_My myFragment;
	private Fragment[] fragments;
	/**
	 * Indexes fragments, tabs and tabTexts alike. Starting at 0 makes home the visible fragment
	 * when the fragments are first built.
	 */
	private int currentTabIndex = 0;

	private Handler handler;
	private SellerUserApi sellerUserApi;
	private SellerApi sellerApi;
	private ShopApi shopApi;
	private LoginApi loginApi;
	/** 尚未返回的会话请求数 */
	private int pending;
	/** 店铺审核失败或被关闭的原因 */
	private String shopReason;
	/**
	 * Stays null until setSellerName is called. It is only read by showTab for tab 0, so a new
	 * name appears at the next showTab.
	 */
	private String sellerName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires requestWindowFeature before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_main);
		initView();
		initHandler();
		loadData();
		// Registered after the first loadData. Each later LoginEvent runs loadData again.
		EventBus.getDefault().register(this);
	}

	private void initView() {
		txt_title = (TextView) findViewById(R.id.txt_title);
		img_right = (ImageView) findViewById(R.id.img_right);
		unread_todo_number = (TextView) findViewById(R.id.unread_todo_number);
		tabs = new View[] { findViewById(R.id.re_home), findViewById(R.id.re_friends), findViewById(R.id.re_warn), findViewById(R.id.re_my) };
		tabTexts = new TextView[] { (TextView) findViewById(R.id.tv_home), (TextView) findViewById(R.id.tv_friends_list),
				(TextView) findViewById(R.id.tv_warn), (TextView) findViewById(R.id.tv_my) };
		for (View tab : tabs) {
			tab.setOnClickListener(this);
		}
		img_right.setOnClickListener(this);
		unread_todo_number.setVisibility(View.GONE);

		sellerUserApi = new SellerUserApi(this);
		sellerApi = new SellerApi(this);
		shopApi = new ShopApi(this);
		loginApi = new LoginApi(this);
	}

	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1: // 当前用户
					JSONObject user = (JSONObject) msg.obj;
					if (user != null) {
						UserApplication.context().setSellerUser(user);
						// getBooleanValue yields false for a missing key, so ordering stays off.
						// OrderActivity reads this flag to decide whether to offer placing an
						// order for a customer.
						UserApplication.context().setCanOrder(user.getBooleanValue("canOrder"));
					}
					break;
				case 2: // 商户：职能、企业类别、团购申请
					JSONObject seller = (JSONObject) msg.obj;
					if (seller != null) {
						UserApplication.context().setFunctionType(seller.getString("functionType"));
						UserApplication.context().setCompanyType(seller.getInteger("companyTypeNo"));
						Integer tuanApplyStatus = seller.getInteger("tuanApplyStatus");
						// A missing status is stored as -1, the same default that loadData sets.
						UserApplication.context().setTuanApplyStatus(tuanApplyStatus == null ? -1 : tuanApplyStatus);
						UserApplication.context().setTuanApplyReason(seller.getString("tuanApplyReason"));
					}
					break;
				case 3: // 店铺：有店铺时才有返回
					JSONObject shop = (JSONObject) msg.obj;
					if (shop != null) {
						// Any shop reply counts as exactly one shop. If no shop comes back, the 0
						// set by loadData stays.
						UserApplication.context().setShopCount(1);
						UserApplication.context().setShopStatus(shop.getInteger("shopStatus"));
						UserApplication.context().setOperatingStatus(shop.getInteger("operatingStatus"));
						// Stays null when there is no shop reply, and showShopInfo passes that
						// null to the home fragment.
						shopReason = shop.getString("reason");
					}
					break;
				case 4: // 商户注册协议
					UserApplication.context().setAgreement((JSONObject) msg.obj);
					break;
				case 10:
					String message = null;
					if (msg.obj != null) {
						message = msg.obj.toString();
					}
					ActivityUtil.showShortToast(MainActivity.this, message);
					break;
				}
				super.handleMessage(msg);
				// 四个请求都有了回音（成功或失败）后再建或刷新页签
				pending--;
				if (pending == 0) {
					// fragments is null only before the first build. A zero reached after a
					// LoginEvent reload refreshes the existing tabs instead.
					if (fragments == null) {
						initFragments();
					} else {
						refreshFragments();
					}
				}
			}
		};
	}

	/**
	 * 加载会话数据。没有店铺时店铺数为 0，没有团购申请时状态为 -1，页签据此拆箱判断。
	 */
	private void loadData() {
		// The shop and tuan replies overwrite these values only when data is present. The defaults
		// are therefore reset first, or a reload after re-login would keep the previous account's
		// values.
		UserApplication.context().setShopCount(0);
		UserApplication.context().setTuanApplyStatus(-1);
		shopReason = null;
		// pending is set before the requests go out, so their four replies count it down from 4.
		pending = 4;
		sellerUserApi.loadInfo(handler, 1);
		sellerApi.load(handler, 2);
		shopApi.loadInfo(handler, 3);
		loginApi.agreement(handler, 4);
	}

	private void initFragments() {
		homeFragment = new Fragment_Home2();
		todoFragment = new Fragment_Todo();
		warnFragment = new Fragment_Warn();
		myFragment = new Fragment_My();
		fragments = new Fragment[] { homeFragment, todoFragment, warnFragment, myFragment };

		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction trx = fragmentManager.beginTransaction();
		for (int i = 0; i < fragments.length; i++) {
			trx.add(R.id.fragment_container, fragments[i]);
			// All four fragments are added in one transaction, with every fragment except the
			// current tab hidden. Later switches are then plain hide/show without re-creating
			// fragments.
			if (i != currentTabIndex) {
				trx.hide(fragments[i]);
			}
		}
		// the session may answer while another screen covers this one
		trx.commitAllowingStateLoss();
		// Runs the commit now, so the fragments are attached before showShopInfo calls into
		// myFragment and homeFragment.
		fragmentManager.executePendingTransactions();
		showTab(currentTabIndex);
		showShopInfo();
	}

	/** 会话数据重新加载后，按新数据重建各页签的菜单并刷新数据 */
	private void refreshFragments() {
		homeFragment.buildMenu();
		homeFragment.refresh();
		todoFragment.buildMenu();
		todoFragment.refresh();
		myFragment.buildMenu();
		myFragment.refresh();
		showShopInfo();
	}

	/** 店铺信息标签、市场管理入口和店铺审核提示 */
	private void showShopInfo() {
		myFragment.setShopInfoLabel();
		myFragment.setMarketShowHidden();
		homeFragment.showHideApproveTip(shopReason);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.re_home:
			setTab(0);
			break;
		case R.id.re_friends:
			setTab(1);
			break;
		case R.id.re_warn:
			setTab(2);
			break;
		case R.id.re_my:
			setTab(3);
			break;
		case R.id.img_right:
			// The right-hand button acts only on tab 0 (message centre) and tab 3 (settings, for
			// REQUEST_SET). showTab hides it on the other tabs.
			if (currentTabIndex == 0) {
				Bundle bundle = new Bundle();
				bundle.putString("title", "消息中心");
				ActivityUtil.start_Activity(this, MessageMenuActivity.class, bundle);
			} else if (currentTabIndex == 3) {
				Bundle bundle = new Bundle();
				bundle.putString("title", "设置");
				ActivityUtil.start_ActivityForResult(this, SetMenuActivity.class, REQUEST_SET, bundle);
			}
			break;
		}
	}

	/** 切换页签；页签建好之前点击无效 */
	private void setTab(int index) {
		// Clicks made before the first session load builds the fragments, or on the current tab,
		// do nothing.
		if (fragments == null || index == currentTabIndex) {
			return;
		}
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction trx = fragmentManager.beginTransaction();
		trx.hide(fragments[currentTabIndex]);
		trx.show(fragments[index]);
		// A plain commit is used because tab clicks only arrive while this screen is in front.
		trx.commit();
		fragmentManager.executePendingTransactions();
		// Updated after the transaction because the hide call above needs the old index.
		currentTabIndex = index;
		showTab(index);
	}

	/** 选中页签的文字着色，标题与右上角按钮随页签变化 */
	private void showTab(int index) {
		for (int i = 0; i < tabs.length; i++) {
			tabs[i].setSelected(i == index);
			tabTexts[i].setTextColor(getResources().getColor(i == index ? R.color.theme_color : R.color.font_value));
		}
		switch (index) {
		case 0:
			// The home tab shows the seller name if one has been set, otherwise the app name.
			txt_title.setText(sellerName != null ? sellerName : getString(R.string.app_name));
			img_right.setImageResource(R.drawable.icon_msg);
			img_right.setVisibility(View.VISIBLE);
			break;
		case 1:
			txt_title.setText(R.string.friends);
			img_right.setVisibility(View.GONE);
			break;
		case 2:
			txt_title.setText(R.string.warninfo);
			img_right.setVisibility(View.GONE);
			break;
		case 3:
			txt_title.setText(R.string.me);
			img_right.setImageResource(R.drawable.icon_set);
			img_right.setVisibility(View.VISIBLE);
			break;
		}
	}

	/** 待办页签的红点 */
	public void showTodoWarn() {
		unread_todo_number.setVisibility(View.VISIBLE);
	}

	public void hideTodoWarn() {
		unread_todo_number.setVisibility(View.GONE);
	}

	/** 商户名称，首页页签的标题 */
	public void setSellerName(String sellerName) {
		this.sellerName = sellerName;
	}

	/** 标题栏在布局里，窗口无标题栏 */
	public void setTitle(String title) {
		txt_title.setText(title);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case REQUEST_SET: // 退出登录
				// Only exit=1 leads back to login and closes this screen. Any other settings
				// result is ignored.
				if (data != null && data.getIntExtra("exit", 0) == 1) {
					ActivityUtil.start_Activity(this, LoginActivity.class);
					finish();
				}
				break;
			case 34: // 店铺信息已修改（店铺状态已更新）
			case 36: // 已开店（店铺数已加一）
				// Such a result can arrive before the session load has built the tabs, and
				// showShopInfo needs myFragment and homeFragment.
				if (fragments != null) {
					showShopInfo();
				}
				break;
			}
		}
	}

	/** 重新登录后重新加载会话数据 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onLoginEvent(LoginEvent event) {
		// Reuses the same pending counter. Because the fragments exist by then, reaching zero
		// calls refreshFragments.
		loadData();
	}

	@Override
	protected void onDestroy() {
		// Unregisters without a check because onCreate always registers.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
}
