/*
 * Shared key names plus formatters that turn numeric status codes into Chinese display labels.
 * Each formatter returns an empty string for null or for any code it does not list.
 */
package com.quateto.seller.util;

public class Constants {
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String CHOOSE = "choose";
    public static final String MODULE = "module";
    public static final String IMAGE = "image";

    /**
     * For example, 2 gives "进行中" (in progress), while 0 or 5 falls through the switch to the empty
     * string.
     */
    public static String formatPromotionStatus(Integer promotionStatus){
        if(promotionStatus == null){
            return "";
        }
        switch (promotionStatus){
            case 1:
                return "待开始";
            case 2:
                return "进行中";
            case 3:
                return "已结束";
            case 4:
                return "停用";
        }
        return "";
    }

    /**
     * Shelf codes start at 0, so 0 gives "已下架" (off shelf) and 2 gives the forced-off-shelf label.
     */
    public static String formatShelfStatus(Integer shelfStatus){
        if(shelfStatus == null){
            return "";
        }
        switch (shelfStatus){
            case 0:
                return "已下架";
            case 1:
                return "已上架";
            case 2:
                return "已强制下架";
            case 3:
                return "草稿";
        }
        return "";
    }

    /**
     * Only 0 and 1 are known, giving unreplied and replied. Any other value returns an empty
     * string.
     */
    public static String formatEvaluateReplyStatus(Integer replyStatus){
        if(replyStatus == null){
            return "";
        }
        switch (replyStatus){
            case 0:
                return "未回复";
            case 1:
                return "已回复";
        }
        return "";
    }
}
