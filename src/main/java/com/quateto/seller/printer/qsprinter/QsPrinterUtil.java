/*
 * Formats orders, return orders and goods summaries as ESC/POS commands and GBK text, and sends
 * them to the Bluetooth printer service held by UserApplication. All three print methods first
 * check that the shared BlueToothService exists and is in state 3; otherwise they show a toast and
 * print nothing. The two order methods render a barcode bitmap, convert it to column-by-column
 * raster bytes through draw2PxPoint, px2Byte and RGB2Gray, and write it. Then they send alignment
 * and size commands followed by text lines. Table rows are built from printCellData cells whose
 * byte widths add up to LINE_BYTE_SIZE, framed by getUnderlines separators, and every job ends by
 * writing FEED_PAPER.
 */
package com.quateto.seller.printer.qsprinter;

import android.app.Activity;
import android.graphics.Bitmap;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.model.constants.DeliveryType;
import com.quateto.seller.model.constants.OrderReturnType;
import com.quateto.seller.util.ActivityUtil;
import com.quateto.seller.util.SPUtil;
import com.quateto.util.DateUtils;
import com.example.btpdemo76.BlueToothService;

import java.nio.charset.Charset;
import java.util.List;

/**
 * All members are static and hold no mutable state; the printer connection is fetched from
 * UserApplication on each print call.
 */
public class QsPrinterUtil {

    // 打印纸一行最大的字节
    private static final int LINE_BYTE_SIZE = 42;

    /**
     * Measures GBK bytes rather than characters, so a Chinese character counts as 2 and an ASCII
     * character as 1, the same unit as LINE_BYTE_SIZE.
     */
    private static int getBytesLength(String msg) {
        return msg.getBytes(Charset.forName("GBK")).length;
    }

    /**
     * @描述 每个单元的数据长度，按字节长度用空格补齐
     **/
    public static String printCellData(String text, int length) {
        StringBuilder datas = new StringBuilder();
        // text must not be null because getBytes is called on it.
        int textLength = getBytesLength(text);

        datas.append(text);
        // Pads with spaces up to length bytes; text already at or past length gets no padding and
        // is not cut, so later cells shift right. Example: "苹果" is 4 GBK bytes, so with length 15
        // eleven spaces follow.
        for (int j = 0; j < length - textLength; j++) {
            datas.append(" ");
        }

        return datas.toString();
    }

    /**
     * Builds one ESC * bit-image command per 8-pixel-high band: 0x1B 0x2A, mode 1, width as nL/nH,
     * one byte per column holding 8 vertically stacked pixels, then a line feed. For 384x120 that
     * is 15 bands of 5+384+1 = 390 bytes, 5850 of the 6760 allocated. The array is returned at its
     * full allocated length, with the remaining bytes left zero.
     */
    public static byte[] draw2PxPoint(Bitmap bmp) {
        // 用来存储转换后的 bitmap 数据，额外预留 1000 字节给指令和补白
        int size = bmp.getWidth() * bmp.getHeight() / 8 + 1000;
        byte[] data = new byte[size];
        int k = 0;
        // 逐行打印，每行 8 个点，不足 8 点的最后一行也要打印
        for (int j = 0; j < bmp.getHeight() / 8.0F; j++) {
            //打印图片的指令
            data[k++] = 0x1B;
            data[k++] = 0x2A;
            //设置此行打印点阵的模式
            data[k++] = 1;
            // Width is split low byte then high byte: 384 gives nL 128 and nH 1.
            data[k++] = (byte) (bmp.getWidth() % 256);    //nL
            data[k++] = (byte) (bmp.getWidth() / 256);    //nH
            //对于每一行，逐列打印
            for (int i = 0; i < bmp.getWidth(); i++) {
                // 每列数据一次发送1个字节数据
                for (int m = 0; m < 1; m++) {
                    // 每个字节8个数据点
                    for (int n = 0; n < 8; n++) {
                        // m is always 0 here, so the pixel row is j*8+n, top to bottom within the
                        // band.
                        byte b = px2Byte(i, j * 8 + m + n, bmp);
                        // This sets data[k] to 2*data[k]+b, shifting earlier bits left; after 8
                        // steps the top pixel sits in the most significant bit.
                        data[k] += data[k] + b;
                    }
                    k++;
                }
            }
            data[k++] = 10;// 换行
        }
        return data;
    }

