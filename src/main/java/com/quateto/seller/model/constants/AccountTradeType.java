/*
 * Maps the string trade-type codes "1" and "2" to constants and to their display names.
 */
package com.quateto.seller.model.constants;

/**
 * 交易类别
 */
public enum AccountTradeType {

	
	收入("1"),
	 
	支出("2");
	
		
	String code;
	
	private AccountTradeType(String code) {
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
	
	public static AccountTradeType getByCode(String code){
		for (AccountTradeType item : values()) {
			if (item.getCode().equals(code)) {
				return item;
			}
		}
		return null;
	}
	
	public static String getNameByCode(String code){
		AccountTradeType item = getByCode(code);
		
		// Unknown or null codes give an empty string, so callers can show the result directly.
		return  (item == null) ? "" : item.name();
	}
}
