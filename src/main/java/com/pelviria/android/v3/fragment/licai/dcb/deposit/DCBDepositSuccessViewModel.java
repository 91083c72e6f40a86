/*
 * Backs the deposit success layout with observable fields and click handlers, and drives the data
 * loads that fill it. loadIfNeeded starts the expected-profit request only for project type 2. A
 * successful profit response then triggers the success-config request, and handleSuccessConfig
 * fills the description, banner and first button and may show one dialog. The fragment supplies
 * the share id, the first-investment flag, the refresh indicator and the binding views written
 * directly here, so its binding must exist before any response arrives. Fields set in
 * handleSuccessConfig (banner, shareItem, activity, buttonPage, hasButtons) are read later by the
 * dialog and click handlers.
 */
package com.pelviria.android.v3.fragment.licai.dcb.deposit;

import android.content.Intent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.DcbDepositSuccessShareController;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.other.DoCalcFinancePlanVExpectedProfitRequest;
import com.pelviria.android.v3.api.other.DoCalcFinancePlanExpectedProfitRequest;
import com.pelviria.android.v3.api.product.InvestSuccessConfigRequest;
import com.pelviria.android.v3.fragment.dialog.view.AssistanceDialogView;
import com.pelviria.android.v3.fragment.dialog.view.WeeklyPraiseDialogView;

public class DCBDepositSuccessViewModel {
    /**
     * 投资成功跳分享弹框
     */
    public static final int TYPE_SHARE = 1;
    /**
     * 投资成功跳活动弹框
     */
    public static final int TYPE_ACTIVITY = 2;

    private BannerConfig banner;
    private InvestSuccessConfigRequest.InvestSuccessConfigResponse.Data.ShareItemData shareItem;
    private InvestSuccessConfigRequest.InvestSuccessConfigResponse.Data.InvestActivity activity;
    /**
     * Chosen in handleSuccessConfig and read by showDialog. It stays 0, which matches no case,
     * until a config response selects a dialog.
     */
    private int dialogType;
    /**
     * True only when the latest config response carried at least one button. onDetailClick relies
     * on buttonPage being set whenever this is true.
     */
    boolean hasButtons = false;
    boolean firstInvestment = false;
    DCBDepositSuccessFragment fragment;
    public String amountText;
    public String periodText;
    public ObservableField<String> expectedProfit;
    public ObservableBoolean loadFailed;
    public ObservableInt loadingVisibility;
    public ObservableField<String> buttonText;
    public ObservableField<String> subtitle;
    public ObservableInt buttonVisibility;
    public ObservableInt shareVisibility;

    public DCBDepositSuccessViewModel(DCBDepositSuccessFragment fragment, String amountText, String periodText, boolean firstInvestment) {
        this.fragment = fragment;
        this.amountText = amountText;
        this.periodText = periodText;
        this.firstInvestment = firstInvestment;
        expectedProfit = new ObservableField<>();
        loadFailed = new ObservableBoolean();
        loadingVisibility = new ObservableInt(View.GONE);
        buttonText = new ObservableField<>("");
        subtitle = new ObservableField<>("");
        buttonVisibility = new ObservableInt(View.GONE);
        shareVisibility = new ObservableInt(View.GONE);
    }

    /**
     * loadFailed is cleared before the throttle check, so a click rejected by ClickUtil still
     * clears the failure state without reloading.
     */
    public void onRetryClick(View view) {
        loadFailed.set(false);
        if (ClickUtil.isClickAllowed()) {
            loadIfNeeded();
        }
    }

    public void loadIfNeeded() {
        // Only project type 2 loads anything. For any other type the screen keeps its initial
        // texts and no config request is sent, because the config load is chained behind the
        // profit response.
        int projectType = fragment.getProjectType();
        switch (projectType) {
            case 2:
                loadExpectedProfit();
                break;
            default:
                break;
        }
    }

    private void showLoadingProfit() {
        expectedProfit.set(BaseFragment.getResString(R.string.invest_loading_expected_profit));
    }

    private void showProfitError() {
        expectedProfit.set(BaseFragment.getResString(R.string.invest_failed_to_load_expected_profit));
        // Setting loadFailed marks the state that onRetryClick clears before loading again.
        loadFailed.set(true);
    }

    private void showProfit(String profit) {
        expectedProfit.set(profit);
    }