    // 灰度图片黑白化，黑色是1，白色是0
    public static byte px2Byte(int x, int y, Bitmap bit) {
        byte b;
        // Coordinates outside the bitmap count as white, which pads the last band when the height
        // is not a multiple of 8.
        if (x < bit.getWidth() && y < bit.getHeight()) {
            int pixel = bit.getPixel(x, y);
            int red = (pixel & 0x00ff0000) >> 16; // 取高两位
            int green = (pixel & 0x0000ff00) >> 8; // 取中两位
            int blue = pixel & 0x000000ff; // 取低两位
            int gray = RGB2Gray(red, green, blue);
            // Thresholds at mid gray: pure red (255,0,0) gives gray 76 and prints black, while
            // (200,200,200) gives 200 and prints white.
            if (gray < 128) {
                b = 1;
            } else {
                b = 0;
            }
        } else {
            b = 0;
        }
        return b;
    }

    private static int RGB2Gray(int r, int g, int b) {
        // The weights sum to 1.0, so the result stays within 0-255; the cast truncates, e.g.
        // (100,150,50) gives 29.9+88.05+5.7 = 123.65, which becomes 123.
        int gray = (int) (0.29900 * r + 0.58700 * g + 0.11400 * b); // 灰度转化公式
        return gray;
    }

    /**
     * Raw ESC/POS byte sequences passed to BlueToothService.write: RESET is ESC @, ALIGN_LEFT is
     * ESC a 0, BOLD_CANCEL is ESC E 0 and NORMAL is GS ! 0.
     */
    static class QsPrinterCommand {

        public static final byte[] RESET = {0x1B, 0x40};//复位打印机
        public static final byte[] ALIGN_LEFT = {0x1B, 0x61, 0x00};//左对齐
        public static final byte[] ALIGN_CENTER = {};//中间对齐
        public static final byte[] ALIGN_RIGHT = {};//右对齐
        public static final byte[] BOLD = {};//加粗
        public static final byte[] BOLD_CANCEL = {0x1B, 0x45, 0x0};//取消加粗
        public static final byte[] DOUBLE_HEIGHT_WIDTH = {};//宽高加倍
        public static final byte[] DOUBLE_WIDTH = {};//宽加倍
        public static final byte[] DOUBLE_HEIGHT = {};//高加倍
        public static final byte[] NORMAL = {0x1D, 0x21, 0x00};//字体不放大
        public static final byte[] LINE_SPACING_DEFAULT = {};//设置默认行距
        public static final byte[] FEED_PAPER = {};//打印完成进纸
    }

    /**
     * 分隔线
     */
    private static String getUnderlines(int length) {
        // Returns length dashes plus a trailing newline; 42 gives a 43-character string that ends
        // the separator line.
        StringBuffer lines = new StringBuffer();
        for (int i = 0; i < length; i++) {
            lines.append("-");
        }
        lines.append("\n");
        return lines.toString();
    }

