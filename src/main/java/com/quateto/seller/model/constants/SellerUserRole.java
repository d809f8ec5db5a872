/*
 * Maps the role strings "admin" and "deliveryman" to constants and their display names.
 */
package com.quateto.seller.model.constants;

/**
 * 商户用户角色
 */
public enum SellerUserRole {

    管理员("admin"),

    配送员("deliveryman");

    String code;

    private SellerUserRole(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }


    /**
     * Matching is exact and case-sensitive, so "Admin" returns null; null input also returns null
     * because equals(null) is false.
     */
    public static SellerUserRole getByCode(String code) {
        for (SellerUserRole item : values()) {
            if (item.getCode().equals(code)) {
                return item;
            }
        }
        return null;
    }


    public static String getNameByCode(String role) {
        SellerUserRole sellerUserRole = getByCode(role);
        return sellerUserRole != null ? sellerUserRole.name() : "";
    }

}
