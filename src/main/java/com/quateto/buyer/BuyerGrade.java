/*
 * Holds one buyer grade record as a serializable bean: number, name, remark and several Integer
 * attributes. The fields keep snake_case names, and the getters follow them (getGrade_no), so
 * bean-based mappers see the property names grade_no, grade_name and so on. All values are boxed
 * types, so unset fields are null rather than zero.
 */
package com.quateto.buyer;

import java.io.Serializable;

/**
 *买家等级 
 *
 */
public class BuyerGrade implements Serializable{
	
	/**
	 * Fixed at 1L, so Java serialization treats instances written before and after field changes
	 * as the same class version; changing it makes older serialized data unreadable.
	 */
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer grade_no;
	private String grade_name;
	private String remark;
	private Integer free;
	private Integer grade_value;
	private Integer grade_reward;
	private Integer grade_realname;
	private Integer grade_deal;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	 
	public Integer getGrade_no() {
		return grade_no;
	}
	public void setGrade_no(Integer grade_no) {
		this.grade_no = grade_no;
	}
	public String getGrade_name() {
		return grade_name;
	}
	public void setGrade_name(String grade_name) {
		this.grade_name = grade_name;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public Integer getFree() {
		return free;
	}
	public void setFree(Integer free) {
		this.free = free;
	}
	public Integer getGrade_value() {
		return grade_value;
	}
	public void setGrade_value(Integer grade_value) {
		this.grade_value = grade_value;
	}
	public Integer getGrade_reward() {
		return grade_reward;
	}
	public void setGrade_reward(Integer grade_reward) {
		this.grade_reward = grade_reward;
	}
	public Integer getGrade_realname() {
		return grade_realname;
	}
	public void setGrade_realname(Integer grade_realname) {
		this.grade_realname = grade_realname;
	}
	public Integer getGrade_deal() {
		return grade_deal;
	}
	public void setGrade_deal(Integer grade_deal) {
		this.grade_deal = grade_deal;
	}
	
	
}
