/*
 * Maps the integer codes 1 and 2 to their constants; a null or unmatched code gives null from
 * getByCode and an empty string from getNameByCode.
 */
package com.quateto.seller.model.constants;

public enum TuanPrepayType {
	预付全款(1), 预付部分(2), ; 
	int code;

	private TuanPrepayType(int code) {
		this.code = code;
	}

	public int getCode() {
		return this.code;
	}

	public static TuanPrepayType getByCode(Integer code) {
		if (code != null) {
			for (TuanPrepayType convertType : TuanPrepayType.values()) {
				if (convertType.getCode() == code) {
					return convertType;
				}
			}
			return null;
		}
		return null;
	}

	public static String getNameByCode(Integer code) {
		return (code == null ? "" : (getByCode(code) == null ? "" : getByCode(code).name()));
	}
}
