/*
 * Lists the ways a user can recover a payment password and shows only the ways the server allows.
 * After the view is built, onActivityCreated may record a from-H5 flag in SettingsManager, labels
 * the three rows, hides them all and starts the prepare request. The reply goes to
 * applyRowVisibility, which shows the allowed rows and picks backgrounds so the visible rows form
 * one bordered group. A refresh repeats the request. Each public click handler is guarded by
 * ClickUtil against repeated taps and opens either a sub-flow or a bundled help page.
 */
package com.pelviria.android.v3.fragment.mine.account.security.password.retrieve;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.databinding.RetrievePaymentPwBinding;
import com.pelviria.android.control.settings.SettingsManager;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordPrepareRequest;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;

public class RetrievePaymentPWFragment extends PelviriaFragment {

    /**
     * Argument key used both when building the arguments and when reading them in
     * onActivityCreated, so the two always agree.
     */
    private static final String KEY_FROM_H5 = "isFromH5";
    /**
     * Builds this screen's argument bundle. A true value makes the success screen later finish
     * back to this screen instead of opening password management.
     */
    public static Bundle createArguments(boolean isFromH5) {
        Bundle args = new Bundle();
        args.putBoolean(KEY_FROM_H5, isFromH5);
        return args;
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.security_retrieve_payment_pw);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    /**
     * Set in createContent, as are the row fields below, so onActivityCreated can use them.
     */
    RetrievePaymentPwBinding binding;

    TextArrowComposite bankcardRow;

    TextArrowComposite securityQuestionRow;

    TextArrowComposite manualServiceRow;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = RetrievePaymentPwBinding.inflate(inflater);
        // Gives the layout a reference to this fragment, so layout expressions can reach its
        // public handlers.
        binding.setFragment(this);
        // The generated names don't match the rows' meaning: the second composite is the bankcard
        // row, the third is the security question row and the first is the manual service row.
        bankcardRow = binding.secondArrowComposite;
        securityQuestionRow = binding.thirdArrowComposite;
        manualServiceRow = binding.firstArrowComposite;

        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only a true value is written. A missing or false argument leaves whatever
        // SettingsManager already holds, and the success screen clears the flag when it uses it.
        if (getArguments() != null && getArguments().getBoolean(KEY_FROM_H5, false)) {
            SettingsManager.setRetrievePayPasswordFlag(true);
        }

        bankcardRow.setLabel(R.string.security_retrieve_payment_pw_by_phone_and_bankcard);
        securityQuestionRow.setLabel(R.string.security_retrieve_payment_pw_by_security_question);
        manualServiceRow.setLabel(R.string.security_retrieve_payment_pw_by_manual_service);

