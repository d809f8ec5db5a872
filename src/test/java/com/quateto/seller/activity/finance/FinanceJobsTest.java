/*
 * Drives the finance screens from the home screen's entries: customer settlement sheets from
 * listing and creation through approval, settlement and deletion, customer accounts with locking,
 * order invoices, coupon settlement, online payment records, and delivery settlement sheets for
 * sellers with the delivery function. Each test seeds the server with records under its own seller
 * number, derived from its phone. It then checks the labels and amounts on screen and the body of
 * the last request the server received on each endpoint. The amount tests trace sums, discount
 * splits and two-decimal rounding through the screens' fields.
 */
package com.quateto.seller.activity.finance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.view.view.AutoListView;

import org.junit.Test;

/** Settlement sheets, customer accounts, invoices, coupons, online payments, delivery settlement. */
public class FinanceJobsTest extends AppTestCase {

	@Test
	public void listCustomerSettlementSheets() {
		int sellerNo = seller("13710006011", "结算店", "1");
		server.seed("{\"money/buyer/settle/list\":[{\"sellerNo\":" + sellerNo + ",\"billNo\":\"B6011\",\"buyerName\":\"张三餐馆\","
				+ "\"createTime\":\"2024-05-01\",\"billAmount\":120.5,\"discountAmount\":9.5,\"billStatus\":20},"
				+ "{\"sellerNo\":" + sellerNo + ",\"billNo\":\"B6011X\",\"buyerName\":\"李四餐馆\",\"billStatus\":10}]}");
		app.launch();
		app.tap("客户结算单");
		assertTrue(app.current() instanceof CustomerSettlementSheetActivity);
		// The list view reports one item more than the two seeded sheets.
		assertEquals(2 + 1, app.<AutoListView>view("lv_data").getCount());
		assertEquals("结算单号：B6011", app.text("tv_bill_no"));
		assertEquals("客户名称：张三餐馆", app.text("tv_buyer_name"));
		// Amounts are printed as given, so 120.5 is not padded to two decimals.
		assertEquals("账单金额：￥120.5", app.text("tv_bill_account"));
		assertEquals("优惠金额：￥9.5", app.text("tv_discount_amount"));
		// billStatus 20 is shown as 待支付.
		assertEquals("待支付", app.text("tv_status"));

		// the home to-do entry lists the sheets waiting for payment
		app.back().tap("已出账单");
		assertEquals("账单待结算", app.text("txt_title"));
		// The to-do entry filters by billStatus 20, sent as a string, so only B6011 is listed: one
		// row plus the extra item.
		assertEquals("20", server.received("money/buyer/settle/list").getString("billStatus"));
		assertEquals(1 + 1, app.<AutoListView>view("lv_data").getCount());
	}

