/*
 * Serializable holder for one tab picture path, set at construction and changeable through the
 * setter.
 */
package com.quateto.seller.model.common;

import java.io.Serializable;

/**
 * 标签页的图片
 *
 */
public class TabImage implements Serializable {

	
	/**
	 * Fixed so that stored or transmitted instances stay readable after compatible class changes.
	 */
	private static final long serialVersionUID = -9129974481851775412L;

	private String pictruePath;

	public String getPictruePath() {
		return pictruePath;
	}

	public void setPictruePath(String pictruePath) {
		this.pictruePath = pictruePath;
	}

	public TabImage(String pictruePath) {
		super();
		this.pictruePath = pictruePath;
	}
}
