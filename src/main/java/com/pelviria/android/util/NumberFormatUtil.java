/*
 * Formats doubles to a fixed number of decimals with the default locale's NumberFormat, padding
 * with zeros, so 1234.5 in a US English locale becomes "1,234.50".
 */
package com.pelviria.android.util;

import java.text.NumberFormat;

public class NumberFormatUtil {

    /**
     * 把double类型的数切割成字符（取小数后两位）
     *
     * @param number 需要进行切割的数字
     */
    public static final String formatDecimal(double number) {
        NumberFormat format = NumberFormat.getInstance();
        // 设置小数位数
        format.setMaximumFractionDigits(2);
        // 小数位不足时补0
        format.setMinimumFractionDigits(2);
        return format.format(number);
    }

    /**
     * 把double类型的数切割成字符（取小数后digits位）
     *
     * @param number 需要进行切割的数字
     */
    public static final String formatDecimalDigits(double number, int digits) {
        // Minimum and maximum are both set to digits, so 0.5 with 3 gives "0.500".
        NumberFormat format = NumberFormat.getInstance();
        // 设置小数位数
        format.setMaximumFractionDigits(digits);
        // 小数位不足时补0
        format.setMinimumFractionDigits(digits);
        return format.format(number);
    }
}
