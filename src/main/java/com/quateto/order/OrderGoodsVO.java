/*
 * Serializable line item of an order: a SKU number and a quantity read from the JSON keys sku_no
 * and booking_quantity, plus a price and an amount.
 */
package com.quateto.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.math.BigDecimal;

public class OrderGoodsVO implements Serializable {
	
	@JSONField(name = "sku_no")
	Integer skuNo;
	
	@JSONField(name = "booking_quantity")
	BigDecimal bookingQuantity;
	
	/**
	 * No JSONField on either, so their keys follow fastjson's default naming. bookingAmount is
	 * kept as set and is never computed from price and quantity.
	 */
	BigDecimal bookingPrice;
    BigDecimal bookingAmount;
	
    public BigDecimal getBookingQuantity() {
		return bookingQuantity;
	}

	public void setBookingQuantity(BigDecimal bookingQuantity) {
		this.bookingQuantity = bookingQuantity;
	}

	public Integer getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(Integer skuNo) {
		this.skuNo = skuNo;
	}

	public BigDecimal getBookingPrice() {
		return bookingPrice;
	}

	public void setBookingPrice(BigDecimal bookingPrice) {
		this.bookingPrice = bookingPrice;
	}

	public BigDecimal getBookingAmount() {
		return bookingAmount;
	}

	public void setBookingAmount(BigDecimal bookingAmount) {
		this.bookingAmount = bookingAmount;
	}
	
	
}
