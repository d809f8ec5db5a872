/*
 * Maps delivery-fee calculation codes 1 to 4 to constants; get returns null and getNameByCode an
 * empty string for unknown codes.
 */
package com.quateto.seller.model.constants;

/**
 * 配送费方式
 */
public enum DeliveryFeeRenewType {
    基础运费(1),
    按重量续费(2),
    按配送距离续费(3),
    按重量和配送距离续费(4);


    int code;

    private DeliveryFeeRenewType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    /**
     * Linear scan over the four constants; for example get(3) returns 按配送距离续费 and get(0) returns
     * null.
     */
    public static DeliveryFeeRenewType get(int code) {
        for (DeliveryFeeRenewType item : values()) {
            if (item.getCode() == code) {
                return item;
            }
        }
        return null;
    }

    public static String getNameByCode(int code) {
        DeliveryFeeRenewType item = get(code);
        return (item == null) ? "" : item.name();
    }

}
