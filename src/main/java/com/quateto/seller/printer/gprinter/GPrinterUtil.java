/*
 * Turns order and return records, held as fastjson objects, into ESC receipt commands and sends
 * them through the printer connection at slot id of DeviceConnFactoryManager. The public print
 * methods queue a task on ThreadPool. That task checks that a connection exists and is in ESC
 * mode, then sends the bytes built by the matching private builder; otherwise it shows a toast.
 * Both builders share one layout: the seller name in enlarged print, header fields, an underlined
 * rule, tab-separated goods rows, totals, the print time and a closing status query.
 * getPrinterState sends a mode-specific status query through the same slot.
 */
package com.quateto.seller.printer.gprinter;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.model.constants.OrderReturnType;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.SPUtil;
import com.quateto.util.DateUtils;
import com.gprinter.command.EscCommand;
import com.gprinter.command.LabelCommand;

import java.util.List;
import java.util.Vector;

public class GPrinterUtil {
    public static final int CONN_STATE_DISCONN = 0x007;
    public static final int PRINTER_COMMAND_ERROR = 0x008;

    /**
     * Index of the connection slot in DeviceConnFactoryManager's array. Every method reads this
     * same slot, so changing it redirects all printing and status queries at once.
     */
    private static int id = 0;

    /**
     * 判断打印机所使用指令是否是ESC指令
     */
    private static byte[] esc = { 0x10, 0x04, 0x02 };
    /**
     * 判断打印机所使用指令是否是TSC指令
     */
    private static byte[] tsc = { 0x1b, '!', '?' };


