/*
 * Opens the order-count screen directly and checks the date range each report request sends. On
 * open, both ends are today. After the second date tab is picked, the range runs from seven days
 * back to today. Both are compared as ISO yyyy-MM-dd strings taken from LocalDate when the test
 * runs.
 */
package com.quateto.seller.activity.statistics;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;

import java.time.LocalDate;

import org.junit.Test;

/** The dates a report screen sends: yyyy-MM-dd, the range the chosen tab names. */
public class OrderCountActivityTest extends AppTestCase {

	@Test
	public void sendsTheRangeOfTheChosenTab() {
		account("13700000031", "pw", "粮店");
		loggedIn("13700000031");
		app.open(new Intent(AppRunner.app(), OrderCountActivity.class).putExtra("title", "订单查询"));
		String today = LocalDate.now().toString();
		JSONObject sent = server.received("report/order/count/list");
		assertEquals(today, sent.getString("beginTime"));
		assertEquals(today, sent.getString("endTime"));

		app.pick("gv_date", 1);
		sent = server.received("report/order/count/list");
		assertEquals(LocalDate.now().minusDays(7).toString(), sent.getString("beginTime"));
		assertEquals(today, sent.getString("endTime"));
	}
}