	@Test
	public void createCustomerSettlementSheet() {
		int sellerNo = seller("13710006012", "结算店二", "1");
		// 60121's check value of 1 marks an unpaid sheet; 60120 has none and owns three documents:
		// D1 of 100, D2 of 50 and the return R1 of -20.
		server.seed("{\"seller_buyer/list\":[{\"sellerNo\":" + sellerNo + ",\"buyerNo\":60121,\"buyerName\":\"钱七饭馆\"},"
				+ "{\"sellerNo\":" + sellerNo + ",\"buyerNo\":60120,\"buyerName\":\"赵六食堂\"}],"
				+ "\"money/buyer/settle/check/60121\":1,\"money/buyer/settle/check/60120\":0,"
				+ "\"money/buyer/settle/order_list\":["
				+ "{\"sellerNo\":" + sellerNo + ",\"buyerNo\":60120,\"orderNo\":\"D1\",\"status\":1,\"create_time\":\"2024-05-01\",\"amount\":100},"
				+ "{\"sellerNo\":" + sellerNo + ",\"buyerNo\":60120,\"orderNo\":\"D2\",\"status\":1,\"create_time\":\"2024-05-02\",\"amount\":50},"
				+ "{\"sellerNo\":" + sellerNo + ",\"buyerNo\":60120,\"orderNo\":\"R1\",\"status\":2,\"create_time\":\"2024-05-03\",\"amount\":-20}]}");
		app.launch();
		app.tap("客户结算单").click("img_right");
		assertTrue(app.current() instanceof CustomerSettlementSheetAddActivity);
		app.click("txt_right");
		// Saving with no customer chosen is refused.
		assertEquals("请选择客户", app.lastToast());

		app.click("tv_buyer_name").tap("钱七饭馆");
		// A customer whose check returns 1 is refused, and the name field is cleared again.
		assertEquals("该客户存在未支付的结算单，请先处理！", app.lastToast());
		assertEquals("", app.text("tv_buyer_name"));
		app.click("tv_buyer_name").tap("赵六食堂");
		assertEquals("赵六食堂", app.text("tv_buyer_name"));
		// All three documents start ticked: 100 + 50 - 20 = 130.00.
		assertEquals("130.00", app.text("et_settle_amount"));
		assertTrue(app.<CheckBox>view("cb_all_selected").isChecked());
		app.tap("单据编号：D2");
		// Unticking D2 leaves 100 - 20 = 80.00, and with no discount the bill equals it.
		assertEquals("80.00", app.text("et_settle_amount"));
		assertEquals("80.00", app.text("et_bill_amount"));
		app.tap("单据编号：D2").type("et_discount_amount", "10");
		// With D2 ticked again and a discount of 10, the bill is 130 - 10 = 120.00.
		assertEquals("120.00", app.text("et_bill_amount"));
		// after 分配, unticking D2 leaves D1's payment 93.33 and the return's -20
		app.click("btn_allot").tap("单据编号：D2");
		assertEquals("80.00", app.text("et_settle_amount"));
		assertEquals("73.33", app.text("et_bill_amount"));
		// a bill of 0: the discount covers D1, so it is paid nothing
		app.tap("单据编号：R1").type("et_discount_amount", "100");
		assertEquals("0.00", app.text("et_bill_amount"));
		app.click("btn_allot");
		// Allotting a zero bill leaves a pay amount of 0, shown without decimals.
		assertEquals("0", app.text("et_pay_amount"));
		// Ticking R1 and D2 again, with a discount of 10 and 分配, restores the 120.00 bill before
		// saving.
		app.tap("单据编号：R1").tap("单据编号：D2").type("et_discount_amount", "10").click("btn_allot").click("txt_right");
		// Saving asks to confirm that payment was received offline; confirming saves the sheet as
		// already settled, which is why has_paid is 1.
		assertTrue(app.screen().contains("确定已经线下收到客户货款，保存结算单后直接结算完成，确定保存吗？"));
		app.click("btn_ok");
		assertTrue(app.toasts().contains("保存成功"));
		assertTrue(app.current() instanceof CustomerSettlementSheetActivity);
		JSONObject sent = server.received("money/buyer/settle/save");
		assertEquals(60120, sent.getIntValue("buyer_no"));
		assertEquals(1, sent.getIntValue("has_paid"));
		// bill_amount keeps two decimals, while discount_amount goes out as typed.
		assertEquals("120.00", sent.getString("bill_amount"));
		assertEquals("10", sent.getString("discount_amount"));
		JSONArray details = sent.getJSONArray("bill_details");
		assertEquals(3, details.size());
		// The discount is split over the positive documents by amount: 10 × 100/150 = 6.67 and 10
		// × 50/150 = 3.33, leaving payments of 93.33 and 46.67, while the return's payment stays
		// -20.
		assertEquals("6.67", details.getJSONObject(0).getString("pay_discount_amount"));
		assertEquals("93.33", details.getJSONObject(0).getString("pay_amount"));
		assertEquals("3.33", details.getJSONObject(1).getString("pay_discount_amount"));
		assertEquals("46.67", details.getJSONObject(1).getString("pay_amount"));
		assertEquals("-20", details.getJSONObject(2).getString("pay_amount"));
	}

