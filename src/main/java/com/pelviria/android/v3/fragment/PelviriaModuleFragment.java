package com.pelviria.android.v3.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 模块Fragment基类，可以被其他Fragment补用
 */
public abstract class PelviriaModuleFragment extends PelviriaFragment {

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * No content view of its own; PelviriaFragment puts the page icon into the parent's view instead.
     */
    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout content, Bundle savedInstanceState) {
        return null;
    }

    /**
     * Final, so module fragments never get pull-to-refresh.
     */
    @Override
    protected final boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isTopLevel() {
        return false;
    }

    /** The module's own view, as built by createContentView or createContent. */
    public View getModuleView() {
        return getView();
    }
}