    public void loadExpectedProfit() {
        // The refresh indicator started here is stopped on each failure path below. On success it
        // is stopped only after the chained config request ends in handleSuccessConfig.
        fragment.showRefreshing();
        showLoadingProfit();
        DoCalcFinancePlanExpectedProfitRequest r = new DoCalcFinancePlanExpectedProfitRequest();
        r.setId(fragment.getShareId());
        r.call(new RestApi() {
            @Override
            public void onLocalResponse(Object error) {
                fragment.showPromptObject(error);
                showProfitError();
                fragment.stopRefreshing(true);
            }

            @Override
            public void onAPIResponse(Object response) {
                DoCalcFinancePlanExpectedProfitRequest.DoCalcFinancePlanExpectedProfitResponse r =
                        (DoCalcFinancePlanExpectedProfitRequest.DoCalcFinancePlanExpectedProfitResponse) response;
                // A response without data counts as a failure, so the error text shows and
                // loadFailed is set.
                if (r.getData() != null) {
                    /** 第一次 收益*/
                    showProfit(r.getData().getPromotionProfitString());
                    /** 第二次 loadSuccessConfig*/
                    loadSuccessConfig();
                } else {
                    showProfitError();
                    fragment.stopRefreshing(true);
                }
            }

            @Override
            public void onError(final int code, final String error) {
                fragment.showPrompt(error);
                showProfitError();
                fragment.stopRefreshing(true);
            }

            // The request counts as alive until the fragment is removed or detached.
            @Override
            public boolean isActive() {
                return fragment.isAdded() && !fragment.isDetached();
            }
        });
    }

    /**
     * Follows the same flow as loadExpectedProfit against the V request. It neither shows nor
     * stops the refresh indicator and does not chain loadSuccessConfig, so only the profit text
     * changes.
     */
    public void loadVExpectedProfit() {
        showLoadingProfit();
        DoCalcFinancePlanVExpectedProfitRequest r = new DoCalcFinancePlanVExpectedProfitRequest();
        r.setId(fragment.getShareId());
        r.call(new RestApi() {
            @Override
            public void onLocalResponse(Object error) {
                fragment.showPromptObject(error);
                showProfitError();
            }

            @Override
            public void onAPIResponse(Object response) {
                DoCalcFinancePlanVExpectedProfitRequest.DoCalcFinancePlanVExpectedProfitResponse r =
                        (DoCalcFinancePlanVExpectedProfitRequest.DoCalcFinancePlanVExpectedProfitResponse) response;
                if (r.getData() != null) {
                    showProfit(r.getData().getPromotionProfitString());
                } else {
                    showProfitError();
                }
            }

            @Override
            public void onError(final int code, final String error) {
                fragment.showPrompt(error);
                showProfitError();
            }

            @Override
            public boolean isActive() {
                return fragment.isAdded() && !fragment.isDetached();
            }
        });
    }

    public void loadSuccessConfig() {
        InvestSuccessConfigRequest r = new InvestSuccessConfigRequest();
        // Sends type 2 and the first-investment flag. Every outcome, including local and server
        // errors, ends in handleSuccessConfig, with null passed for a failure.
        r.setType(2);
        r.setFirstInvestment(firstInvestment);
        r.call(new RestApi() {
            @Override
            public void onLocalResponse(Object error) {
                fragment.showPromptObject(error);
                handleSuccessConfig(null);
            }

            @Override
            public void onAPIResponse(Object response) {
                handleSuccessConfig(response);
            }

            @Override
            public void onError(final int code, final String error) {
                fragment.showPrompt(error);
                handleSuccessConfig(null);
            }


            @Override
            public boolean isActive() {
                return fragment.isAdded() && !fragment.isDetached();
            }
        });
    }

    private void handleSuccessConfig(Object response) {
        // This stops the indicator opened in loadExpectedProfit. It runs before the null check, so
        // failed config loads also end it.
        fragment.stopRefreshing(true);
        // loadingVisibility becomes VISIBLE on every path, including a failed or empty response.
        loadingVisibility.set(View.VISIBLE);
        InvestSuccessConfigRequest.InvestSuccessConfigResponse r;
        r = (InvestSuccessConfigRequest.InvestSuccessConfigResponse) response;
        // Reset before parsing, so a repeated load without buttons makes onDetailClick finish the
        // page instead of opening the earlier button's page.
        hasButtons = false;
        // Casting null is allowed, so these checks cover both the failure path and a response
        // without data. Nothing else in the view changes in either case.
        if (response == null || r == null || r.getData() == null) {
            return;
        }

        InvestSuccessConfigRequest.InvestSuccessConfigResponse.Data data = r.getData();

        // displayDesc is rendered as HTML, and an empty or null value hides the text view.
        if (!TextUtils.isEmpty(data.displayDesc)) {
            fragment.binding.textConfig.setVisibility(View.VISIBLE);
            fragment.binding.textConfig.setText(UiUtils.fromHtml(data.displayDesc));

        } else {
            fragment.binding.textConfig.setVisibility(View.GONE);
        }

        banner = data.banner;
        // The banner field is kept even when it is null or has no image, because the share dialog
        // receives it in showDialog.
        if (banner != null && banner.getImage() != null) {
            bindBanner(banner);
        }

        if (data.buttonList != null && data.buttonList.size() > 0) {
            hasButtons = true;
            buttonVisibility.set(View.VISIBLE);
            // Only the first entry of buttonList is used, for both the label and the target page.
            buttonText.set(data.buttonList.get(0).message);
            buttonPage = data.buttonList.get(0);
        }
        // data.shareItem 是否有值
        shareItem = data.shareItem;
        // The share dialog takes priority over the activity dialog, and activity is assigned only
        // when the share dialog is not chosen. For example, a shareItem with bshareIncreases false
        // and an enabled activity shows the activity dialog. If both are enabled, only the share
        // dialog shows.
        if (shareItem != null && data.shareItem.bshareIncreases) {
            dialogType = TYPE_SHARE;
            showDialog();
        } else {
            // data.activity 是否有值
            activity = data.activity;
            if (activity != null && data.activity.enable) {
                dialogType = TYPE_ACTIVITY;
                showDialog();
            }
        }
    }

