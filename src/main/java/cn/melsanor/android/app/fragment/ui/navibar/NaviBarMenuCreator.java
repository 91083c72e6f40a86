/*
 * Supplies the left, right and center menu views of a navigation bar, each built from the given
 * inflater and parent container.
 */
package cn.melsanor.android.app.fragment.ui.navibar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface NaviBarMenuCreator {

    /**
     * 创建左边按钮
     */
    View onCreateLeftMenu(LayoutInflater inflater, ViewGroup container);

    /**
     * 创建右边按钮
     */
    View onCreateRightMenu(LayoutInflater inflater, ViewGroup container);

    /**
     * 创建中间按钮
     */
    View onCreateCenterMenu(LayoutInflater inflater, ViewGroup container);
}