	@Test
	public void approveSettleAndDeleteSettlementSheets() {
		int sellerNo = seller("13710006013", "结算店三", "1");
		// B6013A awaits approval (status 10) and has one document; B6013B (status 20) is ready to
		// settle.
		server.seed("{\"money/buyer/settle/list\":["
				+ "{\"sellerNo\":" + sellerNo + ",\"billNo\":\"B6013A\",\"buyerName\":\"甲\",\"billStatus\":10},"
				+ "{\"sellerNo\":" + sellerNo + ",\"billNo\":\"B6013B\",\"buyerName\":\"乙\",\"billStatus\":20}],"
				+ "\"money/buyer/settle/load\":["
				+ "{\"sellerNo\":" + sellerNo + ",\"billNo\":\"B6013A\",\"buyerName\":\"甲\",\"billAmount\":80,\"settleAmount\":90,\"discountAmount\":10,"
				+ "\"billStatus\":10,\"list\":[{\"biz_no\":\"D9\",\"biz_type\":1,\"biz_time\":\"2024-05-01\",\"amount\":90,\"pay_discount_amount\":10,\"pay_amount\":80}]},"
				+ "{\"sellerNo\":" + sellerNo + ",\"billNo\":\"B6013B\",\"buyerName\":\"乙\",\"billAmount\":40,\"settleAmount\":40,\"discountAmount\":0,"
				+ "\"billStatus\":20,\"list\":[]}]}");
		app.launch();
		app.tap("客户结算单").tap("结算单号：B6013A");
		assertTrue(app.current() instanceof CustomerSettlementSheetDetailActivity);
		assertEquals("甲", app.text("tv_buyer_name"));
		assertEquals("单据编号：D9", app.text("tv_biz_no"));
		// A sheet that awaits approval offers no settle button.
		assertEquals(View.GONE, app.view("btn_settle").getVisibility());
		app.click("btn_approve");
		assertTrue(app.screen().contains("确定审核通过该结算单吗?"));
		app.click("btn_ok");
		assertTrue(app.toasts().contains("审核成功"));
		assertEquals("B6013A", server.received("money/buyer/settle/pass").getString("billNo"));
		assertTrue(app.current() instanceof CustomerSettlementSheetActivity);

		// The status-20 sheet is settled after confirming, then opened again and deleted from its
		// right-hand button.
		app.tap("结算单号：B6013B").click("btn_settle").click("btn_ok");
		assertTrue(app.toasts().contains("结算成功"));
		assertEquals("B6013B", server.received("money/buyer/settle/settle").getString("billNo"));

		app.tap("结算单号：B6013B").click("img_right").click("btn_ok");
		assertTrue(app.toasts().contains("删除成功"));
		assertEquals("B6013B", server.received("money/buyer/settle/delete").getString("billNo"));
	}

	@Test
	public void checkCustomerAccountsAndLockACustomer() {
		int sellerNo = seller("13710006014", "汇总店", "1");
		server.seed("{\"money/buyer/collect/list\":[{\"sellerNo\":" + sellerNo + ",\"buyerNo\":614,\"buyerName\":\"孙记\",\"contacts\":\"孙七\","
				+ "\"contactsPhone\":\"13900006014\",\"receivableMoney\":300,\"receivedMoney\":100,\"realityArrears\":200,\"isLock\":0}]}");
		app.launch();
		app.tap("客户汇总账");
		assertTrue(app.current() instanceof CustomerGeneralLedgerActivity);
		// The row shows the name with the buyer number in brackets, and the debt comes from
		// realityArrears.
		assertEquals("孙记(614)", app.text("tv_buyer_name"));
		assertEquals("欠款：200", app.text("tv_fact_money"));
		// isLock 0 is shown as 未锁定, so the lock screen's button offers 锁定.
		assertEquals("未锁定", app.text("tv_status"));
		app.click("tv_phone");
		assertTrue(app.outside().get(0).contains("android.intent.action.DIAL"));

		app.tap("孙记(614)");
		assertTrue(app.current() instanceof CustomerGeneralLedgerLockActivity);
		assertEquals("300", app.text("et_receivable_money"));
		assertEquals("锁定", app.text("btn_save"));
		app.click("btn_save");
		assertTrue(app.toasts().contains("操作成功"));
		JSONObject sent = server.received("money/buyer/collect/unlockOrlock");
		assertEquals("614", sent.getString("buyerNo"));
		// Locking sends the buyer number and status "1" as strings, then returns to the summary
		// list.
		assertEquals("1", sent.getString("status"));
		assertTrue(app.current() instanceof CustomerGeneralLedgerActivity);
	}

