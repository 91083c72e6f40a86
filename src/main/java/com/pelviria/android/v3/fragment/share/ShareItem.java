/*
 * Holds one share option's label, icon resource and type code; enabled starts true, and the
 * two-argument constructor leaves shareType at 0.
 */
package com.pelviria.android.v3.fragment.share;

public class ShareItem {
    public int shareType;
    public String title;
    public int iconResId;

    public ShareItem(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    public boolean enabled = true;

    public ShareItem(String title, int iconResId, int shareType) {
        this.title = title;
        this.iconResId = iconResId;
        this.shareType = shareType;
    }
}
