/*
 * Converts Chinese text to pinyin with pinyin4j, without tones and writing ü as v. One method
 * returns the uppercase initial of the first character. The other converts a whole string, keeping
 * any character that has no pinyin reading as it is. Where a character has several readings, the
 * first one listed is used.
 */
package cn.melsanor.android.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * PinyinHelper的输出格式：<br/>
 * HanyuPinyinCaseType.LOWERCASE|UPPERCASE decides whether we should use upper
 * case or not <br/>
 * HanyuPinyinToneType.WITHOUT_TONE|WITH_TONE_NUMBER|WITH_TONE_MARK decides how
 * the tone mark will be presented
 */
public class PinyinUtil {

    public static char getFirstPinyinLetterInUpperCase(String src) {
        // The char 0 is returned for null or empty input, for a first character with no pinyin
        // reading, and when the format is rejected.
        char result = 0;
        if (src != null && src.length() > 0) {
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
            format.setVCharType(HanyuPinyinVCharType.WITH_V);

            String[] pinyin;
            try {
                // The array is null for characters pinyin4j has no reading for, such as Latin
                // letters or digits.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(src.charAt(0), format);
                if (pinyin != null) {
                    // Only the first character of the input is looked at, and only the first
                    // letter of its first reading is kept.
                    result = pinyin[0].charAt(0);
                }
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }

        }

        return result;
    }

    public static String toPinyin(String src) {
        if (src != null) {
            StringBuilder stringBuilder = new StringBuilder();
            String[] pinyin;

            int len = src.length();
            // The case type is left at the format's default, unlike
            // getFirstPinyinLetterInUpperCase.
            HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
            format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
            format.setVCharType(HanyuPinyinVCharType.WITH_V);
            for (int i = 0; i < len; i++) {
                try {
                    pinyin = PinyinHelper.toHanyuPinyinStringArray(src.charAt(i), format);
                    if (pinyin != null) {
                        // Readings are joined with no separator, so syllable boundaries are lost
                        // in the output.
                        stringBuilder.append(pinyin[0]);
                    } else {
                        // Characters without a reading are copied through, so "a1" comes back as
                        // "a1".
                        stringBuilder.append(src.charAt(i));
                    }

                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }

            return stringBuilder.toString();

        } else {
            return null;
        }
    }

    public static void test() {
    }

}
