/*
 * Seeds 23 goods, opens the goods list and scrolls it three times. It checks that rows arrive ten
 * per page and that a scroll after all rows are in sends no new request.
 */
package com.quateto.seller.view.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.activity.goods.GoodsActivity;

import org.junit.Test;

/** The paging of the list screens, as the goods list drives its AutoListView. */
public class AutoListViewTest extends AppTestCase {

	@Test
	public void loadsPageAfterPageUntilAllRowsAreIn() {
		account("13700000011", "pw", "菜场");
		StringBuilder goods = new StringBuilder("{\"goods/list\":[");
		for (int i = 1; i <= 23; i++) {
			goods.append(i > 1 ? "," : "").append("{\"goodsNo\":").append(i).append(",\"goodsName\":\"商品").append(i).append("\",\"shelfStatus\":1}");
		}
		server.seed(goods.append("]}").toString());
		loggedIn("13700000011");
		app.open(new Intent(AppRunner.app(), GoodsActivity.class).putExtra("title", "商品管理"));

		AutoListView list = app.view("lv_data");
		// The count has one item beyond the ten rows of page one.
		assertEquals(10 + 1, list.getCount());
		assertEquals("上拉加载更多", app.text("more"));
		app.scroll("lv_data");
		assertEquals("2", server.received("goods/list").getString("page"));
		assertEquals(20 + 1, list.getCount());
		app.scroll("lv_data");
		// The third page brings the last 3 rows: 10 + 10 + 3 = 23.
		assertEquals(23 + 1, list.getCount());
		assertEquals("已全部加载", app.text("loadFull"));
		app.scroll("lv_data");
		// The last request is still page 3, so the final scroll asked for nothing more.
		assertEquals("3", server.received("goods/list").getString("page"));
		assertEquals(23 + 1, list.getCount());
	}
}
