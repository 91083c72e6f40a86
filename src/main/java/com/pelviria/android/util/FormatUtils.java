package com.pelviria.android.util;

import java.math.BigDecimal;
import java.text.NumberFormat;

public class FormatUtils {

  /**
   * 格式化带单位的数值。
   * <p>
   * 例如：5000, 10000, "万" 转换为 "0.5万"
   * @param value 待转换的数值
   * @param unitValue 单位对应的数值，如"万"是10000
   * @param unitDesc 单位描述，如 “千”，“万”，“十万”
   */
  public static String formatUnit(double value, int unitValue, String unitDesc) {
    // A positive unitValue keeps the modulo and division below from dividing by zero.
    if (unitValue <= 0 || unitDesc == null) {
      throw new IllegalArgumentException("illegal arguments: unitValue " + unitValue + ", unitDesc " + unitDesc);
    }

    // floor
    int intValue = (int) Math.floor(value);
    // The value is floored to int before dividing. For example, 20000 with 10000 gives "2万", and
    // 5000.9 floors to 5000, giving 0.5 and "0.5万".
    return intValue % unitValue == 0
        ? (intValue / unitValue) + unitDesc // 是单位的整数倍
        : intValue * 1f / unitValue + unitDesc; // 不是单位的整数倍
  }


  /**
   * 格式化数字。<br>
   * format decimals of given value, with zero keep.<br>
   * <p>
   * use case:
   * <p>
   * 100, 1 -> "100.0"
   *
   * @param value value to format
   * @param scale decimal place count.
   * @return formatted value
   */
  public static String formatDecimal(double value, int scale) {
    BigDecimal bigDecimal = BigDecimal.valueOf(value);
    value = bigDecimal.setScale(scale, BigDecimal.ROUND_HALF_EVEN).doubleValue(); // 先按 HALF_EVEN 舍入

    // The default-locale formatter decides grouping and the decimal mark. For example, 1234.5 with
    // scale 2 gives "1,234.50" in a US locale.
    NumberFormat numberFormat = NumberFormat.getInstance();
    numberFormat.setMinimumFractionDigits(scale); // 设置Scale
    numberFormat.setMaximumFractionDigits(scale);
    return numberFormat.format(value);
  }


}
