/*
 * Contract for views that size themselves from either their width or their height, chosen by one
 * of two constants.
 */
package cn.melsanor.android.ui.view.size;

public interface SizeBaseable {
    public static final int BASE_ON_WIDTH = 0;
    public static final int BASE_ON_HEIGHT = 1;

    void setSizeBaseOn(int base);
}
