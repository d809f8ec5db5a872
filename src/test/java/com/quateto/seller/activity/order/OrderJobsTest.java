/*
 * Covers the seller's order work: listing and filtering orders, viewing detail, accepting, setting
 * prepayment, delivering, confirming, cancelling, settling, refunding, placing an order for a
 * customer and modifying one. seedOrder answers order/detail for one order number with a complete
 * order object, and extra keys can be spliced into it. openOrder starts OrderDetailActivity
 * directly with the extras the list passes. Because of this, most tests skip the list and go
 * straight to the detail actions. Every action is checked twice: by its toast and by the body the
 * fake server received.
 */
package com.quateto.seller.activity.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.R;
import com.quateto.seller.model.constants.DeliveryType;
import com.quateto.seller.view.view.AutoListView;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;

/** List, view and process orders, place an order for a customer. */
public class OrderJobsTest extends AppTestCase {

	/**
	 * The detail of an order as order/detail answers it: one line of 2 斤 × 40, delivery fee 5, arrears 85,
	 * one log entry; more fields of the order are added or replaced by {@code more} (",\"key\":value...").
	 */
	private void seedOrder(String orderNo, int status, String more) {
		// more is inserted after remark inside the order object, so it must start with a comma,
		// and "" keeps the defaults. A key repeated in more comes later in the JSON. The default
		// amounts are 2 × 40 = 80 for goods, plus a delivery fee of 5, giving an order amount and
		// arrears of 85.
		server.seed("{\"order/detail/" + orderNo + "\":{\"order\":{\"order_no\":\"" + orderNo + "\",\"create_time\":\"2024-05-01 10:00\","
				+ "\"order_status\":" + status + ",\"pay_status\":10,\"pay_type\":10,\"delivery_type\":10,"
				+ "\"expected_delivery_date\":\"2024-05-02\",\"expected_delivery_time\":\"09:00-10:00\","
				+ "\"buyer_name\":\"张三\",\"delivery_address\":\"幸福路1号\",\"buyer_contacts\":\"张三\",\"buyer_contacts_phone\":\"13900000000\","
				+ "\"booking_amount\":80,\"sale_amount\":80,\"delivery_fee\":5,\"discount_amount\":0,\"order_amount\":85,"
				+ "\"voucher_amount\":0,\"settle_discount_amount\":0,\"paid_amount\":0,\"paid_amount_online\":0,\"paid_amount_offline\":0,"
				+ "\"refund_amount\":0,\"arrearage\":85,\"remark\":\"早上送\"" + more + "},"
				+ "\"orderGoods\":[{\"sku_no\":11,\"goods_no\":1,\"goods_name\":\"苹果\",\"goods_unit\":\"斤\",\"booking_price\":40,\"booking_quantity\":2,"
				+ "\"booking_amount\":80,\"sale_price\":40,\"sale_quantity\":2,\"sale_amount\":80}],"
				+ "\"logs\":[{\"operator_type\":1,\"log_time\":\"2024-05-01 10:00\",\"remark\":\"客户下单\"}]}}");
	}

	/** The order's detail, opened as the order list opens it. */
	private void openOrder(String orderNo) {
		// The title and orderNo extras are all the detail screen is given; it loads the rest from
		// order/detail/<orderNo>.
		app.open(new Intent(AppRunner.app(), OrderDetailActivity.class).putExtra("title", "订单详情").putExtra("orderNo", orderNo));
	}

