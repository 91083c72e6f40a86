/*
 * Shows the detail of one fixed-term claim and the actions available on it. Each time the fragment
 * comes to the front it reloads the plan card and a survey list, binds the card into a
 * data-binding layout and wires every click target from it. The card in planCard is the state
 * shared by all listeners, the top menu button and the cancel and reinvest flows, and it is
 * replaced on each successful load. The top button's action depends on the card's orderStatus: 1
 * and 2 lead to cancelling the appointment (coupon check, then delete, then leaving the screen),
 * and 3 and 4 lead to redeem or a toast, sometimes after a survey dialog. Views must be cached in
 * createContent before loadDetail runs, because loadDetail scrolls the binding's scroll view.
 */
package com.pelviria.android.v3.fragment.licai.dcb.home.detail;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.app.fragment.BaseFragment;
import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.rest.api.ResponseListener;
import cn.melsanor.android.ui.view.ToastUtil;

import com.pelviria.R;
import com.pelviria.android.app.activity.home.PelviriaHomeActivity;
import com.pelviria.android.control.account.promotion.PromotionManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.api.reservation.DeleteReservationRequest;
import com.pelviria.android.v2.api.reservation.DetailReservationCouponStatusRequest;
import com.pelviria.android.v3.api.product.ReinvestDCBExtRequest;
import com.pelviria.android.v3.api.product.ReinvestDCBRequest;
import com.pelviria.android.v3.api.user.DetailUserFinancePlanCardRequest;
import com.pelviria.android.v3.api.user.GetInvestigationRequest;
import com.pelviria.android.v3.api.user.PostInvestigationRequest;
import com.pelviria.android.v3.api.user.StrongContinuationCardRequest;
import com.pelviria.android.v3.fragment.dialog.DialogUtils;
import com.pelviria.android.v3.fragment.dialog.PelviriaAlertDialog;
import com.pelviria.android.v3.fragment.dialog.PelviriaCommonDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBRedeemFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestNewFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.DCBReinvestSuccessFragment;
import com.pelviria.android.v3.model.share.FinancePlanListDto;
import com.pelviria.android.v3.view.InvestigationDialogView;
import com.pelviria.android.view.VerticalListLinearLayout;
import com.pelviria.databinding.DcbProjectDetailBinding;

/**
 * Fills the base scroll fragment's hooks: a title header, a back-button footer, an empty-view slot
 * used for the top menu text, and a content area inflated from a data-binding layout.
 */
public class DCBProjectDetailFragment extends PelviriaScrollViewFragment {
    /**
     * Argument key read by getRecordType; the int stored under it is sent unchanged with the
     * detail request.
     */
    public final static String RECORD_TYPE_KEY = "recordType";
    /**
     * Cached from the binding in createContent so that bindClickListeners can reattach listeners
     * on every load without looking views up again.
     */
    private View investCardView;
    private Button reinvestButton;
    private TextView forceReinvestView;
    private TextView cancelReservationView;
    /**
     * Not part of the binding: created in createEmptyView, hidden at first, and shown or hidden by
     * setupTopButton after each load.
     */
    private TextView topButton;
    private View productInfoView;
    private View propertyInfoView;
    private View protocolView;

    /**
     * Banner, title and description shown only when the loaded card carries banner or description
     * data; otherwise they are set to GONE on each load.
     */
    private ImageView lineUpBannerView;
    private TextView  lineUpDescView;
    private TextView  lineUpTitleView;

    /**
     * Null until the first detail response with non-null data; later responses replace it, and a
     * response without data leaves the previous card in place.
     */
    DetailUserFinancePlanCardRequest.DetailUserFinancePlanCard planCard;
    /**
     * Set only by a successful survey response; while it is null or its list is empty, the top
     * button for statuses 3 and 4 skips the survey dialog.
     */
    GetInvestigationRequest.DataResponse investigationData;
    private DcbProjectDetailBinding binding;

    /**
     * Yields 0 when there are no arguments, and also when the key is missing, because
     * Bundle.getInt defaults to 0.
     */
    public int getRecordType() {
        return getArguments() != null ? getArguments().getInt(RECORD_TYPE_KEY) : 0;
    }

