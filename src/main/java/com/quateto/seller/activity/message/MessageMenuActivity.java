/*
 * Message-category menu with unread badges. On each onResume, the three push categories count
 * their unread rows in the local MessageDB. The other five counts come from one home_remind
 * request: its reply (what 1) fills those badges, and what 10 shows an error toast. Counting in
 * onResume lets the badges refresh after returning from a list where messages were read. Each row
 * opens its message list or the related finance or shop screen.
 */
package com.quateto.seller.activity.message;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.market.FinanceDetailedActivity;
import com.quateto.seller.activity.shop.ShopEditCredentialsActivity;
import com.quateto.seller.activity.shop.ShopEditInsureActivity;
import com.quateto.seller.api.warn.CompanyWarnApi;
import com.quateto.seller.message.PushMessageReceiver;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.db.MessageDB;

/**
 * 消息中心：交易、服务、一般通知（本地保存的推送消息，显示未读数）、系统通知，
 * 以及物业费、摊位费、店铺证件、店铺保险提醒（home/remind 的 sysNotice、propertyFee、stallFee、shopCredentials、shopInsure）。
 * 每次回到本页重新读取数目。
 */
public class MessageMenuActivity extends BaseActivity implements View.OnClickListener {

	private TextView tv_notice_jiaoyi_count;
	private TextView tv_notice_fuwu_count;
	private TextView tv_notice_yiban_count;
	private TextView tv_sysnotice_count;
	private TextView tv_warn_property_fee_count;
	private TextView tv_warn_stall_fee_count;
	private TextView tv_warn_shop_credentials_count;
	private TextView tv_warn_shop_insure_count;