	@Test
	public void issueOrderInvoice() {
		int sellerNo = seller("13710006015", "发票店", "1");
		server.seed("{\"money/invoice/list\":[{\"sellerNo\":" + sellerNo + ",\"invoiceNo\":6015,\"buyerName\":\"周记\",\"createTime\":\"2024-05-04\","
				+ "\"invoiceAmount\":88,\"invoiceStatus\":0}],"
				+ "\"money/invoice/load\":{\"sellerNo\":" + sellerNo + ",\"invoiceNo\":6015,\"invoiceType\":2,\"buyerName\":\"周记\",\"createTime\":\"2024-05-04\","
				+ "\"invoiceAmount\":88,\"companyName\":\"周记餐饮有限公司\",\"taxId\":\"91330000X\",\"bankName\":\"农行\",\"bankAccount\":\"6228\","
				+ "\"phone\":\"0571-1\",\"registeredAddress\":\"杭州\",\"list\":[{\"orderNo\":\"D6015\",\"invoiceAmount\":88}]}}");
		app.launch();
		app.tap("订单发票");
		assertTrue(app.current() instanceof OrderInvoiceActivity);
		assertEquals("单据编号：6015", app.text("tv_invoice_no"));
		// invoiceStatus 0 is shown as 待开票.
		assertEquals("待开票", app.text("tv_invoice_status"));

		app.tap("周记");
		assertTrue(app.current() instanceof OrderInvoiceDetailActivity);
		// invoiceType 2 is shown as 增值税专用发票, alongside the company and bank details of the load
		// record.
		assertEquals("增值税专用发票", app.text("et_invoice_type"));
		assertEquals("农行", app.text("et_bank_name"));
		assertEquals("周记餐饮有限公司", app.text("et_company_name"));
		assertEquals("订单编号：D6015", app.text("tv_order_no"));
		app.click("btn_save");
		assertTrue(app.toasts().contains("开票成功"));
		// Issuing sends invoiceStatus "1"; back on the list, the same invoice then shows 已开票.
		assertEquals("1", server.received("money/invoice/make").getString("invoiceStatus"));
		assertTrue(app.current() instanceof OrderInvoiceActivity);
		assertEquals("已开票", app.text("tv_invoice_status"));
	}

	@Test
	public void reviewCouponSettlement() {
		int sellerNo = seller("13710006016", "券店", "1");
		server.seed("{\"order/voucher/count\":{\"sellerNo\":" + sellerNo + ",\"voucherSumAmount\":30,\"settleVoucherAmount\":10,\"noSettleVoucherAmount\":20},"
				+ "\"order/voucher/list\":[{\"sellerNo\":" + sellerNo + ",\"buyerName\":\"吴记\",\"createTime\":\"2024-05-05\",\"amount\":10,"
				+ "\"platformSettlement\":1,\"voucherType\":3,\"orderNo\":\"D6016\",\"orderStatus\":99,\"voucherSettleStatus\":1}]}");
		app.launch();
		app.tap("优惠券结算");
		assertTrue(app.current() instanceof OrderVoucherActivity);
		String screen = app.screen();
		// screen() prints each view id in brackets before its text, so these checks tie each
		// figure to its label: 30 in total and 20 remaining.
		assertTrue(screen.contains("[tv_count] 30\n  [tv_name] 应结算总金额"));
		assertTrue(screen.contains("[tv_count] 20\n  [tv_name] 剩余金额"));
		assertEquals("吴记", app.text("tv_buyer_name"));
		// voucherSettleStatus 1 shows as 已结算 here and as 是 on the detail screen; voucherType 3
		// shows as 运费券.
		assertEquals("优惠金额：10", app.text("tv_settle_amount"));
		assertEquals("已结算", app.text("tv_settle_status"));
		assertEquals("运费券", app.text("tv_voucher_type"));

		// The row is opened by its list position, 0, rather than by its text.
		app.pick("lv_data", 0);
		assertTrue(app.current() instanceof OrderVoucherDetailActivity);
		assertEquals("订单编号：D6016", app.text("tv_order_no"));
		// orderStatus 99 is shown as 已完成.
		assertEquals("订单状态：已完成", app.text("tv_order_status"));
		assertEquals("结算状态：是", app.text("tv_voucher_settle_status"));
	}

