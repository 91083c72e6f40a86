/*
 * Hands out the given strings one at a time as marquee items, cycling back to the start, and
 * offers a random color string helper.
 */
package com.pelviria.android.v3.view.marquee;

import com.pelviria.android.v3.view.marquee.been.MarqueeDataBeen;

import java.util.List;
import java.util.Random;

public class ListMarqueeDataProvider implements MarqueeDataProvider {

    private List<String> texts;
    private int index;

    public ListMarqueeDataProvider(List<String> texts) {
        this.texts = texts;
        index = 0;
    }

    @Override
    public MarqueeDataBeen getNextData() {
        MarqueeDataBeen bean = null;
        // A null or empty list gives null. After the end, index resets to 0 and the first text is
        // returned without advancing, so [A, B] yields A, B, A, A, B.
        if (null != texts && texts.size() != 0) {
            String text = null;
            if (index < texts.size()) {
                text = texts.get(index);
                bean = new MarqueeDataBeen();
                bean.setContent(text);
                index++;
            } else {
                index = 0;
                text = texts.get(index);
                bean = new MarqueeDataBeen();
                bean.setContent(text);
            }
        }
        return bean;
    }

    /**
     * Builds #RRGGBB from three random values in upper-case hex, padding single digits: 10 becomes
     * 0A.
     */
    public static String randomColor() {
        String r, g, b;
        Random random = new Random();
        r = Integer.toHexString(random.nextInt(256)).toUpperCase();
        g = Integer.toHexString(random.nextInt(256)).toUpperCase();
        b = Integer.toHexString(random.nextInt(256)).toUpperCase();

        r = r.length() == 1 ? "0" + r : r;
        g = g.length() == 1 ? "0" + g : g;
        b = b.length() == 1 ? "0" + b : b;

        return "#" + r + g + b;
    }


}
