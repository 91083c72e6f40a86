/*
 * Shows the result screen after a transfer, using the amount, time and optional description packed
 * by createArguments. The binding receives this fragment in createContent. onActivityCreated then
 * creates the observable fields, fills them from the arguments and forces the binding to refresh.
 * It also loads a feedback banner from the global config and subscribes to a bus event that hides
 * the banner image. The confirm button logs an analytics event and closes the screen.
 */
package com.pelviria.android.v3.fragment.licai.wyb.transfer;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.FeedbackBannerBean;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.util.AnalyticsEvents;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.mvvm.eventbus.RxBus;
import com.pelviria.databinding.WybTransferSuccessBinding;

import rx.android.schedulers.AndroidSchedulers;

public class WybTransferSuccessFragment extends PelviriaFragment {
    public static final String KEY_AMOUNT = "amount";
    public static final String KEY_TIME = "time";
    public static final String KEY_DES="des";
    /**
     * Packs the values read back in onActivityCreated; des may be null or empty, in which case the
     * time message is shown instead.
     */
    public static Bundle createArguments(double amount, String time,String des) {
        Bundle bundle = new Bundle();
        bundle.putDouble(KEY_AMOUNT,amount);
        bundle.putString(KEY_TIME, time);
        bundle.putString(KEY_DES,des);
        return bundle;
    }
    /**
     * Public so the layout, bound to this fragment, can read them; they are created in
     * onActivityCreated, not at construction.
     */
    public ObservableField<String> descriptionField;
    public ObservableField<String> amountField;
    String time;
    /**
     * Defaults to 0 when no arguments are present, so the amount line then shows the formatted
     * value of 0.
     */
    double amount;
    String description;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.huoqibao_transfer);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    private WybTransferSuccessBinding binding;

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = WybTransferSuccessBinding.inflate(inflater);
        // The binding gets the fragment before the observable fields exist, which is why
        // onActivityCreated later calls invalidateAll.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both fields start as empty strings, so the layout never reads a null field value.
        descriptionField = new ObservableField<>("");
        amountField = new ObservableField<>("");
        if (getArguments() != null) {
            amount = getArguments().getDouble(KEY_AMOUNT);
            time = getArguments().getString(KEY_TIME);
            description=getArguments().getString(KEY_DES);
        }
        amountField.set(formatResString(R.string.wyb_appoint_withdraw_amount, formatMoney(amount)));
        // A non-empty description takes priority; otherwise the arrival-time text is built from
        // time, which is null when the argument was missing.
        if (!TextUtils.isEmpty(description)) {
            descriptionField.set(description);
        } else {
            descriptionField.set(formatResString(R.string.wyb_appoint_to_account_time, time));
        }
        // The fields were created after the binding received this fragment, so invalidateAll makes
        // the binding read them again.
        binding.invalidateAll();
        loadFeedbackBanner();
        observeBannerHide();
        StatisticsCollector.onEventName("wyb_redeem_success");
    }

    private void observeBannerHide(){
        // The subscription goes through addSubscription and is delivered on the main thread
        // because it changes a view.
        addSubscription(RxBus.getInstance()
                .observeById(40, Boolean.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(show->{
                    // Any event with this id hides the success image; the Boolean payload is not
                    // read.
                    binding.successImage.setVisibility(View.GONE);
                }));
    }

    public void onConfirmClick(View view){
        // Returns early when ClickUtil reports the click as not allowed, so the analytics event
        // and finish run only for allowed clicks.
        if(!ClickUtil.isClickAllowed())
            return;
        AnalyticsEvents.trackWybTransferCompleteClick();
        finish();
    }

    private void loadFeedbackBanner() {
        GlobalConfigs.requestGlobalConfig(c -> {
            // Becomes true only when the banner image is loaded; if it stays false, the image view
            // is hidden at the end.
            boolean configed = false;
            if (c != null && c.feedbackBanners!=null) {
                FeedbackBannerBean postAssignmentOfCP = c.feedbackBanners.postAssignmentOfCP;
                if(postAssignmentOfCP!=null) {
                    if (!TextUtils.isEmpty(postAssignmentOfCP.image)) {
                        ImageLoader.with(getContext()).load(postAssignmentOfCP.image).into(binding.successImage);
                        configed = true;
                    }
                    // Without a URL no click listener is attached, and the callback returns here.
                    if (TextUtils.isEmpty(postAssignmentOfCP.url))
                        return;
                    binding.successImage.setOnClickListener(v -> {
                        final HtmlPage page = new HtmlPage();
                        page.setTitle(postAssignmentOfCP.title);
                        page.setSign(true);
                        page.setUrl(postAssignmentOfCP.url);
                        // Only URLs beginning with "http" are opened, which also covers "https";
                        // other schemes make the click do nothing.
                        if (page.getUrl().startsWith("http")) {
                            openHtmlPageWithFlag(page, true);
                        }
                    });
                }
            }
            if (!configed) {
                binding.successImage.setVisibility(View.GONE);
            }
        });
    }

}
