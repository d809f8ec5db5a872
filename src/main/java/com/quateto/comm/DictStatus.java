package com.quateto.comm;

/**
 * @apiNote 数据字典对象状态
 */
public class DictStatus {
    /**
     * 0 matches the parent_id that Dict uses for entries without a parent. Each S_ID_PASS string
     * wraps ids in asterisks: "*0*1*" pairs with S_DIQU_ID 1, "*0*2*" with S_BUYER_TYPE_ID 2,
     * "*0*3*" with S_SELLER_TYPE_ID 3.
     */
    public static final int TYPE_PARENT = 0;
    /**
     * s_diqu_id 省级区域id
     */
    public static final int S_DIQU_ID =1;

    /**
     * s_buyer_type_id 买家类型id
     */
    public static final int S_BUYER_TYPE_ID =2;

    /**
     * s_seller_type_id 卖家类型id
     */
    public static final int S_SELLER_TYPE_ID =3;

    /**
     * s_js_id 结算方式
     */
    public static final int S_JS_ID =4;

    /**
     * s_sq_id 授权来源
     */
    public static final int S_SQ_ID =6;


    /**
     * s_unit_id 商品单位
     */
    public static final int S_UNIT_ID =62;

    /**
     * S_ID_PASS_AREA 地区字典结构
     */
    public static final String S_ID_PASS_AREA ="*0*1*";

    /**
     * S_ID_PASS_BUYER 买家类别结构
     */
    public static final String S_ID_PASS_BUYER ="*0*2*";

    /**
     * S_ID_PASS_SELLER 卖家类别结构
     */
    public static final String S_ID_PASS_SELLER ="*0*3*";

    /**
     * S_ID_PASS_FEEDBACK 常见问题结构
     */
    public static final String S_ID_PASS_FEEDBACK ="*0*50*";

    /**
     * S_ID_PASS_COMPLAINT 投诉与建议结构
     */
    public static final String S_ID_PASS_COMPLAINT ="*0*58*";
}
