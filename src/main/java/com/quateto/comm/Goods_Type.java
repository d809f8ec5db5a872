/*
 * Holds one goods category as a serializable bean. type_no and parent_no are Strings that link a
 * category to its parent, while sort_no and depth are Integers and goods_pic holds the picture
 * value. Unlike Dict, the parent link here is a String number, so code that walks it must compare
 * with equals, not ==.
 */
package com.quateto.comm;

import java.io.Serializable;

/**
 * 商品类别实体
 */
public class Goods_Type implements Serializable {
	 
	private static final long serialVersionUID = 1L;
	private Integer id;
	/**
	 * type_no
	 */
	private String type_no;
	/**
	 * parent_no
	 */
	private String parent_no;
	/**
	 * type_name
	 */
	private String type_name;
	/**
	 * is_use
	 */
	private Integer is_use;
	/**
	 * sort_no
	 */
	private Integer sort_no;
	/**
	 * 商品图片
	 */
	private String goods_pic;
	/**
	 *depth
	 */
	private Integer depth;
	public String getGoods_pic() {
		return goods_pic;
	}
	public void setGoods_pic(String goods_pic) {
		this.goods_pic = goods_pic;
	}
	public Integer getDepth() {
		return depth;
	}
	public void setDepth(Integer depth) {
		this.depth = depth;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getType_no() {
		return type_no;
	}
	public void setType_no(String type_no) {
		this.type_no = type_no;
	}
	public String getParent_no() {
		return parent_no;
	}
	public void setParent_no(String parent_no) {
		this.parent_no = parent_no;
	}
	public String getType_name() {
		return type_name;
	}
	public void setType_name(String type_name) {
		this.type_name = type_name;
	}
	public Integer getIs_use() {
		return is_use;
	}
	public void setIs_use(Integer is_use) {
		this.is_use = is_use;
	}
	public Integer getSort_no() {
		return sort_no;
	}
	public void setSort_no(Integer sort_no) {
		this.sort_no = sort_no;
	}
	
}
