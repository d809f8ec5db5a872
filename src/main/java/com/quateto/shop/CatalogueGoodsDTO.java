/*
 * Holds one goods entry's place in a shop catalogue: which catalogue, which goods, its display
 * order and the shop. All four are nullable Integer values with plain getters and setters that do
 * no checks.
 */
package com.quateto.shop;

public class CatalogueGoodsDTO {
    /**
     * 分类编号
     */
    private Integer catalogueNo;
    /**
     * 商品编号
     */
    private Integer goodsNo;
    /**
     * 显示顺序
     */
    private Integer sortNo;
    /**
     * 店铺编号
     */
    private Integer shopNo;

    public void setCatalogueNo(Integer catalogueNo) {
        this.catalogueNo = catalogueNo;
    }
    public Integer getCatalogueNo() {
        return catalogueNo;
    }
    public void setGoodsNo(Integer goodsNo) {
        this.goodsNo = goodsNo;
    }
    public Integer getGoodsNo() {
        return goodsNo;
    }
    /**
     * No ordering is enforced here; sortNo is only carried.
     */
    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }
    public Integer getSortNo() {
        return sortNo;
    }
    public void setShopNo(Integer shopNo) {
        this.shopNo = shopNo;
    }
    public Integer getShopNo() {
        return shopNo;
    }
}