    /**
     * Yields "" without arguments, but null when arguments exist without the key; createHeaderView
     * tests with TextUtils.isEmpty, which treats both the same.
     */
    public String getDcbTypeText() {
        return getArguments() != null ? getArguments().getString("dcbType") : "";
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        // A non-empty type, such as "A", gives a title formatted from a string resource with "A"
        // inserted; null or "" falls back to the fixed title resource.
        String dcbType=getDcbTypeText();
        return !TextUtils.isEmpty(dcbType)?createTitleTextView(inflater, container, formatResString(R.string.deposit_dcb_during_, dcbType)) : createTitleView(inflater, container, R.string.my_dcb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createBackButton();
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // The empty-view slot hosts the redeem menu text; the reference is kept so setupTopButton
        // can later set its label, colour and click action.
        topButton = (TextView) createMenuText(inflater, container, R.string.redeem);
        topButton.setVisibility(View.GONE);
        return topButton;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The content stays hidden until loadDetail receives an API response and calls
        // showScrollContent, so the unfilled layout is not shown first.
        hideScrollContent();
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        // Inflated with attachToParent false; the root is returned to the base class, and the
        // child views are cached once below.
        binding = DcbProjectDetailBinding.inflate(inflater, container, false);

        investCardView = binding.header.investCardLayout;
        reinvestButton = binding.btnAction;
        productInfoView = binding.introduceText;
        propertyInfoView = binding.loanText;
        protocolView = binding.protocolText;

        lineUpTitleView = binding.expiredTitleText;
        lineUpDescView = binding.expiredText;
        lineUpBannerView = binding.bannerImage;
        forceReinvestView = binding.confirmText;
        cancelReservationView = binding.signOutText;

        return binding.getRoot();
    }

    @Override
    public void onBringToFront() {
        // Both loads run again whenever the fragment returns to the front, so the screen shows
        // fresh data after the reinvest, redeem or agreement screens close.
        super.onBringToFront();
        loadDetail();
        // The survey request does not depend on the detail request; investigationData is read only
        // when the top button is tapped, so their completion order does not matter.
        loadInvestigation();
    }

    /**
     * Asks for the survey of type "1" for the temporary user id; errors and cached responses are
     * ignored, which leaves any earlier investigationData in place.
     */
    private void loadInvestigation() {

        GetInvestigationRequest request = new GetInvestigationRequest();
        request.setUi(getTempUserId());
        request.setType("1");
        request.call(new RestApi() {
            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }


            @Override
            public void onError(int statusCode, String serverCode) {

            }

            @Override
            public void onAPIResponse(Object newJsonObject) {
                investigationData = (GetInvestigationRequest.DataResponse) newJsonObject;
            }

            @Override
            public void onLocalResponse(Object cachedJsonObject) {
            }
        });
    }

    @Override
    protected void onRefresh() {
        // Pull-to-refresh reloads only the detail card; the survey list is refreshed only by
        // onBringToFront.
        loadDetail();
    }

