package cn.melsanor.android.app.fragment;

/**
 * Marks a page that hosts tabs of other pages.
 */
public interface TabHostPage {
}
