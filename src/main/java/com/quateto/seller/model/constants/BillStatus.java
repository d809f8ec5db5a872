/*
 * Maps the bill-status codes 10, 20 and 30 to constants and their display names.
 */
package com.quateto.seller.model.constants;

/**
 * 账单状态
 */
public enum BillStatus {

	待审核(10),
	待支付(20),
	
	已支付(30);
	
	
	int code;
	
	private BillStatus(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	public static BillStatus getByCode(int code){
		for (BillStatus item : values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
	
	public static String getNameByCode(int code){
		BillStatus item = getByCode(code);
		
		// Unknown codes, e.g. 40, give an empty string.
		return  (item == null) ? "" : item.name();
	}
}