    private void loadDetail() {
        // Scrolls to the top before the refresh indicator starts, so a reload always begins from
        // the head of the page.
        binding.scrollView.scrollTo(0, 0);
        startRefreshing(true);

        DetailUserFinancePlanCardRequest request = new DetailUserFinancePlanCardRequest();
        request.setId(getDcbClaimId());
        request.setRecordType(getRecordType());
        request.call(new RestApi() {
            @Override
            public void onAPIResponse(Object newJsonObject) {
                // A fresh response stops refreshing with false, while a cached response stops it
                // with true; the content is revealed here even when data is null.
                stopRefreshing(false);
                showScrollContent();
                DetailUserFinancePlanCardRequest.DetailUserFinancePlanCardResponse response = (DetailUserFinancePlanCardRequest.DetailUserFinancePlanCardResponse) newJsonObject;
                // Without data, planCard and every view keep their previous state; only the
                // refresh indicator and the content visibility change.
                if (response.data != null) {
                    planCard = response.data;

                    // Runs before the listeners are bound because it reads planCard.orderStatus
                    // and the top button text from the card just assigned.
                    setupTopButton();

                    // The forced-reinvest section is shown only when the card has a
                    // forceReinvestCard; its confirm and exit links are wired in
                    // bindClickListeners.
                    if(planCard.forceReinvestCard == null) {
                        binding.twoContinuedInvestLayout.setVisibility(View.GONE);
                    } else {
                        binding.twoContinuedInvestLayout.setVisibility(View.VISIBLE);
                    }

                    binding.statusCardLayout.setVisibility(View.VISIBLE);
                    // Pushes the card into the binding so the layout expressions render it; the
                    // status card is made visible first for the same load.
                    binding.setDetailCard(planCard);

                    bindClickListeners();

                    if (planCard != null && planCard.investCard != null) {
                        // The second analytics argument is chosen by whether guideInvestStr is
                        // null, giving one of two fixed labels.
                        AnalyticsEvents.trackDcbDetailLoaded(planCard.investCard.statusDesc, planCard.investCard.guideInvestStr == null ? "普通预约" : "无转定预约");
                    }
                }
            }

            @Override
            public void onLocalResponse(Object cachedJsonObject) {
                // A cached response is shown only as a prompt; the content stays hidden if no API
                // response has arrived yet.
                showPromptObject(cachedJsonObject);
                stopRefreshing(true);
            }

            @Override
            public void onError(int statusCode, String serverCode) {
                // The server code is shown as a prompt and the previous card, if any, stays on
                // screen.
                showPrompt(serverCode);
                stopRefreshing(false);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Runs only after planCard has been assigned from non-null data, and planCard is never set
     * back to null, so listeners bound here see a non-null card. Each call replaces the earlier
     * listeners, because setOnClickListener keeps only one listener per view.
     */
    private void bindClickListeners() {
        if (planCard != null && planCard.lineUpBanner != null) {
            // Loads the banner image with a placeholder drawable while it downloads; a card
            // without a banner hides the image view.
            ImageLoader.with(this).load(planCard.lineUpBanner.getImgUrl())
                    .placeholder(R.drawable.pic_bannerloaing).into(lineUpBannerView);
            lineUpBannerView.setVisibility(View.VISIBLE);
        } else {
            lineUpBannerView.setVisibility(View.GONE);
        }

        // visLineUpDesc on the card decides whether the title and description pair is shown; both
        // views are shown or hidden together.
        if (planCard != null && planCard.visLineUpDesc()) {
            lineUpTitleView.setText(planCard.lineUpTitle);
            lineUpDescView.setText(planCard.getLineUpDesc());
            lineUpDescView.setVisibility(View.VISIBLE);
            lineUpTitleView.setVisibility(View.VISIBLE);
        } else {
            lineUpDescView.setVisibility(View.GONE);
            lineUpTitleView.setVisibility(View.GONE);
        }


        lineUpBannerView.setOnClickListener(v -> {
            // The banner tap reads planCard when it happens, so it opens the banner of the card
            // loaded most recently.
            if (planCard != null && planCard.lineUpBanner != null) {
                planCard.lineUpBanner.openUrl(DCBProjectDetailFragment.this, null);
            }
        });
        investCardView.setOnClickListener(v -> {
            // Taps act only when ClickUtil.isClickAllowed() returns true; the analytics event is
            // sent after the dialog is shown.
            if (ClickUtil.isClickAllowed()) {
                showInvestCardDialog();
                AnalyticsEvents.trackDcbDetailExpectedReturnDialogClick();
            }
        });

        reinvestButton.setOnClickListener(v -> {


            if (ClickUtil.isClickAllowed()) {
                if (reinvestButton.getText() != null){
                    AnalyticsEvents.trackDepositDetailSettingsClick(reinvestButton.getText().toString());
                }
                AnalyticsEvents.trackLockUpPeriodLogin("定存宝详情页");
                // Opens the reinvest screen with the claim id and the card's allReadyEndStatus;
                // the button text, when present, is logged first.
                startFragment(DCBReinvestNewFragment.class, DCBReinvestNewFragment.createArrivalArgs(getDcbClaimId(),planCard.allReadyEndStatus));
            }

        });

        forceReinvestView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The analytics event at the end of this handler is sent even when the card has no
                // forceReinvestCard and no prompt opens.
                DetailUserFinancePlanCardRequest.ForceReinvestCard forceReinvestCard = planCard.forceReinvestCard;
                if(forceReinvestCard!=null) {
                    // Builds the confirm prompt from a separate layout, fills the title, the
                    // expandable item list and the bottom text, and adds it as a prompt view under
                    // a tag that both buttons use to remove it.
                    View inflate = UiUtils.inflateView(R.layout.view_two_continued_investment);
                    TextView tvTitle = inflate.findViewById(R.id.tv_title);
                    VerticalListLinearLayout vllItem = inflate.findViewById(R.id.vll_item);
                    TextView tvBottomStr = inflate.findViewById(R.id.tv_bottom_str);
                    TextView tvConfirm = inflate.findViewById(R.id.tv_confirm);
                    TextView tvSignOut = inflate.findViewById(R.id.tv_sign_out);

                    tvTitle.setText(forceReinvestCard.title);
                    vllItem.setOpenItemswitch(true);
                    vllItem.setItems(true, forceReinvestCard.reinvestList);
                    tvBottomStr.setText(forceReinvestCard.bottomDes);

                    tvConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(ClickUtil.isClickAllowed()) {
                                // The prompt is removed before the request, so a second confirm
                                // cannot come from the same prompt.
                                removePromptViewsByTag("ViewTwoContinuedInvestment");

                                LoadingDialog loadingDialog = new LoadingDialog(getActivity(), BaseFragment.getResString(R.string.msg_on_processing), true);
                                loadingDialog.show();
                                StrongContinuationCardRequest request = new StrongContinuationCardRequest();
                                // The card id is sent as a string by concatenating it with "".
                                request.setFinancePlanInvestorId(""+planCard.id);
                                request.call(new ResponseListener() {
                                    @Override
                                    public void onError(int statusCode, String serverCode) {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                    @Override
                                    public void onAPIResponse(Object newJsonObject) {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                        if(newJsonObject!=null){
                                            StrongContinuationCardRequest.DataResponse dataResponse = (StrongContinuationCardRequest.DataResponse) newJsonObject;
                                            // Counts as success only when the response and its
                                            // data are non-null and status equals 1; any other
                                            // outcome falls through to the failure toast.
                                            if(dataResponse.data!=null&&dataResponse.data.status==1){
                                                ToastUtil.showShort("修改成功");
                                                binding.twoContinuedInvestLayout.setVisibility(View.GONE);

                                                // The reload runs asynchronously; the success data
                                                // below is built from the card held now, which the
                                                // reload replaces only when its response arrives.
                                                onRefresh();
                                                if(planCard==null) return;
                                                DCBReinvestSuccessFragment.SuccessData successData=new DCBReinvestSuccessFragment.SuccessData();
                                                successData.type = DCBReinvestSuccessFragment.TYPE_REINVEST_SET;
                                                DCBReinvestSuccessFragment.ReinvestSettings settings=new DCBReinvestSuccessFragment.ReinvestSettings();
                                                // Period is the term count joined directly to the
                                                // unit text; for example, 3 and "months" give
                                                // "3months", with no space.
                                                settings.period=planCard.termCount+planCard.termUnitDesc;
                                                // Both amounts go through formatMoney and have the
                                                // currency character appended.
                                                settings.investAmount=formatMoney(planCard.reinvestAmount)+"元";
                                                settings.expectedProfit=formatMoney(planCard.expectInterestAmount)+"元";
                                                settings.title = planCard.waitDaysDesc;
                                                successData.settings=settings;
                                                // Opens the success screen for a result, with
                                                // request code 0; the type marks it as a
                                                // reinvest-settings result.
                                                startActivityWithExtrasForResult(DCBReinvestSuccessFragment.class, DCBReinvestSuccessFragment.bindUntilEvent(successData), 0);
                                                return;
                                            }
                                        }

                                        // Reached on a null response, null data or a status other
                                        // than 1; errors and cached responses only dismiss the
                                        // loading dialog, with no toast.
                                        ToastUtil.showShort("修改失败");
                                    }
                                    @Override
                                    public void onLocalResponse(Object newJsonObject) {
                                        if (loadingDialog != null) {
                                            loadingDialog.dismiss();
                                        }
                                    }
                                });
                                new AnalyticsEvents.EventBuilder("标的详情_续投确认弹窗_点击")
                                        .addProperty("按钮点击","确认")
                                        .send();
                            }
                        }
                    });

                    tvSignOut.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cancelling only removes the prompt by its tag and logs the choice;
                            // no request is sent.
                            removePromptViewsByTag("ViewTwoContinuedInvestment");
                            new AnalyticsEvents.EventBuilder("标的详情_续投确认弹窗_点击")
                                    .addProperty("按钮点击","取消")
                                    .send();
                        }
                    });
                    addPromptView(inflate, "ViewTwoContinuedInvestment");
                }
                new AnalyticsEvents.EventBuilder("标的详情项目详情页确认续投_点击")
                        .addProperty("按钮点击","确认续投")
                        .send();
            }
        });
        
        cancelReservationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exit link cancels the reinvestment at once, with no confirmation dialog, and
                // logs the choice after the request has started.
                cancelReinvest();
                new AnalyticsEvents.EventBuilder("标的详情项目详情页确认续投_点击")
                        .addProperty("按钮点击","退出到余额")
                        .send();
            }
        });

        productInfoView.setOnClickListener(v -> {
            // Opens the page only when the title is non-empty; the url is passed without a check,
            // along with the card's sign flag.
            if (ClickUtil.isClickAllowed() && planCard != null && planCard.productInformation != null) {
                final String title = planCard.productInformation.getTitle();
                final String url = planCard.productInformation.getUrl();
                final boolean sign = planCard.productInformation.isSign();
                if (!TextUtils.isEmpty(title)) {
                    openWebPage(sign, title, url);
                }
            }
        });

        propertyInfoView.setOnClickListener(v -> {
            if (ClickUtil.isClickAllowed() && planCard != null && planCard.propertyInformationCard != null) {
                DetailUserFinancePlanCardRequest.PropertyInformationCard propertyInfo = planCard.propertyInformationCard;
                // Requires a non-empty project url; the analytics event is sent only when a page
                // opens.
                if (!TextUtils.isEmpty(propertyInfo.getInvestProjectUrl())) {
                    openWebPage(propertyInfo.investProjectTitle, propertyInfo.getInvestProjectUrl());

                    AnalyticsEvents.trackDcbDetailDepositProjectClick();
                }
            }
        });

        protocolView.setOnClickListener(v -> {
            if (ClickUtil.isClickAllowed() && planCard != null) {
                // Opens the agreement list built from the card's protocolCard, with request code
                // 0.
                startActivityWithExtrasForResult(DCBAgreementListFragment.class, DCBAgreementListFragment.createArguments(planCard.protocolCard), 0);
            }
        });
    }

    /**
     * orderStatus is copied into a final local, so the listener keeps the status of this load
     * until the next load replaces the listener. The button is shown only when its text is
     * non-empty and the status is above 0. For example, status 2 shows grey text, and a tap calls
     * showCancelDialog(false).
     */
    private void setupTopButton() {
        final int orderStatus = planCard.orderStatus;
        if (!TextUtils.isEmpty(planCard.topButtonStr) && orderStatus > 0) {
            topButton.setText(planCard.topButtonStr);
            topButton.setVisibility(View.VISIBLE);
            if (orderStatus == 4 || orderStatus == 2) {
                // Statuses 2 and 4 get a grey label; the colour is set only in this branch.
                topButton.setTextColor(Color.parseColor("#A0A0A0"));
            }
            topButton.setOnClickListener(v -> {
                // The two status checks are separate ifs but their ranges do not overlap, so each
                // tap follows at most one path.
                if (orderStatus == 1 || orderStatus == 2) {
                    final boolean cancelAppointment = orderStatus == 1;
                    showCancelDialog(cancelAppointment);
                    AnalyticsEvents.trackDcbDetailCancelAppointmentClick(cancelAppointment);
                }
                if (orderStatus == 3 || orderStatus == 4) {
                    // With no survey data the redeem path runs at once; otherwise the survey
                    // dialog opens and the same path runs in its confirm callback.
                    if(investigationData==null||investigationData.data==null||investigationData.data.size()<=0){
                        boolean redeemNow = orderStatus == 3;
                        openRedeemOrToast(redeemNow);

                        AnalyticsEvents.trackDcbDetailTransferClick(redeemNow);
                    }else {
                        InvestigationDialogView investigationDialog = new InvestigationDialogView(CoreUtils.getApplication(),this, investigationData.data);
                        investigationDialog.show(this);
                        investigationDialog.setOnConfirmListenr(new InvestigationDialogView.OnConfirmListener() {
                            @Override
                            public void onConfirm(String ids, String content) {
                                // Posts the chosen ids and free text for survey type "1"; every
                                // callback is empty, so the result of the post is not awaited or
                                // checked.
                                PostInvestigationRequest request = new PostInvestigationRequest();
                                request.ui = getTempUserId();
                                request.type = "1";
                                request.ids = ids;
                                request.content = content;
                                request.call(new ResponseListener() {
                                    @Override
                                    public void onError(int statusCode, String serverCode) {

                                    }

                                    @Override
                                    public void onAPIResponse(Object obj) {
                                    }

                                    @Override
                                    public void onLocalResponse(Object obj) {
                                    }
                                });

                                // Runs right after the post is sent, so redeem opens whatever the
                                // post's outcome.
                                boolean redeemNow = orderStatus == 3;
                                openRedeemOrToast(redeemNow);

                                AnalyticsEvents.trackDcbDetailTransferClick(redeemNow);
                            }
                        });
                    }
                }
            });
        } else {
            topButton.setVisibility(View.GONE);
        }
    }

    /**
     * true opens the redeem screen with origId and id; false shows advancedTransferToast when it
     * is non-null. Status 3 therefore redeems, and status 4 only shows the toast.
     */
    private void openRedeemOrToast(boolean openRedeem) {
        if (planCard != null) {
            final String advancedTransferToast = planCard.advancedTransferToast;
            if (openRedeem) {
                startActivityWithExtrasForResult(DCBRedeemFragment.class, DCBRedeemFragment.createRedeemArguments(planCard.origId, planCard.id), 0);
            } else if (advancedTransferToast != null) {
                ToastUtil.showShort(planCard.advancedTransferToast);
            }
        }
    }

    /**
     * true (status 1) shows a confirm dialog built from the card's popup texts, whose right button
     * starts checkReservationCoupon; false (status 2) shows an information dialog with
     * cantCancelStr.
     */
    private void showCancelDialog(boolean canCancel) {
        if (canCancel) {
            final PelviriaCommonDialog dialog = new PelviriaCommonDialog.PelviriaCommonBuilder()
                    .setTitle(planCard.cancelPopupTitle)
                    .setDesc(planCard.cancelPopupStr)
                    .setButtonTexts(planCard.cancelPopupBtnN, planCard.cancelPopupBtnY)
                    .setClickListener(new PelviriaCommonDialog.PelviriaCommonClickListener() {
                        @Override
                        public void onLeftClick() {
                            AnalyticsEvents.trackDcbDetailCancelAppointmentDialogClick(false);
                        }

                        @Override
                        public void onRightClick() {
                            checkReservationCoupon();
                            AnalyticsEvents.trackDcbDetailCancelAppointmentDialogClick(true);
                        }
                    })
                    .build();

            dialog.show(getActivity().getSupportFragmentManager(), "alertDialog");
        } else {
            DialogUtils.showHomeDialog(planCard.cantCancelStr, getActivity().getSupportFragmentManager(), "alertDialog");
        }
    }

    private void showInvestCardDialog() {
        // Nothing happens when the card has no investCard; the dialog body lists popupList and
        // sets the description only when it is non-empty.
        if (planCard != null && planCard.investCard != null) {
            final PelviriaCommonDialog dialog = new PelviriaCommonDialog.PelviriaCommonBuilder()
                    .setTitle(planCard.investCard.popupTitle)
                    .setButtonTexts("", planCard.investCard.buttonStr)
                    .setButtonBackgrounds(0, R.drawable.shape_dialog_btn_bg_gray)
                    .build();

            View content = UiUtils.inflateView(R.layout.view_page_dcb_project_detail_dialog);
            ((VerticalListLinearLayout) content.findViewById(R.id.card_list)).setItems(true, planCard.investCard.popupList);
            TextView descView = (TextView) content.findViewById(R.id.card_list_desc);
            String desc = planCard.investCard.descStr;
            if (!TextUtils.isEmpty(desc)) {
                descView.setText(desc);
            }
            dialog.setContentView(content);
            // Requires the fragment to be hosted by PelviriaHomeActivity; any other host throws
            // ClassCastException at this cast.
            dialog.show(((PelviriaHomeActivity)getContext()).getSupportFragmentManager(), "alertDialog");
        }
    }

    /**
     * The loading dialog opened here is either dismissed before the expiring-coupon alert or
     * handed to cancelReservation, so one indicator covers the whole cancel flow.
     */
    private void checkReservationCoupon() {
        final LoadingDialog dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        dialog.show();

        DetailReservationCouponStatusRequest request = new DetailReservationCouponStatusRequest();
        request.setReservationId(getDcbClaimId());
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object cachedJsonObject) {
                dialog.dismiss();
                showPromptObject(cachedJsonObject);
            }

            @Override
            public void onAPIResponse(Object newJsonObject) {
                DetailReservationCouponStatusRequest.DetailReservationCouponStatusResponse response = (DetailReservationCouponStatusRequest.DetailReservationCouponStatusResponse) newJsonObject;
                // Warns only when data is non-null and isHasCouponAndExpire() is true; otherwise
                // it deletes the reservation directly.
                if (response.getData() != null && response.getData().isHasCouponAndExpire()) {
                    dialog.dismiss();
                    // The alert is deferred with runWhenVisible so the dialog is shown only while
                    // the fragment is visible.
                    runWhenVisible(new Runnable() {
                        @Override
                        public void run() {
                            Bundle arguments = PelviriaAlertDialog.createArgumentsWithButtons(BaseFragment.getResString(R.string.hint), BaseFragment.getResString(R.string.msg_on_cancale_reservation_with_coupon_expired), BaseFragment.getResString(R.string.yes), BaseFragment.getResString(R.string.no));

                            PelviriaAlertDialog dialogFragment = new PelviriaAlertDialog();
                            dialogFragment.setClickListener(new PelviriaAlertDialog.PelviriaAlertClickListener() {
                                @Override
                                public void onLeftClick() {
                                    // The left (yes) button deletes the reservation;
                                    // cancelReservation gets null and opens a new loading dialog,
                                    // because the first one is already dismissed. The right button
                                    // closes the alert without further action.
                                    cancelReservation(null);
                                }
                                @Override
                                public void onRightClick() {
                                }
                            });
                            dialogFragment.setArguments(arguments);
                            dialogFragment.show(getFragmentManager(), "alertDialog");
                        }
                    });
                } else {
                    cancelReservation(dialog);
                }
            }

            @Override
            public void onError(int statusCode, String serverCode) {
                dialog.dismiss();
                showPrompt(serverCode);
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Accepts an open loading dialog to reuse, or null to show a new one; fdialog is the final
     * copy the anonymous callback needs.
     */
    private void cancelReservation(LoadingDialog dialog) {
        if (dialog == null) {
            dialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
            dialog.show();
        }
        DeleteReservationRequest request = new DeleteReservationRequest();
        request.setReservationId(getDcbClaimId());

        final LoadingDialog fdialog = dialog;
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object cachedJsonObject) {
                showPromptObject(cachedJsonObject);
                fdialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object newJsonObject) {
                // After the delete, promotions are refreshed, true is posted on event id 11, and
                // the top button is hidden before the toast.
                PromotionManager.getInstance().refreshImmediately();
                RxBus.getInstance().postById(11, true);
                fdialog.dismiss();
                topButton.setVisibility(View.GONE);
                ToastUtil.showSignToastWithDuration("成功取消预约", 0);
                // Leaving is deferred until the fragment is visible, then delayed by 2300 ms on
                // the main handler before finish().
                runWhenVisible(new Runnable() {
                    @Override
                    public void run() {
                        // let the toast show before leaving
                        CoreUtils.getMainHandler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 2300L);
                    }
                });
            }

            @Override
            public void onError(int statusCode, String serverCode) {
                showPrompt(serverCode);
                fdialog.dismiss();
            }

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }
        });
    }

    /**
     * Sends the reinvest request with the card's id and reinvestType, dueSchedule 3 and amount
     * 1000.0; planCard is read without a check, which relies on the listener being bound only
     * after a load.
     */
    public void cancelReinvest() {
        final LoadingDialog dialog = new LoadingDialog(getActivity(),
               getResString(R.string.msg_on_processing), true);
        dialog.show();
        ReinvestDCBRequest request = new ReinvestDCBRequest();
        request.setShareId(planCard.id);
        request.dueSchedule = 3;
        request.setAmount(1000.0);
        request.setType(planCard.reinvestType);
        request.call(new RestApi() {
            @Override
            public boolean isActive() {
                return DCBProjectDetailFragment.this.isAdded() && !DCBProjectDetailFragment.this.isDetached();
            }

            @Override
            public void onError(int statusCode, String serverCode) {
                showPrompt(serverCode);
                dialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object newJsonObject) {
                dialog.dismiss();
                ReinvestDCBRequest.ReinvestDCBResponse response = (ReinvestDCBRequest.ReinvestDCBResponse) newJsonObject;
                // A result type of 1 counts as success: it shows a toast, fetches the extended
                // record and reloads the detail; any other value shows the failure toast.
                if (response.getData().getResultType() == 1) {
                    ToastUtil.showShort("取消成功");
                    // The dialog passed here was dismissed above, and queryReinvestExt dismisses
                    // it again in each callback.
                    queryReinvestExt(response, dialog);
                    onRefresh();
                }else{
                    ToastUtil.showShort("取消失败");
                }
            }

            @Override
            public void onLocalResponse(Object cachedJsonObject) {
                showPromptObject(cachedJsonObject);
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns early without a request when either the response or planCard is null. Every callback
     * ends in onReinvestSuccess; an error passes a null extended response, so nothing is posted.
     */
    public void queryReinvestExt(ReinvestDCBRequest.ReinvestDCBResponse response, LoadingDialog dialog) {
        if (response == null || planCard == null) {
            return;
        }
        final ReinvestDCBRequest.ReinvestDCBResponse reinvestDcbResponse = response;
        ReinvestDCBExtRequest request = new ReinvestDCBExtRequest();
        request.setId(planCard.id);
        request.call(new ResponseListener() {
            @Override
            public void onError(int statusCode, String serverCode) {
                showPrompt(serverCode);
                dialog.dismiss();
                onReinvestSuccess(reinvestDcbResponse, null);
            }

            @Override
            public void onAPIResponse(Object newJsonObject) {
                dialog.dismiss();
                // Fresh and cached responses are handled the same way: both are cast and passed on
                // as the extended record.
                onReinvestSuccess(reinvestDcbResponse, (ReinvestDCBExtRequest.ReinvestDCBExtResponse) newJsonObject);
            }

            @Override
            public void onLocalResponse(Object newJsonObject) {
                dialog.dismiss();
                onReinvestSuccess(reinvestDcbResponse, (ReinvestDCBExtRequest.ReinvestDCBExtResponse) newJsonObject);
            }
        });
    }

    /**
     * Returns early when the reinvest response is null; otherwise, once the fragment is visible,
     * it posts the extended record on event id 12 after forcing its dueSchedule to 3, and only
     * when the record and its data are non-null.
     */
    private void onReinvestSuccess(ReinvestDCBRequest.ReinvestDCBResponse reinvestDcbResponse, ReinvestDCBExtRequest.ReinvestDCBExtResponse dcbExtResponse) {
        if (reinvestDcbResponse == null) {
            return;
        }
        runWhenVisible(new Runnable() {
            @Override
            public void run() {
                if (dcbExtResponse != null && dcbExtResponse.getData() != null) {
                    FinancePlanListDto record = dcbExtResponse.getData();
                    record.dueSchedule = 3;
                    RxBus.getInstance().postById(12, record);
                }
            }
        });
    }

}