    /**
     * Queues a status query only when the slot holds a manager whose getConnState is true. The
     * bytes come from esc or tsc depending on the mode the connection reports, so a connection in
     * neither mode sends nothing. Without a connection it only shows a toast asking the user to
     * connect first.
     */
    public static void getPrinterState() {
        if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] != null
                && DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getConnState()) {
            ThreadPool.getInstantiation().addTask(new Runnable() {
                @Override
                public void run() {
                    // The bytes are copied one by one because sendDataImmediately takes a Vector
                    // of Byte, not a byte array.
                    Vector<Byte> data = new Vector<Byte>(esc.length);
                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id]
                            .getCurrentPrinterCommand() == PrinterCommand.ESC) {
                        for (int i = 0; i < esc.length; i++) {
                            data.add(esc[i]);
                        }
                        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].sendDataImmediately(data);
                    }

                    if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id]
                            .getCurrentPrinterCommand() == PrinterCommand.TSC) {
                        for (int i = 0; i < tsc.length; i++) {
                            data.add(tsc[i]);
                        }
                        DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].sendDataImmediately(data);
                        return;
                    }
                }
            });
        } else {
            ActivityUtil.showShortToast(UserApplication.context(), "请先连接打印机");
        }
    }

    /**
     * Runs on the thread pool, so building and sending the receipt happen off the caller's thread.
     * The slot is read inside the task, when it runs, not when printOrder is called. Only ESC mode
     * prints; any other mode gets a toast naming the command choice instead.
     */
    public static void printOrder(final Activity activity, final JSONObject order, final List<JSONObject> orderGoods) {
        ThreadPool.getInstantiation().addTask(new Runnable() {
            @Override
            public void run() {
                // Only null is checked here, whereas getPrinterState also requires getConnState to
                // be true.
                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] == null) {
                    ActivityUtil.showShortToast(UserApplication.context(), "请先连接打印机");
                    return;
                }
                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getCurrentPrinterCommand() == PrinterCommand.ESC) {
                    DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id]
                            .sendDataImmediately(getCommandByOrder(order, orderGoods));
                } else {
                    ActivityUtil.showShortToast(UserApplication.context(), UserApplication.context().getString(R.string.str_choice_printer_command));
                }
            }
        });
    }

    /**
     * Same flow as printOrder, but the payload comes from getCommandByOrderReturn.
     */
    public static void printOrderReturn(final Activity activity, final JSONObject orderReturn, final List<JSONObject> returnGoods) {
        ThreadPool.getInstantiation().addTask(new Runnable() {
            @Override
            public void run() {
                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id] == null) {
                    ActivityUtil.showShortToast(UserApplication.context(), "请先连接打印机");
                    return;
                }
                if (DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id].getCurrentPrinterCommand() == PrinterCommand.ESC) {
                    DeviceConnFactoryManager.getDeviceConnFactoryManagers()[id]
                            .sendDataImmediately(getCommandByOrderReturn(orderReturn, returnGoods));
                } else {
                    ActivityUtil.showShortToast(UserApplication.context(), UserApplication.context().getString(R.string.str_choice_printer_command));
                }
            }
        });
    }

    /**
     * Builds the sale receipt. The seller name comes from the stored account read through SPUtil,
     * and order fields are read by key with getString. Each goods entry supplies the name, new
     * price, quantity with unit, and amount for one row. Commands are emitted in print order, so
     * moving a step changes where its mode takes effect.
     */
    private static Vector<Byte> getCommandByOrder(JSONObject order, List<JSONObject> orderGoods) {
        JSONObject account = SPUtil.getAccount(UserApplication.context());

        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        // Three blank lines are fed before the header.
        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        // Enlarged print mode plus quadruple Kanji mode make the seller name stand out. Both are
        // switched back off right after the name.
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON,
                EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addText(account.getString("seller_name") + "\n");
        esc.addPrintAndLineFeed();

        // Resets to plain FONTA before the body text; without this reset, every later line would
        // print enlarged.
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        esc.addText("订单编号：" + order.getString("order_no") + "\n");
        esc.addText("下单时间：" + order.getString("create_time") + "\n");
        esc.addText("客户名称：" + order.getString("buyer_name") + "\n");
        esc.addText("联系人：" + order.getString("buyer_contacts") + "(" + order.getString("buyer_contacts_phone") + ")\n");
        esc.addText("配送地址：" + order.getString("delivery_address") + "\n");
        esc.addText("商品明细\n");
        esc.addTurnUnderlineModeOnOrOff(EscCommand.UNDERLINE_MODE.UNDERLINE_1DOT);// 打印下划线
        // A run of 35 spaces printed with underline on draws a horizontal rule. Underline is
        // switched off next so it does not carry into the column header.
        esc.addText(getWhiteSpace(35) + "\n");
        esc.addTurnUnderlineModeOnOrOff(EscCommand.UNDERLINE_MODE.OFF);// 恢复默认打印模式
        // Column header cells are separated by horizontal tabs, so each row's cells align at the
        // printer's tab stops.
        esc.addText("商品名称 ");
        esc.addHorTab();
        esc.addText("单价");
        esc.addHorTab();
        esc.addText("数量");
        esc.addHorTab();
        esc.addText("金额\n");
        // 下单生成的商品
        for (JSONObject goods : orderGoods) {
            // Names shorter than 4 characters are padded to 4, and longer names pass unchanged.
            esc.addText(rightPadding(goods.getString("goods_name"), 4));
            esc.addHorTab();
            esc.addText(goods.getString("sale_price_new"));
            esc.addHorTab();
            // Quantity and unit are joined with no separator, e.g. 3 and 箱 print as 3箱.
            esc.addText(goods.getString("sale_quantity_new") + goods.getString("goods_unit"));
            esc.addHorTab();
            esc.addText(goods.getString("sale_amount_new") + "\n");
        }
        esc.addTurnUnderlineModeOnOrOff(EscCommand.UNDERLINE_MODE.UNDERLINE_1DOT);// 打印下划线
        esc.addText(getWhiteSpace(35) + "\n");
        esc.addTurnUnderlineModeOnOrOff(EscCommand.UNDERLINE_MODE.OFF);// 恢复默认打印模式
        esc.addText("货品总额：" + order.getString("sale_amount") + "\n");
        esc.addText("运费：" + order.getString("delivery_fee") + "\n");
        esc.addText("抹零：" + order.getString("discount_amount") + "\n");
        esc.addText("订单金额：" + order.getString("order_amount") + "\n");
        esc.addText("打印时间：" + DateUtils.getCurrDateTimeStr() + "\n");
        esc.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 255, (byte) 255);
        esc.addPrintAndFeedLines((byte) 8);
        // The status query is appended to the same payload, after the receipt text and feeds.
        esc.addQueryPrinterStatus();
        // getCommand returns the accumulated byte Vector that the print task hands to
        // sendDataImmediately.
        return esc.getCommand();
    }

    /**
     * Builds the return receipt in the same frame as getCommandByOrder, but with return fields:
     * return and order numbers, time, buyer, refund total and remark. Each row also gets a fifth
     * column holding the return type name.
     */
    private static Vector<Byte> getCommandByOrderReturn(JSONObject orderReturn, List<JSONObject> returnGoods) {
        JSONObject account = SPUtil.getAccount(UserApplication.context());

        EscCommand esc = new EscCommand();
        esc.addInitializePrinter();
        esc.addPrintAndFeedLines((byte) 3);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);// 设置打印居中
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.ON, EscCommand.ENABLE.ON,
                EscCommand.ENABLE.OFF);
        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.ON);
        esc.addText(account.getString("seller_name") + "\n");
        esc.addPrintAndLineFeed();

        esc.addSetQuadrupleModeForKanji(EscCommand.ENABLE.OFF);
        esc.addSelectPrintModes(EscCommand.FONT.FONTA, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF, EscCommand.ENABLE.OFF,
                EscCommand.ENABLE.OFF);
        esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);// 设置打印左对齐
        esc.addText("退单编号：" + orderReturn.getString("return_no") + "\n");
        esc.addText("订单编号：" + orderReturn.getString("order_no") + "\n");
        esc.addText("退单时间：" + orderReturn.getString("create_time") + "\n");
        esc.addText("客户名称：" + orderReturn.getString("buyer_name") + "\n");
        esc.addText("退单金额：" + orderReturn.getString("refund_amount") + "\n");
        esc.addText("商品明细\n");
        esc.addTurnUnderlineModeOnOrOff(EscCommand.UNDERLINE_MODE.UNDERLINE_1DOT);// 打印下划线
        esc.addText(getWhiteSpace(35) + "\n");
        esc.addTurnUnderlineModeOnOrOff(EscCommand.UNDERLINE_MODE.OFF);// 恢复默认打印模式
        esc.addText("商品名称 ");
        esc.addHorTab();
        esc.addText("单价");
        esc.addHorTab();
        esc.addText("数量");
        esc.addHorTab();
        esc.addText("金额");
        esc.addHorTab();
        esc.addText("类型\n");
        for (JSONObject goods : returnGoods) {
            esc.addText(rightPadding(goods.getString("goods_name"), 4));
            esc.addHorTab();
            esc.addText(goods.getString("sale_price"));
            esc.addHorTab();
            esc.addText(goods.getString("return_quantity") + goods.getString("goods_unit"));
            esc.addHorTab();
            esc.addText(goods.getString("refund_amount"));
            esc.addHorTab();
            // The integer return_type code is read with getInteger and turned into a printable
            // name by OrderReturnType.getNameByCode.
            esc.addText(OrderReturnType.getNameByCode(goods.getInteger("return_type")) + "\n");
        }
        esc.addTurnUnderlineModeOnOrOff(EscCommand.UNDERLINE_MODE.UNDERLINE_1DOT);// 打印下划线
        esc.addText(getWhiteSpace(35) + "\n");
        esc.addTurnUnderlineModeOnOrOff(EscCommand.UNDERLINE_MODE.OFF);// 恢复默认打印模式
        // The remark is printed below the closing rule, before the print time.
        esc.addText("退换货原因：" + orderReturn.getString("remark") + "\n");
        esc.addText("打印时间：" + DateUtils.getCurrDateTimeStr() + "\n");
        esc.addGeneratePlus(LabelCommand.FOOT.F5, (byte) 255, (byte) 255);
        esc.addPrintAndFeedLines((byte) 8);
        esc.addQueryPrinterStatus();
        return esc.getCommand();
    }

    /**
     * 把所有的item补满字符
     * @param originalText 需要补充的字符
     * @param length 补充到多少长度
     * @return 结果
     */
    public static String rightPadding(String originalText, int length) {
        // Pads only when the input is null or shorter than length. A null becomes a blank run, so
        // length 4 gives four spaces, and 苹果 gives 苹果 plus two spaces. Longer text is returned
        // untouched, never truncated.
        if (originalText == null || originalText.length() < length) {
            if (originalText == null)
                originalText = "";
            StringBuffer buf = new StringBuffer(originalText);
            // The bound uses the length after null has become empty, so it counts exactly the
            // spaces still needed.
            for (int i = 0; i < length - originalText.length(); i++) {
                buf.append(" ");
            }
            originalText = buf.toString();
        }
        return originalText;
    }

    /**
     * Returns length spaces; a zero or negative length gives an empty string. The builders print
     * this run with underline on to draw rules.
     */
    private static String getWhiteSpace(int length) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < length; i++) {
            stringBuffer.append(" ");
        }
        return stringBuffer.toString();
    }

}
