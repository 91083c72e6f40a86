/*
 * Collects the phone number to bind on the form that BaseByPhoneFragment supplies. When the base
 * class opens the verify page, it passes phoneNumber to BindVerifyPhoneFragment under the
 * "username" key. Its own setup runs after the base onActivityCreated: it resizes the header and
 * switches captchaType to the bind type.
 */
package com.pelviria.android.v3.fragment.user.bind;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.fragment.mine.account.security.BindMobilePhoneFragment;
import com.pelviria.android.v3.fragment.user.base.BaseByPhoneFragment;

public class BindPhoneFragment extends BaseByPhoneFragment {


    @Nullable
    @Override
    public View createHeaderView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return createTitleView(inflater, container, R.string.bind_phone);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View backButton = createBackButton();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation runs only when ClickUtil.isClickAllowed passes. Request code 0x101 is
                // the one every screen in these flows uses when opening BindMobilePhoneFragment.
                if (ClickUtil.isClickAllowed()) {
                    startActivityWithExtrasForResult(BindMobilePhoneFragment.class, null, 0x101);
                }
            }
        });
        return backButton;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DisplayMetrics metric = getActivity().getResources().getDisplayMetrics();
        float density = metric.density;
        // Converts 60 dp to pixels and truncates, e.g. density 2.625 gives 157.5, stored as 157.
        binding.headerLayout.getLayoutParams().height = (int) (density * 60);
        // Assigned after super.onActivityCreated, unlike the verify fragments, which set their
        // type before calling super.
        captchaType = DoCaptchaRequestV3.TYPE_BIND_MOBILE_PHONE;
    }

    @Override
    protected void openVerifyPage() {
        Bundle args= new Bundle();
        args.putString("username", phoneNumber);
        startActivityWithExtrasForResult(BindVerifyPhoneFragment.class, args,  0);
    }

    /**
     * Left empty, so these three base-class hooks do nothing on this screen.
     */
    @Override
    protected void onAlternateAction() {
    }

    @Override
    protected void onNextClicked() {
    }

    @Override
    protected void onWeixinLoginStarted() {
    }

}
