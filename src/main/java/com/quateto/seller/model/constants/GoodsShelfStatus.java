/*
 * Maps the shelf-status codes 0 to 3 to constants and display names.
 */
package com.quateto.seller.model.constants;

/**
 * 上下架状态
 */
public enum GoodsShelfStatus {


	下架(0),
	上架(1),
	强制下架(2),
	草稿(3);
	
	int code;
	
	private GoodsShelfStatus(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	
	public static GoodsShelfStatus get(int code){
		for (GoodsShelfStatus item : values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
	
	public static String getNameByCode(int code){
		GoodsShelfStatus item = get(code);
		
		// Unknown codes such as 4 or -1 give an empty string rather than null.
		return  (item == null) ? "" : item.name();
	}
	
}
