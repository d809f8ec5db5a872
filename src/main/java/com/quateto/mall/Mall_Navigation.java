/*
 * Serializable bean for one navigation entry: its type, name, logo, link, status flag, sort
 * position, a start and end time, creation and change times, operator and remark. Every field has
 * a plain getter and setter with no checks, so values are stored as given, and all times are kept
 * as Strings rather than dates. No field is computed from another: changing one leaves the others
 * as they were.
 */
package com.quateto.mall;

import java.io.Serializable;

/**
 * NavigationNameDO
 */
public class Mall_Navigation implements Serializable {
	


	/**
	 * Fixed serialization id that stays stable across edits to the class; changing it stops
	 * instances written earlier from being read back.
	 */
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer navigation_type;//导航类型
	private String navigation_name;//导航名称
	private String navigation_logo;//导航logo
	private Integer flag;//状态
	/**
	 * Boxed, so an entry can have no sort value at all; anything that sorts by it must decide
	 * where null goes.
	 */
	private Integer sort_no;//排序
	private String start_time;//开始时间
	private String end_time;//结束时间
	private String navigation_link;//链接地址
	private String create_time;//创建时间
	/**
	 * Set independently of create_time; no setter here stamps the time or updates it on change.
	 */
	private String modify_time;//修改时间
	private String operator;//操作人
	private String remark;//备注
	
	
	
	public String getRemark() {
		return remark;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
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
	public String getNavigation_link() {
		return navigation_link;
	}
	public void setNavigation_link(String navigation_link) {
		this.navigation_link = navigation_link;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public Integer getNavigation_type() {
		return navigation_type;
	}
	public void setNavigation_type(Integer navigation_type) {
		this.navigation_type = navigation_type;
	}
	public String getNavigation_name() {
		return navigation_name;
	}
	public void setNavigation_name(String navigation_name) {
		this.navigation_name = navigation_name;
	}
	public String getNavigation_logo() {
		return navigation_logo;
	}
	public void setNavigation_logo(String navigation_logo) {
		this.navigation_logo = navigation_logo;
	}
	public Integer getFlag() {
		return flag;
	}
	public void setFlag(Integer flag) {
		this.flag = flag;
	}
	public Integer getSort_no() {
		return sort_no;
	}
	public void setSort_no(Integer sort_no) {
		this.sort_no = sort_no;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getModify_time() {
		return modify_time;
	}
	public void setModify_time(String modify_time) {
		this.modify_time = modify_time;
	}
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	
	
	
	

	


}
