/*
 * Maps delivery-order status codes to constants; the names carry a suffix after an underscore that
 * tells apart statuses sharing the same display name.
 */
package com.quateto.seller.model.constants;

/**
 * 配送单状态
 */
public enum DeliveryStatus {
    待接单(10),
    已接单(11),
    待取货(12),
    已提货(20),
    申请撤回_提货(21),
    货物已退回_提货(22),
    开始配送(30),
    申请撤回_配送(31),
    货物已退回_配送(32),
    申请退回_客户拒收(41),
    货物已退回_客户拒收(42),
    申请退回_配送故障(51),
    货物已退回_配送故障(52),

    配送失败_商户撤回(93),
    配送失败_客户拒收(94),
    配送失败_配送故障(95),

    已取消_提货(97),
    已取消_接单(98),

    配送成功(99);

    int code;

    private DeliveryStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static DeliveryStatus get(Integer code) {
        if (code != null) {
            for (DeliveryStatus item : values()) {
                if (item.getCode() == code) {
                    return item;
                }
            }
        }
        return null;
    }


    public static String getNameByCode(Integer code) {
        DeliveryStatus item = get(code);
        // Keeps only the text before the first underscore, so codes 21 and 31 both display as 申请撤回
        // and 93 as 配送失败; names without an underscore, such as 配送成功, are returned whole.
        return (item == null) ? "" : (item.name().contains("_") ? item.name().split("_")[0] : item.name());
    }
}
