/*
 * Loads the user's fixed-deposit summary, fills three observable amount strings for data binding,
 * and opens explanatory dialogs for the total and expected-profit figures. loadData sends one
 * request per call. A successful response goes through bindData, which stores the data, may show a
 * promotional prompt view and updates the amounts; after that the appointment count goes to the
 * optional AppointmentCountListener. The click handlers rely on detailData from that response and
 * do nothing before it arrives. The presenter reads and writes state on its fragment, including
 * showPopupOnLoad and the binding's text views.
 */
package com.pelviria.android.v3.fragment.licai.dcb.home;

import android.databinding.ObservableField;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.config.model.DialogConfig;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.DailyPromptStore;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.user.DetailUserFinancePlanRequest;
import com.pelviria.android.v3.api.user.DetailUserFinancePlanRequest.DetailUserFinancePlanResponse;
import com.pelviria.android.v3.fragment.asset.repay.DCBRepayListFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaCommonDialog;
import com.pelviria.android.v3.fragment.dialog.view.WybTransferDialogView;
import com.pelviria.android.v3.fragment.internal.PelviriaBusinessAwareFragment;
import com.pelviria.android.view.VerticalListLinearLayout;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.helper.ClickUtil;

public class DCBProjectHomePresenter {

    DCBProjectHomeFragment fragment;

    private DetailUserFinancePlanResponse.Data detailData;
    private String emptyText = "";

    /**
     * These observables show "--.--" until the first successful response replaces them.
     */
    public ObservableField<String> totalAmount;
    public ObservableField<String> principal;
    public ObservableField<String> expectedRepay;
    private DialogConfig popupConfig;
    WybTransferDialogView popupDialog;
    AppointmentCountListener listener;
    

    public DCBProjectHomePresenter(DCBProjectHomeFragment fragment) {
        this.fragment = fragment;
        totalAmount = new ObservableField<>("--.--");
        principal = new ObservableField<>("--.--");
        expectedRepay = new ObservableField<>("--.--");

    }

    /**
     * 收本息列表
     */
    public void onRepayListClick(View v) {
        AnalyticsEvents.trackDcbReceivePrincipalInterestClick();
        // Opens the repayment list with no extras and request code 0.
        fragment.startActivityWithExtrasForResult(DCBRepayListFragment.class, null, 0);
    }

    /**
     * Initialised with each instance, before the constructor body runs, so the font asset is
     * loaded once per presenter.
     */
    Typeface typeface = Typeface.createFromAsset(CoreUtils.getContext().getAssets(), "font/PelviriaFont-Regular.ttf");

    /**
     * Must only be called with a response whose data is non-null; loadData checks this before
     * calling it.
     */
    private void bindData(DetailUserFinancePlanResponse response) {
        detailData = response.getData();
        popupConfig = response.getData().popup;
        // The prompt appears only when the response carries a popup config, the fragment asked for
        // it, and DailyPromptStore allows it for this id and frequency.
        if (popupConfig != null
                && fragment.showPopupOnLoad
                && DailyPromptStore.shouldShow(popupConfig.popupId, popupConfig.frequency)) {
            showPopup();
        }
        // Cleared after every bind, so later reloads do not show the prompt again until the
        // fragment sets the flag anew.
        fragment.showPopupOnLoad = false;


        //设置自定义字符
        fragment.binding.tvTotalAmount.setTypeface(typeface);
        fragment.binding.tvExpectedRepay.setTypeface(typeface);
        fragment.binding.tvPrincipal.setTypeface(typeface);

        // Only the total gets the "¥ " prefix; principal and expected repay are formatted without
        // it.
        String totalAmountStr = "¥ " + PelviriaBusinessAwareFragment.formatMoney(response.getData().totalAmount);
        String principalStr = PelviriaBusinessAwareFragment.formatMoney(response.getData().principal);
        String expectedRepayStr = PelviriaBusinessAwareFragment.formatMoney(response.getData().expectedRepay);
        totalAmount.set(totalAmountStr);
        principal.set(principalStr);
        expectedRepay.set(expectedRepayStr);
        AnalyticsEvents.trackMyDcbLoaded(totalAmount.get(), principal.get(), expectedRepay.get());
    }

    /**
     * Does nothing when there is no config or the fragment is detached. The dialog view is built
     * and bound once and then reused. Each call adds it to the fragment's prompt views under the
     * tag "dcb_home_popup"; confirming removes every view with that tag, while closing does
     * nothing here.
     */
    public void showPopup() {
        if (popupConfig != null && !fragment.isDetached()) {
            if (popupDialog == null) {
                popupDialog = new WybTransferDialogView(CoreUtils.getContext());
                popupDialog.bind(fragment, popupConfig);

                popupDialog.setListeners(new WybTransferDialogView.CloseListener() {
                    @Override
                    public void onClose() {
                    }
                }, new WybTransferDialogView.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        fragment.removePromptViewsByTag("dcb_home_popup");
                    }
                });
            }

