/*
 * Lists balance-change types by integer code, each marked whether it may occur more than once;
 * lookups accept a nullable Integer and fall back to null or an empty name.
 */
package com.quateto.seller.model.constants;

/**
 * 金额变动类别
 */
public enum AccountType {

	/**
	 * Each positive code has a negative counterpart (1/-1 up to 22/-22); -30 has none.
	 */
	下单 (1,false),
	调整后金额入账 (2,true),
	
	支付优惠券收回(11,false),	
	商户结算优惠收回(12,true),	
	
	线上退款(21,true),
	线下退款(22,true),
	
	订单取消 (-1,false),
	金额调整前冲抵(-2,true),
	
	支付优惠券抵扣(-11,false),
	商户结算优惠抵扣(-12,true),

	线上付款(-21,true),
	线下付款(-22,true),
	退货冲抵(-30,true);
	
	int code;
	/**是否可以多次*/
	boolean multiple = false;
	
	@Override
	public String toString() {
		// Prints the name plus the code, e.g. 下单(1).
		return this.name() + "(" + this.code + ")";
	}
	
	private AccountType(int code,boolean multiple) {
		this.code = code;
		this.multiple = multiple;
	}
	
	public int getCode() {
		return code;
	}
	
	/**是否可以多次*/
	public boolean isMultiple() {
		return multiple;
	}
	
	public static AccountType getByCode(Integer code){
		
		if (code != null) {
			for (AccountType item : values()) {
				if (item.getCode() == code) {
					return item;
				}
			}
		}
		
		return null;
	}
	
	public static String getNameByCode(Integer code){
		
		if (code == null) {
			return "";
		}else{
			AccountType item = getByCode(code);
			
			return  (item == null) ? "" : item.name();
		}
		
	}
}
