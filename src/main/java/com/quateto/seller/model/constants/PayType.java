/*
 * Maps the payment-method codes 10, 20 and 30 to constants and turns comma-separated code lists
 * into comma-separated names.
 */
package com.quateto.seller.model.constants;

/**
 * 支付方式
 * 
 *
 */
public enum PayType {

	货到付款( 10),
	部分预付(20),
	全款预付(30);
	
	
	int code;
	
	private PayType(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	
	public static PayType getByCode(int code){
		for (PayType item : values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
	
	public static String getNameByCode(int code){
		PayType item = getByCode(code);
		
		return  (item == null) ? "" : item.name();
	}
	
	/**
	 * Example: "30,10" gives "全款预付,货到付款", keeping input order; unknown codes are dropped and
	 * non-numeric pieces throw NumberFormatException.
	 */
	public static String getNames(String codes){
		if (codes == null || "".equals(codes)) {
			return "";
		}
		
		String[] codesArr = codes.split(",");
		StringBuffer names = new StringBuffer();
		for (String code : codesArr) {
			PayType item = PayType.getByCode(Integer.parseInt(code));
			if (item != null) {
				names.append(item.name()).append(",");
			}
		}
		// Removes the trailing comma added after the last name.
		if (names.length() > 0) {
			names.deleteCharAt(names.length() - 1);
		}
		return names.toString();
	}

}
