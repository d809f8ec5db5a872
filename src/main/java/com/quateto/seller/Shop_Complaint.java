/*
 * Serializable record of one complaint against a shop. It links shop, buyer and seller by number
 * to a complaint type, text content, contact phone, pictures, creation time, status and reply.
 * Display names for the shop, buyer, seller and complaint type sit beside the numbers, so one
 * object carries what a list screen shows. Every accessor simply stores or returns its field with
 * no checks.
 */
package com.quateto.seller;

import java.io.Serializable;

public class Shop_Complaint implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Long, so unlike the Integer numbers below it is not limited to the int range.
	 */
	private Long id;
	private Integer shop_no;
	private Integer buyer_no;
	private Integer seller_no;
	private Integer complaint_type;
	private String content;
	private String contact_phone;
	/**
	 * A single String; nothing here splits it into separate pictures, so any list encoding belongs
	 * to whoever writes and reads it.
	 */
	private String pics;
	private String create_time;
	/**
	 * Status and complaint_type are bare Integer codes; this class defines and checks no allowed
	 * values for them.
	 */
	private Integer status;
	private String shop_name;
	private String buyer_name;
	private String seller_name;
	private String complaint_name;
	private String reply;//回复

	public void setId(Long id){
		this.id = id;
	}
	public Long getId(){
		return this.id;
	}
	
	public void setShop_no(Integer shop_no){
		this.shop_no = shop_no;
	}
	public Integer getShop_no(){
		return this.shop_no;
	}
	
	public void setBuyer_no(Integer buyer_no){
		this.buyer_no = buyer_no;
	}
	public Integer getBuyer_no(){
		return this.buyer_no;
	}
	
	public void setSeller_no(Integer seller_no){
		this.seller_no = seller_no;
	}
	public Integer getSeller_no(){
		return this.seller_no;
	}
	
	public void setComplaint_type(Integer complaint_type){
		this.complaint_type = complaint_type;
	}
	public Integer getComplaint_type(){
		return this.complaint_type;
	}
			
	public void setContent(String content){
		this.content = content;
	}
	public String getContent(){
		return this.content;
	}
	
	public void setContact_phone(String contact_phone){
		this.contact_phone = contact_phone;
	}
	public String getContact_phone(){
		return this.contact_phone;
	}
	
	public void setPics(String pics){
		this.pics = pics;
	}
	public String getPics(){
		return this.pics;
	}
	
	public void setCreate_time(String create_time){
		this.create_time = create_time;
	}
	public String getCreate_time(){
		return this.create_time;
	}
	
	public void setStatus(Integer status){
		this.status = status;
	}
	public Integer getStatus(){
		return this.status;
	}
	public void setReply(String reply){
		this.reply = reply;
	}
	public String getReply(){
		return this.reply;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public String getBuyer_name() {
		return buyer_name;
	}
	public void setBuyer_name(String buyer_name) {
		this.buyer_name = buyer_name;
	}
	public String getSeller_name() {
		return seller_name;
	}
	public void setSeller_name(String seller_name) {
		this.seller_name = seller_name;
	}
	
	public String getComplaint_name() {
		return complaint_name;
	}
	public void setComplaint_name(String complaint_name) {
		this.complaint_name = complaint_name;
	}
	
	
}
