/*
 * Static helpers that turn values into display strings, check and parse numeric and phone-number
 * text, URL-encode, build random strings and make pinyin initials. The only state is the shared
 * Random and the transliterator, which getSpell creates on first use.
 */
package com.quateto.util;

import android.icu.text.Transliterator;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.util.Random;

/**
 * 字符串工具
 */
public class StringUtils {

	private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
	private static final Random random = new Random();
	/** 汉字转拼音（去声调） */
	private static Transliterator hanToLatin;

	/**
	 * null 为 ""，其他去掉首尾空白；BigDecimal 不用科学计数法
	 */
	public static String trimString(Object obj) {
		if (obj == null) {
			return "";
		}
		// Checked before toString, which can use exponent form: a BigDecimal of 1E+3 comes out
		// here as 1000.
		if (obj instanceof BigDecimal) {
			return ((BigDecimal) obj).toPlainString();
		}
		return obj.toString().trim();
	}

	public static boolean isEmpty(String str) {
		// Only null and zero length count, so "  " is not empty.
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(Object obj) {
		return obj != null && String.valueOf(obj).length() > 0;
	}

	/**
	 * URL 参数编码（UTF-8），null 为 ""
	 */
	public static String encodeURL(String str) {
		if (str == null) {
			return "";
		}
		try {
			return URLEncoder.encode(str, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return str;
		}
	}

	/**
	 * 保留两位小数（四舍五入），如 40.25；null 为 "0.00"
	 */
	public static String doubleRtTwo(Double value) {
		if (value == null) {
			return "0.00";
		}
		// BigDecimal.valueOf goes through Double.toString, so 2.675 is rounded as written, to
		// 2.68, not from its binary value just below that.
		return BigDecimal.valueOf(value).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * n 位随机字母数字
	 */
	public static String genRandomStr(int n) {
		StringBuilder sb = new StringBuilder(n);
		for (int i = 0; i < n; i++) {
			sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
		}
		return sb.toString();
	}

	/**
	 * 整数或小数
	 */
	public static boolean isDecimal(String str) {
		// Plain digits with an optional fraction: "0.50" passes, while "-1", ".5", "1." and "1e3"
		// fail.
		return str != null && str.matches("\\d+(\\.\\d+)?");
	}

	public static BigDecimal decimalValue(String str) {
		return new BigDecimal(str.trim());
	}

	/**
	 * 拼音简码：汉字取拼音首字母（大写），其他字符照写，如 "白菜ab" 为 "BCab"
	 */
	public static String getSpell(String str) {
		if (hanToLatin == null) {
			hanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		StringBuilder spell = new StringBuilder();
		for (char c : str.toCharArray()) {
			if (c < 128) {
				spell.append(c);
			} else {
				String latin = hanToLatin.transliterate(String.valueOf(c));
				spell.append(latin.length() > 0 ? Character.toUpperCase(latin.charAt(0)) : c);
			}
		}
		return spell.toString();
	}

	/**
	 * 大陆手机号：1 开头 11 位
	 */
	public static boolean isMobile(String str) {
		return str != null && str.matches("1[3-9]\\d{9}");
	}

	public static boolean isInteger(String str) {
		try {
			// Null, spaces, and values past the int range such as 2147483648 all make this throw
			// NumberFormatException, so the method returns false for them.
			Integer.parseInt(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean isLong(String str) {
		try {
			Long.parseLong(str);
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	public static boolean isDouble(String str) {
		try {
			// Unlike parseInt, parseDouble throws NullPointerException on null, hence the extra
			// catch; it also accepts surrounding spaces, "NaN" and "1e3".
			Double.parseDouble(str);
			return true;
		} catch (NumberFormatException | NullPointerException e) {
			return false;
		}
	}

	public static int intValue(String str) {
		return Integer.parseInt(str);
	}
}
