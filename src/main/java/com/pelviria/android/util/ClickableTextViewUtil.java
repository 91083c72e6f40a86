package com.pelviria.android.util;

public class ClickableTextViewUtil {

}
