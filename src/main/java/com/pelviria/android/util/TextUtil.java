/*
 * Turns numbers into display text, either scaled into a larger unit with a suffix or rounded to a
 * set number of decimals.
 */
package com.pelviria.android.util;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 文本类工具类
 */
public class TextUtil {

    /**
     * 返回取缩略短格式的返回数据，将大的数值返回缩写为相关单位，例如20000=2万
     * 
     * @param value
     *            值
     * @param unitValue
     *            单位的类型值
     * @param unitDesc
     *            单位的描述信息
     * @return 符合格式的数据
     */
    public static String shortForNumber(double value, int unitValue, String unitDesc) {
        if (unitValue <= 0 || unitDesc == null) {
            throw new IllegalArgumentException("illegal arguments: unitValue " + unitValue + ", unitDesc " + unitDesc);
        }

        // The fraction is floored away first. Whole multiples print as integers and the rest as
        // float text; with unit 10000, 20000 gives "2" and 25000 gives "2.5", followed by the
        // suffix.
        int intValue = (int) Math.floor(value);
        return intValue % unitValue == 0 ? String.valueOf(intValue / unitValue) + unitDesc
                : String.valueOf(intValue * 1.0F / unitValue) + unitDesc;
    }

    /**
     * 根据小数点的位数格式金额
     * @param value 值
     * @param bit 小数点的位数
     * @return 格式化后的金额
     */
	public static String getStringWithBits(double value, int bit) {
		// new BigDecimal(double) keeps the exact binary value, so 2.675, stored just below, rounds
		// to 2.67 at scale 2.
		BigDecimal exactDecimal = new BigDecimal(value);
    	
		//按bit位小数舍入（ROUND_HALF_EVEN）
    	BigDecimal roundedDecimal = exactDecimal.setScale(bit, BigDecimal.ROUND_HALF_EVEN);
    	
		double rounded = roundedDecimal.doubleValue();
    	NumberFormat numberFormat = NumberFormat.getInstance();
		
		//设置小数位数为bit位
		numberFormat.setMinimumFractionDigits(bit);
		numberFormat.setMaximumFractionDigits(bit);
		
		return numberFormat.format(rounded);
	}

}
