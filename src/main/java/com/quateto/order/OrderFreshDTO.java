/*
 * Serializable snapshot of one order, with its numbers, names, amounts, contacts, delivery
 * details, status codes, flags and timestamps. Money fields are BigDecimal, so decimal figures
 * pass through exactly, while the status, type and flag fields are boxed Integers that may be
 * null. Buyer and seller names appear in both camelCase (buyerName) and snake_case (buyer_name,
 * seller_name), each with its own accessors, so they are separate properties and setting one never
 * changes the other. No value is derived here: totals, flags and times hold exactly what their
 * setters were given.
 */
package com.quateto.order;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class OrderFreshDTO implements Serializable {
	
	/**
	 * Fixed serialization id, stable across edits; changing it makes instances serialized earlier
	 * unreadable.
	 */
	private static final long serialVersionUID = 1L;

    /**
     * Long, while the buyer, seller and shop numbers are Integer; InvoiceShopOrderVO also holds
     * order numbers as Long.
     */
    private Long orderNo;  // order no

    private String orderTitle;// order title 
    
    private Integer buyerNo;// 订单所属人

    private String buyerName;// 买手名称

    /**
     * Separate from buyerName: setBuyer_name writes only this field, and getBuyerName never reads
     * it.
     */
    private String  buyer_name;
    
    private String type_name;
    
    private Integer  sellerNo;
    
    /**
     * Plain boxed counter with no tie to any other field; it changes only through setCount.
     */
    private Integer count; 
    
    /**
     * sellerNo has no camelCase name partner, so the seller's name lives only in this snake_case
     * field.
     */
    private String  seller_name;
    
    private Integer shopNo; // 门店No 
    
    private BigDecimal bookingAmount;// 预估成本 
    
    private BigDecimal saleAmount;// 实际销售额 
    
    private BigDecimal deliveryFee;// 配送费 
    
    private BigDecimal discountAmount;// 优惠额
    
    /**
     * Stored, not computed: nothing here adds saleAmount and deliveryFee or subtracts
     * discountAmount. Whoever fills the object must pass figures that agree, or the total and its
     * parts will differ.
     */
    private BigDecimal orderAmount;// 总费用
     
    private BigDecimal prepayAmount;// 预付款
    
    /**
     * Same property names as in OrderVO, where these values are read from the JSON keys
     * buyer_contacts and buyer_contacts_phone.
     */
    private String buyerContacts;
    
    private String buyerContactsPhone;
    
    private Integer payType;// 支付方式
    
    private Integer deliveryType;
    
    private String deliveryAddress;// 收货地址 
    
    /**
     * A single Integer code. OrderStatus keeps groups of such codes as parenthesized string lists,
     * for example "(30,40,41,99)".
     */
    private Integer orderStatus;// order status
    
    private Integer payStatus;// 支付状态
    
    private Integer canceledType; // 订单取消类型 
    
    /**
     * Each Date here is stored and returned by reference, so changing a Date returned by a getter
     * also changes this object.
     */
    private Date canceledTime; // 订单取消时间
    
    private Date acceptedTime;// 接收时间
    
    private Date deliveredTime;//出货时间
    
    private Date receivedTime;// 买家签收时间 

    public String getType_name() {
		return type_name;
	}

	public void setType_name(String type_name) {
		this.type_name = type_name;
	}

	public String getBuyerName() {
		return buyerName;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public Integer getCount() {
		return count;
	}

	public void setCount(Integer count) {
		this.count = count;
	}

	/**
	 * These fields come after some methods in the source, which Java allows; none has an
	 * initializer, so their order makes no difference.
	 */
	private String deliveryman;// 配送人

    private String deliverymanPhone;// 配送人联系方式
    
    private Date createTime;

    private Date modifyTime;

    private String remark;

    /**
     * Boxed Integer flags rather than boolean, so null stays distinct from any set value, and
     * unboxing a null throws NullPointerException.
     */
    private Integer  isEvaluated; // 是否已评价 
    
    private Integer  returnable; // 是否已退货 
    
    private Integer isInvoiced;// 是否已开发票
    
    public void setOrderNo(Long orderNo) {
        this.orderNo = orderNo;
    }

    public Long getOrderNo() {
        return orderNo;
    }
    
    public void setOrderTitle(String orderTitle) {
        this.orderTitle = orderTitle;
    }

    public String getOrderTitle() {
        return orderTitle;
    }
    
    public void setBookingAmount(BigDecimal bookingAmount) {
        this.bookingAmount = bookingAmount;
    }

    public BigDecimal getBookingAmount() {
        return bookingAmount;
    }
    
    public void setSaleAmount(BigDecimal saleAmount) {
        this.saleAmount = saleAmount;
    }

    public BigDecimal getSaleAmount() {
        return saleAmount;
    }
    
    public void setDeliveryFee(BigDecimal deliveryFee) {
        this.deliveryFee = deliveryFee;
    }

    public BigDecimal getDeliveryFee() {
        return deliveryFee;
    }
    
    public void setDiscountAmount(BigDecimal discountAmount) {
        this.discountAmount = discountAmount;
    }

    public BigDecimal getDiscountAmount() {
        return discountAmount;
    }
    
    public void setOrderAmount(BigDecimal orderAmount) {
        this.orderAmount = orderAmount;
    }

    public BigDecimal getOrderAmount() {
        return orderAmount;
    }
    
    public void setPrepayAmount(BigDecimal prepayAmount) {
        this.prepayAmount = prepayAmount;
    }

    public BigDecimal getPrepayAmount() {
        return prepayAmount;
    }

    public void setShopNo(Integer shopNo) {
        this.shopNo = shopNo;
    }

    public Integer getShopNo() {
        return shopNo;
    }

    public void setSellerNo(Integer sellerNo) {
        this.sellerNo = sellerNo;
    }

    public Integer getSellerNo() {
        return sellerNo;
    }

    public String getSeller_name() {
		return seller_name;
	}
    
    public String getBuyer_name() {
		return buyer_name;
	}

	public void setBuyer_name(String buyer_name) {
		this.buyer_name = buyer_name;
	}

	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}

	public void setBuyerNo(Integer buyerNo) {
        this.buyerNo = buyerNo;
    }

    public Integer getBuyerNo() {
        return buyerNo;
    }

    public void setBuyerContacts(String buyerContacts) {
        this.buyerContacts = buyerContacts;
    }

    public String getBuyerContacts() {
        return buyerContacts;
    }
    
    public void setBuyerContactsPhone(String buyerContactsPhone) {
        this.buyerContactsPhone = buyerContactsPhone;
    }

    public String getBuyerContactsPhone() {
        return buyerContactsPhone;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    public Integer getPayType() {
        return payType;
    }

    public void setDeliveryType(Integer deliveryType) {
        this.deliveryType = deliveryType;
    }

    public Integer getDeliveryType() {
        return deliveryType;
    }
    
    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    public Integer getOrderStatus() {
        return orderStatus;
    }
    
    public void setPayStatus(Integer payStatus) {
        this.payStatus = payStatus;
    }

    public Integer getPayStatus() {
        return payStatus;
    }
    
    public void setCanceledType(Integer canceledType) {
        this.canceledType = canceledType;
    }

    public Integer getCanceledType() {
        return canceledType;
    }
    
    public void setCanceledTime(Date canceledTime) {
        this.canceledTime = canceledTime;
    }

    public Date getCanceledTime() {
        return canceledTime;
    }
    
    public void setAcceptedTime(Date acceptedTime) {
        this.acceptedTime = acceptedTime;
    }

    public Date getAcceptedTime() {
        return acceptedTime;
    }
    
    public void setDeliveredTime(Date deliveredTime) {
        this.deliveredTime = deliveredTime;
    }

    public Date getDeliveredTime() {
        return deliveredTime;
    }
    
    public void setReceivedTime(Date receivedTime) {
        this.receivedTime = receivedTime;
    }

    public Date getReceivedTime() {
        return receivedTime;
    }

    public void setDeliveryman(String deliveryman) {
        this.deliveryman = deliveryman;
    }

    public String getDeliveryman() {
        return deliveryman;
    }
    
    public void setDeliverymanPhone(String deliverymanPhone) {
        this.deliverymanPhone = deliverymanPhone;
    }

    public String getDeliverymanPhone() {
        return deliverymanPhone;
    }
    
    public void setCreateTime(Date createTime) {
        this.createTime = createTime;
    }

    public Date getCreateTime() {
        return createTime;
    }

    public void setModifyTime(Date modifyTime) {
        this.modifyTime = modifyTime;
    }

    public Date getModifyTime() {
        return modifyTime;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }
    
    public void setIsEvaluated(Integer isEvaluated) {
        this.isEvaluated = isEvaluated;
    }

    public Integer getIsEvaluated() {
        return isEvaluated;
    }

    public void setReturnable(Integer returnable) {
        this.returnable = returnable;
    }

    public Integer getReturnable() {
        return returnable;
    }

    public void setIsInvoiced(Integer isInvoiced) {
        this.isInvoiced = isInvoiced;
    }

    public Integer getIsInvoiced() {
        return isInvoiced;
    }
}
