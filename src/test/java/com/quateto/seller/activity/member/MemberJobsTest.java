/*
 * Exercises the money cells of the Me tab: red-packet balance, deposit, withdrawal and freight
 * vouchers. onMeTab creates a seller and seeds two account summaries: kind 1 holds 100 in total
 * (30 frozen, 70 usable) and kind 3 holds 500. It then launches the app and opens the Me tab. Each
 * test seeds its own endpoint answers before calling onMeTab, then walks the screens with chained
 * harness calls. cell reads text from any adapter row without scrolling, so cells that are off
 * screen can be asserted too.
 */
package com.quateto.seller.activity.member;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.activity.market.VoucherRecordActivity;

import org.junit.Test;

/** The money cells of the Me tab (red packets, deposit, freight vouchers). */
public class MemberJobsTest extends AppTestCase {

	/** A shop seller with red-packet balance 100 (30 frozen, 70 usable) and deposit 500, on the Me tab. */
	private void onMeTab(String phone) {
		// The last four phone digits name the shop and match the sellerNo in each test's seeded
		// rows.
		int sellerNo = seller(phone, "会员店" + phone.substring(7), "1");
		// One summary key serves both account kinds, and the rows are told apart by accountKind.
		server.seed("{\"member/account/summary/{accountKind}\":["
				+ "{\"sellerNo\":" + sellerNo + ",\"accountKind\":\"1\",\"balance\":100,\"frozen\":30,\"usableBalance\":70},"
				+ "{\"sellerNo\":" + sellerNo + ",\"accountKind\":\"3\",\"balance\":500,\"frozen\":0,\"usableBalance\":500}]}");
		app.launch();
		app.click("re_my");
	}

	/** The text of a view in row n of a list or grid. */
	private String cell(String listId, int n, String viewId) {
		// Throws a ClassCastException if the id names a view that is not an AdapterView.
		AdapterView<?> list = app.view(listId);
		// A null convertView makes the adapter inflate and bind a fresh row for position n,
		// whether or not that row is currently on screen.
		View row = list.getAdapter().getView(n, null, list);
		// The id name is resolved to a resource id at run time. An unknown name makes findViewById
		// return null, which fails here with a NullPointerException.
		return ((TextView) row.findViewById(row.getResources().getIdentifier(viewId, "id", row.getContext().getPackageName()))).getText().toString();
	}

	@Test
	public void redPacketBalanceAndMovements() {
		server.seed("{\"member/account/list/{accountKind}\":["
				+ "{\"sellerNo\":7021,\"accountKind\":\"1\",\"biz_type\":\"订单红包\",\"create_time\":\"2026-03-01 10:00\",\"trade_type\":\"1\",\"amount\":10,\"balance\":100},"
				+ "{\"sellerNo\":7021,\"accountKind\":\"1\",\"biz_type\":\"提现\",\"create_time\":\"2026-03-02 10:00\",\"trade_type\":\"2\",\"amount\":-5,\"balance\":95}]}");
		onMeTab("13710007021");
		// On the Me tab, cell 0 is the kind-1 total and cell 1 is the kind-3 total, each formatted
		// with a yuan sign and two decimals.
		assertEquals("￥100.00", cell("gridview_money", 0, "tv_count"));
		assertEquals("￥500.00", cell("gridview_money", 1, "tv_count"));

		// The red-packet screen reuses the gridview_money id, with cells for balance, frozen 30
		// and usable 70 = 100 − 30.
		app.pick("gridview_money", 0);
		assertEquals("我的红包", app.text("txt_title"));
		assertEquals("￥30.00", cell("gridview_money", 1, "tv_count"));
		assertEquals("￥70.00", cell("gridview_money", 2, "tv_count"));
		// Positive movements get a leading plus; the -5 movement keeps its minus. Both use two
		// decimals.
		assertEquals("+10.00", cell("lv_data", 0, "tv_amount"));
		assertEquals("-5.00", cell("lv_data", 1, "tv_amount"));
		assertEquals("余额：95.00", cell("lv_data", 1, "tv_balance"));
	}

