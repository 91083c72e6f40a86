/*
 * Lets a screen supply the menu state for its navigation bar.
 */
package cn.melsanor.android.app.fragment.ui;

import cn.melsanor.android.app.view.NaviBarView;

public interface NaviBarSource {
    NaviBarView.MenuState getNaviBar();

}
