/*
 * Lists the security password settings and opens a separate screen for each. The pay-password
 * status comes from launch arguments built by createArguments. The gesture-interval and password
 * rows are refreshed from settings and account state on activity creation, on resume and on
 * account updates. A settings receiver is registered in onResume and unregistered in onPause, so
 * interval changes show while this page is visible.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.control.settings.SettingsBroadcastReceiver;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.v2.model.person.User;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.LoginPasswordIntroductionFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.PayPasswordIntroductionFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.gesture.GesturePasswordIntervalFragment;
import com.pelviria.android.v3.fragment.mine.account.security.password.gesture.ModifyGesturePasswordFragment;
import com.pelviria.databinding.PasswordMgmtBinding;

/**
 * 密码管理。
 *
 */
public class PasswordMgmtFragment extends PelviriaFragment {

    /**
     * Argument key for whether the pay password is already set; it is read once, in createContent.
     */
    public static final String ARG_CG_PASSWORD = "is_cg_password";

    public static Bundle createArguments(boolean isCgPassword) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_CG_PASSWORD, isCgPassword);
        return args;
    }

    TextArrowComposite gesturePasswordItem, payPasswordItem, gestureIntervalItem;
    /**
     * Boxed so it stays null when no arguments were passed; onPayPasswordClick treats null the
     * same as false.
     */
    Boolean payPasswordSet;

    private SettingsBroadcastReceiver settingsReceiver = new SettingsBroadcastReceiver() {
        @Override
        protected void onSettingChanged(int type) {
            // Only type 2 refreshes the interval text; any other type is ignored.
            switch (type) {
                case 2:
                    updateGestureIntervalText();
                    break;
            }
        }
    };

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.security_password_management);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        PasswordMgmtBinding binding = PasswordMgmtBinding.inflate(inflater);
        binding.setFragment(this);
        // Binding names map as follows: item two is the gesture password row, item four the pay
        // password row, and item one the gesture interval row.
        gesturePasswordItem = binding.nextItemTwo;
        payPasswordItem = binding.nextItemFour;
        gestureIntervalItem = binding.nextItemOne;
        // Without arguments the pay password row keeps its layout text and payPasswordSet stays
        // null.
        if (getArguments() != null) {
            payPasswordSet = getArguments().getBoolean(ARG_CG_PASSWORD);
            if (payPasswordSet) {
                payPasswordItem.setSubText(getResString(R.string.already_set));
            } else {
                payPasswordItem.setSubText(getResString(R.string.not_set));
            }
        }
        return binding.getRoot();
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Pull-to-refresh is disabled for this page, and this turns the indicator off at a zero
        // offset.
        setRefreshingWithOffset(false, 0);
        updatePasswordStatus();
    }

    @Override
    public void onBringToFront() {
        // Coming back to the front asks for fresh account data, and onAccountUpdate then redraws
        // the password status.
        updateAccountInfo();
    }

    @Override
    public void onResume() {
        super.onResume();
        settingsReceiver.register(getAppContext());
        updateGestureIntervalText();
        updatePasswordStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        settingsReceiver.unregister(getAppContext());
    }

    @Override
    protected boolean isAccountRequired() {
        return true;
    }

    @Override
    protected void onAccountUpdate(User user) {
        super.onAccountUpdate(user);
        updatePasswordStatus();
    }

    private void updateGestureIntervalText() {
        // When the flag is set the row reads "instantly", otherwise "one minute later"; no other
        // interval text is shown.
        boolean isGesturePasswordInstantlyOnScreenOn = SettingsManager.isGeneralFlagSet();
        if (isGesturePasswordInstantlyOnScreenOn) {
            gestureIntervalItem.setSubText(getResString(R.string.instantly));
        } else {
            gestureIntervalItem.setSubText(getResString(R.string.one_minute_later));
        }
    }

    private void updatePasswordStatus() {

        // The row held in gesturePasswordItem shows "already set" or "not set" according to
        // hasLoginPassword.
        if (hasLoginPassword()) {
            gesturePasswordItem.setSubText(getResString(R.string.already_set));
        } else {
            gesturePasswordItem.setSubText(getResString(R.string.not_set));
        }

    }

    public void onGesturePasswordClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            startActivityWithExtrasForResult(ModifyGesturePasswordFragment.class, null, 0);
        }
    }

    public void onGestureIntervalClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            startActivityWithExtrasForResult(GesturePasswordIntervalFragment.class, null, 0);
        }
    }

    public void onPayPasswordClick(View view) {
        // The analytics event is tracked before the click gate, so taps that the gate suppresses
        // are still counted.
        AnalyticsEvents.trackDepositoryTransactionPasswordClick();
        if (ClickUtil.isClickAllowed()) {
            // A true payPasswordSet opens the introduction screen; false or null starts a
            // verification flow with the transaction-password upgrade tip instead.
            if (Boolean.TRUE.equals(payPasswordSet)) {
                startActivityWithExtrasForResult(PayPasswordIntroductionFragment.class, null, 0);
            } else {
                HuaxiaAccountManager.getInstance().startVerify(this, ()->{

                }, getString(R.string.security_upgrade_tips_transaction_password));
            }
        }
    }

    public void onLoginPasswordClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            startActivityWithExtrasForResult(LoginPasswordIntroductionFragment.class, null, 0);
        }
    }
}
