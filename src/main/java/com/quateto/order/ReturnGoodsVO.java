/*
 * Entry for one returned SKU, read from the JSON keys sku_no, return_type and return_quantity. It
 * has the same shape as ReceivedGoodsVO but does not override toString.
 */
package com.quateto.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;

public class ReturnGoodsVO {
	
	@JSONField(name = "sku_no")
	Integer skuNo;
	
	@JSONField(name = "return_type")
	Integer returnType;
	
	/**
	 * BigDecimal, so fractional return quantities keep their exact value.
	 */
	@JSONField(name = "return_quantity")
	BigDecimal returnQuantity;
	
	public BigDecimal getReturnQuantity() {
		return returnQuantity;
	}

	public void setReturnQuantity(BigDecimal returnQuantity) {
		this.returnQuantity = returnQuantity;
	}

	public Integer getReturnType() {
		return returnType;
	}

	public void setReturnType(Integer returnType) {
		this.returnType = returnType;
	}

	public Integer getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(Integer skuNo) {
		this.skuNo = skuNo;
	}
	
}