    /**
     * 打印订单
     */
    public static void printOrder(Activity activity, JSONObject order, List<JSONObject> orderGoods) {
        BlueToothService blueToothService = UserApplication.getBlueToothService();
        // Returns with a toast when the service is missing or in any state other than 3, before
        // anything is sent to the printer.
        if (blueToothService == null || blueToothService.getState() != 3) {
            ActivityUtil.showShortToast(UserApplication.context(), UserApplication.context().getResources().getString(R.string.str_unconnected));
            return;
        }
        // The stored account supplies only seller_name for the title.
        JSONObject account = SPUtil.getAccount(UserApplication.context());

        // The barcode encodes the order number at 384x120; draw2PxPoint takes its nL/nH width
        // bytes from this bitmap.
        Bitmap b1 = BarcodeCreater_76.creatBarcode(activity,order.getString("order_no"), 384, 120, true, 1);
        byte[] b2 = draw2PxPoint(b1);
        blueToothService.write(QsPrinterCommand.ALIGN_CENTER);
        blueToothService.write(new byte[]{});
        blueToothService.write(b2);
        // Pauses the calling thread 500 ms after the image bytes, before the text commands; an
        // interrupt is only logged and printing continues.
        try {
            Thread.sleep(500);// 线程睡眠时间，单位为毫秒
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // Formatting commands precede the text they govern: the seller title is sent after the
        // centre and enlarge commands, and the body only after ALIGN_LEFT and NORMAL.
        blueToothService.write(QsPrinterCommand.LINE_SPACING_DEFAULT);
        blueToothService.write(QsPrinterCommand.ALIGN_CENTER);
        blueToothService.write(QsPrinterCommand.DOUBLE_HEIGHT_WIDTH);
        // 打印标题
        blueToothService.PrintCharacters("\n" + account.getString("seller_name") + "\n");

        blueToothService.write(QsPrinterCommand.ALIGN_LEFT);
        blueToothService.write(QsPrinterCommand.NORMAL);
        // 订单信息
        blueToothService.PrintCharacters("" + order.getString("order_no") + "\n");
        blueToothService.PrintCharacters("" + order.getString("create_time") + "\n");
        blueToothService.PrintCharacters("" + order.getString("buyer_name") + "\n");
        blueToothService.PrintCharacters("" + order.getString("buyer_contacts") + "("
                + order.getString("buyer_contacts_phone") + ")\n");
        blueToothService.PrintCharacters("" + order.getString("delivery_address") + "\n");
        blueToothService.PrintCharacters("");
        // 主体订单
        // 打印站位换行符
        blueToothService.PrintCharacters(getUnderlines(LINE_BYTE_SIZE));
        // The header row's cells have widths 15+9+9+9 = 42, the same as the item rows below and
        // the separator length.
        blueToothService.PrintCharacters(printCellData("", 15));
        blueToothService.PrintCharacters(printCellData("", 9));
        blueToothService.PrintCharacters(printCellData("", 9));
        blueToothService.PrintCharacters(printCellData("", 9) + "\n");
        // 循环放入商品信息
        for (JSONObject item : orderGoods) {
            blueToothService.PrintCharacters(printCellData(item.getString("goods_name"), 15));
            blueToothService.PrintCharacters(printCellData(item.getString("sale_price_new"), 9));
            // Quantity and unit share one cell, e.g. "2" + "kg" becomes "2kg", padded to 9 bytes.
            blueToothService.PrintCharacters(printCellData(item.getString("sale_quantity_new") + item.getString("goods_unit"), 9));
            blueToothService.PrintCharacters(printCellData(item.getString("sale_amount_new"), 9) + "\n");
        }
        // 打印站位换行符
        blueToothService.PrintCharacters(getUnderlines(LINE_BYTE_SIZE));
        // 打印商品总金额
        blueToothService.PrintCharacters("" + order.getString("sale_amount") + "\n");
        // 打印配送费
        blueToothService.PrintCharacters("" + order.getString("delivery_fee") + "\n");
        // 打印优惠总金额
        blueToothService.PrintCharacters("" + order.getString("discount_amount") + "\n");
        // 打印实付总金额
        blueToothService.PrintCharacters("" + order.getString("order_amount") + "\n");
        // 打印时间
        blueToothService.PrintCharacters("" + DateUtils.getCurrDateTimeStr() + "\n");
        // The signature line prints only when delivery_type equals the code of DeliveryType.商户配送;
        // other delivery types add no extra text.
        if (order.getInteger("delivery_type").equals(DeliveryType.商户配送.getCode())) {
            blueToothService.PrintCharacters("配送员:               签收人:               \n");
        } else {
            blueToothService.PrintCharacters("");
        }

        blueToothService.write(QsPrinterCommand.FEED_PAPER);//打印完成进纸
    }

    /**
     * 打印退订单(退商品、退订单)
     */
    public static void printOrderReturn(Activity activity, JSONObject orderReturn, List<JSONObject> returnGoods) {
        BlueToothService blueToothService = UserApplication.getBlueToothService();
        // Same connection check as printOrder; nothing is printed unless the service exists and
        // its state is 3.
        if (blueToothService == null || blueToothService.getState() != 3) {
            ActivityUtil.showShortToast(UserApplication.context(), UserApplication.context().getResources().getString(R.string.str_unconnected));
            return;
        }
        JSONObject account = SPUtil.getAccount(UserApplication.context());

        // The barcode here encodes return_no rather than the original order number, which is
        // printed as plain text below.
        Bitmap b1 = BarcodeCreater_76.creatBarcode(activity, orderReturn.getString("return_no"), 384, 120, true, 1);
        byte[] b2 = draw2PxPoint(b1);
        blueToothService.write(QsPrinterCommand.ALIGN_CENTER);
        blueToothService.write(new byte[]{});
        blueToothService.write(b2);
        try {
            Thread.sleep(500);// 线程睡眠时间，单位为毫秒
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        blueToothService.write(QsPrinterCommand.LINE_SPACING_DEFAULT);
        blueToothService.write(QsPrinterCommand.ALIGN_CENTER);
        blueToothService.write(QsPrinterCommand.DOUBLE_HEIGHT_WIDTH);
        // 打印标题
        blueToothService.PrintCharacters("\n" + account.getString("seller_name") + "\n");

        blueToothService.write(QsPrinterCommand.ALIGN_LEFT);
        blueToothService.write(QsPrinterCommand.NORMAL);
        // 订单信息
        blueToothService.PrintCharacters("" + orderReturn.getString("return_no") + "\n");
        blueToothService.PrintCharacters("" + orderReturn.getString("order_no") + "\n");
        blueToothService.PrintCharacters("" + orderReturn.getString("create_time") + "\n");
        blueToothService.PrintCharacters("" + orderReturn.getString("buyer_name") + "\n");
        blueToothService.PrintCharacters("" + orderReturn.getString("refund_amount") + "\n");
        blueToothService.PrintCharacters("");
        // 主体订单
        // 打印站位换行符
        blueToothService.PrintCharacters(getUnderlines(LINE_BYTE_SIZE));
        // The header widths 14+7+7+7+7 and the item widths 10+8+8+8+8 both total 42, so the cells
        // do not line up column by column.
        blueToothService.PrintCharacters(printCellData("", 14));
        blueToothService.PrintCharacters(printCellData("", 7));
        blueToothService.PrintCharacters(printCellData("", 7));
        blueToothService.PrintCharacters(printCellData("", 7));
        blueToothService.PrintCharacters(printCellData("", 7) + "\n");
        // 循环放入商品信息
        for (JSONObject item : returnGoods) {
            blueToothService.PrintCharacters(printCellData(item.getString("goods_name"), 10));
            blueToothService.PrintCharacters(printCellData(item.getString("sale_price"), 8));
            blueToothService.PrintCharacters(printCellData(item.getString("return_quantity") + item.getString("goods_unit"), 8));
            blueToothService.PrintCharacters(printCellData(item.getString("refund_amount"), 8));
            // The return_type code is turned into its display name through
            // OrderReturnType.getNameByCode before padding.
            blueToothService.PrintCharacters(printCellData(OrderReturnType.getNameByCode(item.getInteger("return_type")), 8) + "\n");
        }
        // 打印站位换行符
        blueToothService.PrintCharacters(getUnderlines(LINE_BYTE_SIZE));
        // 打印退货原因
        blueToothService.PrintCharacters("" + orderReturn.getString("remark") + "\n");
        // 打印时间
        blueToothService.PrintCharacters("" + DateUtils.getCurrDateTimeStr() + "\n");

        blueToothService.write(QsPrinterCommand.FEED_PAPER);//打印完成进纸
    }

   /**
    * Prints a goods summary with no barcode and no pause. The header holds info's date, the seller
    * user's name and the current time, followed by one row per goods item.
    */
   public static void printOrderGoodsSummary(Activity activity, JSONObject info, List<JSONObject> orderGoods){
       BlueToothService blueToothService = UserApplication.getBlueToothService();
       if (blueToothService == null || blueToothService.getState() != 3) {
           ActivityUtil.showShortToast(UserApplication.context(), UserApplication.context().getResources().getString(R.string.str_unconnected));
           return;
       }
       // The user name comes from getSellerUser, not from SPUtil.getAccount as in the order
       // methods.
       String userName = UserApplication.context().getSellerUser().getString("userName");

       blueToothService.write(QsPrinterCommand.LINE_SPACING_DEFAULT);
       blueToothService.write(QsPrinterCommand.ALIGN_CENTER);
       blueToothService.write(QsPrinterCommand.DOUBLE_HEIGHT_WIDTH);
       // 打印标题
       blueToothService.PrintCharacters("");

       blueToothService.write(QsPrinterCommand.ALIGN_LEFT);
       blueToothService.write(QsPrinterCommand.NORMAL);
       // 订单信息
       blueToothService.PrintCharacters("预期送达日期：" + info.getString("date") + "\n");
       blueToothService.PrintCharacters("" + userName + "\n");
       blueToothService.PrintCharacters("" + DateUtils.getCurrDateTimeStr() + "\n");
       blueToothService.PrintCharacters("");
       // 主体订单
       // 打印站位换行符
       blueToothService.PrintCharacters(getUnderlines(LINE_BYTE_SIZE));
       blueToothService.PrintCharacters(printCellData("", 15));
       blueToothService.PrintCharacters(printCellData("", 9));
       blueToothService.PrintCharacters(printCellData("", 9));
       blueToothService.PrintCharacters(printCellData("", 9) + "\n");
       // 循环放入商品信息
       for (JSONObject item : orderGoods){
           // The columns are name, unit, quantity and price at 15+9+9+9 bytes; unlike printOrder,
           // the unit has its own cell.
           blueToothService.PrintCharacters(printCellData(item.getString("goodsName"),15));
           blueToothService.PrintCharacters(printCellData(item.getString("goodsUnit"),9));
           blueToothService.PrintCharacters(printCellData(item.getString("ogQuantity"),9));
           blueToothService.PrintCharacters(printCellData(item.getString("ogPrice"),9) + "\n");
       }
       // 打印站位换行符
       blueToothService.PrintCharacters(getUnderlines(LINE_BYTE_SIZE));
       blueToothService.write(QsPrinterCommand.FEED_PAPER);//打印完成进纸
   }
}