	private Handler handler;
	private CompanyWarnApi companyWarnApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.layout_message_menu);
		tv_notice_jiaoyi_count = (TextView) findViewById(R.id.tv_notice_jiaoyi_count);
		tv_notice_fuwu_count = (TextView) findViewById(R.id.tv_notice_fuwu_count);
		tv_notice_yiban_count = (TextView) findViewById(R.id.tv_notice_yiban_count);
		tv_sysnotice_count = (TextView) findViewById(R.id.tv_sysnotice_count);
		tv_warn_property_fee_count = (TextView) findViewById(R.id.tv_warn_property_fee_count);
		tv_warn_stall_fee_count = (TextView) findViewById(R.id.tv_warn_stall_fee_count);
		tv_warn_shop_credentials_count = (TextView) findViewById(R.id.tv_warn_shop_credentials_count);
		tv_warn_shop_insure_count = (TextView) findViewById(R.id.tv_warn_shop_insure_count);

		((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
		// The back button and every row share this screen's onClick, which dispatches on the view
		// id.
		int[] rows = { R.id.img_back, R.id.ll_menu_notice_jiaoyi, R.id.ll_menu_notice_fuwu, R.id.ll_menu_notice_yiban,
				R.id.ll_menu_sysnotice, R.id.ll_menu_warn_property_fee, R.id.ll_menu_warn_stall_fee,
				R.id.ll_menu_warn_shop_credentials, R.id.ll_menu_warn_shop_insure };
		for (int id : rows) {
			findViewById(id).setOnClickListener(this);
		}
		// These icons are TextViews drawn with the iconfont that BaseActivity.onCreate loads, so
		// they are set up after super.onCreate.
		int[] icons = { R.id.tv_notice_jiaoyi_icon, R.id.tv_notice_fuwu_icon, R.id.tv_notice_yiban_icon, R.id.tv_sysnotice_icon,
				R.id.tv_warn_property_fee_icon, R.id.tv_warn_stall_fee_icon, R.id.tv_warn_shop_credentials_icon,
				R.id.tv_warn_shop_insure_icon };
		for (int id : icons) {
			((TextView) findViewById(id)).setTypeface(iconfont);
		}

		// The API and handler must exist here because onResume, which always follows onCreate,
		// passes the handler to home_remind.
		companyWarnApi = new CompanyWarnApi(this);
		initHandle();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The database is opened and destroyed within this call, before the network request is
		// sent.
		MessageDB messageDB = new MessageDB();
		showCount(tv_notice_jiaoyi_count, messageDB.countUnreadMessage(PushMessageReceiver.TYPE_JIAOYI));
		showCount(tv_notice_fuwu_count, messageDB.countUnreadMessage(PushMessageReceiver.TYPE_FUWU));
		showCount(tv_notice_yiban_count, messageDB.countUnreadMessage(PushMessageReceiver.TYPE_YIBAN));
		messageDB.destroy();
		companyWarnApi.home_remind(handler, 1);
	}

	/** 数目大于 0 时显示 */
	private void showCount(TextView tv, int count) {
		// The text is set even for 0. For example, 0 gives "0" hidden, and 3 gives "3" visible.
		tv.setText(String.valueOf(count));
		tv.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
	}

	@SuppressLint("HandlerLeak")
	private void initHandle() {
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					if (msg.obj == null) {
						// A null reply leaves the five remind badges as they were.
						return;
					}
					JSONObject remind = (JSONObject) msg.obj;
					// getIntValue yields 0 for a missing key, which hides that badge.
					showCount(tv_sysnotice_count, remind.getIntValue("sysNotice"));
					showCount(tv_warn_property_fee_count, remind.getIntValue("propertyFee"));
					showCount(tv_warn_stall_fee_count, remind.getIntValue("stallFee"));
					showCount(tv_warn_shop_credentials_count, remind.getIntValue("shopCredentials"));
					showCount(tv_warn_shop_insure_count, remind.getIntValue("shopInsure"));
					break;
				case 10:
					ActivityUtil.showShortToast(MessageMenuActivity.this, msg.obj == null ? null : msg.obj.toString());
					break;
				}
				super.handleMessage(msg);
			}
		};
	}

	@Override
	public void onClick(View v) {
		// One bundle serves every branch. The back button ignores it, and the credentials and
		// insurance screens get it empty, with no title.
		Bundle bundle = new Bundle();
		switch (v.getId()) {
		case R.id.img_back:
			ActivityUtil.finish(this);
			break;
		case R.id.ll_menu_notice_jiaoyi:
			openLocal(bundle, "交易通知", PushMessageReceiver.TYPE_JIAOYI);
			break;
		case R.id.ll_menu_notice_fuwu:
			openLocal(bundle, "服务通知", PushMessageReceiver.TYPE_FUWU);
			break;
		case R.id.ll_menu_notice_yiban:
			openLocal(bundle, "一般通知", PushMessageReceiver.TYPE_YIBAN);
			break;
		case R.id.ll_menu_sysnotice:
			bundle.putString("title", "系统消息");
			ActivityUtil.start_Activity(this, MessageActivity.class, bundle);
			break;
		case R.id.ll_menu_warn_property_fee:
		// Property-fee and stall-fee reminders both open the same finance detail screen.
		case R.id.ll_menu_warn_stall_fee:
			bundle.putString("title", "财务明细");
			ActivityUtil.start_Activity(this, FinanceDetailedActivity.class, bundle);
			break;
		case R.id.ll_menu_warn_shop_credentials:
			ActivityUtil.start_Activity(this, ShopEditCredentialsActivity.class, bundle);
			break;
		case R.id.ll_menu_warn_shop_insure:
			ActivityUtil.start_Activity(this, ShopEditInsureActivity.class, bundle);
			break;
		}
	}

	/** 本地推送消息列表 */
	private void openLocal(Bundle bundle, String title, int type) {
		bundle.putString("title", title);
		// MessageActivity treats a type greater than 0 as local-message mode.
		bundle.putInt("type", type);
		ActivityUtil.start_Activity(this, MessageActivity.class, bundle);
	}
}
