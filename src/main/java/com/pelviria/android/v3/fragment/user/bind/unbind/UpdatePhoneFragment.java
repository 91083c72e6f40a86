/*
 * Collects the new phone number after an unbind. When the base class opens the verify page, it
 * hands the number to UpdateVerifyPhoneFragment under "username". After the base onActivityCreated
 * it resizes the header, switches captchaType to the update type and replaces the input hint. The
 * footer back text and the system back press both open BindMobilePhoneFragment with request code
 * 0x101, and the back press is consumed.
 */
package com.pelviria.android.v3.fragment.user.bind.unbind;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.v3.api.user.DoCaptchaRequestV3;
import com.pelviria.android.v3.fragment.mine.account.security.BindMobilePhoneFragment;
import com.pelviria.android.v3.fragment.user.base.BaseByPhoneFragment;

public class UpdatePhoneFragment extends BaseByPhoneFragment {


    @Nullable
    @Override
    public View createHeaderView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return createTitleView(inflater, container, R.string.change_phone_title);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View backButton = createMenuText(inflater, container, R.string.back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickUtil.isClickAllowed()) {
                    // Toggles the soft keyboard (show flags 0, hide flags HIDE_NOT_ALWAYS) before
                    // leaving. getSystemService is reached through getActivity, so the fragment
                    // must be attached when clicked.
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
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
        // 60 dp in pixels, truncated: density 3.0 gives 180, and 1.5 gives 90.
        binding.headerLayout.getLayoutParams().height = (int) (density * 60);
        captchaType = DoCaptchaRequestV3.TYPE_UPDATE_MOBILE_PHONE;
        // Runs after super, so this hint replaces any hint the base class set during its own
        // onActivityCreated.
        binding.itemPhoneInput.getEditText().setHint(R.string.please_enter_new_mobile_num);
    }

    @Override
    protected void openVerifyPage() {
        Bundle args = new Bundle();
        args.putString("username", phoneNumber);
        startActivityWithExtrasForResult(UpdateVerifyPhoneFragment.class, args, 0);
    }

    @Override
    public boolean onBackPressedSupport() {
        startActivityWithExtrasForResult(BindMobilePhoneFragment.class, null, 0x101);
        // Returning true marks the back press as handled, so the default back handling does not
        // run.
        return true;
    }

    /**
     * Left empty, so these three hooks do nothing on this screen.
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
