/*
 * Drives the statistics reports end to end against the seeded server. Each test seeds response
 * rows keyed by request path, sets up a seller and opens a report. It then checks the formatted
 * row text, the request fields the screen sent, and the hellocharts data after img_right switches
 * to the chart view. A second img_right goes back to the list, where picking a row opens its
 * detail and sends that row's key. Dates are compared as LocalDate ISO strings computed at run
 * time, so the range checks hold on any day.
 */
package com.quateto.seller.activity.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quateto.seller.AppTestCase;
import com.quateto.seller.view.view.AutoListView;

import java.time.DayOfWeek;
import java.time.LocalDate;

import lecho.lib.hellocharts.model.ColumnChartData;
import lecho.lib.hellocharts.model.LineChartData;

import org.junit.Test;

/** The reports of the statistics tab (the yearly and monthly profit has no screen). */
public class StatisticsJobsTest extends AppTestCase {
	/**
	 * Computed once per test instance; JUnit 4 builds a new instance for each test method, so this
	 * is the day that test runs, taken from the same clock the screens use.
	 */
	private final String today = LocalDate.now().toString();

	/** A seller past the gates, on the statistics tab. */
	private void onStatisticsTab(String phone) {
		// The shop name takes the phone's last four digits, 7001 for the first test, so it differs
		// per phone.
		seller(phone, "统计店" + phone.substring(7), "1");
		app.launch();
		// The statistics tab is reached by clicking re_warn on the main screen, so launch has to
		// come first.
		app.click("re_warn");
	}

	@Test
	public void goodsSalesListChartsAndDetail() {
		// Each key is a request path and its value the rows served for it; sellerNo 7001 matches
		// the last digits of the phone used below.
		server.seed("{\"report/goods/sales/page\":[{\"sellerNo\":7001,\"specNo\":\"S7001\",\"goodsName\":\"大米\",\"goodsUnit\":\"袋\",\"amount\":12.345,\"quantity\":3}],"
				+ "\"report/goods/sales/page_detail\":[{\"sellerNo\":7001,\"specNo\":\"S7001\",\"buyerName\":\"张三\",\"createTime\":\"2026-01-02 10:00\",\"orderNo\":\"D7001\",\"saleQuantity\":1.5,\"goodsUnit\":\"袋\",\"saleAmount\":99.995}]}");
		onStatisticsTab("13710007001");
		app.click("ll_notice");
		assertEquals("销量查询", app.text("txt_title"));
		assertEquals("大米", app.text("tv_goods_name"));
		// Amounts show two decimals: 12.345 rounds to 12.35, and the integer quantity 3 becomes
		// 3.00.
		assertEquals("销售额：12.35", app.text("tv_goods_price"));
		assertEquals("数量：3.00", app.text("tv_goods_quantity"));
		assertEquals(today, server.received("report/goods/sales/page").getString("begin_date"));
		// Tab index 2 asks for the current week: with(DayOfWeek.MONDAY) and with(SUNDAY) stay
		// inside the ISO Monday-to-Sunday week, so end_date can lie after today.
		app.pick("gv_date", 2);
		assertEquals(LocalDate.now().with(DayOfWeek.MONDAY).toString(), server.received("report/goods/sales/page").getString("begin_date"));
		assertEquals(LocalDate.now().with(DayOfWeek.SUNDAY).toString(), server.received("report/goods/sales/page").getString("end_date"));

		app.click("img_right");
		// After img_right the same activity instance holds the charts, so chart_top and
		// chart_bottom are read straight from its fields.
		GoodsSalesActivity sales = (GoodsSalesActivity) app.current();
		assertTrue(sales.chart_top.isShown());
		ColumnChartData amounts = sales.chart_top.getColumnChartData();
		// The chart keeps the raw 12.345, not the rounded label, hence the 0.001 tolerance; the
		// bottom axis labels each column with the goods name, and chart_bottom plots the quantity.
		assertEquals(12.345f, amounts.getColumns().get(0).getValues().get(0).getValue(), 0.001f);
		assertEquals("大米", new String(amounts.getAxisXBottom().getValues().get(0).getLabelAsChars()));
		assertEquals(3f, sales.chart_bottom.getColumnChartData().getColumns().get(0).getValues().get(0).getValue(), 0.001f);

		// The second img_right switches back to the list, so lv_data position 0 is the seeded row,
		// whose detail opens.
		app.click("img_right").pick("lv_data", 0);
		assertEquals("销售明细", app.text("txt_title"));
		assertEquals("订单编号：D7001", app.text("tv_order_no"));
		// 1.5 with the unit appended gives 1.50袋, and 99.995 rounds up to 100.00 at two decimals.
		assertEquals("数量：1.50袋", app.text("tv_goods_quantity"));
		assertEquals("金额：100.00", app.text("tv_goods_amount"));
		// The detail request is keyed by the picked row's specNo.
		assertEquals("S7001", server.received("report/goods/sales/page_detail").getString("specNo"));
	}

