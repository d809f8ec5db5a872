/*
 * Sorts user JSON objects by the spelling key of their userName, computing the key anew on every
 * comparison.
 */
package com.quateto.seller.util;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.quateto.util.StringUtils;

import java.util.Comparator;

/**
 * 按用户名（userName）的拼音首字母排序，空名排作 "#"
 */
public class StringComparator implements Comparator<JSONObject> {

	public StringComparator() {
	}

	@Override
	public int compare(JSONObject o1, JSONObject o2) {
		// String.compareTo orders by char values, so the "#" key sorts before any key that begins
		// with a digit or a letter.
		return getKey(o1).compareTo(getKey(o2));
	}

	private String getKey(JSONObject user) {
		String name = user.getString("userName");
		return TextUtils.isEmpty(name) ? "#" : converterToFirstSpell(name);
	}

	/**
	 * 汉字取拼音首字母，其他字符照写
	 */
	public static String converterToFirstSpell(String chines) {
		return StringUtils.getSpell(chines);
	}
}