	@Test
	public void listAndFilterOrders() {
		int sellerNo = seller("13710004001", "果蔬店", "1");
		// Row A is status 10 with remainTime "600" (seconds, judging by the countdown check). Row
		// B is status 99 with returnable 1, which brings the 退换货 action.
		server.seed("{\"order/list\":[{\"sellerNo\":" + sellerNo + ",\"order_no\":\"D4001A\",\"buyer_name\":\"张三\",\"create_time\":\"2024-05-01 10:00\","
				+ "\"order_amount\":85,\"arrearage\":85,\"order_status\":10,\"returnable\":0,\"remainTime\":\"600\"},"
				+ "{\"sellerNo\":" + sellerNo + ",\"order_no\":\"D4001B\",\"buyer_name\":\"李四\",\"create_time\":\"2024-05-02 10:00\","
				+ "\"order_amount\":50,\"arrearage\":0,\"order_status\":99,\"returnable\":1}]}");
		seedOrder("D4001A", 10, "");
		app.launch();
		app.tap("订单查询");
		// Opening the order list with no status chosen requests order_status "0".
		assertEquals("0", server.received("order/list").getString("order_status"));
		AutoListView list = app.view("lv_data");
		// The list counts one item beyond its two data rows; the later check at one status uses 1
		// + 1 for the same reason.
		assertEquals(2 + 1, list.getCount());
		assertTrue(app.screen().contains("订单金额：￥85"));
		assertTrue(app.screen().contains("退换货"));
		// a row bound again a minute later counts on from the time left
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
		// Asking the adapter for a fresh row rebinds it after the looper has advanced a minute.
		// The assertion message carries the actual text so a failure shows it.
		TextView countdown = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_countdown);
		assertTrue(countdown.getText().toString(), countdown.getText().toString().startsWith("距自动取消订单:8分钟"));

		// Status cell 2 requests order_status "10", and only the status-10 row remains.
		app.pick("gv_order_status", 2);
		assertEquals("10", server.received("order/list").getString("order_status"));
		assertEquals(1 + 1, list.getCount());
		assertEquals("待接单", app.text("tv_order_status"));

		// The filter's "today" choice sends today's ISO date as begin_date.
		app.click("img_right").tap("筛选").click("tv_begin_end_date").tap("今天").click("txt_right");
		assertEquals(LocalDate.now().toString(), server.received("order/list").getString("begin_date"));

