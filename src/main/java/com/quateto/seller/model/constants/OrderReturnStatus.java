/*
 * Maps return-order status codes to constants and names; the codes fall into 10 to 41 and 97 to 99
 * with gaps between, so values like 50 give null or an empty name.
 */
package com.quateto.seller.model.constants;

/**
 * 退货单状态
 */
public enum OrderReturnStatus {

	待审核(10),
	已审核(20),
	已揽件(30),
	待结算(40),
	已加账单(41),
	
	已拒绝(97),
	已取消(98),
	/**结束退货流程，有可能是退货完成，或者换货完成*/
	退换完成(99);
	
	
	int code;
	
	private OrderReturnStatus(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	public static OrderReturnStatus getByCode(int code){
		for (OrderReturnStatus item : values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
	
	public static String getNameByCode(int code){
		OrderReturnStatus item = getByCode(code);
		
		return (item == null) ? "" : item.name();
	}
}
