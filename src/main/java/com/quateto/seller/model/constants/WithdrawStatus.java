/*
 * Resolves constants from their string codes "1" to "4", compared with equals, so "01" or " 1"
 * match nothing.
 */
package com.quateto.seller.model.constants;

import com.quateto.util.StringUtils;

public enum WithdrawStatus {
	申请中("1"),
	审核通过待打款("2"), 
	审核不通过("3"), 
	已打款("4");
	String code;

	private WithdrawStatus(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}

	public static WithdrawStatus getByCode(String code) {
		// Codes that StringUtils.isEmpty rejects skip the scan and yield null, which getNameByCode
		// maps to an empty string.
		if (!StringUtils.isEmpty(code)) {
			for (WithdrawStatus s : WithdrawStatus.values()) {
				if (s.getCode().equals(code)) {
					return s;
				}
			}
			return null;
		}
		return null;
	}

	public static String getNameByCode(String code) {
		return (getByCode(code) == null ? "" : getByCode(code).name());
	}
}
