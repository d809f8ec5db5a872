/*
 * Maps the delivery-fee template codes 1 and 2 to constants through get.
 */
package com.quateto.seller.model.constants;

/**
 * 配送费模板类型
 */
public enum DeliveryFeeTemplateType {

    商户(1),
    配送公司(2);


    int code;

    private DeliveryFeeTemplateType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    public static DeliveryFeeTemplateType get(Integer code) {

        // A null code skips the loop and returns null; otherwise it is unboxed for the int
        // comparison.
        if (code != null) {
            for (DeliveryFeeTemplateType item : values()) {
                if (item.getCode() == code) {
                    return item;
                }
            }
        }

        return null;
    }


}