    public void showDialog() {
        // Each case rechecks its conditions, so a missing or disabled item adds nothing. The tag
        // passed to addPromptView is the same one the close handler removes.
        switch (dialogType) {
            case TYPE_SHARE:
                if (fragment != null && shareItem != null && shareItem.bshareIncreases) {
                    AssistanceDialogView dialogView = new AssistanceDialogView(fragment.getContext());
                    dialogView.bind(fragment, banner);
                    dialogView.setClickListener(new AssistanceDialogView.ClickListener() {
                        @Override
                        public void onRightClick() {
                            AnalyticsEvents.trackActivityRateShareDialogClick();
                            DcbDepositSuccessShareController dcbDepositSuccessShareController = new DcbDepositSuccessShareController();
                            // The share id is passed as a decimal string built by concatenation.
                            dcbDepositSuccessShareController.showShareDialog(fragment, shareItem.shareConfigJsonUrl, null, "" + fragment.getShareId());
                        }

                        @Override
                        public void onCloseClick() {
                            fragment.removePromptViewsByTag("AssistanceDialogView");
                        }

                        @Override
                        public void onLeftClick() {

                        }
                    });
                    fragment.addPromptView(dialogView, "AssistanceDialogView");
                }
                break;
            case TYPE_ACTIVITY:
                if (fragment != null && activity != null && activity.enable) {
                    WeeklyPraiseDialogView dialogView = new WeeklyPraiseDialogView(fragment.getContext());
                    dialogView.bind(fragment, activity);
                    dialogView.setClickListener(new WeeklyPraiseDialogView.PraiseListener() {
                        @Override
                        public void onRightClick() {
                            // Opens the activity's url, using its sign flag and title.
                            fragment.openSignedWeb(activity.sign, activity.h5Title, activity.url);
                        }

                        @Override
                        public void onCloseClick() {
                            fragment.removePromptViewsByTag("WeeklyPraiseDialogView");
                        }

                        @Override
                        public void onLeftClick() {

                        }
                    });
                    fragment.addPromptView(dialogView, "WeeklyPraiseDialogView");
                }
                break;
            default:
                break;

        }
    }

    private void bindBanner(BannerConfig banner) {
        // Nothing is bound unless the banner reports isFit. The image and the click target are
        // each skipped when their string is empty, so a banner with an image but no url is shown
        // but not clickable.
        if (banner != null && banner.isFit()) {
            if (!TextUtils.isEmpty(banner.getImage())) {
                ImageLoader.with(fragment).load(banner.getImage())
                        .into(fragment.binding.imageConfig);
            }
            if (!TextUtils.isEmpty(banner.getUrl())) {
                fragment.binding.imageConfig.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AnalyticsEvents.trackActivityRateDepositSuccessBannerClick();
                        HtmlPage page = new HtmlPage();
                        page.setTitle(banner.getTitle());
                        page.setSign(banner.isSign());
                        page.setUrl(banner.getUrl());
                        openPage(page);
                    }
                });
            }
        }
    }

    private HtmlPage buttonPage, detailPage;

    public void onCloseClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            fragment.finishPage();
        }
    }

    public void onEmptyClick(View v) {
    }

    /**
     * With buttons, an empty button url makes the click do nothing. Without buttons, the click
     * closes the page.
     */
    public void onDetailClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            if (hasButtons) {
                if (!TextUtils.isEmpty(buttonPage.getUrl())) {
                    openPage(buttonPage);
                }
            } else {
                fragment.finishPage();
            }
        }
    }


    private void openPage(HtmlPage page) {
        try {
            // A url starting with http, which also matches https, opens in the in-app HTML page.
            // Any other scheme goes to an ACTION_VIEW intent that carries the share id and type as
            // long extras named dcbID and dcbType.
            if (page.getUrl().startsWith("http")) {
                fragment.openHtmlPageWithFlag(page, true);
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl()));
                intent.putExtra("dcbID", fragment.getShareId());
                intent.putExtra("dcbType", fragment.getDcbTypeArgument());
                fragment.startActivity(intent);
            }
        } catch (Exception e) {
            fragment.finishPage();
        }
    }
}