	@Test
	public void orderedGoodsSummaryByExpectedDate() {
		// The seeded row's expected delivery date is today, the default filter, so it shows
		// without picking a date.
		server.seed("{\"report/buyer/orderGoods/list\":[{\"sellerNo\":7002,\"specNo\":\"S7002\",\"goodsName\":\"面粉\",\"goodsUnit\":\"25kg\",\"ogQuantity\":4,\"ogPrice\":88.5,"
				+ "\"startExpectedDeliveryTime\":\"" + today + "\"}],"
				+ "\"report/buyer/orderGoods/spec_list\":[{\"sellerNo\":7002,\"specNo\":\"S7002\",\"buyerName\":\"李四\",\"createTime\":\"" + today + " 08:00\",\"saleQuantity\":2,\"salePrice\":88.5,\"saleAmount\":177}]}");
		onStatisticsTab("13710007002");
		app.click("ll_ordergoods_summary");
		assertEquals(today, app.text("tv_beginend_date"));
		// Searching resends the list request with the typed keyword.
		app.type("txt_search", "面粉").click("btn_search");
		assertEquals("面粉", server.received("report/buyer/orderGoods/list").getString("keyword"));
		assertEquals("规格：25kg", app.text("tv_goods_unit"));
		// ogQuantity 4 and ogPrice 88.5 format to 4.00 and 88.50, and goods_unit is shown behind
		// the 规格 label.
		assertEquals("4.00", app.text("tv_quantity"));
		assertEquals("88.50", app.text("tv_amount"));

		app.pick("lv_data", 0);
		assertTrue(app.current() instanceof OrderGoodsSpecActivity);
		// The spec screen repeats the summary's date, and saleAmount 177 formats to 177.00.
		assertEquals(today, app.text("tv_date"));
		assertEquals("李四", app.text("tv_buyer_name"));
		assertEquals("177.00", app.text("tv_amount"));
		app.back();

		// 预期送达时间「昨天」: nothing is due, and the operate button says so
		app.click("tv_beginend_date").tap("昨天");
		assertEquals("昨天", app.text("tv_beginend_date"));
		assertEquals(LocalDate.now().minusDays(1).toString(), server.received("report/buyer/orderGoods/list").getString("startExpectedDeliveryTime"));
		app.click("btn_operate");
		assertEquals("暂无商品汇总数据", app.lastToast());
	}

	@Test
	public void goodsProfit() {
		// The profit fields arrive precomputed (200 - 150.5 = 49.5); profitRate is a string and is
		// shown as it is.
		server.seed("{\"report/goods/sales/pageProfit\":[{\"sellerNo\":7003,\"goodsName\":\"菜籽油\",\"saleAmount\":200,\"purchaseAmount\":150.5,\"profit\":49.5,\"profitRate\":\"24.75%\"}]}");
		onStatisticsTab("13710007003");
		app.click("ll_goods_profit");
		assertEquals("商品利润统计", app.text("txt_title"));
		assertEquals("下单时间：", app.text("tv_date_label"));
		app.type("txt_search", "油").click("btn_search");
		assertEquals("油", server.received("report/goods/sales/pageProfit").getString("keyword"));
		assertEquals(today, server.received("report/goods/sales/pageProfit").getString("end_date"));
		assertEquals("菜籽油", app.text("tv_goods_name"));
		assertEquals("200.00", app.text("tv_sale_amount"));
		assertEquals("150.50", app.text("tv_purchase_amount"));
		assertEquals("49.50", app.text("tv_profit"));
		assertEquals("24.75%", app.text("tv_profit_rate"));
	}

