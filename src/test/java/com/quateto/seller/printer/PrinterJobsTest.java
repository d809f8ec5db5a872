/*
 * Checks printer connection screens and the bytes the app sends to a Bluetooth printer under
 * Robolectric. Before each test, one paired device at MAC is set up, and a daemon thread copies
 * everything written to its RFCOMM socket into printed. After each test, that thread is
 * interrupted and the app's Bluetooth service is disconnected. Print tests connect, seed the local
 * server with order or return JSON and press print on a screen. They then read printed() and
 * search it with contains() for GBK text. The last test needs no printer: it checks that a
 * downloaded PDF is handed to a viewer activity.
 */
package com.quateto.seller.printer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.R;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.order.OrderDetailActivity;
import com.quateto.seller.activity.order.OrderReturnDetailActivity;
import com.quateto.seller.activity.set.SetMenuActivity;
import com.quateto.seller.util.SPUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.util.ReflectionHelpers;

/** Connect a printer, reconnect it at start, print an order, a return slip, the goods summary, a document. */
public class PrinterJobsTest extends AppTestCase {
	/**
	 * Address of the only paired device; the device list, connectedSeller and the saved-address
	 * checks all use it.
	 */
	private static final String MAC = "00:11:22:33:44:55";
	/**
	 * Slip text is compared as GBK bytes, the encoding BlueToothService.PrintCharacters writes.
	 */
	private static final Charset GBK = Charset.forName("GBK");

	private BluetoothDevice printer;
	/** What the app wrote to the printer's socket. */
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	private Thread reader;

