/*
 * Drives the market menu of the Me tab through the app harness against a fake server, asserting
 * what each screen shows and what each request carries. Each test first seeds the server answers
 * for its own screen, then calls inMarketMenu. That helper creates a seller, seeds a seller/load
 * answer with company type 2, launches the app and opens the menu. After that the test taps into
 * one screen. server.received reads back the body of the latest request sent to an endpoint key.
 */
package com.quateto.seller.activity.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.quateto.seller.AppTestCase;

import org.junit.Test;

/** The market menu of the Me tab (a market stall holder, company type 2). */
public class MarketJobsTest extends AppTestCase {

	/** A stall holder (company type 2) with an approved shop, in the market menu. */
	private void inMarketMenu(String phone) {
		// substring(7) of an eleven-digit phone keeps its last four digits, so "13710007011" gives
		// the shop name "摊位7011". Each test's seeded rows use those same four digits as their
		// sellerNo.
		int sellerNo = seller(phone, "摊位" + phone.substring(7), "1");
		// The seeded load answer carries company type 2 and functionType "1". The very next steps
		// expect the Me tab to show the tr_market row for this seller.
		server.seed("{\"seller/load\":{\"sellerNo\":" + sellerNo + ",\"functionType\":\"1\",\"companyTypeNo\":2}}");
		app.launch();
		app.click("re_my");
		// Checks that the row is actually shown before clicking it, not merely present in the
		// layout.
		assertTrue(app.view("tr_market").isShown());
		app.click("tr_market");
		assertEquals("市场管理", app.text("txt_title"));
	}

	@Test
	public void propertyDeductionVouchers() {
		// Two voucher records: status 1 is expected on the first tab, and status 2 only after tab
		// 2 is chosen.
		server.seed("{\"promotion/voucher/record/list\":["
				+ "{\"sellerNo\":7011,\"status\":1,\"denomination\":20,\"title\":\"物业费抵扣\",\"begin_date\":\"2026-01-01\",\"end_date\":\"2026-12-31\"},"
				+ "{\"sellerNo\":7011,\"status\":2,\"denomination\":50,\"title\":\"已用抵扣\",\"begin_date\":\"2025-01-01\",\"end_date\":\"2025-12-31\"}]}");
		inMarketMenu("13710007011");
		app.click("ll_menu_voucher");
		assertEquals("物业券", app.text("txt_title"));
		// The denomination 20 is shown with a yuan sign and no decimals.
		assertEquals("￥20", app.text("tv_denomination"));
		assertEquals("物业费抵扣", app.text("tv_title"));
		// Begin and end dates are joined with "~".
		assertEquals("2026-01-01~2026-12-31", app.text("tv_date"));

		app.click("tv_tab_2");
		// Switching to tab 2 sends the list request again, this time with status "2".
		assertEquals("2", server.received("promotion/voucher/record/list").getString("status"));
		assertEquals("已用抵扣", app.text("tv_title"));
	}

	@Test
	public void violationRecordsAndDetail() {
		// One violation row for the list, and a detail answer with one picture and two checked
		// items. Item P1 failed (noPass "1", amount1 50) and item P2 passed (noPass "0", amount1
		// 0).
		server.seed("{\"company/peccancy/list\":[{\"sellerNo\":7012,\"checkNo\":\"C7012\",\"companyNo\":\"M7012\",\"stallName\":\"A-12\",\"companyName\":\"东门市场\","
				+ "\"checkDate\":\"2026-02-01\",\"amount\":50,\"points\":2,\"contacts\":\"检查员甲\",\"status\":\"1\"}],"
				+ "\"company/peccancy/detail\":{\"sellerNo\":7012,\"checkNo\":\"C7012\",\"companyNo\":\"M7012\",\"imagesList\":[{\"pictrue\":\"none\"}],\"list\":["
				+ "{\"parentNo\":\"P1\",\"parentName\":\"卫生\",\"content\":\"地面不洁\",\"amount1\":50,\"noPass\":\"1\"},"
				+ "{\"parentNo\":\"P2\",\"parentName\":\"消防\",\"content\":\"灭火器齐全\",\"amount1\":0,\"noPass\":\"0\"}]}}");
		inMarketMenu("13710007012");
		app.click("ll_peccancy_record");
		assertEquals("违章记录", app.text("txt_title"));
		assertEquals("摊位名称：A-12", app.text("tv_check_name"));
		assertEquals("罚款金额：50", app.text("tv_fine_money"));
		assertEquals("检查人：检查员甲", app.text("tv_rummager"));
		// List status "1" is rendered as the unpaid label.
		assertEquals("状态：未交款", app.text("tv_check_status"));

		app.pick("lv_data", 0);
		assertTrue(app.current() instanceof PeccancyRecordDetailActivity);
		// The detail request is keyed by the companyNo of the picked list row.
		assertEquals("M7012", server.received("company/peccancy/detail").getString("companyNo"));
		// A single imagesList entry gives exactly one picture cell.
		assertEquals(1, ((GridView) app.view("gv_pictrue")).getCount());
		assertEquals("项目名称：地面不洁", app.text("tv_project_name"));
		assertEquals("状态：未通过", app.text("tv_status"));
		// Picking the second type cell swaps the shown item to P2, whose noPass "0" reads as
		// passed.
		app.pick("gv_type", 1);
		assertEquals("项目名称：灭火器齐全", app.text("tv_project_name"));
		assertEquals("状态：已通过", app.text("tv_status"));
	}

	@Test
	public void financeDetails() {
		server.seed("{\"finance/detailed/list\":[{\"sellerNo\":7013,\"stallName\":\"B-03\",\"companyName\":\"西门市场\",\"createTime\":\"2026-02-02\",\"amount\":300,\"contacts\":\"会计乙\",\"type\":\"2\"}]}");
		inMarketMenu("13710007013");
		app.click("ll_finance_detailed");
		assertEquals("财务明细", app.text("txt_title"));
		assertEquals("所属市场：西门市场", app.text("tv_company_name"));
		// This label contains a tab character before the colon, unlike the other labels.
		assertEquals("款项金额\t：300", app.text("tv_amount"));
		assertEquals("经办人：会计乙", app.text("tv_contacts"));
		// Type "2" is displayed as the property-fee label.
		assertEquals("款项：物业费", app.text("tv_check_status"));
	}
}
