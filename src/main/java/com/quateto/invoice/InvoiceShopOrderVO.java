/*
 * Groups order numbers under one shop, read from the JSON keys shop_no and order_nos.
 */
package com.quateto.invoice;

import com.alibaba.fastjson.annotation.JSONField;

public class InvoiceShopOrderVO {
	
	@JSONField(name="shop_no")
	Integer shopNo;
	
	/**
	 * Boxed Long array, so the array itself or any single entry can be null.
	 */
	@JSONField(name="order_nos")
	Long[] orderNos; 

	public Integer getShopNo() {
		return shopNo;
	}

	public void setShopNo(Integer shopNo) {
		this.shopNo = shopNo;
	}

	public Long[] getOrderNos() {
		return orderNos;
	}

	public void setOrderNos(Long[] orderNos) {
		this.orderNos = orderNos;
	}

	
	
}
