/*
 * Static helpers for UI code. The resource, screen and font helpers resolve everything through the
 * global context from CoreUtils.getContext(), so they need no local Context but do need that
 * global context to be set first. They cover view inflation, colors, drawables, strings and HTML
 * text, screen and system bar sizes, and dp/px conversion. They also cover decimal-safe addition
 * with two-decimal amount formatting and bundled font assets chosen by a numeric type.
 */
package com.pelviria.android.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import cn.melsanor.android.core.CoreUtils;

import java.math.BigDecimal;
import java.text.NumberFormat;

/**
 * 主界面辅助类
 */
public class UiUtils {

    /**
     * inflate view in context
     *
     * @param resource the resource of the view
     * @return View
     */
    public static View inflateView(int resource) {
        // Inflating with a null parent means the root element's layout_ attributes are ignored.
        // The caller must give the view LayoutParams or add it to a parent that supplies them.
        return getLayoutInflater().inflate(resource, null);
    }

    /**
     * 获取全局 LayoutInflater
     *
     * @return LayoutInflater
     */
    public static LayoutInflater getLayoutInflater() {
        return LayoutInflater.from(CoreUtils.getContext());
    }

    /**
     * 获取全局 Resources
     *
     * @return Resources
     */
    public static Resources getResources() {
        return CoreUtils.getContext().getResources();
    }

    /**
     * 获取颜色值
     *
     * @return int
     */
    public static int getColor(int resId) {
        return CoreUtils.getContext().getResources().getColor(resId);
    }

    public static Drawable getDrawable(int resId) {
        return CoreUtils.getDrawable(resId);
    }

    public static String getString(int resId) {
        return CoreUtils.getString(resId);
    }

    /**
     * The resource string is formatted with objects first and then parsed as HTML. On API 24 and
     * above FROM_HTML_MODE_LEGACY gives the same result as the older one-argument fromHtml, so
     * output matches across versions.
     */
    public static Spanned getHtml(int resId, Object... objects) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(CoreUtils
                .getString(resId, objects), Html.FROM_HTML_MODE_LEGACY) : Html.fromHtml
                (CoreUtils.getString(resId, objects));
    }

    /**
     * html 转 Spanned，content 为 null 时按空串处理
     *
     * @param content 参数
     * @return 返回值
     */
    public static Spanned fromHtml(String content) {
        // Maps null to an empty string so Html.fromHtml always gets a non-null source.
        if (content == null) {
            content = "";
        }
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(content, Html
                .FROM_HTML_MODE_LEGACY) : Html.fromHtml(content);
    }

    /**
     * @param resId the resourceId that the number in px
     * @return int
     */
    public static int getDimensionPixels(int resId) {
        return getResources().getDimensionPixelSize(resId);
    }

    public static DisplayMetrics getDisplayMetrics() {
        return getResources().getDisplayMetrics();
    }

    @SuppressWarnings("deprecation")
    public static int getScreenHeight() {
        WindowManager wm = (WindowManager) CoreUtils.getContext().getSystemService
                (Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics.heightPixels;
    }

    public static int getScreenWidth() {
        WindowManager wm = (WindowManager) CoreUtils.getContext().getSystemService
                (Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        return metrics.widthPixels;
    }

    /**
     * Returns metrics.heightPixels, the same pixel height that getScreenHeight returns.
     */
    public static int getScreenHeightAlt() {
        WindowManager wm = (WindowManager) CoreUtils.getContext().getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);

        float density = metrics.density;//屏幕密度（像素比例：0.75/1.0/1.5/2.0）
        int h_screen = metrics.heightPixels;

        int screenHeight = (int) (metrics.heightPixels / density);// 屏幕高度(无虚拟按键)(dp)

        return h_screen;
    }

    //获取状态栏高度
    public static int getStatusBarHeight() {
        Resources resources = getResources();
        // getIdentifier returns 0 when the platform defines no such dimen.
        // getDimensionPixelSize(0) then throws Resources.NotFoundException. The same holds for the
        // navigation bar lookup below.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    //获取NavigationBar的高度
    public static int getNavigationBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height","dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dpToPx(int dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, giving 28 px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int pxToDp(int pxValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 100 px at density 3 is 33.33 + 0.5, truncated to
        // 33 dp.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Passing through Double.toString gives BigDecimal the short decimal form of each value, so
     * 0.1 + 0.2 yields 0.3 instead of 0.30000000000000004. The sum is turned back into a double at
     * the end.
     */
    public static double addPrecise(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return bd1.add(bd2).doubleValue();
    }

    public static String addPreciseAsString(double d1, double d2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(d1));
        BigDecimal bd2 = new BigDecimal(Double.toString(d2));
        return formatAmount(bd1.add(bd2).doubleValue());
    }

    public static String longToString(long id) {
        return id + "";
    }

    /**
     * Uses the default locale's grouping and decimal separators with exactly two decimals. For
     * example, 1234.5 becomes 1,234.50 in an English locale. Rounding follows NumberFormat's
     * default HALF_EVEN mode.
     */
    public static String formatAmount(double amount) {
        NumberFormat amountFormat = NumberFormat.getInstance();
        amountFormat.setMaximumFractionDigits(2);
        amountFormat.setMinimumFractionDigits(2);
        return amountFormat.format(amount);
    }

    public static Typeface getTypeface() {
        return getRegularFont();
    }

    /**
     * Nothing here caches the result, so each call loads the font file from assets again.
     */
    public static Typeface getRegularFont() {
        return Typeface.createFromAsset(CoreUtils.getContext().getAssets(), "font/PelviriaFont" +
                "-Regular.ttf");
    }

    /**
     * Return PelviriaNF regular font for number and english
     */
    public static Typeface getNfRegularFont() {
        return Typeface.createFromAsset(CoreUtils.getContext().getAssets(), "font/PelviriaNF" +
                "-Regular.otf");
    }

    /**
     * Return PelviriaNF medium font for number and english
     */
    public static Typeface getNfMediumFont() {
        return Typeface.createFromAsset(CoreUtils.getContext().getAssets(), "font/PelviriaNF-Medium" +
                ".otf");
    }

    /**
     * Return PelviriaNF Bold font for number and english
     */
    public static Typeface getNfBoldFont() {
        return Typeface.createFromAsset(CoreUtils.getContext().getAssets(), "font/PelviriaNF-Bold.otf");
    }

    /**
     * 1 selects the regular font, and 2, 3 and 4 select the NF regular, medium and bold fonts. Any
     * other value returns Typeface.DEFAULT without loading an asset.
     */
    public static Typeface getFont(int font_type) {
        Typeface typeface;
        switch (font_type) {
            case 1:
                typeface = getRegularFont();
                break;
            case 2:
                typeface = getNfRegularFont();
                break;
            case 3:
                typeface = getNfMediumFont();
                break;
            case 4:
                typeface = getNfBoldFont();
                break;
            default:
                typeface = Typeface.DEFAULT;
        }
        return typeface;
    }

}
