/*
 * Attaches input behaviour to an EditText: moving the cursor to the end on focus, rejecting edits
 * that would break a decimal pattern or a length limit, and regrouping digits as the user types.
 * The two formatters register a TextWatcher whose afterTextChanged takes the Editable's filters
 * off and rewrites separators in place. formatMoney puts a comma after every three digits, counted
 * leftward from the decimal point, and formatBankCardNumber puts a space after every four digits
 * from the left. The watcher then restores the filters and steps the cursor back if it sits just
 * after a separator. Both helpers use isDigit, which accepts ASCII 0 to 9 only.
 */
package cn.melsanor.android.core.util;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EditTextUtil {

    private static final String TAG = "TextUtil";

    /**
     * 监听输入框，获取焦点后将光标移到末尾
     */
    public static void selectToEndOnFocus(final EditText editText) {
        // A View holds only one focus listener, so this replaces any listener already set on the
        // view.
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    editText.setSelection(editText.getText().toString().length());
                    // The posted call runs after the current UI event has been handled, so the end
                    // position is applied again if that same event moves the cursor after this
                    // listener returns.
                    editText.post(new Runnable() {
                        @Override
                        public void run() {
                            editText.setSelection(editText.getText().toString().length());
                        }
                    });
                }
            }
        });
    }

    /**
     * 设置过滤器
     * @param maxDigits 小数点前整数的最大位数
     * @param decimalDigits 小数点后的位数
     * @param maxLength 最长输入长度
     */
    public static void setDecimalFilter(EditText editText, int maxDigits, int decimalDigits, int maxLength) {
        int digitsBeforeZero = maxDigits;
        int digitsAfterZero = decimalDigits;
        // setFilters replaces every filter already on the view. The decimal filter comes first, so
        // it judges each edit before the length filter can cut the inserted text to fit maxLength.
        InputFilter[] filters = new InputFilter[]{
                // 只允许输入最多 digitsBeforeZero 位整数和 digitsAfterZero 位小数
                new DecimalInputFilter(digitsBeforeZero, digitsAfterZero),
                // 只允许输入最多 maxLength 个字符，后续忽略
                new InputFilter.LengthFilter(maxLength)};
        editText.setFilters(filters);
    }

    /**
     * a decimalFilter input filter
     */
    public static class DecimalInputFilter implements InputFilter {
        /**
         * Compiled once here and matched against the whole text an edit would produce, so the
         * pattern has to accept each partial value on the way, for example "12." before its
         * decimals are typed.
         */
        Pattern pattern;

        /**
         * @param digitsBeforeZero 小数点前整数的位数
         * @param digitsAfterZero 小数点后小数的位数
         */
        public DecimalInputFilter(int digitsBeforeZero, int digitsAfterZero) {

            String regex = ".";
            if (digitsBeforeZero <= 0 || digitsAfterZero <= 0) {
                if (digitsAfterZero > 0) {
                    // With no positive integer limit, the integer part may hold any number of
                    // digits and commas; with digitsAfterZero 2, "1,000,000.25" is accepted but
                    // "1.234" is not.
                    regex = "[0-9,]*(\\.[0-9]{0," + digitsAfterZero + "})?";
                } else if (digitsBeforeZero > 0) {
                    // Integer-only: up to digitsBeforeZero digits and commas, no fraction.
                    regex = "[0-9,]{0," + digitsBeforeZero + "}";
                }
            } else {
                // Both limits positive: up to digitsBeforeZero digits or commas, matched
                // possessively, then an optional "." with up to digitsAfterZero digits. The empty
                // middle alternative and "(\\.)?" also let an empty field or a lone "." through.
                // With 3 and 2, "123.45" and "." match, but "1234" and "1.234" do not. "1,234"
                // also fails, because commas count toward the three.
                regex = "[0-9,]{0," + digitsBeforeZero + "}+((\\.[0-9]{0," + digitsAfterZero +
                        "})?)||(\\.)?";
            }
            pattern = Pattern.compile(regex);
        }


        /**
         * Android calls this before an edit is applied, with source[start, end) replacing
         * dest[dstart, dend). Returning "" drops the new text and returning null keeps it
         * unchanged.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {


            // Rebuilds the text as it would read after the edit; with the 3/2 pattern, dest
            // "12.34" with "5" typed at the end gives "12.345", which is rejected.
            String expectedText = dest.subSequence(0, dstart).toString() +
                    source.subSequence(start, end) +// input
                    dest.subSequence(dend, dest.length()).toString();
            Matcher matcher = pattern.matcher(expectedText);
            // matches() requires the whole string to fit the pattern, not just a prefix.
            if (!matcher.matches()) return "";
            return null;
        }
    }

    /**
     * addTextChangedListener appends, so watchers added earlier stay attached alongside this one.
     */
    public static void setMoneyFormatter(final EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);//软键盘的输入类型
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Each replace or insert made by formatMoney notifies the watchers again, so this
            // method is re-entered from inside formatMoney before the outer call continues.
            @Override
            public void afterTextChanged(Editable s) {
                //去除editable 中的所有过滤器
                InputFilter[] filters = s.getFilters();
                // Taking the filters off keeps the comma edits below from being rejected or
                // trimmed by the decimal or length filters; the same array is put back afterwards.
                s.setFilters(new InputFilter[]{});

                //进行格式化操作
                formatMoney(s);

                //设置过滤器
                s.setFilters(filters);


                // The selection is read after formatting, so it reflects where the inserts and
                // removals left the cursor.
                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();

                // 只要是逗号，光标就往前走一个
                if (start - 1 >= 0) {
                    try {
                        // A comma directly left of the cursor moves the cursor in front of it, so
                        // the next backspace removes the digit rather than the comma; a range
                        // keeps its end.
                        if (s.charAt(start -1) == ',') {
                            if (start == end) {
                                editText.setSelection(start - 1);
                            } else {
                                editText.setSelection(start - 1, editText.getSelectionEnd());
                            }
                        }
                    }catch (Exception e){
                        // Any exception from the lookup is logged, and the cursor is left where it
                        // is.
                        LogUtil.logInfo(TAG, e.toString());
                    }

                }
            }
        });
    }

    /**
     * Same flow as setMoneyFormatter, with a space every four digits and no exception guard around
     * the cursor check.
     */
    public static void setBankCardFormatter(final EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);//软键盘的输入类型
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                //去除editable 中的所有过滤器
                InputFilter[] filters = s.getFilters();
                // Taken off for the same reason as in setMoneyFormatter, so the inserted spaces
                // are not rejected or cut by the view's filters.
                s.setFilters(new InputFilter[]{});


                //进行格式化操作
                formatBankCardNumber(s);

                //设置过滤器
                s.setFilters(filters);

                int start = editText.getSelectionStart();
                int end = editText.getSelectionEnd();

                // 只要是空格，光标就往前走一个
                if (start - 1 >= 0 && s.charAt(start -1) == ' ') {
                    // Deleting the "5" from "1234 5" leaves "1234 ". The space after four digits
                    // is kept, and the cursor moves from index 5 to 4, in front of the space.
                    if (start == end) {
                        editText.setSelection(start - 1);
                    } else {
                        editText.setSelection(start - 1, editText.getSelectionEnd());
                    }
                }
            }
        });
    }

    /**
     * Regroups the integer part with a comma after every third digit, counted from its right end.
     * Text at and after the first "." is left untouched.
     */
    private static void formatMoney(Editable s) {


        // Without a "." the scan starts from the last index.
        int end = s.length() -1;
        final String text = s.toString();
        for (int i =0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (ch == '.' ) {
                // A "." at index 0 leaves end at the last index, so the whole text, the "."
                // included, is scanned.
                if (i > 0) {
                    end = i - 1;
                }
                break;
            }
        }

      // A two-character value led by "0" loses the zero, so "05" becomes "5". "0." is kept so a
      // decimal can follow. This branch does no regrouping.
      if (s.length() == 2 && '0'  == s.charAt(0) && '.' != s.charAt(1)) {
          s.replace(0, 1, "");// 去除首字母的零
        }else {
            // 检测是否合法
            int comma = 0;//三个数一个
            // Scanning right to left keeps the indices still to visit valid, because a removal at
            // i or an insert at i + 1 shifts only characters to the right. Trace "1234": "4", "3"
            // and "2" raise comma to 3, then "1" triggers an insert at index 1, giving "1,234".
            for (int i =  end ; i >= 0; i--) {
                char ch = s.charAt(i);
                // 逗号
                if (ch == ',') {
                    // A comma is kept only when exactly three digits lie between it and the
                    // previous comma or the end of the integer part; any other comma is removed.
                    if (comma != 3) {
                        s.replace(i, i + 1, "");
                    } else {
                        // 合法
                        comma = 0;
                    }
                } else if (isDigit(ch)) {
                    if (comma == 3) {
                        // 需要区间
                        s.insert(i + 1, ",");
                        comma = 0;
                    } else {
                        // 继续检测
                        comma ++;
                    }
                } else {
                    // 非法字符
                    Log.e(TAG, "formatMoney: contains illegal char " + ch);
                }
            }
        }
    }

    /**
     * Walks left to right counting digits and keeps a space only right after a group of four.
     * Misplaced spaces are removed, and a space is inserted before each fifth digit. For "12345",
     * the first four digits raise comma to 4, then "5" gets a space in front of it, giving "1234
     * 5".
     */
    private static void formatBankCardNumber(Editable s) {

        int i = 0;
        // 检测是否合法
        int comma = 0;//四个数分隔
        for ( ; i < s.length(); i++) {
            char ch = s.charAt(i);
            if (ch == ' ') {
                if (comma != 4) {
                    // The removal shifts the next character into index i, so i is decremented to
                    // read it on the next pass.
                    s.replace(i, i + 1, "");
                    // 删除后下标不前进
                    i--;
                } else {
                    // 合法
                    comma = 0;
                }
            } else if (isDigit(ch)) {
                if (comma == 4) {
                    // 需要区间
                    s.insert(i, " ");
                    // After the insert, the digit that triggered it sits at i + 1, which the loop
                    // reaches next and counts as the first of the new group.
                    comma = 0;
                } else {
                    // 继续检测
                    comma ++;
                }
            } else {
                // 非法字符
                Log.e(TAG, "formatBankCardNumer: contains illegal char " + ch);
            }
        }
    }

    /**
     * Only ASCII '0' to '9' pass; other Unicode digits do not.
     */
    public static boolean isDigit(char c) {
        return c>= '0' && c<= '9';
    }
}