		// Row 0 is D4001A, whose detail was seeded at the start of the test.
		app.pick("lv_data", 0);
		assertTrue(app.current() instanceof OrderDetailActivity);
		assertEquals("订单编号：D4001A", app.text("tv_order_no"));
	}

	@Test
	public void viewOrderWithLogAndPayments() {
		seller("13710004002", "果蔬店", "1");
		// Overrides for a partly paid order: 5 paid offline leaves arrears of 85 − 5 = 80. The one
		// pay record with account_type -22 is expected under the offline-payment list.
		seedOrder("D4002", 40, ",\"pay_status\":20,\"paid_amount\":5,\"paid_amount_offline\":5,\"arrearage\":80,"
				+ "\"pay_records\":[{\"amount\":5,\"account_type\":-22,\"create_time\":\"2024-05-01 11:00\"}]");
		openOrder("D4002");
		// Status 40, pay_status 20 and pay_type 10 map to the three labels asserted here.
		assertEquals("订单状态：待结算", app.text("tv_order_status"));
		assertEquals("支付状态：已部分付款", app.text("tv_pay_status"));
		assertEquals("支付方式：货到付款", app.text("tv_pay_type"));
		assertEquals("订单金额：85.00", app.text("tv_order_amount"));
		assertEquals("实际欠款：80.00", app.text("tv_arrearage"));
		// Quantity is shown with its unit and no space: 2斤.
		assertEquals("实际数量:2斤", app.text("tv_sale_quantity"));

		app.click("tv_log");
		assertTrue(app.screen().contains("客户下单"));
		// btn_ok closes the log dialog before the offline-paid amount is opened.
		app.click("btn_ok").click("tv_paid_amount_offline");
		assertTrue(app.screen().contains("线下付款"));
		assertEquals("￥5", app.text("tv_amount"));
	}

	@Test
	public void acceptOrderWithChangedLine() {
		seller("13710004003", "果蔬店", "1");
		seedOrder("D4003", 10, "");
		openOrder("D4003");
		// Typing quantity 3 recomputes the line amount as 3 × 40 = 120.00.
		app.click("icon_edit").type("et_sale_quantity", "3");
		assertEquals("120.00", app.text("et_sale_amount"));
		app.click("btn_ok");
		// The order amount after editing is 120 + 5 delivery fee = 125.00.
		assertEquals("订单金额：125.00", app.text("tv_order_amount"));

		app.click("btn_accept").click("btn_ok");
		assertTrue(app.toasts().contains("接单成功"));
		// The accept request carries the edited line, not the original 2 × 40.
		JSONObject line = server.received("order/accept").getJSONArray("order_goods").getJSONObject(0);
		assertEquals("3", line.getString("sale_quantity"));
		assertEquals("120.00", line.getString("sale_amount"));
	}

	@Test
	public void setPartialPrepayment() {
		seller("13710004004", "果蔬店", "1");
		seedOrder("D4004", 10, "");
		openOrder("D4004");
		// A prepayment of 200 exceeds the order total of 85 and is rejected before any request is
		// sent.
		app.click("tv_pay_type").tap("部分预付").type("et_prepay_amount", "200").click("btn_setpay");
		assertEquals("预付金额不能大于订单总额", app.lastToast());

		app.type("et_prepay_amount", "30").click("btn_setpay").click("btn_ok");
		assertTrue(app.toasts().contains("设置付款方式成功"));
		JSONObject sent = server.received("order/setPay");
		// The partial-prepayment choice is sent as pay_type 20, with the typed 30 as a string.
		assertEquals(20, sent.getIntValue("pay_type"));
		assertEquals("30", sent.getString("prepay_amount"));
	}

	@Test
	public void deliverWithOwnDeliveryman() {
		int sellerNo = seller("13710004005", "果蔬店", "1");
		// The seller's own deliveryman list answers with one person of type "deliveryman".
		server.seed("{\"seller/deliveryman/self/list\":[{\"sellerNo\":" + sellerNo + ",\"deliveryman\":\"王五\",\"phone\":\"13600004005\","
				+ "\"deliveryman_no\":45,\"deliveryman_type\":\"deliveryman\"}]}");
		seedOrder("D4005", 20, "");
		openOrder("D4005");
		// Delivering with no deliveryman chosen is refused with a toast.
		app.click("btn_deliver");
		assertEquals("请选择配送员", app.lastToast());

		app.click("tv_deliveryman").pick("lv_data", 0);
		// The chosen deliveryman is shown as name(phone).
		assertEquals("王五(13600004005)", app.text("tv_deliveryman"));
		app.click("btn_deliver").click("btn_ok");
		assertTrue(app.toasts().contains("发货成功"));
		JSONObject sent = server.received("order/deliver");
		assertEquals("王五", sent.getString("deliveryman"));
		assertEquals("deliveryman", sent.getString("deliveryman_type"));
		// The deliver request includes the order's single goods line.
		assertEquals(1, sent.getJSONArray("order_goods").size());
	}

	@Test
	public void confirmReceiptOfSellerPlacedOrder() {
		seller("13710004006", "果蔬店", "1");
		// The order is marked place_order_person_type 2; this test drives the confirm-receipt
		// button for that case.
		seedOrder("D4006", 30, ",\"place_order_person_type\":2");
		openOrder("D4006");
		app.click("btn_confirm");
		assertEquals("确定货物送达且客户已经收货吗?", app.text("tv_tip"));
		app.click("btn_ok");
		assertTrue(app.toasts().contains("确认收货成功"));
		assertEquals("D4006", server.received("order/confirm").getString("order_no"));
	}

	@Test
	public void cancelOrderPaidOnline() {
		seller("13710004007", "果蔬店", "1");
		seedOrder("D4007", 20, ",\"paid_amount_online\":10");
		openOrder("D4007");
		app.click("btn_cancel");
		// Because paid_amount_online is 10, the cancel tip opens with the warning that online
		// payments go back to the customer.
		assertTrue(app.text("tv_tip").startsWith("取消订单后，线上已支付金额将原路退还客户"));
		app.click("btn_ok");
		assertTrue(app.toasts().contains("订单取消成功"));
		// Only checks that the cancel request reached the server.
		assertTrue(server.received("order/cancel/D4007") != null);
	}

	@Test
	public void settleOfflineAndWriteOff() {
		seller("13710004008", "果蔬店", "1");
		seedOrder("D4008", 40, "");
		openOrder("D4008");
		// A discount of 5 prefills the pay amount with arrears minus discount: 85 − 5 = 80.00.
		app.type("et_discount_amount", "5");
		assertEquals("80.00", app.text("et_pay_amount"));
		app.type("et_pay_amount", "85").click("btn_settle");
		// 5 + 85 = 90 exceeds the arrears of 85, so settling is refused.
		assertEquals("优惠金额+实付金额不能超过实际欠款，请修改实付金额！", app.lastToast());
		app.type("et_pay_amount", "80").click("btn_settle").click("btn_ok");
		assertTrue(app.toasts().contains("结算成功"));
		JSONObject sent = server.received("order/settle/D4008");
		// The settle body holds doubles as text, hence "80.0" and "5.0".
		assertEquals("80.0", sent.getString("amount"));
		assertEquals("5.0", sent.getString("discountAmount"));
		// Closes the detail screen so the next openOrder starts on a fresh one.
		app.close();

		// 0.1 + 0.2 is a little over 0.3 in doubles, yet equals the arrears
		seedOrder("D4008C", 40, ",\"arrearage\":0.3");
		// Arrears 0.3 with discount 0.1 prefills 0.20 and must still pass the discount-plus-pay
		// limit.
		openOrder("D4008C");
		app.type("et_discount_amount", "0.1");
		assertEquals("0.20", app.text("et_pay_amount"));
		app.click("btn_settle").click("btn_ok");
		assertEquals("0.2", server.received("order/settle/D4008C").getString("amount"));
		app.close();

		// A finished order (status 99) with arrears 10, to be written off.
		seedOrder("D4008B", 99, ",\"arrearage\":10");
		openOrder("D4008B");
		app.click("btn_avoid").click("btn_ok");
		assertTrue(app.toasts().contains("抹平账目成功"));
		// Writing off settles the whole 10 as the amount, with a zero discount.
		assertEquals("10.0", server.received("order/settle/D4008B").getString("amount"));
		assertEquals("0.0", server.received("order/settle/D4008B").getString("discountAmount"));
	}

	@Test
	public void refundOverpaidOrderOnline() {
		seller("13710004009", "果蔬店", "1");
		// Negative arrears of -12.5 mean the customer has overpaid, so the refund dialog asks
		// about 12.5. The isOnlineRefundable answer lets the online method be offered.
		seedOrder("D4009", 99, ",\"arrearage\":-12.5");
		server.seed("{\"order/isOnlineRefundable/D4009\":true}");
		openOrder("D4009");
		app.click("btn_refund");
		assertEquals("确定退款12.5元?", app.text("dialog_title"));
		app.click("btn_ok");
		// Confirming before a refund method is chosen is refused.
		assertEquals("请选择退款方式", app.lastToast());
		app.tap("线上退款").click("btn_ok");
		assertTrue(app.toasts().contains("退款成功"));
		assertEquals("12.5", server.received("order/onlineRefund/D4009").getString("amount"));
	}

	@Test
	public void placeOrderForCustomer() {
		int sellerNo = seller("13710004010", "果蔬店", "1");
		// Seeds everything the new-order form loads: delivery time slots (value3 carries a date
		// labelled "明天"), one buyer, that buyer's default address and one goods spec at 2.5.
		server.seed("{\"order/expectedDeliveryTime\":{\"sellerNo\":" + sellerNo + ",\"value1\":[{\"time\":\"09:00-10:00\"}],\"value2\":[{\"time\":\"09:00-10:00\"}],"
				+ "\"value3\":[{\"date\":\"2024-05-02\",\"time\":\"09:00-10:00\",\"dateString\":\"明天\"}]},"
				+ "\"buyer/list\":[{\"sellerNo\":" + sellerNo + ",\"buyer_no\":4010,\"buyer_name\":\"王记饭店\",\"contacts\":\"王五\",\"contacts_phone\":\"13600004010\"}],"
				+ "\"buyer/loadDefaultAddress/4010\":{\"address\":\"人民路8号\",\"coordinate\":\"120.1,30.2\"},"
				+ "\"goods/list_spec_bymodule/order\":[{\"sellerNo\":" + sellerNo + ",\"specNo\":40101,\"goodsNo\":4010,\"goodsName\":\"白菜\","
				+ "\"goodsUnit\":\"斤\",\"vipPrice\":2.5}]}");
		app.launch();
		app.tap("订单查询").click("img_right").tap("代客下单");
		assertTrue(app.current() instanceof OrderAddActivity);
		// Saving before a customer is chosen is refused.
		app.click("btn_accept");
		assertEquals("请选择客户", app.lastToast());

		app.click("tv_buyer_name").pick("lv_data", 0);
		assertEquals("王记饭店", app.text("tv_buyer_name"));
		// Choosing the buyer fills in its default address from buyer/loadDefaultAddress/4010.
		assertEquals("人民路8号", app.text("et_delivery_address"));
		// txt_right opens the goods picker, and the second txt_right confirms the picked 白菜.
		app.click("txt_right").tap("白菜").click("txt_right");
		app.type("et_delivery_fee", "3");
		// The goods price 2.5 plus the typed delivery fee 3 gives 5.50.
		assertEquals("5.50", app.text("et_order_amount"));

		app.click("btn_accept");
		assertTrue(app.toasts().contains("保存成功"));
		assertTrue(app.current() instanceof OrderActivity);
		JSONObject sent = server.received("order/proxyPlaceOrder");
		assertEquals(4010, sent.getIntValue("buyerNo"));
		// A proxy order is sent with orderStatus 20. Its expected date is taken from the value3
		// slot, 2024-05-02.
		assertEquals(20, sent.getIntValue("orderStatus"));
		assertEquals("5.50", sent.getString("orderAmount"));
		assertEquals("2024-05-02", sent.getString("expectedDeliveryDate"));
		// sellPrice is the spec's vipPrice of 2.5.
		assertEquals(2.5, sent.getJSONArray("orderGoodsList").getJSONObject(0).getDoubleValue("sellPrice"), 0);
	}

	@Test
	public void modifyOrderFromList() {
		int sellerNo = seller("13710004011", "果蔬店", "1");
		// This order/list answer is a single object rather than an array.
		server.seed("{\"order/list\":{\"sellerNo\":" + sellerNo + ",\"order_no\":\"D4011\",\"buyer_name\":\"张三\",\"create_time\":\"2024-05-01 10:00\","
				+ "\"order_amount\":85,\"arrearage\":85,\"order_status\":20,\"returnable\":0}}");
		// Overrides give a customer pickup order (delivery_type 20) with a discount of 6 and an
		// order amount of 79 = 80 + 5 − 6.
		seedOrder("D4011", 20, ",\"buyer_no\":4011,\"coordinate\":\"120.1,30.2\",\"discount_amount\":6,\"order_amount\":79,\"delivery_type\":20");
		app.launch();
		app.tap("订单查询").click("tv_modify");
		assertEquals("修改订单", app.text("txt_title"));
		assertEquals("张三", app.text("tv_buyer_name"));
		assertEquals("幸福路1号", app.text("et_delivery_address"));
		assertEquals("客户自提", app.text("tv_delivery_type"));
		assertEquals("6.00", app.text("et_discount_amount"));
		assertEquals("79.00", app.text("et_order_amount"));
		app.type("et_delivery_fee", "3");
		// Changing the delivery fee from 5 to 3 recomputes 80 + 3 − 6 = 77.00.
		assertEquals("77.00", app.text("et_order_amount"));

		app.click("btn_accept");
		assertTrue(app.toasts().contains("保存成功"));
		JSONObject sent = server.received("order/proxyPlaceOrder");
		// Sending orderNo makes the same proxyPlaceOrder endpoint act on the existing D4011.
		assertEquals("D4011", sent.getString("orderNo"));
		assertEquals("6.00", sent.getString("discountAmount"));
		assertEquals(DeliveryType.客户自提.getCode(), sent.getIntValue("deliveryType"));
		// specNo is taken from the seeded line's sku_no 11.
		assertEquals(11, sent.getJSONArray("orderGoodsList").getJSONObject(0).getIntValue("specNo"));
	}
}
