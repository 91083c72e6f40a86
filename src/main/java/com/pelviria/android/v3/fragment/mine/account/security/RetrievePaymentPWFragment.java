/*
 * Shows the recovery routes for the payment password and lets the user pick one. Each route stays
 * hidden until the server reports it as available. onActivityCreated labels all three rows, hides
 * them, and calls loadDataFromSrv; onRefresh repeats that same request. The availability flags in
 * the response go to updateDisplay, which sets each row's visibility and chooses backgrounds and
 * dividers from the set of visible rows. Tapping a row opens the phone-and-bankcard page, the
 * security-question page, or a bundled HTML page about manual service.
 */
package com.pelviria.android.v3.fragment.mine.account.security;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import cn.melsanor.android.core.view.utils.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.v2.api.PelviriaAPIListener;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordPrepareRequest;
import com.pelviria.android.v2.api.user.RetrieveUserPayPasswordPrepareRequest.RetrieveUserPayPasswordPrepareResponse;
import com.pelviria.android.v2.view.composite.TextArrowComposite;
import com.pelviria.android.v3.fragment.PelviriaFragment;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 找回支付密码页面。第一步，展示找回可选项目
 * 
 * @see PelviriaFragment
 */
@EFragment
public class RetrievePaymentPWFragment extends PelviriaFragment {

    /**
     * Only returned from getConflictViewOnPullingDown.
     */
    @ViewById
    ScrollView scrollView;

    @ViewById
    TextArrowComposite itemByPhoneAndBankcard;

    @ViewById
    TextArrowComposite itemBySecurityQuestion;

    @ViewById
    TextArrowComposite itemByManualService;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup root) {
        return createTitleView(inflater, root, R.string.security_retrieve_payment_pw);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup root) {
        return createDeprecatedBackMenu(inflater, root);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup root) {
        return null;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.view_page_retrieve_payment_pw, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        itemByPhoneAndBankcard.setLabel(R.string.security_retrieve_payment_pw_by_phone_and_bankcard);
        itemBySecurityQuestion.setLabel(R.string.security_retrieve_payment_pw_by_security_question);
        itemByManualService.setLabel(R.string.security_retrieve_payment_pw_by_manual_service);

        // Hiding all three first means no route appears until the server confirms it.
        updateDisplay(false, false, false);
        loadDataFromSrv(); // 数据到达后，将显示可用的选项
    }

    @Override
    protected void onRefresh() {
        // A refresh replaces the visibility with whatever the new response reports.
        loadDataFromSrv();
    }

    /**
     * Returns the scroll view as the view that can conflict with the pull-down gesture.
     */
    protected View getConflictViewOnPullingDown() {
        return scrollView;
    }

    @Click
    public void itemByPhoneAndBankcard() {
        if (ClickUtil.onClick()) {
            startFragment(RetrievePaymentPWByPhoneAndBankcardFragment_.class, null, 0);
        }
    }

    @Click
    public void itemBySecurityQuestion() {
        if (ClickUtil.onClick()) {
            startFragment(RetrievePaymentPWBySecurityQuestionFragment_.class, null, 0);
        }
    }

    @Click
    public void itemByManualService() {
        if (ClickUtil.onClick()) {
            // Shows a bundled asset page under the same title as this page; it needs no server
            // call.
            openWebPage(getString(R.string.security_retrieve_payment_pw),
                    "file:///android_asset/html/rengongzhaohuizhifumima.html");
        }
    }

    /**
     * Treats the visible rows as one group in the fixed order phone, question, manual. For
     * example, with all three visible, phone gets an overline with a divider, question a plain
     * background with a divider, and manual an underline. With phone and manual visible, phone
     * gets an overline and manual an underline. A single visible row gets a top-and-bottom stroke
     * and no divider.
     */
    private void updateDisplay(boolean showByPhoneAndBankcard, boolean showBySecurityQuestion,
            boolean showByManualService) {
        itemByPhoneAndBankcard.setVisibility(showByPhoneAndBankcard ? View.VISIBLE : View.GONE);
        itemBySecurityQuestion.setVisibility(showBySecurityQuestion ? View.VISIBLE : View.GONE);
        itemByManualService.setVisibility(showByManualService ? View.VISIBLE : View.GONE);

        // Phone is always first when visible, so it only chooses between top-of-group and sole-row
        // styles.
        if (showByPhoneAndBankcard) {
            if (showBySecurityQuestion || showByManualService) {
                itemByPhoneAndBankcard.setBackgroundResource(R.drawable.selector_overline_white_to_light);
                itemByPhoneAndBankcard.setBottomDivider(true);
            } else {
                itemByPhoneAndBankcard.setBackgroundResource(R.drawable.selector_stroke_top_bottom_white_to_light);
                itemByPhoneAndBankcard.setBottomDivider(false);
            }
        }
        // Question may be middle, last, first, or alone, depending on which neighbours are
        // visible.
        if (showBySecurityQuestion) {
            if (showByPhoneAndBankcard && showByManualService) {
                itemBySecurityQuestion.setBackgroundResource(R.drawable.selector_white_to_light);
                itemBySecurityQuestion.setBottomDivider(true);
            } else if (showByPhoneAndBankcard) {
                itemBySecurityQuestion.setBackgroundResource(R.drawable.selector_underline_white_to_light);
                itemBySecurityQuestion.setBottomDivider(false);
            } else if (showByManualService) {
                itemBySecurityQuestion.setBackgroundResource(R.drawable.selector_overline_white_to_light);
                itemBySecurityQuestion.setBottomDivider(true);
            } else {
                itemBySecurityQuestion.setBackgroundResource(R.drawable.selector_stroke_top_bottom_white_to_light);
                itemBySecurityQuestion.setBottomDivider(false);
            }
        }
        // Manual is always last when visible, so it never gets a bottom divider.
        if (showByManualService) {
            if (showByPhoneAndBankcard || showBySecurityQuestion) {
                itemByManualService.setBackgroundResource(R.drawable.selector_underline_white_to_light);
                itemByManualService.setBottomDivider(false);
            } else {
                itemByManualService.setBackgroundResource(R.drawable.selector_stroke_top_bottom_white_to_light);
                itemByManualService.setBottomDivider(false);
            }
        }
    }

    /**
     * showRefreshing is paired with stopRefreshing in each callback, and only onAPIResponse passes
     * true.
     */
    private void loadDataFromSrv() {
        showRefreshing();
        RetrieveUserPayPasswordPrepareRequest request = new RetrieveUserPayPasswordPrepareRequest();
        request.call(new PelviriaAPIListener() {

            @Override
            public void onLocalResponse(Object obj) {
                showPromptObject(obj);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object obj) {
                stopRefreshing(true);
                RetrieveUserPayPasswordPrepareResponse response = (RetrieveUserPayPasswordPrepareResponse) obj;
                if (response.getData() != null) {
                    boolean byBankcard = response.getData().isRetrieveByBankCard();
                    boolean bySecurityQuestion = response.getData().isRetrieveBySecurityQuestion();
                    boolean byManualService = response.getData().isRetrieveByManualService();
                    updateDisplay(byBankcard, bySecurityQuestion, byManualService);
                } else {
                    updateDisplay(false, false, false);
                }
            }

            @Override
            public void onAPIError(int errorCode, String errorMsg) {
                // On error the rows keep their current visibility, which is all hidden on first
                // load.
                showPrompt(errorMsg);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }
}
