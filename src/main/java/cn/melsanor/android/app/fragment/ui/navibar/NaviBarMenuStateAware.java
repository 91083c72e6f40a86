/*
 * Reports a navigation bar menu state as a NaviBarView.MenuState value.
 */
package cn.melsanor.android.app.fragment.ui.navibar;

import cn.melsanor.android.app.view.NaviBarView;

public interface NaviBarMenuStateAware {

    NaviBarView.MenuState getMenuState();
}
