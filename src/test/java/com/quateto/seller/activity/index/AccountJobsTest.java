/*
 * Checks the account flows of the seller app: where start-up goes by stored token, password and
 * SMS-code login, seller registration, password reset, and the session loaded on the main screen.
 * Setup goes through AppTestCase helpers such as account and loggedIn before launch. Each test
 * then drives views by id and checks screen text, toasts, the stored token, and the body the
 * server last received for an endpoint.
 */
package com.quateto.seller.activity.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.activity.UserApplication;
import com.quateto.seller.util.SPUtil;

import org.junit.Test;

/** Start, log in, register, reset a password, open the main screen. */
public class AccountJobsTest extends AppTestCase {

	@Test
	public void startWithoutTokenShowsLogin() {
		app.launch();
		assertTrue(app.current() instanceof LoginActivity);
		// The first screen is the SMS-code form, and tv_login_type offers the switch to password
		// login, which passwordLogin clicks first.
		assertEquals("密码登录", app.text("tv_login_type"));
	}

	@Test
	public void startWithValidTokenOpensMainAndBadTokenAsksToLogIn() {
		account("13700000001", "pw1", "早点铺");
		loggedIn("13700000001");
		app.launch();
		assertTrue(app.current() instanceof MainActivity);
		// Closing ends the first run, so the next launch reads the replaced token afresh.
		app.close();

		// An unknown token written straight into storage fails the start-up check and sends the
		// user to login with the expiry toast.
		SPUtil.putToken(AppRunner.app(), "expired");
		app.launch();
		assertTrue(app.current() instanceof LoginActivity);
		assertTrue(app.toasts().contains("登录已失效，请重新登录"));
	}

	@Test
	public void passwordLogin() {
		account("13700000002", "secret", "菜篮子");
		app.launch();
		app.click("tv_login_type").type("et_username", "13700000002");
		app.click("btn_login");
		// The checks run in order: a missing password is caught in the app, and a wrong one is
		// refused by the server, leaving the login screen open.
		assertEquals("请输入密码!", app.lastToast());
		app.type("et_userpwd", "wrong").click("btn_login");
		assertEquals("账号或密码错误", app.lastToast());
		assertTrue(app.current() instanceof LoginActivity);

		app.type("et_userpwd", "secret").click("btn_login");
		assertTrue(app.current() instanceof MainActivity);
		assertTrue(app.toasts().contains("登录成功"));
		assertEquals("13700000002", server.received("login").getString("username"));
		// A successful login stores a non-empty token.
		assertTrue(SPUtil.getToken(AppRunner.app()).length() > 0);
		assertEquals("菜篮子", app.text("txt_title"));
	}

	@Test
	public void smsCodeLogin() {
		account("13700000003", "pw3", "果园");
		app.launch();
		// A code typed before one was requested is refused by the app.
		app.type("et_mobile", "13700000003").type("et_verify_code", "123456").click("btn_login");
		assertEquals("请获取短信验证码!", app.lastToast());

		app.click("btn_send_sms_code");
		// lastSmsCode reads the code issued for that number, and login_type 1 marks the request as
		// an SMS-code login.
		app.type("et_verify_code", server.lastSmsCode("13700000003")).click("btn_login");
		assertTrue(app.current() instanceof MainActivity);
		assertEquals(1, server.received("login").getIntValue("login_type"));
	}

	@Test
	public void registerSeller() {
		server.seed("{\"comm/dict/list/100\":[{\"id\":1,\"dict_name\":\"生产企业\"},{\"id\":2,\"dict_name\":\"市场商户\"}]}");
		app.launch();
		app.click("tv_register");
		assertTrue(app.current() instanceof Register2Activity);
		app.type("et_seller_name", "鲜果铺").type("et_contacts", "李四").type("et_mobile", "13700000004");
		app.click("btn_send_sms_code").type("et_verify_code", server.lastSmsCode("13700000004"));
		// Everything except the company type is filled, so the save stops at that check.
		app.type("et_pwd", "abc123").click("agree_register_agreement").click("btn_save");
		assertEquals("请选择企业类别", app.lastToast());

		// Choosing the second dict entry sends its id 2 as companyType.
		app.click("tv_company_type").tap("市场商户").click("btn_save");
		assertTrue(app.toasts().contains("注册成功"));
		assertTrue(app.current() instanceof MainActivity);
		assertEquals("鲜果铺", app.text("txt_title"));
		assertEquals(2, server.received("seller/register").getIntValue("companyType"));
	}

	@Test
	public void resetForgottenPassword() {
		account("13700000005", "old", "米店");
		app.launch();
		app.click("tv_login_type").click("tv_forget_password");
		assertTrue(app.current() instanceof ForgetPasswordActivity);
		app.click("btn_valid");
		assertEquals("请输入账号", app.lastToast());

		app.type("et_account", "13700000005").click("btn_valid");
		// The validated account's number is shown masked, keeping the first three and last four
		// digits.
		assertEquals("137****0005", app.text("tv_phone"));
		app.click("btn_send_sms_code").type("et_verify_code", server.lastSmsCode("13700000005"));
		app.type("et_pwd", "new").click("btn_save");
		assertTrue(app.toasts().contains("设置密码成功，请重新登录"));
		// After a reset the password login form returns with the account filled in, so only the
		// new password is typed.
		assertTrue(app.current() instanceof LoginActivity);
		assertEquals("13700000005", app.text("et_username"));

		app.type("et_userpwd", "new").click("btn_login");
		assertTrue(app.current() instanceof MainActivity);
	}

	@Test
	public void mainScreenLoadsTheSession() {
		int sellerNo = account("13700000006", "pw6", "粮油店");
		// These answers fill the UserApplication session: shopStatus 20 counts as approved, and
		// canOrder and operatingStatus are passed through.
		server.seed("{\"sys/user/loadInfo\":{\"sellerNo\":" + sellerNo + ",\"shopNo\":5,\"canOrder\":true},"
				+ "\"shop/loadInfo\":{\"sellerNo\":" + sellerNo + ",\"shopNo\":5,\"shopStatus\":20,\"operatingStatus\":1}}");
		loggedIn("13700000006");
		app.launch();
		UserApplication session = UserApplication.context();
		assertEquals("粮油店", session.getSellerUser().getString("sellerName"));
		assertTrue(session.isShopApproved());
		assertTrue(session.isCanOrder());
		assertEquals(Integer.valueOf(1), session.getOperatingStatus());
		assertEquals("粮油店", app.text("txt_title"));

		app.click("re_my");
		assertEquals("粮油店", app.text("tv_seller_name"));
		// re_warn switches to the view titled 统计.
		app.click("re_warn");
		assertEquals("统计", app.text("txt_title"));
	}
}
