/*
 * Shows the result screen after a deposit and decides its description, banner and action button
 * from a success-page configuration request. onActivityCreated reads the amount, interest-arrival
 * text, privilege description and first-investment flag from the Bundle built by createArguments.
 * It places them in observable fields that the layout reads through the binding, then starts the
 * configuration request. Every callback of that request goes through handleConfigResponse, so a
 * cached answer, a remote answer and an error (as null) all end in the same place. An error or
 * empty answer falls back to a default description and a booking button. Banner and button clicks
 * go through updatePageIcon, which falls back to the deposit home screen if opening the page
 * throws.
 */
package com.pelviria.android.v3.fragment.licai.wyb.deposit;

import android.content.Intent;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelviria.R;
import com.pelviria.databinding.FragmentWybDepositSuccessBinding;
import com.pelviria.android.app.activity.internal.PelviriaRedirectActivity;
import com.pelviria.android.app.stats.StatisticsCollector;
import com.pelviria.android.config.model.BannerConfig;
import com.pelviria.android.config.model.HtmlPage;
import com.pelviria.android.util.glide.ImageLoader;
import com.pelviria.android.util.UiUtils;
import com.pelviria.android.v2.api.RestApi;
import com.pelviria.android.v3.api.product.InvestSuccessConfigRequest;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.android.v3.fragment.licai.wyb.home.WybHomeFragment;
import cn.melsanor.android.app.navigation.LaunchParams;
import cn.melsanor.android.core.helper.ClickUtil;

public class WybDepositSuccessFragment extends PelviriaFragment {


    /**
     * Argument keys shared by createArguments, isFirstInvestment and onActivityCreated.
     */
    public static final String INVEST_AMOUNT_KEY = "investAmount";
    public static final String INTEREST_TO_ACCOUNT_TIME_KEY = "interestToAccountTime";
    public static final String PRIVILEGE_PRINCIPAL_DES_KEY = "PrivilegePrincipalDes";
    public static final String FIRST_INVESTMENT_KEY = "firstInvestment";

    /**
     * These observables stay null until onActivityCreated creates them. handleConfigResponse
     * writes to them, so it depends on that method having run first.
     */
    public ObservableField<String> privilegeDes;
    public ObservableField<String> interestTimeText;
    public ObservableField<String> investAmountText;
    public ObservableInt loadingVisibility;

    public ObservableField<String> hintText;
    public ObservableField<String> buttonText;
    public ObservableInt buttonVisibility;
    public ObservableInt secondaryVisibility;

    /**
     * Set only when the configuration supplied at least one button. onActionClick uses it to
     * choose between buttonPage and the default redirect.
     */
    boolean hasButton = false;
    private HtmlPage pageConfig;
    /**
     * The first entry of the configuration's buttonList. It is assigned only in the branch that
     * sets hasButton to true.
     */
    private HtmlPage buttonPage;
    FragmentWybDepositSuccessBinding binding;

    public static Bundle createArguments(double investAmount, String interestToAccountTime, String privilegePrincipalDes, boolean firstInvestment) {
        Bundle args = new Bundle();
        args.putDouble(INVEST_AMOUNT_KEY, investAmount);
        args.putString(INTEREST_TO_ACCOUNT_TIME_KEY, interestToAccountTime);
        args.putString(PRIVILEGE_PRINCIPAL_DES_KEY, privilegePrincipalDes);
        args.putBoolean(FIRST_INVESTMENT_KEY, firstInvestment);
        return args;
    }


