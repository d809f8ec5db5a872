/*
 * Serializable holder for one row of customer statistics. It pairs a buyer's number and name with
 * a grade bucket's count and money, and with overall count and money totals. Every accessor only
 * reads or writes its field, with no validation or derivation, so any field stays null until it is
 * set.
 */
package com.quateto.report;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 客户统计
 */
public class BuyerDTO implements Serializable{

	/**
	 * Fixed at 1; changing it makes objects serialized under the old value fail to deserialize.
	 */
	private static final long serialVersionUID = 1L; 
	
	private Integer grade;
	private Integer buyer_no;
	private String buyer_Name;
	private Integer grade_NO;
	private String grade_Name;
	private Integer gradeAmount;
	/**
	 * BigDecimal keeps money exact where double would round; the counts are Integer, so unset ones
	 * read back as null rather than 0.
	 */
	private BigDecimal gradeMoney;
	
	private Integer totalAmount;
	private BigDecimal totalMoney;
	
	
	
	
	public Integer getGrade() {
		return grade;
	}
	public void setGrade(Integer grade) {
		this.grade = grade;
	}
	public Integer getBuyer_no() {
		return buyer_no;
	}
	public void setBuyer_no(Integer buyer_no) {
		this.buyer_no = buyer_no;
	}
	public String getBuyer_Name() {
		return buyer_Name;
	}
	public void setBuyer_Name(String buyer_Name) {
		this.buyer_Name = buyer_Name;
	}
	public Integer getGrade_NO() {
		return grade_NO;
	}
	public void setGrade_NO(Integer grade_NO) {
		this.grade_NO = grade_NO;
	}
	public String getGrade_Name() {
		return grade_Name;
	}
	public void setGrade_Name(String grade_Name) {
		this.grade_Name = grade_Name;
	}
	public Integer getGradeAmount() {
		return gradeAmount;
	}
	public void setGradeAmount(Integer gradeAmount) {
		this.gradeAmount = gradeAmount;
	}
	public BigDecimal getGradeMoney() {
		return gradeMoney;
	}
	public void setGradeMoney(BigDecimal gradeMoney) {
		this.gradeMoney = gradeMoney;
	}
 
	public Integer getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(Integer totalAmount) {
		this.totalAmount = totalAmount;
	}
	public BigDecimal getTotalMoney() {
		return totalMoney;
	}
	public void setTotalMoney(BigDecimal totalMoney) {
		this.totalMoney = totalMoney;
	}
	/**
	 * Static accessor for the serialization id; it touches no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	
	
}