	@Test
	public void reviewOnlinePayments() {
		int sellerNo = seller("13710006017", "支付店", "1");
		server.seed("{\"finance/paystat/onlinePaySummary\":{\"sellerNo\":" + sellerNo + ",\"total\":500,\"unsettlement\":100,\"settlement\":350,"
				+ "\"refunding\":20,\"refund\":30},"
				+ "\"finance/paystat/onlinePayRecord\":[{\"sellerNo\":" + sellerNo + ",\"order_no\":\"B6017\",\"order_type\":4,\"total\":60,"
				+ "\"unsettlement\":0,\"settlement\":60,\"refunding\":0,\"refund\":0}],"
				+ "\"money/buyer/settle/load\":{\"sellerNo\":" + sellerNo + ",\"billNo\":\"B6017\",\"buyerName\":\"郑记\",\"billAmount\":60,"
				+ "\"billStatus\":30,\"list\":[]}}");
		app.launch();
		app.tap("在线支付");
		assertTrue(app.current() instanceof PayStatActivity);
		// The 350 figure is the settlement total, paired with the label 已分账.
		assertTrue(app.screen().contains("[tv_count] 350\n  [tv_name] 已分账"));
		assertEquals("账单编号：B6017", app.text("tv_order_no"));
		// order_type 4 is labelled 客户结算单, and tapping the record opens the settlement sheet detail
		// for bill number B6017.
		assertEquals("客户结算单", app.text("tv_order_type"));
		assertEquals("在线支付总计：60", app.text("tv_total"));

		app.tap("账单编号：B6017");
		assertTrue(app.current() instanceof CustomerSettlementSheetDetailActivity);
		assertEquals("郑记", app.text("tv_buyer_name"));
	}

	@Test
	public void createDeliverySettlementSheet() {
		// Function type "2" gives the seller the delivery entries; the station is 6018, and its
		// deliveries are seeded under the merchant number 6918 that it settles with.
		int sellerNo = seller("13710006018", "配送站", "2");
		server.seed("{\"deliverySettle/seller_list\":[{\"sellerNo\":" + sellerNo + ",\"seller_no\":6918,\"seller_name\":\"冯记菜行\"}],"
				+ "\"deliverySettle/delivery_list\":["
				+ "{\"sellerNo\":6918,\"delivery_no\":\"P1\",\"create_time\":\"2024-05-06\",\"delivery_amount\":12.5},"
				+ "{\"sellerNo\":6918,\"delivery_no\":\"P2\",\"create_time\":\"2024-05-07\",\"delivery_amount\":7}]}");
		app.launch();
		app.tap("配送结算单");
		assertTrue(app.current() instanceof DeliverySettleActivity);
		app.click("img_right");
		assertTrue(app.current() instanceof DeliverySettleAddActivity);
		app.click("txt_right");
		// Saving without a merchant chosen is refused.
		assertEquals("请选择待结算商户", app.lastToast());

		app.click("tv_seller_name").tap("冯记菜行");
		assertEquals("冯记菜行", app.text("tv_seller_name"));
		// Choosing the merchant fills the amount from its two deliveries: 12.5 + 7 = 19.50.
		assertEquals("19.50", app.text("et_settle_amount"));
		app.click("txt_right");
		assertTrue(app.toasts().contains("保存成功"));
		assertTrue(app.current() instanceof DeliverySettleActivity);
		JSONObject sent = server.received("deliverySettle/save");
		assertEquals(6918, sent.getIntValue("seller_no"));
		JSONArray lines = sent.getJSONArray("deliverySettleDetailVOList");
		assertEquals(2, lines.size());
		// Both deliveries go out as lines of the save request, in the seeded order.
		assertEquals("P2", lines.getJSONObject(1).getString("delivery_no"));
	}

