/*
 * Runs the settings menu. onCreate binds views and fills them with the title passed in the
 * starting intent, the app version and the current printer connection state. onClick routes each
 * tap by view id to back, a sub-screen, an update check, feedback, the Bluetooth device picker, a
 * disconnect or logout. The picker's result returns through onActivityResult and is handed to
 * PrinterDeviceUtil. Between onStart and onStop a broadcast receiver rewrites the connection text
 * and close button from printer state broadcasts, and it opens a USB connection when permission is
 * granted.
 */
package com.quateto.seller.activity.set;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.quateto.seller.R;
import com.quateto.seller.activity.BaseActivity;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.shop.ShopSetActivity;
import com.quateto.seller.activity.user.ModifyPwdActivity;
import com.quateto.seller.activity.user.SellerUserActivity;
import com.quateto.seller.printer.BluetoothDeviceListActivity;
import com.quateto.seller.printer.PrinterDeviceUtil;
import com.quateto.seller.printer.gprinter.DeviceConnFactoryManager;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.SPUtil;
import com.quateto.seller.util.UpdateManagerSelf;

public class SetMenuActivity extends BaseActivity {

    @Bind(R.id.txt_title)
    TextView txt_title;
    @Bind(R.id.tv_bluetooth_connect_state)
    TextView tv_bluetooth_connect_state;
    @Bind(R.id.img_back)
    ImageView img_back;
    @Bind(R.id.tv_bluetooth_close)
    TextView tv_bluetooth_close;
    @Bind(R.id.tv_version)
    TextView tv_version;
    @Bind(R.id.tv_shopset_icon)
    TextView tv_shopset_icon;
    @Bind(R.id.tv_user_icon)
    TextView tv_user_icon;
    @Bind(R.id.tv_modifypwd_icon)
    TextView tv_modifypwd_icon;
    @Bind(R.id.tv_update_icon)
    TextView tv_update_icon;
    @Bind(R.id.tv_feedback_icon)
    TextView tv_feedback_icon;
    @Bind(R.id.tv_bluetooth_connect_icon)
    TextView tv_bluetooth_connect_icon;
    /**
     * Reused by every navigation click; each branch clears it first so a title put by an earlier
     * click never rides along.
     */
    Bundle bundle=new Bundle();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature (Window.FEATURE_NO_TITLE); //去标题栏
        setContentView(R.layout.layout_set_menu);
        // Binds after setContentView so the ids exist, and before initData, which dereferences the
        // bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        txt_title.setText(getIntent().getStringExtra("title"));
        img_back.setVisibility(View.VISIBLE);
        // iconfont is not declared in this class, so it is inherited from BaseActivity.
        tv_shopset_icon.setTypeface(iconfont);
        tv_user_icon.setTypeface(iconfont);
        tv_modifypwd_icon.setTypeface(iconfont);
        tv_update_icon.setTypeface(iconfont);
        tv_feedback_icon.setTypeface(iconfont);
        tv_bluetooth_connect_icon.setTypeface(iconfont);
        tv_bluetooth_connect_state.setText(PrinterDeviceUtil.getBlueToothConnStat());
        // The close button reflects the state only at creation; later changes reach it through the
        // action_connect_state_76 branch of the receiver.
        if(PrinterDeviceUtil.isBlueToothConnected()){
            tv_bluetooth_close.setVisibility(View.VISIBLE);
        }else{
            tv_bluetooth_close.setVisibility(View.GONE);
        }
        // Example: version name 2.1.0 and version code 21 give the text 版本号 2.1.0(21).
        tv_version.setText("版本号 " + UserApplication.context().getVersionName() + "(" + UserApplication.context().getVersionCode()+")");
    }
    /**
     * Log out: clears stored preferences and returns RESULT_OK with exit=1; the main screen
     * closes and opens the login screen.
     */
    private void doExit(){
        SPUtil.clear(this);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("exit",1);
        this.setResult(RESULT_OK, resultIntent);
        finish();
    }
    @OnClick({R.id.btn_exit,R.id.tv_bluetooth_close,R.id.img_back,R.id.ll_user,R.id.ll_modifypwd,R.id.ll_update,R.id.ll_feedback,R.id.ll_shopset,R.id.ll_bluetooth_connect})
    void onClick(View v){
        // One handler serves all nine ids bound in the binder; an id not listed in the switch does
        // nothing.
        switch(v.getId()){
            case R.id.img_back:
                ActivityUtil.finish(this);
                break;
            case R.id.ll_shopset: //店铺设置
                bundle.clear();
                bundle.putString("title","店铺设置");
                ActivityUtil.start_Activity(this, ShopSetActivity.class,bundle);
                break;
            case R.id.ll_user: //用户管理
                bundle.clear();
                bundle.putString("title","用户管理");
                ActivityUtil.start_Activity(this,SellerUserActivity.class,bundle);
                break;
            case R.id.ll_modifypwd: //修改密码
                bundle.clear();
                bundle.putString("title","修改密码");
                ActivityUtil.start_Activity(this,ModifyPwdActivity.class,bundle);
                break;
            case R.id.ll_update:
                UpdateManagerSelf updateManager = new UpdateManagerSelf(this, false);
                updateManager.checkUpdate();
                break;
            case R.id.ll_feedback:
                FeedbackAPI.openFeedbackActivity();
                break;
            case R.id.ll_bluetooth_connect:
                // The request code is PrinterDeviceUtil.device_type, the same value
                // onActivityResult checks, so changing one without the other loses the chosen
                // device.
                startActivityForResult(new Intent(this, BluetoothDeviceListActivity.class),PrinterDeviceUtil.device_type);
                break;
            case R.id.tv_bluetooth_close:
                PrinterDeviceUtil.disConnected();
                break;
            case R.id.btn_exit:
                doExit();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the picker request is forwarded; a cancelled pick or another
        // request code is ignored.
        if (resultCode == RESULT_OK && PrinterDeviceUtil.device_type == requestCode) {
            PrinterDeviceUtil.onActivityResultAfterChooseBlueToothDevice(data);
        }
    }
    @Override
    protected void onStart() {
        super.onStart();
        // The receiver touches views, so it is registered here and removed in onStop to listen
        // only while the screen is visible. The pair must stay balanced, because unregistering a
        // receiver that is not registered throws.
        IntentFilter filter = new IntentFilter("com.android.example.USB_PERMISSION");
        filter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
        // 监听是否有打印机查询状态的广播
        filter.addAction("action_query_printer_state");
        //  监听是否有打印机连接状态的广播
        filter.addAction("action_connect_state");
        filter.addAction("action_connect_state_76");
        registerReceiver(receiver, filter);
    }
    @Override
    protected void onStop() {
        super.onStop();
        unregisterReceiver(receiver);
    }
    /**
     * Printer slot index shared by usbConn and the disconnect check; nothing in this class changes
     * it from 0.
     */
    private int id = 0;
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // onReceive runs on the main thread for a receiver registered this way, so the
            // branches update views directly.
            String action = intent.getAction();
            if ("com.android.example.USB_PERMISSION".equals(action)) { // 获取usb设备的广播
                synchronized (this) {
                    UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                    // Connects only when permission is granted and the intent carries a device; a
                    // denial is just printed.
                    if (intent.getBooleanExtra(UsbManager.EXTRA_PERMISSION_GRANTED, false)) {
                        if (null != usbDevice) {
                            System.out.println("permission ok for device " + usbDevice);
                            usbConn(usbDevice);
                        }
                    } else {
                        System.out.println("permission denied for device " + usbDevice);
                    }
                }
            } else if ("action_connect_state".equals(action)) { // 获取是否有打印机连接状态的广播
                // Missing extras default to -1, so a broadcast without an id never matches id 0 in
                // the disconnect case.
                int state = intent.getIntExtra("state", -1);
                int deviceId = intent.getIntExtra("id", -1);
                switch (state) {
                    case 144: // 打印机断开连接的广播
                        // Only the disconnect case checks the device id; the connected, connecting
                        // and failure cases update the text for any id.
                        if (id == deviceId) {
                            tv_bluetooth_connect_state.setText(getString(R.string.str_conn_state_disconnect));
                        }
                        break;
                    case 1152: // 打印机连接成功的广播
                        tv_bluetooth_connect_state.setText(getString(R.string.str_conn_state_connected) + "\n" + PrinterDeviceUtil.getConnDeviceInfo());
                        break;
                    case 288: // 打印机正在连接的广播
                        tv_bluetooth_connect_state.setText(getString(R.string.str_conn_state_connecting));
                        break;
                    case 576: // 打印机连接失败的广播
                        ActivityUtil.showShortToast(SetMenuActivity.this,getString(R.string.str_conn_fail));
                        tv_bluetooth_connect_state.setText(getString(R.string.str_conn_state_disconnect));
                        break;
                    default:
                        break;
                }
            }else if ("action_connect_state_76".equals(action)) { // 获取是否有打印机连接状态的广播
                int state = intent.getIntExtra("state", -1);
                // The close button is hidden first and only state 6 shows it again, so any other
                // state, including a missing one read as -1, leaves it hidden.
                tv_bluetooth_close.setVisibility(View.GONE);
                switch (state) {
                    case 4:
                    case 5: //连接断开的广播
                        tv_bluetooth_connect_state.setText(getString(R.string.str_conn_state_disconnect));
                        break;
                    case 6: // 打印机连接成功的广播
                        tv_bluetooth_close.setVisibility(View.VISIBLE);
                        // The connected text appends the address saved through SPUtil, not the
                        // live device info used in the other branch.
                        tv_bluetooth_connect_state.setText(getString(R.string.str_conn_state_connected) + "\n" + SPUtil.getBlueToothAddress(SetMenuActivity.this));
                        break;
                    default:
                        break;
                }
            }
        }
    };
    /**
     * Builds a USB connection manager for slot id, then opens the port of the manager read back
     * from the shared array at that same index, so setId and the array index must agree.
     */
    private void usbConn(UsbDevice usbDevice) {
        new DeviceConnFactoryManager.Build()
                .setId(id)
                .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.USB)
                .setUsbDevice(usbDevice)
                .setContext(SetMenuActivity.this)
                .build();
        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].openPort();
    }
}
