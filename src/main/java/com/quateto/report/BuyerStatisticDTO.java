/*
 * Serializable row for buyer-level statistics. It holds a buyer's number and name, a goods number,
 * a type name, a creation time and total quantity and money. Accessors only store and return their
 * fields, with no parsing, checks or computation.
 */
package com.quateto.report;

import java.io.Serializable;
import java.math.BigDecimal;

public class BuyerStatisticDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    
    private String buyer_name;
    /**
     * Kept as a plain String, so its format is whatever the producer writes; no date parsing or
     * validation happens here.
     */
    private String create_time;
    private Integer buyer_no;
    private Integer goods_no; 
    /**
     * BigDecimal keeps summed money exact; nothing here checks it against totalAmount.
     */
    private BigDecimal totalMoney;// 总价
    private Integer totalAmount;// 总数量
    private String type_name;

 
    
    public BigDecimal getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(BigDecimal totalMoney) {
		this.totalMoney = totalMoney;
	}
	public Integer getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(Integer totalAmount) {
		this.totalAmount = totalAmount;
	}
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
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
    public String getCreate_time() {
        return create_time;
    }
    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
    public Integer getBuyer_no() {
        return buyer_no;
    }
    public void setBuyer_no(Integer buyer_no) {
        this.buyer_no = buyer_no;
    }
    
    
}