        // hide all at start
        applyRowVisibility(false, false, false);
        // Rows stay hidden until a reply arrives, so a failed first load shows no options.
        loadPrepareInfo();
    }

    @Override
    protected void onRefresh() {
        // Sends the same request as the first load; a reply applies visibility and backgrounds
        // again.
        loadPrepareInfo();
    }

    public void onPhoneBankcardClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // Passes no extras and request code 0, so the sub-flow gets nothing from this screen.
            startActivityWithExtrasForResult(RetrievePaymentPWByPhoneAndBankcardFragment.class, null, 0);
        }
    }

    public void onSecurityQuestionClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            startActivityWithExtrasForResult(RetrievePaymentPWBySecurityQuestionFragment.class, null, 0);
        }
    }

    public void onManualServiceClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            // The web view reuses this screen's title, and its page is a bundled asset rather than
            // a server page.
            openWebPlain(getResString(R.string.security_retrieve_payment_pw), "file:///android_asset/html/rengongzhaohuizhifumima.html");
        }
    }

    /**
     * Hides rows with GONE so they take no space, then picks each visible row's background and
     * divider from its visible neighbours, treating bankcard as first and manual service as last.
     * Example: with (true, false, true), bankcard gets the overline background with a divider,
     * manual service gets the underline background with no divider, and the security question row
     * is gone and left untouched.
     */
    private void applyRowVisibility(boolean phoneBankcard, boolean securityQuestion, boolean manualService) {
        bankcardRow.setVisibility(phoneBankcard ? View.VISIBLE : View.GONE);
        securityQuestionRow.setVisibility(securityQuestion ? View.VISIBLE : View.GONE);
        manualServiceRow.setVisibility(manualService ? View.VISIBLE : View.GONE);

        // 银行卡
        if (phoneBankcard) {
            // A row shown alone gets a full top-and-bottom stroke and no divider; the other rows
            // repeat this case.
            if (!securityQuestion && !manualService) {
                // bankcard only
                bankcardRow.setBackgroundResource(R.drawable.selector_stroke_top_bottom_white_to_light);
                bankcardRow.setBottomDivider(false);
            } else {
                // on top of others
                bankcardRow.setBackgroundResource(R.drawable.selector_overline_white_to_light);
                bankcardRow.setBottomDivider(true);
            }
        }

        // 安全问题
        if (securityQuestion) {
            // Together the four branches cover every neighbour combination: rows above and below,
            // only above, only below, or none.
            if (phoneBankcard && manualService) {
                // on mid
                securityQuestionRow.setBackgroundResource(R.drawable.selector_white_to_light);
                securityQuestionRow.setBottomDivider(true);
            } else if(phoneBankcard) {
                // bottom
                securityQuestionRow.setBackgroundResource(R.drawable.selector_underline_white_to_light);
                securityQuestionRow.setBottomDivider(false);
            } else if(manualService) {
                // top
                securityQuestionRow.setBackgroundResource(R.drawable.selector_overline_white_to_light);
                securityQuestionRow.setBottomDivider(true);
            } else {
                // only
                securityQuestionRow.setBackgroundResource(R.drawable.selector_stroke_top_bottom_white_to_light);
                securityQuestionRow.setBottomDivider(false);
            }
        }

        // 人工恢复
        if (manualService) {
            // Manual service never has a row below it, so it only needs the alone case and the
            // bottom case, and neither case draws a divider.
            if (!phoneBankcard && !securityQuestion) {
                // manual only
                manualServiceRow.setBackgroundResource(R.drawable.selector_stroke_top_bottom_white_to_light);
                manualServiceRow.setBottomDivider(false);
            } else {
                // at bottom
                manualServiceRow.setBackgroundResource(R.drawable.selector_underline_white_to_light);
                manualServiceRow.setBottomDivider(false);
            }
        }
    }

    private void loadPrepareInfo() {
        // Each callback below that handles a reply or an error ends this with stopRefreshing.
        showRefreshing();

        new RetrieveUserPayPasswordPrepareRequest().call(new RestApi() {
            @Override
            public void onLocalResponse(Object errorResponse) {
                showPromptObject(errorResponse);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object response) {
                // Only a successful reply passes true; both failure paths pass false.
                stopRefreshing(true);

                // Casts the reply to the prepare response type without a check.
                RetrieveUserPayPasswordPrepareRequest.RetrieveUserPayPasswordPrepareResponse resultApi = (RetrieveUserPayPasswordPrepareRequest.RetrieveUserPayPasswordPrepareResponse) response;
                // A reply without data hides every row instead of keeping the previous state.
                if (resultApi.getData() != null) {
                    applyRowVisibility(
                            resultApi.getData().isRetrieveByBankCard(),
                            resultApi.getData().isRetrieveBySecurityQuestion(),
                            resultApi.getData().isRetrieveByManualService());
                } else {
                    // hide all on null
                    applyRowVisibility(false, false ,false);
                }
            }

            @Override
            public void onError(int i, String s) {
                // Shows the server's message as given, and the rows keep their current visibility.
                showPrompt(s);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                // Counts as active until the fragment is removed or detached.
                return isAdded() && !isDetached();
            }
        });
    }
}