	@Test
	public void orderStatisticsByDay() {
		// Ten detail orders, D7001 to D70010, follow the return row R7004, eleven detail rows in
		// all; the days loop adds nine count rows after the first day, ten count rows in all.
		StringBuilder orders = new StringBuilder();
		for (int i = 1; i <= 10; i++) {
			orders.append(",{\"sellerNo\":7004,\"createTime\":\"2026-03-01\",\"orderNo\":\"D700" + i + "\",\"buyerName\":\"王五\",\"orderAmount\":10}");
		}
		StringBuilder days = new StringBuilder();
		for (int i = 2; i <= 10; i++) {
			days.append(",{\"sellerNo\":7004,\"createTime\":\"2026-03-0" + i + "\",\"orderNum\":1,\"orderAmount\":10,\"returnAmount\":0}");
		}
		server.seed("{\"report/order/count/list\":[{\"sellerNo\":7004,\"createTime\":\"2026-03-01\",\"orderNum\":5,\"orderBuyer\":3,\"returnNum\":1,\"returnBuyer\":1,\"orderAmount\":500,\"returnAmount\":120.5}" + days + "],"
				+ "\"report/order/count/detailList\":[{\"sellerNo\":7004,\"createTime\":\"2026-03-01\",\"orderNo\":\"R7004\",\"buyerName\":\"王五\",\"orderAmount\":120.5,\"orderReturn\":\"退单\"}" + orders + "]}");
		onStatisticsTab("13710007004");
		app.click("ll_stall");
		assertEquals("订单查询", app.text("txt_title"));
		assertEquals("日期：2026-03-01", app.text("tv_create_time"));
		assertEquals("订单客户数：3", app.text("tv_sales_buyer_order"));
		assertEquals("退单额：120.50", app.text("tv_sales_return_money"));
		// The subtotal is orderAmount minus returnAmount: 500 - 120.5 = 379.50.
		assertEquals("小计额：379.50", app.text("tv_subtotal"));
		// the whole range came at once: the list's end asks for no more
		app.scroll("lv_data");
		// Ten count rows plus one, and the count stays the same after scrolling to the end.
		assertEquals(10 + 1, app.<AutoListView>view("lv_data").getCount());

		app.click("img_right");
		OrderCountActivity count = (OrderCountActivity) app.current();
		assertTrue(count.chart_bottom.isShown());
		LineChartData lines = count.chart_bottom.getLineChartData();
		assertEquals(120.5f, lines.getLines().get(0).getValues().get(0).getY(), 0.001f);
		assertEquals(500f, lines.getLines().get(1).getValues().get(0).getY(), 0.001f);

		app.click("img_right").pick("lv_data", 0);
		assertEquals("2026-03-01", server.received("report/order/count/detailList").getString("createTime"));
		assertEquals("订单号：R7004", app.text("tv_order_no"));
		assertEquals("退单", app.text("tv_order_return"));
		// This screen prints the amount unformatted: 120.5, not 120.50.
		assertEquals("金额：120.5", app.text("tv_order_amount"));
		// the 11th order is on the second page, asked for at the end of the list
		app.scroll("lv_data");
		assertEquals("2", server.received("report/order/count/detailList").getString("page"));
		assertTrue(app.screen().contains("订单号：D70010"));
	}

