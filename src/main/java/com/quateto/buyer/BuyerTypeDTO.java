/*
 * Carries a list of buyer type numbers together with a single buyerTypeNo, a token and a seller
 * number.
 */
package com.quateto.buyer;

import java.util.List;

/**
 * @apiNote 买家类别DTO
 */
public class BuyerTypeDTO {

    /**
     * 删除数组买家类别Id
     */
    private List<String> BuyerNos;

    /**
     * 转移买家类别
     */
    private String buyerTypeNo;

    private String token;

    private Integer sellerNo;

    public List<String> getBuyerNos() {
        return BuyerNos;
    }

    /**
     * Assigns the capitalised field directly without this. The caller's list reference is stored
     * as given, so later changes to that list show through the getter.
     */
    public void setBuyerNos(List<String> buyerNos) {
        BuyerNos = buyerNos;
    }

    public String getBuyerTypeNo() {
        return buyerTypeNo;
    }

    public void setBuyerTypeNo(String buyerTypeNo) {
        this.buyerTypeNo = buyerTypeNo;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Integer getSellerNo() {
        return sellerNo;
    }

    public void setSellerNo(Integer sellerNo) {
        this.sellerNo = sellerNo;
    }
}
