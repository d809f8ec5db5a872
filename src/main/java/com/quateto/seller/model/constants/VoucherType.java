/*
 * Looks up constants by int code 1 to 3; get returns null for any other code, and getNameByCode
 * returns an empty string for it.
 */
package com.quateto.seller.model.constants;

public enum VoucherType {
	支付满减券(1), 物业抵扣券(2), 运费券(3);

	int code;

	private VoucherType(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	public static VoucherType get(int code) {
		for (VoucherType s : VoucherType.values()) {
			if (s.getCode() == code) {
				return s;
			}
		}
		return null;
	}

	public static String getNameByCode(int code) {
		return (get(code) == null ? "" : get(code).name());
	}
}
