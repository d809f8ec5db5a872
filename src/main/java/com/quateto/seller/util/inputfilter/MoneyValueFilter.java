/*
 * Filters edits in a decimal text field. The result stays an unsigned number with at most `digits`
 * fractional digits (2 by default) and, when maxValue is set, no larger than that value. filter
 * first lets DigitsKeyListener drop anything other than digits and a point. It then checks the
 * insertion against the text already in dest, and a rejected edit returns an empty string.
 * getNewValue builds the text as it would read after the edit, so isBiggerThanMaxValue can compare
 * it as a BigDecimal.
 */
package com.quateto.seller.util.inputfilter;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

import java.math.BigDecimal;

/**
 * 金钱输入过滤器.
 */

public class MoneyValueFilter extends DigitsKeyListener {

	private static final String TAG = "MoneyValueFilter";

	// Maximum value, null means no limit.
    BigDecimal maxValue = null;
    // digits after the decimal point
    private int digits=2;

    public MoneyValueFilter() {
        super(false, true);
    }

    public MoneyValueFilter setDigits(int d) {
      digits = d;
      return this;
    }
    
    public MoneyValueFilter setMaxValue(BigDecimal maxValue) {
		this.maxValue = maxValue;
		return this;
	}
    
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // if changed, replace the source
        if (out != null) {
            // When the superclass dropped characters, the remaining checks work on its filtered
            // text, starting at index 0.
            source = out;
            start = 0;
            end = out.length();
        }
        
        int len = end - start;
        
        if(len == 0){
        	return source;
        }else if(source.toString().equals(".") && dstart == 0){
        	source = "0.";
        	return source;
        }else if(!source.toString().equals(".") && dest.toString().equals("0")){
        	source = "";
        	return source;
        }
        
        int dlen = dest.length();
                
        //判断要插入的位置之前是否有“.”
        int dotPos = -1;
        for (int i = 0; i < dstart; i++){
            char c = dest.charAt(i);
            if (c == '.'){
            	dotPos = i;
                break;
            }
        }
        if (dotPos >= 0){	
            //插入后小数点后的位数大于digits，直接返回空字符串
            int digit = dlen - (dotPos + 1);
            if (digit + len > digits) {
                return "";
            }
            // 判断总数是否超出上限
            String newValue = getNewValue(source, new SpannableStringBuilder(dest).delete(dstart, dend), dstart);
            if(isBiggerThanMaxValue(newValue)){
                return "";
            }
	        	
            return new SpannableStringBuilder(source, start, end);
        }
        
        //在光标之前没有找到小数点,再判断要插入的字符串里是否有小数点
    	for (int i = start; i < end; i++){
            if (source.charAt(i) == '.'){
                // The fraction length if the point in source is kept: the characters of dest after
                // dend plus the characters of source after the point. Pasting "5.123" into an
                // empty field gives 0 + 3, which exceeds 2, so the paste is rejected.
                int digit = dlen - dend + (end - (i + 1));
                if (digit > digits) {
                    return "";
                }
                break;
            }
        }
        
    	//整体数值是否超过上限值
    	String newValue = getNewValue(source, new SpannableStringBuilder(dest).delete(dstart, dend), dstart);
    	if(isBiggerThanMaxValue(newValue)){
    		return "";
    	}
        
        return new SpannableStringBuilder(source, start, end);
    }

    private boolean isBiggerThanMaxValue(String value){
    	boolean result = false;
    	if(maxValue != null){
    		BigDecimal curValue = new BigDecimal(value);
    		// compareTo ignores scale, so "100.00" equals a maxValue of 100 and is allowed.
    		if(curValue.compareTo(maxValue) > 0){
    			result = true;
    		}
    	}
    	return result;
    }
	
    //获取插入后的数值
    private String getNewValue(CharSequence source, Spanned dest, int dStart) {
		String newValue = dest.toString();
		// dest already has the replaced range removed, so dStart is where source goes. Inserting
		// "9" at 2 into "1234" gives "12934".
		if (dStart == 0) {
			newValue = source.toString() + newValue;
		} else if (dStart == dest.length()) {
			newValue = newValue + source.toString();
		} else {
			newValue = newValue.substring(0, dStart) + source.toString()+ newValue.substring(dStart);
		}
		return newValue;
	}
	
    
}
