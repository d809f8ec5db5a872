/*
 * Maps payment-status codes to constants and names; the paid state uses 99, leaving 40 to 98
 * unmapped.
 */
package com.quateto.seller.model.constants;

/**
 * 支付状态
 */
public enum PayStatus {

	未付款( 10),
	已部分付款(20),
	待退款(30),
	已退款(31),
	已付款( 99);
	
	
	int code;
	
	private PayStatus(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	
	public static PayStatus getByCode(int code){
		for (PayStatus item : values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
	
	public static String getNameByCode(int code){
		PayStatus item = getByCode(code);
		
		// Unmapped codes, such as 50, give an empty string.
		return  (item == null) ? "" : item.name();
	}
	
}
