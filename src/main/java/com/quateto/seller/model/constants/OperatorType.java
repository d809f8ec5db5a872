/*
 * Maps operator codes 0 to 3 to constants; both lookups accept a nullable Integer.
 */
package com.quateto.seller.model.constants;

/**
 * 操作者
 */
public enum OperatorType {

	系统(0),
	客户(1),
	商户(2),
	平台(3);
	
	
	int code;
	
	private OperatorType(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	
	public static OperatorType get(Integer code){

		if (code != null) {
			for (OperatorType item : values()) {
				if (item.getCode() == code) {
					return item;
				}
			}
		}

		return null;
	}
	

	
	public static String getNameByCode(Integer code){
		// Null needs no separate check here, because get already returns null for it, which then
		// becomes an empty string.
		OperatorType item = get(code);
		
		return  (item == null) ? "" : item.name();
	}

}
