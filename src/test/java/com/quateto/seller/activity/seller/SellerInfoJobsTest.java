/*
 * Drives four seller-side flows of the app against a seeded test server, and checks both the
 * screens and the request bodies the server received. Each test seeds JSON answers keyed by
 * request path, then launches the app. It acts through view ids or visible text, and asserts on
 * toasts, the current activity and recorded requests. The agreement test shows a gate: a home
 * entry stays blocked until the agreement is accepted and saveAgreementRecord is sent.
 */
package com.quateto.seller.activity.seller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.activity.goods.GoodsUnitActivity;
import com.quateto.seller.activity.index.LoginActivity;
import com.quateto.seller.activity.index.MainActivity;
import com.quateto.seller.activity.util.AgreementActivity;
import com.quateto.seller.activity.util.H5Activity;
import com.quateto.seller.util.SPUtil;

import org.junit.Test;

/** The merchant agreement, seller information, logging out, web pages. */
public class SellerInfoJobsTest extends AppTestCase {

	@Test
	public void acceptTheAgreementAtAHomeGate() {
		int sellerNo = account("13710001101", "pw", "豆腐坊");
		// agreement_no 1 is the value the acceptance must send back as agreementNo "1".
		server.seed("{\"agreement\":{\"agreement_no\":1,\"agreement_url\":\"data:text/html,agreement\"},"
				+ "\"seller/load\":{\"sellerNo\":" + sellerNo + ",\"functionType\":\"1\"},"
				+ "\"shop/loadInfo\":{\"sellerNo\":" + sellerNo + ",\"shopNo\":" + sellerNo + ",\"shopStatus\":20,\"operatingStatus\":1}}");
		loggedIn("13710001101");
		app.launch();
		app.tap("商品单位");
		// Before acceptance the home entry does not open its screen; the app shows a toast and
		// moves to AgreementActivity, whose web view loads the seeded agreement_url.
		assertEquals("请阅读并同意《商户注册协议》！", app.lastToast());
		assertTrue(app.current() instanceof AgreementActivity);
		WebView web = app.view("webview");
		assertEquals("data:text/html,agreement", shadowOf(web).getLastLoadedUrl());

		app.click("btn_agree");
		assertEquals("1", server.received("saveAgreementRecord").getString("agreementNo"));
		assertTrue(app.current() instanceof MainActivity);
		// The same tap now reaches GoodsUnitActivity, so acceptance has lifted the gate.
		app.tap("商品单位");
		assertTrue(app.current() instanceof GoodsUnitActivity);
	}

	@Test
	public void editSellerInformation() {
		int sellerNo = seller("13710001102", "米粮行", "1");
		// The area answer nests four levels, and the chosen leaf's id, 1111, is what seller/update
		// carries as townNo.
		server.seed("{\"shop/loadInfo\":{\"sellerNo\":" + sellerNo + ",\"shopNo\":" + sellerNo + ",\"shopStatus\":10,\"operatingStatus\":1},"
				+ "\"seller/load\":{\"sellerNo\":" + sellerNo + ",\"functionType\":\"1\",\"companyType\":\"市场商户\",\"companyTypeNo\":2,\"address\":\"东街1号\"},"
				+ "\"seller/company/menu/company_list\":[{\"sellerNo\":" + sellerNo + ",\"companyNo\":7,\"companyName\":\"城东市场公司\"}],"
				+ "\"shop/area/list\":[{\"sellerNo\":" + sellerNo + ",\"id\":1,\"title\":\"浙江省\",\"children\":[{\"id\":11,\"title\":\"杭州市\","
				+ "\"children\":[{\"id\":111,\"title\":\"西湖区\",\"children\":[{\"id\":1111,\"title\":\"北山街道\"}]}]}]}]}");
		app.launch();
		app.click("re_my").click("tr_sellerinfo");
		assertEquals(String.valueOf(sellerNo), app.text("tv_seller_no"));
		assertEquals("米粮行", app.text("tv_seller_name"));
		assertEquals("东街1号", app.text("et_address"));
		// Saving with no operating company chosen is refused, so the company has to be picked
		// before the later save succeeds.
		app.click("txt_right");
		assertEquals("请选择所属运营公司", app.lastToast());

		app.click("tv_seller_company").tap("城东市场公司");
		app.click("tv_area").tap("浙江省").tap("杭州市").tap("西湖区").tap("北山街道");
		assertEquals("浙江省杭州市西湖区北山街道", app.text("tv_area"));
		app.type("et_seller_contacts", "王五").click("txt_right");
		assertTrue(app.toasts().contains("修改成功"));
		assertTrue(app.current() instanceof MainActivity);
		JSONObject sent = server.received("seller/update");
		assertEquals("王五", sent.getString("contacts"));
		assertEquals(7, sent.getIntValue("companyNo"));
		// companyType comes from the seeded companyTypeNo 2, not from anything tapped.
		assertEquals(2, sent.getIntValue("companyType"));
		assertEquals(1111, sent.getIntValue("townNo"));
	}

	@Test
	public void logOutFromSettings() {
		seller("13710001103", "油坊", "1");
		Activity main = app.launch();
		app.click("re_my").click("img_right");
		assertEquals("设置", app.text("txt_title"));
		app.click("btn_exit");
		assertTrue(app.current() instanceof LoginActivity);
		// Logging out destroys the activity launched first and leaves the stored token empty.
		assertTrue(main.isDestroyed());
		assertEquals("", SPUtil.getToken(AppRunner.app()));
	}

	@Test
	public void readTheRegistrationAgreementPage() {
		server.seed("{\"agreement\":{\"agreement_no\":1,\"agreement_url\":\"data:text/html,agreement\"}}");
		app.launch();
		// No login is seeded, so the register link is reached from the screen the app starts on,
		// and it leads to the agreement page.
		app.click("tv_register").click("register_agreement");
		assertTrue(app.current() instanceof H5Activity);
		assertEquals("商户注册协议", app.text("txt_title"));
		WebView web = app.view("webview");
		assertEquals("data:text/html,agreement", shadowOf(web).getLastLoadedUrl());
	}
}
