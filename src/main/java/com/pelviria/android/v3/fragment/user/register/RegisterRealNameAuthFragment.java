/*
 * Registration step that asks a new user for real-name authentication and lets them skip it. The
 * title, the skip menu and the hardware back key all lead to one confirm dialog, whose left button
 * enters the app and whose right button keeps the user on the page. A successful authentication,
 * reported by the base class through onRealNameAuthSuccess, enters the app the same way.
 * Statistics events mark the page being built and each submit.
 */
package com.pelviria.android.v3.fragment.user.register;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BackPressAware;

import com.pelviria.R;
import com.pelviria.android.app.statistics.PelviriaAppStatisticsCollector;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.user.base.BaseRealNameAuthFragment;

import org.androidannotations.annotations.EFragment;

/**
 * @title 用户注册-实名认证
 * 
 */
@EFragment
public class RegisterRealNameAuthFragment extends BaseRealNameAuthFragment implements BackPressAware{

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup naviBar) {
    	// Fires each time the header view is built, so rebuilding the navi bar counts the visit
    	// again.
    	PelviriaAppStatisticsCollector.getInstance().notifyEvent("register_to_auth_page", "register_to_auth_page_inc");
    	
        return createTitleView(inflater, naviBar, R.string.real_name_auth_title);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup naviBar) {
        // Also fires the register_to_auth_page event, through the one-argument notifyEvent
        // overload.
        umengSkip();
        // The cast assumes createMenuText returns a TextView; any other view type throws
        // ClassCastException.
        TextView textViewRightMenu = (TextView) createMenuText(inflater, naviBar, R.string.skip);
        textViewRightMenu.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The skip text opens the same dialog as the back key, so skipping always needs a
                // confirmation.
                showAlert();
            }
        });
        return textViewRightMenu;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Asks the parent not to intercept touches on the scroll view. Returning false leaves every
        // touch to the scroll view itself.
        binding.scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Runs on every touch event the scroll view receives, including moves, so the
                // request is renewed throughout a gesture.
                binding.scrollView.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // Nickname editing stays enabled only when canResetNickName() allows it.
        if (!canResetNickName()) {
            nicknameInput.setEnabled(false);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true consumes the back press; the fragment is not popped, and only the dialog
        // appears.
        showAlert();
        return true;
    }

    @Override
    protected void onRealNameAuthSuccess() {
        // 跳转
        enterAppAfterLogin(false);
    }

    protected void showAlert() {
        // The skip label is the left button and the set-now label the right, matching the listener
        // below.
        Bundle args = PelviriaAlertDialog.createArgumentsWithButtons(getStringSafe(R.string.alert_title),
                getStringSafe(R.string.auth_skip_test), getStringSafe(R.string.skip),
                getStringSafe(R.string.set_immediately));

        PelviriaAlertDialog dialogFragment = new PelviriaAlertDialog();
        dialogFragment.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
            @Override
            public void onLeftClick() {
                // 直接进入app
                enterAppAfterLogin(false);
            }

            @Override
            public void onRightClick() {
                // 在本页面实名认证
            }
        });
        dialogFragment.setArguments(args);
        dialogFragment.show(getFragmentManager(), "alertDialog");
    }

    /**
     * Only sends a statistics event; the skip button itself is wired in createEmptyView.
     */
    protected void umengSkip() {
        PelviriaAppStatisticsCollector.getInstance().notifyEvent("register_to_auth_page");
		
    }

    @Override
    protected void beforeSubmit() {
        // Counts each submit attempt, called before the base class submits.
        PelviriaAppStatisticsCollector.getInstance().notifyEvent("register_auth_page_inc");
    }
}
