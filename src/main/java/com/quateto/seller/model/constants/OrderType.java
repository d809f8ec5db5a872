/*
 * Maps the order-type codes 1 to 4 to constants via get, which accepts a nullable Integer.
 */
package com.quateto.seller.model.constants;

/**
 * 订单类型
 */
public enum OrderType {

    order_fresh(1),
    tuan_order(2),
    delivery_order(3),
    buyer_bill(4);


    int code;

    private OrderType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    public static OrderType get(Integer code) {

        // Null returns null at once instead of failing on unboxing; for example get(4) gives
        // buyer_bill.
        if (code != null) {
            for (OrderType item : values()) {
                if (item.getCode() == code) {
                    return item;
                }
            }
        }
        return null;
    }


}
