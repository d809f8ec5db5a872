/*
 * Maps shop status codes from 10 to 40 to constants and display names.
 */
package com.quateto.seller.model.constants;

/**
 * 商户状态
 */
public enum ShopStatus {

	待审核(10),
	已开通(20),
	已关闭(30),
	审核失败(40);
	
	int code;
	
	private ShopStatus(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	
	public static ShopStatus getByCode(int code){
		for (ShopStatus item : values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
	
	public static String getNameByCode(int code){
		ShopStatus item = getByCode(code);
		
		// Codes outside the four defined values, such as 0, give an empty string.
		return  (item == null) ? "" : item.name();
	}

}