	/** Bluetooth on, the app allowed to use it, and one paired 76 printer whose socket is read. */
	@Before
	public void pairedPrinter() throws Exception {
		// The Bluetooth calls check these runtime permissions, so they are granted before anything
		// else.
		shadowOf(AppRunner.app()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		shadowOf(adapter).setEnabled(true);
		printer = ShadowBluetoothDevice.newInstance(MAC);
		shadowOf(printer).setName("打印机76");
		// Exactly one bonded device, so position 0 of the paired list is this printer.
		shadowOf(adapter).setBondedDevices(Collections.singleton(printer));
		// 机器人测试里同一设备的 RFCOMM 套接字只有一个：应用连上的就是它
		BluetoothSocket socket = printer.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
		// The sink is an InputStream that yields the bytes written to the socket's output stream.
		final InputStream sink = shadowOf(socket).getOutputStreamSink();
		reader = new Thread(new Runnable() {
			public void run() {
				byte[] buf = new byte[4096];
				try {
					int n;
					// read blocks until bytes arrive and returns -1 once the stream ends, which
					// ends the loop.
					while ((n = sink.read(buf)) != -1) {
						// Locked because printed() reads the buffer from the test thread while
						// this thread appends to it.
						synchronized (printed) {
							printed.write(buf, 0, n);
						}
					}
				} catch (Exception e) {
					// 套接字关了或测试结束
				}
			}
		});
		// Daemon, so a reader still blocked in read never keeps the JVM alive.
		reader.setDaemon(true);
		reader.start();
	}

	@After
	public void stopReading() {
		reader.interrupt();
		// Disconnecting closes the socket and resets the service state to 0, so the next test
		// starts without a link.
		UserApplication.getBlueToothService().DisConnected();
	}

	/** The bytes written so far, once the reader has caught up. */
	private byte[] printed() throws Exception {
		// Waits a fixed 300 ms so the reader thread can copy what the app has already flushed.
		Thread.sleep(300);
		synchronized (printed) {
			return printed.toByteArray();
		}
	}

	private static boolean contains(byte[] all, String text) {
		byte[] part = text.getBytes(GBK);
		// Slides a window of the part's length over all; with 10 bytes and a 3-byte part, i runs
		// from 0 to 7. An empty text matches at i = 0.
		for (int i = 0; i + part.length <= all.length; i++) {
			if (Arrays.equals(Arrays.copyOfRange(all, i, i + part.length), part)) return true;
		}
		return false;
	}

	/** The login's account (seller name for the slips), and the printer chosen in the device list. */
	private void connectedSeller(String phone, String sellerName) {
		seller(phone, sellerName, "1");
		// seller_no is the phone's digits from index 7: a phone ending in 8103 gives 8103,
		// matching the sellerNo the order seeds carry.
		SPUtil.putAccount(AppRunner.app(), "{\"seller_no\":" + phone.substring(7) + ",\"seller_name\":\"" + sellerName + "\"}");
		// Feeds in the device list's result directly, as if MAC had been picked, without opening
		// that screen.
		PrinterDeviceUtil.onActivityResultAfterChooseBlueToothDevice(new Intent().putExtra("address", MAC));
		// The connection completes asynchronously; settling first lets it finish before the check.
		app.settle();
		assertTrue(PrinterDeviceUtil.isBlueToothConnected());
	}

	@Test
	public void connectAndDisconnectAPrinter() throws Exception {
		seller("13710008101", "一零一菜行", "1");
		app.launch();
		app.click("re_my").click("img_right");
		assertTrue(app.current() instanceof SetMenuActivity);
		assertEquals("未连接", app.text("tv_bluetooth_connect_state"));
		app.click("ll_bluetooth_connect");
		assertTrue(app.current() instanceof BluetoothDeviceListActivity);
		// Position 0 is the one bonded printer; picking it closes the list and returns to the
		// settings screen.
		app.pick("lvPairedDevices", 0);
		assertTrue(app.current() instanceof SetMenuActivity);
		assertTrue(app.toasts().contains(AppRunner.app().getString(R.string.str_succonnect)));
		assertEquals("已连接\n" + MAC, app.text("tv_bluetooth_connect_state"));
		// The chosen address is saved, which is what start-up reconnection reads.
		assertEquals(MAC, SPUtil.getBlueToothAddress(AppRunner.app()));
		// The close entry shows only while connected and is gone again after closing.
		assertEquals(View.VISIBLE, app.view("tv_bluetooth_close").getVisibility());

		app.click("tv_bluetooth_close");
		assertFalse(PrinterDeviceUtil.isBlueToothConnected());
		assertEquals("未连接", app.text("tv_bluetooth_connect_state"));
		assertEquals(View.GONE, app.view("tv_bluetooth_close").getVisibility());
	}

	@Test
	public void reconnectTheSavedPrinterAtStart() throws Exception {
		// Saved before onCreate runs, so initialisation finds an address to reconnect to.
		SPUtil.putBlueToothAddress(AppRunner.app(), MAC);
		// 进程重新启动：应用初始化读到保存的打印机地址
		UserApplication.context().onCreate();
		app.settle();
		// 3 is the service's connected state; 2 would mean it is still connecting.
		assertEquals(3, UserApplication.getBlueToothService().getState());
		assertTrue(app.toasts().contains(AppRunner.app().getString(R.string.str_succonnect)));
	}

	/**
	 * One goods row: 10 units at 2.5 make 25, the same for booking and sale.
	 */
	private static final String GOODS_ROW = "{\"goods_name\":\"白菜\",\"goods_unit\":\"斤\",\"booking_price\":2.5,\"booking_quantity\":10,\"booking_amount\":25,"
			+ "\"sale_price\":2.5,\"sale_quantity\":10,\"sale_amount\":25}";

	private static String order(int sellerNo, String orderNo) {
		// A seed keyed by the order detail path for orderNo. A sale amount of 25 plus a delivery
		// fee of 5 gives an order amount of 30. With nothing paid, the arrearage is 30 too.
		return "{\"order/detail/" + orderNo + "\":{\"order\":{\"sellerNo\":" + sellerNo + ",\"order_no\":\"" + orderNo + "\",\"order_status\":30,"
				+ "\"delivery_type\":10,\"pay_status\":10,\"pay_type\":10,\"create_time\":\"2024-05-01 08:00:00\",\"buyer_name\":\"东街饭店\","
				+ "\"buyer_contacts\":\"钱七\",\"buyer_contacts_phone\":\"13710008199\",\"delivery_address\":\"东街1号\","
				+ "\"booking_amount\":25,\"sale_amount\":25,\"discount_amount\":0,\"order_amount\":30,\"delivery_fee\":5,\"voucher_amount\":0,"
				+ "\"settle_discount_amount\":0,\"paid_amount\":0,\"paid_amount_online\":0,\"paid_amount_offline\":0,\"refund_amount\":0,\"arrearage\":30},"
				+ "\"orderGoods\":[" + GOODS_ROW + "],\"logs\":[]}}";
	}

	@Test
	public void printAnOrder() throws Exception {
		connectedSeller("13710008103", "一零三菜行");
		server.seed(order(8103, "D8103"));
		app.open(new Intent(AppRunner.app(), OrderDetailActivity.class).putExtra("title", "订单详情").putExtra("orderNo", "D8103"));
		assertEquals("订单编号：D8103", app.text("tv_order_no"));
		app.click("img_right");
		// The print button is disabled once printing starts.
		assertFalse(app.view("img_right").isEnabled());

		byte[] bytes = printed();
		// 条码：ESC * 单密度，每行 384 点
		assertArrayEquals(new byte[] { 0x1B, 0x2A, 1, (byte) 0x80, 1 }, Arrays.copyOf(bytes, 5));
		assertTrue(contains(bytes, "\n一零三菜行\n"));
		assertTrue(contains(bytes, "D8103\n2024-05-01 08:00:00\n东街饭店\n钱七(13710008199)\n东街1号\n"));
		// Columns are padded with spaces to fixed widths; the spacing must match exactly because
		// bytes are compared.
		assertTrue(contains(bytes, "白菜           2.5      10斤     25       \n"));
		// The seeded amounts 25, 5, 0 and 30 print one per line in that order.
		assertTrue(contains(bytes, "25\n5\n0\n30\n"));
		assertTrue(contains(bytes, "配送员:               签收人:               \n"));
	}

	@Test
	public void printAnOrderWithoutPrinterOpensTheDeviceList() {
		// No connectedSeller here, so no printer link exists when printing is requested.
		seller("13710008113", "一一三菜行", "1");
		server.seed(order(8113, "D8113"));
		app.open(new Intent(AppRunner.app(), OrderDetailActivity.class).putExtra("title", "订单详情").putExtra("orderNo", "D8113"));
		app.click("img_right");
		assertTrue(app.toasts().contains(AppRunner.app().getString(R.string.str_cann_printer)));
		assertTrue(app.toasts().contains(AppRunner.app().getString(R.string.str_unconnected)));
		// Besides the two toasts, the device list opens so a printer can be chosen.
		assertTrue(app.current() instanceof BluetoothDeviceListActivity);
	}

	@Test
	public void printAReturnSlip() throws Exception {
		connectedSeller("13710008104", "一零四菜行");
		// The refund of 5 is the 2 returned units at 2.5.
		server.seed("{\"order/return/detail/R8104\":{\"return\":{\"sellerNo\":8104,\"return_no\":\"R8104\",\"order_no\":\"D8104\",\"return_status\":99,"
				+ "\"create_time\":\"2024-05-02 09:00:00\",\"buyer_name\":\"西街饭店\",\"refund_amount\":5,\"remark\":\"坏了\"},"
				+ "\"returnGoods\":[{\"goods_name\":\"白菜\",\"goods_unit\":\"斤\",\"sale_price\":2.5,\"return_quantity\":2,\"refund_amount\":5,\"return_type\":1}]}}");
		app.open(new Intent(AppRunner.app(), OrderReturnDetailActivity.class).putExtra("title", "退单详情").putExtra("returnNo", "R8104"));
		assertEquals("退单编号：R8104", app.text("tv_return_no"));
		app.click("img_right");

		byte[] bytes = printed();
		assertArrayEquals(new byte[] { 0x1B, 0x2A, 1, (byte) 0x80, 1 }, Arrays.copyOf(bytes, 5));
		assertTrue(contains(bytes, "\n一零四菜行\n"));
		assertTrue(contains(bytes, "R8104\nD8104\n2024-05-02 09:00:00\n西街饭店\n5\n"));
		// return_type 1 prints its label in the last column.
		assertTrue(contains(bytes, "白菜      2.5     2斤     5       退货    \n"));
		assertTrue(contains(bytes, "坏了\n"));
	}

	/** No printer connected yet: 操作 opens the device list, the paired printer is picked, 操作 again prints. */
	@Test
	public void printTheOrderedGoodsSummary() throws Exception {
		seller("13710008105", "一零五菜行", "1");
		// Today's date goes into both the seed and the expected header, so the test holds on any
		// day.
		String today = LocalDate.now().toString();
		server.seed("{\"report/buyer/orderGoods/list\":[{\"sellerNo\":8105,\"specNo\":\"S8105\",\"goodsName\":\"白菜\",\"goodsUnit\":\"斤\","
				+ "\"ogQuantity\":12,\"ogPrice\":2.5,\"startExpectedDeliveryTime\":\"" + today + "\"}]}");
		app.launch();
		app.click("re_warn").click("ll_ordergoods_summary").click("btn_operate");
		assertTrue(app.current() instanceof BluetoothDeviceListActivity);
		app.pick("lvPairedDevices", 0);
		assertTrue(PrinterDeviceUtil.isBlueToothConnected());
		app.click("btn_operate");
		byte[] bytes = printed();
		// The header shows the delivery range as start~end, here today to today.
		assertTrue(contains(bytes, "预期送达日期：" + today + "~" + today + "\n联系人\n"));
		// A row gives name, unit, quantity 12 and price 2.5 in padded columns.
		assertTrue(contains(bytes, "白菜           斤       12       2.5      \n"));
	}

	@Test
	public void printADownloadedDocumentThroughThePlugIn() throws Exception {
		seller("13710008106", "一零六菜行", "1");
		server.seed(order(8106, "D8106"));
		byte[] pdf = "%PDF-1.4 order".getBytes("UTF-8");
		// The PDF bytes are PUT to the local test server at the URL the handler message later
		// names; 200 confirms the server accepted them.
		HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppRunner.PORT + "/doc/D8106.pdf").openConnection();
		c.setRequestMethod("PUT");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(pdf);
		}
		assertEquals(200, c.getResponseCode());
		// 打印插件已安装，能打开 PDF
		ComponentName viewer = new ComponentName("com.dynamixsoftware.printershare", "com.dynamixsoftware.printershare.ActivityPrintPDF");
		// Installing the package and its activity lets the package manager resolve the viewer.
		PackageInfo plugin = new PackageInfo();
		plugin.packageName = viewer.getPackageName();
		plugin.applicationInfo = new ApplicationInfo();
		plugin.applicationInfo.packageName = viewer.getPackageName();
		plugin.applicationInfo.processName = viewer.getPackageName();
		shadowOf(AppRunner.app().getPackageManager()).installPackage(plugin);
		shadowOf(AppRunner.app().getPackageManager()).addActivityIfNotPresent(viewer);
		// The filter matches VIEW with the default category on a file Uri of type application/pdf.
		IntentFilter pdfFilter = new IntentFilter(Intent.ACTION_VIEW);
		pdfFilter.addCategory(Intent.CATEGORY_DEFAULT);
		pdfFilter.addDataScheme("file");
		pdfFilter.addDataType("application/pdf");
		shadowOf(AppRunner.app().getPackageManager()).addIntentFilterForActivity(viewer, pdfFilter);

		Activity detail = app.open(new Intent(AppRunner.app(), OrderDetailActivity.class).putExtra("title", "订单详情").putExtra("orderNo", "D8106"));
		// 订单详情的处理器有“打印单据”一支（消息 what=img_right，内容为 PDF 地址），代码里没有谁发它
		Handler handler = ReflectionHelpers.getField(detail, "handler");
		handler.sendMessage(Message.obtain(handler, R.id.img_right, "http://127.0.0.1:" + AppRunner.PORT + "/doc/D8106.pdf"));
		app.settle();
		Intent view = shadowOf(AppRunner.app()).getNextStartedActivity();
		assertEquals(viewer, view.getComponent());
		assertEquals("application/pdf", view.getType());
		// The file the intent points to holds the uploaded bytes, so the app downloaded the
		// document before opening it.
		assertArrayEquals(pdf, Files.readAllBytes(new File(view.getData().getPath()).toPath()));
		// The file is saved under cxs_seller/order, with the order number as its name.
		assertTrue(view.getData().getPath().endsWith("/cxs_seller/order/D8106.pdf"));
	}
}
