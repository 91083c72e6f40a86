/*
 * Restricts an amount field to digits, commas and one point, at most two decimal places, and a
 * value no higher than maxAmount. Android calls filter on each edit with the new text (source) and
 * the range of dest it replaces. Returning "" blocks the edit. The cap is checked last, on the
 * text as it would read after the edit.
 */
package com.pelviria.android.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import cn.melsanor.android.ui.view.ToastUtil;

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AmountInputFilter implements InputFilter {
    private static final String DECIMAL_POINT = ".";

    public static final int DECIMAL_DIGITS = 2;

    public double maxAmount = 300000.0d;

    Pattern pattern;

    public AmountInputFilter(double maxAmount) {
        this.maxAmount = maxAmount;
        String regex = "([,]|[0-9]|\\.)*";
        pattern = Pattern.compile(regex);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        String sourceStr, destStr;
        sourceStr = source.toString();
        destStr = dest.toString();
        // 删除字符时，若删除后以小数点开头则补0。
        if (TextUtils.isEmpty(sourceStr)) {
            // Deleting the leading digit of "5.2" (dstart 0, point at index 1) returns "0" in its
            // place, giving "0.2".
            if (dstart == 0 && destStr.indexOf(DECIMAL_POINT) == 1) {
                return "0";
            }
            return "";
        }
        // 正则表达式，只允许数字，逗号，小数点。
        Matcher matcher = pattern.matcher(source);
        if (destStr.contains(DECIMAL_POINT)) {
            if (!matcher.matches()) {
                return "";
            }
            // 已经存在小数点时，不允许再输入小数点。
            if (DECIMAL_POINT.equals(sourceStr)) {
                return "";
            }
            // 小数点后面限制输入2位小数。
            int index = destStr.indexOf(DECIMAL_POINT);
            // Blocks a third decimal. In "12.34" the point is at 2 and 5 - 2 = 3 > 2, so a digit
            // typed after it is refused. "12.3" gives 2, which still accepts one more.
            if (destStr.trim().length() - index > DECIMAL_DIGITS) {
                if (dstart > index) {
                    return "";
                }
            }
        } else {
            if (!matcher.matches()) {
                return "";
            }
            // 首位输入小数点时自动补0。
            if (DECIMAL_POINT.equals(sourceStr) && dstart == 0) {
                return "0" + DECIMAL_POINT;
            }
            // 禁止首位输入0。
            if ("0".equals(sourceStr) && dstart == 0) {
                return "";
            }
        }
        // Inserts source at dstart and keeps the rest of dest, then drops commas before parsing.
        // Text that does not parse leaves amount at 0, which passes the cap.
        String tempStr = destStr.substring(0, dstart) + sourceStr
                + destStr.substring(dstart, destStr.length());
        double amount = 0.00d;
        try {
            amount = Double.parseDouble(tempStr.replace(",", ""));
        } catch (Exception ex) {
            ThrowableExtension.printStackTrace(ex);
        }
        // 超过最大金额时提示，并保留原有内容。
        if (amount > maxAmount) {
            ToastUtil.showShort("输入金额不能大于30万");
            // Returning only the replaced range leaves dest's text unchanged.
            return dest.subSequence(dstart, dend);
        }
        // For a plain insertion (dstart equals dend) the range is empty, so the typed text is
        // accepted as is.
        return dest.subSequence(dstart, dend) + sourceStr;
    }
}
