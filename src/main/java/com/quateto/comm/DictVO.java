/*
 * Turns a flat list of Dict rows into JS-style object-literal text for a tree widget. hasChild
 * selects the rows whose parent_id equals a given id. initToTree and typeTree call it recursively
 * from parent 0 and emit each node followed by its descendants, depth first. buildDictTree and
 * buildTypeTree wrap that text in brackets, with and without a synthetic root, and trim the
 * trailing comma. Names pass through escapeJs because they are placed inside single quotes.
 */
package com.quateto.comm;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据字典VO
 *
 */
 
public class DictVO {

	 
	
	/**
	 * 判断是否子集
	 * @param commList
	 * @param upcode
	 * @return
	 */
	public static List<Dict> hasChild(List<Dict> commList, Integer upcode) {
		// Scans the whole list on every call, keeping rows in list order. Integer.equals compares
		// values, so parent 7 matches upcode 7 even when the values are not the same cached
		// object. A row whose parent_id is null throws a NullPointerException.
		List<Dict> nodeList = new ArrayList<Dict>();
		for (Dict comm : commList) {
			if(comm.getParent_id().equals(upcode)){
				nodeList.add(comm);
			}
		}
		return nodeList;
	}
	
	/**
	 * 转义单引号字符串中的特殊字符
	 */
	private static String escapeJs(String s) {
		if (s == null) return null;
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '<': sb.append("\\u003c"); break;
			case '>': sb.append("\\u003e"); break;
			case '&': sb.append("\\u0026"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	 
	/**
	 * 构建字典树Json数据
	 * @param commList
	 * @return
	 */
	public static String buildDictTree(List<Dict> commList){
		// Keys are unquoted and values use single quotes, so the result is JavaScript
		// object-literal text, not strict JSON.
		StringBuffer treeHtml = new StringBuffer();
		// 根节点
		treeHtml.append("[{id:0,name:'所有类别',open:true},");
		String nodes = "";
		if(commList!=null&&commList.size()>0){
			nodes = initToTree(commList, 0);
		}
		treeHtml.append(nodes);
		// Removes the comma that ends the last entry. With a null or empty list, nodes is empty
		// and this removes the comma after the root entry, leaving [{id:0,name:'所有类别',open:true}].
		treeHtml.deleteCharAt(treeHtml.length()-1);
		treeHtml.append("]");
		
		return treeHtml.toString();
	}
	
	public static String initToTree(List<Dict> commList,Integer rootCode){
		// Returns the concatenated entries for all descendants of rootCode, each ending in "},".
		// For example, a row id 5, parent 0, name x gives {id:'5',id_pass:'…',pId:'0',name:'x'},.
		// The ids are emitted quoted, while the root entry in buildDictTree uses a numeric 0.
		StringBuffer json = new StringBuffer("");
		List<Dict> nodeList = hasChild(commList,rootCode);
		commList.remove(nodeList);
		for(Dict node : nodeList){
			// This pre-check decides whether to add open:false and whether to recurse. Leaves get
			// neither, so the recursion stops at them.
			List<Dict> Nodes=hasChild(commList,node.getId());
			json.append("{id:'"+node.getId()+"',id_pass:'"+node.getId_pass()+"',pId:'"+node.getParent_id()+"',name:'"+escapeJs(node.getDict_name())+"'");
			if (Nodes.size()>0) {
				json.append(",open:false");
				
			 }
			json.append("},");
			if(Nodes.size()>0){
				json.append(initToTree(commList,node.getId()));
			}
		}
		
		return json.toString();
	}
	
	/**
	 * 构建类别树Json数据(不要根节点)
	 * @param commList
	 * @return
	 */
	public static String buildTypeTree(List<Dict> commList){
		StringBuffer treeHtml = new StringBuffer();
		treeHtml.append("[");
		String nodes = "";
		if(commList!=null&&commList.size()>0){
			nodes = typeTree(commList, 0);
		}
		treeHtml.append(nodes);
		// Trims only a real trailing comma, so an empty or null list yields [] instead of losing
		// the opening bracket.
		if(treeHtml.charAt(treeHtml.length()-1)==','){
			treeHtml.deleteCharAt(treeHtml.length()-1);
		}
		treeHtml.append("]");
		
		return treeHtml.toString();
	}
	
	/**
	 * Same depth-first walk as initToTree. The difference is the expanded flag: nodes with
	 * children under parent 0 start open:true, and deeper ones start open:false. The check uses
	 * the node's own parent_id, not rootCode, so calling this with another root still opens only
	 * nodes whose parent is 0.
	 */
	public static String typeTree(List<Dict> commList,Integer rootCode){
		StringBuffer json = new StringBuffer("");
		List<Dict> nodeList = hasChild(commList,rootCode);
		commList.remove(nodeList);
		for(Dict node : nodeList){
			List<Dict> Nodes=hasChild(commList,node.getId());
			json.append("{id:'"+node.getId()+"',id_pass:'"+node.getId_pass()+"',pId:'"+node.getParent_id()+"',name:'"+escapeJs(node.getDict_name())+"'");
			if (Nodes.size()>0) {
				if(node.getParent_id().intValue()==0){						
					json.append(",open:true");
				}else{
					json.append(",open:false");
				}
				
			 }
			json.append("},");
			if(Nodes.size()>0){
				json.append(typeTree(commList,node.getId()));
			}
		}
		
		return json.toString();
	}

	 
}
