/*
 * Maps string seller-function codes to constants and tells whether a code includes delivery.
 */
package com.quateto.seller.model.constants;

/**
 * 商户职能

 */
public enum SellerFunctionType {

    店铺职能("1"),
    配送功能("2"),
    店铺与配送职能("12");


    String code;

    private SellerFunctionType(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }


    public static SellerFunctionType get(String code) {
        for (SellerFunctionType item : values()) {
            if (item.getCode().equals(code)) {
                return item;
            }
        }
        return null;
    }

    /**
     * True only for "2" and "12"; "1", null and unknown codes give false, since get returns null
     * for the last two.
     */
    public static boolean hasDelivery(String code) {
        SellerFunctionType functionType = get(code);
        return functionType != null && (配送功能.equals(functionType) || 店铺与配送职能.equals(functionType));

    }

}
