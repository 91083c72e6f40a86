/*
 * Lazily creates a single shared instance on the first getInstance() call and returns that
 * instance afterwards.
 */
package com.pelviria.android.v3.fragment;

/**
 * 页面Holder
 */
public class FragmentHolder {

    private static FragmentHolder instance = null;

    public static FragmentHolder getInstance() {
        if (null == instance) {
            instance = new FragmentHolder();
        }
        return instance;
    }


}
