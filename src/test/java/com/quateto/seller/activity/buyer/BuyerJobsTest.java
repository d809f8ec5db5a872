/*
 * Drives the customer screens of a shop seller (function type "1") from the home screen's entries:
 * the customer file list with its call button, editing one customer's type, credit terms and
 * prepay ratio, and adding, renaming and deleting customer types. Each test seeds the server with
 * records under its own seller number. It acts on screens by view id or visible text, then checks
 * both what the screens show and the request body the server last received on each endpoint.
 */
package com.quateto.seller.activity.buyer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.AppTestCase;

import org.junit.Test;

/** Customer files, a customer's type and terms, customer types. */
public class BuyerJobsTest extends AppTestCase {

	@Test
	public void browseCustomerFilesAndCall() {
		int sellerNo = seller("13710006001", "客户店", "1");
		server.seed("{\"seller_buyer/list\":[{\"sellerNo\":" + sellerNo + ",\"buyerNo\":71,\"buyerName\":\"王记饭店\",\"buyerType\":\"餐饮\","
				+ "\"contacts\":\"王五\",\"contactsPhone\":\"13912345678\",\"accountStatus\":0}]}");
		app.launch();
		app.tap("客户档案");
		assertTrue(app.current() instanceof BuyerFilesActivity);
		// A row shows the customer name with its type in brackets.
		assertEquals("王记饭店(餐饮)", app.text("tv_buyer_name"));
		assertEquals("联系人：王五", app.text("tv_contacts"));
		assertEquals("13912345678", app.text("tv_phone"));
		app.click("tv_call_icon");
		// The dial intent is not followed; it is read back from the first entry of what the app
		// sent outside itself.
		assertTrue(app.outside().get(0).contains("android.intent.action.DIAL"));
	}

	@Test
	public void setCustomerTypeTermsAndPrepayRatio() {
		int sellerNo = seller("13710006002", "客户店二", "1");
		server.seed("{\"seller_buyer/list\":[{\"sellerNo\":" + sellerNo + ",\"buyerNo\":72,\"buyerName\":\"李记超市\",\"buyerType\":\"零售\","
				+ "\"buyerTypeNum\":3,\"contacts\":\"李四\",\"contactsPhone\":\"13912340000\",\"accountStatus\":1,\"accountType\":1,"
				+ "\"account\":\"30\",\"accountWarn\":\"5\",\"prepayRatio\":20}],"
				+ "\"seller/dict/buyer_type/list\":[{\"sellerNo\":" + sellerNo + ",\"dict_no\":3,\"dict_name\":\"零售\"},"
				+ "{\"sellerNo\":" + sellerNo + ",\"dict_no\":4,\"dict_name\":\"批发\"}]}");
		app.launch();
		app.tap("客户档案").tap("李记超市(零售)");
		assertTrue(app.current() instanceof BuyerFilesEditActivity);
		assertEquals("客户名称：李记超市", app.text("tv_buyer_name"));
		// accountType 1 is shown as 时间账期, and it makes the term row visible with the seeded 30.
		assertEquals("时间账期", app.text("tv_account_type"));
		assertEquals(View.VISIBLE, app.view("ll_account").getVisibility());
		assertEquals("30", app.text("et_account"));

		app.click("tv_buyer_type").tap("批发");
		app.click("tv_account_type").tap("金额账期");
		// Clearing the term and then saving is refused with a toast.
		app.type("et_account", "").click("btn_save");
		assertEquals("请输入账期金额或账期时间", app.lastToast());
		app.type("et_account", "5000").type("et_account_warn", "4000");
		// Each tap on iv_add raises the ratio by 10, so the seeded 20 becomes 40.
		app.click("iv_add").click("iv_add");
		assertEquals("40", app.text("tv_prepay_ratio"));
		app.click("btn_save");
		assertTrue(app.toasts().contains("修改成功"));
		assertTrue(app.current() instanceof BuyerFilesActivity);
		JSONObject sent = server.received("seller_buyer/update_seller_buyer");
		assertEquals(72, sent.getIntValue("buyerNo"));
		// 4 is the dict_no of 批发; switching to 金额账期 sends accountType 0.
		assertEquals(4, sent.getIntValue("buyerTypeNo"));
		assertEquals(1, sent.getIntValue("accountStatus"));
		assertEquals(0, sent.getIntValue("accountType"));
		assertEquals("5000", sent.getString("account"));
		assertEquals("4000", sent.getString("accountWarn"));
		assertEquals(40, sent.getIntValue("prepayRatio"));
	}

	@Test
	public void manageCustomerTypes() {
		int sellerNo = seller("13710006003", "客户店三", "1");
		server.seed("{\"seller/dict/buyer_type/list\":[{\"sellerNo\":" + sellerNo + ",\"dict_no\":5,\"dict_name\":\"食堂\"}]}");
		app.launch();
		app.tap("客户类型");
		assertTrue(app.current() instanceof BuyerTypeActivity);
		app.click("img_right").tap("新增");
		assertTrue(app.current() instanceof BuyerTypeAddActivity);
		app.click("btn_save");
		assertEquals("请输入客户类型名称", app.lastToast());
		app.type("et_dict_name", "酒店").click("btn_save");
		assertTrue(app.toasts().contains("保存成功"));
		// The new type's name goes out as dictName.
		assertEquals("酒店", server.received("seller/dict/buyer_type/save").getString("dictName"));

		app.tap("食堂");
		assertTrue(app.current() instanceof BuyerTypeEditActivity);
		app.type("et_dict_name", "学校食堂").click("btn_save");
		assertTrue(app.toasts().contains("修改成功"));
		assertEquals("学校食堂", app.text("tv_buyer_type_name"));
		// The edit is keyed by the seeded dict_no, sent as the string "5".
		assertEquals("5", server.received("seller/dict/buyer_type/update").getString("dictNo"));
		app.click("btn_search");
		String screen = app.screen();
		// After the search refresh both types are listed, and no row still shows the old name; the
		// bracketed id keeps the check from matching 学校食堂.
		assertTrue(screen, screen.contains("学校食堂") && screen.contains("酒店") && !screen.contains("[tv_buyer_type_name] 食堂"));

		// Deleting is reached from the edit screen's right-hand button and needs confirming.
		app.tap("学校食堂").click("img_right");
		assertTrue(app.screen().contains("是否删除该客户类型?"));
		app.click("btn_ok");
		assertTrue(app.toasts().contains("删除成功"));
		assertEquals("5", server.received("seller/dict/buyer_type/delete").getString("dictNo"));
	}
}
