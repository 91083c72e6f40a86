/*
 * Displays an amount passed in through arguments, with the amount highlighted inside a formatted
 * sentence, and offers share buttons plus a help menu item. Callers build the arguments with
 * createTotalAccountArguments. onActivityCreated reads the amount, builds the spannable text and
 * starts an invite-config fetch whose result the share clicks use. The web config is fetched when
 * the help item is created, and the item is shown only when that config has a help page with a
 * non-empty URL.
 */
package com.pelviria.android.v3.fragment.licai.wyb.home;

import android.databinding.ObservableField;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.melsanor.android.core.common.ResultListener;
import cn.melsanor.android.core.helper.ClickUtil;

import com.pelviria.R;
import com.pelviria.android.config.GlobalConfigs;
import com.pelviria.android.config.model.InviteConfig;
import com.pelviria.android.config.model.WebConfig;
import com.pelviria.android.v3.fragment.PelviriaFragment;
import com.pelviria.databinding.WybSaleOutShareBinding;

/**
 * Description:转出成功页
 */
public class WybSaleOutShareFragment extends PelviriaFragment {

    WybSaleOutShareBinding binding;

    static final String TOTAL_ACCOUNT_KEY = "totalAccount";
    static final String PROFILE_KEY = "profile";
    static final String FUND_KEY = "fund";

    /**
     * Created in onActivityCreated, after createContent has already handed this fragment to the
     * binding.
     */
    public ObservableField<SpannableString> totalAccountText;
    /**
     * Null until fetchInviteConfig answers; a share click before that passes null to
     * showInviteShare.
     */
    InviteConfig inviteConfig;
    private View helpView;
    private WebConfig webConfig;

    @Override
    public View createHeaderView(LayoutInflater inflater, ViewGroup container) {
        return createTitleView(inflater, container, R.string.deposit_wyb);
    }

    @Override
    public View createFooterView(LayoutInflater inflater, ViewGroup container) {
        return createDeprecatedBackMenu(inflater, container);
    }

    @Override
    public View createEmptyView(LayoutInflater inflater, ViewGroup container) {
        helpView = createMenuText(inflater, container, R.string.help);
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the config again on each click, so a tap with no usable help page does
                // nothing.
                if (webConfig != null && webConfig.getCurrentProductHelp() != null
                        && !TextUtils.isEmpty(webConfig.getCurrentProductHelp().getUrl())) {
                    openHtmlPage(webConfig.getCurrentProductHelp());
                }
            }
        });
        // Starts the web-config fetch; its callback sets the help item's visibility again once the
        // config arrives.
        loadHelpConfig();
        // This check sees a config only if fetchWebConfig has already delivered one by this point;
        // otherwise the item stays hidden until the callback runs.
        if (webConfig != null && webConfig.getCurrentProductHelp() != null
                && !TextUtils.isEmpty(webConfig.getCurrentProductHelp().getUrl())) {
            helpView.setVisibility(View.VISIBLE);
        } else {
            helpView.setVisibility(View.GONE);
        }
        return helpView;
    }

    @Override
    protected boolean isPullToRefreshAvailable() {
        // Pull-to-refresh is turned off for this screen.
        return false;
    }

    /**
     * TOTAL_ACCOUNT_KEY is the only key this fragment reads back from its arguments.
     */
    public static Bundle createTotalAccountArguments(String totalAccount) {
        Bundle bundle = new Bundle();
        bundle.putString(TOTAL_ACCOUNT_KEY, totalAccount);
        return bundle;
    }

    @Override
    protected View createContent(LayoutInflater inflater, FrameLayout container, Bundle savedInstance) {
        binding = WybSaleOutShareBinding.inflate(inflater);
        binding.setFragment(this);
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        totalAccountText = new ObservableField<>();
        // The arguments must contain the amount, because setTotalAccount calls length() and
        // indexOf with it.
        setTotalAccount(getArguments().getString(TOTAL_ACCOUNT_KEY));
    }

    private void loadHelpConfig() {
        GlobalConfigs.fetchWebConfig(new ResultListener<WebConfig>() {
            @Override
            public void onResult(WebConfig config) {
                webConfig = config;
                if (webConfig != null && webConfig.getCurrentProductHelp() != null
                        && !TextUtils.isEmpty(webConfig.getCurrentProductHelp().getUrl())) {
                    helpView.setVisibility(View.VISIBLE);
                } else {
                    helpView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setTotalAccount(String totalAccount) {
        // The formatted resource text must contain the amount. For example, with the text "Total
        // 100.00" and the amount "100.00", startIdx is 6 and both spans cover characters 6 to 12.
        String accountText = formatResString(R.string.wyb_total_account, totalAccount);
        SpannableString account = new SpannableString(accountText);
        int startIdx = accountText.indexOf(totalAccount);
        // AbsoluteSizeSpan with a single argument treats the size as pixels, which matches
        // getDimensionPixelSize.
        int textSize = getResources().getDimensionPixelSize(R.dimen.btn_small_height);
        // With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at the start of the amount takes the larger
        // size, and text inserted after its end does not.
        account.setSpan(new AbsoluteSizeSpan(textSize), startIdx, startIdx + totalAccount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        account.setSpan(new ForegroundColorSpan(getResColor(R.color.white_text)), startIdx, startIdx + totalAccount.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        totalAccountText.set(account);
        // The invite config is fetched only after the text is set and is cached in inviteConfig
        // for the share buttons.
        GlobalConfigs.fetchInviteConfig(new ResultListener<InviteConfig>() {
            @Override
            public void onResult(InviteConfig config) {
                inviteConfig = config;
            }
        });
    }

    public void onShareOneClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            // Passes 1 here and 3 in onShareThreeClick, together with whatever invite config has
            // arrived.
            showInviteShare(1, inviteConfig);
        }
    }

    public void onShareThreeClick(View view) {
        if (ClickUtil.isClickAllowed()) {
            showInviteShare(3, inviteConfig);
        }
    }

}
