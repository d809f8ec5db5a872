/*
 * Maps the invoice-capability codes 0, 1 and 2 to constants and display names.
 */
package com.quateto.seller.model.constants;

/**
 * 商户可支持的类型
 */
public enum ShopInvoiceType {

	不可开发票(0),
	仅可开增值税普通发票(1),
	可开增值税普通和专用发票(2);
	
	int code;
	
	private ShopInvoiceType(int code) {
		this.code = code;
	}
	
	public int getCode() {
		return code;
	}
	
	
	public static ShopInvoiceType getByCode(int code){
		for (ShopInvoiceType item : values()) {
			if (item.getCode() == code) {
				return item;
			}
		}
		return null;
	}
	

	
	/**
	 * Code 0 is a real value here; only codes outside 0 to 2 give an empty string.
	 */
	public static String getNameByCode(int code){
		ShopInvoiceType item = getByCode(code);
		
		return  (item == null) ? "" : item.name();
	}

}