	@Test
	public void customerStatistics() {
		server.seed("{\"report/buyer/count/page\":[{\"sellerNo\":7005,\"buyerNo\":\"B7005\",\"buyerName\":\"赵六\",\"orderCount\":2,\"orderAmount\":300,\"refundCount\":1,\"refundAmount\":50,\"totalAmount\":250}],"
				+ "\"report/buyer/count/page_detail\":[{\"sellerNo\":7005,\"buyerNo\":\"B7005\",\"goodsName\":\"鸡蛋\",\"type\":\"1\",\"quantity\":2,\"goodsUnit\":\"箱\",\"amount\":50,\"createTime\":\"2026-03-02 09:00\"}]}");
		onStatisticsTab("13710007005");
		app.click("ll_stallproperty");
		assertEquals("客户查询", app.text("txt_title"));
		assertEquals("赵六", app.text("tv_buyer_name"));
		// Customer amounts show without decimals; totalAmount 250 is seeded to equal 300 - 50.
		assertEquals("订单金额：300", app.text("tv_order_money"));
		assertEquals("小计金额：250", app.text("tv_money_subtotal"));

		app.click("img_right");
		BuyerCountActivity count = (BuyerCountActivity) app.current();
		assertTrue(count.chart_top.isShown());
		assertEquals(300f, count.chart_top.getColumnChartData().getColumns().get(0).getValues().get(0).getValue(), 0.001f);
		assertEquals(50f, count.chart_bottom.getColumnChartData().getColumns().get(0).getValues().get(0).getValue(), 0.001f);

		app.click("img_right").pick("lv_data", 0);
		assertEquals("B7005", server.received("report/buyer/count/page_detail").getString("buyerNo"));
		// Type "1" is shown as 退货, and the time label then reads 退换时间.
		assertEquals("退货", app.text("tv_type"));
		assertEquals("数量：2箱", app.text("tv_goods_quantity"));
		assertEquals("退换时间：2026-03-02 09:00", app.text("tv_order_time"));
	}

	/** Home tab, 采购 grid: 线上采购汇总, then a row's purchases in the range in force. */
	@Test
	public void onlinePurchaseSummaryAndDetail() {
		seller("13710007006", "采购店", "1");
		server.seed("{\"book/purchase/order/list\":[{\"sellerNo\":7006,\"specNo\":\"S7006\",\"goodsName\":\"白糖\",\"goodsUnit\":\"1kg\",\"saleQuantity\":6,\"saleAmount\":42}],"
				+ "\"book/purchase/order/detail\":[{\"sellerNo\":7006,\"specNo\":\"S7006\",\"buyerContacts\":\"孙七\",\"buyerContactsPhone\":\"13710007006\",\"sellerName\":\"糖业\",\"createTime\":\"2026-03-03\",\"saleQuantity\":6,\"salePrice\":7,\"saleAmount\":42,\"orderStatus\":99}]}");
		app.launch();
		app.tap("线上采购汇总");
		assertEquals("线上采购汇总", app.text("txt_title"));
		app.click("tv_beginend_date").tap("近7天");
		assertEquals(LocalDate.now().minusDays(7).toString(), server.received("book/purchase/order/list").getString("startDate"));
		assertEquals("白糖", app.text("tv_goods_name"));
		assertEquals("6.00", app.text("tv_quantity"));
		assertEquals("42.00", app.text("tv_amount"));

		app.pick("lv_data", 0);
		assertTrue(app.current() instanceof PurchaseOnlineDetailActivity);
		// The detail carries the range in force, with begin and end joined by ~.
		assertEquals(LocalDate.now().minusDays(7) + "~" + today, app.text("tv_date"));
		assertEquals("白糖", app.text("tv_goods_name"));
		// Contact name and phone are joined as name(phone).
		assertEquals("采购员:孙七(13710007006)", app.text("tv_buyer_name"));
		assertEquals("7.00", app.text("tv_price"));
		// orderStatus 99 is shown as 交易完成.
		assertEquals("交易完成", app.text("tv_order_status"));
		assertEquals("S7006", server.received("book/purchase/order/detail").getString("specNo"));
	}
}
