/*
 * Embeds the phone and WeChat login screen as a home tab. It runs the same flows as
 * WeiXinLoginFragment, but has no header, footer or empty view and is not marked as top level.
 */
package com.pelviria.android.v3.fragment.user.weixin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class WeiXinLoginHomeTabFragment extends WeiXinLoginFragment {

    private boolean isHomeTab = true;

    @Override
    protected boolean isTopLevel() {
        return false;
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
}
