/*
 * Shows one switch row that decides whether the gesture password takes effect instantly or after a
 * delay, with a hint line under it kept in step with that choice. createContent inflates the page,
 * and the row and hint are bound from it. onActivityCreated then builds the switch in code, wires
 * its listener to SettingsUtil and loads the stored value into it. SettingsUtil alone holds the
 * choice: the fragment reads it once on setup and writes it on every toggle.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.melsanor.android.view.widget.AbsSwitch;
import cn.melsanor.android.view.widget.IOS7Switch;

import com.pelviria.R;
import com.pelviria.android.control.settings.SettingsUtil;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 手势密码 fragment。
 */
@EFragment
public class GesturePasswordIntervalFragment extends PelviriaFragment {

    //region widget binding

    @ViewById
    TextArrowComposite itemGesturePasswordInterval;
    @ViewById
    TextView textViewHint;

    //endregion

    //region overridden methods

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.gesture_interval_time);
    }

    //endregion

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_gesture_password_interval, container, false);
    }

    @Override
    protected boolean isRefreshEnabled() {
        // Refresh and the pull gesture are both turned off, so onRefresh is left empty.
        return false;
    }

    protected boolean enablePullGesture() {
        return false;
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The switch is made in code rather than in the layout, using the application context, and
        // is kept in mSwitch.
        mSwitch = new IOS7Switch(getApplicationContext());
        // Placed in the row's extra container, sized to its content and pinned right and
        // vertically centred; the arrow is hidden because this row toggles a setting instead of
        // opening another page.
        itemGesturePasswordInterval.getExtraContainer().addView(mSwitch, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.RIGHT));
        itemGesturePasswordInterval.hideArrow();

        itemGesturePasswordInterval.setLabel(R.string.gesture_interval_label);
        // Each toggle writes the new value straight to SettingsUtil and swaps the hint text: true
        // selects the instant hint, false the one-minute hint.
        mSwitch.setOnSwitchStateChangeListener(new AbsSwitch.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChanged(boolean switchState) {
                if (switchState) {
                    SettingsUtil.setGesturePasswordTakeInForceInstantly(true);
                    textViewHint.setText(R.string.gesture_password_interval_hint_instantly);
                } else {
                    SettingsUtil.setGesturePasswordTakeInForceInstantly(false);
                    textViewHint.setText(R.string.gesture_password_interval_hint_one_minute);
                }
            }
        });
        // The initial state comes from the stored setting. The hint is set here directly rather
        // than left to the listener, so it matches the setting whether or not setSwitched fires
        // the listener.
        boolean checked = SettingsUtil.shouldGesturePasswordTakeInForceInstantly();
        mSwitch.setSwitched(checked);
        if (checked) {
            textViewHint.setText(R.string.gesture_password_interval_hint_instantly);
        } else {
            textViewHint.setText(R.string.gesture_password_interval_hint_one_minute);
        }
    }

    /**
     * Assigned in onActivityCreated and null before that.
     */
    private AbsSwitch mSwitch;
}
