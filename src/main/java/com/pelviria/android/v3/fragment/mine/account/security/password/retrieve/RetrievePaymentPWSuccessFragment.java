/*
 * Confirms that the payment password was reset and decides where the user goes next. The footer
 * menu, the body's back button and the system back key all call navigateBack, and the first two go
 * through ClickUtil's tap guard. navigateBack reads the flag that RetrievePaymentPWFragment sets
 * when it is opened with isFromH5 true. If the flag is set, it clears the flag and finishes back
 * to that screen; otherwise it opens password management.
 */
package com.pelviria.android.v3.fragment.mine.account.security.password.retrieve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.databinding.RetrievePaymentPwSuccessBinding;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.mine.account.security.PasswordMgmtFragment;

public class RetrievePaymentPWSuccessFragment extends PelviriaFragment {
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.security_retrieve_payment_pw);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        View doneMenu = createMenuText(inflater, container, R.string.back);
        doneMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    navigateBack();
                }
            }
        });
        return doneMenu;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        RetrievePaymentPwSuccessBinding binding = RetrievePaymentPwSuccessBinding.inflate(inflater);
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    navigateBack();
                }
            }
        });
        return binding.getRoot();
    }

    // back btn pressed action
    @Override
    public boolean onBackPressedSupport() {
        // Returning true stops the default back handling from also running after navigateBack.
        navigateBack();
        return true;
    }

    /**
     * back operation
     */
    private void navigateBack() {
        // The flag is cleared before finishing. Example: after a run opened with isFromH5 true,
        // the flag is true, so it is cleared and the user returns to the retrieve screen. A later
        // run opened without that argument finds false and opens PasswordMgmtFragment.
        boolean fromH5 = SettingsManager.getRetrievePayPasswordFlag();
        if (fromH5) {
            SettingsManager.clearRetrievePayPasswordFlag();
            finishTo(RetrievePaymentPWFragment.class);
        } else {
            // The launch options are combined with bitwise OR, and no extras are passed.
            startActivityWithExtrasForResult(PasswordMgmtFragment.class, null, LaunchParams.STATE_ONE | LaunchParams.MODE_SINGLE);
        }
    }
}
