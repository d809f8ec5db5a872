package com.quateto.seller.printer;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quateto.seller.R;
import com.quateto.seller.util.ActivityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 选择蓝牙打印机：列出已配对的设备，可扫描附近的设备，选中后以 address（MAC 地址）返回
 */
public class BluetoothDeviceListActivity extends Activity {

	private static final int REQUEST_ENABLE_BT = 2;
	private static final int REQUEST_PERMISSION = 3;

	private BluetoothAdapter bluetoothAdapter;
	private ArrayAdapter<String> pairedDevicesArrayAdapter;
	private ArrayAdapter<String> newDevicesArrayAdapter;
	private TextView tvPairedDevices;
	private TextView tvNewDevices;
	private Button btBluetoothScan;
	/** 权限齐了、开始使用蓝牙之后才能取消扫描 */
	private boolean inited = false;

	/** 扫描到设备、扫描结束 */
	private final BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (BluetoothDevice.ACTION_FOUND.equals(action)) {
				BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
				if (device != null && device.getBondState() != BluetoothDevice.BOND_BONDED) {
					String item = device.getName() + "\n" + device.getAddress();
					if (newDevicesArrayAdapter.getPosition(item) < 0) {
						newDevicesArrayAdapter.add(item);
					}
				}
			} else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
				btBluetoothScan.setText(R.string.scan);
				btBluetoothScan.setEnabled(true);
				if (newDevicesArrayAdapter.getCount() == 0) {
					tvNewDevices.setText(R.string.none_bluetooth_device_found);
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_bluetooth_list);
		setResult(RESULT_CANCELED);

		tvPairedDevices = (TextView) findViewById(R.id.tvPairedDevices);
		tvNewDevices = (TextView) findViewById(R.id.tvNewDevices);
		btBluetoothScan = (Button) findViewById(R.id.btBluetoothScan);
		btBluetoothScan.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doDiscovery();
			}
		});

		pairedDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.bluetooth_device_name_item, new ArrayList<String>());
		newDevicesArrayAdapter = new ArrayAdapter<String>(this, R.layout.bluetooth_device_name_item, new ArrayList<String>());
		ListView lvPairedDevices = (ListView) findViewById(R.id.lvPairedDevices);
		lvPairedDevices.setAdapter(pairedDevicesArrayAdapter);
		lvPairedDevices.setOnItemClickListener(deviceClickListener);
		ListView lvNewDevices = (ListView) findViewById(R.id.lvNewDevices);
		lvNewDevices.setAdapter(newDevicesArrayAdapter);
		lvNewDevices.setOnItemClickListener(deviceClickListener);

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter == null) {
			ActivityUtil.showShortToast(this, getString(R.string.bluetooth_is_not_enabled));
			finish();
			return;
		}
		IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		registerReceiver(receiver, filter);

		List<String> missing = new ArrayList<String>();
		for (String permission : getPermissions()) {
			if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			init();
		} else {
			requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_PERMISSION);
		}
	}

	/** Android 12 起连接、扫描各要一个权限，之前扫描要定位权限 */
	private String[] getPermissions() {
		if (Build.VERSION.SDK_INT >= 31) {
			return new String[] { Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN };
		} else if (Build.VERSION.SDK_INT >= 23) {
			return new String[] { Manifest.permission.ACCESS_FINE_LOCATION };
		}
		return new String[0];
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == REQUEST_PERMISSION) {
			for (int result : grantResults) {
				if (Build.VERSION.SDK_INT >= 31 && result != PackageManager.PERMISSION_GRANTED) {
					ActivityUtil.showShortToast(this, "请允许使用蓝牙");
					finish();
					return;
				}
			}
			init();
		}
	}

	/** 蓝牙没开就请求打开，开着就列出已配对的设备 */
	private void init() {
		inited = true;
		if (!bluetoothAdapter.isEnabled()) {
			startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_ENABLE_BT);
		} else {
			showPairedDevices();
		}
	}

	private void showPairedDevices() {
		pairedDevicesArrayAdapter.clear();
		Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
		if (pairedDevices != null) {
			for (BluetoothDevice device : pairedDevices) {
				pairedDevicesArrayAdapter.add(device.getName() + "\n" + device.getAddress());
			}
		}
		tvPairedDevices.setText(pairedDevicesArrayAdapter.getCount() > 0 ? R.string.title_paired_devices : R.string.none_paired);
	}

	/** 扫描附近的蓝牙设备 */
	private void doDiscovery() {
		btBluetoothScan.setText(R.string.scaning);
		btBluetoothScan.setEnabled(false);
		newDevicesArrayAdapter.clear();
		tvNewDevices.setText(R.string.title_other_devices);
		if (bluetoothAdapter.isDiscovering()) {
			bluetoothAdapter.cancelDiscovery();
		}
		bluetoothAdapter.startDiscovery();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_ENABLE_BT) {
			if (resultCode == RESULT_OK) {
				showPairedDevices();
			} else {
				ActivityUtil.showShortToast(this, getString(R.string.bluetooth_is_not_enabled));
				finish();
			}
		}
	}

	/** 每行是“名称\nMAC”，MAC 为最后 17 个字符 */
	private AdapterView.OnItemClickListener deviceClickListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			bluetoothAdapter.cancelDiscovery();
			String info = (String) parent.getItemAtPosition(position);
			String address = info.substring(info.length() - 17);
			Intent intent = new Intent();
			intent.putExtra("address", address);
			setResult(RESULT_OK, intent);
			finish();
		}
	};

	@Override
	protected void onDestroy() {
		if (bluetoothAdapter != null) {
			if (inited) {
				bluetoothAdapter.cancelDiscovery();
			}
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}
}
