/*
 * Checks the group-buying screens of the seller app. It covers applying, with the pending and
 * rejected states, and the activity and order lists filtered from the img_right menu. It also
 * covers activity and order detail, and the deliver and settle actions behind a confirm dialog.
 * tuanSeller seeds seller/load with the application status and reason, and each test calls it
 * before the app starts. The order tests open TuanOrderDetailActivity directly with title and
 * orderNo extras, and detail responses are seeded under a path ending in that key.
 */
package com.quateto.seller.activity.tuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.activity.UserApplication;

import org.junit.Test;

/** Apply for group-buying, its activities and orders. */
public class TuanJobsTest extends AppTestCase {

	/** A seller past the home gates whose group-buying application has the given status (null: none). */
	private void tuanSeller(String phone, String name, Integer tuanApplyStatus, String reason) {
		// A null status or reason is written as the JSON literal null, and a reason is quoted
		// otherwise; for example, 2 and 资料不全 give "tuanApplyStatus":2,"tuanApplyReason":"资料不全".
		int sellerNo = seller(phone, name, "1");
		server.seed("{\"seller/load\":{\"sellerNo\":" + sellerNo + ",\"functionType\":\"1\",\"tuanApplyStatus\":" + tuanApplyStatus
				+ ",\"tuanApplyReason\":" + (reason == null ? "null" : "\"" + reason + "\"") + "}}");
	}

	@Test
	public void applyForGroupBuying() {
		tuanSeller("13710005101", "团购申请店", null, null);
		app.launch();
		app.tap("开通团购");
		app.click("btn_ok");
		// With the agreement box unchecked, btn_ok is refused with this toast.
		assertEquals("请阅读并勾选开通团购功能协议！", app.lastToast());
		app.click("agree_tuan_agreement").click("btn_ok");
		assertEquals("申请成功，请等待运营平台审核...", app.lastToast());
		assertNotNull(server.received("tuan/apply/save"));
		// A successful save sets the cached application status to 0, so opening 开通团购 again shows
		// the waiting tip instead of the form.
		assertEquals(Integer.valueOf(0), UserApplication.context().getTuanApplyStatus());
		app.tap("开通团购");
		assertEquals("团购功能已申请开通，请等待运营平台审核...", app.text("tv_tip"));
	}

	@Test
	public void rejectedApplicationShowsReasonAndResubmits() {
		tuanSeller("13710005106", "驳回店", 2, "资料不全");
		app.launch();
		app.tap("开通团购");
		// Status 2 shows the rejection with the seeded reason, and the button text turns into
		// resubmit.
		assertEquals("团购功能申请驳回，驳回原因：资料不全", app.text("tv_reason"));
		assertEquals("重新提交", app.text("btn_ok"));
	}

	@Test
	public void listGroupBuyActivitiesByStatus() {
		tuanSeller("13710005102", "团购店", 1, null);
		server.seed("{\"tuan/activity/list\":[{\"sellerNo\":5102,\"tuan_no\":51021,\"tuan_title\":\"拼西瓜\",\"begin_time\":\"2024-05-01\","
				+ "\"end_time\":\"2024-05-07\",\"create_time\":\"2024-04-30\",\"status\":20},"
				+ "{\"sellerNo\":5102,\"tuan_no\":51022,\"tuan_title\":\"拼荔枝\",\"status\":10}]}");
		app.launch();
		app.tap("团购活动");
		// The unfiltered list shows rows of both status 10 and status 20.
		assertTrue(app.screen().contains("拼荔枝"));
		// Filtering by 进行中 sends status 20 as a string and drops the status-10 row.
		app.click("img_right").tap("进行中");
		assertEquals("20", server.received("tuan/activity/list").getString("status"));
		assertFalse(app.screen().contains("拼荔枝"));
		// begin_time and end_time are joined with ~.
		assertEquals("有效时间：2024-05-01~2024-05-07", app.text("tv_begin_end_time"));
		assertEquals("进行中", app.text("tv_status"));
		app.tap("查看订单");
		assertTrue(app.current() instanceof TuanOrderActivity);
		// 查看订单 opens that activity's orders and sends its tuan_no as a string.
		assertEquals("51021", server.received("tuan/order/list").getString("tuan_no"));
	}

