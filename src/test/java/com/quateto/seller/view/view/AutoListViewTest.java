package com.quateto.seller.view.view;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.AbsListView;

import com.quateto.seller.AppRunner;
import com.quateto.seller.AppTestCase;
import com.quateto.seller.activity.goods.GoodsActivity;

import org.junit.Test;

/** The paging of the list screens, as the goods list drives its AutoListView. */
public class AutoListViewTest extends AppTestCase {

	/** Scrolls to the footer and lets the scroll come to rest, as the user does at the list's end. */
	private void scrollToEnd(AutoListView list) {
		list.setSelection(list.getCount() - 1);
		app.settle();
		list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		app.settle();
	}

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
		assertEquals(10 + 1, list.getCount());
		assertEquals("上拉加载更多", app.text("more"));
		scrollToEnd(list);
		assertEquals("2", server.received("goods/list").getString("page"));
		assertEquals(20 + 1, list.getCount());
		scrollToEnd(list);
		assertEquals(23 + 1, list.getCount());
		assertEquals("已全部加载", app.text("loadFull"));
		scrollToEnd(list);
		assertEquals("3", server.received("goods/list").getString("page"));
		assertEquals(23 + 1, list.getCount());
	}
}
