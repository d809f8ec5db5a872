/*
 * Describes one catalogue node of a shop: its number, name, owning seller and shop, parent number,
 * display order, depth and creation time. parentNo and depth place the node in a hierarchy of
 * catalogues, and sortNo gives its display order. Nothing here checks that these values agree with
 * each other.
 */
package com.quateto.shop;

import java.util.Date;

public class ShopCatalogueDTO {
    /**
     * id
     */
    private Integer id;
    /**
     * 卖家编号
     */
    private Integer sellerNo;
    /**
     * 店铺编号
     */
    private Integer shopNo;
    /**
     * 目录编号
     */
    private Integer catalogueNo;
    /**
     * 目录名称
     */
    private String catalogueName;
    /**
     * 父目录
     */
    private Integer parentNo;
    /**
     * 显示顺序
     */
    private Integer sortNo;
    /**
     * 创建时间
     */
    private Date createTime;
    /**
     * 深度
     */
    private Integer depth;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setSellerNo(Integer sellerNo) {
        this.sellerNo = sellerNo;
    }

    public Integer getSellerNo() {
        return sellerNo;
    }

    public void setShopNo(Integer shopNo) {
        this.shopNo = shopNo;
    }

    public Integer getShopNo() {
        return shopNo;
    }

    public void setCatalogueNo(Integer catalogueNo) {
        this.catalogueNo = catalogueNo;
    }

    public Integer getCatalogueNo() {
        return catalogueNo;
    }

    public void setCatalogueName(String catalogueName) {
        this.catalogueName = catalogueName;
    }

    public String getCatalogueName() {
        return catalogueName;
    }

    public void setParentNo(Integer parentNo) {
        this.parentNo = parentNo;
    }

    public Integer getParentNo() {
        return parentNo;
    }

    public void setSortNo(Integer sortNo) {
        this.sortNo = sortNo;
    }

    public Integer getSortNo() {
        return sortNo;
    }

    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    /**
     * Returns the stored Date object itself, so a caller that modifies it also changes this DTO's
     * value.
     */
    public Date getCreateTime() {
        return createTime;
    }

    public void setDepth(Integer depth) {
        this.depth = depth;
    }

    public Integer getDepth() {
        return depth;
    }
    
}
