/*
 * Serializable bean for a mall message. It holds an id, flag, title, summary, content, picture and
 * link, with type, scope and target-type codes. It also holds a start and end time, a creation
 * time, a buyer number, a navigation name, and company contact details. Each field has one plain
 * getter and setter with no checks or conversion, so a value is returned exactly as it was set,
 * and null stays null. Every time is a String, so any parsing, format check or comparison of times
 * happens outside this class.
 */
package com.quateto.mall;

import java.io.Serializable;

/**
 * MessageDO
 */
public class Mall_Message implements Serializable {
	


	/**
	 * Fixed value, so the serialization id stays the same when the class is edited; changing it
	 * makes streams written earlier fail to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer flag;
	/**
	 * Boxed Integer like the other codes, so an unset value reads back as null, not 0.
	 */
	private Integer target_type;
	private String msg_link;
	private String msg_summary;
	private Integer msg_type;
	private Integer msg_scope;
	private String msg_title;
	private String msg_content;
	private String msg_pic;
	/**
	 * Kept as text, together with end_time; this class neither orders nor compares the two.
	 */
	private String start_time;
	private String end_time;
	/**
	 * A String, unlike company_no and the other Integer numbers, so any value here is stored as
	 * text.
	 */
	private String buyer_no;
	private String navigation_name;
	/**
	 * Also text; it is not filled in automatically when an instance is created.
	 */
	private String create_time;
	private Integer company_no;
	private Integer company_type;
	private String contacts;
	private String phone;
	private String address;
	private String company_name;
	/**
	 * Mixed-case name: getCompany_typeName and setCompany_typeName expose it under the exact
	 * property name company_typeName.
	 */
	private String company_typeName;
	
	
	
	
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getContacts() {
		return contacts;
	}
	public void setContacts(String contacts) {
		this.contacts = contacts;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getPhone() {
		return phone;
	}
	public void setPhone(String phone) {
		this.phone = phone;
	}
	public Integer getCompany_no() {
		return company_no;
	}
	public void setCompany_no(Integer company_no) {
		this.company_no = company_no;
	}
	public Integer getCompany_type() {
		return company_type;
	}
	public void setCompany_type(Integer company_type) {
		this.company_type = company_type;
	}
	public String getCompany_typeName() {
		return company_typeName;
	}
	public void setCompany_typeName(String company_typeName) {
		this.company_typeName = company_typeName;
	}
	public String getCompany_name() {
		return company_name;
	}
	public void setCompany_name(String company_name) {
		this.company_name = company_name;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getMsg_scope() {
		return msg_scope;
	}
	public void setMsg_scope(Integer msg_scope) {
		this.msg_scope = msg_scope;
	}
	public String getNavigation_name() {
		return navigation_name;
	}
	public void setNavigation_name(String navigation_name) {
		this.navigation_name = navigation_name;
	}
	
	public String getBuyer_no() {
		return buyer_no;
	}
	public void setBuyer_no(String buyer_no) {
		this.buyer_no = buyer_no;
	}
	public Integer getMsg_type() {
		return msg_type;
	}
	public void setMsg_type(Integer msg_type) {
		this.msg_type = msg_type;
	}
	public String getMsg_title() {
		return msg_title;
	}
	public void setMsg_title(String msg_title) {
		this.msg_title = msg_title;
	}
	public String getMsg_summary() {
		return msg_summary;
	}
	public void setMsg_summary(String msg_summary) {
		this.msg_summary = msg_summary;
	}
	public String getMsg_content() {
		return msg_content;
	}
	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}
	public String getMsg_pic() {
		return msg_pic;
	}
	public void setMsg_pic(String msg_pic) {
		this.msg_pic = msg_pic;
	}
	public String getMsg_link() {
		return msg_link;
	}
	/**
	 * The parameter is named link_address, but it writes msg_link, the value getMsg_link returns.
	 */
	public void setMsg_link(String link_address) {
		this.msg_link = link_address;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public Integer getTarget_type() {
		return target_type;
	}
	public void setTarget_type(Integer target_type) {
		this.target_type = target_type;
	}
	
	

	


}
