/*
 * Holds one data dictionary node. parent_id links the node to its parent, with 0 for top-level
 * entries, and id_pass holds the path string. DictVO groups these nodes by parent_id and walks
 * them from parent 0 down to build the JSON trees.
 */
package com.quateto.comm;

import java.io.Serializable;

public class Dict implements Serializable {
	
	/**
	 * A fixed explicit value, so serialized instances stay readable until the value is changed by
	 * hand.
	 */
	private static final long serialVersionUID = 1608091615812104917L;
	/**
	 * id
	 */
	private Integer id;

	/**
	 * id_pass 通过类型,分隔
	 */
	private String id_pass;

	/**
	 * dict_name 名称
	 */
	private String dict_name;

	/**
	 * is_use 是否可用，0 否 1 是
	 */
	private Integer is_use;

	/**
	 * parent_id 父id，没有父类 0
	 */
	private Integer parent_id;

	/**
	 * 关联数量
	 */
	private Integer count;
	 
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	public String getId_pass() {
		return id_pass;
	}
	public void setId_pass(String id_pass) {
		this.id_pass = id_pass;
	}
	public String getDict_name() {
		return dict_name;
	}
	public void setDict_name(String dict_name) {
		this.dict_name = dict_name;
	}
	public Integer getIs_use() {
		return is_use;
	}
	public void setIs_use(Integer is_use) {
		this.is_use = is_use;
	}
	public Integer getParent_id() {
		// DictVO.hasChild calls equals on this value, so every Dict passed to the tree builders
		// needs a non-null parent_id, or a NullPointerException is thrown.
		return parent_id;
	}
	public void setParent_id(Integer parent_id) {
		this.parent_id = parent_id;
	}
	
	
}
