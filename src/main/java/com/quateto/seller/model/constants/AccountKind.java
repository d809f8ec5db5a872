/*
 * Maps the string account-kind codes "1" and "3" to constants.
 */
package com.quateto.seller.model.constants;

/**
 * 帐户类别
 */
public enum AccountKind {

	红包("1"),
	 
	诚信保障金("3");
	
	
	String code;
	
	private AccountKind(String code) {
		this.code = code;
	}
	
	public String getCode() {
		return code;
	}
	
	
	public static AccountKind getByCode(String code){
		for (AccountKind item : values()) {
			if (item.getCode().equals(code)) {
				return item;
			}
		}
		// Reached for null or unknown codes such as "2".
		return null;
	}
	
}
