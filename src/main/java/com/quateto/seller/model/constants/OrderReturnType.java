/*
 * Maps the return-request codes 1 and 2 to constants and their display names.
 */
package com.quateto.seller.model.constants;

/**
 * 退换货类型
 */
public enum OrderReturnType {

	退货(1),
	换货(2);
	
	int code;
	
	private OrderReturnType(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	public static OrderReturnType getByCode(int code){
		for (OrderReturnType item : values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
	
	/**
	 * Takes a primitive int, so an Integer holding null throws NullPointerException on unboxing;
	 * unknown codes give an empty string.
	 */
	public static String getNameByCode(int code){
		OrderReturnType item = getByCode(code);
		
		return (item == null) ? "" : item.name();
	}

	
}
