package cn.melsanor.android.app.fragment.ui.a;

import cn.melsanor.android.app.view.NaviBarView;

/**
 * Supplies the menu state of the navigation bar.
 */
public interface NaviBarSource {
    NaviBarView.MenuState getNaviBar();

}
