/*
 * A tree node that carries its id, parent id, display name and data object, plus the expand, check
 * and icon state a tree list shows. Parent and child links are plain fields filled from outside.
 * Level and visibility are worked out by walking up the parent chain, and collapsing a node walks
 * down through its children.
 */
package com.quateto.seller.util.multilevel.treelist;

import java.util.ArrayList;
import java.util.List;

/**
 * 树的一个节点。id 与 pId 为字符串，pId 找不到对应节点的是根节点。
 */
public class Node {

	private String id;
	/** 父节点 id */
	private String pId;
	private String name;
	/** 节点对应的数据 */
	public Object bean;

	private boolean isExpand = false;
	private boolean isChecked = false;
	/** 展开/收起图标，叶子节点为 -1 */
	private int icon = -1;

	private Node parent;
	private List<Node> children = new ArrayList<Node>();

	public Node(String id, String pId, String name, Object bean) {
		this.id = id;
		this.pId = pId;
		this.name = name;
		this.bean = bean;
	}

	public String getId() {
		return id;
	}

	public String getpId() {
		return pId;
	}

	public String getName() {
		return name;
	}

	/**
	 * 层级，根节点为 0
	 */
	public int getLevel() {
		// The level is found by counting parent links recursively; for example, a node whose
		// grandparent is a root returns 2.
		return parent == null ? 0 : parent.getLevel() + 1;
	}

	public boolean isExpand() {
		return isExpand;
	}

	/**
	 * 收起时子节点一并收起
	 */
	public void setExpand(boolean isExpand) {
		this.isExpand = isExpand;
		if (!isExpand) {
			for (Node node : children) {
				node.setExpand(false);
			}
		}
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

	public int getIcon() {
		return icon;
	}

	public void setIcon(int icon) {
		this.icon = icon;
	}

	public Node getParent() {
		return parent;
	}

	public void setParent(Node parent) {
		this.parent = parent;
	}

	public List<Node> getChildren() {
		return children;
	}

	public boolean isLeaf() {
		// Only the children list decides this, so a node counts as a leaf until children are added
		// to it.
		return children.size() == 0;
	}

	/**
	 * 父节点是否展开（根节点总是显示）
	 */
	public boolean isParentExpand() {
		return parent == null || parent.isExpand();
	}
}
