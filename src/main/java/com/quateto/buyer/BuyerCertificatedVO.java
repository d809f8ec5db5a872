/*
 * Carries a buyer's licence and identity-card document values together with a token and a uid.
 * Each of the four document fields is annotated with @JSONField, so fastjson reads and writes it
 * under a snake_case key (businessLicense appears as "business_license"), while the getters and
 * setters expose camelCase names to Java code.
 */
package com.quateto.buyer;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * @apiNote 买家证件VO
 */
public class BuyerCertificatedVO {

    //	营业执照
    @JSONField(name = "business_license")
    String businessLicense;
    //食品卫生许可证
    @JSONField(name = "food_hygiene_licence")
    String foodHygieneLicence;
    //法人身份证反面
    @JSONField(name = "corporate_id_card_back")
    String corporateIdCardBack;
    //法人身份证正面
    @JSONField(name = "corporate_id_card_front")
    String corporateIdCardFront;

    String token;

    /**
     * Boxed Integer, so an absent uid stays null rather than becoming 0.
     */
    Integer uid;

    public String getBusinessLicense() {
        return businessLicense;
    }

    public void setBusinessLicense(String businessLicense) {
        this.businessLicense = businessLicense;
    }

    public String getFoodHygieneLicence() {
        return foodHygieneLicence;
    }

    public void setFoodHygieneLicence(String foodHygieneLicence) {
        this.foodHygieneLicence = foodHygieneLicence;
    }

    public String getCorporateIdCardBack() {
        return corporateIdCardBack;
    }

    public void setCorporateIdCardBack(String corporateIdCardBack) {
        this.corporateIdCardBack = corporateIdCardBack;
    }

    public String getCorporateIdCardFront() {
        return corporateIdCardFront;
    }

    public void setCorporateIdCardFront(String corporateIdCardFront) {
        this.corporateIdCardFront = corporateIdCardFront;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getUid() {
        return uid;
    }

    public void setUid(Integer uid) {
        this.uid = uid;
    }
}
