/*
 * Carries a token, a catalogue number and a list of CatalogueGoodsDTO entries. This groups several
 * goods placements under one catalogue in a single object.
 */
package com.quateto.shop;

import java.util.List;

public class ShopCatalogueGoodsDTO {
    private String token;// 令牌
    private Integer catalogueNo;
    private List<CatalogueGoodsDTO> catalogueGoodsDTOList;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object; it is null
     * until set.
     */
    public List<CatalogueGoodsDTO> getCatalogueGoodsDTOList() {
        return catalogueGoodsDTOList;
    }

    public void setCatalogueGoodsDTOList(List<CatalogueGoodsDTO> catalogueGoodsDTOList) {
        this.catalogueGoodsDTOList = catalogueGoodsDTOList;
    }

    public Integer getCatalogueNo() {
        return catalogueNo;
    }

    public void setCatalogueNo(Integer catalogueNo) {
        this.catalogueNo = catalogueNo;
    }
}
