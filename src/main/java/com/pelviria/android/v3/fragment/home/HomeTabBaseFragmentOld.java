/*
 * Provides an older base for home tabs with refresh enabled, no top-level status and no header,
 * footer or empty views. Unlike HomeTabBaseFragment, it adds no header itself and installs no
 * scroll fade; subclasses supply an ObservableScrollView and attach the header. The public
 * titleView3 field is never assigned in this class.
 */
package com.pelviria.android.v3.fragment.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelviria.android.v2.view.ObservableScrollView;
import com.pelviria.android.v3.fragment.PelviriaFragment;

public abstract class HomeTabBaseFragmentOld extends PelviriaFragment {

    private static final String TAG = "HomeTabBaseFragment";

    public TextView titleView3;

    @Override
    protected boolean isTopLevel() {
        return false;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected abstract ObservableScrollView getScrollView();

    protected abstract void attachHeaderView(HomeTitleView header);
}
