/*
 * Routes connection checks, status text, disconnects and device selection to one of two printer
 * drivers, picked by the shared static device_type. For printer76 it queries the application-wide
 * Bluetooth service's integer state; for gprinter it uses the DeviceConnFactoryManager at array
 * slot id. The picker result passed to onActivityResultAfterChooseBlueToothDevice opens the
 * connection that isBlueToothConnected and getBlueToothConnStat later report.
 */
package com.quateto.seller.printer;

import android.content.Intent;

import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.printer.gprinter.DeviceConnFactoryManager;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.SPUtil;

public class PrinterDeviceUtil {

    /**
     * Mutable selector read by every method here and by PrinterUtil, which also passes it as the
     * picker's request code; it defaults to the printer76 driver (code 0).
     */
    public static int device_type = PrinterDeviceType.printer76.getCode();
    /**
     * Slot index into the DeviceConnFactoryManager array, so every gprinter branch reads and
     * writes slot 0.
     */
    private static int id = 0;

    public static boolean isBlueToothConnected() {
        boolean isBlueToothConnected = true;
        if (device_type == PrinterDeviceType.printer76.getCode()) {
            // state 3: connected
            isBlueToothConnected = UserApplication.getBlueToothService().getState() == 3;
        } else if (device_type == PrinterDeviceType.gprinter.getCode()) {
            // The null check comes first so a slot with no manager yet counts as disconnected
            // instead of throwing.
            isBlueToothConnected = (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null && DeviceConnFactoryManager
                    .getDeviceConnFactoryManagers()[id].getConnState());
        } else {
            isBlueToothConnected = false;
        }
        return isBlueToothConnected;
    }

    /**
     * Each driver is closed only when it has something open: the Bluetooth service when in state
     * 3, the gprinter port when its slot holds a manager.
     */
    public static void disConnected() {
        if (device_type == PrinterDeviceType.printer76.getCode()) {
            if (UserApplication.getBlueToothService().getState() == 3) {
                UserApplication.getBlueToothService().DisConnected();
            }
        }
        if (device_type == PrinterDeviceType.gprinter.getCode()) {
            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null){
                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].closePort(id);
            }
        }
    }

    /**
     * Returns the connected label, a newline and connection details, or the disconnected label; a
     * device_type matching neither driver yields an empty string.
     */
    public static String getBlueToothConnStat() {
        String stat = "";
        if (device_type == PrinterDeviceType.printer76.getCode()) {
            // The printer76 detail line is the address stored by SPUtil when a device was chosen,
            // not one read from the service.
            stat = UserApplication.getBlueToothService().getState() == 3 ? UserApplication
                    .context().getString(
                            R.string.str_conn_state_connected)
                    + "\n" + SPUtil.getBlueToothAddress(UserApplication.context())
                    : UserApplication.context().getString(
                    R.string.str_conn_state_disconnect);
        } else if (device_type == PrinterDeviceType.gprinter.getCode()) {
            stat = (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null && DeviceConnFactoryManager
                    .getDeviceConnFactoryManagers()[id].getConnState()) ? UserApplication
                    .context().getString(
                            R.string.str_conn_state_connected)
                    + "\n"
                    + getConnDeviceInfo()
                    : UserApplication.context().getString(
                    R.string.str_conn_state_disconnect);
        }
        return stat;
    }

    /**
     * Formats the gprinter connection as a method label plus its parameters, e.g. WIFI gives the
     * label, a newline, then IP and port separated by a tab; an absent or disconnected manager
     * gives an empty string.
     */
    public static String getConnDeviceInfo() {
        String connInfo = "";
        DeviceConnFactoryManager deviceConnFactoryManager = DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id];
        if (deviceConnFactoryManager != null && deviceConnFactoryManager.getConnState()) {
            if ("USB".equals(deviceConnFactoryManager.getConnMethod().toString())) {
                connInfo = connInfo + "USB\n";
                connInfo += "USB Name: " + deviceConnFactoryManager.usbDevice().getDeviceName();
            } else if ("WIFI".equals(deviceConnFactoryManager.getConnMethod().toString())) {
                connInfo = connInfo + "WIFI\n";
                connInfo += "IP: " + deviceConnFactoryManager.getIp() + "\t";
                connInfo += "Port: " + deviceConnFactoryManager.getPort();
            } else if ("BLUETOOTH".equals(deviceConnFactoryManager.getConnMethod().toString())) {
                connInfo += "地址: " + deviceConnFactoryManager.getMacAddress();
            } else if ("SERIAL_PORT".equals(deviceConnFactoryManager.getConnMethod().toString())) {
                connInfo = connInfo + "SERIAL_PORT\n";
                connInfo += "Path: " + deviceConnFactoryManager.getSerialPortPath() + "\t";
                connInfo += "Baudrate: " + deviceConnFactoryManager.getBaudrate();
            }
        }
        return connInfo;
    }

    /**
     * Handles the device picker's result, which carries the chosen MAC address under the extra key
     * "address".
     */
    public static void onActivityResultAfterChooseBlueToothDevice(Intent data) {
        String address = null;
        // Get the device MAC address
        if (device_type == PrinterDeviceType.printer76.getCode()) {
            address = data.getStringExtra("address");

            // state 2: connecting
            if (UserApplication.getBlueToothService().getState() == 2) {
                // While the service is still connecting, the new choice is dropped so the attempt
                // in progress is not interrupted.
                return;
            }
            // The existing link is dropped before connecting, and the address is saved so
            // getBlueToothConnStat can show it.
            UserApplication.getBlueToothService().DisConnected();
            UserApplication.getBlueToothService().ConnectToDevice(address);
            SPUtil.putBlueToothAddress(UserApplication.context(), address);
        }
        if (device_type == PrinterDeviceType.gprinter.getCode()) {
            address = data.getStringExtra("address");
            // Choosing the already connected device only shows a toast; any other choice replaces
            // the slot's connection.
            if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null
                    && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getConnState()
                    && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getMacAddress().equals(address)) {
                ActivityUtil.showShortToast(UserApplication.context(), "该设备已连接");
            } else {
                // The old port is closed before a new manager is built for the same id.
                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null){
                    DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].closePort(id);
                }
                new DeviceConnFactoryManager.Build()
                        .setId(id)
                        .setConnMethod(DeviceConnFactoryManager.CONN_METHOD.BLUETOOTH)
                        .setMacAddress(address)
                        .build();
                DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].openPort();
            }
        }
    }

    public enum PrinterDeviceType {
        printer76(0), gprinter(1);
        int code;

        PrinterDeviceType(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }
    }
}
