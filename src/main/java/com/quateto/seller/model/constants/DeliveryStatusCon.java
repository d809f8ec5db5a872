/*
 * Groups DeliveryStatus codes into display categories, each code string being a comma-separated
 * list, e.g. 已退回 covers 22, 32, 42 and 52.
 */
package com.quateto.seller.model.constants;

/**
 * 配送单状态
 */
public enum DeliveryStatusCon {

    待接单("10"),
    已接单("11"),
    待取货("12"),
    已提货("20"),
    开始配送("30"),

    申请撤回("21,31,41,51"),
    已退回("22,32,42,52"),

    配送成功("99"),
    配送失败("93,94,95"),
    已取消("97,98");


    String code;

    private DeliveryStatusCon(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }


}
