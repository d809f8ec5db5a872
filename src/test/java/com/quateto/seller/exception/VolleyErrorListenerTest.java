/*
 * With a saved token and the local server stopped, start-up falls back to the login screen. A
 * login attempt then shows a network-failure toast and leaves the login button clickable.
 */
package com.quateto.seller.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.activity.index.LoginActivity;
import com.quateto.seller.util.SPUtil;

import org.junit.Test;

/** A request the server does not answer reaches the screen as code 10 with a readable text. */
public class VolleyErrorListenerTest extends AppTestCase {

	@Test
	public void unreachableServerFallsBackToLoginAndShowsWhy() throws Exception {
		SPUtil.putToken(AppRunner.app(), "saved");
		AppRunner.stopServer();
		try {
			app.launch();
			assertTrue(app.current() instanceof LoginActivity);
			app.click("tv_login_type").type("et_username", "13700000021").type("et_userpwd", "pw").click("btn_login");
			assertEquals("网络连接失败，请检查网络", app.lastToast());
			assertTrue(app.view("btn_login").isClickable());
		} finally {
			// Restarting in finally keeps the server up for later tests even when an assertion
			// fails.
			AppRunner.startServerAgain();
		}
	}
}
