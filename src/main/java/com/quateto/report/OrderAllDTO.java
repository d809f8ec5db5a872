/*
 * Serializable order summary made of three count-and-money pairs: overall, still unpaid and
 * completed. Each accessor just stores or returns its field. Nothing here computes one total from
 * the others, so whether overall equals unpaid plus completed depends on the code that fills the
 * object.
 */
package com.quateto.report;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * @PackageName : com.quateto.report 
 */
public class OrderAllDTO implements Serializable {
    private static final long serialVersionUID = 1L;
    
    /**
     * Pairs: totalAmount goes with totalMoney, totalNoAmount with totalNOMoney, and
     * totalOverAmount with totalOverMoney.
     */
    private Integer totalAmount;
    private Integer totalNoAmount;
    private Integer totalOverAmount;
    private BigDecimal totalMoney;//总销售额
    /**
     * Capitalised NO here but No in its count twin; each accessor name follows its own field's
     * spelling.
     */
    private BigDecimal totalNOMoney;//总未收金额
    private BigDecimal totalOverMoney;//总完成金额
    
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
    public BigDecimal getTotalNOMoney() {
        return totalNOMoney;
    }
    public void setTotalNOMoney(BigDecimal totalNOMoney) {
        this.totalNOMoney = totalNOMoney;
    }
    public Integer getTotalNoAmount() {
        return totalNoAmount;
    }
    public void setTotalNoAmount(Integer totalNoAmount) {
        this.totalNoAmount = totalNoAmount;
    }
    public BigDecimal getTotalOverMoney() {
        return totalOverMoney;
    }
    public void setTotalOverMoney(BigDecimal totalOverMoney) {
        this.totalOverMoney = totalOverMoney;
    }
    public Integer getTotalOverAmount() {
        return totalOverAmount;
    }
    public void setTotalOverAmount(Integer totalOverAmount) {
        this.totalOverAmount = totalOverAmount;
    }

}
