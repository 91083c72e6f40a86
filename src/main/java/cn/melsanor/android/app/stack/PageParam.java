/*
 * Pairs a page descriptor with a bit-flag set and an optional argument Bundle for a page stack.
 * setFlags replaces all earlier flags, and each is… method tests a single bit. The static variants
 * test a raw flags int without needing a PageParam.
 */
package cn.melsanor.android.app.stack;

import android.os.Bundle;

public class PageParam<T> {
    /**
     * 默认标志
     */
    public static final int FLAG_PAGE_STANDARD = 0;

    /**
     * 已存在的时候，将之后的页面移除掉，若不存在，则正常创建
     */
    public static final int FLAG_PAGE_CLEAR_TOP = 0x0001;

    /**
     * 不影响位置的情况下更新最新的参数，见Activity的同名标志
     */
    public static final int FLAG_PAGE_SINGLE_TOP = 0x0002;

    /**
     * 无切换动画
     */
    public static final int FLAG_PAGE_NO_ANIMATION = 0x0100;

    /**
     * 后退至某一页面，但不包含该页面
     */
    public static final int FLAG_POP_PAGE_INCLUSIVE = 0x10000;

    private T pageInfo;
    /**
     * Stays zero until setFlags is called, so a fresh PageParam reads as FLAG_PAGE_STANDARD.
     */
    private int flags;
    private Bundle args;

    public PageParam(T pageInfo) {
        this.pageInfo = pageInfo;
    }

    public T getPageInfo() {
        return pageInfo;
    }

    /**
     * Flags combine by bitwise OR. For example, FLAG_PAGE_CLEAR_TOP | FLAG_PAGE_NO_ANIMATION is
     * 0x0101, which makes isClearTop and isNoAnimation true and isSingleTop false.
     */
    public void setFlags(int flag) {
        this.flags = flag;
    }

    public void setArgs(Bundle args) {
        this.args = args;
    }
    public Bundle getArgs() {
        return args;
    }

    public boolean isClearTop() {
        return (flags & FLAG_PAGE_CLEAR_TOP) == FLAG_PAGE_CLEAR_TOP;
    }
    public boolean isSingleTop() {
        return (flags & FLAG_PAGE_SINGLE_TOP) == FLAG_PAGE_SINGLE_TOP;
    }
    public boolean isNoAnimation() {
        return isNoAnimation(flags);
    }

    public boolean isInclusive() {
        return isInclusive(flags);
    }

    public static boolean isNoAnimation(int flags) {
        return (flags & FLAG_PAGE_NO_ANIMATION) == FLAG_PAGE_NO_ANIMATION;
    }

    public static boolean isInclusive(int flags) {
        return (flags & FLAG_POP_PAGE_INCLUSIVE) == FLAG_POP_PAGE_INCLUSIVE;
    }
}