	@Test
	public void approveRejectSettleAndDeleteDeliverySettlementSheets() {
		// Function type "12" gives the seller both the shop and the delivery functions.
		int sellerNo = seller("13710006019", "配送站二", "12");
		server.seed("{\"deliverySettle/list\":["
				+ "{\"sellerNo\":" + sellerNo + ",\"bill_no\":\"S6019A\",\"seller_name\":\"陈记\",\"bill_amount\":19.5,\"bill_status\":10},"
				+ "{\"sellerNo\":" + sellerNo + ",\"bill_no\":\"S6019B\",\"seller_name\":\"褚记\",\"bill_amount\":8,\"bill_status\":20}],"
				+ "\"deliverySettle/detail\":["
				+ "{\"sellerNo\":" + sellerNo + ",\"billNo\":\"S6019A\",\"load\":{\"seller_name\":\"陈记\",\"bill_amount\":19.5,\"bill_status\":10},"
				+ "\"list\":[{\"deliveryNo\":\"P3\",\"create_time\":\"2024-05-08\",\"deliveryAmount\":19.5}]},"
				+ "{\"sellerNo\":" + sellerNo + ",\"billNo\":\"S6019B\",\"load\":{\"seller_name\":\"褚记\",\"bill_amount\":8,\"bill_status\":20},\"list\":[]}]}");
		app.launch();
		app.tap("配送结算单");
		// bill_status 10 is shown as 待审核 on the first row.
		assertEquals("待审核", app.text("tv_status"));
		app.tap("结算单号：S6019A");
		assertTrue(app.current() instanceof DeliverySettleDetailActivity);
		assertEquals("陈记", app.text("tv_seller_name"));
		// 19.5 is shown with two decimals here, unlike amounts on the customer sheet list.
		assertEquals("19.50", app.text("et_settle_amount"));
		assertEquals("配送单号：P3", app.text("tv_biz_no"));
		// A sheet that awaits approval hides the settle button.
		assertEquals(View.GONE, app.view("btn_settle").getVisibility());

		app.click("btn_approve").click("btn_ok");
		assertTrue(app.toasts().contains("审核成功"));
		// Approving and rejecting both post to deliverySettle/approve; con is true for an
		// approval.
		assertEquals(true, server.received("deliverySettle/approve").getBoolean("con"));

		app.click("btn_reject").click("btn_ok");
		// A rejection without a reason is refused with a toast.
		assertEquals("请输入驳回原因！", app.lastToast());
		app.type("et_content", "金额不符").click("btn_ok");
		assertTrue(app.toasts().contains("驳回成功"));
		// This second read of the endpoint is expected to return the rejection, the later of its
		// two requests.
		JSONObject sent = server.received("deliverySettle/approve");
		assertEquals(false, sent.getBoolean("con"));
		assertEquals("金额不符", sent.getString("approve_remark"));

		// S6019A is deleted from the same detail screen after the rejection, and the app returns
		// to the list.
		app.click("img_right").click("btn_ok");
		assertTrue(app.toasts().contains("删除成功"));
		assertEquals("S6019A", server.received("deliverySettle/del").getString("billNo"));
		assertTrue(app.current() instanceof DeliverySettleActivity);

		app.tap("结算单号：S6019B");
		// A status-20 sheet hides approval and offers settling, after a confirmation that the
		// delivery fees were received offline.
		assertEquals(View.GONE, app.view("btn_approve").getVisibility());
		app.click("btn_settle");
		assertTrue(app.screen().contains("确认已经线下收到商户的配送费用，要结算此单据吗?"));
		app.click("btn_ok");
		assertTrue(app.toasts().contains("结算成功"));
		assertEquals("S6019B", server.received("deliverySettle/settle").getString("billNo"));
	}
}
