/*
 * Holds a notice's title and id, both set once in the constructor; only the title has a getter.
 */
package com.quateto.seller.model.common;

/**
 * 滚动公告的一条
 */
public class AutoVerticalViewData {

	private String title;
	private String id;

	public AutoVerticalViewData(String title, String id) {
		this.title = title;
		this.id = id;
	}

	public String getTitle() {
		return title;
	}
}