	@Test
	public void viewGroupBuyActivity() {
		tuanSeller("13710005103", "团购详情店", 1, null);
		// The detail is served under a path ending in the tapped row's tuan_no.
		server.seed("{\"tuan/activity/list\":[{\"sellerNo\":5103,\"tuan_no\":51031,\"tuan_title\":\"拼桃子\",\"status\":11}],"
				+ "\"tuan/activity/detail/51031\":{\"tuan_title\":\"拼桃子\",\"tuan_desc\":\"新鲜水蜜桃\",\"goods_name\":\"水蜜桃\","
				+ "\"goods_unit\":\"斤\",\"price\":6.5,\"total_quantity\":500,\"minimum_quantity\":5,\"incremental_quantity\":1,"
				+ "\"prepay_type\":1,\"delivery_type\":2,\"delivery_address\":\"东门自提点\","
				+ "\"pics\":[{\"url\":\"http://localhost:18080/img/peach.png\",\"is_main\":1}],\"tuan_detail\":\"<p>详情</p>\"}}");
		app.launch();
		app.tap("团购活动").tap("拼桃子");
		assertTrue(app.current() instanceof TuanActivityDetailActivity);
		assertEquals("拼桃子", app.text("et_tuan_title"));
		// The unit label puts 元/ in front of goods_unit.
		assertEquals("元/斤", app.text("tv_goods_unit"));
		// prepay_type 1 shows as full prepayment, so the prepay ratio row is hidden; delivery_type
		// 2 shows as pickup at a set place.
		assertEquals("预付全款", app.text("tv_prepay_type"));
		assertEquals(View.GONE, app.view("ll_prepay_ratio").getVisibility());
		assertEquals("指定地点自提", app.text("tv_delivery_type"));
		assertEquals("东门自提点", app.text("et_delivery_address"));
	}

	@Test
	public void listGroupBuyOrders() {
		tuanSeller("13710005104", "团购订单店", 1, null);
		server.seed("{\"tuan/order/list\":[{\"sellerNo\":5104,\"order_no\":\"TO5104\",\"buyer_name\":\"冯二\",\"order_amount\":65,"
				+ "\"arrearage\":65,\"order_status\":20},{\"sellerNo\":5104,\"order_no\":\"TO51042\",\"buyer_name\":\"陈三\",\"order_status\":99}],"
				+ "\"tuan/order/detail/TO5104\":{\"order_no\":\"TO5104\",\"buyer_name\":\"冯二\",\"order_status\":20,\"pay_status\":10,"
				+ "\"order_amount\":65,\"paid_amount\":0,\"arrearage\":65}}");
		app.launch();
		app.tap("团购订单");
		assertTrue(app.screen().contains("陈三"));
		app.click("img_right").tap("已成团待发货");
		// The status filter sends order_status 20 and drops the status-99 row.
		assertEquals("20", server.received("tuan/order/list").getString("order_status"));
		assertFalse(app.screen().contains("陈三"));
		app.tap("订单编号：TO5104");
		assertTrue(app.current() instanceof TuanOrderDetailActivity);
		assertEquals("客户：冯二", app.text("tv_buyer_name"));
	}

	@Test
	public void deliverGroupBuyOrder() {
		tuanSeller("13710005105", "团购发货店", 1, null);
		server.seed("{\"tuan/order/detail/TO5105\":{\"order_no\":\"TO5105\",\"buyer_name\":\"褚四\",\"order_status\":20,\"pay_status\":99,"
				+ "\"tuan_title\":\"拼西瓜\",\"goods_name\":\"西瓜\",\"price\":2,\"goods_unit\":\"斤\",\"quantity\":10,"
				+ "\"order_amount\":20,\"paid_amount\":20,\"arrearage\":0}}");
		app.open(new Intent(AppRunner.app(), TuanOrderDetailActivity.class).putExtra("title", "团购订单详情").putExtra("orderNo", "TO5105"));
		assertEquals("订单状态：已成团待发货", app.text("tv_order_status"));
		// Price 2 is shown without decimals, followed by 元/ and the unit.
		assertEquals("活动价格：2元/斤", app.text("tv_price"));
		app.click("btn_deliver");
		// Delivering asks for confirmation first, and the request goes out after btn_ok.
		assertEquals("确定发货吗?", app.text("tv_tip"));
		app.click("btn_ok");
		assertEquals("发货成功", app.lastToast());
		// Path-templated requests are recorded under the template, with the path value as the
		// orderNo field.
		assertEquals("TO5105", server.received("tuan/order/deliver/{orderNo}").getString("orderNo"));
	}

	@Test
	public void settleGroupBuyOrderOffline() {
		tuanSeller("13710005107", "团购结算店", 1, null);
		server.seed("{\"tuan/order/detail/TO5107\":{\"order_no\":\"TO5107\",\"order_status\":40,\"pay_status\":20,"
				+ "\"order_amount\":80,\"paid_amount\":30,\"arrearage\":50}}");
		app.open(new Intent(AppRunner.app(), TuanOrderDetailActivity.class).putExtra("title", "团购订单详情").putExtra("orderNo", "TO5107"));
		// The amount field starts at the arrearage: 80 - 30 = 50.
		assertEquals("50", app.text("et_pay_amount"));
		// An empty amount is refused before any dialog; a partial 45, below the arrearage, is
		// accepted and echoed in the prompt.
		app.type("et_pay_amount", "").click("btn_settle");
		assertEquals("请输入付款金额", app.lastToast());
		app.type("et_pay_amount", "45").click("btn_settle");
		assertEquals("确定线下收到客户货款45元，要进行结算吗?", app.text("tv_tip"));
		app.click("btn_ok");
		assertEquals("结算成功", app.lastToast());
		assertEquals("45", server.received("tuan/order/settle/{orderNo}").getString("amount"));
	}
}
