/*
 * Serializable order input. Buyer contact, phone, delivery address and expected delivery time come
 * from snake_case JSON keys, and shop_goods brings an array of OrderShopGoodsVO entries. uid and
 * token have no JSONField, so their keys follow fastjson's default naming from their accessors.
 * The class holds values only and checks nothing.
 */
package com.quateto.order;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderVO implements Serializable {
    
	@JSONField(name = "buyer_contacts")
	String buyerContacts;
	
    @JSONField(name = "buyer_contacts_phone")
	String buyerContactsPhone;
    
    @JSONField(name = "delivery_address")
	String deliveryAddress;
    
    /**
     * Kept as a raw String; it is not parsed into a date here.
     */
    @JSONField(name = "expected_delivery_time")
	String expectedDeliveryTime;
    
    /**
     * The array is null until it is set, as every field here is, so code that loops over it needs
     * a null check.
     */
    @JSONField(name = "shop_goods")
	OrderShopGoodsVO[] shopGoods;

    Integer uid;
 
    /**
     * Carried in the same object as the order data and handled exactly like the other fields.
     */
    String token;
	
	public OrderShopGoodsVO[] getShopGoods() {
		return shopGoods;
	}

	public void setShopGoods(OrderShopGoodsVO[] shopGoods) {
		this.shopGoods = shopGoods;
	}

	public String getBuyerContacts() {
		return buyerContacts;
	}

	public void setBuyerContacts(String buyerContacts) {
		this.buyerContacts = buyerContacts;
	}

	public String getBuyerContactsPhone() {
		return buyerContactsPhone;
	}

	public void setBuyerContactsPhone(String buyerContactsPhone) {
		this.buyerContactsPhone = buyerContactsPhone;
	}

	public String getDeliveryAddress() {
		return deliveryAddress;
	}

	public void setDeliveryAddress(String deliveryAddress) {
		this.deliveryAddress = deliveryAddress;
	}

	public String getExpectedDeliveryTime() {
		return expectedDeliveryTime;
	}

	public void setExpectedDeliveryTime(String expectedDeliveryTime) {
		this.expectedDeliveryTime = expectedDeliveryTime;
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
