/*
 * Builds the navigation bar for top-level pages. setupViews decides whether this fragment gets a
 * bar, builds a NaviBarView.MenuState from the header (title), footer (back button by default) and
 * empty (right menu) factory methods, and registers it with naviBar. Helper methods inflate title
 * and menu views and back buttons that either finish the page directly or ask first through a
 * PelviriaAlertDialog. Back and close taps report an analytics event named from the title text,
 * and onDestroy hands the finished fragment to the app's RefWatcher.
 */
package com.pelviria.android.v3.fragment.internal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.ui.NaviBarSource;
import cn.melsanor.android.app.fragment.ui.ViewFactory;
import cn.melsanor.android.app.view.NaviBarView;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.core.util.LogUtil;

import com.pelviria.R;
import com.pelviria.android.app.PelviriaApp;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.home.HomeTabBaseFragmentOld;

public abstract class PelviriaTitleFragment extends PelviriaRxFragment implements ViewFactory, NaviBarSource

{

    String TAG    = "PelviriaTitleFragment";

    @Override
    protected void setupViews() {
        // A fragment nested in a parent gets no navigation bar of its own, except subclasses of
        // HomeTabBaseFragmentOld, which build one as a top-level page does.
        if (null != getParentFragment() && !(this instanceof HomeTabBaseFragmentOld)) {
            //非最外层Fragment 不显示TitleView
            statusObservable.set(View.GONE);
        } else {
            logInfo(TAG, "enableNaviBar--->" + shouldShowPrompt());
            if (!shouldShowPrompt()) {
                statusObservable.set(View.GONE);
                logInfo(TAG, "titleVis--->" + statusObservable.get());
            }

            if (naviBar != null) {

                // The header view also serves as titleView, which reportNaviEvent reads later for
                // the event name.
                titleView = createHeaderView(getLayoutInflater(), naviBar);

                // MenuState takes the footer view first, then the title, then the empty view,
                // matching the left menu, title and right menu.
                naviBarMenu = new NaviBarView.MenuState(createFooterView(getLayoutInflater(), naviBar),
                        titleView, createEmptyView(getLayoutInflater(), naviBar));

                bindNaviBarMenu();
            }
        }

    }

    private NaviBarView.MenuState naviBarMenu;

    @Override
    public NaviBarView.MenuState getNaviBar() {
        return naviBarMenu;
    }

    /**
     * naviBarMenu must already have been built by setupViews when naviBar is set.
     */
    public void bindNaviBarMenu() {
        LogUtil.debug("NaviBarView -->" + "top", equals(getTopFragment()) + "");

        if (naviBar != null) {
            naviBar.addMenuState(naviBarMenu);
            LogUtil.debug("NaviBarView", "setMenuState---attach--->" + naviBarMenu.toString() + " -- " + this.toString());

            naviBarMenu.showViews();
            logInfo(TAG, "menuState.enable()");
        }
    }


    protected View createTitleView(LayoutInflater layoutInflater, ViewGroup root, int title) {
        TextView textView = (TextView) layoutInflater.inflate(R.layout.view_navi_bar_title, root, false);
        textView.setText(title);

        return textView;
    }

    protected View createTitleTextView(LayoutInflater layoutInflater, ViewGroup root, String title) {
        TextView textView = (TextView) layoutInflater.inflate(R.layout.view_navi_bar_title, root, false);
        textView.setText(title);

        return textView;
    }

    /*-------------------------- Menu: Text with close click listener ---------------------*/

    protected View createMenuTextWithClose(LayoutInflater layoutInflater, ViewGroup root, int menuText) {

        // Only the close child reacts to taps: it runs onNaviCloseClicked and then reports
        // CLOSE_EVENT.
        View iconView = layoutInflater.inflate(R.layout.view_navi_bar_menu_text_with_close, root, false);

        TextView menuTextView = (TextView) iconView.findViewById(R.id.text_navi_menu);
        menuTextView.setText(menuText);

        ((TextView) iconView.findViewById(R.id.text_navi_menu_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNaviCloseClicked();
                reportNaviEvent(CLOSE_EVENT);
            }
        });

