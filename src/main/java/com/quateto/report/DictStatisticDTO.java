/*
 * Serializable row for goods statistics grouped by category. It carries a goods number and name, a
 * category name, a creation time string, and total quantity and money. Accessors hold values only,
 * with no computation.
 */
package com.quateto.report;

import java.io.Serializable;
import java.math.BigDecimal;

public class DictStatisticDTO implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private String goods_name; 
	
	private Integer goods_no; 
	
	/**
	 * String timestamp; its format depends entirely on whoever fills it.
	 */
	private String create_time;
	
	private String type_name; // 类目名称
	
	private Integer totalAmount; // 总数量
	
	/**
	 * BigDecimal keeps summed money exact; nothing relates it to totalAmount here.
	 */
	private BigDecimal totalMoney;// 总价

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

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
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
	
	
}
