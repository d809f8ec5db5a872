/*
 * Maps order status codes from 5 to 99, with gaps, to constants and display names.
 */
package com.quateto.seller.model.constants;

/**
 * 订单状态
 */
public enum OrderStatus {

	草稿(5),


	
	待接单(10),
	待付款(11),

    已接单(20),
	已发货(30),

	待结算(40),
	已加账单(41),

	
	交易取消(98),
	交易完成(99),
	
	;
	
	int code;
	
	private OrderStatus(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	
	public static OrderStatus getByCode(int code){
		for (OrderStatus item : values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
	
	public static String getNameByCode(Integer code){
		// The null check must come first: getByCode takes an int, so passing null would unbox it
		// and throw NullPointerException.
		if (code == null) {
			return "";
		}
		else {
			OrderStatus item = getByCode(code);
			
			return  (item == null) ? "" : item.name();
		}
		
	}
	
}
