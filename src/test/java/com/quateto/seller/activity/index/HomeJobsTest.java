package com.quateto.seller.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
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
import com.quateto.seller.activity.message.MessageActivity;
import com.quateto.seller.activity.message.MessageDetailActivity;
import com.quateto.seller.activity.order.OrderActivity;
import com.quateto.seller.activity.order.OrderDeliveryActivity;
import com.quateto.seller.activity.shop.ViolationActivity;
import com.quateto.seller.activity.util.H5Activity;
import com.quateto.seller.activity.util.TipActivity;
import com.quateto.seller.util.LinkUtil;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;

/** Jobs B2 to B8: home dashboard, to-do list, operating status, approval tip, messages, links. */
public class HomeJobsTest extends AppTestCase {

	/** The text of a view in row n of a list or grid, as its adapter draws it. */
	private String rowText(String listId, int position, String viewId) {
		AdapterView<?> list = app.view(listId);
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(AppRunner.app().getResources().getIdentifier(viewId, "id", AppRunner.app().getPackageName()))).getText().toString();
	}

	/** Stores a small PNG on the stand-in's object storage under the URL's path, as an upload does. */
	private static void put(String url) throws Exception {
		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestMethod("PUT");
		c.setDoOutput(true);
		c.getOutputStream().write(png.toByteArray());
		assertEquals(200, c.getResponseCode());
	}

	@Test
	public void homeDashboardShowsCountsAndOpensWorkAreas() {
		int sellerNo = seller("13710001001", "果蔬店", "1");
		server.seed("{\"home/count\":{\"sellerNo\":" + sellerNo + ",\"orderNum\":3,\"orderAmount\":12.345},"
				+ "\"home/statTodo\":{\"sellerNo\":" + sellerNo + ",\"order_10\":2,\"order_20\":1,\"orderreturn_10\":4,\"invoiceApply\":5,\"bill_20\":6}}");
		app.launch();
		assertEquals("3", app.text("tv_order_count"));
		assertEquals("12.35", app.text("tv_order_amount"));
		assertEquals("2", rowText("gridview_todo", 0, "tv_count"));
		assertEquals("6", rowText("gridview_todo", 4, "tv_count"));

		app.tap("待接单");
		assertTrue(app.current() instanceof OrderActivity);
		assertEquals("待接单", app.text("txt_title"));
		assertEquals("10", server.received("order/list").getString("order_status"));
	}

	@Test
	public void deliverySellerSeesOnlyTheDeliveryGrid() {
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
		assertEquals("2", rowText("lv_data", 2, "tv_todo_count"));
		assertEquals("3", rowText("lv_data", 9, "tv_todo_count"));
		assertEquals(View.VISIBLE, app.view("unread_todo_number").getVisibility());

		app.pick("lv_data", 9);
		assertTrue(app.current() instanceof ViolationActivity);
		assertEquals("待处理违规", app.text("txt_title"));
		assertEquals("0,1", server.received("shop/violation/list").getString("status"));
	}

	@Test
	public void switchOperatingStatus() {
		int sellerNo = seller("13710001003", "面馆", "1");
		app.launch();
		assertEquals("营业中", app.text("tv_operating_status"));
		app.click("tv_edit_operating_status");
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
		server.seed("{\"shop/loadInfo\":{\"sellerNo\":" + sellerNo + ",\"shopNo\":" + sellerNo + ",\"shopStatus\":40,\"operatingStatus\":1,\"reason\":\"证照不清\"}}");
		app.launch();
		assertEquals("店铺未通过审核，原因：证照不清", app.text("tv_tip_msg"));
		app.click("tv_tip_msg");
		assertTrue(app.current() instanceof TipActivity);
		assertEquals("店铺未审核通过", app.text("txt_title"));
		assertEquals("店铺未通过审核，原因：证照不清", app.text("tv_tip"));
		app.back().click("iv_close");
		assertEquals(View.GONE, app.view("rl_hometip").getVisibility());
	}

	@Test
	public void messageCentreListsMessages() {
		int sellerNo = seller("13710001005", "茶庄", "1");
		server.seed("{\"message/list\":[{\"sellerNo\":" + sellerNo + ",\"id\":501,\"msg_title\":\"系统升级\",\"create_time\":\"2024-05-01 08:00\",\"msg_summary\":\"今晚升级\"}]}");
		app.launch();
		app.click("img_right");
		assertTrue(app.current() instanceof MessageActivity);
		assertEquals("系统消息", app.text("txt_title"));
		assertEquals("系统升级", app.text("tv_msg_title"));
		assertEquals("今晚升级", app.text("tv_msg_summary"));
	}

	@Test
	public void readAMessage() throws Exception {
		int sellerNo = seller("13710001008", "酒坊", "1");
		String pic = "http://localhost:" + AppRunner.PORT + "/cxs-img-user/notice502.png";
		put(pic);
		server.seed("{\"message/list\":[{\"sellerNo\":" + sellerNo + ",\"id\":502,\"msg_title\":\"新规\",\"msg_summary\":\"摘要\"}],"
				+ "\"message/load/{id}\":{\"sellerNo\":" + sellerNo + ",\"id\":502,\"msg_title\":\"新规\",\"create_time\":\"2024-05-02 09:00\","
				+ "\"msg_content\":\"自下月起执行\",\"msg_pic\":\"" + pic + "\",\"msg_link\":\"https://mall.example/notice/502\"}}");
		app.launch();
		app.click("img_right").pick("lv_data", 0);
		assertTrue(app.current() instanceof MessageDetailActivity);
		assertEquals("新规", app.text("tv_msg_title"));
		assertEquals("2024-05-02 09:00", app.text("tv_create_time"));
		assertEquals("自下月起执行", app.text("tv_msg_content"));
		assertNotNull(((ImageView) app.view("iv_msg_pic")).getDrawable());
		app.click("iv_msg_pic");
		assertTrue(app.outside().get(app.outside().size() - 1).contains("https://mall.example/"));
	}

	/** No present screen hands LinkUtil a message link (its callers, push handling, are missing): the test does, from the main screen. */
	@Test
	public void followMessageLinks() {
		seller("13710001006", "鱼铺", "1");
		app.launch();
		LinkUtil.opLink(app.current(), "myProperty");
		app.settle();
		assertTrue(app.current() instanceof VoucherRecordActivity);
		assertEquals("物业券", app.text("txt_title"));

		app.back();
		LinkUtil.opLink(app.current(), "http://localhost:18080/notice");
		app.settle();
		assertTrue(app.current() instanceof H5Activity);
		WebView web = app.view("webview");
		assertEquals("http://localhost:18080/notice", shadowOf(web).getLastLoadedUrl());
	}
}
