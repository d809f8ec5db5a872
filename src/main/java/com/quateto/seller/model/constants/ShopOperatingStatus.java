/*
 * Maps the operating-state codes 1 and 0 to constants; both lookups take a nullable Integer.
 */
package com.quateto.seller.model.constants;

/**
 * 商户营业状态
 */
public enum ShopOperatingStatus {

	营业中(1),
	歇业中(0);

	int code;

	private ShopOperatingStatus(int code) {
		this.code = code;
	}

	public int getCode() {
		return code;
	}


	public static ShopOperatingStatus getByCode(Integer code) {
		// Null skips the loop, so the int comparison never unboxes a null; for example
		// getByCode(0) returns 歇业中.
		if(code!=null)
		{
			for (ShopOperatingStatus item : values()) {
				if (item.getCode() == code) {
					return item;
				}
			}
		}
		return null;
	}

	public static String getNameByCode(Integer code) {
		ShopOperatingStatus item = getByCode(code);

		return (item == null) ? "" : item.name();
	}

}
