/*
 * Shows the reinvest screen, whose data-bound layout uses a DCBReinvestPresenter created in
 * createContent, while the header, footer and empty-area views come from the base fragment's
 * factory methods. When the activity is created, the scroll content is hidden and loadReinvestInfo
 * fetches data through an InvestReinvestRequest. Its callbacks stop the refresh indicator and
 * either reveal the content or show a prompt. Pull-to-refresh reloads the same way, and so does a
 * new intent with null extras, while a new intent flagged for auto invest asks the presenter to
 * submit instead.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.product.InvestReinvestRequest;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewFragment;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.databinding.ReinvestBinding;

public class DCBReinvestFragment extends PelviriaScrollViewFragment {
    DCBReinvestPresenter presenter;
    ReinvestBinding binding;

    /**
     * Shared by buildRechargeArgs and handleNewIntent, so both sides read and write the same
     * extra.
     */
    private static final String RECHARGE_AMOUNT_KEY = "recharge_amount";
    /**
     * Assigned only in handleNewIntent when auto invest is on; otherwise it keeps the default 0.0.
     */
    protected double rechargeAmount;
    /**
     * Replaced on every API response, even by null, so it always holds the latest result of
     * loadReinvestInfo.
     */
    private InvestReinvestRequest.InvestReinvesResponse response;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup parent) {
        return (TextView) createTitleTextView(inflater, parent, "续投");
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup parent) {
        return createDeprecatedBackMenu(inflater, parent);
    }

    /**
     * Paired with RECHARGE_AMOUNT_KEY; a missing value reads back as false, so auto invest is off
     * unless it is set explicitly.
     */
    private static final String AUTO_INVEST_KEY = "auto_invest";

    /**
     * Assigned in createEmptyView and read by showRule, which needs createEmptyView to have run
     * first.
     */
    private View ruleView;

    @Override
    public View createEmptyView(final LayoutInflater inflater, final ViewGroup parent) {
        ruleView = createMenuText(inflater, parent, R.string.reinvest_rule);
        return ruleView;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout parent, Bundle savedInstanceState) {
        binding = ReinvestBinding.inflate(inflater, parent, false);
        presenter = new DCBReinvestPresenter(this);
        binding.setModel(presenter);
        // The 30 dp figure is converted to pixels before it is handed to the custom swipe layout.
        binding.swipeLayout.setScaledTouchSlop(UiUtils.dpToPx(30));

        // Registers the bound scroll view with the base class so that hideScrollContent and
        // showScrollContent act on it.
        setScrollView(binding.scrollView);
        return binding.getRoot();
    }

    public static Bundle buildDcbArgs(long dcbId) {
        Bundle bundle = new Bundle();
        bundle.putLong("dcbID", dcbId);
        return bundle;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Content stays hidden until the first API response reaches showScrollContent in
        // loadReinvestInfo.
        hideScrollContent();
        loadReinvestInfo();
    }

    public static Bundle buildRechargeArgs(double rechargeAmount, boolean autoInvest) {
        Bundle bundle = new Bundle();
        bundle.putDouble(RECHARGE_AMOUNT_KEY, rechargeAmount);
        bundle.putBoolean(AUTO_INVEST_KEY, autoInvest);
        return bundle;
    }

    @Override
    protected void onRefresh() {
        // Focus is dropped before the reload so the amount field is not being edited while the
        // data refreshes.
        disableAmountInput();
        loadReinvestInfo();
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeLayout;
    }

    @Override
    public void handleNewIntent(Bundle extras) {
        // Null extras reload the data; non-null extras without the auto invest flag do nothing at
        // all.
        if (null != extras) {
            boolean autoInvest = extras.getBoolean(AUTO_INVEST_KEY, false);
            // getDouble returns 0.0 when the key is absent.
            double amount = extras.getDouble(RECHARGE_AMOUNT_KEY);
            if(autoInvest) {
                presenter.submitReinvest();
                rechargeAmount = amount;
            }
        }else{
            loadReinvestInfo();
        }
    }

    public void observeRedPoint() {

    }

    public void loadReinvestInfo() {
        showRefreshing();
        final InvestReinvestRequest request = new InvestReinvestRequest();
        request.setId(getDcbId());
        request.call(new RestApi() {
            @Override
            public boolean isActive() {
                // The request callbacks treat the fragment as active only while it is added and
                // not detached.
                return isAdded() && !isDetached();
            }

            @Override
            public void onError(int status, String message) {
                showPrompt(message);
                stopRefreshing(false);
            }

            @Override
            public void onAPIResponse(Object result) {
                // Success always reveals the content right away, even when the response or its
                // data is null.
                stopRefreshing(true);
                showScrollContent();
                response = (InvestReinvestRequest.InvestReinvesResponse) result;
                if(response != null && response.data != null) {
                    // With data present, the second showScrollContent waits until the
                    // fragment is visible.
                    runWhenVisible(new Runnable() {
                        @Override
                        public void run() {
                            showScrollContent();
                        }
                    });
                }
            }

            @Override
            public void onLocalResponse(Object result) {
                // A local response is handled like an error: a prompt is shown and refreshing
                // stops with false.
                showPromptObject(result);
                stopRefreshing(false);
            }
        });
    }

    public void disableAmountInput() {
        final EditText input = binding.depositAmountInput.getEditText();
        input.clearFocus();
        // Turning focusability off drops the focus; turning it on again in touch mode lets the next
        // tap focus the input, so an amount can still be typed after the refresh.
        input.requestFocus();
        input.setFocusable(false);
        input.setFocusableInTouchMode(true);
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
        // Each time the screen returns to the front, the soft keyboard is requested hidden and the
        // window set to pan instead of resize.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Does nothing when the rule is null or has no button text; a click handler that opens the
     * agreement and logs an analytics event is attached only when both title and url are
     * non-empty.
     */
    private void showRule(InvestReinvestRequest.Rule rule) {
        if (rule == null || TextUtils.isEmpty(rule.buttonStr)) {
            return;
        }
        TextView ruleView = (TextView) this.ruleView;
        ruleView.setText(rule.buttonStr);
        if (! TextUtils.isEmpty(rule.title) && ! TextUtils.isEmpty(rule.url)) {
            ruleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.openAgreement(rule.title, rule.url, rule.sign);
                    AnalyticsEvents.trackReinvestSettingsRuleClick();
                }
            });
        }
    }
}