            fragment.addPromptView(popupDialog, "dcb_home_popup");
        }
    }

    /**
     * 总金额
     */
    public void onTotalAmountClick(View v) {
        // Returns early when ClickUtil refuses the click.
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        AnalyticsEvents.trackDepositMyPageTotalAssetsImpression();
        if (detailData != null) {
            // The card list is built from the response data on first use and kept on detailData
            // for later clicks.
            if (detailData.totalAmountCardList == null) {
                detailData.setTotalCardModelList();
            }
            // The first button gets empty text and a 0 background, and only the second carries the
            // OK label. This dialog also sets a 0.7 width ratio, which the expected-profit dialog
            // does not.
            final PelviriaCommonDialog mPelviriaCommonDialog = new PelviriaCommonDialog.PelviriaCommonBuilder()
                    .setTitle(CoreUtils.getString(R.string.dcb_total_amount_yuan_))
                    .setButtonTexts("", CoreUtils.getString(R.string.ok))
                    .setButtonBackgrounds(0, R.drawable.shape_dialog_btn_bg_gray)
                    .setHideClose(true)
                    .setWidthRatio(0.7)
                    .build();
            final View customView = UiUtils.inflateView(R.layout.view_page_dcb_home_dialog);
            VerticalListLinearLayout darkLayout = (VerticalListLinearLayout) customView.findViewById(R.id.card_list);
            darkLayout.setItems(true, detailData.totalAmountCardList);
            TextView topDesc = (TextView) customView.findViewById(R.id.card_list_top_desc);
            topDesc.setText(CoreUtils.getString(R.string.dcb_total_amount_yuan_desc));
            TextView bootomDesc = (TextView) customView.findViewById(R.id.card_list_desc);
            mPelviriaCommonDialog.setContentView(customView);
            // Requires the fragment's context to be a PelviriaHomeActivity; otherwise the cast throws
            // ClassCastException.
            mPelviriaCommonDialog.show(((PelviriaHomeActivity) (fragment.getContext())).getSupportFragmentManager(), "alertDialog");
        }
    }

    /**
     * 预期收益
     */
    public void onExpectProfitClick(View v) {
        if (!ClickUtil.isClickAllowed()) {
            return;
        }
        AnalyticsEvents.trackDepositMyPageExpectedReturnImpression();
        if (detailData != null) {
            if (detailData.expectAmountCardList == null) {
                detailData.setExpectCardModelList();
            }
            // Built like the total-amount dialog, but with no width ratio and with the extra
            // bottom tip text shown below the card list.
            final PelviriaCommonDialog mPelviriaCommonDialog = new PelviriaCommonDialog.PelviriaCommonBuilder()
                    .setTitle(CoreUtils.getString(R.string.dcb_expect_profit_yuan_))
                    .setButtonTexts("", CoreUtils.getString(R.string.ok))
                    .setButtonBackgrounds(0, R.drawable.shape_dialog_btn_bg_gray)
                    .setHideClose(true)
                    .build();
            final View customView = UiUtils.inflateView(R.layout.view_page_dcb_home_dialog);
            VerticalListLinearLayout darkLayout = (VerticalListLinearLayout) customView.findViewById(R.id.card_list);
            darkLayout.setItems(true, detailData.expectAmountCardList);
            TextView topDesc = (TextView) customView.findViewById(R.id.card_list_top_desc);
            topDesc.setText(CoreUtils.getString(R.string.dcb_expect_profit_yuan_desc));
            TextView bootomDesc = (TextView) customView.findViewById(R.id.card_list_desc);
            bootomDesc.setVisibility(View.VISIBLE);
            bootomDesc.setText(CoreUtils.getString(R.string.home_annual_profit_tip));
            mPelviriaCommonDialog.setContentView(customView);
            mPelviriaCommonDialog.show(((PelviriaHomeActivity) (fragment.getContext())).getSupportFragmentManager(), "alertDialog");
        }
    }

    /**
     * 获取数据
     */
    public void loadData() {
        // Each call sends a new request. isActive returns false once the fragment is no longer
        // added or has been detached.
        DetailUserFinancePlanRequest detailUserFinancePlanRequest = new DetailUserFinancePlanRequest();
        detailUserFinancePlanRequest.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                // Local responses are handed to the fragment as a prompt and leave the displayed
                // amounts unchanged.
                fragment.showPromptObject(response);
            }

            @Override
            public void onAPIResponse(Object response) {
                DetailUserFinancePlanResponse futureFinancePlanResponse =
                        (DetailUserFinancePlanResponse) response;
                if (futureFinancePlanResponse != null && futureFinancePlanResponse.getData() != null) {
                    bindData(futureFinancePlanResponse);

                    // The listener runs after bindData, so the amounts are already set when it is
                    // called. Responses with null data skip both steps.
                    if (listener != null) {
                        int appointmentCount = futureFinancePlanResponse.getData().appointmentCount;
                        String appointmentCountStr = futureFinancePlanResponse.getData().appointmentCountStr;
                        listener.onAppointmentCountLoaded(appointmentCount, appointmentCountStr);
                    }
                }

            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                fragment.showPrompt(errorMessage);
            }

            @Override
            public boolean isActive() {
                return fragment.isAdded() && !fragment.isDetached();
            }
        });

    }

    public void setListener(AppointmentCountListener listener) {
        this.listener = listener;
    }

    public interface AppointmentCountListener {
        void onAppointmentCountLoaded(int appointmentCount, String appointmentCountStr);
    }
}
