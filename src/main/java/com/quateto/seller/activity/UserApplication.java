/*
 * Application subclass that starts the seller app and holds process-wide state. onCreate first
 * loads manifest meta-data into shared config, then sets up analytics, the default notification
 * channel, cloud push, in-app feedback and a Bluetooth printer service. Last, it picks a storage
 * bucket from the ENV value loaded in the first step, so initParams must stay ahead of that
 * choice. The static _context and blueToothService let any code reach the application and the
 * printer without passing a Context. The class also holds shop and seller state for screens, and a
 * queue that plays a new-order sound no more than once every three seconds.
 */
package com.quateto.seller.activity;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alibaba.sdk.android.push.notification.BasicCustomPushNotification;
import com.alibaba.sdk.android.push.notification.CustomNotificationBuilder;
import com.alibaba.sdk.android.push.register.HuaWeiRegister;
import com.bumptech.glide.Glide;
import com.quateto.seller.R;
import com.quateto.seller.job.FeedbackMsgMonitor;
import com.quateto.seller.message.NotificationChannelRegister;
import com.quateto.seller.model.constants.ShopStatus;
import com.quateto.seller.printer.PrinterDeviceUtil;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.CommonParam;
import com.quateto.seller.util.DFSUtil;
import com.quateto.seller.util.SPUtil;
import com.quateto.util.StringUtils;
import com.example.btpdemo76.BlueToothService;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.ArrayList;
import java.util.List;

public class UserApplication extends Application {
	private static final String TAG = "Init";
	/**
	 * Set in onCreate; context(), showToast and the sound code read it, so they return null or
	 * fail if used before onCreate runs.
	 */
	static Context _context;
	/**
	 * Created in initBlueToothService during onCreate; getBlueToothService returns null before
	 * that.
	 */
	static BlueToothService blueToothService = null;


	//商铺信息相关属性
	private Integer companyType;//公司类型
	private Integer shopStatus;//商铺状态
	private Integer operatingStatus;//营业状态
	private Integer tuanApplyStatus;//团长申请状态 1为申请成功
	private String tuanApplyReason;//团长拒绝申请原因
	private String functionType;
	private JSONObject sellerUser;
	private JSONObject agreement;
	private Integer shopCount;
	private boolean canOrder;

	//对象
	private Bitmap image;

	/**
	 * The handler built in initBlueToothService switches on these msg.what codes; only
	 * MESSAGE_STATE_CHANGE triggers any work.
	 */
	public static final int MESSAGE_STATE_CHANGE = 1;
	public static final int MESSAGE_READ = 2;
	public static final int MESSAGE_WRITE = 3;
	/**
	 * Action of the broadcast sent on every connection state change, with the raw state stored
	 * under the extra key "state".
	 */
	public static final String ACTION_CONN_STATE_76 = "action_connect_state_76";


	@Override
	public void onCreate() {
		super.onCreate();
		_context = getApplicationContext();
		// Must come first: the bucket choice at the end reads CommonParam.ENV. Example: ENV "pro"
		// selects the first bucket, while any other value, including a missing key, selects the
		// second.
		initParams();
		initUmeng();
		NotificationChannelRegister.createDefault( _context);
		initCloudChannel(this);

		initFeedbackService();
		initBlueToothService();

		//初始化oss bucket,区分测试环境和正式环境。
		DFSUtil.OSSBucket.init( CommonParam.ENV.equals("pro") ? "wsncs" :"cxs");

	}

	/**
	 * Copies manifest meta-data into static fields of CommonParam and DFSUtil; a missing key
	 * stores an empty string, not null.
	 */
	private void initParams(){
		CommonParam.ENV = getMetaData("ENV");
		CommonParam.http_url = getMetaData("GATEWAY");
		CommonParam.http_url_mall = getMetaData("GATEWAY_MALL");
		CommonParam.wsncs_mall_package_name = getMetaData("MALL_PACKAGE_NAME");
		DFSUtil.endpoint = getMetaData("OSS_ENDPOINT");
	}

