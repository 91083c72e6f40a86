/*
 * Supplies each next marquee item; null falls back to default text.
 */
package com.pelviria.android.v3.view.marquee;

import com.pelviria.android.v3.view.marquee.been.MarqueeDataBeen;

public interface MarqueeDataProvider {
    MarqueeDataBeen getNextData();
}
