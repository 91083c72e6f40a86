/*
 * Declares three factory callbacks that each receive a layout inflater and parent container and
 * return a header, footer or empty view.
 */
package cn.melsanor.android.app.fragment.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Each view is inflated against the given container.
 */
public interface ViewFactory {
    View createHeaderView(LayoutInflater inflater, ViewGroup container);

    View createFooterView(LayoutInflater inflater, ViewGroup container);

    View createEmptyView(LayoutInflater inflater, ViewGroup container);
}
