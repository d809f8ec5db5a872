/*
 * Converts between Date and the yyyy-MM-dd and yyyy-MM-dd HH:mm(:ss) strings, and computes values
 * relative to today such as this week's Monday and Sunday and the month's first and last day.
 * Every call builds a new SimpleDateFormat in the default locale and time zone. The range helpers
 * are built from format, parse and add.
 */
package com.quateto.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具。日期与服务器交换的格式为 yyyy-MM-dd，时间为 yyyy-MM-dd HH:mm(:ss)
 */
public class DateUtils {

	public static final String DATE_PATTERN = "yyyy-MM-dd";
	public static final String DATETIME_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
	public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 当天，yyyy-MM-dd
	 */
	public static String getCurrDateStr() {
		return format(new Date(), DATE_PATTERN);
	}

	/**
	 * 当前时间，yyyy-MM-dd HH:mm:ss
	 */
	public static String getCurrDateTimeStr() {
		return format(new Date(), DATETIME_PATTERN);
	}

	/**
	 * 当天加 n 天（n 可为负），yyyy-MM-dd
	 */
	public static String getDateAddDays(int n) {
		return format(add(new Date(), Calendar.DAY_OF_MONTH, n), DATE_PATTERN);
	}

	/**
	 * 本周一
	 */
	public static String getWeekStartStr() {
		Calendar calendar = Calendar.getInstance();
		// 周日算作上一周的最后一天
		int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
		// DAY_OF_WEEK runs Sunday=1 to Saturday=7, so a Wednesday (4) gives 2 - 4 = -2 and a
		// Monday gives 0; Sunday would give +1, so it goes back six days instead.
		int offset = dayOfWeek == Calendar.SUNDAY ? -6 : Calendar.MONDAY - dayOfWeek;
		calendar.add(Calendar.DAY_OF_MONTH, offset);
		return format(calendar.getTime(), DATE_PATTERN);
	}

	/**
	 * 本周日
	 */
	public static String getWeekEndStr() {
		Date monday = parse(getWeekStartStr());
		return format(add(monday, Calendar.DAY_OF_MONTH, 6), DATE_PATTERN);
	}

	/**
	 * 本月第一天
	 */
	public static String getMonthStartStr() {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		return format(calendar.getTime(), DATE_PATTERN);
	}

	/**
	 * 本月最后一天
	 */
	public static String getMonthEndStr() {
		Calendar calendar = Calendar.getInstance();
		// getActualMaximum gives this month's length, 28 to 31, so February of a leap year ends on
		// the 29th.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
		return format(calendar.getTime(), DATE_PATTERN);
	}

	/**
	 * 相差天数（end - begin），yyyy-MM-dd；日期之后的时间部分不计
	 */
	public static long getIntevalDays(String begin, String end) {
		Date beginDate = parse(begin);
		Date endDate = parse(end);
		if (beginDate == null || endDate == null) {
			// Unparseable input also yields 0, the same as two equal dates.
			return 0;
		}
		// Dividing as a double, then rounding, absorbs a daylight-saving day of 23 or 25 hours: 23
		// h is 0.958 days and rounds to 1, where integer division would give 0.
		return Math.round((endDate.getTime() - beginDate.getTime()) / (24 * 60 * 60 * 1000.0));
	}

	/**
	 * 相差分钟数（end - begin），yyyy-MM-dd HH:mm
	 */
	public static long getIntevalMinutes(String begin, String end) {
		return getIntevalMinutes(begin, end, DATETIME_MINUTE_PATTERN);
	}

	/**
	 * 相差分钟数（end - begin），按给定格式
	 */
	public static long getIntevalMinutes(String begin, String end, String pattern) {
		Date beginDate = parse(begin, pattern);
		Date endDate = parse(end, pattern);
		if (beginDate == null || endDate == null) {
			return 0;
		}
		// Integer division truncates toward zero: 90 seconds gives 1 and -90 seconds gives -1.
		return (endDate.getTime() - beginDate.getTime()) / (60 * 1000);
	}

	/**
	 * yyyy-MM-dd 转日期，失败为 null
	 */
	public static Date parse(String str) {
		return parse(str, DATE_PATTERN);
	}

	/**
	 * 按格式转日期，失败为 null
	 */
	public static Date parse(String str, String pattern) {
		try {
			// SimpleDateFormat is lenient by default, so an out-of-range day rolls into the next
			// month instead of failing.
			return new SimpleDateFormat(pattern).parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 日期加减，field 为 Calendar 的字段
	 */
	public static Date add(Date date, int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Overflow carries into the larger fields: adding one day to a month's last day gives the
		// first day of the next month.
		calendar.add(field, amount);
		return calendar.getTime();
	}
}
