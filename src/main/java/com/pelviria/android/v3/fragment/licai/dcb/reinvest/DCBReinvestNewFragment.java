/*
 * Screen for setting, changing or cancelling the reinvestment of one holding, identified by
 * getDcbId(), with arrivalDate selecting a second mode (1) that is passed to every request.
 * onActivityCreated reads the arrival mode and calls loadReinvestInfo, which stores the server
 * answer in reinvestResponse and hands it to ReinvestViewModel for display. Cancelling runs
 * showInvestigationOrTips, then a tips dialog, then cancelReinvest. Submitting runs
 * validateAndReinvest, which may show a confirmation dialog before submitReinvestWithCoupon. Both
 * paths end in handleReinvestResult, which on success confirms through requestReinvestExt and
 * opens the success page via notifyReinvestDone; dueSchedule (1 set, 3 cancel) tells that page
 * which path ran.
 */
package com.pelviria.android.v3.fragment.licai.dcb.reinvest;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melsanor.android.core.CoreUtils;
import cn.melsanor.android.core.app.loading.LoadingDialog;
import cn.melsanor.android.core.helper.ClickUtil;
import cn.melsanor.android.rest.api.ResponseListener;
import cn.melsanor.android.ui.view.ToastUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.pelviria.R;
import com.pelviria.android.control.huaxiamanage.HuaxiaAccountManager;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.DateUtils;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v2.model.Coupon;
import com.pelviria.android.v3.api.product.InvestReinvestRequest;
import com.pelviria.android.v3.api.product.ReinvestDCBExtRequest;
import com.pelviria.android.v3.api.product.ReinvestDCBRequest;
import com.pelviria.android.v3.api.user.GetInvestigationRequest;
import com.pelviria.android.v3.api.user.PostInvestigationRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.dialog.PelviriaCommonDialog;
import com.pelviria.android.v3.fragment.internal.PelviriaScrollViewFragment;
import com.pelviria.android.v3.fragment.licai.dcb.reinvest.view.TipsDialogView;
import com.pelviria.android.v3.fragment.other.project.invest.module.base.CouponBean;
import com.pelviria.android.v3.model.product.Appointment;
import com.pelviria.android.v3.model.share.FinancePlanListDto;
import com.pelviria.android.v3.view.InvestigationDialogView;
import com.pelviria.android.view.SwipeRefreshLayout;
import com.pelviria.android.view.VerticalListLinearLayout;
import com.pelviria.databinding.ReinvestNewBinding;

import java.util.List;

/**
 * Amount fields (inputAmount, minAmount, maxAmount) are public and read here for validation and
 * the success page. Together with reinvestResponse they are the shared state every request builds
 * on.
 */
public class DCBReinvestNewFragment extends PelviriaScrollViewFragment {

    /**
     * Keys for the Bundles built by the static factories below; handleNewIntent and
     * onActivityCreated read the same keys back.
     */
    public static final String KEY_RECHARGE_AMOUNT = "recharge_amount";
    public static final String KEY_AUTO_INVEST = "auto_invest";
    public static final String KEY_ARRIVAL_DATE = "arrival_date";
    /**
     * Survey questions fetched by loadInvestigation on each onBringToFront; null or empty means
     * the cancel path goes straight to the tips dialog.
     */
    GetInvestigationRequest.DataResponse investigationData;
    public ReinvestNewBinding binding;
    /**
     * Last reinvest info from loadReinvestInfo; null until the first successful load, and
     * showTipsDialog does nothing while it is null.
     */
    private InvestReinvestRequest.InvestReinvesResponse reinvestResponse;
    public TextView titleView;
    public View cancelView;

    /**
     * Arguments for re-entering after a recharge; with autoInvest true, handleNewIntent stores the
     * amount and re-runs validateAndReinvest.
     */
    public static Bundle createRechargeArgs(double rechargeAmount, boolean autoInvest) {
        Bundle args = new Bundle();
        args.putDouble(KEY_RECHARGE_AMOUNT, rechargeAmount);
        args.putBoolean(KEY_AUTO_INVEST, autoInvest);
        return args;
    }

    public static Bundle createDcbArgs(long dcbId) {
        Bundle args = new Bundle();
        args.putLong("dcbID", dcbId);
        return args;
    }

