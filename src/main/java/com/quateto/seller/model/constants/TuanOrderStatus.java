/*
 * Resolves status constants from their int code or exact constant name, returning null when
 * nothing matches, and renders a code as its constant name or an empty string.
 */
package com.quateto.seller.model.constants;

public enum TuanOrderStatus {
    待付款(10),
    已付款待成团(11),
    已成团待发货(20),
    已发货(30),
    待结算(40),
	已加入账单(41),
	交易取消(98), 
    交易完成(99),
    ;
    int code;

    TuanOrderStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }

    public static TuanOrderStatus getByCode(int code) {
    	for (TuanOrderStatus orderStatus : TuanOrderStatus.values()) {
			if (orderStatus.getCode() == code) {
				return orderStatus;
			}
		}
    	return null;
    }
    
    public static TuanOrderStatus getByName(String name){
    	for (TuanOrderStatus orderStatus : TuanOrderStatus.values()) {
			if (orderStatus.name().equals(name)) {
				return orderStatus;
			}
		}
    	return null;
    }
    
    public static String getNameByCode(Integer code) {
        // Null is checked first because the Integer is unboxed when passed to getByCode(int),
        // which would otherwise throw; an unlisted code such as 12 also gives an empty string.
        return (code == null ? "" : (getByCode(code) == null ? "" : getByCode(code).name()));
    }
}
