/*
 * Maps activity status codes to constants, with lookups by code or by constant name, and turns
 * codes into names.
 */
package com.quateto.seller.model.constants;

/**
 * 拼团活动状态
 */
public enum TuanActivityStatus {
	
	草稿(10),
	未开始(11),
	进行中(20),
	清算中(21),
	拼团失败(97),

	已取消(98),
	拼团成功(99);
	
	int code;
	
	private TuanActivityStatus(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	

	
	
	public static TuanActivityStatus getByCode(Integer code){

		if (code != null) {
			for (TuanActivityStatus item : values()) {
				if (item.getCode() == code) {
					return item;
				}
			}
		}

		return null;
	}
	
	/**
	 * Compares against name() exactly, so it takes the constant name, e.g. "进行中", not a code such
	 * as "20".
	 */
	public static TuanActivityStatus getByName(String name){
		for (TuanActivityStatus item : values()) {
			if (item.name().equals(name)) {
				return item;
			}
		}
		return null;
	}
	
	public static String getNameByCode(Integer code){
		
		// Checked before getByCode, though getByCode also returns null for null input.
		if (code == null) {
			return "";
		}else{
			TuanActivityStatus item = getByCode(code);
			
			return  (item == null) ? "" : item.name();
		}
		
	}
	
}
