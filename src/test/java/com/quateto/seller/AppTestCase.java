package com.quateto.seller;

import com.quateto.seller.util.SPUtil;
import com.quateto.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A job test: the app under Robolectric, started as the user starts it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	protected StandInServer server;
	protected AppRunner app;

	@Before
	public void startApp() throws Exception {
		server = AppRunner.server();
		app = new AppRunner(false);
	}

	@After
	public void closeApp() {
		app.close();
	}

	/**
	 * A registered seller, numbered by the last four digits of its phone (the server keeps accounts
	 * for the whole run: give each test its own phone).
	 */
	protected int account(String phone, String password, String sellerName) {
		int sellerNo = Integer.parseInt(phone.substring(phone.length() - 4));
		server.seed("{\"seller/register\":{\"phone\":\"" + phone + "\",\"password\":\"" + password
				+ "\",\"sellerName\":\"" + sellerName + "\",\"contacts\":\"联系人\",\"seller_no\":" + sellerNo + "}}");
		return sellerNo;
	}

	/**
	 * A logged-in seller past the home screen's gates: agreement accepted, an approved and open shop
	 * (shopNo = sellerNo), the given function type ("1" shop, "2" delivery, "12" both). Records that
	 * carry its sellerNo are its own.
	 */
	protected int seller(String phone, String sellerName, String functionType) {
		int sellerNo = Integer.parseInt(phone.substring(phone.length() - 4));
		server.seed("{\"agreement\":{\"agreement_no\":1,\"agreement_url\":\"data:text/html,agreement\"},"
				+ "\"seller/register\":{\"phone\":\"" + phone + "\",\"password\":\"pw\",\"sellerName\":\"" + sellerName
				+ "\",\"contacts\":\"联系人\",\"seller_no\":" + sellerNo + ",\"agreementNo\":1},"
				+ "\"seller/load\":{\"sellerNo\":" + sellerNo + ",\"functionType\":\"" + functionType + "\"},"
				+ "\"sys/user/loadInfo\":{\"sellerNo\":" + sellerNo + ",\"shopNo\":" + sellerNo + ",\"canOrder\":true},"
				+ "\"shop/loadInfo\":{\"sellerNo\":" + sellerNo + ",\"shopNo\":" + sellerNo + ",\"shopStatus\":20,\"operatingStatus\":1}}");
		loggedIn(phone);
		return sellerNo;
	}

	/** The state a login leaves: the token saved where LoginActivity saves it. */
	protected void loggedIn(String phone) {
		SPUtil.putToken(AppRunner.app(), server.tokenFor(phone));
	}
}