    /**
     * The literal "arrival_date" matches KEY_ARRIVAL_DATE, so onActivityCreated picks this value
     * up as arrivalDate.
     */
    public static Bundle createArrivalArgs(long dcbId, int arrivalDate) {
        Bundle args = new Bundle();
        args.putLong("dcbID", dcbId);
        args.putInt("arrival_date", arrivalDate);
        return args;
    }

    ReinvestViewModel presenter;
    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        titleView = (TextView) createTitleView(inflater, container, R.string.reinvest_set_ext1);
        titleView.getPaint().setFakeBoldText(true);//加粗
        titleView.setTextColor(UiUtils.getColor(R.color.black_70));
        return titleView;
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return this.createBackButton();
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        // The cancel menu text is returned from the empty-view slot, so it is the view placed
        // there.
        cancelView = this.createMenuText(inflater, container, R.string.reinvest_cancel);
        cancelView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ClickUtil throttles repeated taps so one cancel click opens a single survey or
                // tips dialog.
                if (ClickUtil.isClickAllowed()) {
                    showInvestigationOrTips();
                    AnalyticsEvents.trackReinvestCancelClick();
                }
            }
        });
        return cancelView;
    }

    @Override
    public void handleNewIntent(Bundle args) {
        // Auto-invest args resume a submit after returning from recharge; args without that flag
        // do nothing, and null args trigger a plain reload.
        if (args != null) {
            boolean autoInvest = args.getBoolean(KEY_AUTO_INVEST, false);
            if (autoInvest) {
                this.rechargeAmount = (args.getDouble(KEY_RECHARGE_AMOUNT));
                validateAndReinvest();
            }
        } else {
            loadReinvestInfo();
        }
    }

    /**
     * Amount from the auto-invest intent; a failed submit (result type 2) resets it to 0 after
     * refreshing account info when it was non-zero.
     */
    protected double rechargeAmount;
    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout root, Bundle savedInstanceState) {

        binding = ReinvestNewBinding.inflate(inflater, root, false);
        // The view model gets this fragment so it can read and write the public fields and views
        // that the fragment's methods use.
        presenter = new ReinvestViewModel(this);
        binding.setViewModel(presenter);
        return binding.getRoot();
    }

    @Override
    protected void onRefresh() {
        showLoading();
        loadReinvestInfo();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Content stays hidden until the first load succeeds; showLoading makes it visible again.
        binding.contentLayout.setVisibility(View.GONE);
        if(getArguments()!=null) {
            // This must be read before loadReinvestInfo so that the first request carries the
            // arrival mode.
            arrivalDate = getArguments().getInt(KEY_ARRIVAL_DATE, 0 );
        }
        loadReinvestInfo();
    }

    @Override
    protected SwipeRefreshLayout getCustomSwipeLayout() {
        return binding.swipeRefreshLayout;
    }

    /**
     * Copied from reinvestResponse in showTipsDialog: 1 means a coupon was used last time, 2
     * selects the other cancel wording. validateAndReinvest and showSuccessPage read it, and it
     * stays 0 until showTipsDialog has run.
     */
    int previousReinvestType = 0;
    public void loadReinvestInfo() {
        showRefreshing();
        InvestReinvestRequest request = new InvestReinvestRequest();
        request.setId(getDcbId());
        // arrivalDate goes into the request so the server answers for the same mode the screen
        // shows.
        request.setAllReadyEndStatus(arrivalDate);
        request.call(new RestApi() {

            @Override
            public boolean isActive() {
                // The request is reported active only while the fragment is added and not
                // detached.
                return isAdded() && !isDetached();
            }

            @Override
            public void onError(int status, String errDesc) {
                // On failure the refresh spinner stops and showContent runs, which hides
                // contentLayout and shows errorView.
                showPrompt(errDesc);
                stopRefreshing(false);
                showContent();
            }

            @Override
            public void onAPIResponse(Object r) {
                // showLoading here makes contentLayout visible and hides errorView, so the loaded
                // data becomes visible.
                showLoading();
                stopRefreshing(true);
                showScrollContent();
                reinvestResponse = (InvestReinvestRequest.InvestReinvesResponse) r;
                // In arrival mode the cap is set to Integer.MAX_VALUE before binding, and
                // validateAndReinvest skips its max check when arrivalDate is not 0.
                if (arrivalDate == 1) {
                    reinvestResponse.data.maxReinvestAmount = 2147483647;
                }
                presenter.bindData(reinvestResponse, arrivalDate);
            }

            @Override
            public void onLocalResponse(Object data) {
                showPromptObject(data);
                stopRefreshing(false);
                showContent();
            }
        });
    }

    @Override
    public void onBringToFront() {
        super.onBringToFront();
        // The keyboard starts hidden and the window pans instead of resizing; the survey is
        // refetched each time the screen comes to the front.
        getActivity().getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        loadInvestigation();
    }

    /**
     * Makes the field focusable again, puts the cursor after the last character and asks the input
     * method to show the keyboard.
     */
    public void focusInput(EditText etInput) {
        etInput.setFocusable(true);
        etInput.setFocusableInTouchMode(true);
        etInput.requestFocus();
        etInput.setSelection(etInput.length());
        InputMethodManager imm = (InputMethodManager) etInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etInput, 0);
    }

    /**
     * Minimum amount for the chosen coupon to apply; it starts at 0, so the coupon check in
     * validateAndReinvest passes unless this is raised.
     */
    double couponMinAmount = 0;
    public double maxAmount;
    public double inputAmount;

    /**
     * 找到选中优惠券
     */
    public CouponBean findSelectedCoupon(int reinvestType, int selectId, List<Appointment> list){
        // Both lists must be non-empty, because element 0 is read before searching and serves as
        // the fallback.
        int selectPosition = 0;
        Appointment selectedAppointment = list.get(selectPosition);

        for (int i = 0; i < list.size(); i++) {
            Appointment item = list.get(i);
            // The last appointment whose type matches wins; with types [1,2,3] and reinvestType 2
            // the second one is chosen, and with reinvestType 9 the first stays selected.
            if (reinvestType == item.getType())
                selectedAppointment = item;
        }
        List<CouponBean> couponList = selectedAppointment.couponResp.list;
        CouponBean selectCoupon = couponList.get(selectPosition);
        // Same rule for coupons: the last coupon with a matching id, otherwise the first coupon of
        // the chosen appointment.
        for (int i = 0; i < couponList.size(); i++) {
            selectCoupon = selectId == couponList.get(i).getId() ? couponList.get(i) : selectCoupon;
        }
        return selectCoupon;
    }

    /**
     * 有调查问卷时先展示问卷，再展示续投提示弹窗
     */
    public void showInvestigationOrTips() {
        // No survey data, or an empty question list, skips the survey entirely.
        if (investigationData == null || investigationData.data == null || investigationData.data.size() <= 0) {
            showTipsDialog();
            return;
        }
        InvestigationDialogView dialogView = new InvestigationDialogView(CoreUtils.getApplication(), this
                , investigationData.data);
        dialogView.show(this);
        dialogView.setOnConfirmListenr(new InvestigationDialogView.OnConfirmListener() {
            @Override
            public void onConfirm(String ids, String otherInfo) {
                // The answers are posted as type "2" and every callback is empty, so the result of
                // the post never affects the flow.
                PostInvestigationRequest postInvestigationRequest = new PostInvestigationRequest();
                postInvestigationRequest.ui = getTempUserId();
                postInvestigationRequest.type = "2";
                postInvestigationRequest.ids = ids;
                postInvestigationRequest.content = otherInfo;
                postInvestigationRequest.call(new ResponseListener() {

                    @Override
                    public void onError(int status, String errDesc) {

                    }

                    @Override
                    public void onAPIResponse(Object responseObject) {

                    }

                    @Override
                    public void onLocalResponse(Object data) {

                    }
                });
                // The tips dialog opens right after the post is sent, without waiting for its
                // answer.
                showTipsDialog();
            }
        });

    }

    /**
     * 续投提示弹窗
     */
    private void showTipsDialog() {
        // Nothing is shown before reinvest info has loaded; a previousReinvestType other than 1 or
        // 2 also shows no dialog.
        if (reinvestResponse != null) {
            TipsDialogView dialogView = new TipsDialogView(CoreUtils.getApplication(), reinvestResponse.data.banner, this);
            previousReinvestType = reinvestResponse.data.previousReinvestType;
            if (previousReinvestType == 1) {
                showCouponTip(dialogView);
            } else if (previousReinvestType == 2) {
                bindUntilEvent(dialogView);
            }
        }
    }

    /**
     * Used when previousReinvestType is 2; the message is filled with currentProductRate, and
     * confirming cancels the reinvestment with dueSchedule 3.
     */
    private void bindUntilEvent(final TipsDialogView dialogView) {
        dialogView.setTvContent(formatResString(R.string.wyb_to_balance_alert_des,
                new Object[]{reinvestResponse.data.currentProductRate}));
        dialogView.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dueSchedule 3 makes showSuccessPage build the transfer-cancel page instead of
                // the settings page.
                dueSchedule = 3;
                cancelReinvest();
                AnalyticsEvents.trackReinvestCancelDialogClick(0);
            }
        });
        dialogView.show(this, "TipsDialogView");
    }

    /**
     * Builds the cancel warning for a reinvestment that used a coupon, with the coupon part in
     * bold.
     */
    private void showCouponTip(TipsDialogView dialogView) {
        CouponBean couponBean = findSelectedCoupon(reinvestResponse.data.reinvestType,
                reinvestResponse.data.reinvestCouponId, reinvestResponse.data.list);
        String couponRate = "";
        if (couponBean != null) {
            couponRate = UiUtils.formatAmount(couponBean.getDiscount().getPromotionalAnnualInterestRate());
        }
        String un_live = "取消续投后，当前使用的";
        String zengxi;
        String cancel;
        // A negative discount type is the additional-rate kind; any other type is a reward coupon,
        // which also gets an expiry check against server time.
        if (couponBean.getDiscount().getType() < 0) {
            zengxi = " \"续投专享加息" + couponRate + "%\" ";
            cancel = "将一并取消，是否继续？";
        } else {
            if (couponBean.getTime().getExpire() > DateUtils.getServerTimeMillis()) {
                zengxi = " \"奖励劵" + couponRate + "%\" ";
                cancel = "将一并取消，是否继续？";
            } else {
                zengxi = " \"奖励劵" + couponRate + "%\" ";
                cancel = "已过期，取消续投后，将无法再次使用，是否继续？";
                // For an expired reward coupon both the opening and the ending of the message
                // change.
                un_live = "您当前使用的";
            }
        }
        // Example: the default opening is 11 characters; with rate "1.5" the additional-rate part
        // is 14 characters including quotes and spaces, so characters 11 to 24 are bold.
        String sum = un_live + zengxi + cancel;
        SpannableString spanString = new SpannableString(sum);
        StyleSpan span = new StyleSpan(Typeface.BOLD);
        spanString.setSpan(span, un_live.length(), un_live.length() + zengxi.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        dialogView.setTvContent(spanString);
        dialogView.tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dueSchedule = 3;
                cancelReinvest();
                AnalyticsEvents.trackReinvestCancelDialogClick(0);
            }
        });
        dialogView.show(this, "TipsDialogView");
    }

    /**
     * 1 while submitting a set or change, 3 after a confirmed cancel; notifyReinvestDone stamps it
     * onto the posted data and showSuccessPage branches on it.
     */
    int dueSchedule = 1;
    /**
     * 取消续投，向服务器确定
     */
    public void cancelReinvest() {
        // The dialog is passed on to handleReinvestResult, which dismisses it itself, or hands it
        // to requestReinvestExt on success.
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        ReinvestDCBRequest request = new ReinvestDCBRequest();
        request.setShareId(getDcbId());
        // A cancel always sends dueSchedule 3, with the amount and type from the loaded reinvest
        // info rather than from the input field.
        request.dueSchedule = 3;
        request.setAmount(reinvestResponse.data.reinvestAmount);
        request.setType(reinvestResponse.data.reinvestType);
        request.setAllReadyEndStatus(arrivalDate);
        request.call(new RestApi() {

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

            @Override
            public void onError(int status, String errDesc) {
                showPrompt(errDesc);
                loadingDialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object r) {
                /**
                 * 处理返回数据
                 */
                handleReinvestResult((ReinvestDCBRequest.ReinvestDCBResponse) r, loadingDialog);
            }

            @Override
            public void onLocalResponse(Object data) {
                showPromptObject(data);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 先校验续投金额
     */
    public void validateAndReinvest() {
        // Checks run in order and only the first failing one shows a message. Example: input 500
        // with minAmount 1000 gives the minimum toast; input 0 gives the empty-input toast.
        if (inputAmount <= 0) {
            ToastUtil.showResource(R.string.reinvest_input_null);
        } else if (inputAmount < minAmount) {//比起始投资金额小时
            ToastUtil.showShort(String.format("续投金额最小为%s元", formatDecimals(minAmount, 0)));
        } else if (inputAmount > maxAmount && arrivalDate == 0) {//比最大投资金额大时
            ToastUtil.showShort(String.format("续投金额最大为%s元", formatDecimals(maxAmount, 0)));
        } else if (inputAmount < couponMinAmount) {//比优惠券生效金额小时
            ToastUtil.showShort("续投金额不满足优惠券生效金额");
        } else if (binding.protocolView.getVisibility() == View.VISIBLE && !binding.protocolView.checked) {
            reload();
            ToastUtil.showSignToastWithDuration(getResString(R.string.terms_toast), 0);
        } else if (previousReinvestType == 1 && arrivalDate == 0) {
            CouponBean couponBean = findSelectedCoupon(reinvestResponse.data.reinvestType,
                    reinvestResponse.data.reinvestCouponId, reinvestResponse.data.list);
            if (couponBean.getDiscount().getType() > 0 && couponBean.getTime().getExpire() < DateUtils.getServerTimeMillis()) {
                Appointment reinvestTypeAppointment = this.binding.reinvestTypeView.getSelectAppointment();
                CouponBean expireSelectCoupon = reinvestTypeAppointment.couponResp.getCouponBean();
                if (expireSelectCoupon != null && expireSelectCoupon.getId() != reinvestResponse.data.reinvestCouponId) {
                    TipsDialogView dialogView = new TipsDialogView(CoreUtils.getApplication());
                    String couponRate = "";
                    if (couponBean != null) {
                        couponRate = UiUtils.formatAmount(couponBean.getDiscount().getPromotionalAnnualInterestRate());
                    }
                    String overMonth = "奖励劵" + ((!TextUtils.isEmpty(couponRate)) ? couponRate + "%" : couponRate);
                    String prefix = "修改续投成功后，上次设置续投时使用的";
                    String originSum = prefix + overMonth + "会过期，是否继续？";
                    SpannableString spanString = new SpannableString(originSum);
                    StyleSpan span = new StyleSpan(Typeface.BOLD);
                    spanString.setSpan(span, prefix.length()
                            , prefix.length() + overMonth.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    dialogView.setTvContent(spanString);
                    dialogView.tvOk.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            submitReinvestWithCoupon();
                        }
                    });
                    dialogView.show(this, "TipsDialogView");
                    // Return here so the submit happens only from the dialog's OK button.
                    return;
                }
            }
            // Reached when no warning is needed, so the change is submitted directly.
            submitReinvestWithCoupon();
        } else if (arrivalDate == 1) {
            // Arrival mode shows a card view as a prompt layered on the page instead of submitting
            // at once; confirm removes it and submits, and sign-out only removes it.
            final TextView tvTitle;
            final VerticalListLinearLayout vllItem;
            final TextView tvBottomStr;
            final TextView tvConfirm;
            final TextView tvSignOut;
            View view = UiUtils.inflateView(R.layout.view_two_continued_investment);
            tvTitle = (TextView) view.findViewById(R.id.tv_title);
            vllItem = (VerticalListLinearLayout) view.findViewById(R.id.vll_item);
            tvBottomStr = (TextView) view.findViewById(R.id.tv_bottom_str);
            tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
            tvSignOut = (TextView) view.findViewById(R.id.tv_sign_out);
            tvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag used in addPromptView below is the same one removed here, so both
                    // buttons close this card.
                    removePromptViewsByTag("DCBReinvestNewFragment");
                    submitReinvestWithCoupon();
                }
            });
            tvSignOut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    removePromptViewsByTag("DCBReinvestNewFragment");
                }
            });
            // Title and bottom text come from forceReinvestCard only when present; the card rows
            // always come from presenter.buildCardModels().
            if (reinvestResponse.data.forceReinvestCard != null) {
                tvTitle.setText(reinvestResponse.data.forceReinvestCard.title);
            }
            vllItem.setOpenItemswitch(true);
            vllItem.setItems(true, presenter.buildCardModels());
            if (reinvestResponse.data.forceReinvestCard != null) {
                if (!TextUtils.isEmpty(reinvestResponse.data.forceReinvestCard.bottomDes)) {
                    tvBottomStr.setText(reinvestResponse.data.forceReinvestCard.bottomDes);
                }
            }
            addPromptView(view, "DCBReinvestNewFragment");
        } else {
            // Normal mode with no earlier coupon goes straight to the request.
            submitReinvestWithCoupon();
        }
    }

    /**
     * Sends the user's amount, the selected appointment type and its coupon; the selected
     * appointment must carry a coupon, because its discount is read without a null check.
     */
    private void submitReinvestWithCoupon(){
        final LoadingDialog loadingDialog = new LoadingDialog(getActivity(), getResString(R.string.msg_on_processing), true);
        loadingDialog.show();
        ReinvestDCBRequest request = new ReinvestDCBRequest();
        request.setShareId(getDcbId());
        request.setAmount(inputAmount);
        request.setAllReadyEndStatus(arrivalDate);
        //获取续投类型
        Appointment reinvestTypeAppointment = this.binding.reinvestTypeView.getSelectAppointment();
        request.setType(reinvestTypeAppointment.getType());
        //获取使用的优惠券
        CouponBean couponBean = reinvestTypeAppointment.couponResp.getCouponBean();
        Coupon.Discount mDiscount = couponBean.getDiscount();
        // A positive discount type sends the coupon id; zero or negative sends the additional rate
        // and flags the request as rate-based.
        if (mDiscount.getType() > 0) {
            request.setReinvestWithAdditionalRate(false);
            request.setCouponId(couponBean.getId());
        } else {
            request.setReinvestWithAdditionalRate(true);
            request.setAdditionalRate(mDiscount.promotionalAnnualInterestRate);
        }
        // Marks this as a set or change so the success page and the posted bus data show settings
        // rather than a transfer.
        dueSchedule = 1;
        request.call(new RestApi() {

            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

            @Override
            public void onError(int status, String errDesc) {
                showPrompt(errDesc);
                loadingDialog.dismiss();
            }

            @Override
            public void onAPIResponse(Object r) {
                /**
                 * 处理返回数据
                 */
                handleReinvestResult((ReinvestDCBRequest.ReinvestDCBResponse) r, loadingDialog);
            }

            @Override
            public void onLocalResponse(Object data) {
                showPromptObject(data);
                loadingDialog.dismiss();
            }
        });
    }

    /**
     * 处理返回结果
     */
    private void handleReinvestResult(ReinvestDCBRequest.ReinvestDCBResponse r, LoadingDialog loadingDialog) {
        // A null response or null data only closes the loading dialog.
        if (r != null && r.getData() != null) {
            if (r.getData() != null) {
                int resultType = r.getData().getResultType();
                String url = r.getData().getResetPasswordUrl();
                // On success the loading dialog stays up, because requestReinvestExt closes it
                // after the follow-up call.
                if (resultType != 1) {
                    loadingDialog.dismiss();
                }
                switch (resultType) {
                    case 1:// SUCCESSED
                        requestReinvestExt(r, loadingDialog);
                        break;
                    case 2:// FAILED
                        if (r.getData().getError() != null) {
                            ToastUtil.showShort(r.getData().getError().getErrMsg());
                            // A non-zero rechargeAmount means this attempt followed a recharge, so
                            // account info is refreshed before the amount is cleared.
                            if (rechargeAmount != 0) {
                                updateAccountInfo();
                            }
                            rechargeAmount = 0;
                        }
                        break;
                    case 3:// INSUFFICIENT
                        if (r.getData().getPayReceipt() != null) {
                            double balanceAmount = r.getData().getPayReceipt().getCash();
                            double BalanceAmount = r.getData().getPayReceipt().getBalanceAmount();
                            // Arguments are (balance amount, cash, difference); with balance
                            // amount 5000 and cash 3000 the dialog shows and recharges 2000, and
                            // only that difference is used.
                            showRechargeDialog(BalanceAmount, balanceAmount, BalanceAmount - balanceAmount);
                            AnalyticsEvents.trackReinvestInsufficientDialogExpose();
                        }
                        break;
                    default:
                        // Any other result type, with the reset-password URL, is handed to
                        // HuaxiaAccountManager for account handling.
                        HuaxiaAccountManager
                                .getInstance()
                                .dispatchAction(DCBReinvestNewFragment.this, resultType, url, null);
                        break;
                }
            }
        } else {
            loadingDialog.dismiss();
        }
    }

    /**
     * 手动 续投后,确认回调结果
     */
    public void requestReinvestExt(final ReinvestDCBRequest.ReinvestDCBResponse reinvestDCBResponse
            , final LoadingDialog loadingDialog){

        // Confirms a successful reinvest with the server; every callback closes the dialog and
        // moves on to the success page.
        if(reinvestDCBResponse != null){
            ReinvestDCBExtRequest request = new ReinvestDCBExtRequest();
            request.setId(getDcbId());
            request.call(new ResponseListener() {

                @Override
                public void onError(int status, String errDesc) {
                    showPrompt(errDesc);
                    loadingDialog.dismiss();

                    // On error the success page still opens with a null extra response, so no bus
                    // event is posted.
                    notifyReinvestDone(reinvestDCBResponse, null);
                }

                @Override
                public void onAPIResponse(Object r) {
                    loadingDialog.dismiss();
                    notifyReinvestDone(reinvestDCBResponse, (ReinvestDCBExtRequest.ReinvestDCBExtResponse)r);
                }

                @Override
                public void onLocalResponse(Object data) {
                    loadingDialog.dismiss();
                    notifyReinvestDone(reinvestDCBResponse, (ReinvestDCBExtRequest.ReinvestDCBExtResponse)data);
                }
            });
        }
    }

    /**
     * Hands the work to runWhenVisible; it first publishes the updated plan, then opens the
     * success page.
     */
    private void notifyReinvestDone(final ReinvestDCBRequest.ReinvestDCBResponse reinvestDCBResponse, final ReinvestDCBExtRequest.ReinvestDCBExtResponse extResponse) {
        if(reinvestDCBResponse != null) {
            runWhenVisible(new Runnable() {
                @Override
                public void run() {
                    if( extResponse != null && extResponse.getData() != null ) {
                        FinancePlanListDto dcb = extResponse.getData();
                        // Subscribers to RxBus id 12 receive the plan with dueSchedule set, so
                        // they can tell a set or change (1) from a cancel (3).
                        dcb.dueSchedule = dueSchedule;
                        RxBus.getInstance().postById(12, dcb);
                    }
                    showSuccessPage(reinvestDCBResponse);
                }
            });
        }
    }

    private void showSuccessPage(ReinvestDCBRequest.ReinvestDCBResponse reinvestDCBResponse){
        if(reinvestDCBResponse != null) {
            /*续投成功页面*/
            DCBReinvestSuccessFragment.SuccessData successData = new DCBReinvestSuccessFragment.SuccessData();
            // dueSchedule 1 builds the settings summary: a change when previousReinvestType is 1,
            // otherwise a new setting. Any other value builds the transfer-cancel summary.
            if( dueSchedule == 1 ){
                if (previousReinvestType == 1) {
                    successData.type = DCBReinvestSuccessFragment.TYPE_REINVEST_MODIFY;
                } else {
                    successData.type = DCBReinvestSuccessFragment.TYPE_REINVEST_SET;
                }
                //已设置的一部分数据
                Appointment reinvestTypeAppointment = this.binding.reinvestTypeView.getSelectAppointment();
                // Expected profit comes from the selected appointment using the current input and
                // the min and max bounds; the period is its term count in months.
                double expectedRate = reinvestTypeAppointment.expectedReturn(inputAmount, minAmount, maxAmount);
                DCBReinvestSuccessFragment.ReinvestSettings reinvestSettings = new DCBReinvestSuccessFragment.ReinvestSettings();
                reinvestSettings.period = reinvestTypeAppointment.getTermCount() + "个月";
                reinvestSettings.investAmount = formatMoney(inputAmount) + "元";
                reinvestSettings.expectedProfit = UiUtils.formatAmount(expectedRate) + "元";
                reinvestSettings.title = reinvestDCBResponse.getData().getWaitDaysDesc();
                successData.settings = reinvestSettings;
            } else {
                successData.type = DCBReinvestSuccessFragment.TYPE_TRANSFER_CANCEL;
                DCBReinvestSuccessFragment.TransferInfo transferInfo = new DCBReinvestSuccessFragment.TransferInfo();
                // For a cancel, the amount shown is returnedAmount from the loaded reinvest info.
                transferInfo.balance = (reinvestResponse.data.returnedAmount + "元");
                transferInfo.label = reinvestDCBResponse.getData().getWaitDaysDesc();
                successData.transfer = transferInfo;
            }
            // This screen is replaced by the success page, then false is posted on RxBus id 11.
            replaceActivityWithExtras(DCBReinvestSuccessFragment.class, DCBReinvestSuccessFragment.bindUntilEvent(successData), 0);
            RxBus.getInstance().postById(11, Boolean.valueOf(false));
        }
    }

    /**
     * 1) 显示充值弹窗
     */
    private void showRechargeDialog(double rechargeAmount, double tobeInvestAmount, final double balanceDiff) {
        // Shows the shortfall in a dialog with an animated image while the recharge page is opened
        // after a delay.
        View view = UiUtils.inflateView(R.layout.view_page_deposit_dcb_recharge_dialog);
        ImageView imgLoading = (ImageView) view.findViewById(R.id.imgLoading);
        TextView textView = (TextView) view.findViewById(R.id.desc_pelviriaTextView);
        textView.setText(CoreUtils.getHtml(R.string.deposit_recharge_des, new Object[]{formatMoney(balanceDiff)}));
        Glide.with(this)
                .load(R.drawable.recharge_loading_3x)
                .listener(new RequestListener() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                        return false;
                    }
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) resource;
                            // A loop count of -1 makes the GIF repeat indefinitely.
                            gifDrawable.setLoopCount(-1);
                        }
                        // Returning false lets Glide place the resource into the ImageView as
                        // usual.
                        return false;
                    }
                })
                .into(imgLoading);
        final PelviriaCommonDialog builder = new PelviriaCommonDialog.PelviriaCommonBuilder()
                .setTitle("")
                .setHideClose(true)
                .build();
        builder.setContentView(view);
        builder.show(getFragmentManager(), "recharge");
        // The recharge dialog stays up for 3000 ms before the recharge page opens. It goes through
        // the parent when the parent is a PelviriaFragment. dismissAllowingStateLoss is used because
        // the state may already be saved by then.
        CoreUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if(getParentFragment() instanceof PelviriaFragment) {
                    ((PelviriaFragment)getParentFragment()).openRechargeAmount(balanceDiff, R.string.register_dcb
                            , "recharge/payReceipt/financePlan.reinvest");
                }else {
                    DCBReinvestNewFragment.this.openRechargeAmount(balanceDiff, R.string.register_dcb
                            , "recharge/payReceipt/financePlan.reinvest");
                }
                builder.dismissAllowingStateLoss();
            }
        }, 3000);
    }

    /**
     * Fetches survey questions of type "2" for this user; errors and local responses are ignored,
     * so investigationData keeps its previous value.
     */
    private void loadInvestigation() {
        GetInvestigationRequest request = new GetInvestigationRequest();
        request.setUi(getTempUserId());
        request.setType("2");
        request.call(new RestApi() {
            @Override
            public boolean isActive() {
                return isAdded() && !isDetached();
            }

            @Override
            public void onError(int status, String errDesc) {
            }

            @Override
            public void onAPIResponse(Object r) {
                investigationData = (GetInvestigationRequest.DataResponse) r;
            }

            @Override
            public void onLocalResponse(Object data) {
            }
        });
    }

    /**
     * 0 is normal mode; 1 lifts the amount cap, skips the max check and shows the card before
     * submitting. It is read from arguments in onActivityCreated and sent with every request.
     */
    int arrivalDate = 0;
    public double minAmount;

    /**
     * Hides contentLayout and shows errorView; the error callbacks of loadReinvestInfo call it.
     */
    public void showContent() {
        binding.contentLayout.setVisibility(View.GONE);
        binding.errorView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows contentLayout and hides errorView; onRefresh and a successful load call it.
     */
    public void showLoading() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.errorView.setVisibility(View.GONE);
    }

    /**
     * Only switches the views back to the content layout and does not reload data;
     * loadReinvestInfo does that.
     */
    public void refresh() {
        this.showLoading();
    }
}