    /**
     * Both missing arguments and a missing key read as false.
     */
    public boolean isFirstInvestment() {
        if (getArguments() != null) {
            return getArguments().getBoolean(FIRST_INVESTMENT_KEY);
        } else {
            return false;
        }
    }

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.wyb_deposit_success);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstanceState) {
        binding = FragmentWybDepositSuccessBinding.inflate(inflater);
        // Giving the binding this fragment lets layout expressions reach the public observable
        // fields and the public click handlers.
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    protected boolean shouldLoadPageNotice() {
        return true;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        StatisticsCollector.onEventName("invest_success_sum");
        privilegeDes = new ObservableField<>("");
        interestTimeText = new ObservableField<>("");
        investAmountText = new ObservableField<>("");
        loadingVisibility = new ObservableInt(View.GONE);
        buttonText = new ObservableField<>("");
        hintText = new ObservableField<>("");
        buttonVisibility = new ObservableInt(View.GONE);
        secondaryVisibility = new ObservableInt(View.GONE);
        // Without arguments the amount, time and privilege fields keep their empty-string
        // defaults.
        if (getArguments() != null) {
            double investAmount = getArguments().getDouble(INVEST_AMOUNT_KEY);
            String interestToAccountTime = getArguments().getString(INTEREST_TO_ACCOUNT_TIME_KEY);
            String privilegePrincipalDes = getArguments().getString(PRIVILEGE_PRINCIPAL_DES_KEY);
            privilegeDes.set(privilegePrincipalDes);
            interestTimeText.set(interestToAccountTime);
            // The amount goes through formatMoney and is inserted into the yuan resource string.
            investAmountText.set(formatResString(R.string.reserve_amount_yuan, formatMoney(investAmount)));
        }
        loadSuccessConfig();
        refreshAccountInfoAsync();
        StatisticsCollector.onEventName("wyb_invest_success");
    }

    public void loadSuccessConfig() {
        final InvestSuccessConfigRequest request = new InvestSuccessConfigRequest();
        request.setType(1);

        // The request carries the first-investment flag read from the arguments.
        request.setFirstInvestment(isFirstInvestment());
        request.call(new RestApi() {
            @Override
            public void onLocalResponse(Object response) {
                handleConfigResponse(response);
            }
            
            @Override
            public void onAPIResponse(Object response) {
                handleConfigResponse(response);
            }

            @Override
            public void onError(int errorCode, String message) {
                // Passing null sends an error down the same path as an empty configuration, so the
                // default description and button still appear.
                handleConfigResponse(null);
            }

            @Override
            public boolean isActive() {
                // The callback reports the fragment as active only while it is added and not
                // detached.
                return WybDepositSuccessFragment.this.isAdded() && !WybDepositSuccessFragment.this.isDetached();
            }
        });
    }

    /**
     * Applies one configuration answer to the screen. It uses binding, which createContent sets,
     * and the observables, which onActivityCreated creates.
     */
    private void handleConfigResponse(Object response) {
        loadingVisibility.set(View.VISIBLE);
        InvestSuccessConfigRequest.InvestSuccessConfigResponse r = (InvestSuccessConfigRequest.InvestSuccessConfigResponse) response;
        // Reset before reading the answer, so a stale button from an earlier call does not survive
        // a later answer that has none.
        hasButton = false;
        if (response != null && r != null && r.getData() != null) {
            InvestSuccessConfigRequest.InvestSuccessConfigResponse.Data data = r.getData();
            if (!TextUtils.isEmpty(data.displayDesc)) {
                binding.descText.setVisibility(View.VISIBLE);
                binding.descText.setText(UiUtils.fromHtml(data.displayDesc));
            } else {
                binding.descText.setVisibility(View.GONE);
            }
            // A banner is set up only when it has an image. setupBanner then also requires isFit.
            if (data.banner != null && data.banner.getImage() != null) {
                setupBanner(data.banner);
            }
            // Only the first configured button is shown and used.
            if (data.buttonList != null && data.buttonList.size() > 0) {
                hasButton = true;
                buttonVisibility.set(View.VISIBLE);
                buttonText.set(data.buttonList.get(0).message);
                buttonPage = data.buttonList.get(0);
            }


        }
        // No configured button: show the default description and booking button
        if (!hasButton){
            // The default description replaces the text only while descText is hidden, so a
            // description supplied by the configuration is kept.
            if(binding.descText.getVisibility()==View.GONE){
                String text = getResString(R.string.wyb_deposit_success_profile_desc);
                binding.descText.setText(UiUtils.fromHtml(text));
                binding.descText.setVisibility(View.VISIBLE);
            }
            // With hasButton false, pressing this default button makes onActionClick redirect to
            // the raise-profit deep link.
            buttonVisibility.set(View.VISIBLE);
            buttonText.set(getResString(R.string.wyb_book_dcb));
        }
    }

    /**
     * The image loads only for a non-empty image URL. The click listener is attached only for a
     * non-empty target URL and builds an HtmlPage from the banner's title, sign flag and URL.
     */
    private void setupBanner(final BannerConfig banner) {
        if (banner == null || !banner.isFit()) {
            return;
        }
        if (!TextUtils.isEmpty(banner.getImage())) {
            ImageLoader.with(this).load(banner.getImage()).into(binding.bannerImage);
        }
        if (!TextUtils.isEmpty(banner.getUrl())) {
            binding.bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HtmlPage page = new HtmlPage();
                    page.setTitle(banner.getTitle());
                    page.setSign(banner.isSign());
                    page.setUrl(banner.getUrl());
                    updatePageIcon(page);
                }
            });
        }
    }


    public void onConfirmClick(View v) {
        // ClickUtil.isClickAllowed gates the tap before the screen is finished.
        if (ClickUtil.isClickAllowed()) {
            finish();
        }
    }

    public void onHelpClick(View v) {

    }

    /**
     * With a configured button that has an empty URL, the tap does nothing. Without a configured
     * button, it opens the in-app raise-profit link.
     */
    public void onActionClick(View v) {
        if (ClickUtil.isClickAllowed()) {
            if (hasButton) {
                if (!TextUtils.isEmpty(buttonPage.getUrl())) {
                    updatePageIcon(buttonPage);
                }
            } else {
                PelviriaRedirectActivity.redirectToPage(getContext(), null, "pelviria://home/zichan/wodeWYB/wybRaiseProfit");
            }
        }
    }

    /**
     * URLs starting with "http" (this includes https) open as in-app HTML pages with the flag set.
     * Any other scheme goes to an ACTION_VIEW intent. Any exception, such as a null URL or no
     * activity able to handle the intent, falls back to openWybHome.
     */
    private void updatePageIcon(HtmlPage page) {
        try {
            if(page.getUrl().startsWith("http")){
                openHtmlPageWithFlag(page, true);
            }else{
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(page.getUrl())));
            }
        } catch (Exception mue) {
            openWybHome();
        }
    }

    @Override
    public void openWybHome() {
        // If the home activity is already started, this replaces the current activity with it in
        // single mode; otherwise it follows the deep link.
        if (isActivityStarted(WybHomeFragment.class)) {
            replaceActivityWithExtras(WybHomeFragment.class, null, LaunchParams.MODE_SINGLE);
        } else {
            PelviriaRedirectActivity.redirectToPage(getContext(), null, "pelviria://home/zichan/wodeWYB");
        }
    }

}
