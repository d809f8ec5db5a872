/*
 * Describes one risk grade as a serializable bean: a number, a name, a remark, a colour string and
 * a min_amount to max_amount band held as BigDecimal. The setters accept any values, so nothing
 * here requires min_amount to be at most max_amount, and nothing stops bands of different grades
 * from overlapping.
 */
package com.quateto.buyer;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 *风险等级
 *
 */
public class Buyer_Risk_Grade implements Serializable{
	
	private static final long serialVersionUID = 1L;
	private Integer id;
	/**
	 * Unlike the Integer grade_no in BuyerGrade, this grade number is a String.
	 */
	private String risk_grade_no;
	private String remark;
	private String risk_grade_name;
	/**
	 * BigDecimal keeps decimal amounts exact. Compare bounds with compareTo, because equals also
	 * compares scale (1.0 is not equal to 1.00).
	 */
	private BigDecimal min_amount;
	private BigDecimal max_amount;
	private String grade_color;
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getRisk_grade_no() {
		return risk_grade_no;
	}
	public void setRisk_grade_no(String risk_grade_no) {
		this.risk_grade_no = risk_grade_no;
	}
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public String getRisk_grade_name() {
		return risk_grade_name;
	}
	public void setRisk_grade_name(String risk_grade_name) {
		this.risk_grade_name = risk_grade_name;
	}
	public BigDecimal getMin_amount() {
		return min_amount;
	}
	public void setMin_amount(BigDecimal min_amount) {
		this.min_amount = min_amount;
	}
	public String getGrade_color() {
		return grade_color;
	}
	public void setGrade_color(String grade_color) {
		this.grade_color = grade_color;
	}
	public BigDecimal getMax_amount() {
		return max_amount;
	}
	public void setMax_amount(BigDecimal max_amount) {
		this.max_amount = max_amount;
	}
 
}
