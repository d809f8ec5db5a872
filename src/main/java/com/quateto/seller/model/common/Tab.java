package com.quateto.seller.model.common;

import java.io.Serializable;

/**
 * 标签/选项：名称用于显示，值为对应的代码
 */
public class Tab implements Serializable {

	private static final long serialVersionUID = 1L;

	private String tabName;
	private String tabValue;

	public Tab(String tabName, String tabValue) {
		this.tabName = tabName;
		this.tabValue = tabValue;
	}

	public String getTabName() {
		return tabName;
	}

	public String getTabValue() {
		return tabValue;
	}
}
