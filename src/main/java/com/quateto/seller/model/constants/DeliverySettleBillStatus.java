/*
 * Maps settlement-bill status codes to constants; the codes run 10, 20, 30 and then jump to 99 for
 * the rejected state.
 */
package com.quateto.seller.model.constants;

/**
 * 配送费结算单状态
 */
public enum DeliverySettleBillStatus {

    待审核(10),
    审核通过(20),
    已支付(30),
    已拒绝(99);


    int code;

    private DeliverySettleBillStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static DeliverySettleBillStatus get(Integer code) {
        if (code != null) {
            for (DeliverySettleBillStatus item : values()) {
                if (item.getCode() == code) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Null, unknown and skipped codes such as 40 all give an empty string, because get returns
     * null for them.
     */
    public static String getNameByCode(Integer code) {
        DeliverySettleBillStatus item = get(code);
        return (item == null) ? "" : item.name();
    }
}
