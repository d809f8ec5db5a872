/*
 * Two-way lookup between integer codes and enum constants: getByCode yields null for a null or
 * unmatched code, and getNameByCode turns either case into an empty string.
 */
package com.quateto.seller.model.constants;

public enum TuanDeliveryType {
    送货上门(1), 指定地点自提(2), ;
    int code;

    TuanDeliveryType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static TuanDeliveryType getByCode(Integer code) {
        if (code != null) {
            for (TuanDeliveryType convertType : TuanDeliveryType.values()) {
                // The Integer is unboxed for this comparison, so it matches by value rather than
                // by object identity.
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