        return iconView;
    }

    /**
     * These suffixes are appended to the title text to form the analytics event name.
     */
    private static final String CLOSE_EVENT = "_点击关闭";
    private static final String BACK_EVENT  = "_点击返回";

    /**
     * Subclass should override this interface to provide actions
     * for navi close button.
     */
    protected void onNaviCloseClicked() {
    }

    /** Pages without their own title show none. */
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /** The left menu is the back button unless a page supplies its own. */
    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton();
    }

    /** No right menu unless a page supplies one. */
    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /*-------------------------- Menu: Text only ---------------------*/

    protected View createMenuText(LayoutInflater layoutInflater, ViewGroup root, int menuText) {
        TextView textView = (TextView) layoutInflater.inflate(R.layout.view_navi_bar_menu_text, root, false);

        textView.setText(menuText);

        return textView;
    }


    /*-------------------------- Menu: Icon + Text with back click listener ---------------------*/
    @Deprecated
    protected View createDeprecatedBackMenu(LayoutInflater layoutInflater, ViewGroup root) {

        // Ignores the inflater and root and inflates the same layout with the same behaviour as
        // createBackButton.
        View imagView = UiUtils.inflateView(R.layout.view_navi_bar_menu_text_with_back);
        imagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    logInfo("back", "click");
                    finish();
                    reportNaviEvent(BACK_EVENT);
                }
            }
        });


        return imagView;
    }

    protected View createBackButton() {
        View backButton = UiUtils.inflateView(R.layout.view_navi_bar_menu_text_with_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ClickUtil.isClickAllowed filters repeated taps before the page finishes and the
                // back event is reported.
                if (ClickUtil.isClickAllowed()) {
                    logInfo("back", "click");
                    finish();
                    reportNaviEvent(BACK_EVENT);
                }
            }
        });
        return backButton;
    }

    protected View createBackMenuWithConfirm(LayoutInflater layoutInflater, ViewGroup root, final int confirmMsg) {

        View imagView = createBackButton();
        // This replaces the back button's listener, so a tap no longer finishes at once or passes
        // through ClickUtil. BACK_EVENT is reported even if the user then cancels.
        imagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showConfirmDialog(confirmMsg);
                reportNaviEvent(BACK_EVENT);
            }
        });

        return imagView;
    }

    // 倒序的弹框提示
    protected View createBackMenuWithInvertedConfirm(LayoutInflater layoutInflater, ViewGroup root, final int confirmMsg) {

        View backButton = createBackButton();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showInvertedConfirmDialog(confirmMsg);
                reportNaviEvent(BACK_EVENT);
            }
        });
        return backButton;
    }


    public final void showConfirmDialog(int resId) {
        // The left button ("no") only dismisses and the right button ("yes") finishes the page.
        // showInvertedConfirmDialog swaps the labels and moves finish to the left button.
        Bundle bundle = PelviriaAlertDialog.createArgumentsWithButtons(
                getResString(R.string.hint),
                getResString(resId),
                getResString(R.string.no),
                getResString(R.string.yes));
        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                finish();
            }
        });
        dialog.setArguments(bundle);
        // Uses the child fragment manager when this fragment is added, otherwise its own fragment
        // manager, under the tag "alertDialog".
        dialog.show(isAdded() ? getChildFragmentManager() : getFragmentManager(), "alertDialog");
    }

    public final void showInvertedConfirmDialog(int resId) {
        Bundle bundle = PelviriaAlertDialog.createArgumentsWithButtons(
                getResString(R.string.hint),
                getResString(resId),
                getResString(R.string.yes),
                getResString(R.string.no));
        PelviriaAlertDialog dialog = new PelviriaAlertDialog();
        dialog.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
        dialog.setArguments(bundle);
        dialog.show(isAdded() ? getChildFragmentManager() : getFragmentManager(), "alertDialog");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy has published DESTROY and cleared subscriptions, so the
        // fragment is handed over fully torn down.
        PelviriaApp.getRefWatcher().watch(this);
    }


    View titleView;

    /**
     * The event name is the title text plus the suffix, e.g. a title "Recharge" with BACK_EVENT
     * gives "Recharge_点击返回". Without a title view nothing is reported, and a header that isn't a
     * TextView ends in the caught exception.
     */
    private void reportNaviEvent(String event) {
        if (titleView != null) {
            try {
                String title = ((TextView) titleView).getText().toString() + event;
                AnalyticsEvents.trackPlainEvent(title);
            } catch (Exception e) {
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
        }
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
    }
}
