/*
 * Entry for one received SKU, read from the JSON keys sku_no, return_type and received_quantity.
 */
package com.quateto.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.math.BigDecimal;

public class ReceivedGoodsVO {
	
	@JSONField(name = "sku_no")
	Integer skuNo;
	
	@JSONField(name = "return_type")
	Integer returnType;
	
	/**
	 * BigDecimal, so fractional quantities such as 2.5 keep their exact value.
	 */
	@JSONField(name = "received_quantity")
	BigDecimal receivedQuantity;
	
	public BigDecimal getReceivedQuantity() {
		return receivedQuantity;
	}

	public void setReceivedQuantity(BigDecimal receivedQuantity) {
		this.receivedQuantity = receivedQuantity;
	}

	public Integer getSkuNo() {
		return skuNo;
	}

	public void setSkuNo(Integer skuNo) {
		this.skuNo = skuNo;
	}

	public Integer getReturnType() {
		return returnType;
	}

	public void setReturnType(Integer returnType) {
		this.returnType = returnType;
	}

	@Override
	public String toString() {
		// Lists all three fields; a field that was never set prints as "null".
		return "ReceivedGoodsVO [receivedQuantity=" + receivedQuantity + ", skuNo=" + skuNo + ", returnType="
				+ returnType + "]";
	}
	
}