	@Test
	public void applyForWithdrawal() {
		// The withdraw-account endpoint answers with a plain string, shown unchanged.
		server.seed("{\"member/account/withdrawaccount\":\"工商银行 6222 **** 7022\"}");
		onMeTab("13710007022");
		// img_right opens a menu, and tap picks its entry by visible text.
		app.pick("gridview_money", 0).click("img_right").tap("申请提现");
		assertEquals("申请提现", app.text("txt_title"));
		// The usable balance comes from the kind-1 summary: 70.
		assertEquals("70.00", app.text("tv_usable_balance"));
		assertEquals("工商银行 6222 **** 7022", app.text("tv_bank_account"));
		// Three rejected inputs follow: an empty amount, a lone "." that holds no number, and 80,
		// which exceeds the usable 70 and brings a toast naming that maximum.
		app.click("txt_right");
		assertEquals("请输入提现金额", app.lastToast());
		app.type("et_amount", ".").click("txt_right");
		assertEquals("请输入提现金额", app.lastToast());
		app.type("et_amount", "80").click("txt_right");
		assertEquals("您本次最多可提现金额为70.00元！", app.lastToast());

		// The "withdraw all" control fills in the whole usable 70.00, which passes the limit
		// check.
		app.click("tv_all_withdraw").click("txt_right");
		// toasts().contains is used rather than lastToast, so another toast shown after the
		// success message does not fail the test.
		assertTrue(app.toasts().contains("提现申请成功，请等待审核"));
		assertTrue(app.current() instanceof MemberAccountActivity);
		JSONObject sent = server.received("member/account/withdrawapply");
		assertEquals("70.00", sent.getString("amount"));
		// account_type "1" matches the kind of the red-packet account the withdrawal came from.
		assertEquals("1", sent.getString("account_type"));
	}

	@Test
	public void withdrawalRecords() {
		// A refused withdrawal: status "3" is shown as not approved, and refuse_reason is expected
		// behind the tip icon.
		server.seed("{\"member/account/withdrawlist/{accountKind}\":[{\"sellerNo\":7023,\"accountKind\":\"1\",\"status\":\"3\",\"create_time\":\"2026-03-04\","
				+ "\"amount\":20,\"withdraw_account\":\"工商银行\",\"refuse_reason\":\"账户名不符\"}]}");
		onMeTab("13710007023");
		app.pick("gridview_money", 0).click("img_right").tap("提现记录");
		assertEquals("提现记录", app.text("txt_title"));
		assertEquals("审核不通过", app.text("tv_status"));
		assertEquals("￥20.00", app.text("tv_amount"));
		// The reason appears only after tapping the tip, so the check is made against the whole
		// screen text.
		app.click("icon_tip");
		assertTrue(app.screen().contains("账户名不符"));
	}

	@Test
	public void frozenAmounts() {
		server.seed("{\"member/account/freeze/list/{accountKind}\":[{\"sellerNo\":7024,\"accountKind\":\"1\",\"freeze_time\":\"2026-03-05\",\"amount\":30,\"freeze_remark\":\"订单未完成\"}]}");
		onMeTab("13710007024");
		// On the red-packet screen, cell 1 is the frozen amount, and it opens the frozen detail
		// list.
		app.pick("gridview_money", 0).pick("gridview_money", 1);
		assertEquals("冻结明细", app.text("txt_title"));
		assertEquals("2026-03-05", app.text("tv_create_time"));
		assertEquals("￥30.00", app.text("tv_amount"));
		assertEquals("订单未完成", app.text("tv_freeze_remark"));
	}

	@Test
	public void freightVouchers() {
		// The count endpoint answers 2, which the Me tab shows in cell 2. The list holds one
		// status-1 voucher and one status-3 voucher.
		server.seed("{\"promotion/voucher/delivery/count\":2,\"promotion/voucher/delivery/list\":["
				+ "{\"sellerNo\":7025,\"status\":1,\"denomination\":5,\"title\":\"运费立减\",\"begin_date\":\"2026-03-01\",\"end_date\":\"2026-03-31\"},"
				+ "{\"sellerNo\":7025,\"status\":3,\"denomination\":8,\"title\":\"过期运费券\",\"begin_date\":\"2026-01-01\",\"end_date\":\"2026-01-31\"}]}");
		onMeTab("13710007025");
		assertEquals("2", cell("gridview_money", 2, "tv_count"));
		app.pick("gridview_money", 2);
		assertTrue(app.current() instanceof VoucherRecordActivity);
		assertEquals("我的运费券", app.text("txt_title"));
		assertEquals("运费立减", app.text("tv_title"));
		assertEquals("￥5", app.text("tv_denomination"));
		// Tab 3 sends the list request again with status "3" and shows the expired voucher.
		app.click("tv_tab_3");
		assertEquals("3", server.received("promotion/voucher/delivery/list").getString("status"));
		assertEquals("过期运费券", app.text("tv_title"));
	}
}
