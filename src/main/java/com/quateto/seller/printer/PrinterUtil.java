/*
 * Entry points that print an order, a return or a goods summary by handing the data to the driver
 * that PrinterDeviceUtil.device_type selects. Each first checks the connection and, when it is
 * down, shows a toast and starts the Bluetooth device list for a result, using device_type as the
 * request code.
 */
package com.quateto.seller.printer;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.printer.PrinterDeviceUtil.PrinterDeviceType;
import com.quateto.seller.printer.gprinter.GPrinterUtil;
import com.quateto.seller.printer.qsprinter.QsPrinterUtil;
import com.quateto.seller.util.ActivityUtil;

import java.util.List;

public class PrinterUtil {
    public static void printOrder(Activity act, JSONObject order, List<JSONObject> orderGoods) {
        // 如果没有连接打印机就连接
        if (!PrinterDeviceUtil.isBlueToothConnected()) {
            ActivityUtil.showShortToast(UserApplication.context(), UserApplication.context().getString(R.string.str_cann_printer));
            // startActivityForResult returns at once, so the dispatch below still runs in this
            // call, before any device has been picked.
            act.startActivityForResult(new Intent(act, BluetoothDeviceListActivity.class), PrinterDeviceUtil.device_type);
        }

        // The two checks are separate ifs; since device_type holds one code, at most one driver
        // runs, and an unknown code prints nothing.
        if (PrinterDeviceUtil.device_type == PrinterDeviceType.gprinter.getCode()) {
            GPrinterUtil.printOrder(act, order, orderGoods);
        }

        if (PrinterDeviceUtil.device_type == PrinterDeviceType.printer76.getCode()) {
            QsPrinterUtil.printOrder(act, order, orderGoods);
        }
    }

    /**
     * Same connect-then-dispatch flow as printOrder, applied to a return record and its goods.
     */
    public static void printOrderReturn(Activity act, JSONObject orderReturn, List<JSONObject> returnGoods) {
        // 如果没有连接打印机就连接
        if (!PrinterDeviceUtil.isBlueToothConnected()) {
            ActivityUtil.showShortToast(UserApplication.context(), UserApplication.context().getString(R.string.str_cann_printer));
            act.startActivityForResult(new Intent(act, BluetoothDeviceListActivity.class), PrinterDeviceUtil.device_type);
        }

        if (PrinterDeviceUtil.device_type == PrinterDeviceType.gprinter.getCode()) {
            GPrinterUtil.printOrderReturn(act, orderReturn, returnGoods);
        }

        if (PrinterDeviceUtil.device_type == PrinterDeviceType.printer76.getCode()) {
            QsPrinterUtil.printOrderReturn(act, orderReturn, returnGoods);
        }
    }

    /**
     * Same flow for a goods summary built from info and orderGoods.
     */
    public static void printOrderGoodsSummary(Activity act, JSONObject info, List<JSONObject> orderGoods) {
        // 如果没有连接打印机就连接
        if (!PrinterDeviceUtil.isBlueToothConnected()) {
            ActivityUtil.showShortToast(UserApplication.context(), UserApplication.context().getString(R.string.str_cann_printer));
            act.startActivityForResult(new Intent(act, BluetoothDeviceListActivity.class), PrinterDeviceUtil.device_type);
        }

        if (PrinterDeviceUtil.device_type == PrinterDeviceType.gprinter.getCode()) {
            UserApplication.showToast("暂未实现");
        }

        if (PrinterDeviceUtil.device_type == PrinterDeviceType.printer76.getCode()) {
            QsPrinterUtil.printOrderGoodsSummary(act, info, orderGoods);
        }
    }
}
