/*
 * Maps the delivery-fee settlement codes 0, 1 and 2 to constants and display names.
 */
package com.quateto.seller.model.constants;

/**
 * 配送费结算状态
 */
public enum DeliverySettleStatus {

    未结算(0),
    已结算(1),
    不需结算(2);


    int code;

    private DeliverySettleStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    /**
     * Code 0 is a valid constant here, so a zero is not treated as absent; only null or codes
     * other than 0 to 2 return null.
     */
    public static DeliverySettleStatus get(Integer code) {
        if (code != null) {
            for (DeliverySettleStatus item : values()) {
                if (item.getCode() == code) {
                    return item;
                }
            }
        }
        return null;
    }


    public static String getNameByCode(Integer code) {
        DeliverySettleStatus item = get(code);
        return (item == null) ? "" : item.name();
    }
}
