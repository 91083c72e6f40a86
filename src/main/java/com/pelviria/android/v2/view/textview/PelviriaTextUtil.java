/*
 * Static helpers that set a TextView's typeface; the private constructor prevents instances.
 */
package com.pelviria.android.v2.view.textview;

import android.graphics.Typeface;
import android.widget.TextView;

public class PelviriaTextUtil {

  private PelviriaTextUtil() {
  }

  public static void setNotoSansTypeFace(TextView textView) {
  }

  public static void setSystemDefaultTypeFace(TextView textView) {
    // A null view is ignored.
    if (null != textView) {
      textView.setTypeface(Typeface.DEFAULT);
      textView.setIncludeFontPadding(true);
    }
  }
}
