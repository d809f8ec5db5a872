/*
 * String constants that list order status codes in parentheses; the second list leaves out 20.
 */
package com.quateto.order;

public class OrderStatus {
	
	/**
	 * 已下单状态	
	 */
	public static final String 下单数量 = "(20,30,40,41,99)";
	
	/**
	 * 已成交状态
	 */    public static final String 已成交数量 = "(30,40,41,99)";
	
}
