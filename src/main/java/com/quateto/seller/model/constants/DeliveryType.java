/*
 * Maps the delivery-type codes 10 and 20 to constants, and turns a comma-separated list of codes
 * into a comma-separated list of names.
 */
package com.quateto.seller.model.constants;

/**
 * 配送类型
 */
public enum DeliveryType {

    商户配送(10),
    客户自提(20);


    int code;

    private DeliveryType(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }


    public static DeliveryType get(Integer code) {
        if (code != null) {
            for (DeliveryType item : values()) {
                if (item.getCode() == code) {
                    return item;
                }
            }
        }
        return null;
    }


    public static String getNameByCode(Integer code) {
        if (code == null) {
            return "";
        } else {
            DeliveryType item = get(code);
            return (item == null) ? "" : item.name();
        }
    }

    /**
     * Example: "10,20,99" gives "商户配送,客户自提"; 99 is skipped because get returns null for it.
     */
    public static String getNames(String codes) {
        if (codes == null || "".equals(codes)) {
            return "";
        }

        String[] codesArr = codes.split(",");
        StringBuffer names = new StringBuffer();
        for (String code : codesArr) {
            // Throws NumberFormatException on any non-numeric piece, including spaces as in "10,
            // 20" or the empty piece from ",10".
            DeliveryType item = DeliveryType.get(Integer.parseInt(code));
            if (item != null) {
                names.append(item.name()).append(",");
            }
        }
        // Drops the trailing comma; when no code matched, the buffer stays empty and an empty
        // string is returned.
        if (names.length() > 0) {
            names.deleteCharAt(names.length() - 1);
        }
        return names.toString();
    }


}
