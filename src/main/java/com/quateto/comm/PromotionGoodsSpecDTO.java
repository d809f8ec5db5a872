/*
 * Carries one spec line of a promoted product. It holds the promotion row id, goods id, spec id,
 * spec name, sort order, supply price (bargainPrice) and sell price. The fields have no
 * @JSONField, so JSON keys match the camelCase property names. Prices are BigDecimal for exact
 * decimal amounts, and the setters do not check that either price is non-negative or that
 * sellPrice is at least bargainPrice.
 */
package com.quateto.comm;

import java.math.BigDecimal;

/**
 * @apiNote 促销商品规格DTO
 */
public class PromotionGoodsSpecDTO {


    /**
     * 促销商品表主键Id
     */
    private Integer promotionNo;

    /**
     * 促销商品Id
     */
    private Integer goodsNo;

    /**
     * 规格的Id
     */
    private Integer specNo;

    /**
     * 规格的名称
     */
    private String goodsUnit;

    /**
     * 排列顺序
     */
    private Integer sortNo;

    /**
     * 供货价格
     */
    private BigDecimal bargainPrice;

    /**
     * 销售价
     */
    private BigDecimal sellPrice;

    public Integer getPromotionNo() {
        return promotionNo;
    }

    public void setPromotionNo(Integer promotionNo) {
        this.promotionNo = promotionNo;
    }

    public Integer getGoodsNo() {
        return goodsNo;
    }

    public void setGoodsNo(Integer goodsNo) {
        this.goodsNo = goodsNo;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public String getGoodsUnit() {
        return goodsUnit;
    }

    public void setGoodsUnit(String goodsUnit) {
        this.goodsUnit = goodsUnit;
    }

    public BigDecimal getBargainPrice() {
        return bargainPrice;
    }

    public void setBargainPrice(BigDecimal bargainPrice) {
        this.bargainPrice = bargainPrice;
    }

    public BigDecimal getSellPrice() {
        return sellPrice;
    }

    public void setSellPrice(BigDecimal sellPrice) {
        this.sellPrice = sellPrice;
    }

    public Integer getSpecNo() {
        return specNo;
    }

    public void setSpecNo(Integer specNo) {
        this.specNo = specNo;
    }
}