	/**
	 * Reads this package's manifest meta-data and returns the value's toString(). If the key is
	 * absent, or any exception is thrown and printed, it returns the empty default.
	 */
	public String getMetaData(String key){
		String value = "";
		try {
			//ApplicationInfo 封装了Application的信息
			ApplicationInfo applictionInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
			if(applictionInfo.metaData.containsKey(key))
				value = applictionInfo.metaData.get(key).toString();
		} catch (Exception e) { e.printStackTrace(); }
		return value;
	}

	public String getVersionName(){
		String value = "";
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(),0);
			value = pi.versionName;
		} catch (Exception e) { e.printStackTrace(); }
		return value;
	}

	/**
	 * Returns -1 when the package lookup throws, so callers can tell a failure from a real version
	 * code.
	 */
	public int getVersionCode(){
		int value = -1;
		try {
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(),0);
			value = pi.versionCode;
		} catch (Exception e) { e.printStackTrace(); }
		return value;
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		Glide.get(this).clearMemory();
	}

	@Override
	public void onTrimMemory(int level) {
		super.onTrimMemory(level);
		//界面已不可见时清空图片内存缓存
		if (level == TRIM_MEMORY_UI_HIDDEN) {
			Glide.get(this).clearMemory();
		}

		// Runs at every level, so Glide trims its caches in proportion to the level even after the
		// UI-hidden branch has already cleared memory.
		Glide.get(this).trimMemory(level);
	}
	private void initBlueToothService() {

		// The no-argument Handler binds to the looper of the thread running onCreate, the main
		// thread, so the toasts and broadcasts below run there.
		blueToothService = new BlueToothService(this, new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				//收到讯息
				switch (msg.what) {
					case MESSAGE_READ:
						break;
					//连接状态改变
					case MESSAGE_STATE_CHANGE:
						// Every state change is rebroadcast, not only 5 and 6, so listeners can
						// follow all connection states through arg1.
						Intent intent1 = new Intent(UserApplication.ACTION_CONN_STATE_76);
						intent1.putExtra("state", msg.arg1);
						UserApplication._context.sendBroadcast(intent1);
						// 状态 5 连接失败, 6 连接成功
						switch (msg.arg1) {
							case 5:
								ActivityUtil.showShortToast(
										UserApplication._context,
										UserApplication._context.getString( R.string.str_faileconnect));
								break;
							case 6:
								ActivityUtil.showShortToast(
										UserApplication._context,
										UserApplication._context.getString( R.string.str_succonnect));
								break;
							default:
								break;
						}
						break;
					//写入状态改变
					case MESSAGE_WRITE:
						break;
				}
			}
		});


		// Address saved earlier by the user; if it is empty, no automatic connection is tried.
		String blueToothAddress = SPUtil.getBlueToothAddress(_context);

		//如果是76打印机，且用户设定了蓝牙地址的，就自动链接蓝牙打印机设备
		if(PrinterDeviceUtil.device_type == PrinterDeviceUtil.PrinterDeviceType.printer76.getCode() && StringUtils.isNotEmpty(blueToothAddress)) {
			//如果蓝牙开启，则断开连接
			if (blueToothService.IsOpen()) {
				// Reached only for the 76 printer type with a saved address and Bluetooth on;
				// disconnect then connect. When Bluetooth is off, nothing is attempted at startup.
				blueToothService.DisConnected();
				// 连接设备
				blueToothService.ConnectToDevice(blueToothAddress);
			}

		}

	}

	private void initFeedbackService() {
		// The feedback app key and secret come from manifest meta-data through ActivityUtil, not
		// from code.
		FeedbackAPI.init(this, ActivityUtil.getMetaData(this,"com.alibaba.app.appkey"), ActivityUtil.getMetaData(this,"com.alibaba.app.appsecret"));
		FeedbackAPI.setBackIcon(R.drawable.back_black);
		//启动插入式消息通知
		FeedbackMsgMonitor.start();
	}
	private void initUmeng() {
		// Initialises analytics for the phone device type and normal scenario, with debug mode and
		// logging both switched on.
		UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, "");
		MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
		MobclickAgent.setDebugMode(true);
		UMConfigure.setLogEnabled(true);
	}

	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		// MultiDex must be installed here, before onCreate, so classes in secondary dex files can
		// load when the SDKs initialise.
		MultiDex.install(this);
	}
	///////////////////////////////////////////////////////////////////////////////////////////

	public Integer getCompanyType() {
		return companyType;
	}

	public void setCompanyType(Integer companyType) {
		this.companyType = companyType;
	}

	public Integer getShopStatus() {
		return shopStatus;
	}

	public void setShopStatus(Integer shopStatus) {
		this.shopStatus = shopStatus;
	}

	public Integer getOperatingStatus() {
		return operatingStatus;
	}

	public void setOperatingStatus(Integer operatingStatus) {
		this.operatingStatus = operatingStatus;
	}

	public Integer getTuanApplyStatus() {
		return tuanApplyStatus;
	}

	public void setTuanApplyStatus(Integer tuanApplyStatus) {
		this.tuanApplyStatus = tuanApplyStatus;
	}

	public String getTuanApplyReason() {
		return tuanApplyReason;
	}

	public void setTuanApplyReason(String tuanApplyReason) {
		this.tuanApplyReason = tuanApplyReason;
	}

	public String getFunctionType() {
		return functionType;
	}

	public void setFunctionType(String functionType) {
		this.functionType = functionType;
	}

	public JSONObject getSellerUser() {
		return sellerUser;
	}

	public void setSellerUser(JSONObject sellerUser) {
		this.sellerUser = sellerUser;
	}

	public JSONObject getAgreement() {
		return agreement;
	}

	public void setAgreement(JSONObject agreement) {
		this.agreement = agreement;
	}

	public Integer getShopCount() {
		return shopCount;
	}

	public void setShopCount(Integer shopCount) {
		this.shopCount = shopCount;
	}

	public boolean isCanOrder() {
		return canOrder;
	}

	public void setCanOrder(boolean canOrder) {
		this.canOrder = canOrder;
	}

	public Bitmap getImage() {
		return image;
	}

	public void setImage(Bitmap image) {
		this.image = image;
	}


	public boolean isShopApproved(){
		// True only when shopCount is non-null and non-zero and shopStatus equals ShopStatus.已开通's
		// code; for example, shopCount 0 gives false whatever the status.
		return shopCount!=null && shopCount!=0 && shopStatus!=null && shopStatus.equals(ShopStatus.已开通.getCode());
	}

	public boolean isAgree() {
		// False when there is no agreement or no "agree" key; true only when that key's integer is
		// 1.
		return agreement!=null && agreement.containsKey("agree") && agreement.getInteger("agree").equals(1);
	}

	public boolean isTuanApplyApproved(){
		// A null status counts as not approved; only 1 approves.
		return tuanApplyStatus==null?false:tuanApplyStatus.equals(1);
	}
	private void initCloudChannel(Context applicationContext) {
		// The factory must be initialised before getCloudPushService is called; the registration
		// result comes back later through the callback.
		PushServiceFactory.init(applicationContext);
		CloudPushService pushService = PushServiceFactory.getCloudPushService();
		pushService.register(applicationContext, new CommonCallback() {
			@Override
			public void onSuccess(String response) {
				Log.d(TAG, "init cloudchannel success");

				// The custom notification style is stored only after registration succeeds; on
				// failure, only a log line is written.
				BasicCustomPushNotification notification = new BasicCustomPushNotification();

				notification.setBuildWhenAppInForeground(true); // 应用在前台时也生成通知

				notification.setRemindType(2);

				notification.setStatusBarDrawable(R.drawable.app_icon); // ​设置通知栏icon

				//添加此条push通知相关属性到编号为1的自定义通知配置中
				CustomNotificationBuilder.getInstance().setCustomNotification(1, notification);
			}

			@Override
			public void onFailed(String errorCode, String errorMessage) {
				Log.d(TAG, "init cloudchannel failed -- errorcode:" + errorCode + " -- errorMessage:" + errorMessage);
			}
		});

		// The vendor channel registers right after register() is called, without waiting for its
		// callback.
		HuaWeiRegister.register(this.getApplicationContext());
		Log.i("HuaWeiRegister","start...");
	}

	/**
	 * Binds the account to this device through the push service set up in initCloudChannel; the
	 * outcome is only logged, so callers get no result.
	 */
	public void bindAccount(final String account){
		CloudPushService pushService = PushServiceFactory.getCloudPushService();
		pushService.bindAccount(account, new CommonCallback() {
			@Override
			public void onSuccess(String s) {
				Log.d(TAG, "bind account " + account + " success\n");
			}

			@Override
			public void onFailed(String errorCode, String errorMsg) {
				Log.d(TAG, "bind account " + account + " failed.errorCode: " + errorCode + ", errorMsg:" + errorMsg);
			}
		});
	}

	/**
	 * Casts the static application context back to UserApplication; returns null before onCreate.
	 */
	public synchronized static UserApplication context() {
		return ((UserApplication) _context);
	}

	public static void showToast(String pMsg) {
		// Uses the application context, so the toast does not depend on any one screen; call it
		// from a thread with a Looper.
		Toast.makeText(_context, pMsg, Toast.LENGTH_SHORT).show();

	}

	public static BlueToothService getBlueToothService() {
		return blueToothService;
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	//以下是播放声音的code
    public static MsgDisplayListener msgDisplayListener = null;
    /**
     * Public static so other classes can share it; nothing in this class reads or writes it or
     * msgDisplayListener.
     */
    public static StringBuilder cacheMsg = new StringBuilder();

    /**
     * Each entry stands for one pending sound; only the list's size drives playback.
     */
    List<String> messageList = new ArrayList();
	/**
	 * Bound to the thread that constructs the Application, so queued playback steps run there one
	 * after another.
	 */
	Handler handler = new Handler();
	public void playQueue(){

		// Only the call that makes the list size 1 starts the playback chain. For example, three
		// quick calls give sizes 1, 2 and 3, and only the first posts playThread.
		messageList.add("1");
		if(messageList.size() == 1) {
			handler.postDelayed(playThread,0);
		}
	}

	/**
	 * Posted to the handler as a Runnable and never started as a thread. It plays one sound, then
	 * after 3000 ms removes that entry and reposts itself if any remain, so three entries sound at
	 * 0, 3 and 6 seconds.
	 */
	private Thread playThread = new Thread(new Runnable() {
		public void run() {
			if (messageList.size() > 0) {
				playNewOrderSound();
				handler.postDelayed(new Thread(new Runnable() {
					public void run() {
						// Removal waits out the 3 s gap, so playQueue keeps seeing a non-empty
						// list and does not start a second chain meanwhile.
						messageList.remove(0);
						if (messageList.size() > 0) {
							handler.postDelayed(playThread, 0);
						}
					}
				}), 3000);
			}
		}
	});

	/**
	 * 新订单推送时的语音提示
	 */
	private void playNewOrderSound(){
		// Plays the bundled newmessage sound from its package resource URI on the system stream;
		// if the ringtone fails to load, it is only logged.
		Uri uri = Uri.parse("android.resource://"+_context.getPackageName()+"/"+ R.raw.newmessage);
		if (uri != null) {
			Ringtone rt = RingtoneManager.getRingtone(_context, uri);
			if (rt != null) {
				rt.setStreamType(AudioManager.STREAM_SYSTEM);
				rt.play();
			} else {
				Log.d(TAG, "playSounds: failed to load ringtone from uri: " + uri);
			}
		} else {
			Log.d(TAG, "playSounds: could not parse Uri: " + uri);
		}
	}

	/**
	 * 消息推送的消息展示接口
	 */
	public interface MsgDisplayListener{
		/**
		 * Receives one JSON payload to display; the static msgDisplayListener field holds the
		 * current implementation.
		 */
		void handle(JSONObject data);
	}
}
