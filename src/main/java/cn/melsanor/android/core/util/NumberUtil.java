package cn.melsanor.android.core.util;

public class NumberUtil {

    /** The count of decimal digits of the number, without sign; 1 for 0. */
    public static int digitsOf(long number) {
        int digits = 1;
        number = Math.abs(number / 10);
        while (number > 0) {
            digits++;
            number /= 10;
        }
        return digits;
    }
}
