/*
 * Serializable row for outstanding-debt statistics. It links a buyer and a seller, each by number
 * and name, to an order amount, a goods number and a received time. Each accessor stores or
 * returns one field exactly as given, so unset fields read back as null.
 */
package com.quateto.report;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 欠款统计
 */
public class DebtStatisticDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String buyer_name;
    /**
     * BigDecimal keeps the amount exact; no sign, scale or range rule is enforced on it.
     */
    private BigDecimal order_amount;
    private String seller_name;
    private Integer buyer_no;
    private Integer seller_no;
    private Integer goods_no; 
    /**
     * A String, so no date format is checked or converted when it is set or read.
     */
    private String received_time;
    
    
    public BigDecimal getOrder_amount() {
        return order_amount;
    }
    public void setOrder_amount(BigDecimal order_amount) {
        this.order_amount = order_amount;
    }
    public Integer getSeller_no() {
        return seller_no;
    }
    public void setSeller_no(Integer seller_no) {
        this.seller_no = seller_no;
    }
    public String getReceived_time() {
        return received_time;
    }
    public void setReceived_time(String received_time) {
        this.received_time = received_time;
    }
    public String getBuyer_name() {
        return buyer_name;
    }
    public void setBuyer_name(String buyer_name) {
        this.buyer_name = buyer_name;
    }
    public Integer getGoods_no() {
        return goods_no;
    }
    public void setGoods_no(Integer goods_no) {
        this.goods_no = goods_no;
    }
    public String getSeller_name() {
        return seller_name;
    }
    public void setSeller_name(String seller_name) {
        this.seller_name = seller_name;
    }
    public Integer getBuyer_no() {
        return buyer_no;
    }
    public void setBuyer_no(Integer buyer_no) {
        this.buyer_no = buyer_no;
    }
    
    
}
