/*
 * Exercises the home screen and the screens it leads to: dashboard counts, the delivery-only
 * layout, the to-do list, switching operating status, the approval tip, the message centre, and
 * pushed messages with their links. Tests seed endpoint answers, launch, and read views. rowText
 * builds a list row through its adapter, and put uploads a small PNG so a message picture has
 * something to load. app.push simulates an arriving notification; push(true, ...) is used where
 * the notification is tapped and its link followed at once.
 */
package com.quateto.seller.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.activity.market.VoucherRecordActivity;
import com.quateto.seller.activity.market.FinanceDetailedActivity;
import com.quateto.seller.activity.message.MessageDetailActivity;
import com.quateto.seller.activity.message.MessageMenuActivity;
import com.quateto.seller.activity.order.OrderActivity;
import com.quateto.seller.activity.order.OrderDetailActivity;
import com.quateto.seller.activity.order.OrderDeliveryActivity;
import com.quateto.seller.activity.shop.ViolationActivity;
import com.quateto.seller.activity.util.H5Activity;
import com.quateto.seller.activity.util.TipActivity;
import com.quateto.seller.view.view.AutoListView;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

/** Home dashboard, to-do list, operating status, approval tip, messages, links. */
public class HomeJobsTest extends AppTestCase {

	/** The text of a view in row n of a list or grid, as its adapter draws it. */
	private String rowText(String listId, int position, String viewId) {
		AdapterView<?> list = app.view(listId);
		// Building the row from the adapter, not finding it on screen, lets rows outside the
		// visible area be read too; the view id is resolved from its name through the app's
		// resources.
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(AppRunner.app().getResources().getIdentifier(viewId, "id", AppRunner.app().getPackageName()))).getText().toString();
	}

	/** Stores a small PNG on the stand-in's object storage under the URL's path, as an upload does. */
	private static void put(String url) throws Exception {
		// A blank 4×4 RGB image is enough for a valid PNG.
		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("PUT");
		c.setDoOutput(true);
		c.getOutputStream().write(png.toByteArray());
		// Any status other than 200 fails the test.
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void homeDashboardShowsCountsAndOpensWorkAreas() {
		int sellerNo = seller("13710001001", "果蔬店", "1");
		// orderAmount 12.345 is shown rounded to two places as 12.35.
		server.seed("{\"home/count\":{\"sellerNo\":" + sellerNo + ",\"orderNum\":3,\"orderAmount\":12.345},"
				+ "\"home/statTodo\":{\"sellerNo\":" + sellerNo + ",\"order_10\":2,\"order_20\":1,\"orderreturn_10\":4,\"invoiceApply\":5,\"bill_20\":6}}");
		app.launch();
		assertEquals("3", app.text("tv_order_count"));
		assertEquals("12.35", app.text("tv_order_amount"));
		// Grid cells follow the seeded keys: position 0 holds order_10 (2), and position 4 holds
		// bill_20 (6).
		assertEquals("2", rowText("gridview_todo", 0, "tv_count"));
		assertEquals("6", rowText("gridview_todo", 4, "tv_count"));

		// The 待接单 cell opens the order list filtered by order_status 10.
		app.tap("待接单");
		assertTrue(app.current() instanceof OrderActivity);
		assertEquals("待接单", app.text("txt_title"));
		assertEquals("10", server.received("order/list").getString("order_status"));
	}

	@Test
	public void deliverySellerSeesOnlyTheDeliveryGrid() {
		// With 2 as the third seller argument, the order block is gone and only the delivery grid
		// shows; its first cell lists deliveries by company.
		seller("13710001007", "快运", "2");
		app.launch();
		assertEquals(View.GONE, app.view("ll_order").getVisibility());
		assertEquals(View.VISIBLE, app.view("ll_delivery").getVisibility());
		app.pick("gridview_delivery", 0);
		assertTrue(app.current() instanceof OrderDeliveryActivity);
		assertNotNull(server.received("orderDelivery/listByCompany"));
	}

	@Test
	public void todoListShowsCountsAndOpensFilteredLists() {
		int sellerNo = seller("13710001002", "粮店", "12");
		server.seed("{\"home/statTodo\":{\"sellerNo\":" + sellerNo + ",\"order_40\":2,\"violation\":3}}");
		app.launch();
		app.click("re_friends");
		assertEquals("待办", app.text("txt_title"));
		// Row 2 holds order_40 and row 9 the violation count, matching the seeded 2 and 3.
		assertEquals("2", rowText("lv_data", 2, "tv_todo_count"));
		assertEquals("3", rowText("lv_data", 9, "tv_todo_count"));
		assertEquals(View.VISIBLE, app.view("unread_todo_number").getVisibility());

		app.pick("lv_data", 9);
		assertTrue(app.current() instanceof ViolationActivity);
		assertEquals("待处理违规", app.text("txt_title"));
		// The violation row opens the pending-violation list, which asks for statuses 0 and 1
		// together.
		assertEquals("0,1", server.received("shop/violation/list").getString("status"));
	}

	@Test
	public void switchOperatingStatus() {
		int sellerNo = seller("13710001003", "面馆", "1");
		app.launch();
		assertEquals("营业中", app.text("tv_operating_status"));
		app.click("tv_edit_operating_status");
		// The confirm text names the state being switched to. After btn_ok the label, the
		// session's operatingStatus and the request all carry 0, and the request's shopNo equals
		// the seller number.
		assertEquals("确定要将店铺营业状态切换成歇业中吗？", app.text("tv_tip"));
		app.click("btn_ok");
		assertEquals("切换成功", app.lastToast());
		assertEquals("歇业中", app.text("tv_operating_status"));
		assertEquals(Integer.valueOf(0), UserApplication.context().getOperatingStatus());
		assertEquals(0, server.received("shop/update_operating_status").getIntValue("operatingStatus"));
		assertEquals(sellerNo, server.received("shop/update_operating_status").getIntValue("shopNo"));
	}

	@Test
	public void shopNotApprovedTipOpensTheReason() {
		int sellerNo = seller("13710001004", "肉铺", "1");
		// shopStatus 40 with a reason raises the not-approved tip, which quotes the reason.
		server.seed("{\"shop/loadInfo\":{\"sellerNo\":" + sellerNo + ",\"shopNo\":" + sellerNo + ",\"shopStatus\":40,\"operatingStatus\":1,\"reason\":\"证照不清\"}}");
		app.launch();
		assertEquals("店铺未通过审核，原因：证照不清", app.text("tv_tip_msg"));
		app.click("tv_tip_msg");
		assertTrue(app.current() instanceof TipActivity);
		assertEquals("店铺未审核通过", app.text("txt_title"));
		assertEquals("店铺未通过审核，原因：证照不清", app.text("tv_tip"));
		// iv_close hides the whole rl_hometip banner, not only the text.
		app.back().click("iv_close");
		assertEquals(View.GONE, app.view("rl_hometip").getVisibility());
	}

	@Test
	public void messageCentreShowsCountsAndOpensItsLists() {
		int sellerNo = seller("13710001005", "茶庄", "1");
		server.seed("{\"home/remind\":{\"sellerNo\":" + sellerNo + ",\"sysNotice\":1,\"propertyFee\":2,\"stallFee\":0},"
				+ "\"message/list\":[{\"sellerNo\":" + sellerNo + ",\"id\":501,\"msg_title\":\"系统升级\",\"create_time\":\"2024-05-01 08:00\",\"msg_summary\":\"今晚升级\"}]}");
		app.launch();
		// One unread type-1 push makes the trade count read 1, while the service count stays
		// hidden.
		app.push(false, "新订单", "订单D9待接单", "{\"msgId\":\"9\",\"type\":\"1\"}");
		app.click("img_right");
		assertTrue(app.current() instanceof MessageMenuActivity);
		assertEquals("1", app.text("tv_notice_jiaoyi_count"));
		assertEquals(View.GONE, app.view("tv_notice_fuwu_count").getVisibility());
		// sysNotice and propertyFee come from home/remind; a zero count, as with stallFee, hides
		// its badge.
		assertEquals("1", app.text("tv_sysnotice_count"));
		assertEquals("2", app.text("tv_warn_property_fee_count"));
		assertEquals(View.GONE, app.view("tv_warn_stall_fee_count").getVisibility());

		app.click("ll_menu_sysnotice");
		assertEquals("系统消息", app.text("txt_title"));
		assertEquals("系统升级", app.text("tv_msg_title"));
		assertEquals("今晚升级", app.text("tv_msg_summary"));
		app.back().click("ll_menu_warn_property_fee");
		assertTrue(app.current() instanceof FinanceDetailedActivity);
		assertEquals("财务明细", app.text("txt_title"));
	}

	/** A pushed message is kept, listed under its type, and read from the list (following its link). */
	@Test
	public void pushedMessagesAreKeptAndListed() {
		seller("13710001009", "米铺", "1");
		app.launch();
		// A type-2 push is listed under service notices. Its link order:31 opens the detail of
		// order 31, and reading it clears the service badge.
		app.push(false, "服务到期", "店铺服务下月到期", "{\"msgId\":\"31\",\"type\":\"2\",\"link\":\"order:31\"}");
		app.click("img_right").click("ll_menu_notice_fuwu");
		assertEquals("服务通知", app.text("txt_title"));
		assertEquals("服务到期", app.text("tv_msg_title"));
		assertEquals("店铺服务下月到期", app.text("tv_msg_summary"));
		app.pick("lv_data", 0);
		assertTrue(app.current() instanceof OrderDetailActivity);
		assertEquals("31", server.received("order/detail/{orderNo}").getString("orderNo"));
		app.back().back();
		assertEquals(View.GONE, app.view("tv_notice_fuwu_count").getVisibility());
	}

	/** Ten messages of one type fill one page; scrolling to the end of the list adds none again. */
	@Test
	public void aFullLastPageOfMessagesIsListedOnce() {
		seller("13710001011", "茶铺", "1");
		app.launch();
		// Pushes with ids 61 to 70 fill exactly one page before the list is scrolled to its end.
		for (int i = 1; i <= 10; i++) app.push(false, "订单" + i, "新订单", "{\"msgId\":\"" + (60 + i) + "\",\"type\":\"1\"}");
		app.click("img_right").click("ll_menu_notice_jiaoyi").scroll("lv_data");
		AutoListView list = app.view("lv_data");
		// Header and footer views are taken out of the adapter count so that only message rows are
		// counted.
		assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount() - list.getHeaderViewsCount());
		assertEquals("已全部加载", app.text("loadFull"));
	}

	/** A new-order push queues the new-order sound, which plays and leaves the queue after 3 s. */
	@Test
	public void newOrderPushQueuesTheSound() {
		seller("13710001010", "菜铺", "1");
		app.launch();
		app.push(false, "新订单", "您有新订单", "{\"msgId\":\"41\",\"type\":\"1\",\"newOrder\":\"1\"}");
		// messageList is read by reflection once. The same List is checked again after the main
		// looper has run 3 seconds, so the entry must be removed from it in place.
		List<?> queue = ReflectionHelpers.getField(UserApplication.context(), "messageList");
		assertEquals(1, queue.size());
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(0, queue.size());
	}

	@Test
	public void readAMessage() throws Exception {
		int sellerNo = seller("13710001008", "酒坊", "1");
		// The picture is uploaded on AppRunner.PORT so the detail screen can fetch it; msg_pic in
		// the seeded message points at it.
		String pic = "http://localhost:" + AppRunner.PORT + "/cxs-img-user/notice502.png";
		put(pic);
		server.seed("{\"message/list\":[{\"sellerNo\":" + sellerNo + ",\"id\":502,\"msg_title\":\"新规\",\"msg_summary\":\"摘要\"}],"
				+ "\"message/load/{id}\":{\"sellerNo\":" + sellerNo + ",\"id\":502,\"msg_title\":\"新规\",\"create_time\":\"2024-05-02 09:00\","
				+ "\"msg_content\":\"自下月起执行\",\"msg_pic\":\"" + pic + "\",\"msg_link\":\"https://mall.example/notice/502\"}}");
		app.launch();
		app.click("img_right").click("ll_menu_sysnotice").pick("lv_data", 0);
		assertTrue(app.current() instanceof MessageDetailActivity);
		assertEquals("新规", app.text("tv_msg_title"));
		assertEquals("2024-05-02 09:00", app.text("tv_create_time"));
		assertEquals("自下月起执行", app.text("tv_msg_content"));
		assertNotNull(((ImageView) app.view("iv_msg_pic")).getDrawable());
		// Tapping the picture hands msg_link to an outside handler, recorded last in
		// app.outside().
		app.click("iv_msg_pic");
		assertTrue(app.outside().get(app.outside().size() - 1).contains("https://mall.example/"));
	}

	/** The user taps a pushed notification; its link opens its screen. */
	@Test
	public void pushedLinkOpensItsScreen() {
		int sellerNo = seller("13710001006", "鱼铺", "1");
		server.seed("{\"promotion/voucher/record/list\":{\"sellerNo\":" + sellerNo + ",\"status\":1,\"denomination\":20,\"title\":\"物业费抵扣\"}}");
		app.launch();
		// The tapped push follows its link at once: myProperty leads to the voucher records titled
		// 物业券.
		app.push(true, "物业券", "您有新的物业券", "{\"msgId\":\"51\",\"type\":\"3\",\"link\":\"myProperty\"}");
		assertTrue(app.current() instanceof VoucherRecordActivity);
		assertEquals("物业券", app.text("txt_title"));
		assertEquals("物业费抵扣", app.text("tv_title"));

		// A plain http link opens in H5Activity, whose WebView loads it unchanged.
		app.back().push(true, "公告", "新规", "{\"link\":\"http://localhost:18080/notice\"}");
		assertTrue(app.current() instanceof H5Activity);
		WebView web = app.view("webview");
		assertEquals("http://localhost:18080/notice", shadowOf(web).getLastLoadedUrl());
	}
}
